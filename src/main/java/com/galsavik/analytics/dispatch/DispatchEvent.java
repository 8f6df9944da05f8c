/*
 * Request body for one upload: Gson writes the metadata map and the events list under the
 * "metadata" and "events" keys.
 */
package com.galsavik.analytics.dispatch;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class DispatchEvent {

    public void setEvents(List<Map<String,Object>> events) {
        this.events = events;
    }


    public void setMetadata(Map<String,Object> metadata) {
        this.metadata = metadata;
    }

    @SerializedName("metadata")
    private Map<String, Object> metadata;
    @SerializedName("events")
    private List<Map<String, Object>> events;
}
