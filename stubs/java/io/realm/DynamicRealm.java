package io.realm;

/** Stand-in for Realm Java's DynamicRealm: a realm seen through its schema, during a migration. */
public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(Realm.Store store) {
        this.schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
