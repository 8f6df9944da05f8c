/*
 * Stand-in for the app's patched react-native-webview (com.reactnativecommunity.webview): the
 * part its web view manager adds, the GameAdsRequestListener that a game page's ad requests go
 * to. The web view itself (and a page to make the requests) is not part of this build.
 */
package com.reactnativecommunity.webview;

public class RNCWebViewManager {
    private static GameAdsRequestListener adsRequestListener;

    public static void setAdsRequestListener(GameAdsRequestListener listener) {
        adsRequestListener = listener;
    }

    public static GameAdsRequestListener getAdsRequestListener() {
        return adsRequestListener;
    }
}
