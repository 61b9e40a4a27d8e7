/*
 * Runnable whose only job is to call updateProgress on the DetailActivity given at construction,
 * each time it is run.
 */
package com.qualevel.sundargutkaaudio;

final class DetailDelayedRunnable implements Runnable {

    final DetailActivity detailActivity;

    DetailDelayedRunnable(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public final void run() {
        this.detailActivity.updateProgress();
    }
}
