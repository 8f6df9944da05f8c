package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Realm Java's RealmQuery: conditions on the model's fields, by field name, over the
 * objects of one class in an in-memory realm.
 */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<RealmObject>> conditions = new ArrayList<>();
    private Comparator<RealmObject> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    /** Conditions are joined with AND already; this only reads like the query it builds. */
    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        order = comparator(clazz, fieldName, sortOrder);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        synchronized (realm.store) {
            for (RealmObject object : realm.objects(clazz)) {
                if (conditions.stream().allMatch(c -> c.test(object))) found.add(clazz.cast(object));
            }
        }
        if (order != null) found.sort(order);
        return new RealmResults<>(realm, clazz, found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    /** The largest value of a numeric field, or null when no object matches. */
    public Number max(String fieldName) {
        Field field = field(clazz, fieldName);
        Number max = null;
        for (E object : findAll()) {
            Number value = (Number) value(object, field);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) max = value;
        }
        return max;
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        Field field = field(clazz, fieldName);
        Object expected = comparable(value);
        conditions.add(object -> Objects.equals(comparable(value(object, field)), expected));
        return this;
    }

    static Comparator<RealmObject> comparator(Class<?> clazz, String fieldName, Sort sortOrder) {
        Field field = field(clazz, fieldName);
        Comparator<RealmObject> ascending = Comparator.comparing(o -> (Comparable) comparable(value(o, field)),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        return sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
    }

    /** The model's field of that name; Realm refuses a query on a field the model does not have. */
    static Field field(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object value(RealmObject object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whole numbers compare as long, whatever their boxed type. */
    static Object comparable(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        return value;
    }
}
