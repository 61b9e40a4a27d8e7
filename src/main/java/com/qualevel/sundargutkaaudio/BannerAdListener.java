package com.qualevel.sundargutkaaudio;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Makes the banner container visible when onAdLoaded() fires; nothing here hides it again.
 */
public final class BannerAdListener extends AdListener {
    final LinearLayout layout;
    BannerAdListener(LinearLayout layout) {
        this.layout = layout;
    }
    @Override
    public void onAdLoaded() {
        layout.setVisibility(View.VISIBLE);
    }
}
