package com.unity3d.player.sdk;

import org.json.JSONObject;

public class JsonParser {
    /** The value under key, or "" when json is null (the body was no JSON) or has no such key. */
    public static String getString(JSONObject json, String key) {
        // Never returns null, so callers can compare without a null check.
        return json == null ? "" : json.optString(key, "");
    }
}
