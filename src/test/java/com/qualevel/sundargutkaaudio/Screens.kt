/*
 * Test helpers that reach each screen by the app's own route: the splash from the package's launch
 * intent, the list from the intent the splash starts after 4000 ms of looper time, and a detail
 * screen from the intent that a tapped row starts. Before a detail screen opens, every raw track
 * is registered with ShadowMediaPlayer under its android.resource URI with its own length, so the
 * screen's player can prepare and report a duration.
 */
package com.qualevel.sundargutkaaudio

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** Opens the app's screens the way the app itself does, from the launcher intent on. */
object Screens {
    /** The page name of each list row, in List.kt's order. */
    val pages = listOf("japji", "jaap", "tav", "chaupai", "anand", "rehras", "kirtan", "ardas", "sukhmani", "aarti")
    /**
     * Same order as pages and the list rows, so index i gets trackMs(i).
     */
    private val tracks = listOf(R.raw.japji_sahib, R.raw.jaap_sahib, R.raw.tav, R.raw.chaupai_sahib, R.raw.anand_sahib,
        R.raw.rehras_sahib, R.raw.kirtan_sohila, R.raw.ardas, R.raw.sukhmani_sahib, R.raw.aarti)

    /** Each row's track gets its own length: row 0 is 75:05, row r > 0 is r + 1 times 61 s. */
    fun trackMs(row: Int) = if (row == 0) 4_505_000 else 61_000 * (row + 1)

    /**
     * idleFor advances the main looper's clock by ms and runs every task due by then; idle(0) runs
     * only the tasks that are already due.
     */
    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

    fun splash(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        return open<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).get()
    }

    fun list(): List {
        val splash = splash()
        // 4000 ms is when the splash hands over to the list, per SplashTest.
        idle(4000)
        return open<List>(shadowOf(splash).nextStartedActivity).get()
    }

    /** Taps the row on the list and opens the detail screen that it starts. */
    fun detail(row: Int, list: List = list()): ActivityController<DetailActivity> {
        val packageName = RuntimeEnvironment.getApplication().packageName
        tracks.forEachIndexed { i, track ->
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://$packageName/$track"), MediaInfo(trackMs(i), 0))
        }
        // The row's position is also passed as its id, as a real tap on an adapter with stable
        // positions would do.
        list.listView.performItemClick(null, row, row.toLong())
        return open(shadowOf(list).nextStartedActivity)
    }
}
