package com.galsavik.gamificationengine.analytics.database.dao;

import com.galsavik.gamificationengine.analytics.database.entity.GEAppSession;

import java.util.List;

/**
 * App sessions, looked up by their row id or by their open time (the alt column).
 */
public interface GEAppSessionDao {

    List<GEAppSession> getAll();

    GEAppSession findById(long id);

    GEAppSession findByAlt(long alt);

    long insert(GEAppSession session);

    void update(GEAppSession session);

    void delete(GEAppSession session);
}
