package com.rallalio.noiseuncanceller

import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.os.Build
import app.audio.AudioEffectController

/**
 * The live effect engine. Its native library (an Oboe engine) cannot be built here, so this does
 * its work in Kotlin on AudioRecord and AudioTrack: while the effect is on, a thread plays the
 * recording device's input on the playback device, times the gain, through the low-pass filter
 * of AudioEffectController when noise is on. Device id 0 means the default device.
 */
object LiveEffectEngine {
    private const val SAMPLE_RATE = 44100
    private const val FRAMES_PER_READ = 256

    private var created = false
    private var playbackDeviceId = 0
    private var recordingDeviceId = 0

    @Volatile
    private var gain = 1f
    @Volatile
    private var noise = false
    @Volatile
    private var running = false
    private var thread: Thread? = null

    @JvmStatic
    fun create(): Boolean {
        created = true
        return true
    }

    /** AAudio is recommended from Android 8.1. */
    @JvmStatic
    fun isAAudioSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1

    /** 0 is AAudio and 1 OpenSL ES; here both are served by AudioRecord and AudioTrack. */
    @JvmStatic
    fun setAPI(apiType: Int): Boolean = apiType == 0 || apiType == 1

    @JvmStatic
    fun setPlaybackDeviceId(deviceId: Int) {
        playbackDeviceId = deviceId
    }

    @JvmStatic
    fun setRecordingDeviceId(deviceId: Int) {
        recordingDeviceId = deviceId
    }

    /** Starts or stops the effect; false when the engine has not been created. */
    @JvmStatic
    @Synchronized
    fun setEffectOn(isEffectOn: Boolean): Boolean {
        if (!created) return false
        if (isEffectOn && !running) {
            running = true
            thread = Thread(::play, "LiveEffectEngine").apply { start() }
        } else if (!isEffectOn && running) {
            running = false
            thread?.join()
            thread = null
        }
        return true
    }

    @JvmStatic
    fun gain(gain: Float) {
        this.gain = gain
    }

    @JvmStatic
    fun noise(enabled: Boolean) {
        noise = enabled
    }

    @JvmStatic
    fun delete() {
        setEffectOn(false)
        created = false
    }

    private fun play() {
        val recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
            AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        )
        val player = AudioTrack(
            AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
            AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT),
            AudioTrack.MODE_STREAM
        )
        findDevice(AudioManager.GET_DEVICES_INPUTS, recordingDeviceId)?.let { recorder.preferredDevice = it }
        findDevice(AudioManager.GET_DEVICES_OUTPUTS, playbackDeviceId)?.let { player.preferredDevice = it }
        try {
            recorder.startRecording()
            player.play()
            val buffer = ShortArray(FRAMES_PER_READ)
            var previousSample: Short = 0
            while (running) {
                val read = recorder.read(buffer, 0, buffer.size)
                if (read < 0) break
                for (i in 0 until read) {
                    if (noise) {
                        previousSample = ((7 * previousSample + buffer[i]) shr 3).toShort()
                        buffer[i] = previousSample
                    }
                    buffer[i] = (buffer[i] * gain).toInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
                }
                player.write(buffer, 0, read)
            }
        } finally {
            recorder.release()
            player.release()
        }
    }

    private fun findDevice(direction: Int, deviceId: Int): AudioDeviceInfo? {
        if (deviceId == 0) return null
        return AudioEffectController.getAudioManager()?.getDevices(direction)?.find { it.id == deviceId }
    }
}
