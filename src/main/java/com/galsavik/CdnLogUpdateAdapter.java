/*
 * Room update adapter that overwrites an existing AnayliticsEventTable row with every field of a
 * CDNClientLogTable object. The UPDATE sets all nineteen columns from placeholders 1 to 19, in the
 * same order as the insert adapter, and placeholder 20 in the WHERE clause selects the row by
 * messageId. CdnLogDaoImpl pairs it with the insert adapter, so inserting an object whose
 * messageId already exists rewrites that row.
 */
package com.galsavik;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galsavik.push.RoomDB.CDNClientLogTable;
import com.galsavik.push.RoomDB.MessageDatabase;

public final class CdnLogUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Positions 1 to 19 must stay in step with both createQuery below and CdnLogInsertAdapter,
        // because the two adapters describe the same row to one upsert.
        CDNClientLogTable cDNClientLogTable = (CDNClientLogTable) obj;
        if (cDNClientLogTable.getMessageId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, cDNClientLogTable.getMessageId());
        }
        if (cDNClientLogTable.getMessageType() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, cDNClientLogTable.getMessageType());
        }
        if (cDNClientLogTable.getTopicName() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, cDNClientLogTable.getTopicName());
        }
        if (cDNClientLogTable.getDeviceId() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, cDNClientLogTable.getDeviceId());
        }
        if (cDNClientLogTable.getSerialNo() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, cDNClientLogTable.getSerialNo());
        }
        if (cDNClientLogTable.getModelName() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, cDNClientLogTable.getModelName());
        }
        if (cDNClientLogTable.getSourceId() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, cDNClientLogTable.getSourceId());
        }
        // The integer fields have no null branch: timestamp at 8, msgViewed and msgClicked at 11
        // and 12 as 1 or 0, and ntType and notificationID at 16 and 17.
        supportSQLiteStatement.bindLong(8, (long) cDNClientLogTable.getTimestamp());
        if (cDNClientLogTable.getCampaignId() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, cDNClientLogTable.getCampaignId());
        }
        if (cDNClientLogTable.getRegId() == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, cDNClientLogTable.getRegId());
        }
        supportSQLiteStatement.bindLong(11, cDNClientLogTable.isMsgViewed() ? 1 : 0);
        supportSQLiteStatement.bindLong(12, cDNClientLogTable.isMsgClicked() ? 1 : 0);
        if (cDNClientLogTable.getEventName() == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, cDNClientLogTable.getEventName());
        }
        if (cDNClientLogTable.getEventCategory() == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, cDNClientLogTable.getEventCategory());
        }
        if (cDNClientLogTable.getSourceType() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, cDNClientLogTable.getSourceType());
        }
        supportSQLiteStatement.bindLong(16, (long) cDNClientLogTable.getNtType());
        supportSQLiteStatement.bindLong(17, (long) cDNClientLogTable.getNotificationId());
        if (cDNClientLogTable.getReqTms() == null) {
            supportSQLiteStatement.bindNull(18);
        } else {
            supportSQLiteStatement.bindString(18, cDNClientLogTable.getReqTms());
        }
        if (cDNClientLogTable.getReqDate() == null) {
            supportSQLiteStatement.bindNull(19);
        } else {
            supportSQLiteStatement.bindString(19, cDNClientLogTable.getReqDate());
        }
        // The id is bound twice. At 1 it rewrites messageId with its own value, and at 20 it
        // selects the row, so the key never changes. With a null id, WHERE messageId = NULL
        // matches nothing and the update affects zero rows.
        if (cDNClientLogTable.getMessageId() == null) {
            supportSQLiteStatement.bindNull(20);
        } else {
            supportSQLiteStatement.bindString(20, cDNClientLogTable.getMessageId());
        }
    }

    public CdnLogUpdateAdapter(MessageDatabase messageDatabase) {
        super(messageDatabase);
    }

    @Override
    public final String createQuery() {
        // UPDATE OR ABORT fails the statement with a constraint exception when a constraint is
        // violated, instead of replacing another row.
        StringBuilder sb = new StringBuilder("UPDATE OR ABORT `AnayliticsEventTable` SET `messageId` = ?,`messageType` = ?,`topicName` = ?,`deviceID` = ?,`serialNo` = ?,`modelName` = ?,`sourceId` = ?,`timestamp` = ?,`campaignId` = ?,`regId` = ?,`msgViewed` = ?,`msgClicked` = ?,`eventName` = ?,`eventCategory` = ?,`sourceType` = ?,`ntType` = ?,`notificationID` = ?,`reqTms` = ?,`reqDate` = ? WHERE `messageId` = ?");
        return sb.toString();
    }
}
