/*
 * Serializable record of one event, holding its id, a raw JSON string and a timestamp.
 * convertToMap parses the JSON through JsonUtil into a string-keyed map each time it is called.
 */
package com.meta.android.mpg.shared.data.model;

import com.meta.android.mpg.mix.utils.JsonUtil;
import com.meta.android.thirdpart.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

public class EventDataEntity implements Serializable {

    private long eventId;
    private String data;
    private long timestamp;

    public EventDataEntity(long eventId, String data, long timestamp) {
        this.eventId = eventId;
        this.data = data;
        this.timestamp = timestamp;
    }


    /**
     * Parses data on every call and keeps no cached result.
     */
    public Map<String, Object> convertToMap() {
        // The anonymous TypeToken subclass keeps the full Map<String, Object> generic type, which
        // would otherwise be lost to erasure, so the JSON is parsed as a map and not a raw object.
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        return JsonUtil.fromJson(data, type);

    }

    public String getData() {
        return data;
    }

    public long getEventId() {
        return eventId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // eventId is wrapped in quotes here even though it is a number.
        return "EventDataEntity{" +
                "eventId='" + eventId + '\'' +
                ", data='" + data + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
