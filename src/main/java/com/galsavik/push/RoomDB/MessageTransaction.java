/*
 * Singleton gateway for storing and fetching analytics log rows. Both methods obtain the shared
 * DatabaseProvider, creating it under the DatabaseProvider class lock on first use, then call the
 * DAO. Any exception is printed and swallowed.
 */
package com.galsavik.push.RoomDB;

import android.content.Context;

import com.galsavik.DatabaseProvider;

public class MessageTransaction {
  private static MessageTransaction instance;
  
  private MessageTransaction() {}
  
  public static MessageTransaction getInstance() {
    if (instance == null)
      synchronized (MessageTransaction.class) {
        if (instance == null)
          instance = new MessageTransaction(); 
      }  
    return instance;
  }
  
  public void insertLog(Context context, CDNClientLogTable logTable) {
    try {
      DatabaseProvider provider;
      synchronized (DatabaseProvider.class) {
        // The context is used only when the provider does not exist yet; later calls ignore it.
        if (DatabaseProvider.instance == null)
          DatabaseProvider.instance = new DatabaseProvider(context); 
        provider = DatabaseProvider.instance;
      }
      provider.database.getAnalyticsEventDao().insert(logTable);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }
  
  public CDNClientLogTable getLog(Context context, String messageId) {
    CDNClientLogTable logTable = null;
    try {
      DatabaseProvider provider;
      synchronized (DatabaseProvider.class) {
        if (DatabaseProvider.instance == null)
          DatabaseProvider.instance = new DatabaseProvider(context); 
        provider = DatabaseProvider.instance;
      }
      // On an exception the initial null is returned, so callers cannot tell a failure from a null
      // result of findByMessageId.
      logTable = provider.database.getAnalyticsEventDao().findByMessageId(messageId);
    } catch (Exception e) {
      e.printStackTrace();
    } 
    return logTable;
  }
}
