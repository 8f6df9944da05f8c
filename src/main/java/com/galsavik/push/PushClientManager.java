/*
 * Process-wide singleton holding push client endpoint strings, flags and a shared-preference
 * handler. Only the handler is reachable from outside, through getSharedPrefHandler.
 */
package com.galsavik.push;

import android.content.Context;

public class PushClientManager {
  private final int batchLimit = 700;
  
  private String eventsUrl = "https://analytics.service.example";
  
  private String eventsUrlAlt = "https://analytics.service.example";
  
  private String stagingEventsUrl = "https://staging-analytics.service.example";
  
  private String eventsIpUrl = "http://203.0.113.10:8087";
  
  private String fcmrUrl = "https://registration.service.example";
  
  private String fcmrUrlAlt = "https://registration.service.example";
  
  private String stagingFcmrUrl = "https://staging-registration.service.example";
  
  private String fcmrIpUrl = "http://203.0.113.10:3006";
  
  private PushClientSharedPrefHandler sharedPrefHandler;
  
  private Context appContext = null;
  
  private Boolean enabledFlag = Boolean.valueOf(true);
  
  private boolean initialized = false;
  
  private String transporterPackage = "com.galsavik.transportermqtt";
  
  public static PushClientManager getInstance() {
    return InstanceHolder.getInstance();
  }
  
  /**
   * The constructor is private, so the holder's instance is the only one. It creates a handler
   * with no context, whose reads return null until setContext is called on it.
   */
  private PushClientManager() {
    this.sharedPrefHandler = new PushClientSharedPrefHandler();
  }
  
  public PushClientSharedPrefHandler getSharedPrefHandler() {
    return this.sharedPrefHandler;
  }
  
  /**
   * The instance is built when this holder class is first initialized, which the JVM does once and
   * thread-safely on the first getInstance call.
   */
  public static final class InstanceHolder {
    private static final PushClientManager INSTANCE = new PushClientManager();
    
    public static PushClientManager getInstance() {
      return INSTANCE;
    }
  }
}
