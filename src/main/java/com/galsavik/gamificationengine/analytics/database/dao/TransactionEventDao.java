/*
 * Declares storage for TransactionEvent records: an insert that returns a row id, and lookup and
 * deletion keyed by session id.
 */
package com.galsavik.gamificationengine.analytics.database.dao;

import com.galsavik.gamificationengine.analytics.database.entity.TransactionEvent;

import java.util.List;

public interface TransactionEventDao {

    long insertEvent(TransactionEvent event);

    List<TransactionEvent> getEventsBySessionId(long sessionId);

    void deleteBySessionId(long sessionId);
}
