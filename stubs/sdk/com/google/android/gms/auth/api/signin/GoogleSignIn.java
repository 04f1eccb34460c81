// Stand-in for Play services' GoogleSignIn (sign-in service, not served by any reachable registry):
// nobody is signed in unless a test's own call sets an account; the app reads that account when
// its sign-in screen's result comes back.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public final class GoogleSignIn {
    private static GoogleSignInAccount signedIn;

    private GoogleSignIn() {
    }

    /** Used only by tests: signs this Google account in (null: nobody). */
    public static void setSignedInAccount(GoogleSignInAccount account) {
        signedIn = account;
    }

    /**
     * The activity and options are ignored here, unlike Play services.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }
}
