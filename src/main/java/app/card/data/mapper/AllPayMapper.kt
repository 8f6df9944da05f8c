package app.card.data.mapper

/** Handed to AllPaymentModesRepository, which builds AllPayDataModel itself. */
class AllPayMapper
