package com.qualevel.sundargutkaaudio

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageButton

/**
 * Returns the detail screen to its ready-to-play state when a prayer's audio finishes.
 */
internal class DetailCompletionListener(private val activity:DetailActivity): MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        //re-binding the pause button
        // The activity's button fields are looked up again before use, so they point at the
        // current views.
        activity.pauseButton = activity.findViewById<View>(R.id.media_pause) as ImageButton;
        //hiding it
        activity.pauseButton.visibility= View.GONE;

        //re-binding the play button
        activity.playStopButton = activity.findViewById<View>(R.id.ButtonPlayStop) as ImageButton;
        //making it visible
        activity.playStopButton!!.visibility= View.VISIBLE;
        //setting the current time to zero
        activity.currentTimeView.setText("00:00");
        //stop playing audio
        activity.mediaPlayer!!.reset();

        //re-initialising the audio of the selected prayer
        if(activity.selectedIndex == 0) {
            activity.setupJapjiSahib()
        }else if(activity.selectedIndex == 1) {
            activity.setupJaapSahib()
        } else if(activity.selectedIndex== 2){
            activity.setupTav()
        } else if(activity.selectedIndex== 3){
            activity.setupChaupaiSahib()
        } else if(activity.selectedIndex== 4){
            activity.setupAnandSahib()
        } else if(activity.selectedIndex== 5){
            activity.setupRehrasSahib()
        }else if(activity.selectedIndex== 6) {
            activity.setupKirtanSohila()
        }else if(activity.selectedIndex== 7) {
            activity.setupArdas()
        }else if(activity.selectedIndex== 8) {
            activity.setupSukhmaniSahib()
        }else if(activity.selectedIndex== 9) {
            activity.setupAarti()
        }


    }
}
