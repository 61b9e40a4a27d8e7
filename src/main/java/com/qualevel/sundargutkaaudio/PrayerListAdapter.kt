package com.qualevel.sundargutkaaudio

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

/**
 * The row count comes from punjabiTitles only. englishTitles and imageIds must be at least as
 * long, or getView throws for the extra rows.
 */
class PrayerListAdapter(private val context: Activity, private val punjabiTitles: Array<String>, private val englishTitles: Array<String>, private val imageIds: Array<Int>) : ArrayAdapter<String>(context, R.layout.list_single, punjabiTitles) {

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val inflater = context.layoutInflater
        val rowView = inflater.inflate(R.layout.list_single, null, true)
        val punjabiTitleView = rowView.findViewById<View>(R.id.txt) as TextView
        val englishTitleView = rowView.findViewById<View>(R.id.txt2) as TextView
        val imageView = rowView.findViewById<View>(R.id.img) as ImageView
        punjabiTitleView.text = punjabiTitles[position]
        englishTitleView.text = englishTitles[position]
        imageView.setImageResource(imageIds[position])
        return rowView
    }
}
