package com.galsavik;

import com.galsavik.push.RoomDB.CDNClientLogTable;

/**
 * Looks up and deletes CDNClientLogTable rows by their messageId value.
 */
public interface CdnLogDao {
    CDNClientLogTable findByMessageId(String str);

    void delete(CDNClientLogTable cDNClientLogTable);
}
