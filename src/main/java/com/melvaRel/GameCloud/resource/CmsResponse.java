/*
 * Pairs a content string with a long timestamp; both fields are set only in the constructor and
 * read back through the two getters.
 */
package com.melvaRel.GameCloud.resource;

public class CmsResponse {

    private static final  String TAG = "CMSResponse";

    private long timestamp;
    private String content;

    public CmsResponse(long timestamp, String content) {
        this.timestamp = timestamp;
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
