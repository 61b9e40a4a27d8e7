/*
 * Runs the splash screen: it sets up Mobile Ads, tints the progress bar green, has the AdInitiate
 * application object init ads and load an interstitial, then posts AdInterstitialRunnable to run
 * after splashDelay. The companion getters let code outside the class read the private progress
 * bar and AdInitiate fields, which are only set once onCreate has run. onDestroy clears the
 * handler so the delayed runnable cannot fire after the activity is gone.
 */
package com.qualevel.sundargutkaaudio

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.MobileAds

class MainActivity : AppCompatActivity() {
    private var progressBar: ProgressBar? = null
    private var adInitiate: AdInitiate? = null
    private var handler: Handler? = null
    private var splashRunnable: Runnable? = null
    //color filter of the progress bar drawables
    private var progressColor = Color.GREEN
    //delay in milliseconds before the splash runnable is run
    private val splashDelay = 4000

    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.setTitle("Closing App")
        builder.setMessage("Are you sure you want to close this application?")
        builder.setPositiveButton("Yes", MainExitListener(this))
        builder.setNegativeButton("No", null)
        builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The app id passed here is read from the admob_key string resource.
        MobileAds.initialize(this, resources.getString(R.string.admob_key))
        window.setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN)
        progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
        // Both drawables are tinted with SRC_IN, so the bar is green in either indeterminate or
        // determinate mode.
        progressBar!!.indeterminateDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
        progressBar!!.progressDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
        // The cast throws ClassCastException if the app's Application class is not AdInitiate.
        adInitiate = application as AdInitiate
        //initilize the ads
        adInitiate!!.initAds()
        //load the interstitial
        adInitiate!!.loadInterstitial()
        //run the splash runnable after the delay
        handler = Handler()
        splashRunnable = AdInterstitialRunnable(this)
        // 4000 ms is converted to Long; adInitiate is assigned above, so the runnable can reach it
        // via getAdmobApp when it runs.
        handler!!.postDelayed(splashRunnable!!, splashDelay.toLong())
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler, including the
        // splash runnable.
        handler?.removeCallbacksAndMessages(null)
    }

    companion object {
        @JvmStatic
        fun getProgressBar(activity: MainActivity): ProgressBar? {
            return activity.progressBar
        }

        @JvmStatic
        fun getAdmobApp(activity: MainActivity): AdInitiate? {
            return activity.adInitiate
        }
    }
}
