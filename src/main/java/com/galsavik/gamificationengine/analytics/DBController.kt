/*
 * Wraps the analytics database reached through DatabaseClient, covering app sessions and click,
 * page and transaction events. Deletes, session inserts and session updates each start a new
 * thread. When they report back, they do so through callbacks run on that thread. Reads and event
 * inserts run on the caller's thread and return nullable results. They return null whenever the
 * client, database or DAO in the chain is null. The companion hands out one shared controller,
 * which keeps the Context it was first built with.
 */
package com.galsavik.gamificationengine.analytics

import android.content.Context
import com.galsavik.gamificationengine.SingletonHolder
import com.galsavik.gamificationengine.analytics.database.DatabaseClient
import com.galsavik.gamificationengine.analytics.database.entity.GEAppSession
import com.galsavik.gamificationengine.analytics.database.entity.GeClickEvent
import com.galsavik.gamificationengine.analytics.database.entity.PageEvent
import com.galsavik.gamificationengine.analytics.database.entity.TransactionEvent
import com.galsavik.gamificationenginecrowns.utils.Utils

class DBController(private val context: Context) {
    private val tag = "GE_SDK_DBController"

    /**
     * DBController.getInstance(context) builds the controller on the first call. The first
     * caller's context is held for the controller's lifetime.
     */
    companion object : SingletonHolder<DBController, Context>(creator = ::DBController)

    /**
     * Returns at once. The delete runs on its own thread and gives the caller no completion or
     * error signal.
     */
    fun deleteSession(sessionID: Long) {
        Thread(Runnable {
            deleteSessionById(sessionID)
        }).start()
    }

    private fun deleteSessionById(sessionID: Long) {
        // Found through findByAlt, unlike updateSessionById, which uses findById. When no row
        // matches, the delete silently does nothing.
        val appSession: GEAppSession? = DatabaseClient.getInstance(context)?.database?.appSessionDao()?.findByAlt(sessionID)
        if(appSession != null) {
            Utils.log(1,tag,"deleteByOT: ${appSession.duration}")
            DatabaseClient.getInstance(context)?.database?.appSessionDao()?.delete(appSession)
        }
    }

    fun deleteClickEvent(eventID: Long) {
        Thread(Runnable {
            deleteClickEventById(eventID)
        }).start()
    }

    private fun deleteClickEventById(eventID: Long) {
        DatabaseClient.getInstance(context)?.database?.clickEventDao()?.deleteById(eventID)
    }

    /**
     * Removes all page events of the given session through deleteBySessionId, not a single event.
     */
    fun deletePageEvent(sessionID: Long) {
        Thread(Runnable {
            deletePageEventById(sessionID)
        }).start()
    }

    private fun deletePageEventById(sessionID: Long) {
        DatabaseClient.getInstance(context)?.database?.pageEventDao()?.deleteBySessionId(sessionID)
    }

    /**
     * Removes all transaction events of the given session, on a new thread and without any
     * completion signal.
     */
    fun deleteTransactionEvent(sessionID: Long) {
        Thread(Runnable {
            deleteTransactionEventById(sessionID)
        }).start()
    }

    private fun deleteTransactionEventById(sessionID: Long) {
        DatabaseClient.getInstance(context)?.database?.transactionEventDao()?.deleteBySessionId(sessionID)
    }

    /**
     * Runs on the calling thread. A null result means the database chain was unavailable, while an
     * empty list is returned and logged with size 0.
     */
    fun getClickEvents(eventID: Long): List<GeClickEvent>? {
        val list = DatabaseClient.getInstance(context)?.database?.clickEventDao()?.findByEventId(eventID)
        if(list != null)
            Utils.log(1,tag,"getAllClickEventsById: ${list.size}")
        return list
    }

    fun getPageEvents(sessionID: Long): List<PageEvent>? {
        val list = DatabaseClient.getInstance(context)?.database?.pageEventDao()?.getEventsBySessionId(sessionID)
        if(list != null)
            Utils.log(1,tag,"getAllPageEventsById: ${list.size}")
        return list
    }

    fun getTransactionEvents(sessionID: Long): List<TransactionEvent>? {
        val list = DatabaseClient.getInstance(context)?.database?.transactionEventDao()?.getEventsBySessionId(sessionID)
        if(list != null)
            Utils.log(1,tag,"getAllTransactionEventsById: ${list.size}")
        return list
    }

    /**
     * onSuccess runs on the worker thread. It receives the id returned by the insert, or null when
     * the database or DAO is unavailable.
     */
    fun insertSession(geAppSession: GEAppSession, onSuccess: (Long?) -> Unit) {
        Thread(Runnable {
            insertSessionById(geAppSession, onSuccess)
        }).start()
    }

    private fun insertSessionById(geAppSession: GEAppSession, onSuccess: (Long?) -> Unit) {
        val id = DatabaseClient.getInstance(context)?.database?.appSessionDao()?.insert(geAppSession)
        // Invoked even when id is null, so the callback must handle a null id.
        onSuccess(id)
        Utils.log(1,tag,"insert: ")
    }

    /**
     * Synchronous, unlike insertSession; the caller decides which thread performs the insert.
     */
    fun insertClickEvent(geClickEvent: GeClickEvent): Long? {
        Utils.log(1,tag,"insertClickEvent: ")
        return DatabaseClient.getInstance(context)?.database?.clickEventDao()?.insert(geClickEvent)
    }

    fun insertPageEvent(pageEvent: PageEvent): Long? {
        Utils.log(1,tag,"insertPageEvent: ")
        return DatabaseClient.getInstance(context)?.database?.pageEventDao()?.insertEvent(pageEvent)
    }

    fun insertTransactionEvent(transactionEvent: TransactionEvent): Long? {
        Utils.log(1,tag,"insertTransactionEvent: ")
        return DatabaseClient.getInstance(context)?.database?.transactionEventDao()?.insertEvent(transactionEvent)
    }

    fun getSessions(): List<GEAppSession>? {
        return DatabaseClient.getInstance(context)?.database?.appSessionDao()?.getAll()
    }

    /**
     * oid selects the session through findById, and ot is passed to setCount. onSuccess is only
     * ever invoked with true, and not at all when no row matches.
     */
    fun updateSession(oid : Long, ot : Long, onSuccess: (Boolean) -> Unit) {
        Thread(Runnable {
            updateSessionById(oid, ot, onSuccess)
        }).start()
    }

    private fun updateSessionById(oid : Long, ot : Long, onSuccess: (Boolean) -> Unit) {
        val geAppSession: GEAppSession? = DatabaseClient.getInstance(context)?.database?.appSessionDao()?.findById(oid)
        if(geAppSession != null) {
            geAppSession.setCount(ot)
            // Stamps endTime with the wall-clock time of the update, in epoch milliseconds.
            geAppSession.endTime = System.currentTimeMillis()
            DatabaseClient.getInstance(context)?.database?.appSessionDao()?.update(geAppSession)
            onSuccess(true)
        }
    }
}
