package com.galsavik;

import com.galsavik.push.RoomDB.CDNClientLogTable;

/**
 * Looks up, inserts and deletes CDNClientLogTable rows by their messageId value.
 */
public interface CdnLogDao {
    CDNClientLogTable findByMessageId(String messageId);

    void delete(CDNClientLogTable cDNClientLogTable);

    void insert(CDNClientLogTable cDNClientLogTable);
}
