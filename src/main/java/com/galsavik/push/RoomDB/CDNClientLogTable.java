/*
 * Row object for one analytics log entry, which the schema check in MessageDatabase_Impl ties to
 * AnayliticsEventTable. Fifteen fields are set by the constructor and have only getters. serialNo,
 * modelName, reqTms and reqDate start null and are filled only through setters, so they must be
 * set before the row is inserted for their values to be stored.
 */
package com.galsavik.push.RoomDB;

public class CDNClientLogTable {
  /**
   * messageId is stored as the table's NOT NULL primary key, so it must be non-null, and it is the
   * value getLog looks rows up by.
   */
  private String messageId;
  
  private String messageType;
  
  private String topicName;
  
  /**
   * The table's matching column is spelled deviceID, with a capital D.
   */
  private String deviceId;
  
  private String serialNo;
  
  private String modelName;
  
  private String sourceId;
  
  private long timestamp;
  
  private String campaignId;
  
  private String regId;
  
  private boolean msgViewed;
  
  private boolean msgClicked;
  
  private String eventName;
  
  private String eventCategory;
  
  /**
   * Its column is NOT NULL, so a row with a null sourceType cannot be stored.
   */
  private String sourceType;
  
  private int ntType;
  
  private int notificationId;
  
  /**
   * reqTms and reqDate are the nullable TEXT columns that MIGRATION_1_2 adds.
   */
  private String reqTms;
  
  private String reqDate;
  
  /**
   * The booleans arrive as isMsgViewed and isMsgClicked and are kept in msgViewed and msgClicked,
   * which the table stores as INTEGER NOT NULL.
   */
  public CDNClientLogTable(String messageId, String messageType, String topicName, String deviceId, String sourceId, long timestamp, String campaignId, String regId, boolean isMsgViewed, boolean isMsgClicked, String eventName, String eventCategory, String sourceType, int ntType, int notificationId) {
    this.messageId = messageId;
    this.messageType = messageType;
    this.topicName = topicName;
    this.deviceId = deviceId;
    this.sourceId = sourceId;
    this.timestamp = timestamp;
    this.campaignId = campaignId;
    this.regId = regId;
    this.msgViewed = isMsgViewed;
    this.msgClicked = isMsgClicked;
    this.eventName = eventName;
    this.eventCategory = eventCategory;
    this.sourceType = sourceType;
    this.ntType = ntType;
    this.notificationId = notificationId;
  }
  
  public String getCampaignId() {
    return this.campaignId;
  }
  
  public String getDeviceId() {
    return this.deviceId;
  }
  
  public String getEventCategory() {
    return this.eventCategory;
  }
  
  public String getEventName() {
    return this.eventName;
  }
  
  public String getMessageId() {
    return this.messageId;
  }
  
  public String getMessageType() {
    return this.messageType;
  }
  
  public String getModelName() {
    return this.modelName;
  }
  
  public int getNotificationId() {
    return this.notificationId;
  }
  
  public int getNtType() {
    return this.ntType;
  }
  
  public String getTopicName() {
    return this.topicName;
  }
  
  public String getRegId() {
    return this.regId;
  }
  
  public String getReqDate() {
    return this.reqDate;
  }
  
  public String getReqTms() {
    return this.reqTms;
  }
  
  public String getSerialNo() {
    return this.serialNo;
  }
  
  public String getSourceId() {
    return this.sourceId;
  }
  
  public String getSourceType() {
    return this.sourceType;
  }
  
  public long getTimestamp() {
    return this.timestamp;
  }
  
  public boolean isMsgClicked() {
    return this.msgClicked;
  }
  
  public boolean isMsgViewed() {
    return this.msgViewed;
  }
  
  public void setModelName(String modelName) {
    this.modelName = modelName;
  }
  
  @Override
  public String toString() {
    // topicName is printed under the label payload. Each label follows the previous value with no
    // separator, e.g. msgId a1 and msgType t give "LogData{msgId = a1msgType = t...".
    return "LogData{msgId = " + this.messageId + "msgType = " + this.messageType + "payload = " + this.topicName + "campaignId = " + this.campaignId + "timestamp = " + this.timestamp + "deviceId = " + this.deviceId + "serialNo = " + this.serialNo + "modelName = " + this.modelName + "regId = " + this.regId + "msgViewed = " + this.msgViewed + "msgClicked = " + this.msgClicked + "eventName = " + this.eventName + "eventCategory = " + this.eventCategory + "srcType = " + this.sourceType + "ntType = " + this.ntType + "notificationID = " + this.notificationId + "reqTms = " + this.reqTms + "reqDate = " + this.reqDate + "}";
  }
  
  public void setReqDate(String reqDate) {
    this.reqDate = reqDate;
  }
  
  public void setReqTms(String reqTms) {
    this.reqTms = reqTms;
  }
  
  public void setSerialNo(String serialNo) {
    this.serialNo = serialNo;
  }
}
