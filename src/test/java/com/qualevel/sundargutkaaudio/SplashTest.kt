/*
 * Robolectric tests of the splash screen: the green progress bar, the hand-over to the list after
 * 4000 ms of looper time, through the application's interstitial when one has loaded and straight
 * away otherwise, and the confirm dialog on back. The stub InterstitialAd counts as loaded as soon
 * as loadAd is called and reports a show as closed on the next looper turn, which lets these
 * timings be checked exactly.
 */
package com.qualevel.sundargutkaaudio

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.ads.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private fun assertOpensList(splash: MainActivity) {
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(List::class.java.name, next.component!!.className)
        // The flags are compared as a whole, so the list must start with exactly new task and
        // clear task, which puts it at the root of a new task and drops the splash.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
    }

    @Test
    fun splashShowsTheLoadedInterstitialAndOpensTheListWhenItCloses() {
        val splash = Screens.splash()
        val progressBar = splash.findViewById<ProgressBar>(R.id.progressBar)!!
        // PorterDuffColorFilter equality compares both the colour and the mode.
        assertEquals(PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN), progressBar.indeterminateDrawable.colorFilter)
        val ad = (splash.application as AdInitiate).interstitialAd
        assertTrue(ad.isLoaded)
        // At 3900 ms nothing has started yet; the next 100 ms reach the 4000 ms hand-over.
        Screens.idle(3900)
        assertNull(shadowOf(splash).nextStartedActivity)
        Screens.idle(100)
        assertEquals(View.INVISIBLE, progressBar.visibility)
        // The ad has been shown, which cleared its flag, and its posted close ran within the same
        // idle, so the list is already started.
        assertFalse(ad.isLoaded)
        assertOpensList(splash)
    }

    @Test
    fun splashOpensTheListStraightWhenNoInterstitialHasLoaded() {
        val splash = Screens.splash()
        val app = splash.application as AdInitiate
        // A fresh InterstitialAd that never loaded reports isLoaded false, and its show() would
        // return without a close callback, so the list must start directly.
        app.interstitialAd = InterstitialAd(app)
        Screens.idle(4000)
        assertOpensList(splash)
    }

    @Test
    fun backAsksBeforeClosingTheSplash() {
        val splash = Screens.splash()
        splash.onBackPressed()
        // This is an androidx AlertDialog, which ShadowAlertDialog does not cover, so it is
        // fetched through ShadowDialog and its title is read from the appcompat title view.
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Closing App", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Screens.idle(0)
        assertFalse(dialog.isShowing)
        assertFalse(splash.isFinishing)
        splash.onBackPressed()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idle(0)
        assertTrue(splash.isFinishing)
    }
}
