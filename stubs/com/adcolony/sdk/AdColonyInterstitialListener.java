// Stand-in for the AdColony SDK, which no registry here serves.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    /**
     * Only the fill callback exists; AdColony's listener has others too.
     */
    public abstract void onRequestFilled(AdColonyInterstitial ad);
}
