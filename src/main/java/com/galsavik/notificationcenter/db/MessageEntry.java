/*
 * Holds one stored message, with getters for every field except payload, which is public. toString
 * uses labels that differ from the field names; for example, createdTs prints as
 * messageReceivedTime.
 */
package com.galsavik.notificationcenter.db;

public class MessageEntry {


    @Override
    public String toString() {
        return "MessageEntry{" +
                "messageId='" + messageId + '\'' +
                ", payload='" + payload + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", messageType='" + type + '\'' +
                ", messageReadStatus=" + isRead +
                ", messageReceivedTime=" + createdTs +
                ", messageStatusUpdateTime=" + updatedTs +
                '}';
    }

    public String getMessageId() {
        return messageId;
    }

    private String messageId;


    public String payload;


    private String sourceId;


    private String type;


    private boolean isRead;


    /**
     * No constructor or setter in this class assigns the timestamps, so a new instance reports 0
     * for both.
     */
    private long createdTs;


    private long updatedTs;

    public long getCreatedTs() {
        return createdTs;
    }

    public long getUpdatedTs() {
        return updatedTs;
    }

    public String getType() {
        return type;
    }

    public String getSourceId() {
        return sourceId;
    }

    public boolean isRead() {
        return isRead;
    }


}
