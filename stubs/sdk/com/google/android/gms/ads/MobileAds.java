// Stand-in for AdMob's MobileAds (ad service, not served by any reachable registry): initialising
// contacts nobody and reports completion at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Synchronous here; the SDK calls back later.
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }
}
