// Stand-in for the AdColony SDK, which no registry here serves. Nothing is shown.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    /**
     * Always false here; AdColony returns true when the ad shows.
     */
    public boolean show() {
        return false;
    }
}
