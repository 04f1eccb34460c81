// Stand-in for Firebase Auth (sign-in service, not served by any reachable registry): nobody is
// signed in, so signing out has nothing to do.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
