/*
 * Dialog click handler that finishes MainActivity; the clicked button or item is ignored, so every
 * choice closes it.
 */
package com.qualevel.sundargutkaaudio;

import android.content.DialogInterface;

final class MainExitListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    MainExitListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        mainActivity.finish();
    }
}
