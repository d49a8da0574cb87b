// Stand-in for the AdColony SDK, which no registry here serves. No request is ever filled.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {
    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        return true;
    }

    /**
     * Never calls the listener back, unlike AdColony, which reports fills through it.
     */
    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        return false;
    }
}
