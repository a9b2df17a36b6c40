// Stand-in for the Facebook SDK's GraphResponse (obfuscated members as the app calls them).
package com.facebook;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject object;

    GraphResponse(JSONObject object) {
        this.object = object;
    }

    /** getJSONObject */
    public JSONObject j() {
        return object;
    }

    /** getJSONArray: a me request answers an object, never an array. */
    public JSONArray i() {
        return null;
    }
}
