package io.realm;

/** Stand-in for Realm Java's Sort. */
public enum Sort {
    ASCENDING,
    DESCENDING
}
