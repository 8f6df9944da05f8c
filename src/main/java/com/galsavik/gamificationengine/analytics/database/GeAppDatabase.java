/*
 * Room database type whose abstract accessors each return one analytics DAO, covering app
 * sessions, click events, page events and transactions; callers reach stored analytics only
 * through these accessors on a concrete instance.
 */
package com.galsavik.gamificationengine.analytics.database;

import androidx.room.RoomDatabase;

import com.galsavik.gamificationengine.analytics.database.dao.GEAppSessionDao;
import com.galsavik.gamificationengine.analytics.database.dao.GeClickEventDao;
import com.galsavik.gamificationengine.analytics.database.dao.PageEventDao;
import com.galsavik.gamificationengine.analytics.database.dao.TransactionEventDao;

public abstract class GeAppDatabase extends RoomDatabase {
    public abstract GEAppSessionDao appSessionDao();

    public abstract GeClickEventDao clickEventDao();

    public abstract PageEventDao pageEventDao();

    public abstract TransactionEventDao transactionEventDao();
}
