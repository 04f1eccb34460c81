// Stand-in for Facebook's LoginManager (sign-in service, not served by any reachable registry):
// nobody is signed in unless a test's own call sets a user; a login then hands that user's token
// to the registered callback, else the callback hears a cancel. Logging out clears the current token.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static AccessToken user;
    private static JSONObject profile;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Used only by tests: signs a Facebook user in (null: nobody), with the profile the Graph API
     * answers for them; the app holds no token until it logs in.
     */
    public static void setSignedInUser(AccessToken token, JSONObject me) {
        user = token;
        profile = me;
        AccessToken.setCurrentAccessToken(null);
    }

    /** The profile of the signed-in user holding this token, or null. */
    public static JSONObject profileOf(AccessToken token) {
        return token != null && token == user ? profile : null;
    }

    /** The latest registered callback hears the next login. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * No login screen opens, unlike the SDK: the result is posted straight to the main thread, and
     * the permissions are ignored.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> listener = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (user == null) {
                listener.onCancel();
                return;
            }
            AccessToken.setCurrentAccessToken(user);
            listener.onSuccess(new LoginResult(user));
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
