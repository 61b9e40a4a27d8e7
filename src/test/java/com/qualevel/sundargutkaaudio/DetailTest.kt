/*
 * Robolectric tests of the detail screen, each opened through Screens so it is reached by the same
 * splash, list tap and intent that the app uses. Small helpers read the WebView's last requested
 * URL, read the private interstitialAd field by reflection, and click the one view whose text
 * matches a word. Each test then drives the screen through clicks, menu items or lifecycle calls
 * and checks the page URL, text zoom, started intents, notifications, audio focus and player
 * state. ShadowMediaPlayer's static state, which holds the track lengths that Screens.detail
 * registers, is reset after every test.
 */
package com.qualevel.sundargutkaaudio

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.InterstitialAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the notification manager's shadow is fetched again on every read rather than
     * once when the test object is built.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @After
    fun resetPlayers() = ShadowMediaPlayer.resetStaticState()

    /**
     * lastLoadedUrl holds the URL of the latest loadUrl call, so it shows which page the screen
     * asked for, not what was rendered.
     */
    private fun page(activity: DetailActivity) = shadowOf(activity.webView).lastLoadedUrl

    /**
     * The field is private, so it is read by reflection; renaming it in DetailActivity makes this
     * helper throw NoSuchFieldException.
     */
    private fun interstitial(activity: DetailActivity) = DetailActivity::class.java.getDeclaredField("interstitialAd")
        .apply { isAccessible = true }.get(activity) as InterstitialAd

    private fun press(activity: DetailActivity, word: String) {
        val found = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the word, ignoring case, so
        // single() fails if no view or more than one view matches.
        activity.window.decorView.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
    }

    @Test
    fun eachRowOpensItsPageTrackBannerNotificationAndInterstitial() {
        // One list screen is reused for all ten rows, and each row is tapped on it in turn.
        val list = Screens.list()
        for (row in 0..9) {
            val detail = Screens.detail(row, list).get()
            // Each screen first opens the "g" page of its prayer, which is also the first of the
            // three language choices tested further down.
            assertEquals("file:///android_asset/g_${Screens.pages[row]}.html", page(detail))
            val ms = Screens.trackMs(row)
            // For example, row 1 has 122000 ms: 122000 / 60000 = 2 minutes and 122000 / 1000 % 60
            // = 2 seconds, which gives "02:02".
            val label = String.format("%02d:%02d", ms / 60_000, ms / 1000 % 60) // row 0: "75:05", not wrapped at 60
            assertEquals(label, detail.findViewById<TextView>(R.id.duration)!!.text.toString())
            assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.adver)!!.visibility)
            // The interstitial already counts as loaded here because the stub's loadAd sets its
            // flag before it posts anything.
            assertTrue(interstitial(detail).isLoaded)
        }
        // Ten opened screens must leave exactly one notification, and its tap below leads to row
        // 9's page, so it comes from the last screen opened.
        val notification = notifications.allNotifications.single()
        // savedIntent is the Intent wrapped in the notification's PendingIntent, which is what a
        // tap would start.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DetailActivity::class.java.name, tapped.component!!.className)
        // A tap after the process was killed starts the screen afresh for the same prayer.
        assertEquals("file:///android_asset/g_aarti.html", page(Screens.open<DetailActivity>(tapped).get()))
    }

    @Test
    fun zoomButtonsStepTheTextBy14AndSukhmaniOpensOneStepLarger() {
        val detail = Screens.detail(0).get()
        press(detail, "Zoom in")
        // Text zoom starts at WebSettings' default of 100, so one step in gives 114, and two steps
        // out then give 100 - 14 = 86.
        assertEquals(114, detail.webView.settings.textZoom)
        press(detail, "Zoom out")
        press(detail, "Zoom out")
        assertEquals(86, detail.webView.settings.textZoom)
        // Row 8 is sukhmani in Screens.pages, and its screen opens one step up, at 114.
        assertEquals(114, Screens.detail(8).get().webView.settings.textZoom)
    }

    @Test
    fun backgroundButtonMovesTheTaskBackAndSaysSo() {
        val detail = Screens.detail(0).get()
        press(detail, "Background")
        assertTrue(shadowOf(detail).isTaskMovedToBack)
        assertEquals("App running in background", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun languageDialogLoadsThePickedLanguagesPageOfTheOpenPrayerAndAlwaysCloses() {
        val list = Screens.list()
        for (row in 0..9) {
            val detail = Screens.detail(row, list).get()
            listOf("g", "h", "e").forEachIndexed { choice, language ->
                shadowOf(detail).clickMenuItem(R.id.lang)
                val dialog = ShadowAlertDialog.getLatestAlertDialog()
                // The dialog must offer exactly three languages, in the order g, h, e that
                // forEachIndexed pairs with choice indexes 0, 1 and 2.
                assertEquals(3, dialog.listView.adapter.count)
                shadowOf(dialog).clickOnItem(choice)
                assertEquals("file:///android_asset/${language}_${Screens.pages[row]}.html", page(detail))
                assertFalse(dialog.isShowing)
            }
        }
        val detail = Screens.detail(2, list).get()
        shadowOf(detail).clickMenuItem(R.id.lang)
        // An index of 3 cannot be clicked in a three-row list, so the listener is called directly;
        // the screen must still load row 2's "g" page, tav, and close the dialog.
        DetailPageDialogListener(detail).onClick(detail.languageDialog, 3)
        assertEquals("file:///android_asset/g_tav.html", page(detail))
        assertFalse(detail.languageDialog.isShowing)
    }

    @Test
    fun rateMoreAppsAndShareOpenTheStoreAndAChooser() {
        val detail = Screens.detail(0).get()
        val store = "https://play.google.com/store/apps/"
        fun opened(item: Int): Intent {
            shadowOf(detail).clickMenuItem(item)
            // nextStartedActivity removes the intent it returns, so each call sees only the
            // activity started by its own click.
            return shadowOf(detail).nextStartedActivity
        }
        assertEquals("market://details?id=${app.packageName}", opened(R.id.rate).dataString)
        assertEquals("market://search?q=pub:exampledev", opened(R.id.moreapps).dataString)
        val chooser = opened(R.id.share)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the app name, a blank line, and the web store link, even though the
        // rate item itself uses a market: link.
        assertEquals("Sundar Gutka Audio\n\n${store}details?id=${app.packageName}", shared.getStringExtra(Intent.EXTRA_TEXT))

        // With no store app to answer, both fall back to the web page.
        shadowOf(app).checkActivities(true)
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException; this browser answers only https VIEW intents with the default
        // category, so the market: links fail and only the https fallback can start.
        val browser = ComponentName("org.example.browser", "Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        assertEquals("${store}details?id=${app.packageName}", opened(R.id.rate).dataString)
        assertEquals("${store}developer?id=exampledev", opened(R.id.moreapps).dataString)
    }

    @Test
    fun backLeavesTheScreenAndAClosedInterstitialLoadsTheNext() {
        val detail = Screens.detail(0).get()
        detail.onBackPressed()
        assertTrue(detail.isFinishing)
        // The stub's show() clears its loaded flag and posts onAdClosed, so the ad stays unloaded
        // until the looper runs.
        detail.showInterstitial()
        assertFalse(interstitial(detail).isLoaded)
        // idle(0) runs the posted onAdClosed, and the ad counts as loaded again only if the screen
        // calls loadAd from that callback.
        Screens.idle(0)
        assertTrue(interstitial(detail).isLoaded)
    }

    @Test
    fun closingTheScreenReleasesFocusAndThePlayerAndClearsTheNotification() {
        val controller = Screens.detail(0)
        val detail = controller.get()
        assertEquals(1, notifications.size())
        // Playback is started first, so the destroy below has a playing player and held audio
        // focus to release.
        detail.findViewById<View>(R.id.ButtonPlayStop)!!.performClick()
        controller.destroy()
        Screens.idle(1000) // no progress update reaches the released player
        // The activity itself must be the focus listener that was given up, so it is the object
        // that requested focus.
        assertSame(detail, shadowOf(app.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager).lastAbandonedAudioFocusListener)
        // END is the state ShadowMediaPlayer enters after release().
        assertEquals(State.END, shadowOf(detail.mediaPlayer).state)
        assertEquals(0, notifications.size())
    }
}
