/*
 * Stand-in for the app's patched react-native-webview (com.reactnativecommunity.webview): the
 * listener its web view manager hands a game page's ad requests to (see RNCWebViewManager).
 * Kept as the patch names it: a cache rewarded, b show rewarded, c cache interstitial,
 * d cache in-stream, e show/hide the in-stream controls, f show interstitial, g show in-stream.
 */
package com.reactnativecommunity.webview;

public interface GameAdsRequestListener {
    void a(String adSpot, String packageName);

    void b(String adSpot, String packageName);

    void c(String adSpot, String packageName);

    void d(String adSpot, String packageName);

    void e(String adSpot, boolean isVisible);

    void f(String adSpot, String packageName);

    void g(String adSpot, String packageName);
}
