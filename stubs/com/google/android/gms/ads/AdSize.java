// Stand-in for the ad service's banner sizes: no ad service is reached here (see README).
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Only SMART_BANNER exists here, with no width or height, unlike the real AdSize.
     */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
