/*
 * Robolectric tests of the list screen, reached through the splash: the white title, the ten rows
 * in order, the intent that a tapped row starts, and the confirm dialog on back.
 */
package com.qualevel.sundargutkaaudio

import android.content.DialogInterface
import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ListTest {
    @Test
    fun listShowsTheWhiteTitleAndTheTenPrayersInOrder() {
        val list = Screens.list()
        val title = list.supportActionBar!!.title as Spanned
        assertEquals("Sundar Gutka Audio", title.toString())
        // single() also requires that the title carries exactly one colour span.
        assertEquals(Color.WHITE, title.getSpans(0, title.length, ForegroundColorSpan::class.java).single().foregroundColor)
        // Each row is built from the adapter with a null convertView, so no recycled view hides a
        // row's own content.
        val rows = (0 until list.listView.adapter.count).map { list.listView.adapter.getView(it, null, list.listView) }
        fun texts(id: Int) = rows.map { it.findViewById<TextView>(id)!!.text.toString() }
        assertEquals(listOf("ਜਪੁਜੀ ਸਾਹਿਬ", "ਜਾਪੁ ਸਾਹਿਬ", "ਤ੍ਵਪ੍ਰਸਾਦਿ ਸ੍ਵਯੇ", "ਚੌਪਈ ਸਾਹਿਬ", "ਅਨੰਦੁ ਸਾਹਿਬ", "ਰਹਰਾਸਿ ਸਾਹਿਬ", "ਕੀਰਤਨ ਸੋਹਿਲਾ", "ਅਰਦਾਸ", "ਸੁਖਮਨੀ ਸਾਹਿਬ", "ਆਰਤੀ"), texts(R.id.txt))
        assertEquals(listOf("Japji Sahib", "Jaap Sahib", "Tav Prasad Savaiye", "Chaupai Sahib", "Anand Sahib", "Rehras Sahib", "Kirtan Sohila", "Ardas", "Sukhmani Sahib", "Aarti"), texts(R.id.txt2))
        // createdFromResId is the resource id that the shadow drawable was loaded from, so every
        // row must show R.drawable.icon.
        rows.forEach { assertEquals(R.drawable.icon, shadowOf(it.findViewById<ImageView>(R.id.img)!!.drawable).createdFromResId) }
    }

    @Test
    fun tappingARowOpensItsDetailScreen() {
        val list = Screens.list()
        // This calls the list's item click listener as a tap on position 3 with id 3, without any
        // touch events.
        list.listView.performItemClick(null, 3, 3)
        val next = shadowOf(list).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, next.component!!.className)
        // The row's position travels as the int extra "val", and the -1 default makes a missing
        // extra fail the check.
        assertEquals(3, next.getIntExtra("val", -1))
    }

    @Test
    fun backAsksBeforeClosingTheList() {
        val list = Screens.list()
        list.onBackPressed()
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Closing App", shadowOf(dialog).title.toString())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // idle(0) runs the main-looper tasks posted by the click, such as the dialog's dismissal,
        // before the state is checked.
        Screens.idle(0)
        assertFalse(dialog.isShowing)
        assertFalse(list.isFinishing)
        list.onBackPressed()
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idle(0)
        assertTrue(list.isFinishing)
    }
}
