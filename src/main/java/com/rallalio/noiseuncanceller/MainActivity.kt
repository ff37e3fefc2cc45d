/*
 * Runs the main screen, which starts and stops ForegroundService, sets the live effect's gain and
 * noise toggle, drives an equalizer on a shared audio session and lets the user pick an input
 * device. onCreate restores the switches and the slider from companion-object fields and from a
 * running-service check before any listener is attached, so restoring them starts nothing and
 * sends nothing to the engine. Turning the service switch on needs the record permission, and
 * turning it off also switches off the equalizer and the noise toggle. A billing client checks
 * one-time and subscription purchases and updates AdManager, and changes to the purchase
 * preference keys show or hide the banner and a menu item. A launch counter kept in preferences
 * decides when the rating card appears, and its two buttons step through a rating or feedback
 * request.
 */
package com.rallalio.noiseuncanceller

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.audiofx.Equalizer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import audio_device.AudioDeviceListEntry
import audio_device.AudioDeviceSpinner

import app.audio.AudioEffectController
import app.audio.MorningAlarmScheduler

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.facebook.ads
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rallalio.noiseuncanceller.services.ForegroundService

/**
 * Registered as the listener for preference changes and billing updates. onPurchasesUpdated is
 * empty, so purchase state is read only through queryPurchases after billing setup.
 */
class MainActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener, PurchasesUpdatedListener {

    var settingsLayout: LinearLayout? = null
    var preferences: SharedPreferences? = null

    private var serviceSwitch: Switch? = null
    private var equalizerSwitch: Switch? = null
    private var noiseSwitch: Switch? = null
    private var gainSeekBar: SeekBar? = null
    private var micSpinner: AudioDeviceSpinner? = null
    private var adContainer: RelativeLayout? = null
    private var enjoyingText: TextView? = null
    private var yesButton: MaterialButton? = null
    private var noButton: MaterialButton? = null
    private var enjoyingCard: MaterialCardView? = null
    private var adFabCard: MaterialCardView? = null
    /**
     * Step of the rating card: 0 is the first question, 1 follows No (feedback is offered) and 2
     * follows Yes (a rating is offered). It is never reset while this instance lives.
     */
    private var rateStep: Int = 0
    private var billingClient: BillingClient? = null
    /**
     * Used only for POST_NOTIFICATIONS on API 33 and up. A grant calls startNoiseService again,
     * and a refusal does nothing here.
     */
    private val permissionLauncher = this.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            startNoiseService()
        }
    }

    /**
     * Converts the screen width from pixels to dp for an anchored adaptive banner. For example,
     * 1080 px at density 2.75 gives 392 dp after truncation.
     */
    private val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density

            val adWidth = (widthPixels / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * Looks for a running service whose class name matches and which is in the foreground, so a
     * matching service that is started but not in the foreground returns false. The stop paths and
     * the restore in onCreate rely on this check.
     */
    private fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className && service.foreground) {
                return true
            }
        }
        return false
    }

    private fun hasRecordPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * NEW_TASK opens the link in a task separate from this activity.
     */
    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Request code 0 is the code that onRequestPermissionsResult matches in order to turn the
     * service switch back on.
     */
    private fun requestRecordPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            0
        )
    }

    /**
     * Starts ForegroundService with the start action. On API 26 and up this must go through
     * startForegroundService. The notification permission request runs alongside and does not hold
     * back the start.
     */
    private fun startNoiseService() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The runtime notification request exists only from API 33, so older versions go
            // straight to starting the service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        val serviceIntent = Intent(this, ForegroundService::class.java)
        serviceIntent.action = "com.example.foregroundservice.action.startforeground"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }
    }

    /**
     * Creates the equalizer only when none exists, on the session from AudioEffectController at
     * priority 0, and then enables it. Any failure is sent to Crashlytics and the equalizer switch
     * is hidden.
     */
    private fun enableEqualizer() {
        try {
            if (equalizer == null) {
                equalizer = Equalizer(0, AudioEffectController.audioSessionId)
            }
            equalizer?.let {
                it.enabled = true
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            equalizerSwitch?.visibility = View.GONE
        }

    }

    /**
     * Disables the effect, moves band 0 back to the middle of its range, releases the equalizer
     * and clears the static reference, so enableEqualizer builds a new one next time.
     */
    private fun disableEqualizer() {
        try {
            equalizer?.let { eq ->
                eq.enabled = false
                // Sums the lower and upper limits and halves the result. For a range of -1500 to
                // 1500 the sum is 0, so band 0 is set to 0.
                val equalizerBandLevels =
                    (eq.bandLevelRange?.get(0)?.toInt() ?: 0) + (eq.bandLevelRange?.get(1)?.toInt() ?: 0)
                eq.setBandLevel(0, (equalizerBandLevels / 2).toShort())
                eq.release()
            }
            // Cleared even when no equalizer existed, so the field is null after every call that
            // does not throw.
            equalizer = null
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            equalizerSwitch?.visibility = View.GONE
            e.printStackTrace()
        }

    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        MorningAlarmScheduler.scheduleMorningAlarm(this)

        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        // The connection is asynchronous, and purchases are queried only when setup reports OK. A
        // failed setup leaves AdManager's flags as they were.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {

            }

        })

        // Settings' defaults are written before the listener, so only a real switch of is_native stops the service.
        androidx.preference.PreferenceManager.setDefaultValues(this, R.xml.pref, false)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        PreferenceManager.getDefaultSharedPreferences(this)
            .registerOnSharedPreferenceChangeListener(this)

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)

        adContainer = findViewById(R.id.adContainerView)
        setSupportActionBar(toolbar)

        // Without ad-free status the banner is built in code, and its size is set before loadAd
        // starts the request.
        if (!AdManager.getInstance(this).isAdFree()) {
            // Create the banner view and an ad request.
            val adView = AdView(this)
            adView.adUnitId = getString(R.string.main_ad_unit_it)
            adContainer?.addView(adView)
            val adRequest = AdRequest.Builder().build()

            // Start loading the ad in the background.
            adView.setAdSize(adSize)
            adView.loadAd(adRequest)
        } else {
            adContainer?.visibility = View.GONE
        }

        settingsLayout = findViewById(R.id.settings)
        serviceSwitch = findViewById(R.id.switch1)
        equalizerSwitch = findViewById(R.id.switch2)
        noiseSwitch = findViewById(R.id.switch_noise)
        gainSeekBar = findViewById(R.id.seekBar2)
        adFabCard = findViewById(R.id.ad_fab)

        // The range is 0 to 1000, with a piecewise mapping to noiseGain. The lower half maps
        // linearly to 0–1 and the upper half to 1–10, so the midpoint 500 is gain 1.
        gainSeekBar?.max = 1000

        // Inverts the listener's mapping: gain 0.5 gives 250, gain 1.0 gives (100 + 800) / 1.8 =
        // 500 and gain 10 gives 1000. The slider listener is not attached yet, so this sends no
        // gain to the engine.
        if (noiseGain < 1) {
            gainSeekBar?.progress = (5 * noiseGain * 100).toInt()
        } else {
            gainSeekBar?.progress = (((noiseGain * 100) + 800) / 1.8).toInt()
        }

        // Set before its listener exists, so restoring the toggle makes no call to
        // LiveEffectEngine.
        noiseSwitch?.isChecked = noiseOn

        // Settings stay hidden until the service switch is on. The running-service check below
        // shows them again.
        settingsLayout?.visibility = View.GONE

        // is_native defaults to true. In that mode the equalizer switch is hidden, and gain
        // changes go to LiveEffectEngine.
        if (preferences?.getBoolean("is_native", true) == true) {
            equalizerSwitch?.visibility = View.GONE
        }

        enjoyingText = findViewById(R.id.enjoying_tv)
        yesButton = findViewById(R.id.yes_btn)
        noButton = findViewById(R.id.no_btn)
        enjoyingCard = findViewById(R.id.enjoying_card)

        // Both cards start hidden, and onResume decides whether the rating card is shown.
        enjoyingCard?.visibility = View.GONE
        adFabCard?.visibility = View.GONE

        // Yes at step 0 moves to step 2 and returns early, so the step 2 check below does not run
        // on the same tap. Yes at step 2 marks rating done and opens the store page. Yes at step 1
        // marks rating done and opens an email chooser.
        yesButton?.setOnClickListener {

            when (rateStep) {
                0 -> {
                    enjoyingText?.text = getString(R.string.how_about_a_rating_on_play)
                    yesButton?.text = getString(R.string.ok_sure)
                    noButton?.text = getString(R.string.no_thanks)
                    rateStep = 2
                    return@setOnClickListener
                }
                1 -> {
                    // Writing disable_rate_me stops onResume from showing the card again.
                    preferences?.edit()?.putBoolean("disable_rate_me", true)?.apply()
                    // SENDTO with a mailto URI limits the chooser to apps that handle email.
                    val emailIntent =
                        Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:support@mail.example") }
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, "support@mail.example")
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: Safe Headphones")
                    startActivity(Intent.createChooser(emailIntent, "E-Mail"))
                }
            }

            if (rateStep == 2) {
                preferences?.edit()?.putBoolean("disable_rate_me", true)?.apply()

                openUrl("https://play.google.com/store/apps/details?id=com.example.noiseuncanceller")
            }
        }

        // No at step 0 moves to step 1 and offers feedback. No at step 1 or step 2 hides the card
        // and marks it done. Setting step 1 here never reaches the step 2 check below.
        noButton?.setOnClickListener {

            when (rateStep) {
                0 -> {
                    enjoyingText?.text = getString(R.string.mind_giving_us_some_feedback)
                    yesButton?.text = getString(R.string.ok_sure)
                    noButton?.text = getString(R.string.no_thanks)
                    rateStep = 1
                }
                1 -> {
                    enjoyingCard?.visibility = View.GONE
                    preferences?.edit()?.putBoolean("disable_rate_me", true)?.apply()
                }
            }

            if (rateStep == 2) {
                enjoyingCard?.visibility = View.GONE
                preferences?.edit()?.putBoolean("disable_rate_me", true)?.apply()
            }
        }

        // If the service is still running from before, the UI is restored from it. Band 0 sitting
        // at its minimum marks the equalizer as on, because the equalizer switch listener sets
        // exactly that level.
        if (isServiceRunning(this, ForegroundService::class.java)) {
            try {

                // The static equalizer may remain from an earlier instance. Otherwise a new one is
                // attached to the same session to read its levels.
                if (equalizer == null) {
                    equalizer = Equalizer(0, AudioEffectController.audioSessionId)
                }
                val current = equalizer?.getBandLevel(0)?.toInt()
                val min = equalizer?.bandLevelRange?.get(0)?.toInt()

                // The equalizer switch listener is attached later, so checking it here does not
                // call enableEqualizer or move band 0.
                if (current == min) {
                    equalizer?.enabled = true
                    equalizerSwitch?.isChecked = true
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                equalizerSwitch?.visibility = View.GONE
            }

            // This runs before the service switch listener exists, so it does not start the
            // service a second time.
            serviceSwitch?.isChecked = true
            settingsLayout?.visibility = View.VISIBLE
        }

        // For example, progress 250 gives 0.2 × 250 / 100 = 0.5, and progress 750 gives (1350 −
        // 800) / 100 = 5.5. The value is always stored in the companion object but sent to
        // LiveEffectEngine only in native mode.
        gainSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (progress < 500) {
                    noiseGain = 0.2f * (progress) / 100
                } else {
                    noiseGain = ((progress) * 1.8 - 800).toFloat() / 100
                }

                if (preferences?.getBoolean("is_native", true) == true) {
                    LiveEffectEngine.gain(noiseGain)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

        // Without the record permission the switch is turned back off and permission is requested.
        // After a grant, onRequestPermissionsResult checks the switch again, which reruns this
        // listener with the permission in place.
        serviceSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!hasRecordPermission()) {
                requestRecordPermission()
                serviceSwitch?.isChecked = false
                return@setOnCheckedChangeListener
            }
            if (serviceSwitch?.isChecked == true) {
                settingsLayout?.visibility = View.VISIBLE
                settingsLayout?.alpha = 0f
                // Alpha is set to 0 just above, so the panel fades in from transparent each time.
                settingsLayout?.animate()?.translationY(0f)?.alpha(1.0f)?.setListener(null)

                startNoiseService()
            } else {
                // The panel is hidden only when the fade ends, so it stays laid out while it
                // animates.
                settingsLayout?.animate()
                    ?.translationY(0f)
                    ?.alpha(0.0f)
                    ?.setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            settingsLayout?.visibility = View.GONE
                        }
                    })

                // Unchecking the equalizer switch runs its listener, which calls disableEqualizer
                // and resets band 0 before the service stops. An equalizer made while the switch
                // was off is released the same way.
                if (equalizer != null) {
                    equalizerSwitch?.isChecked = false
                    disableEqualizer()
                }
                // Unchecking the noise switch runs its listener, which turns the engine's noise
                // off. noiseOn is also cleared directly in case the switch was already off.
                noiseSwitch?.isChecked = false
                noiseOn = false

                // The stop request goes through the same start call but carries the stop action.
                // It is sent only when a running foreground instance is found.
                if (isServiceRunning(this, ForegroundService::class.java)) {
                    val stopIntent = Intent(this, ForegroundService::class.java)
                    stopIntent.action = "com.example.foregroundservice.action.stopforeground"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(stopIntent)
                    } else {
                        startService(stopIntent)
                    }
                }
            }
        }

        // Keeps noiseOn in step with the switch, so a recreated activity can restore it, and
        // passes the state to LiveEffectEngine.
        noiseSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (noiseSwitch?.isChecked == true) {
                noiseOn = true
                LiveEffectEngine.noise(true)
            } else {
                noiseOn = false
                LiveEffectEngine.noise(false)
            }
        }

        // Turning the switch on enables the equalizer and then drops band 0 to the lowest level in
        // its range, which onCreate later reads as the on state. If enableEqualizer failed,
        // equalizer stays null and the let block is skipped.
        equalizerSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (equalizerSwitch?.isChecked == true) {

                enableEqualizer()
                try {
                    equalizer?.let { eq ->

                        val min: Short = eq.bandLevelRange?.get(0) ?: 0
                        eq.setBandLevel(0, min)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    equalizerSwitch?.visibility = View.GONE
                }

            } else {
                disableEqualizer()
            }
        }


    }

    /**
     * The mic item is shown only in native mode on API 23 and up, which is where the device picker
     * gets configured. The remove-ads item is hidden once AdManager reports ad-free, and
     * invalidateOptionsMenu in onSharedPreferenceChanged reruns this method.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        val item = menu.findItem(R.id.action_mic)
        item.isVisible = (preferences?.getBoolean("is_native", true) ?: true) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

        val adItem = menu.findItem(R.id.action_remove_ads)
        if (AdManager.getInstance(this).isAdFree()) {
            adItem.isVisible = false
        }

        return true
    }

    /**
     * Undoes the preference registration and the billing connection made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()

        PreferenceManager.getDefaultSharedPreferences(this)
            .unregisterOnSharedPreferenceChangeListener(this)

        billingClient?.endConnection()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.action_about -> {
                startActivity(Intent(this, AboutActivity::class.java))
                true
            }
            R.id.action_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                true
            }
            R.id.action_remove_ads -> {
                startActivity(Intent(this, SupportActivity::class.java))
                true
            }
            // Turns the service switch off first, and its listener stops a running service before
            // another input device is chosen.
            R.id.action_mic -> {
                serviceSwitch?.isChecked = false

                val view: View = layoutInflater.inflate(R.layout.dialog_spinner, null)

                micSpinner = view.findViewById(R.id.recording_devices_spinner)
                val okButton = view.findViewById<Button>(R.id.ok_button)
                val alertDialog: AlertDialog = AlertDialog.Builder(this).run {
                    setView(view)
                    setTitle("Choose Microphone")
                    create()
                }

                alertDialog.show()

                // Below API 23 the dialog is still shown, but the spinner is not configured and
                // the OK button gets no listener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {

                        micSpinner?.setDirectionType(AudioManager.GET_DEVICES_INPUTS)
                        // spinnerRestored is cleared so that the first selection callback only
                        // reapplies the saved position. Later callbacks record the user's choice.
                        micSpinner?.setSelection(selectedDevicePosition)
                        spinnerRestored = false

                        micSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                                // A chosen entry updates the static device id and position. Both
                                // fall back to 0 when the item is not an AudioDeviceListEntry, and
                                // bluetoothMic is true only for an entry named exactly Bluetooth
                                // microphone.
                                if (spinnerRestored) {
                                    selectedDeviceId = (
                                            micSpinner?.selectedItem as? AudioDeviceListEntry
                                        )?.id ?: 0
                                    selectedDevicePosition = micSpinner?.selectedItemPosition ?: 0

                                    bluetoothMic = (
                                            micSpinner?.selectedItem as? AudioDeviceListEntry
                                        )?.name.orEmpty() == "Bluetooth microphone"
                                } else {
                                    // The first callback only restores the saved position.
                                    micSpinner?.setSelection(selectedDevicePosition)
                                    spinnerRestored = true
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                                // ignore
                            }
                        }

                        okButton.setOnClickListener { alertDialog.dismiss() }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only request code 0, from requestRecordPermission, is handled here. A single granted result
     * checks the service switch, and its listener then starts the service.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            0 -> {
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    serviceSwitch?.isChecked = true
                } else {
                    Toast.makeText(
                        applicationContext,
                        "Recording Audio Permission is required to hear background sound",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Each resume adds one to launch_count, not only cold launches. apply updates the in-memory
     * value at once, so the read below already sees it: with 4 stored, this resume writes 5 and
     * shows the card unless disable_rate_me is set.
     */
    override fun onResume() {
        ads.get(this)
        super.onResume()
        preferences?.edit()?.putInt("launch_count", (preferences?.getInt("launch_count", 0) ?: 0) + 1)
            ?.apply()
        if ((preferences?.getInt("launch_count", 0) ?: 0) >= 5 && preferences?.getBoolean("disable_rate_me", false) != true) {
            enjoyingCard?.visibility = View.VISIBLE
            return
        }
        enjoyingCard?.visibility = View.GONE
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        when (key) {
            "is_native" -> {
                // Unchecking runs the service switch listener. The explicit stop below also covers
                // the case where the switch was already off.
                serviceSwitch?.isChecked = false
                if (isServiceRunning(this, ForegroundService::class.java)) {
                    val stopIntent = Intent(this, ForegroundService::class.java)
                    stopIntent.action = "com.example.foregroundservice.action.stopforeground"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(stopIntent)
                    } else {
                        startService(stopIntent)
                    }
                }
            }

            "purchase_subs", "purchase_inapp" -> {
                // Rebuilds the menu so the remove-ads item follows the new state. If either key is
                // true, the banner and the ad card are hidden. If both are false, a notice is
                // shown and only the banner is shown again.
                invalidateOptionsMenu()

                if (sharedPreferences.getBoolean("purchase_inapp", false) || sharedPreferences.getBoolean("purchase_subs", false)) {
                    try {
                        adContainer?.visibility = View.GONE
                        adFabCard?.visibility = View.GONE
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(this, "Purchase expired, please purchase again", Toast.LENGTH_SHORT)
                        .show()
                    adContainer?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Runs two separate async queries, one per product type, and each updates only its own
     * AdManager flag. Any of the three product ids counts as found in either query. A found
     * purchase sets the flag, and only if it was unset it posts a restore notice to the main
     * looper so the Toast is made on the UI thread. An OK response with no match clears the flag,
     * and a response that is not OK leaves it untouched.
     */
    fun queryPurchases() {
        billingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, purchases ->
            var purchaseFound = false
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in purchases) {
                    for (purchaseId in purchase.skus) {
                        Log.d("MainActivity", "onQueryPurchasesResponse: $purchaseId")
                        when (purchaseId) {
                            "ten_dollars", "product_monthly", "product_yearly" -> {
                                purchaseFound = true
                                if (!AdManager.getInstance(this).isInappPurchased()) {
                                    AdManager.getInstance(this).setInappPurchased(true)
                                    Handler(Looper.getMainLooper()).post {
                                        Toast.makeText(this, "Welcome back! We've restored your purchases", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }
                    }
                }
                if (!purchaseFound) {
                    Log.d("PURCHASE_CHK", "onQueryPurchasesResponse: not purchased")
                    if (AdManager.getInstance(this).isInappPurchased()) {
                        AdManager.getInstance(this).setInappPurchased(false)
                    }
                }
            }
        }

        // Works the same way for subscriptions, with the subscription flag in place of the in-app
        // flag.
        billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, purchases ->
            var purchaseFound = false
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in purchases) {
                    for (purchaseId in purchase.skus) {
                        Log.d("MainActivity", "onQueryPurchasesResponse: $purchaseId")
                        when (purchaseId) {
                            "ten_dollars", "product_monthly", "product_yearly" -> {
                                purchaseFound = true
                                if (!AdManager.getInstance(this).isSubsPurchased()) {
                                    AdManager.getInstance(this).setSubsPurchased(true)
                                    Handler(Looper.getMainLooper()).post {
                                        Toast.makeText(this, "Welcome back! We've restored your purchases", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }
                    }
                }
                if (!purchaseFound) {
                    if (AdManager.getInstance(this).isSubsPurchased()) {
                        AdManager.getInstance(this).setSubsPurchased(false)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var selectedDeviceId = 0
        /**
         * Cleared each time the picker opens, so the first selection callback only restores the
         * saved position.
         */
        private var spinnerRestored: Boolean = false
        private var selectedDevicePosition: Int = 0
        @JvmField
        var bluetoothMic: Boolean = false

        /**
         * The default of 1.0 maps to slider position 500.
         */
        @JvmField
        var noiseGain: Float = 1.0f
        @JvmField
        var noiseOn: Boolean = false

        /**
         * Held statically so a recreated activity reuses the equalizer on the running session.
         * disableEqualizer sets it back to null.
         */
        private var equalizer: Equalizer? = null
    }
}
