// Stand-in for the ad service's listener: no ad service is reached here (see README).
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only onAdClosed and onAdLoaded exist in this stub; the real AdListener also has callbacks
     * such as onAdFailedToLoad.
     */
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
