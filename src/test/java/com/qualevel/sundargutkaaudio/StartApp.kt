package com.qualevel.sundargutkaaudio

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app as a launcher would, with Robolectric as its host, and prints the screen it ends
 * on. Not part of the test run: `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val list = open(shadowOf(activity).nextStartedActivity) as List
        println("Screen: ${list.javaClass.simpleName}, action bar: ${list.supportActionBar!!.title}")
        val listView = list.listView
        for (row in 0 until listView.adapter.count) {
            val view = listView.adapter.getView(row, null, listView)
            println("  ${view.findViewById<TextView>(R.id.txt)!!.text} | ${view.findViewById<TextView>(R.id.txt2)!!.text}")
        }
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
