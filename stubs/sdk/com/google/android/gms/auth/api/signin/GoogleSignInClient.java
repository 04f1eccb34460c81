// Stand-in for the Google Sign-In client of Play services (sign-in service, not served by any
// reachable registry): it hands out the sign-in screen's intent; signOut and revokeAccess forget nothing.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    /** The sign-in screen: its result leads the app to GoogleSignIn's signed-in account, if any. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /**
     * Clears nothing here, unlike Play services.
     */
    public void signOut() {
    }

    public void revokeAccess() {
    }
}
