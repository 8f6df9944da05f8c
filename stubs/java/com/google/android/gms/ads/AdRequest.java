/*
 * Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdRequest: the request's
 * keywords, built by AdRequest.Builder, and the load error codes.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final List<String> keywords;

    private AdRequest(List<String> keywords) {
        this.keywords = Collections.unmodifiableList(keywords);
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public static final class Builder {
        private final List<String> keywords = new ArrayList<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(keywords));
        }
    }
}
