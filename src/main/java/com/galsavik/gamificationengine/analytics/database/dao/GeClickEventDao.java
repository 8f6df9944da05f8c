package com.galsavik.gamificationengine.analytics.database.dao;

import com.galsavik.gamificationengine.analytics.database.entity.GeClickEvent;

import java.util.List;

/**
 * Click events are stored, read and deleted per session key (the pkSessionId column).
 */
public interface GeClickEventDao {

    List<GeClickEvent> findByEventId(long sessionId);

    void deleteById(long sessionId);

    long insert(GeClickEvent event);
}
