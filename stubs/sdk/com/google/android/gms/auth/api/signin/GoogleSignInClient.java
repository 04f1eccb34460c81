// Stand-in for the Google Sign-In client of Play services (sign-in service, not served by any
// reachable registry): no account is signed in; signOut and revokeAccess forget nothing.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
    public void signOut() {
    }

    public void revokeAccess() {
    }
}
