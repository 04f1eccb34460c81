// Stand-in for Facebook's GraphRequest (sign-in service, not served by any reachable registry):
// no request leaves the device; executeAsync answers the callback on the main thread with an
// empty response, and the profile request with the signed-in user's profile (see LoginManager).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(org.json.JSONObject object, GraphResponse response);
    }

    private final Callback callback;

    /** The profile request: the answer holds the profile of the user signed in with this token, else none. */
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        org.json.JSONObject me = com.facebook.login.LoginManager.profileOf(accessToken);
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, response -> callback.onCompleted(me, response));
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        // Token, path, parameters and method are ignored; the SDK sends them.
        this.callback = callback;
    }

    public void executeAsync() {
        if (callback != null) {
            // No request is sent; an empty response always comes back.
            new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(new GraphResponse()));
        }
    }
}
