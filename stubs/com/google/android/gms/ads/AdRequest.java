// Stand-in for the ad service's request: no ad service is reached here (see README).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /**
         * This Builder offers only build(), while the real AdRequest.Builder also takes settings
         * such as keywords and test devices.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
