// Stand-in for Facebook's LoginResult (sign-in service, not served by any reachable registry):
// the token of a completed login.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Holds the token only; the SDK's result also lists granted and denied permissions.
 */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
