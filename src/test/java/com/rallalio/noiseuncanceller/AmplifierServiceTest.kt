/*
 * Robolectric tests that drive ForegroundService through intents, using a scripted microphone and
 * the Speaker shadow to capture what AudioTrack is given. They cover the native engine path (gain,
 * clamping, the notification's Stop action), the controller path with the noise filter, the stop
 * exactly one second after an input-device change together with the output it picks, and the
 * quick-settings tile. Each test starts from resetAudio and ends with stopAudio, so companion
 * values and running loops do not carry over.
 */
package com.rallalio.noiseuncanceller

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.AudioDeviceInfo
import android.os.Looper
import android.service.quicksettings.Tile
import app.audio.AudioEffectController
import app.audio.OutputDevice
import com.rallalio.noiseuncanceller.services.ForegroundService
import com.rallalio.noiseuncanceller.services.MyTileService
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** ForegroundService: its two audio paths, its stops, device changes, and the quick-settings tile. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Speaker::class])
class AmplifierServiceTest {
    /**
     * A getter, so each read sees the shadow's current notifications, including cancellations
     * after a stop.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun reset() = resetAudio()

    @After
    fun stop() = stopAudio()

    private fun start() = runService(Intent(app, ForegroundService::class.java).setAction(START))

    @Test
    fun nativeEnginePlaysTheMicTimesTheGainUntilTheNotificationsStopOrTheServiceEnds() {
        // The microphone repeats these four samples. With gain 2 they become 2000 and -2000, and
        // the outer two clamp to 32767 and -32768.
        Speaker.reset(1000, -1000, 20000, -20000)
        MainActivity.noiseGain = 2f
        val service = start()
        val notification = notifications.single()
        assertEquals("Safe Headphones is enabled", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val stop = notification.actions.single()
        assertEquals("Stop", stop.title.toString())
        // One write is a 256-frame read, which is 64 repeats of the four-sample pattern.
        val scaled = List(64) { listOf<Short>(2000, -2000, 32767, -32768) }.flatten()
        waitFor("scaled samples") { Speaker.last?.toList() == scaled }
        assertEquals("LiveEffectEngine", Speaker.thread)

        // Replays the notification's Stop PendingIntent as the second start command.
        service.withIntent(shadowOf(stop.actionIntent).savedIntent).startCommand(0, 2)
        assertEquals(0, prefs.getInt("audio_effect_state", -1))
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        assertTrue(notifications.isEmpty())
        waitFor("the engine to stop") { !engineRunning() }

        val destroyed = start()
        waitFor("the engine to start again") { engineRunning() }
        destroyed.destroy()
        waitFor("the engine to stop on destroy") { !engineRunning() }
    }

    /**
     * The engine names its thread LiveEffectEngine, so the thread's presence among live threads
     * shows whether the effect is running.
     */
    private fun engineRunning() = Thread.getAllStackTraces().keys.any { it.name == "LiveEffectEngine" }

    @Test
    fun withoutNativeTheControllersLoopFiltersAndAPlainStopKeepsTheState() {
        // commit rather than apply, so the setting is written before the service reads it.
        prefs.edit().putBoolean("is_native", false).commit()
        grantMic()
        Speaker.reset(8000)
        MainActivity.noiseGain = 5f
        MainActivity.noiseOn = true
        val service = start()
        waitFor("filtered, clamped samples") { Speaker.last?.all { it == Short.MAX_VALUE } == true }
        // The expected values come from prev = (7*prev + 8000) >> 3 starting at 0. That gives
        // 1000, 1875, then 2640 (truncated from 2640.625), and gain 5 turns them into 5000, 9375,
        // 13200. As the output rises toward 40000, clamping eventually makes every sample 32767.
        assertEquals(listOf<Short>(5000, 9375, 13200), Speaker.first!!.take(3))
        assertNotEquals("LiveEffectEngine", Speaker.thread)

        // A plain STOP intent, unlike the notification's action, must leave audio_effect_state
        // unset.
        service.withIntent(Intent(app, ForegroundService::class.java).setAction(STOP)).startCommand(0, 2)
        waitFor("the loop to end") { AudioEffectController.getJob()!!.isCompleted }
        assertTrue(shadowOf(service.get()).isForegroundStopped)
        assertFalse(prefs.contains("audio_effect_state"))
    }

    @Test
    fun aDeviceChangePicksBluetoothThenWiredThenBuiltInAfterASecondAndStops() {
        val bluetooth = device(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, 2)
        val wired = device(AudioDeviceInfo.TYPE_WIRED_HEADSET, 3)
        val audio = shadowOf(audioManager())
        audio.setInputDevices(listOf(device(AudioDeviceInfo.TYPE_BUILTIN_MIC, 1), wired))
        val looper = shadowOf(Looper.getMainLooper())
        // Each round starts a new service, lets it settle for five seconds, then changes the
        // devices. The service must still be running after 999 ms and must have stopped itself and
        // left the foreground at 1000 ms.
        fun pickAfter(change: () -> Unit): OutputDevice? {
            val service = start()
            looper.idleFor(Duration.ofSeconds(5))
            assertFalse(shadowOf(service.get()).isStoppedBySelf)
            change()
            looper.idleFor(Duration.ofMillis(999))
            assertFalse(shadowOf(service.get()).isStoppedBySelf)
            looper.idleFor(Duration.ofMillis(1))
            assertTrue(shadowOf(service.get()).isStoppedBySelf && shadowOf(service.get()).isForegroundStopped)
            return service.get().getOutputDevice().also { service.destroy() }
        }
        // The priority order under test: Bluetooth beats the wired headset, and the wired headset
        // beats the built-in microphone, which maps to SPEAKER.
        assertEquals(OutputDevice.BLUETOOTH, pickAfter { audio.addInputDevice(bluetooth, true) })
        assertEquals(0, prefs.getInt("audio_effect_state", -1))
        assertEquals(OutputDevice.HEADPHONES, pickAfter { audio.removeInputDevice(bluetooth, true) })
        assertEquals(OutputDevice.SPEAKER, pickAfter { audio.removeInputDevice(wired, true) })
    }

    @Test
    fun tileShowsTheServiceAndATapStartsOrStopsIt() {
        val tile = Robolectric.buildService(MyTileService::class.java).create().get()
        // First pass: nothing is running, so the tile is inactive and a tap sends START.
        // markRunning then makes the second pass see an active tile, whose tap sends STOP.
        for ((state, action) in listOf(Tile.STATE_INACTIVE to START, Tile.STATE_ACTIVE to STOP)) {
            tile.onStartListening()
            assertEquals(state, tile.qsTile.state)
            tile.onClick()
            assertEquals(action, shadowOf(app).nextStartedService.action)
            markRunning()
        }
    }
}
