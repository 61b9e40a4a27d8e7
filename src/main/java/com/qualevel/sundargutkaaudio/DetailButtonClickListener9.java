/*
 * Click handler that ignores which view was clicked and calls
 * DetailActivity.startPlaybackFromClick for the activity it was built with.
 */
package com.qualevel.sundargutkaaudio;

import android.view.View;

final class DetailButtonClickListener9 implements View.OnClickListener {
    final DetailActivity detailActivity;
    DetailButtonClickListener9(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity.startPlaybackFromClick(this.detailActivity);
    }
}
