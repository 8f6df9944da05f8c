package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Realm Java's RealmResults: the objects a query found, in order. */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(Realm realm, Class<E> clazz, List<E> objects) {
        this.realm = realm;
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(objects);
        sorted.sort(RealmQuery.comparator(clazz, fieldName, sortOrder));
        return new RealmResults<>(realm, clazz, sorted);
    }

    /** Deletes every found object from the realm; true when there was one. */
    public boolean deleteAllFromRealm() {
        if (!realm.isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        boolean any = !objects.isEmpty();
        for (E object : new ArrayList<>(objects)) {
            if (object.isManaged()) object.deleteFromRealm();
        }
        objects.clear();
        return any;
    }
}
