package io.realm;

/**
 * Stand-in for Realm Java's RealmObject: the base of the stored model classes. An object is
 * managed once Realm.createObject has added it to a realm's store.
 */
public abstract class RealmObject {
    transient Realm realm;

    /** Removes this object from its realm's store. */
    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        synchronized (realm.store) {
            realm.objects(getClass()).remove(this);
        }
        realm = null;
    }

    public final boolean isManaged() {
        return realm != null;
    }
}
