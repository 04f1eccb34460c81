// Stand-in for Facebook login's AccessToken (sign-in service, not served by any reachable
// registry): there is no current token until a login of the user a test signed in (LoginManager) sets one.
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns only what was set; the SDK also restores a cached token.
     */
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }
}
