// Stand-in for AdMob's InitializationStatus (ad service, not served by any reachable registry).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
