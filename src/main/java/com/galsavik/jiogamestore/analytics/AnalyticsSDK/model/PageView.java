/*
 * Realm-persisted record of one page view within an app session, holding page identity, the
 * previous page, referrer and start, end and duration values. Rows are keyed by the sequence
 * primary key, and sessionId ties each row to its app session. Values go in through write methods
 * and most come back out through read methods.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PageView extends RealmObject {

    private String referrer;

    private String pageName;

    private String previousPage;

    private Long endTime;

    private String pageTitle;

    /**
     * Duration is stored on its own; nothing here derives it from startTime and endTime, so
     * callers must keep the three consistent.
     */
    private Integer duration;

    /**
     * Primary key: Realm rejects a second object with the same sequence value when it is inserted
     * with copyToRealm.
     */
    @PrimaryKey
    private int sequence;

    private String pageId;

    private Long startTime;

    /** The key of the app session (Appsession id) the page view belongs to. */
    private Integer sessionId;

    public String readPageId(){
        return pageId;
    }

    public String readPreviousPage(){
        return previousPage;
    }

    public Long readEndTime(){
        return endTime;
    }

    public String readPageName(){
        return pageName;
    }

    public String readReferrer(){
        return referrer;
    }

    public String readPageTitle(){
        return pageTitle;
    }

    public Long readStartTime(){
        return startTime;
    }

    public void writePageId(String pageId){
        this.pageId = pageId;
    }

    public void writePreviousPage(String previousPage){
        this.previousPage = previousPage;
    }

    public void writeEndTime(Long endTime){
        this.endTime = endTime;
    }

    public void writePageName(String pageName){
        this.pageName = pageName;
    }

    public void writeReferrer(String referrer){
        this.referrer = referrer;
    }

    public void writePageTitle(String pageTitle){
        this.pageTitle = pageTitle;
    }

    public void writeDuration(Integer duration){
        this.duration = duration;
    }

    public void writeStartTime(Long startTime){
        this.startTime = startTime;
    }

    public void writeSessionId(Integer sessionId){
        this.sessionId = sessionId;
    }

    /**
     * startTime defaults to 0, so readStartTime returns 0 rather than null when no start was
     * written; endTime has no default and stays null until written.
     */
    public PageView(){
        startTime = 0L;
    }}
