/*
 * Realm-persisted record of one watch session, holding video id, quality, content type, buffer
 * count and start and end times. Rows are keyed by sequenceNumber, and sessionId links each row to
 * its app session.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class WatchSession extends RealmObject {

    /**
     * Primary key: Realm refuses a duplicate sequenceNumber on insert, so each new row needs a
     * fresh value.
     */
    @PrimaryKey
    private int sequenceNumber;

    private Long sessionStart;

    private Long sessionEnd;

    private String videoId;

    private String quality;

    private String contentType;

    /**
     * Boxed Integer with no default, so it reads as null until writeBufferCount is called.
     */
    private Integer bufferCount;

    /** The key of the app session (Appsession id) the watch session belongs to. */
    private Integer sessionId;

    public Long readSessionStart(){
        return sessionStart;
    }

    public String readVideoId(){
        return videoId;
    }

    public String readQuality(){
        return quality;
    }

    public String readContentType(){
        return contentType;
    }

    public Long readSessionEnd(){
        return sessionEnd;
    }

    public void writeSessionStart(Long sessionStart){
        this.sessionStart = sessionStart;
    }

    public void writeVideoId(String videoId){
        this.videoId = videoId;
    }

    public void writeQuality(String quality){
        this.quality = quality;
    }

    public void writeBufferCount(Integer bufferCount){
        this.bufferCount = bufferCount;
    }

    public void writeContentType(String contentType){
        this.contentType = contentType;
    }

    public void writeSessionEnd(Long sessionEnd){
        this.sessionEnd = sessionEnd;
    }

    public void writeSessionId(Integer sessionId){
        this.sessionId = sessionId;
    }

    /**
     * Both times start at 0 rather than null, so a read of 0 can mean that no start or end was
     * ever written.
     */
    public WatchSession(){
        sessionStart = 0L;
        sessionEnd = 0L;
    }
}
