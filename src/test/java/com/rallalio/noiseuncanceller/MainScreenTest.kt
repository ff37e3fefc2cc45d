/*
 * Drives MainActivity under Robolectric with the Speaker shadow installed for every test; its
 * `last` field holds the latest samples played, so sound can be checked by value. Each test opens
 * a fresh activity through open(). reset and stop set up and restore the audio state and the
 * spinner property around every test. switchOn taps the service switch and runs the start intent
 * it sent, returning a controller for the running service. Static fields on MainActivity, such as
 * noiseGain, noiseOn, selectedDeviceId and bluetoothMic, are shared by the activity and the tests.
 * The tests set them before opening and read them after interacting. The nested Effects and Eq
 * shadows record equalizer creation and band levels for the equalizer test.
 */
package com.rallalio.noiseuncanceller

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.audiofx.AudioEffect
import android.media.audiofx.Equalizer
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import app.audio.AudioEffectController
import audio_device.AudioDeviceSpinner
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.MaterialToolbar
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.time.Duration
import java.util.Optional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioEffect
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** MainActivity: its controls, the service and noise switches, gain, equalizer, microphone dialog, rating card and menu. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Speaker::class])
class MainScreenTest {
    /**
     * A getter, so each use fetches the main looper's shadow afresh.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun reset() {
        resetAudio()
        // Without it, Robolectric's AbsSpinner calls onItemSelected with a null view on every setSelection.
        System.setProperty(REAL_SPINNER, "true")
    }

    @After
    fun stop() {
        System.clearProperty(REAL_SPINNER)
        // Runs after the property is cleared, undoing reset's two steps in reverse order.
        stopAudio()
    }

    private fun open() = Robolectric.buildActivity(MainActivity::class.java).setup()
    private fun <T : View> MainActivity.v(id: Int): T = findViewById(id)
    private fun MainActivity.tap(id: Int) = v<View>(id).performClick()
    private fun MainActivity.visible(id: Int) = v<View>(id).visibility == View.VISIBLE
    private fun MainActivity.menu() = v<MaterialToolbar>(R.id.toolbar).menu
    /**
     * The titles of the currently visible toolbar items, in menu order, so a test can compare the
     * whole menu at once.
     */
    private fun MainActivity.shownItems() = menu().run { (0 until size()).map { getItem(it) }.filter { it.isVisible }.map { it.title.toString() } }

    /** Turns the service switch on and runs the intent it sends. */
    private fun switchOn(activity: MainActivity) = activity.tap(R.id.switch1).let { runService(shadowOf(app).nextStartedService) }

    @Test
    fun opensWithItsControlsBannerAndMenu() {
        var activity = open().get()
        assertTrue(activity.v<View>(R.id.switch1).isShown)
        assertFalse(activity.v<Switch>(R.id.switch_noise).isChecked)
        assertEquals(500, activity.v<SeekBar>(R.id.seekBar2).progress)
        assertFalse(activity.visible(R.id.switch2))
        // The banner container's first child is the ad view the activity places there.
        assertTrue(activity.v<ViewGroup>(R.id.adContainerView).getChildAt(0) is AdView)
        assertEquals(listOf("Choose Microphone", "Remove ads", "About", "Settings"), activity.shownItems())

        // commit writes synchronously, so the next open reads these values. is_native false
        // reveals the equalizer switch, and purchase_inapp true hides the banner and trims the
        // menu.
        prefs.edit().putBoolean("is_native", false).putBoolean("purchase_inapp", true).commit()
        // A gain of 0.5 opens as progress 250, half of the 500 that stands for gain 1.
        MainActivity.noiseGain = 0.5f
        MainActivity.noiseOn = true
        activity = open().get()
        assertEquals(250, activity.v<SeekBar>(R.id.seekBar2).progress)
        assertTrue(activity.v<Switch>(R.id.switch_noise).isChecked)
        assertTrue(activity.visible(R.id.switch2))
        assertFalse(activity.visible(R.id.adContainerView))
        assertEquals(listOf("About", "Settings"), activity.shownItems())
    }

    @Test
    fun serviceSwitchAsksForTheMicrophoneAndStartsTheServiceOnceGranted() {
        val activity = open().get()
        val switch = activity.v<Switch>(R.id.switch1)
        // The first tap only requests RECORD_AUDIO with request code 0; the switch stays off until
        // a permission result arrives.
        switch.performClick()
        assertFalse(switch.isChecked)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(0, request.requestCode)
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())

        val mic = arrayOf(Manifest.permission.RECORD_AUDIO)
        // A denial shows a toast and leaves the switch off.
        activity.onRequestPermissionsResult(0, mic, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Recording Audio Permission is required to hear background sound", ShadowToast.getTextOfLatestToast())
        assertFalse(switch.isChecked)

        // The permission is granted to the app before the callback reports it, matching what a
        // device would hold at that moment.
        grantMic()
        activity.onRequestPermissionsResult(0, mic, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Once granted, the switch turns on, the settings view appears and a START intent goes to
        // the service.
        assertTrue(switch.isChecked)
        assertTrue(activity.visible(R.id.settings))
        assertEquals(START, shadowOf(app).nextStartedService.action)
    }

    @Test
    fun serviceRunsWithTheDevicesListedUntilTheSwitchSendsTheStopAction() {
        grantMic()
        // A single built-in microphone is the only input device listed.
        shadowOf(audioManager()).setInputDevices(listOf(device(AudioDeviceInfo.TYPE_BUILTIN_MIC, 1)))
        val activity = open().get()
        val service = switchOn(activity)
        // Five seconds of main-looper time pass with the service neither stopping itself nor
        // leaving the foreground.
        looper.idleFor(Duration.ofSeconds(5))
        assertFalse(shadowOf(service.get()).isStoppedBySelf || shadowOf(service.get()).isForegroundStopped)
        // Clearing the last samples means the wait below passes only on sound played after those
        // five seconds.
        Speaker.last = null
        waitFor("the sound after 5 s") { Speaker.last != null }
        markRunning()
        // The noise switch is turned on before the service switch goes off, so the assertion shows
        // that stopping also clears noiseOn and unticks the noise switch.
        activity.tap(R.id.switch_noise)
        activity.tap(R.id.switch1)
        assertFalse(MainActivity.noiseOn || activity.v<Switch>(R.id.switch_noise).isChecked)
        val stop = shadowOf(app).nextStartedService
        assertEquals(STOP, stop.action)
        // The stop intent is delivered by hand as another start command, with start id 2, after
        // which the service leaves the foreground.
        service.withIntent(stop).startCommand(0, 2)
        assertTrue(shadowOf(service.get()).isForegroundStopped)
        // One more second of looper time, after which the settings view is hidden again.
        looper.idleFor(Duration.ofSeconds(1))
        assertFalse(activity.visible(R.id.settings))
    }

    @Test
    fun gainSeekBarAndNoiseSwitchDriveTheEngine() {
        grantMic()
        // With the samples passed to Speaker.reset, the loudest sample at the default gain is
        // 8000.
        Speaker.reset(8000, -8000)
        val activity = open().get()
        switchOn(activity)
        val loudest = { Speaker.last?.maxOrNull()?.toInt() }
        waitFor("the engine") { loudest() == 8000 }
        // Each row is progress, expected gain and expected loudest sample. 250 gives gain 0.5, and
        // 8000 × 0.5 = 4000. 1000 gives gain 10, whose 80000 clips to the 16-bit maximum of 32767.
        // 500 returns to gain 1 and 8000.
        for ((progress, gain, out) in listOf(Triple(250, 0.5f, 4000), Triple(1000, 10f, 32767), Triple(500, 1f, 8000))) {
            activity.v<SeekBar>(R.id.seekBar2).progress = progress
            assertEquals(gain, MainActivity.noiseGain, 1e-4f)
            // The output is waited for rather than asserted at once, because the new gain reaches
            // the sound asynchronously.
            waitFor("gain $gain") { loudest() == out }
        }
        activity.tap(R.id.switch_noise)
        // With the noise filter on, the loudest sample of this input falls below 1000; turning the
        // filter off restores 8000.
        waitFor("the noise filter") { loudest()!! < 1000 }
        activity.tap(R.id.switch_noise)
        waitFor("no filter") { loudest() == 8000 }
    }

    @Test
    @Config(shadows = [Effects::class, Eq::class])
    fun equalizerSwitchCutsBandZeroOnThePlayersSession() {
        // The shadow's lists are static, so they are emptied before use.
        Effects.made.clear()
        Effects.bands.clear()
        grantMic()
        // is_native false makes the equalizer switch (switch2) visible, as the first test shows.
        prefs.edit().putBoolean("is_native", false).commit()
        val activity = open().get()
        switchOn(activity)
        waitFor("the loop") { Speaker.last != null }
        // A non-zero session lets the test see which session the equalizer was created on.
        AudioEffectController.setAudioSessionId(42) // Robolectric's players all have session 0
        activity.tap(R.id.switch2)
        // single() fails if the tap created no effect or more than one.
        val (eq, session) = Effects.made.single()
        assertEquals(42, session)
        assertTrue(eq.enabled)
        // Turning the equalizer on sets band 0 to -1500, the bottom of Eq's level range. Turning
        // it off sets band 0 to -250, the middle of that range: (-1500 + 1000) / 2.
        assertEquals(listOf<Short>(-1500), Effects.bands)
        activity.tap(R.id.switch2)
        assertEquals(listOf<Short>(-1500, -250), Effects.bands)
        // After the second tap the effect has been released, so reading its enabled state throws.
        assertThrows(IllegalStateException::class.java) { eq.enabled }
    }

    @Test
    fun chooseMicrophoneStoresThePickForTheNextStart() {
        grantMic()
        shadowOf(audioManager()).setInputDevices(listOf(
            device(AudioDeviceInfo.TYPE_BUILTIN_MIC, 1), device(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, 2)))
        val activity = open().get()
        activity.tap(R.id.switch1)
        assertTrue(activity.menu().performIdentifierAction(R.id.action_mic, 0))
        // Opening the microphone dialog turns the service switch back off, so the pick applies on
        // the next start.
        assertFalse(activity.v<Switch>(R.id.switch1).isChecked)
        val dialog = ShadowDialog.getLatestDialog()
        // Idling lets the dialog's spinner fill its device list before it is read.
        looper.idle()
        val spinner = dialog.findViewById<AudioDeviceSpinner>(R.id.recording_devices_spinner)
        // Position 0 is the automatic choice, followed by one entry per input device in the order
        // they were listed.
        assertEquals(listOf("Auto select", "Built-in microphone", "Bluetooth microphone"),
            (0 until spinner.count).map { spinner.getItemAtPosition(it).toString() })
        // Position 2 is the Bluetooth SCO device with id 2, so selectedDeviceId becomes 2 and
        // bluetoothMic is set.
        spinner.setSelection(2)
        looper.idle()
        assertEquals(2, MainActivity.selectedDeviceId)
        assertTrue(MainActivity.bluetoothMic)
        dialog.findViewById<View>(R.id.ok_button).performClick()
        assertFalse(dialog.isShowing)

        switchOn(activity)
        // On the next start the service turns Bluetooth SCO on and plays sound through the chosen
        // device.
        waitFor("the Bluetooth loop") { audioManager().isBluetoothScoOn && Speaker.last != null }
        // With a Bluetooth microphone, the sound comes from a thread other than the one named
        // LiveEffectEngine.
        assertNotEquals("LiveEffectEngine", Speaker.thread)
    }

    @Test
    fun ratingCardFromTheFifthResumeLeadsToTheStoreOrToFeedback() {
        val controller = open()
        val activity = controller.get()
        // setup already resumed once, and three more resumes make four with the card still hidden;
        // the fifth resume shows it.
        repeat(3) { controller.pause().resume() }
        assertFalse(activity.visible(R.id.enjoying_card))
        controller.pause().resume()
        assertTrue(activity.visible(R.id.enjoying_card))
        // The first yes swaps the question for the rating prompt; a second yes opens the store
        // page.
        activity.tap(R.id.yes_btn)
        assertEquals(activity.getString(R.string.how_about_a_rating_on_play), activity.v<TextView>(R.id.enjoying_tv).text)
        activity.tap(R.id.yes_btn)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.noiseuncanceller",
            shadowOf(activity).nextStartedActivity.dataString)

        // The store path sets disable_rate_me, so it is cleared here. The new activity shows the
        // card at once because the earlier resumes still count.
        prefs.edit().putBoolean("disable_rate_me", false).commit()
        val feedback = open().get()
        feedback.tap(R.id.no_btn)
        assertEquals(feedback.getString(R.string.mind_giving_us_some_feedback), feedback.v<TextView>(R.id.enjoying_tv).text)
        feedback.tap(R.id.yes_btn)
        val chooser = shadowOf(feedback).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // No followed by yes leads to a chooser wrapping a mailto intent for feedback.
        assertEquals("mailto:support@mail.example", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)

        prefs.edit().putBoolean("disable_rate_me", false).commit()
        val noThanks = open()
        noThanks.get().tap(R.id.no_btn)
        noThanks.get().tap(R.id.no_btn)
        // Two noes dismiss the card, and it stays hidden after a further resume.
        assertFalse(noThanks.get().visible(R.id.enjoying_card))
        noThanks.pause().resume()
        assertFalse(noThanks.get().visible(R.id.enjoying_card))
    }

    @Test
    fun menuOpensAboutSettingsAndRemoveAds() {
        val activity = open().get()
        // Each action must be handled and start exactly one activity; the intents are collected in
        // About, Settings, Remove ads order.
        val opened = listOf(R.id.action_about, R.id.action_settings, R.id.action_remove_ads).map {
            assertTrue(activity.menu().performIdentifierAction(it, 0))
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf(AboutActivity::class.java, SettingsActivity::class.java, SupportActivity::class.java).map { it.name },
            opened.map { it.component!!.className })

        // The About screen is built from the intent the menu sent. It shows the app label and
        // version name, and its up button leads back to MainActivity.
        val about = Robolectric.buildActivity(AboutActivity::class.java, opened[0]).setup().get()
        assertEquals("Safe Headphones", about.findViewById<TextView>(R.id.about_app_name).text.toString())
        assertEquals("Version 1.0", about.findViewById<TextView>(R.id.about_version).text.toString())
        assertTrue(about.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertEquals(MainActivity::class.java.name, about.supportParentActivityIntent!!.component!!.className)
    }

    private companion object {
        /**
         * Robolectric's spinner property; reset sets it and stop clears it.
         */
        const val REAL_SPINNER = "robolectric.useRealSpinnerSelection"
    }

    /** Robolectric's AudioEffect shadow stops at SDK 29: this one records the effects made and band levels set. */
    @Implements(AudioEffect::class)
    open class Effects : ShadowAudioEffect() {
        /**
         * Stands in for the native setup. It records the AudioEffect being built, together with
         * its session, and reports SUCCESS so construction goes on.
         */
        @Implementation
        protected fun native_setup(self: Any?, type: String?, uuid: String?, priority: Int, session: Int, deviceType: Int,
                                   address: String?, id: IntArray, desc: Array<Any?>, source: Parcel?, probe: Boolean): Int {
            // self is a WeakReference to the AudioEffect being constructed.
            made += ((self as WeakReference<*>).get() as AudioEffect) to session
            return AudioEffect.SUCCESS
        }

        override fun native_setParameter(psize: Int, param: ByteArray, vsize: Int, value: ByteArray): Int {
            // Only band-level writes are recorded, as the short held in value. Every write is
            // still passed on to ShadowAudioEffect.
            if (AudioEffect.byteArrayToInt(param) == Equalizer.PARAM_BAND_LEVEL) bands += AudioEffect.byteArrayToShort(value)
            return super.native_setParameter(psize, param, vsize, value)
        }

        companion object {
            /**
             * Static, so effects made by any shadow instance are visible to the test, which clears
             * both lists first.
             */
            val made = mutableListOf<Pair<AudioEffect, Int>>()
            val bands = mutableListOf<Short>()
        }
    }

    /** An equalizer of 5 bands whose levels range from -1500 to 1000. */
    @Implements(Equalizer::class)
    class Eq : Effects() {
        /**
         * Answers default-parameter queries with 5 bands, a level range of -1500 to 1000, and no
         * presets. Any other parameter gets an empty Optional.
         */
        override fun getDefaultParameter(parameter: ByteBuffer): Optional<ByteBuffer> = Optional.ofNullable(
            when (AudioEffect.byteArrayToInt(parameter.array())) {
                Equalizer.PARAM_NUM_BANDS -> shorts(5)
                Equalizer.PARAM_LEVEL_RANGE -> shorts(-1500, 1000)
                Equalizer.PARAM_GET_NUM_OF_PRESETS -> shorts(0)
                else -> null
            })

        /**
         * Joins the bytes of each short from AudioEffect.shortToByteArray, so shorts(-1500, 1000)
         * is a four-byte buffer.
         */
        private fun shorts(vararg s: Short) = ByteBuffer.wrap(s.fold(ByteArray(0)) { bytes, v -> bytes + AudioEffect.shortToByteArray(v) })
    }
}
