/*
 * Prints the list screen's class name, action-bar title and each row's two texts as the adapter
 * builds them, after Screens.list has run through the splash.
 */
package com.qualevel.sundargutkaaudio

import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as a launcher would, with Robolectric as its host, waits out the splash and
 * prints the screen it ends on. Not part of the test run: `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val list = Screens.list()
        println("Screen: ${list.javaClass.simpleName}, action bar: ${list.supportActionBar!!.title}")
        for (row in 0 until list.listView.adapter.count) {
            // A null convertView makes the adapter build each row fresh.
            val view = list.listView.adapter.getView(row, null, list.listView)
            println("  ${view.findViewById<TextView>(R.id.txt)!!.text} | ${view.findViewById<TextView>(R.id.txt2)!!.text}")
        }
    }
}
