/*
 * Opens the List activity in a fresh task when an interstitial ad closes, using the MainActivity
 * held by the runnable that attached this listener.
 */
package com.qualevel.sundargutkaaudio;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Replaces the current task with the List screen when onAdClosed() fires.
 */
public final class AdClosedListener extends AdListener {
    final AdInterstitialRunnable launcher;

    AdClosedListener(AdInterstitialRunnable launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onAdClosed() {
        Intent listIntent = new Intent(launcher.mainActivity, List.class);
        // Clearing the task removes MainActivity, so Back from List does not return to it.
        listIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launcher.mainActivity.startActivity(listIntent);
    }
}
