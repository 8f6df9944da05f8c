/*
 * Maps a request URL to the pair of service codes used to log that request's start and end. The
 * constructor scans a fixed table of four substrings and copies the first hit's key and codes into
 * public fields. A URL with no hit makes construction throw, and that is how PerformanceManager's
 * httpRequestStart and httpRequestEnd skip requests they don't track.
 */
package com.melvaRel.GameCloud.performance;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestMatcher {

    // The client parameter http request
    private static final String CLIENT_PARAM_KEY = "clientParam";

    // The query play infos http request
    private static final String QUERY_PLAY_INFOS_KEY = "query_play_infos";

    //The profile http request
    private static final String PROFILES_KEY = "profiles";

    //the dui http request
    private static final String DUI_KEY = "dui";

    /**
     * Filled by an instance initializer on an anonymous HashMap subclass when the class loads;
     * each key maps to the start and end codes for one kind of request.
     */
    private static final Map <String, EventPair> EVENT_MAP = new HashMap<String, EventPair>() {
        {
            put(CLIENT_PARAM_KEY, new EventPair(PerformanceServiceCode.HTTP_REQUEST_CLIENT_PARAMETER_START, PerformanceServiceCode.HTTP_REQUEST_CLIENT_PARAMETER_END));
            put(QUERY_PLAY_INFOS_KEY, new EventPair(PerformanceServiceCode.HTTP_REQUEST_PLAY_INFO_START, PerformanceServiceCode.HTTP_REQUEST_PLAY_INFO_END));
            put(PROFILES_KEY, new EventPair(PerformanceServiceCode.HTTP_REQUEST_PROFILE_START, PerformanceServiceCode.HTTP_REQUEST_PROFILE_END));
            put(DUI_KEY, new EventPair(PerformanceServiceCode.HTTP_REQUEST_DUI_START, PerformanceServiceCode.HTTP_REQUEST_DUI_END));
        }
    };

    public String matchedKey;
    public PerformanceServiceCode startCode;
    public PerformanceServiceCode endCode;

    /**
     * instantiate the HttpRequestMatcher instance
     * @param url request url
     * @throws Exception when the url does not match any recorded request
     */
    public HttpRequestMatcher(String url) throws Exception {
        boolean containKey = false;
        // Matching is a plain substring test and HashMap iteration order is unspecified, so when a
        // URL contains two keys, which one wins is not fixed; for example, a URL containing
        // "profiles" and no other key gets HTTP_REQUEST_PROFILE_START and
        // HTTP_REQUEST_PROFILE_END.
        for (Map.Entry<String, EventPair> keyEvent : EVENT_MAP.entrySet()) {
            String key = keyEvent.getKey();
            if (url.contains(key)) {
                EventPair event = keyEvent.getValue();
                this.matchedKey = key;
                this.startCode = event.startCode;
                this.endCode = event.endCode;
                containKey = true;
                break;
            }
        }
        if (!containKey) {
            throw new Exception("this url " + url + " didn't need to recorded");
        }
    }

    private static class EventPair {
        public PerformanceServiceCode startCode;
        public PerformanceServiceCode endCode;

        public EventPair(PerformanceServiceCode start, PerformanceServiceCode end) {
            this.startCode = start;
            this.endCode = end;
        }
    }
}
