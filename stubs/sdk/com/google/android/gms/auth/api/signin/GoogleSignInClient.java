// Stand-in for the Google Sign-In client of Play services (sign-in service, not served by any
// reachable registry): no account is signed in; signOut and revokeAccess forget nothing.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    /** The sign-in screen: no activity answers it, so no account comes back. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public void signOut() {
    }

    public void revokeAccess() {
    }
}
