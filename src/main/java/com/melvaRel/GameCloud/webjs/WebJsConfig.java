/*
 * Holds fixed build settings for a release, production, phone build with user login. Every member
 * is a public static final constant, so callers read the values directly and nothing changes at
 * run time. The host settings, the JSON allow list and the retry limit are plain constants here;
 * this class does no parsing or checking.
 */
package com.melvaRel.GameCloud.webjs;

//@formatter:off
/** Buildconfig variables required by webjs module */
public final class WebJsConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melvaRel.GameCloud.webjs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR_COMBO = "prodPhoneUserLogin";
  public static final String ENVIRONMENT = "prod";
  public static final String FLAVOR = "phone";
  public static final String LOGIN_FLAVOR = "userLogin";
  public static final boolean ENABLE_FEATURE = false;
  public static final String NETWORK_PROFILE = "partner_fiveg";
  /**
   * Names one of the three hosts that are keyed in ALLOWED_KEYS_JSON.
   */
  public static final String ALLOWED_HOST = "prod-host.example";
  public static final boolean ENABLE_WEB_BRIDGE = false;
  /**
   * JSON object keyed by host name, where each entry's allow_keys array lists the same two key
   * names.
   */
  public static final String ALLOWED_KEYS_JSON = "{\"dev-host.example\": {\"allow_keys\": [\"sessionid\",\"session_token\"]},\"staging-host.example\": {\"allow_keys\": [\"sessionid\",\"session_token\"]},\"prod-host.example\": {\"allow_keys\": [\"sessionid\",\"session_token\"]}}";
  public static final int MAX_RETRIES = 25;
  public static final String VERSION_NAME = "2.5.2-9";
}
