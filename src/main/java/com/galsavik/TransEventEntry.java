/*
 * Row model for a stored transaction event. rowId is the key that the delete and update adapters
 * match on, and attributes is a map that the adapters store as JSON.
 */
package com.galsavik;

import java.util.Map;

public final class TransEventEntry {
    public Integer rowId;
    public String eventId;
    public String eventName;
    public String eventType;
    public Map<String, Object> attributes;

    @Override
    public final String toString() {
        return "TransEventEntry{rowId=" + this.rowId + ", eventId='" + this.eventId + "', eventName='" + this.eventName + "', eventType='" + this.eventType + "', attributes=" + this.attributes + '}';
    }
}
