package io.realm;

/** Stand-in for Realm Java's FieldAttribute. */
public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
