/*
 * When run, hides MainActivity's progress bar, then either shows a loaded interstitial and leaves
 * opening List to AdClosedListener, or opens List at once if no ad is loaded.
 */
package com.qualevel.sundargutkaaudio;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

final class AdInterstitialRunnable implements Runnable {

    final MainActivity mainActivity;

    AdInterstitialRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        // Each lookup below is checked and throws NullPointerException on null instead of
        // continuing.
        ProgressBar progress = MainActivity.getProgressBar(this.mainActivity);
        if (progress == null) {
            throw new NullPointerException();
        } else {
            // INVISIBLE, not GONE, so the bar keeps its layout space.
            progress.setVisibility(View.INVISIBLE);
            // The application is fetched again before each use rather than kept in one local;
            // every fetch gets the same null check.
            AdInitiate admobApp = MainActivity.getAdmobApp(this.mainActivity);
            if (admobApp == null) {
                throw new NullPointerException();
            } else if (admobApp.isInterstitialLoaded()) {
                admobApp = MainActivity.getAdmobApp(this.mainActivity);
                if (admobApp == null) {
                    throw new NullPointerException();
                } else {
                    admobApp.showInterstitial();
                    admobApp = MainActivity.getAdmobApp(this.mainActivity);
                    if (admobApp == null) {
                        throw new NullPointerException();
                    } else {
                        // The listener is attached after showInterstitial is called, and it starts
                        // List when onAdClosed() fires.
                        admobApp.interstitialAd.setAdListener(new AdClosedListener(this));
                    }
                }
            } else {
                // Without a loaded ad, List opens straight away with the same flags
                // AdClosedListener uses, so both paths end in the same state.
                Intent listIntent = new Intent(this.mainActivity, List.class);
                listIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.mainActivity.startActivity(listIntent);
            }
        }
    }
}
