// Stand-in for the Facebook SDK's GraphRequest: the Graph API can't be had, so a me request answers only what the stand-in sign-in knows, the account id, and, when asked for the friends field, the comma-separated Facebook ids that the system property tok.facebook.friends names; without a token it answers nothing.
package com.facebook;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** executeAsync */
    public void i() {
        JSONObject me = null;
        if (accessToken != null) {
            try {
                me = new JSONObject().put("id", accessToken.x());
                if (parameters != null && String.valueOf(parameters.getString("fields")).contains("friends")) {
                    JSONArray friends = new JSONArray();
                    for (String id : System.getProperty("tok.facebook.friends", "").split(",")) {
                        if (!id.trim().isEmpty()) {
                            friends.put(new JSONObject().put("id", id.trim()));
                        }
                    }
                    me.put("friends", new JSONObject().put("data", friends));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        if (callback != null) {
            callback.onCompleted(me, new GraphResponse(me));
        }
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
