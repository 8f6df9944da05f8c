/*
 * Collects app, screen, game, video, tournament and ad analytics on the device and posts them as
 * JSON bodies to an HTTP analytics endpoint through a Volley request queue. The lifecycle calls
 * markAppOpen, markAppLoaded, markAppResume and markAppClose create and update app-session rows
 * through RealmController, and they keep the current session id and row key in SharedPreferences.
 * The other mark methods read that key to attach their records to the current row. markAppLoaded
 * triggers syncPendingData, which turns stored app, game and video sessions into request bodies,
 * and on success some posts ask the controller to delete the matching local rows. initialize must
 * run first, because every other method relies on the static queue, preferences and controller
 * that it sets.
 */
package com.galsavik.jiogamestore.analytics.AnalyticsSDK;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galsavik.jiogamestore.Utils;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.Appsession;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.DIU;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.Event;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.GameFeedback;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.GameSession;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.JioAdsAnalyticsObject;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.PageView;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.TourEnroll;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.WatchSession;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.model.WatchVideoSession;

import io.realm.Realm;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is static and shared by every caller. The only instance field is the in-progress
 * video session, so calls on the one instance returned by initialize share it.
 */
public class AppTracker {
    /**
     * Tag returned by getTag; getTag is only reached when the fixed request tag string is empty.
     */
    private static final String logTag = "A_SDK " + AppTracker.class.getSimpleName();
    /**
     * Set once by initialize and returned by every later call to it.
     */
    private static AppTracker instance = null;
    private static RequestQueue requestQueue;
    /**
     * Holds sessionId, pkSessionId and gameSessionId. Most mark methods read these keys instead of
     * the static fields, so they continue the stored session after the static fields are reset.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;
    private static Context appContext;
    private static long appLoadTime = 0;
    private static long loadDuration = 0;
    /**
     * Set in milliseconds by markAppOpen and markAppResume. It is divided by 1000 wherever it is
     * written to a record or to JSON.
     */
    private static long appOpenTime = 0;
    private static long screenStartTime = 0;
    private static long videoStartTime = 0;
    private static boolean sessionStarted = false;
    private static boolean appLoaded = false;
    /**
     * While true, the next prepareAppSessionData sends the current session as a single launch
     * entry ("AL") and leaves it out of the regular entries. resetSessionState sets it back to
     * true.
     */
    private static boolean initialLaunchPending = true;
    private static RealmController realmController;
    private static String gameSessionId = "";
    private static String sessionId = "";
    private static String prefName = "analytic_pref";
    /**
     * Detached copies of the sessions in the latest app-session post. The success callback hands
     * them to deleteSyncedData.
     */
    private static List<Appsession> appSessions;
    private static String videoSessionId = "";
    public static String appKey = "";
    private static String appVersion = "";
    /**
     * Built by startVideoSession and read by markVideoLoaded. markVideoLoaded throws a
     * NullPointerException if no video has been started on this instance.
     */
    private WatchVideoSession currentVideoSession;

    private AppTracker() {
    }

    /**
     * Posts the batched app-session body to the activities endpoint. The base URL comes from the
     * analytics.baseUrl system property, with a fixed default.
     */
    public static void postAppSessions(final String requestBody, List<Appsession> sessions) {
        // copyFromRealm gives unmanaged copies, so the list can still be used from the response
        // callback after the Realm objects change or close.
        appSessions = RealmController.getRealm().copyFromRealm(sessions);
        StringRequest strReq = new StringRequest(Request.Method.POST, System.getProperty("analytics.baseUrl", "https://analytics.example/") + "api/v1/analytics/activities", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Only a success response removes the sent sessions. On error they stay in the
                // database, and a later sync sends them again.
                realmController.deleteSyncedData(appSessions);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                error.getCause();

            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String responseString = "";
                if (response != null) {
                    responseString = new String(response.data);
                }
                return Response.success(new String(responseString), HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            public byte[] getBody() {
                try {
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<String, String>();
                mHeaders.put("Content-Type", "application/json");
                mHeaders.put("Cookie", realmController.getSsoLoginCookie());
                return mHeaders;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

        };
        requestQueue.add(strReq);

        requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
            }
        });

    }

    /**
     * Shared sender for the generic activity bodies. The id, category and action only decide which
     * local row, if any, is deleted once the server accepts the post.
     */
    public static void postGenericAnalytics(final String requestBody, final String id, final String category, final String action) {

        StringRequest strReq = new StringRequest(Request.Method.POST, System.getProperty("analytics.baseUrl", "https://analytics.example/") + "api/v1/analytics/activities", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The video branch parses id as an int, so a non-numeric id here throws a
                // NumberFormatException inside the callback. The game branch passes the id as a
                // string.
                if (category == "vidstrm" && action.equalsIgnoreCase("VE")) {
                    realmController.deleteVideoSession(Integer.parseInt(id));
                } else if (category.equalsIgnoreCase("trnmt")) {
                    // Tournament enrolments are not stored locally, nothing to remove.
                } else if (category.equalsIgnoreCase("gplay") && action.equals("GE")) {
                    // Only game-end posts delete the game session. Launch posts ("GL") leave the
                    // row so the later end event can still be sent.
                    realmController.deleteGameSession2(id);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                error.getCause();
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String responseString = "";
                if (response != null) {
                    responseString = new String(response.data);
                }
                return Response.success(new String(responseString), HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            public byte[] getBody() {
                try {
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    uee.printStackTrace();
                    return null;
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> mHeaders = new HashMap<String, String>();
                mHeaders.put("Content-Type", "application/json");
                mHeaders.put("Cookie", realmController.getSsoLoginCookie());
                return mHeaders;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

        };
        requestQueue.add(strReq);
    }

    /**
     * Builds one post covering every stored app session plus, once per app session, a launch entry
     * for the current one. Each stored session becomes an "AE" object with its DIU, SDK-launch,
     * click/page-view and feedback arrays.
     */
    private void prepareAppSessionData() {
        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("ag", Build.MODEL);
            mainObject.put("ty", "10");
            mainObject.put("vr", "3.10.2");
            mainObject.put("sid", realmController.getSsoLoginSubscriber());
            mainObject.put("tysrc", Utils.prefsName);
            // The array is new and empty here, so both checks on its length reduce to checks on
            // the stored list. With no stored sessions, nothing is sent.
            JSONArray appSession = new JSONArray();
            // Check for Appsessions in the db.
            final List<Appsession> sessions = realmController.getPreviousSessions();
            final List<Appsession> updatedSession;
            if (appSession.length() == 0 && sessions.size() == 0) {
                return;
            }

            // Check for initial 0 duration entries
            if (sessions.get(0).getDuration() > 0) {
                // All elements would be passed for conversion.
                updatedSession = sessions;
            } else {
                if (appSession.length() == 0 && sessions.size() == 1) {
                    // No conversion to JSON can be performed
                    return;
                } else {
                    // subList is a view over the controller's list; the same view is later handed
                    // to postAppSessions, which copies it.
                    updatedSession = sessions.subList(1, sessions.size());
                }
            }
            for (Iterator<Appsession> iterator = updatedSession.iterator(); iterator.hasNext(); ) {
                final Appsession sessionEntry = iterator.next();

                // While the launch entry is still pending, the row whose id matches the stored
                // session id is skipped, because it goes out as the "AL" entry built after the
                // loop.
                if (initialLaunchPending && sessionEntry.getSessionId().equals(prefs.getString("sessionId", ""))) {
                    // The current session is sent as the launch entry below.
                } else {
                    appSession.put(new JSONObject() {{
                        put("ot", sessionEntry.getOpenTime());
                        put("dt", sessionEntry.getDuration());
                        put("alt", sessionEntry.getAppLoadedTime());
                        put("ASId", sessionEntry.getSessionId());
                        put("ac", "AE");

                        // The source is either the plain marker "d" or JSON object text. Any other
                        // string makes the JSONObject constructor throw, which aborts the whole
                        // post through the outer catch.
                        if (sessionEntry.getSrc().equals("d")) {
                            put("src", "d");
                        } else {
                            put("src", new JSONObject(sessionEntry.getSrc()));
                        }

                        // DIU entries
                        JSONArray gamesArray = new JSONArray();
                        List<DIU> diuObjects = sessionEntry.getDius();
                        for (DIU diuObject : diuObjects) {
                            JSONObject diuObj = new JSONObject();
                            diuObj.put("gid", diuObject.getType());
                            diuObj.put("ts", diuObject.getTimestamp());
                            diuObj.put("diu", diuObject.getName());
                            diuObj.put("sts", diuObject.getStatus());
                            gamesArray.put(diuObj);
                        }
                        // Each nested array is added only when it has entries, so a session
                        // without DIU records has no "diu" key at all.
                        if (gamesArray.length() > 0) {
                            put("diu", gamesArray);
                        }

                        // JioLaunch Events
                        JSONArray jioLaunchArray = new JSONArray();
                        List<WatchSession> sdkObjects = sessionEntry.getWatchSessions();
                        for (WatchSession sdkObject : sdkObjects) {
                            JSONObject sdkobj = new JSONObject();
                            sdkobj.put("sdknm", sdkObject.readVideoId());
                            sdkobj.put("sdklt", sdkObject.readSessionStart());
                            sdkobj.put("ts", sdkObject.readSessionEnd());
                            sdkobj.put("src", sdkObject.readContentType());
                            sdkobj.put("sdkvr", sdkObject.readQuality());
                            jioLaunchArray.put(sdkobj);
                        }
                        if (jioLaunchArray.length() > 0) {
                            put("jlsdkinit", jioLaunchArray);
                        }

                        //Click Events
                        JSONArray clickEventsArray = new JSONArray();
                        List<Event> eventObjects = sessionEntry.getEvents();
                        for (Event eventObject : eventObjects) {
                            JSONObject eventObj = new JSONObject();
                            eventObj.put("ect", eventObject.getCategory());
                            eventObj.put("ts", eventObject.getTimestamp());
                            eventObj.put("bid", eventObject.getAction());
                            if (eventObject.getTarget() != null) eventObj.put("c1", eventObject.getTarget());
                            if (eventObject.getValue() != null) eventObj.put("cid", eventObject.getValue());
                            if (eventObject.getLabel() != null) eventObj.put("slid", eventObject.getLabel());
                            if (eventObject.getDetail() != null) eventObj.put("gid", eventObject.getDetail());
                            if (eventObject.getSource() != null) eventObj.put("gn", eventObject.getSource());
                            if (eventObject.getReferrer() != null) eventObj.put("gt", eventObject.getReferrer());
                            if (eventObject.getElement() != null) eventObj.put("tid", eventObject.getElement());
                            clickEventsArray.put(eventObj);
                        }


                        //Page Views
                        List<PageView> pageViewsObjects = sessionEntry.getPageViews();
                        // Page views go into the same array as click events, so both are sent
                        // together under "evan".
                        for (PageView pageViewObject : pageViewsObjects) {
                            JSONObject pageViewsObj = new JSONObject();
                            pageViewsObj.put("ect", pageViewObject.readPageName());
                            pageViewsObj.put("ts", pageViewObject.readStartTime());
                            pageViewsObj.put("pid", pageViewObject.readReferrer());

                            if (pageViewObject.readPageId() != null) pageViewsObj.put("cid", pageViewObject.readPageId());
                            if (pageViewObject.readEndTime() != null) pageViewsObj.put("dms", pageViewObject.readEndTime());
                            if (pageViewObject.readPageTitle() != null) pageViewsObj.put("rca", pageViewObject.readPageTitle());
                            if (pageViewObject.readPreviousPage() != null) pageViewsObj.put("cn", pageViewObject.readPreviousPage());
                            clickEventsArray.put(pageViewsObj);
                        }

                        // The shared array is added once, after both click events and page views
                        // are in it.
                        if (clickEventsArray.length() > 0) {
                            put("evan", clickEventsArray);
                        }

                        // Feedback Events
                        JSONArray feedbackArray = new JSONArray();
                        List<GameFeedback> feedbackObjects = sessionEntry.getGameFeedbacks();
                        for (GameFeedback feedbackObject : feedbackObjects) {
                            JSONObject feedbackObj = new JSONObject();
                            feedbackObj.put("gid", feedbackObject.getTitle());
                            feedbackObj.put("gn", feedbackObject.getBody());
                            feedbackObj.put("ov", feedbackObject.getContact());
                            feedbackObj.put("st", feedbackObject.getPlatform());
                            feedbackObj.put("ts", feedbackObject.getTimestamp());
                            if (feedbackObject.getCategory() != null) feedbackObj.put("nv", feedbackObject.getCategory());
                            feedbackArray.put(feedbackObj);
                        }
                        if (feedbackArray.length() > 0) { put("upd", feedbackArray); }
                    }});
                }


            }
            // Launch entry for the current session. "ot" is the open time in seconds, and its
            // source is read from the first stored row.
            if (initialLaunchPending) {
                appSession.put(new JSONObject() {{
                    put("ot", appOpenTime / 1000);
                    put("dt", 0);
                    put("alt", 0);
                    put("ASId", prefs.getString("sessionId", ""));
                    put("ac", "AL");
                    // This second put replaces the 0 written just above, so "alt" carries the load
                    // time measured by markAppLoaded.
                    put("alt", loadDuration);
                    if (sessions.get(0).getSrc().equals("d")) {
                        put("src", "d");
                    } else {
                        JSONObject myobj = new JSONObject(sessions.get(0).getSrc());
                        put("src", myobj);
                    }
                }});
                // Cleared after building the entry, so later syncs in the same app session send it
                // only as a regular "AE" row. resetSessionState re-arms it.
                initialLaunchPending = false;
            }
            // With only the current session stored and the launch entry already sent, the array is
            // empty and no request is made.
            if(appSession.length()<=0){
                return;
            }

            mainObject.put("session", appSession);
            // The rows handed over are the ones selected above, so a successful post lets the
            // controller delete those rows.
            postAppSessions(mainObject.toString(), updatedSession);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Sends stored game sessions to both game endpoints. Only the first session with zero or
     * negative duration is skipped; later ones are sent. Example: durations [30, 0, 0, 45] send
     * 30, the second 0 and 45.
     */
    protected static void syncGameSessions() {
        List<GameSession> gameSessions = realmController.getGameSessions();
        boolean filterSync = true;
        for (GameSession session : gameSessions) {
            // The flag drops after the first skip, so at most one session is held back on each
            // sync.
            if ((filterSync && session.getDuration() <= 0)) {
                filterSync = false;
                continue;
            }
            // Each session goes to the score endpoint and to the activities endpoint with action
            // "GE"; only the latter deletes the row on success.
            updateGameScore(session, "GE");
            updateGameScoreNew(session, "GE");
        }
    }

    /**
     * Same single-skip rule as the game sync: only the first video with a watch duration of zero
     * or less is held back, and every other stored video is posted with action "VE".
     */
    protected static void syncWatchVideoSessions() {
        List<WatchVideoSession> videoSessions = realmController.getVideoSessions();
        boolean filterSync = true;
        for (WatchVideoSession session : videoSessions) {
            if (filterSync && session.readWatchDuration() <= 0) {
                filterSync = false;
                continue;
            }
            updateVideoSessions(session, "VE");
        }
    }

    /**
     * Posts a score record to the game-plays endpoint. Launch events ("GL", in any case) and
     * session ids containing "_ar" are not sent.
     */
    public static void updateGameScore(GameSession session, String eventName) {
        if (eventName.equalsIgnoreCase("GL"))
            return;

        if (session.getId().contains("_ar"))
            return;

        final String gameId = session.getGameId();
        final long playedDuration = session.getDuration();
        JSONObject myobject = new JSONObject();
        try {
            myobject.put("sid", realmController.getSsoLoginSubscriber());
            myobject.put("game_id", gameId);
            myobject.put("duration", playedDuration);
            myobject.put("score", session.getScore());
            // Parsing the text gives a JSON number here, while the activity bodies send the same
            // "10" as a string.
            myobject.put("ty", Integer.parseInt("10"));

            myobject.put("tysrc", Utils.prefsName);
            myobject.put("GSId", session.getId());
            myobject.put("ASId", session.getAppSessionId());
            myobject.put("ag", Build.MODEL);
            String gamesId = session.getId();
            final String requestBody = myobject.toString();
            StringRequest strReq = new StringRequest(Request.Method.POST, System.getProperty("analytics.baseUrl", "https://analytics.example/") + "game-plays/", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    String responseString = "";
                    if (response != null) {
                        responseString = String.valueOf(response.statusCode);
                    }
                    return Response.success(new String(response.data), HttpHeaderParser.parseCacheHeaders(response));
                }

                @Override
                public byte[] getBody() {
                    try {
                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                    } catch (UnsupportedEncodingException uee) {
                        VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                        return null;
                    }
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Only the cookie is set here; the content type reaches the request through
                    // getBodyContentType.
                    Map<String, String> mHeaders = new HashMap<String, String>();
                    mHeaders.put("Cookie", realmController.getSsoLoginCookie());
                    return mHeaders;
                }

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }
            };
            // The literal is never empty, so the tag is always "update_game_score", which lets the
            // queue cancel these requests by tag.
            String tag_string_req = TextUtils.isEmpty("update_game_score") ? getTag() : "update_game_score";
            strReq.setTag(tag_string_req);
            requestQueue.add(strReq);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds one "gplay" activity for a game session with the given action and posts it. The same
     * object is then forwarded to CleverTap and Firebase Analytics as a "gplay" event.
     */
    public static void updateGameScoreNew(GameSession session, String eventName) {

        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("ag", Build.MODEL);
            mainObject.put("ty", "10");
            mainObject.put("tysrc", Utils.prefsName);
            mainObject.put("vr", "3.10.2");
            mainObject.put("sid", realmController.getSsoLoginSubscriber());
            JSONObject mainJSONObject = new JSONObject();
            mainJSONObject.put("ac", eventName);
            mainJSONObject.put("ts", session.getOpenTime());
            mainJSONObject.put("gid", session.getGameId());
            mainJSONObject.put("gt", session.getGameType());
            mainJSONObject.put("gn", session.getGameName());
            mainJSONObject.put("nty", session.getNetInfo());
            mainJSONObject.put("dt", session.getDuration());
            mainJSONObject.put("scr", session.getScore());
            mainJSONObject.put("GSId", session.getId());
            mainJSONObject.put("ASId", session.getAppSessionId());
            mainJSONObject.put("ec", session.getErrorCode());
            mainJSONObject.put("cid", session.getCid());
            // Channel is checked for null as well as empty. Partner session id and vendor name are
            // only checked for empty, so those getters must not return null here.
            if (session.getChannel() != null && !session.getChannel().isEmpty()) mainJSONObject.put("c1", session.getChannel());
            if (!session.getPartnerSessionId().isEmpty()) mainJSONObject.put("psid", session.getPartnerSessionId());
            if (!session.getVendorName().isEmpty()) mainJSONObject.put("vnc", session.getVendorName());
            JSONArray sessionObject = new JSONArray();
            sessionObject.put(mainJSONObject);
            mainObject.put("gplay", sessionObject);

            // The body is serialized before "subid" is added below, so the server post leaves it
            // out and only the forwarded events carry it.
            postGenericAnalytics(mainObject.toString(), session.getId(), "gplay", eventName);

            // Forward the event, with the subscriber id, to CleverTap and Firebase
            mainJSONObject.put("subid", realmController.getSsoLoginSubscriber());
            // The JSON is converted to a map for CleverTap and to a Bundle for Firebase through
            // Utils helpers, with the same "gplay" event name for both.
            CleverTapAPI.getDefaultInstance(appContext).pushEvent("gplay", Utils.jsonObjectToMap(mainJSONObject));
            FirebaseAnalytics.getInstance(appContext).logEvent("gplay", Utils.jsonObjectToBundle(mainJSONObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Posts one tournament enrolment under "trnmt". Its success branch deletes nothing, since
     * these records are sent directly and not stored.
     */
    public static void updateTourEnroll(TourEnroll session) {
        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("ag", Build.MODEL);
            mainObject.put("ty", "10");
            mainObject.put("tysrc", Utils.prefsName);
            mainObject.put("vr", "3.10.2");
            mainObject.put("sid", realmController.getSsoLoginSubscriber());
            JSONObject sessionObject = new JSONObject();
            sessionObject.put("pst", session.readPStatus());
            sessionObject.put("ts", session.readTs());
            sessionObject.put("gid", session.readGid());
            sessionObject.put("ASId", session.readAsid());
            sessionObject.put("tid", session.readTid());
            sessionObject.put("tmid", session.readTmid());
            sessionObject.put("gmrtag", session.readGmrtag());
            sessionObject.put("gn", session.readGn());
            JSONArray sess = new JSONArray();
            sess.put(sessionObject);
            mainObject.put("trnmt", sess);

            postGenericAnalytics(mainObject.toString(), session.getId() + "", "trnmt", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts one video-stream activity with the given action. Example: "VE" from the video sync
     * deletes the stored row on success, while "VL" from markVideoLoaded only reports the load.
     */
    public static void updateVideoSessions(WatchVideoSession session, String action) {
        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("ag", Build.MODEL);
            mainObject.put("ty", "10");
            mainObject.put("tysrc", Utils.prefsName);
            mainObject.put("vr", "3.10.2");
            mainObject.put("sid", realmController.getSsoLoginSubscriber());
            JSONObject watchobj = new JSONObject();
            watchobj.put("ac", action);
            watchobj.put("vty", session.readVidType());
            watchobj.put("vlt", session.readVidLoadTime());
            watchobj.put("vid", session.readVidId());
            watchobj.put("vnm", session.readVidName());
            watchobj.put("cnm", session.readChName());
            watchobj.put("vgnr", session.readVidGenre());
            watchobj.put("ts", session.readTimestamp());
            watchobj.put("ASId", session.readASId());
            watchobj.put("VSId", session.readVSId());
            watchobj.put("vln", session.readVidLength());
            watchobj.put("wdt", session.readWatchDuration());
            // The SDK name is fixed here and not read from the session.
            watchobj.put("sdknm", "JL");
            watchobj.put("qlty", session.readQlty());
            watchobj.put("sdkvr", session.readSdkVersion());
            watchobj.put("vwty", session.readViewType());
            watchobj.put("plnm", session.readPlayListName());
            watchobj.put("isrp", session.readIsReplay());


            JSONArray video = new JSONArray();
            video.put(watchobj);
            mainObject.put("vidstrm", video);

            // The id is turned into a string only to be parsed back to an int in the success
            // callback.
            postGenericAnalytics(mainObject.toString(), session.getId() + "", "vidstrm", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    static String getTag() {
        return logTag;
    }

    /**
     * Clears the current video session id, so later markVideoEnd calls no longer match the
     * finished video.
     */
    protected static void resetVideoState() {
        videoStartTime = 0;
        videoSessionId = "";
    }

    /**
     * Returns the static session fields to their pre-open state, so the next markAppOpen starts a
     * new session. SharedPreferences keep their last values.
     */
    private void resetSessionState() {
        appLoadTime = 0;
        sessionStarted = false;
        appLoaded = false;
        initialLaunchPending = true; //Would only be false when the saved data is previous session synced.
        sessionId = "";
        gameSessionId = "";
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getGameSessionId() {
        return gameSessionId;
    }

    /**
     * The first call creates the singleton and stores the context, key, preferences, controller
     * and queue. Later calls return the same instance and ignore their arguments.
     */
    protected static AppTracker initialize(Context context, Realm realm, RequestQueue queue, String key) {
        if (instance == null) {
            synchronized (AppTracker.class) {
                instance = new AppTracker();
                appContext = context;
                appKey = key;
                prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                realmController = RealmController.getInstance();
                requestQueue = queue;
            }
        }
        return instance;
    }



    /**
     * Starts a video session under a fresh UUID, stores it through the controller with a start
     * time in seconds, and keeps an in-memory copy for the "VL" post. vCategory is stored as the
     * video id, vType1 as the view type, vTag as the SDK version and pid as the playlist name.
     */
    void startVideoSession(String vType, String vChannel, String vGenre, String vName, String vQuality, Long vTs, String vCategory, String vType1, String vTag, String pid) {
        // The app session id comes from preferences, so a video started after resetSessionState
        // still links to the last stored session.
        String sessionId1 = prefs.getString("sessionId", "");
        videoSessionId = UUID.randomUUID().toString();
        videoStartTime = System.currentTimeMillis();
        realmController.markWatchVideoLaunch(vType, vChannel, vGenre, vName, vQuality, videoSessionId, vTs, vCategory, vType1, vTag, pid, sessionId1, 0d, 0d, videoStartTime / 1000);
        currentVideoSession = new WatchVideoSession();
        currentVideoSession.writeVidType(vType);
        currentVideoSession.writeChName(vChannel);
        currentVideoSession.writeVidGenre(vGenre);
        currentVideoSession.writeVidName(vName);
        currentVideoSession.writeQlty(vQuality);
        currentVideoSession.writeVSId(videoSessionId);
        currentVideoSession.writeVidLength(vTs);
        currentVideoSession.writeVidId(vCategory);
        currentVideoSession.writeViewType(vType1);
        currentVideoSession.writeSdkVersion(vTag);
        currentVideoSession.writePlayListName(pid);
        currentVideoSession.writeASId(sessionId1);
        currentVideoSession.writeLat(0d);
        currentVideoSession.writeLon(0d);
        currentVideoSession.writeTimestamp(videoStartTime / 1000);
    }

    /**
     * Load time is in milliseconds since startVideoSession. Example: started at 10 000 ms and
     * loaded at 11 250 ms gives 1250.
     */
    void markVideoLoaded(String loadState) {
        Long vlt = (System.currentTimeMillis() - videoStartTime);
        currentVideoSession.writeVidLoadTime(vlt);
        realmController.markWatchVideoClose(videoSessionId, vlt, loadState);
        updateVideoSessions(currentVideoSession, "VL");
    }

    /**
     * Duration is milliseconds since the last markScreenStart; without one, screenStartTime is 0
     * and the result is the whole current epoch time.
     */
    void markScreenEnd(String screenName) {
        int pkSessionId = prefs.getInt("pkSessionId", 0);
        Long duration = (System.currentTimeMillis() - screenStartTime);
        realmController.markWatchInitialised(screenName, duration, pkSessionId);
    }

    /**
     * pkSessionId defaults to 0 before any app session is created, so screen records then go to
     * key 0.
     */
    void markScreenStart(String name) {
        int pkSessionId = prefs.getInt("pkSessionId", 0); // default value is 0,if not found.
        screenStartTime = System.currentTimeMillis();
        realmController.markWatchLaunch(screenStartTime / 1000, name, pkSessionId);
    }

    /**
     * Parses jsonString as one object and posts it as a one-element array under the given category
     * key. Malformed JSON throws a JSONException, which is caught, so nothing is sent.
     */
    public void prepareGenericAnalytics2(String categroy, String jsonString){
        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("ag", Build.MODEL);
            mainObject.put("ty", "10");
            mainObject.put("tysrc", Utils.prefsName);
            mainObject.put("vr", "3.10.2");
            mainObject.put("sid", realmController.getSsoLoginSubscriber());
            JSONObject sessionObject = new JSONObject(jsonString);
            JSONArray mainJSONObject = new JSONArray();
            mainJSONObject.put(sessionObject);
            mainObject.put(categroy, mainJSONObject);

            // Empty id, category and action mean the success callback matches no branch and
            // deletes nothing.
            postGenericAnalytics(mainObject.toString(),"", "","");
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the controller's two dump methods for app and game sessions.
     */
    protected void clearPendingRecords() {
        realmController.printSessionDump();
        realmController.printGameSessionDump();
    }

    protected void printPrepareAppSession() {
        List<Appsession> sessions = realmController.getPreviousSessions();
    }

    /**
     * Duration in whole seconds, taken from times already cut to seconds. Example: opened at 10
     * 999 ms and called at 12 001 ms gives 12 - 10 = 2.
     */
    protected void setAppDuration() {
        if (sessionStarted) {
            long appDuration = (System.currentTimeMillis() / 1000 - appOpenTime / 1000);
            int pkSessionId = prefs.getInt("pkSessionId", 0);
            long timeStamp = System.currentTimeMillis() / 1000;
            realmController.updateAppSessionTimes(appDuration, pkSessionId, timeStamp);
        }
    }

    /**
     * The source string later goes into the "src" field of prepareAppSessionData, which accepts
     * only "d" or JSON object text there.
     */
    protected void setAppLaunchSource(String src) {
        int pkSessionId = prefs.getInt("pkSessionId", 0);

        realmController.updateAppSessionString(src, pkSessionId);
    }

    /**
     * The score is stored against the game id, the stored game session id and the stored app
     * session id.
     */
    protected void setGameScore(String gameId, int score) {
        String gameSessionId = prefs.getString("gameSessionId", "");
        String sessionId = prefs.getString("sessionId", "");
        realmController.setScore(gameId, score, gameSessionId, sessionId);
    }

    protected void setGameSessionMeta2(String gameId, HashMap<String, Object> meta) {
        String gameSessionId = prefs.getString("gameSessionId", "");
        realmController.setGameSessionMeta3(gameId, gameSessionId, meta);
    }

    public void recordEvent(String title, String body, String category) {
         realmController.saveLoginData(title,body, category);
    }

    protected void saveSubscriptionId(String subId) {
        // apply writes in the background; the value is readable from the in-memory preferences at
        // once.
        prefsEditor = prefs.edit();
        prefsEditor.putString("subId", subId);
        prefsEditor.apply();
    }

    protected String getStoredSubscriptionId() {
        return prefs.getString("subId", "");
    }

    /**
     * Order of sync: app sessions first, so the launch entry goes out with the session batch, then
     * game sessions, then video sessions.
     */
    protected void syncPendingData() {
        prepareAppSessionData();
        syncGameSessions();
        syncWatchVideoSessions();


    }


    /**
     * Each non-empty ad field is written under its own short key and sent under "ads" through
     * prepareGenericAnalytics2. A non-empty country or language only adds "c1" or "c2" with an
     * empty value, and empty fields are left out.
     */
    public void updateAdEvents2(JioAdsAnalyticsObject jioAdsObject) {
        try{
            JSONObject subObject = new JSONObject();
            if(!jioAdsObject.getCreativeId().isEmpty()) subObject.put("ts",jioAdsObject.getCreativeId());
            if(!jioAdsObject.getAdvertiserId().isEmpty()) subObject.put("adm",jioAdsObject.getAdvertiserId());
            if(!jioAdsObject.getAdId().isEmpty()) subObject.put("adsp",jioAdsObject.getAdId());
            if(!jioAdsObject.getCampaignId().isEmpty()) subObject.put("ec",jioAdsObject.getCampaignId());
            if(!jioAdsObject.getPlacement().isEmpty()) subObject.put("rsp",jioAdsObject.getPlacement());
            if(!jioAdsObject.getPageUrl().isEmpty()) subObject.put("pn",jioAdsObject.getPageUrl());
            if(!jioAdsObject.getClickUrl().isEmpty()) subObject.put("gid",jioAdsObject.getClickUrl());
            if(!jioAdsObject.getImpressionUrl().isEmpty()) subObject.put("adfr",jioAdsObject.getImpressionUrl());
            if(!jioAdsObject.getDeviceType().isEmpty()) subObject.put("gsid",jioAdsObject.getDeviceType());
            if(!jioAdsObject.getOsVersion().isEmpty()) subObject.put("asid",jioAdsObject.getOsVersion());
            if(!jioAdsObject.getCountry().isEmpty()) subObject.put("c1","");
            if(!jioAdsObject.getLanguage().isEmpty()) subObject.put("c2","");
            prepareGenericAnalytics2("ads",subObject.toString());
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * The duration is stored with the current time in seconds against the stored game and app
     * session ids.
     */
    protected void recordGameTime(String gameId, long duration) {
        String gameSessionId = prefs.getString("gameSessionId", "");
        String sessionId = prefs.getString("sessionId", "");
        long dmt = System.currentTimeMillis() / 1000;
        realmController.addGameDuration(gameId, duration, gameSessionId, sessionId, dmt);
    }



    /**
     * Adds watch time to the video started last. After resetVideoState the id is empty, so nothing
     * current is matched.
     */
    void markVideoEnd(Long watchDuration, String action) {
        realmController.addWatchDuration(videoSessionId, watchDuration, action,System.currentTimeMillis() / 1000);
    }

    protected String getStoredSessionId() {
        return prefs.getString("sessionId", "");
    }

    public String getStoredKey() {
        return realmController.getSsoLoginSubscriberQuiet();
    }

    // Once the app is opened.
    protected void markAppOpen(String appVersion, String boxType,  long timestamp) {
        this.appVersion = appVersion;
        if (!sessionStarted) {
            resetSessionState();
            sessionStarted = true;
            appOpenTime = timestamp;
            String generatedSession = UUID.randomUUID().toString();
            // Save it to the db.
            int pkSessionId = realmController.createAppSession(appOpenTime / 1000, generatedSession);
            sessionId = generatedSession;
            prefsEditor = prefs.edit();
            prefsEditor.putString("sessionId", generatedSession);
            prefsEditor.putInt("pkSessionId", pkSessionId);
            prefsEditor.putString("agent", Utility.getDeviceName());
            prefsEditor.putString("appVersion",appVersion);
            prefsEditor.putString("boxType",boxType);
            prefsEditor.apply();
        }
    }

    /**
     * Ends the current app session.
     */
    protected void markAppClose(long duration) {
        // A zero or negative duration is ignored and the session stays open. A positive one is
        // converted from milliseconds to whole seconds, e.g. 65 400 becomes 65, before the session
        // is closed and reset.
        if (duration > 0) {
            duration = duration / 1000;

            int pkSessionId = prefs.getInt("pkSessionId", 0); // default value is 0,if not found.
            realmController.setAppSessionTimeA(duration, pkSessionId);
            resetSessionState();
        }
    }

    /**
     * Runs once per app session; later calls return until resetSessionState clears appLoaded. Load
     * duration is the load time minus the open time, e.g. 3500 - 1000 = 2500.
     */
    protected void markAppLoaded(long timestamp) {
        if (appLoaded) {
            return;
        }
        appLoaded = true;
        appLoadTime = timestamp;
        long diff = appLoadTime - appOpenTime;
        loadDuration = diff;
        int pkSessionId = prefs.getInt("pkSessionId", 0); // default value is 0,if not found.
        realmController.setAppSessionTimeB(diff, pkSessionId);
        // Syncing starts only after the load time is stored, so the launch entry built here
        // carries loadDuration.
        syncPendingData();

    }

    /**
     * Ignored until the app has loaded. A resume opens a new app-session row under the same
     * session id and stores its key, so later events go to the new row.
     */
    protected void markAppResume(long timestamp) {
        if (!appLoaded)
            return;
        appOpenTime = timestamp;
        String sessionId = prefs.getString("sessionId", "");
        int pkSessionId = realmController.insertAppSession(timestamp / 1000, sessionId);
        prefsEditor = prefs.edit();
        prefsEditor.putInt("pkSessionId", pkSessionId).apply();

    }

    public void markClickEvent(String eventCategory, String eventAction, String eventLabel, String eventValue, String gameId, String gameName, String gnt, String contentId, String screenName) {
        int pkSessionId = prefs.getInt("pkSessionId", 0);
        Long timestamp = System.currentTimeMillis() / 1000;
        realmController.markClickEvents(eventCategory, eventAction, eventLabel, eventValue, gameId, gameName, gnt, timestamp, pkSessionId, contentId, screenName);

    }

    /**
     * Stores a DIU record with the current time in seconds on the current app-session row.
     */
    protected void markEvent(String eventId, String type, String name, String status) {
        long timestamp = System.currentTimeMillis() / 1000;
        int pkSessionId = prefs.getInt("pkSessionId", 0); // default value is 0,if not found.
        realmController.markDiu(eventId, pkSessionId, type, name, timestamp, status);
    }


    /**
     * Clears the static game session id, but the id stays in preferences. Every stored play of
     * this game in that session is posted as a game end to both endpoints.
     */
    protected void markGameClose(String gameId) {
        String gameSessionId = prefs.getString("gameSessionId", "");
        AppTracker.gameSessionId = "";
        List<GameSession> gamePlays = realmController.getGameData(gameId, gameSessionId);
        for (GameSession temp :
                gamePlays) {
            updateGameScore(temp, "GE");
            updateGameScoreNew(temp,"GE");
        }

    }


    /**
     * Stores the error code with the current time in seconds against the stored game and app
     * session ids.
     */
    protected void markGameSessionEvent(String gameId, String errorCode) {
        String gameSessionId = prefs.getString("gameSessionId", "");
        String sessionId = prefs.getString("sessionId", "");
        long edt = System.currentTimeMillis() / 1000;
        realmController.markGameErrorCode2(gameId, errorCode, gameSessionId, sessionId, edt);
    }

    /**
     * Saved on the current app-session row; prepareAppSessionData later sends these records in the
     * "upd" array.
     */
    public void markItemEvent(String evtCategory, String evtType, String evtName, String gameId, String gameType) {
        int pkSessionId = prefs.getInt("pkSessionId", 0);
        Long timestamp = System.currentTimeMillis() / 1000;
        realmController.markGameFeedback(evtCategory, evtType, evtName, gameId, gameType, timestamp, pkSessionId);
    }

    // Event when a game is opened.
    protected String markGameOpen(String gameId, String gameName, String gameType, long openTime, String gNt, String gIp, String gCid, HashMap<String, Object> tempMap) {
        String sessionId = prefs.getString("sessionId", "");
        String gameSessionId = realmController.markGameOpen(gameId, gameName, gameType, sessionId, openTime / 1000, gNt, gIp, gCid, tempMap);
        // this refers to the static field here, because the local variable of the same name hides
        // it.
        this.gameSessionId = gameSessionId;
        prefs.edit().putString("gameSessionId", gameSessionId).apply();

        GameSession session = new GameSession();
        session.setGameId(gameId);
        session.setGameName(gameName);
        session.setGameType(gameType);
        session.setAppSessionId(sessionId);
        session.setOpenTime(openTime / 1000);
        session.setId(gameSessionId);
        session.setNetInfo(gIp);
        // Setting CID
        if (gCid != null) session.setCid(gCid);

        // The vendor name is copied only when the map holds a non-null "vnc" value; string
        // concatenation turns any value type into text.
        if (tempMap!=null && tempMap.containsKey("vnc") && tempMap.get("vnc") != null)
            session.setVendorName(""+tempMap.get("vnc"));

        // Launch events skip the score endpoint and are not deleted locally; the "GE" event at
        // close or sync sends the final session.
        updateGameScoreNew(session,"GL");
        return gameSessionId;
    }

    public void markPageViews(String pageLoadCategory, String pageName, String referrer, String pageId, Long pageDuration, String pageTitle) {
        int pkSessionId = prefs.getInt("pkSessionId", 0);
        Long timestamp = System.currentTimeMillis() / 1000;
        realmController.markPageViews(pageLoadCategory,pageName,referrer,pageId,pageDuration,pageTitle, timestamp, pkSessionId);
    }

        /**
         * Tab changes are stored as click events with the fixed category "bdclk" on the current
         * app-session row.
         */
        public void markTabChange(String tabName) {
            int pkSessionId = prefs.getInt("pkSessionId", 0);
            Long timestamp = System.currentTimeMillis() / 1000;
            realmController.markTabChange("bdclk", timestamp, tabName,pkSessionId);
    }

    /**
     * Builds a tournament enrolment with the current time in seconds, the stored session id and
     * zero coordinates, and posts it at once without storing it.
     */
    void markTourEnroll(String gid, String gn, String gmrtag, String tid, String tmid, String pStatus) {
        long tmp = System.currentTimeMillis() / 1000;
        String asid = prefs.getString("sessionId", "");
        double lt = 0, lg = 0;
        TourEnroll session = new TourEnroll();
        session.writeAsid(asid);
        session.writeGn(gn);
        session.writeGid(gid);
        session.writeGmrtag(gmrtag);
        session.writeLatitude(lt);
        session.writeLongitude(lg);
        session.writeTid(tid);
        session.writeTs(tmp);
        session.writeTmid(tmid);
        session.writePStatus(pStatus);
        updateTourEnroll(session);

    }


    /**
     * Closes the current video row with the given action, clears the video state, then syncs every
     * stored video session, so the finished video is sent right away.
     */
    void markVideoExit(String action) {
        realmController.updateWatchVideoSession(videoSessionId, action);
        resetVideoState();
        syncWatchVideoSessions();
    }


}
