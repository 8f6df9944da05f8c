/*
 * Upgrades the stored Realm schema one version step at a time. For version 3, each block adds
 * fields and then bumps oldVersion so that the next block runs too, which lets an older store
 * reach the newest layout in a single migrate call.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class RealmMigrations implements RealmMigration {
    String tag = "A_SDK RealmMigrations";

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();
        // Starting at 3 runs this block and then the version-4 block. Starting at 4 runs only the
        // second block. Any other old version changes nothing.
        if (oldVersion == 3){

            RealmObjectSchema gameSessionSchema = schema.get("GameSession");
            // When the class is absent from the schema, the change is skipped instead of throwing.
            if ( gameSessionSchema != null ) {
                gameSessionSchema
                        .addField("cid", String.class)
                        .addField("c1", String.class);
            }
            oldVersion++;
        }

        if(oldVersion == 4){

            RealmObjectSchema event = schema.get("Event");
            if(event != null){
                event.addField("gt", String.class)
                        .addField("tid", String.class);
            }

            RealmObjectSchema gameSession = schema.get("GameSession");
            if(gameSession != null){
                gameSession.addField("partnerSessionId", String.class);
            }
        }

    }

    /**
     * All instances compare equal and share hash 37, so separate RealmMigrations objects are
     * interchangeable wherever equality is checked.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RealmMigrations;
    }

    @Override
    public int hashCode() {
        return 37;
    }

}
