package com.obvalio.commongroup.Utils.helper;

import com.google.gson.Gson;
import com.obvalio.commongroup.Utils.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Gson and org.json helpers.
 */
public class JsonUtils {

    /**
     * Gson can be used from several threads at once, so all callers share one instance.
     */
    private static final Gson gson = new Gson();

    /**
     * @param flag kept for the callers, which always pass 1; it does not change the output
     */
    public static String toJson(Object obj, int flag) {
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Type type) {
        // Gives null for null or empty json. Malformed text throws JsonSyntaxException.
        return gson.fromJson(json, type);
    }

    public static void putJsonValue(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            // A rejected put, such as a NaN number or a null key, is logged and leaves the object
            // unchanged.
            Logger.logException(e);
        }
    }

    /**
     * @return the value as text, or null when the field is missing or the text is not JSON
     */
    public static String getJsonValue(String json, String key) {
        try {
            // Numbers and booleans come back as their text.
            return new JSONObject(json).optString(key, null);
        } catch (JSONException e) {
            return null;
        }
    }
}
