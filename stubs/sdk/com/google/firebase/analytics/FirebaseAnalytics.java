// Stand-in for Firebase Analytics (not served by any reachable registry): the type only, as the
// app declares a field of it and sends no events.
package com.google.firebase.analytics;

public class FirebaseAnalytics {
}
