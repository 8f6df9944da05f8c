package io.realm;

import java.util.ArrayList;

/** Stand-in for Realm Java's RealmList: a list of model objects held by another model object. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
