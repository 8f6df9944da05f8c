/*
 * Running it only obtains the PushClientManager singleton, creating it on first use.
 */
package com.galsavik.push;

public final class PushClientTask implements Runnable {
  @Override
  public void run() {
    PushClientManager.getInstance();
  }
}
