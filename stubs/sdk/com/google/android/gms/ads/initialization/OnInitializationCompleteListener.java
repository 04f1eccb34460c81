// Stand-in for AdMob's OnInitializationCompleteListener (ad service, not served by any reachable
// registry).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
