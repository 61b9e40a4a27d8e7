/*
 * Runs the full-screen prayer list screen: three parallel arrays of Punjabi titles, English titles
 * and icons go to PrayerListAdapter to build the rows, taps go to ListItemClickListener, and the
 * back key asks for confirmation first.
 */
package com.qualevel.sundargutkaaudio

import android.app.AlertDialog
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

class List : AppCompatActivity() {

    lateinit var listView: ListView
    /**
     * The arrays are matched by index, and the adapter takes its row count from punjabiTitles, so
     * the other two must be at least as long; the title order matches the indices 0 to 9 that
     * DetailCompletionListener maps to setup methods.
     */
    private val punjabiTitles: Array<String> = arrayOf("ਜਪੁਜੀ ਸਾਹਿਬ", "ਜਾਪੁ ਸਾਹਿਬ", "ਤ੍ਵਪ੍ਰਸਾਦਿ ਸ੍ਵਯੇ", "ਚੌਪਈ ਸਾਹਿਬ", "ਅਨੰਦੁ ਸਾਹਿਬ", "ਰਹਰਾਸਿ ਸਾਹਿਬ", "ਕੀਰਤਨ ਸੋਹਿਲਾ", "ਅਰਦਾਸ", "ਸੁਖਮਨੀ ਸਾਹਿਬ", "ਆਰਤੀ")
    private val englishTitles: Array<String> = arrayOf("Japji Sahib", "Jaap Sahib", "Tav Prasad Savaiye", "Chaupai Sahib", "Anand Sahib", "Rehras Sahib", "Kirtan Sohila", "Ardas","Sukhmani Sahib", "Aarti")
    private val imageIds: Array<Int> = arrayOf(R.drawable.icon, R.drawable.icon, R.drawable.icon, R.drawable.icon, R.drawable.icon, R.drawable.icon, R.drawable.icon, R.drawable.icon, R.drawable.icon, R.drawable.icon)

    /**
     * The activity is not finished directly; a "Yes" tap goes to ListExitListener, while "No" has
     * a null listener, so the dialog is only dismissed.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setTitle("Closing App")
        .setMessage("Are you sure you want to close this application?")
        .setPositiveButton("Yes", ListExitListener(this))
        .setNegativeButton("No", null)
        .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        window.setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN)
        //showing title on toolbar
        val actionBar = supportActionBar
        // The font tag makes the app name show in white; the !! throws if the theme gives no
        // action bar.
        actionBar!!.setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + getString(R.string.app_name) + "</font>"))
        val adapter = PrayerListAdapter(this, punjabiTitles, englishTitles, imageIds)
        listView = findViewById<View>(R.id.list) as ListView
        listView.setAdapter(adapter)

        listView.setOnItemClickListener(ListItemClickListener(this))
    }
}
