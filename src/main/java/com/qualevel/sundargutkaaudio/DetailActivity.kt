package com.qualevel.sundargutkaaudio

import android.app.AlertDialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

import java.util.Random
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES

class DetailActivity : AppCompatActivity(), OnAudioFocusChangeListener {
	/**
	 * Intent extra key for the prayer index. It must match the key the launching screen uses.
	 */
	private val REQUEST_Param = "val"
	private val languageOptions = arrayOf<CharSequence>(" Gurmukhi ", " Hindi ", " English ")
	private var backPressIndex = 0
	private val handler = Handler()
	private var audioManager: AudioManager? = null
	lateinit var webView: WebView
	private var interstitialAd: InterstitialAd? = null
	var mediaPlayer: MediaPlayer? = null
	private var seekBar: SeekBar? = null
	lateinit var currentTimeView: TextView
	lateinit var durationView: TextView
	private var playButton: ImageButton? = null
	lateinit var pauseButton: ImageButton
	var playStopButton: ImageButton? = null
	lateinit var languageDialog: AlertDialog
	var selectedIndex = 0
		private set
	private var pausedByUser = false

	/** Called when the activity is first created.  */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_detail)
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
		audioManager = getSystemService(AUDIO_SERVICE) as AudioManager?
		audioManager!!.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)

		val actionBar = supportActionBar
		actionBar!!.setTitle(Html.fromHtml("<font color=\"#FFFFFF\">"
			+ getString(R.string.app_name) + "</font>"))
		// extras!! throws if the activity is started with no extras at all.
		selectedIndex = intent.extras!!.getInt(REQUEST_Param)
		webView = findViewById<View>(R.id.webview) as WebView
		// Index 0..9 picks the audio track and its Gurmukhi page. Any other value loads no page
		// and creates no player.
		when (selectedIndex) {
			0 -> {
				setupJapjiSahib()
				webView.loadUrl("file:///android_asset/g_japji.html")
			}
			1 -> {
				setupJaapSahib()
				webView.loadUrl("file:///android_asset/g_jaap.html")
			}
			2 -> {
				setupTav()
				webView.loadUrl("file:///android_asset/g_tav.html")
			}
			3 -> {
				setupChaupaiSahib()
				webView.loadUrl("file:///android_asset/g_chaupai.html")
			}
			4 -> {
				setupAnandSahib()
				webView.loadUrl("file:///android_asset/g_anand.html")
			}
			5 -> {
				setupRehrasSahib()
				webView.loadUrl("file:///android_asset/g_rehras.html")
			}
			6 -> {
				setupKirtanSohila()
				webView.loadUrl("file:///android_asset/g_kirtan.html")
			}
			7 -> {
				setupArdas()
				webView.loadUrl("file:///android_asset/g_ardas.html")
			}
			8 -> {
				setupSukhmaniSahib()
				webView.loadUrl("file:///android_asset/g_sukhmani.html")
				// Sukhmani starts one zoom step (+14 percent) larger than the other pages.
				webView.settings.textZoom = webView.settings.textZoom + 14

			}
			9 -> {
				setupAarti()
				webView.loadUrl("file:///android_asset/g_aarti.html")
			}
		}
		// These settings are applied after loadUrl() on the same settings object.
		val settings = webView.settings
		settings.javaScriptEnabled = true
		settings.defaultFontSize = 22
		loadInterstitial()
		loadBannerAd()
		showNotification()
	}

	fun setupJapjiSahib() {
		currentTimeView = findViewById<View>(R.id.currentTime) as TextView
		durationView = findViewById<View>(R.id.duration) as TextView
		playButton = findViewById<View>(R.id.ButtonPlayStop) as ImageButton
		playButton!!.setOnClickListener(DetailButtonClickListener5(this))
		mediaPlayer = MediaPlayer.create(this, R.raw.japji_sahib)
		seekBar = findViewById<View>(R.id.seek) as SeekBar
		// The seek bar's max is the track length in milliseconds, so its progress can be passed
		// straight to seekTo().
		seekBar!!.max = mediaPlayer!!.duration
		seekBar!!.setOnTouchListener(DetailTouchListener5(this))
		val time = mediaPlayer!!.duration
		// Worked example: a duration of 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown
		// as "02:05". Minutes are not wrapped at 60, so 75 minutes shows as "75:00".
		val hms = String.format("%02d:%02d", MILLISECONDS.toMinutes(time.toLong()), MILLISECONDS.toSeconds(time.toLong()) - MINUTES.toSeconds(MILLISECONDS.toMinutes(time.toLong())))
		durationView.text = hms
	}

	fun setupJaapSahib() {
		currentTimeView = findViewById<View>(R.id.currentTime) as TextView
		durationView = findViewById<View>(R.id.duration) as TextView
		playButton = findViewById<View>(R.id.ButtonPlayStop) as ImageButton
		playButton!!.setOnClickListener(DetailButtonClickListener6(this))
		mediaPlayer = MediaPlayer.create(this, R.raw.jaap_sahib)
		seekBar = findViewById<View>(R.id.seek) as SeekBar
		seekBar!!.max = mediaPlayer!!.duration
		seekBar!!.setOnTouchListener(DetailTouchListener6(this))
		val time = mediaPlayer!!.duration
		val hms = String.format("%02d:%02d", MILLISECONDS.toMinutes(time.toLong()), MILLISECONDS.toSeconds(time.toLong()) - MINUTES.toSeconds(MILLISECONDS.toMinutes(time.toLong())))
		durationView.text = hms
	}

	fun setupAnandSahib() {
		currentTimeView = findViewById<View>(R.id.currentTime) as TextView
		durationView = findViewById<View>(R.id.duration) as TextView
		playButton = findViewById<View>(R.id.ButtonPlayStop) as ImageButton
		playButton!!.setOnClickListener(DetailButtonClickListener2(this))
		mediaPlayer = MediaPlayer.create(this, R.raw.anand_sahib)
		seekBar = findViewById<View>(R.id.seek) as SeekBar
		seekBar!!.max = mediaPlayer!!.duration
		seekBar!!.setOnTouchListener(DetailTouchListener2(this))
		val time = mediaPlayer!!.duration
		val hms = String.format("%02d:%02d", MILLISECONDS.toMinutes(time.toLong()), MILLISECONDS.toSeconds(time.toLong()) - MINUTES.toSeconds(MILLISECONDS.toMinutes(time.toLong())))
		durationView.text = hms
	}

	fun setupSukhmaniSahib() {
		currentTimeView = findViewById<View>(R.id.currentTime) as TextView
		durationView = findViewById<View>(R.id.duration) as TextView
		playButton = findViewById<View>(R.id.ButtonPlayStop) as ImageButton
		playButton!!.setOnClickListener(DetailButtonClickListener9(this))
		mediaPlayer = MediaPlayer.create(this, R.raw.sukhmani_sahib)
		seekBar = findViewById<View>(R.id.seek) as SeekBar
		seekBar!!.max = mediaPlayer!!.duration
		seekBar!!.setOnTouchListener(DetailTouchListener9(this))
		val time = mediaPlayer!!.duration
		val hms = String.format("%02d:%02d", MILLISECONDS.toMinutes(time.toLong()), MILLISECONDS.toSeconds(time.toLong()) - MINUTES.toSeconds(MILLISECONDS.toMinutes(time.toLong())))
		durationView.text = hms

	}

	fun setupRehrasSahib() {
		currentTimeView = findViewById<View>(R.id.currentTime) as TextView
		durationView = findViewById<View>(R.id.duration) as TextView
		playButton = findViewById<View>(R.id.ButtonPlayStop) as ImageButton
		playButton!!.setOnClickListener(DetailButtonClickListener8(this))
		mediaPlayer = MediaPlayer.create(this, R.raw.rehras_sahib)
		seekBar = findViewById<View>(R.id.seek) as SeekBar
		seekBar!!.max = mediaPlayer!!.duration
		seekBar!!.setOnTouchListener(DetailTouchListener8(this))
		val time = mediaPlayer!!.duration
		val hms = String.format("%02d:%02d", MILLISECONDS.toMinutes(time.toLong()), MILLISECONDS.toSeconds(time.toLong()) - MINUTES.toSeconds(MILLISECONDS.toMinutes(time.toLong())))
		durationView.text = hms
	}

	fun setupChaupaiSahib() {
		currentTimeView = findViewById<View>(R.id.currentTime) as TextView
		durationView = findViewById<View>(R.id.duration) as TextView
		playButton = findViewById<View>(R.id.ButtonPlayStop) as ImageButton
		playButton!!.setOnClickListener(DetailButtonClickListener4(this))
		mediaPlayer = MediaPlayer.create(this, R.raw.chaupai_sahib)
		seekBar = findViewById<View>(R.id.seek) as SeekBar
		seekBar!!.max = mediaPlayer!!.duration
		seekBar!!.setOnTouchListener(DetailTouchListener4(this))
		val time = mediaPlayer!!.duration
		val hms = String.format("%02d:%02d", MILLISECONDS.toMinutes(time.toLong()), MILLISECONDS.toSeconds(time.toLong()) - MINUTES.toSeconds(MILLISECONDS.toMinutes(time.toLong())))
		durationView.text = hms
	}

	fun setupKirtanSohila() {
		currentTimeView = findViewById<View>(R.id.currentTime) as TextView
		durationView = findViewById<View>(R.id.duration) as TextView
		playButton = findViewById<View>(R.id.ButtonPlayStop) as ImageButton
		playButton!!.setOnClickListener(DetailButtonClickListener7(this))
		mediaPlayer = MediaPlayer.create(this, R.raw.kirtan_sohila)
		seekBar = findViewById<View>(R.id.seek) as SeekBar
		seekBar!!.max = mediaPlayer!!.duration
		seekBar!!.setOnTouchListener(DetailTouchListener7(this))
		val time = mediaPlayer!!.duration
		val hms = String.format("%02d:%02d", MILLISECONDS.toMinutes(time.toLong()), MILLISECONDS.toSeconds(time.toLong()) - MINUTES.toSeconds(MILLISECONDS.toMinutes(time.toLong())))
		durationView.text = hms
	}

	fun setupAarti() {
		currentTimeView = findViewById<View>(R.id.currentTime) as TextView
		durationView = findViewById<View>(R.id.duration) as TextView
		playButton = findViewById<View>(R.id.ButtonPlayStop) as ImageButton
		playButton!!.setOnClickListener(DetailButtonClickListener(this))
		mediaPlayer = MediaPlayer.create(this, R.raw.aarti)
		seekBar = findViewById<View>(R.id.seek) as SeekBar
		seekBar!!.max = mediaPlayer!!.duration
		seekBar!!.setOnTouchListener(DetailTouchListener(this))
		val time = mediaPlayer!!.duration
		val hms = String.format("%02d:%02d", MILLISECONDS.toMinutes(time.toLong()), MILLISECONDS.toSeconds(time.toLong()) - MINUTES.toSeconds(MILLISECONDS.toMinutes(time.toLong())))
		durationView.text = hms
	}

	fun setupArdas() {
		currentTimeView = findViewById<View>(R.id.currentTime) as TextView
		durationView = findViewById<View>(R.id.duration) as TextView
		playButton = findViewById<View>(R.id.ButtonPlayStop) as ImageButton
		playButton!!.setOnClickListener(DetailButtonClickListener3(this))
		mediaPlayer = MediaPlayer.create(this, R.raw.ardas)
		seekBar = findViewById<View>(R.id.seek) as SeekBar
		seekBar!!.max = mediaPlayer!!.duration
		seekBar!!.setOnTouchListener(DetailTouchListener3(this))
		val time = mediaPlayer!!.duration
		val hms = String.format("%02d:%02d", MILLISECONDS.toMinutes(time.toLong()), MILLISECONDS.toSeconds(time.toLong()) - MINUTES.toSeconds(MILLISECONDS.toMinutes(time.toLong())))
		durationView.text = hms
	}

	fun setupTav() {
		currentTimeView = findViewById<View>(R.id.currentTime) as TextView
		durationView = findViewById<View>(R.id.duration) as TextView
		playButton = findViewById<View>(R.id.ButtonPlayStop) as ImageButton
		playButton!!.setOnClickListener(DetailButtonClickListener10(this))
		mediaPlayer = MediaPlayer.create(this, R.raw.tav)
		seekBar = findViewById<View>(R.id.seek) as SeekBar
		seekBar!!.max = mediaPlayer!!.duration
		seekBar!!.setOnTouchListener(DetailTouchListener10(this))
		val time = mediaPlayer!!.duration
		val hms = String.format("%02d:%02d", MILLISECONDS.toMinutes(time.toLong()), MILLISECONDS.toSeconds(time.toLong()) - MINUTES.toSeconds(MILLISECONDS.toMinutes(time.toLong())))
		durationView.text = hms
	}

	public override fun onCreateOptionsMenu(menu: Menu): Boolean {
		val inflater = menuInflater
		inflater.inflate(R.menu.more_item, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		var intent: Intent
		val appPackage: String = this.packageName
		when (item.itemId) {
			R.id.lang -> {
				showLanguageDialog()
				return true
			}
			// The market: link needs a store app. If none handles it, the web URL is kept in
			// intent and opened after the when block.
			R.id.rate -> try {
				startActivity(Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + appPackage)))
				return true
			} catch (e: ActivityNotFoundException) {
				intent = Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id=" + appPackage))
			}

			R.id.moreapps -> {
				try {
					startActivity(Intent(Intent.ACTION_VIEW, Uri
						.parse("market://search?q=pub:exampledev")))
					return true
				} catch (e: ActivityNotFoundException) {
					intent = Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/developer?id=exampledev"))
				}
			}
			// Any failure while sharing is swallowed and the item still counts as handled.
			R.id.share -> {
				try {
					val i = Intent(Intent.ACTION_SEND)
					i.setType("text/plain")
					val shareBody: String = "Sundar Gutka Audio\n\n" + "https://play.google.com/store/apps/details?id=" + appPackage
					i.putExtra(Intent.EXTRA_TEXT, shareBody)
					startActivity(Intent.createChooser(i, "Choose One"))
					return true
				} catch (e: Exception) {
					return true
				}

			}
			else -> return true
		}
		// Reached only from the rate and moreapps fallbacks. Every other branch has already
		// returned.
		startActivity(intent)
		return true
	}

	/**
	 * moveTaskToBack keeps this activity alive, so audio keeps playing behind other apps.
	 */
	fun backg(v: View) {
		moveTaskToBack(true)
		Toast.makeText(this, "App running in background", Toast.LENGTH_SHORT).show()
	}

	fun pause(v: View) {
		pausedByUser = true
		pausePlayback()
	}

	/**
	 * textZoom is a percentage. From the default 100, one step gives 114.
	 */
	fun zoomin(v: View) {
		webView.settings.textZoom = webView.settings.textZoom + 14
	}

	fun zoomout(v: View) {
		webView.settings.textZoom = webView.settings.textZoom - 14
	}

	private fun loadInterstitial() {
		initInterstitialAd()
		val adRequest = AdRequest.Builder().build()
		interstitialAd!!.loadAd(adRequest)
	}

	/**
	 * Every call first issues a fresh load request. Showing happens only if an ad has already
	 * finished loading, so the first attempts after launch may show nothing.
	 */
	fun showInterstitial() {
		loadInterstitial()
		if (isInterstitialLoaded() && interstitialAd!!.isLoaded()) {
			interstitialAd!!.show()
		}
	}

	/**
	 * Seeking is ignored while paused or stopped.
	 */
	fun seekToProgress(v: View) {
		if (mediaPlayer!!.isPlaying) {
			val seekBar = v as SeekBar
			mediaPlayer!!.seekTo(seekBar.progress)
		}
	}

	/**
	 * Always returns a value in 1..8 inclusive. nextInt(8) gives 0..7 and the +1 shifts it up.
	 */
	private fun randomIndex(maxInterval: Int): Int {
		return Random().nextInt(8) + 1
	}

	/**
	 * The null check means the ad object and its listener are built only once per activity. Later
	 * calls only reload.
	 */
	private fun initInterstitialAd() {
		if (interstitialAd == null) {
			interstitialAd = InterstitialAd(this)
			interstitialAd!!.setAdUnitId(getString(R.string.admob_key_interstitial))
			interstitialAd!!.setAdListener(DetailAdListener(this))
		}
	}

	private fun isInterstitialLoaded(): Boolean {
		return if (interstitialAd != null) interstitialAd!!.isLoaded() else false
	}

	/**
	 * checkedItem −1 means no language is preselected when the dialog opens.
	 */
	fun showLanguageDialog() {
		val builder = AlertDialog.Builder(this)
		builder
			.setTitle("Select Language")
			.setSingleChoiceItems(languageOptions, -1,
				DetailPageDialogListener(this))
		languageDialog = builder.create()
		languageDialog.show()
	}

	/**
	 * cancelAll() removes every notification this app has posted, not only the one with id 0.
	 */
	fun cancelNotification() {
		val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		notificationManager.cancelAll()
	}

	/**
	 * Focus is given up, the progress updates dropped and the player stopped and released when the
	 * activity is destroyed.
	 */
	public override fun onDestroy() {
		super.onDestroy()
		audioManager!!.abandonAudioFocus(this)
		handler.removeCallbacksAndMessages(null)
		mediaPlayer!!.stop()
		mediaPlayer!!.release()
		cancelNotification()
	}

	/**
	 * Focus-loss codes are zero or negative, including transient and duck losses, so all of them
	 * pause. On a positive gain, playback resumes only if the position is past 0 ms, which keeps a
	 * track that was never started from auto-playing, and the user has not paused it.
	 */
	override fun onAudioFocusChange(focusChange: Int) {
		if (focusChange <= 0) {
			if (mediaPlayer!!.isPlaying) {
				pausePlayback()
			}
		} else {
			if (mediaPlayer!!.currentPosition >= 1 && !pausedByUser) {
				startPlayback()
			}
		}
	}

	/**
	 * randomIndex() returns 1..8. Values 1, 3 and 6 skip the ad, so about 5 back presses in 8 try
	 * to show an interstitial.
	 */
	public override fun onBackPressed() {
		val index = randomIndex(backPressIndex)
		when (index) {
			1, 3, 6 -> {
			}
			else -> showInterstitial()
		}
		super.onBackPressed()
	}

	/**
	 * Posted with id 0, so repeated calls replace the same notification instead of stacking.
	 */
	private fun showNotification() {

		val notificationBuilder = NotificationCompat.Builder(this)
		notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
		notificationBuilder.setContentTitle("Sundar Gutka Audio")
		notificationBuilder.setContentText("exampledev")
		notificationBuilder.setOngoing(true)


		val notificationIntent = Intent(this, DetailActivity::class.java)
		notificationIntent.putExtra(REQUEST_Param, selectedIndex)
		// CLEAR_TOP with SINGLE_TOP reuses an existing instance on top of the task instead of
		// stacking a new one.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
		val resultPendingIntent = PendingIntent.getActivity(this, 0,
			notificationIntent,
			PendingIntent.FLAG_UPDATE_CURRENT)

		notificationBuilder.setContentIntent(resultPendingIntent)
		val notificationManager = this.getSystemService(
			Context.NOTIFICATION_SERVICE) as NotificationManager

		notificationManager.notify(0, notificationBuilder.build())
	}

	/**
	 * The ad container starts hidden. Whether it becomes visible is left to BannerAdListener.
	 */
	private fun loadBannerAd() {
		val adView = AdView(this)
		adView.setAdSize(AdSize.SMART_BANNER)
		adView.setAdUnitId(getString(R.string.admob_key_banner))
		val layout = findViewById<View>(R.id.adver) as LinearLayout
		layout.visibility = View.GONE
		layout.addView(adView)
		val adRequest = AdRequest.Builder()
			.build()
		adView.loadAd(adRequest)
		adView.setAdListener(BannerAdListener(layout))
	}

	/**
	 * If the player is in a state where start() is not allowed, the IllegalStateException is
	 * caught and the buttons are left as they are.
	 */
	private fun startPlayback() {
		try {
			pausedByUser = false
			mediaPlayer!!.start()
			updateProgress()
			playButton = findViewById<View>(R.id.ButtonPlayStop) as ImageButton
			playButton!!.visibility = View.GONE
			pauseButton = findViewById<View>(R.id.media_pause) as ImageButton
			pauseButton.visibility = View.VISIBLE
		} catch (e: IllegalStateException) {
			mediaPlayer!!.pause()
		}

	}

	/**
	 * The time label is refreshed only while playing. DetailDelayedRunnable is posted one second
	 * later in that case. When not playing, nothing is posted and the player is paused.
	 */
	fun updateProgress() {
		seekBar!!.progress = mediaPlayer!!.currentPosition
		if (mediaPlayer!!.isPlaying) {
			val progressUpdate = DetailDelayedRunnable(this)
			handler.postDelayed(progressUpdate, 1000)
			val time = mediaPlayer!!.currentPosition
			val hms = String.format("%02d:%02d", MILLISECONDS.toMinutes(time.toLong()), MILLISECONDS.toSeconds(time.toLong()) - MINUTES.toSeconds(MILLISECONDS.toMinutes(time.toLong())))
			currentTimeView.text = hms
		} else {
			mediaPlayer!!.pause()
		}
		// The completion listener is set again on every call; setting it replaces the previous
		// one.
		val completionListener = DetailCompletionListener(this)
		mediaPlayer!!.setOnCompletionListener(completionListener)
	}


	/**
	 * Hides the pause button and shows ButtonPlayStop. This mirrors startPlayback().
	 */
	private fun pausePlayback() {
		mediaPlayer!!.pause()
		pauseButton = findViewById<View>(R.id.media_pause) as ImageButton
		pauseButton.visibility = View.GONE
		playStopButton = findViewById<View>(R.id.ButtonPlayStop) as ImageButton
		playStopButton!!.visibility = View.VISIBLE
	}

	companion object {
		@JvmStatic
		fun startPlaybackFromClick(activity: DetailActivity) {
			activity.startPlayback()
		}

		@JvmStatic
		fun seekFromTouch(activity: DetailActivity, view: View) {
			activity.seekToProgress(view)
		}

		@JvmStatic
		fun onInterstitialClosed(activity: DetailActivity) {
			activity.loadInterstitial()
		}
	}
}
