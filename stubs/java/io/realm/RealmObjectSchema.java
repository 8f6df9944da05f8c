package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Realm Java's RealmObjectSchema. The in-memory objects are the model classes
 * themselves, so a field added by a migration only needs the model to declare it.
 */
public class RealmObjectSchema {
    private final Class<?> clazz;
    private final Map<String, Class<?>> addedFields = new LinkedHashMap<>();

    RealmObjectSchema(Class<?> clazz) {
        this.clazz = clazz;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (addedFields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + clazz.getSimpleName() + "': " + fieldName);
        }
        addedFields.put(fieldName, fieldType);
        return this;
    }
}
