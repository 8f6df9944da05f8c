/*
 * Reads and writes push client settings in the private shared-preferences file "PUSH_CLI_PREFS".
 * Every getter and setter first checks hasContext: until setContext supplies a non-null context,
 * getters return null and setters write nothing. Once a context is set, each call fetches the
 * preferences again instead of keeping a reference to them.
 */
package com.galsavik.push;

import android.content.Context;
import android.content.SharedPreferences;

public class PushClientSharedPrefHandler {
  /**
   * This is the handler's only state. It is null until setContext is called, and null again if
   * setContext(null) is passed.
   */
  private Context context;
  
  public String getAppName() {
    if (hasContext()) {
      SharedPreferences prefs = this.context.getSharedPreferences("PUSH_CLI_PREFS", Context.MODE_PRIVATE);
      return prefs.getString("APP_NAME", null);
    } 
    return null;
  }
  
  public String getAuthHeader() {
    if (hasContext()) {
      SharedPreferences prefs = this.context.getSharedPreferences("PUSH_CLI_PREFS", Context.MODE_PRIVATE);
      return prefs.getString("AUTH_HEADER", null);
    } 
    return null;
  }
  
  /**
   * Unlike most getters here, a missing key yields "IDAM" rather than null, so null from this
   * method means only that no context is set.
   */
  public String getAuthTokenType() {
    if (hasContext()) {
      SharedPreferences prefs = this.context.getSharedPreferences("PUSH_CLI_PREFS", Context.MODE_PRIVATE);
      return prefs.getString("AuthTokenType", "IDAM");
    } 
    return null;
  }
  
  public String getDeviceId() {
    if (hasContext()) {
      SharedPreferences prefs = this.context.getSharedPreferences("PUSH_CLI_PREFS", Context.MODE_PRIVATE);
      return prefs.getString("DEVICE_ID", null);
    } 
    return null;
  }
  
  /**
   * A missing key yields an empty string, so callers can tell an unset value ("") from a missing
   * context (null).
   */
  public String getDeviceSubType() {
    if (hasContext()) {
      SharedPreferences prefs = this.context.getSharedPreferences("PUSH_CLI_PREFS", Context.MODE_PRIVATE);
      return prefs.getString("DEVICE_SUB_TYPE", "");
    } 
    return null;
  }
  
  public String getFcmToken() {
    if (hasContext()) {
      SharedPreferences prefs = this.context.getSharedPreferences("PUSH_CLI_PREFS", Context.MODE_PRIVATE);
      return prefs.getString("FCM_TOKEN", null);
    } 
    return null;
  }
  
  public boolean hasContext() {
    return (this.context != null);
  }
  
  public void setContext(Context context) {
    this.context = context;
  }
  
  public void setCdnErrorLogEnabled(boolean isEnabled) {
    if (hasContext()) {
      SharedPreferences prefs = this.context.getSharedPreferences("PUSH_CLI_PREFS", Context.MODE_PRIVATE);
      // apply updates the in-memory preferences at once and writes to disk in the background, so a
      // failed disk write is not reported to the caller.
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("CDN_ERROR_LOG_ENABLED", isEnabled);
      editor.apply();
    } 
  }
  
  public void setCdnLogEnabled(boolean isEnabled) {
    if (hasContext()) {
      SharedPreferences prefs = this.context.getSharedPreferences("PUSH_CLI_PREFS", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("CDN_LOG_ENABLED", isEnabled);
      editor.apply();
    } 
  }
  
  /**
   * The timestamp is stored unchanged as a long under CDN_READ_CONFIG_TIME. This class has no
   * getter for it.
   */
  public void setCdnReadConfigTime(long timestamp) {
    if (hasContext()) {
      SharedPreferences prefs = this.context.getSharedPreferences("PUSH_CLI_PREFS", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putLong("CDN_READ_CONFIG_TIME", timestamp);
      editor.apply();
    } 
  }
  
  public void setCdnSuccessLogEnabled(boolean isEnabled) {
    if (hasContext()) {
      SharedPreferences prefs = this.context.getSharedPreferences("PUSH_CLI_PREFS", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean("CDN_SUCCESS_LOG_ENABLED", isEnabled);
      editor.apply();
    } 
  }
}
