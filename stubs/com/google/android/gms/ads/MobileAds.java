// Stand-in for the ad service's set-up call: no ad service is reached here (see README).
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Both arguments are ignored here, while the real initialize starts the ad SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
