/*
 * Holds one game session record in Realm, keyed by a String id. It carries two app-session fields
 * (an int and a String), the game's id, name, type, cid and vendor, an open time, a duration, an
 * error code, channel, network info, a partner session id and a score. Public getters and setters
 * forward to the realmGet$/realmSet$ pairs of the proxy interface, which a managed proxy subclass
 * overrides to reach the stored row. The constructor seeds duration and score with 0, and the
 * partner session id and vendor name with empty strings, so those four read as non-null on a new
 * object.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_GameSessionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class GameSession extends RealmObject implements Serializable,
        com_galsavik_jiogamestore_analytics_AnalyticsSDK_model_GameSessionRealmProxyInterface {
    private String gameType;
    /**
     * An int reached only through realmGet$/realmSet$pkAppSessionId that starts at 0. The String
     * appSessionId is a separate field, and nothing here sets the two together.
     */
    private int pkAppSessionId;
    private String appSessionId;
    /**
     * String primary key that Realm keeps unique. With no default it is null until setId runs, and
     * Realm allows at most one object with a null String key. Realm also refuses to change this
     * key once the object is managed.
     */
    @PrimaryKey
    private String id;
    private String gameId;
    private String gameName;
    private String cid;
    private String vendorName;
    /**
     * No default, so getOpenTime returns null until setOpenTime runs, and unboxing it for
     * arithmetic such as opentime + duration throws NullPointerException.
     */
    private Long opentime;
    private Long duration;
    /**
     * A String here, unlike the int errorCode of ApiError.
     */
    private String errorCode;
    private String channel;
    private String netInfo;
    private String partnerSessionId;
    private Integer score;

    public GameSession() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Duration and score start at 0 rather than null: 0L boxes to Long, and 0 autoboxes to
        // Integer.
        this.realmSet$duration(0L);
        this.realmSet$score(0);

        // These two start as empty strings instead of null, so concatenating or comparing them
        // right after construction does not meet a null.
        realmSet$partnerSessionId("");
        realmSet$vendorName("");
    }

    /**
     * Accepts null, which replaces the 0 default, so getScore can then return null.
     */
    public void setScore(Integer score) {
        realmSet$score(score);
    }

    public void setVendorName(String vendorName) {
        realmSet$vendorName(vendorName);
    }

    public String getAppSessionId() {
        return realmGet$appSessionId();
    }

    public String getChannel() {
        return realmGet$channel();
    }

    public String getCid() {
        return realmGet$cid();
    }

    public Long getDuration() {
        return realmGet$duration();
    }

    public String getErrorCode() {
        return realmGet$errorCode();
    }

    public String getGameId() {
        return realmGet$gameId();
    }

    public String getGameName() {
        return realmGet$gameName();
    }

    public String getGameType() {
        return realmGet$gameType();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getNetInfo() {
        return realmGet$netInfo();
    }

    public Long getOpenTime() {
        return realmGet$opentime();
    }

    public String getPartnerSessionId() {
        return realmGet$partnerSessionId();
    }

    public Integer getScore() {
        return realmGet$score();
    }

    public String getVendorName() {
        return realmGet$vendorName();
    }

    public void setAppSessionId(String appSessionId) {
        realmSet$appSessionId(appSessionId);
    }

    public void setChannel(String channel) {
        realmSet$channel(channel);
    }

    public void setCid(String cid) {
        realmSet$cid(cid);
    }

    /**
     * Stored as given; the class never derives it from opentime, so a caller must compute a value
     * such as 300000 - 120000 = 180000 and pass the result here.
     */
    public void setDuration(Long duration) {
        realmSet$duration(duration);
    }

    public void setErrorCode(String errorCode) {
        realmSet$errorCode(errorCode);
    }

    public void setGameId(String gameId) {
        realmSet$gameId(gameId);
    }

    public void setGameName(String gameName) {
        realmSet$gameName(gameName);
    }

    public void setGameType(String gameType) {
        realmSet$gameType(gameType);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setNetInfo(String netInfo) {
        realmSet$netInfo(netInfo);
    }

    public void setOpenTime(Long openTime) {
        realmSet$opentime(openTime);
    }

    public void setPartnerSessionId(String partnerSessionId) {
        realmSet$partnerSessionId(partnerSessionId);
    }

    @Override
    public int realmGet$pkAppSessionId() {
        return pkAppSessionId;
    }

    @Override
    public void realmSet$netInfo(String netInfo) {
        this.netInfo = netInfo;
    }

    @Override
    public String realmGet$partnerSessionId() {
        return partnerSessionId;
    }

    @Override
    public void realmSet$opentime(Long opentime) {
        this.opentime = opentime;
    }

    @Override
    public String realmGet$channel() {
        return channel;
    }

    @Override
    public void realmSet$errorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String realmGet$netInfo() {
        return netInfo;
    }

    @Override
    public String realmGet$errorCode() {
        return errorCode;
    }

    @Override
    public Integer realmGet$score() {
        return score;
    }

    @Override
    public Long realmGet$duration() {
        return duration;
    }

    @Override
    public String realmGet$gameType() {
        return gameType;
    }

    @Override
    public void realmSet$duration(Long duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$channel(String channel) {
        this.channel = channel;
    }

    @Override
    public void realmSet$score(Integer score) {
        this.score = score;
    }

    @Override
    public void realmSet$pkAppSessionId(int pkAppSessionId) {
        this.pkAppSessionId = pkAppSessionId;
    }

    @Override
    public Long realmGet$opentime() {
        return opentime;
    }

    @Override
    public void realmSet$partnerSessionId(String partnerSessionId) {
        this.partnerSessionId = partnerSessionId;
    }

    @Override
    public void realmSet$appSessionId(String appSessionId) {
        this.appSessionId = appSessionId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$gameId() {
        return gameId;
    }

    @Override
    public void realmSet$gameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public void realmSet$gameType(String gameType) {
        this.gameType = gameType;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$vendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    @Override
    public void realmSet$cid(String cid) {
        this.cid = cid;
    }

    @Override
    public void realmSet$gameName(String gameName) {
        this.gameName = gameName;
    }

    @Override
    public String realmGet$gameName() {
        return gameName;
    }

    @Override
    public String realmGet$vendorName() {
        return vendorName;
    }

    @Override
    public String realmGet$cid() {
        return cid;
    }

    @Override
    public String realmGet$appSessionId() {
        return appSessionId;
    }
}
