package com.qualevel.sundargutkaaudio

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

/**
 * The row count comes from web only. web2 and imageId must be at least as long, or getView throws
 * for the extra rows.
 */
class PrayerListAdapter(private val context: Activity, private val web: Array<String>, private val web2: Array<String>, private val imageId: Array<Int>) : ArrayAdapter<String>(context, R.layout.list_single, web) {

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val inflater = context.layoutInflater
        val rowView = inflater.inflate(R.layout.list_single, null, true)
        val txtTitle = rowView.findViewById<View>(R.id.txt) as TextView
        val txtTitle2 = rowView.findViewById<View>(R.id.txt2) as TextView
        val imageView = rowView.findViewById<View>(R.id.img) as ImageView
        txtTitle.text = web[position]
        txtTitle2.text = web2[position]
        imageView.setImageResource(imageId[position])
        return rowView
    }
}
