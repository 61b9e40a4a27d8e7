/*
 * Handles a choice in DetailActivity's language dialog by loading a bundled HTML page into the
 * activity's WebView and then dismissing the dialog. The clicked row (which) picks a file-name
 * prefix and the activity's selected index picks the page: rows 0, 1 and 2 map to g_, h_ and e_
 * files, and indices 0 to 9 map to the same ten page names, in the same order, in every row. The
 * activity must supply a WebView and the dialog through its getters when a click arrives.
 */
package com.qualevel.sundargutkaaudio;

import android.content.DialogInterface;
import android.webkit.WebView;

final class DetailPageDialogListener implements DialogInterface.OnClickListener {

    final DetailActivity detailActivity;

    DetailPageDialogListener(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the position of the tapped list item; any other value, including the negative
        // constants Android passes for dialog buttons, falls to default and loads nothing.
        switch (which) {
            case 0:
                // The index is read again for each comparison; a value outside 0 to 9 matches no
                // branch, so the current page stays, though the dialog is still dismissed below.
                if (detailActivity.getSelectedIndex() == 0) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/g_japji.html");
                } else if (detailActivity.getSelectedIndex() == 1) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/g_jaap.html");
                } else if (detailActivity.getSelectedIndex() == 2) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/g_tav.html");
                } else if (detailActivity.getSelectedIndex() == 3) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/g_chaupai.html");
                } else if (detailActivity.getSelectedIndex() == 4) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/g_anand.html");
                } else if (detailActivity.getSelectedIndex() == 5) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/g_rehras.html");
                } else if (detailActivity.getSelectedIndex() == 6) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/g_kirtan.html");
                } else if (detailActivity.getSelectedIndex() == 7) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/g_ardas.html");
                } else if (detailActivity.getSelectedIndex() == 8) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/g_sukhmani.html");
                } else if (detailActivity.getSelectedIndex() == 9) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/g_aarti.html");
                }
                break;
            // Same ten pages and index order as case 0 with the h_ prefix; for example, index 8
            // loads h_sukhmani.html.
            case 1:
                if (detailActivity.getSelectedIndex() == 0) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/h_japji.html");
                } else if (detailActivity.getSelectedIndex() == 1) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/h_jaap.html");
                } else if (detailActivity.getSelectedIndex() == 2) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/h_tav.html");
                } else if (detailActivity.getSelectedIndex() == 3) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/h_chaupai.html");
                } else if (detailActivity.getSelectedIndex() == 4) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/h_anand.html");
                } else if (detailActivity.getSelectedIndex() == 5) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/h_rehras.html");
                } else if (detailActivity.getSelectedIndex() == 6) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/h_kirtan.html");
                } else if (detailActivity.getSelectedIndex() == 7) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/h_ardas.html");
                } else if (detailActivity.getSelectedIndex() == 8) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/h_sukhmani.html");
                } else if (detailActivity.getSelectedIndex() == 9) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/h_aarti.html");
                }
                break;
            // Third row uses the e_ prefix; for example, index 9 loads e_aarti.html.
            case 2:
                if (detailActivity.getSelectedIndex() == 0) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/e_japji.html");
                } else if (detailActivity.getSelectedIndex() == 1) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/e_jaap.html");
                } else if (detailActivity.getSelectedIndex() == 2) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/e_tav.html");
                } else if (detailActivity.getSelectedIndex() == 3) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/e_chaupai.html");
                } else if (detailActivity.getSelectedIndex() == 4) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/e_anand.html");
                } else if (detailActivity.getSelectedIndex() == 5) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/e_rehras.html");
                } else if (detailActivity.getSelectedIndex() == 6) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/e_kirtan.html");
                } else if (detailActivity.getSelectedIndex() == 7) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/e_ardas.html");
                } else if (detailActivity.getSelectedIndex() == 8) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/e_sukhmani.html");
                } else if (detailActivity.getSelectedIndex() == 9) {
                    detailActivity.getWebView().loadUrl("file:///android_asset/e_aarti.html");
                }
                break;
            // No page is loaded for any other value of which.
            default:
        }
        // Runs after every branch, including default and an unmatched index, so any click closes
        // the dialog the activity holds.
        detailActivity.getLanguageDialog().dismiss();
    }
}
