/*
 * Mutable analytics event whose attributes map is the payload that gets stored and uploaded; the
 * setters and addCommonFields fill it, and putAttribute and addCommonFields return the event for
 * chaining.
 */
package com.galsavik.analytics.events;

import android.util.Log;

import java.util.Map;

public class TransEvent {

    private String eventName;


    public void setEventName(String eventName) {
        this.eventName = eventName;
    }



    private String eventType;

    public String getEventName() {
        return eventName;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }


    private String eventId;



    /**
     * Set at construction and only shown in toString.
     */
    private long createdAt = System.currentTimeMillis();

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }


    /**
     * Null until setAttributes is called, and the add methods silently do nothing while it is
     * null.
     */
    private Map<String, Object> attributes;


    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }


    public Map<String, Object> getAttributes() {
        return  this.attributes;
    }


    /**
     * Writes into the caller's map directly, so the change is visible wherever that map is shared;
     * a duplicate key overwrites.
     */
    public TransEvent putAttribute(String paramName, Object paramValue) {
        if (attributes != null) {
            attributes.put(paramName, paramValue);
        }
        return this;
    }

    /************************************************************************************************
     * adds the common fields of a transactional event to its attributes
     ************************************************************************************************/


    public TransEvent addCommonFields(
            boolean isCritical,
            String id,
            String eventName,
            String type,
            Double latitude,
            Double longitude,
            String place) {
            Log.i("PCM", "adding common fields");

         // Coordinates are stored as strings, e.g. 12.5 becomes "12.5", and are left out when
         // null; the other keys are put even when their value is null, and the id, name and type
         // are also copied into the event's own fields.
         if (this.attributes != null) {
                this.attributes.put("critical", isCritical);
                if (latitude != null) this.attributes.put("latitude", Double.toString(latitude));
                if (longitude != null) this.attributes.put("longitude", Double.toString(longitude));
                this.attributes.put("id", id);
                this.attributes.put("eventName", eventName);
                this.attributes.put("type", type);
                this.attributes.put("place", place);
                this.setEventId(id);
                this.setEventName(eventName);
                this.setEventType(type);
            }

            return this;
    }


    @Override
    public String toString() {
        return (
                "TransEvent{created=" +
                        createdAt +
                        ", eventId='" +
                        eventId +
                        "', eventName='" +
                        eventName +
                        "'" +
                        ", attributes=" +
                        attributes +
                        '}'
        );
    }
}
