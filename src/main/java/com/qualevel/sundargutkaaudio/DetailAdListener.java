/*
 * Passes interstitial close events to DetailActivity; the other AdListener callbacks are not
 * overridden here.
 */
package com.qualevel.sundargutkaaudio;

import com.google.android.gms.ads.AdListener;

/**
 * Forwards onAdClosed() to DetailActivity.onInterstitialClosed for the owning activity.
 */
public final class DetailAdListener extends AdListener {
    /**
     * Activity handed to the static close handler, fixed at construction.
     */
    final DetailActivity detailActivity;
    DetailAdListener(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onAdClosed() {
        DetailActivity.onInterstitialClosed(this.detailActivity);
    }
}
