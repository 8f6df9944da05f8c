/*
 * Lazily builds one Room database named MyGESession and returns that same DatabaseClient on every
 * later call, whatever context is passed then. Destructive fallback means a schema version change
 * without a migration wipes and rebuilds the stored data.
 */
package com.galsavik.gamificationengine.analytics.database

import android.content.Context
import androidx.room.Room

class DatabaseClient private constructor(mCtx: Context) {
    //our app database object
    val database: GeAppDatabase = Room.databaseBuilder(mCtx, GeAppDatabase::class.java, "MyGESession")
        .fallbackToDestructiveMigration()
        .build()

    companion object {
        private var instance: DatabaseClient? = null
        // Synchronized stops two threads from both finding instance null and each building a
        // client.
        @Synchronized
        fun getInstance(mCtx: Context): DatabaseClient? {
            if (instance == null) {
                instance = DatabaseClient(mCtx)
            }
            return instance
        }
    }
}
