/*
 * Realm-persisted, Serializable record of one enrollment event, tied to an app session through
 * pkAppSessionId and carrying string ids, a pStatus, latitude, longitude and a ts timestamp.
 * Values go in through write methods and come out through read methods, with id read through
 * getId.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmObject;

import java.io.Serializable;

public class TourEnroll extends RealmObject implements Serializable {

    /**
     * id carries no PrimaryKey annotation, so Realm does not enforce uniqueness across rows.
     */
    private int id;

    private int pkAppSessionId;

    private String gn;
    private String asid;
    private String gmrtag;
    /**
     * Latitude and longitude are boxed Doubles with no default, so they stay null until written.
     */
    private Double longitude;
    private String tmid;
    private Double latitude;
    private String tid;
    private String pStatus;
    private String gid;

    private Long ts;

    public int getId() {
        return id;
    }

    public String readAsid(){
        return asid;
    }

    public String readGid(){
        return gid;
    }

    public String readGmrtag(){
        return gmrtag;
    }

    public String readGn(){
        return gn;
    }

    public String readTid(){
        return tid;
    }

    public String readTmid(){
        return tmid;
    }

    public Long readTs(){
        return ts;
    }

    public String readPStatus(){
        return pStatus;
    }

    public void writeAsid(String asid){
        this.asid = asid;
    }

    public void writeGid(String gid){
        this.gid = gid;
    }

    public void writeGmrtag(String gmrtag){
        this.gmrtag = gmrtag;
    }

    public void writeGn(String gn){
        this.gn = gn;
    }

    public void writeLatitude(Double latitude){
        this.latitude = latitude;
    }

    public void writeLongitude(Double longitude){
        this.longitude = longitude;
    }

    public void writeTid(String tid){
        this.tid = tid;
    }

    public void writeTmid(String tmid){
        this.tmid = tmid;
    }

    public void writeTs(Long ts){
        this.ts = ts;
    }

    public void writePStatus(String pStatus){
        this.pStatus = pStatus;
    }

    /**
     * ts defaults to 0, so readTs returns 0 rather than null for rows where no timestamp was
     * written; the other boxed fields start as null.
     */
    public TourEnroll(){
        ts = 0L;
    }
}
