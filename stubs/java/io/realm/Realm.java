package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm Java's Realm (its storage core is native and does not run on the JVM): an
 * in-memory object store per configuration name that lives as long as the process. Objects made by
 * createObject are the stored objects themselves, so their setters change the store directly.
 */
public class Realm {
    private static final Map<String, Store> STORES = new HashMap<>();
    final Store store;
    private boolean inTransaction;

    /** The objects of one realm file, by class, and the schema version they were written with. */
    static final class Store {
        final Map<Class<?>, List<RealmObject>> objects = new HashMap<>();
        long schemaVersion;
    }

    private Realm(Store store) {
        this.store = store;
    }

    /** Runs the writes of a transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
    }

    /**
     * Opens the realm of the configuration's name. A realm written with an older schema version
     * is migrated by the configuration's migration, or, without one, refuses to open.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new Store();
                store.schemaVersion = configuration.getSchemaVersion();
                STORES.put(configuration.getRealmFileName(), store);
            } else if (store.schemaVersion < configuration.getSchemaVersion()) {
                if (configuration.getMigration() == null) {
                    throw new RealmMigrationNeededException(configuration.getRealmFileName(),
                            "Migration is required due to a schema version change from " + store.schemaVersion
                                    + " to " + configuration.getSchemaVersion());
                }
                configuration.getMigration().migrate(new DynamicRealm(store), store.schemaVersion, configuration.getSchemaVersion());
                store.schemaVersion = configuration.getSchemaVersion();
            }
            return new Realm(store);
        }
    }

    /** Deletes the realm of the configuration's name; true when there was one. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            return STORES.remove(configuration.getRealmFileName()) != null;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Runs the transaction's writes; an exception leaves the transaction and is rethrown. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            synchronized (store) {
                transaction.execute(this);
            }
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    /** The stand-in runs the transaction at once, on the calling thread, and reports no errors. */
    public void executeTransactionAsync(Transaction transaction) {
        try {
            executeTransaction(transaction);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        if (primaryKey(clazz) != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return add(clazz, newObject(clazz));
    }

    /** Creates an object whose @PrimaryKey field holds the given value, which must be new. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key defined");
        }
        Object value = RealmQuery.comparable(primaryKeyValue);
        Class<?> type = key.getType();
        boolean numeric = type == int.class || type == Integer.class || type == long.class || type == Long.class;
        if (value != null && (numeric ? !(value instanceof Long) : !type.isInstance(value))) {
            throw new IllegalArgumentException("Primary key field '" + key.getName() + "' cannot be set to "
                    + primaryKeyValue.getClass().getSimpleName() + " value '" + primaryKeyValue + "'");
        }
        for (RealmObject existing : objects(clazz)) {
            if (java.util.Objects.equals(RealmQuery.comparable(RealmQuery.value(existing, key)), value)) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue);
            }
        }
        E object = newObject(clazz);
        try {
            key.set(object, type == int.class ? ((Number) primaryKeyValue).intValue()
                    : type == long.class || type == Long.class ? ((Number) primaryKeyValue).longValue()
                    : type == Integer.class ? Integer.valueOf(((Number) primaryKeyValue).intValue()) : primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return add(clazz, object);
    }

    /** Unmanaged copies of the given objects, field by field. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            @SuppressWarnings("unchecked")
            E copy = (E) newObject(object.getClass());
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
                    field.setAccessible(true);
                    try {
                        field.set(copy, field.get(object));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            copies.add(copy);
        }
        return copies;
    }

    public void close() {
    }

    List<RealmObject> objects(Class<?> clazz) {
        synchronized (store) {
            return store.objects.computeIfAbsent(clazz, c -> new ArrayList<>());
        }
    }

    private <E extends RealmObject> E add(Class<E> clazz, E object) {
        object.realm = this;
        synchronized (store) {
            objects(clazz).add(object);
        }
        return object;
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static <E> E newObject(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName(), e);
        }
    }
}
