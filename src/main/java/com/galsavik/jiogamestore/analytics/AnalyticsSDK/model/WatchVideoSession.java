/*
 * Realm-persisted, Serializable record of one video viewing, holding video metadata such as name,
 * genre, type, length, playlist and channel, playback values such as load time, watch duration,
 * qlty and isReplay, a location and a timestamp, plus the VSId and ASId string ids. Rows are keyed
 * by the integer id primary key. Values go in through write methods and come out through read
 * methods, and id is read through getId.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class WatchVideoSession extends RealmObject implements Serializable{

    /**
     * Primary key, so Realm keeps it unique across rows; no method in this class sets it, and a
     * new instance holds 0.
     */
    @PrimaryKey
    private int id;

    private String sdkVersion;

    private String viewType;

    private Double lat;

    private Double lon;

    private String vidName;

    private String playListName;

    /**
     * Load time, watch duration, length and timestamp are stored as given; this class fixes no
     * unit for them.
     */
    private Long vidLoadTime;

    private Long watchDuration;

    private String qlty;

    private Long timestamp;

    private String chName;

    /**
     * isReplay is a String, not a boolean, so the stored value is whatever text the caller passes.
     */
    private String isReplay;

    private String vidGenre;

    private Long vidLength;

    private String vidType;

    /**
     * VSId, VidId and ASId keep their capitalised names, and their read and write methods map
     * straight to them; for example, writeVidId stores into VidId.
     */
    private String VSId;

    private String VidId;

    private String ASId;

    public void writeVidGenre(String vidGenre){
        this.vidGenre = vidGenre;
    }

    public void writeVidId(String vidId){
        this.VidId = vidId;
    }

    public void writeVidLength(Long vidLength){
        this.vidLength = vidLength;
    }

    public void writeVidLoadTime(Long vidLoadTime){
        this.vidLoadTime = vidLoadTime;
    }

    public void writeVidName(String vidName){
        this.vidName = vidName;
    }

    public void writeVidType(String vidType){
        this.vidType = vidType;
    }

    public void writeViewType(String viewType){
        this.viewType = viewType;
    }

    public void writeWatchDuration(Long watchDuration){
        this.watchDuration = watchDuration;
    }

    public String readASId(){
        return ASId;
    }

    public String readChName(){
        return chName;
    }

    public String readIsReplay(){
        return isReplay;
    }

    public String readPlayListName(){
        return playListName;
    }

    public String readQlty(){
        return qlty;
    }


    public String readSdkVersion(){
        return sdkVersion;
    }

    public Long readTimestamp(){
        return timestamp;
    }

    public int getId(){
        return id;
    }

    public String readVSId(){
        return VSId;
    }

    public String readVidGenre(){
        return vidGenre;
    }

    public String readVidId(){
        return VidId;
    }

    public Long readVidLength(){
        return vidLength;
    }

    public Long readVidLoadTime(){
        return vidLoadTime;
    }

    public String readVidName(){
        return vidName;
    }

    public String readVidType(){
        return vidType;
    }

    public String readViewType(){
        return viewType;
    }

    public Long readWatchDuration(){
        return watchDuration;
    }

    public void writeASId(String ASId){
        this.ASId = ASId;
    }

    public void writeChName(String chName){
        this.chName = chName;
    }

    public void writeIsReplay(String isReplay){
        this.isReplay = isReplay;
    }

    public void writeLat(Double lat){
        this.lat = lat;
    }

    public void writeLon(Double lon){
        this.lon = lon;
    }

    public void writePlayListName(String playListName){
        this.playListName = playListName;
    }

    public void writeQlty(String qlty){
        this.qlty = qlty;
    }

    public void writeSdkVersion(String sdkVersion){
        this.sdkVersion = sdkVersion;
    }

    public void writeTimestamp(Long timestamp){
        this.timestamp = timestamp;
    }

    public void writeVSId(String VSId){
        this.VSId = VSId;
    }

    /**
     * Numeric values and coordinates start at 0 so their reads return 0 instead of null before any
     * write, which means a lat and lon of 0.0 can stand for no location written. The String
     * fields, including VSId, VidId and ASId, have no default and stay null.
     */
    public WatchVideoSession(){
        vidLoadTime = 0L;
        timestamp = 0L;
        vidLength = 0L;
        watchDuration = 0L;
        lat = 0.0;
        lon = 0.0;
    }

}
