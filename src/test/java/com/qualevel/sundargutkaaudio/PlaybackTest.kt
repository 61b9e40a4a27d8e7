/*
 * Robolectric tests of playback on the detail screen for row 1, whose track Screens registers as 2
 * × 61 s = 122000 ms. JUnit makes a new test object for each test method, so every test opens a
 * fresh screen through the fields and finds its play, pause, seek and time views. Main-looper time
 * is advanced with Screens.idle, so the screen's once-a-second updates, the track's end and focus
 * changes happen at chosen points. assertPlaying checks that the player's state matches which of
 * the two buttons is shown.
 */
package com.qualevel.sundargutkaaudio

import android.content.Context
import android.media.AudioManager
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    /**
     * Built during construction, so each test starts with a prepared but unplayed player.
     */
    private val detail = Screens.detail(1).get()
    private val playButton = detail.findViewById<View>(R.id.ButtonPlayStop)!!
    private val pauseButton = detail.findViewById<View>(R.id.media_pause)!!
    private val seekBar = detail.findViewById<SeekBar>(R.id.seek)!!
    private val currentTime = detail.findViewById<TextView>(R.id.currentTime)!!

    @After
    fun resetPlayers() = ShadowMediaPlayer.resetStaticState()

    private fun assertPlaying(playing: Boolean) {
        assertEquals(playing, detail.mediaPlayer!!.isPlaying)
        // While playing, only pause is visible; while stopped, only play is visible, so exactly
        // one of the two buttons ever shows.
        assertEquals(if (playing) View.GONE else View.VISIBLE, playButton.visibility)
        assertEquals(if (playing) View.VISIBLE else View.GONE, pauseButton.visibility)
    }

    private fun touchSeekBarAt(ms: Int) {
        // The progress is set before the touch, so the screen's touch handling reads the target
        // position; setting progress by code alone is not reported as a user change.
        seekBar.progress = ms
        seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
    }

    @Test
    fun playFollowsEverySecondSeeksAndPauseStops() {
        // The bar's maximum is the track length in milliseconds, 122000 for row 1.
        assertEquals(Screens.trackMs(1), seekBar.max)
        playButton.performClick()
        assertPlaying(true)
        Screens.idle(3000)
        assertEquals("00:03", currentTime.text.toString())
        // After three seconds of looper time the shadow player is at 3000 ms, and the label and
        // bar follow it.
        assertEquals(3000, seekBar.progress)
        touchSeekBarAt(65_000)
        Screens.idle(1000)
        // The range allows for whether the next update runs before or after the full second
        // following the seek.
        assertTrue(seekBar.progress in 65_000..66_000)
        pauseButton.performClick()
        assertPlaying(false)
        // Touching the seek bar while paused is ignored.
        val position = detail.mediaPlayer!!.currentPosition
        touchSeekBarAt(10_000)
        Screens.idle(1000)
        // A paused player does not advance, so an unchanged position also shows that the touch did
        // not seek.
        assertEquals(position, detail.mediaPlayer!!.currentPosition)
    }

    @Test
    fun trackEndBringsTheScreenBackToReadyWithANewPlayerForTheSamePrayer() {
        val first = detail.mediaPlayer
        playButton.performClick()
        // Idling 1000 ms past the track's end makes sure the completion callback has run.
        Screens.idle(Screens.trackMs(1) + 1000L)
        assertNotSame(first, detail.mediaPlayer)
        assertPlaying(false)
        assertEquals("00:00", currentTime.text.toString())
        // The replacement player is prepared with the same track, so it reports the same 122000
        // ms.
        assertEquals(Screens.trackMs(1), detail.mediaPlayer!!.duration)
    }

    @Test
    fun focusLossPausesAndGainResumesOnlyAStartedTrackThatTheUserDidNotPause() {
        val audioManager = detail.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val listener = shadowOf(audioManager).lastAudioFocusRequest.listener
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        // Gaining focus before the user has pressed play must not start the track.
        assertFalse(detail.mediaPlayer!!.isPlaying)
        playButton.performClick()
        Screens.idle(2000)
        // A loss that would allow ducking still pauses the track.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        assertPlaying(false)
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertPlaying(true)
        // Playback resumes from where it stopped rather than from the start.
        assertTrue(detail.mediaPlayer!!.currentPosition >= 2000)
        // A track that the user paused stays paused when focus comes back.
        pauseButton.performClick()
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertPlaying(false)
    }
}
