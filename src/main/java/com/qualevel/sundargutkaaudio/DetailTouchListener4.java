/*
 * Touch handler that passes the touched view to DetailActivity.seekFromTouch on every event,
 * whatever its action, and returns false so the view still handles the event itself.
 */
package com.qualevel.sundargutkaaudio;

import android.view.MotionEvent;
import android.view.View;

final class DetailTouchListener4 implements View.OnTouchListener {
    final DetailActivity detailActivity;
    DetailTouchListener4(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        DetailActivity.seekFromTouch(this.detailActivity, view);
        return false;
    }
}
