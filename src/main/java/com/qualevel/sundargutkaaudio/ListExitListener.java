/*
 * Dialog click handler that finishes the List activity; the clicked button or item is ignored, so
 * every choice closes the activity.
 */
package com.qualevel.sundargutkaaudio;

import android.content.DialogInterface;

final class ListExitListener implements DialogInterface.OnClickListener {

    final List listActivity;

    ListExitListener(List listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.listActivity.finish();
    }
}
