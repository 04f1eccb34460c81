// Stand-in for Facebook's LoginManager (sign-in service, not served by any reachable registry):
// logging out clears the current token.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** No login ever completes here, so the callback is never called. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
    }

    /** Nobody can log in: the login screen is not shown. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
