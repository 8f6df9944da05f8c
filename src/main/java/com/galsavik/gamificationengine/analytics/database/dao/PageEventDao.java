/*
 * Declares storage for PageEvent records: an insert that returns a row id, plus listing and
 * deleting by session id.
 */
package com.galsavik.gamificationengine.analytics.database.dao;

import com.galsavik.gamificationengine.analytics.database.entity.PageEvent;

import java.util.List;

public interface PageEventDao {

    long insertEvent(PageEvent event);

    List<PageEvent> getEventsBySessionId(long sessionId);

    void deleteBySessionId(long sessionId);
}
