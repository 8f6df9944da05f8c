package io.realm;

/** Stand-in for Realm Java's RealmSchema: the classes a realm holds objects of. */
public class RealmSchema {
    private final Realm.Store store;

    RealmSchema(Realm.Store store) {
        this.store = store;
    }

    /** The schema of the stored class of that simple name, or null. */
    public RealmObjectSchema get(String className) {
        synchronized (store) {
            for (Class<?> clazz : store.objects.keySet()) {
                if (clazz.getSimpleName().equals(className)) return new RealmObjectSchema(clazz);
            }
        }
        return null;
    }
}
