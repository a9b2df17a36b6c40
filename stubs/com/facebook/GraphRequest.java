// Stand-in for the Facebook SDK's GraphRequest: the Graph API can't be had, so a me request answers only what the stand-in sign-in knows, the account id; without a token it answers nothing.
package com.facebook;

import android.os.Bundle;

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
