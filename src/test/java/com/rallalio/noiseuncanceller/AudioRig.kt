/*
 * Shared fixtures for the audio tests. resetAudio clears the MainActivity companion values and
 * reprograms the microphone before each test. The service is started by intent, and the player's
 * output is read from Speaker's volatile fields. Tests poll with waitFor because audio runs on
 * other threads. The file also fakes the system state that the service and tile read: a foreground
 * ForegroundService in ActivityManager, and input devices with chosen types and ids.
 */
package com.rallalio.noiseuncanceller

import android.Manifest
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Looper
import android.preference.PreferenceManager
import app.audio.AudioEffectController
import com.rallalio.noiseuncanceller.services.ForegroundService
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * These must match the action strings that MyTileService sends to ForegroundService.
 */
const val START = "com.example.foregroundservice.action.startforeground"
const val STOP = "com.example.foregroundservice.action.stopforeground"

/**
 * Getters, so each use reads the application of the test that is currently running.
 */
val app get() = RuntimeEnvironment.getApplication()
val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

/** MainActivity's companion values survive from test to test. */
fun resetAudio() {
    MainActivity.noiseGain = 1f
    MainActivity.noiseOn = false
    MainActivity.selectedDeviceId = 0
    MainActivity.bluetoothMic = false
    // Cleared by reflection so an equalizer from an earlier test is not reused.
    ReflectionHelpers.setStaticField(MainActivity::class.java, "equalizer", null)
    Speaker.reset(0)
}

fun grantMic() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

fun stopAudio() {
    // Blocks until the controller's stop returns, so no audio loop outlives the test.
    runBlocking { AudioEffectController.stop() }
}

/** Keeps the player's short writes, which ShadowAudioTrack does not report; the microphone repeats the samples given to [reset]. */
@Implements(AudioTrack::class)
class Speaker : ShadowAudioTrack() {
    @Implementation
    protected fun native_write_short(data: ShortArray, offset: Int, size: Int, format: Int, blocking: Boolean): Int {
        // Copied because LiveEffectEngine reuses its buffer for the next read.
        val chunk = data.copyOfRange(offset, offset + size)
        // first keeps the earliest write, which holds the filter's opening samples, while last is
        // replaced on every write.
        if (first == null) first = chunk
        last = chunk
        thread = Thread.currentThread().name
        return size
    }

    companion object {
        /**
         * Volatile because the audio thread writes these fields while the test thread polls them.
         */
        @Volatile var first: ShortArray? = null
        @Volatile var last: ShortArray? = null
        @Volatile var thread = ""

        fun reset(vararg mic: Short) {
            first = null
            last = null
            ShadowAudioRecord.setSourceProvider {
                object : ShadowAudioRecord.AudioRecordSource {
                    override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                        // The short sleep paces the read loop so that it does not spin.
                        Thread.sleep(2)
                        // The pattern restarts at mic[0] on every read, so 256 frames of a
                        // four-sample pattern line up exactly. An empty mic would throw
                        // ArithmeticException here.
                        for (i in 0 until size) data[offset + i] = mic[i % mic.size]
                        return size
                    }
                }
            }
        }
    }
}

fun waitFor(what: String, done: () -> Boolean) {
    // Gives up after ten seconds with a message naming what was awaited.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
        // Idling the main looper runs work posted to it, such as service callbacks, between
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Runs an intent the app sent to ForegroundService, as the system would. */
fun runService(intent: Intent) = Robolectric.buildService(ForegroundService::class.java, intent).create().startCommand(0, 1)

/** Makes ActivityManager report ForegroundService as running in the foreground. */
fun markRunning() = shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
    ActivityManager.RunningServiceInfo().apply {
        // MyTileService matches on this class name together with the foreground flag.
        service = ComponentName(app, ForegroundService::class.java)
        foreground = true
    }))

fun audioManager(): AudioManager = app.getSystemService(AudioManager::class.java)

/** An input device; AudioDeviceInfoBuilder leaves the id unset and makes output ports. */
fun device(type: Int, id: Int): AudioDeviceInfo = AudioDeviceInfoBuilder.newBuilder().setType(type).build().also {
    // The builder makes output ports, so the port type is rewritten to its input form and given a
    // handle carrying the requested id, which the device then reports.
    val port = ReflectionHelpers.getField<Any>(it, "mPort")
    ReflectionHelpers.setField(port, "mType", AudioDeviceInfo.convertDeviceTypeToInternalInputDevice(type))
    ReflectionHelpers.setField(port, "mHandle", ReflectionHelpers.callConstructor(
        Class.forName("android.media.AudioHandle"), ClassParameter.from(Int::class.javaPrimitiveType, id)))
}
