package io.realm.exceptions;

/** Stand-in for Realm Java's RealmPrimaryKeyConstraintException. */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
