package app.checksum.data.mapper

/** Handed to ChecksumRepository, which builds ChecksumDataModel itself. */
class ChecksumResponseMapper
