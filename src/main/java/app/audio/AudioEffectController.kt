/*
 * Runs a live microphone-to-output audio path in one of two ways: through the native
 * LiveEffectEngine, or through a Kotlin loop that reads 16-bit mono PCM at 44100 Hz from an
 * AudioRecord, optionally smooths it, applies gain and writes it to an AudioTrack. start picks the
 * path from the active flag and the output device, and stores the settings in the object's fields.
 * setGain and setNoiseCancel update those same fields, which the Kotlin loop reads on every
 * sample. stop cancels the loop's job before it releases the recorder and player, then turns
 * Bluetooth SCO off.
 */
package app.audio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import androidx.core.content.ContextCompat
import com.rallalio.noiseuncanceller.LiveEffectEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AudioEffectController {
    
    /**
     * Set in start; setGain forwards the gain to the native engine only while this is true.
     */
    private var active : Boolean = false
    var audioSessionId : Int = 0
        private set
    private var outputDevice : OutputDevice = OutputDevice.SPEAKER
    private var gain : Float = 1f
    private var audioManager : AudioManager? = null
    private var noise = false

    private var recorder: AudioRecord? = null
    private var player: AudioTrack? = null

    /**
     * Both minimum sizes are computed once, when the object is first used, with the same rate,
     * channel and encoding that the AudioRecord and AudioTrack constructors below receive.
     */
    private val inputBufferSize = AudioRecord.getMinBufferSize(
        44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
    )
    private val outputBufferSize = AudioTrack.getMinBufferSize(
        44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT
    )
    /**
     * Each pass of the Kotlin loop reads, processes and writes at most these 20 samples.
     */
    private val buffer = ShortArray(20)
    private var job: Job? = null

    suspend fun start(active: Boolean, outputDevice: OutputDevice, context: Context, recordingDeviceId: Int, gain: Float, noiseSuppressionEnabled: Boolean) {
        this.active = active
        this.outputDevice = outputDevice
        this.gain = gain
        this.noise = noiseSuppressionEnabled
        audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        withContext(Dispatchers.Default) {
            // Only an active session on a non-Bluetooth device uses the native engine; Bluetooth
            // always takes the Kotlin loop, even when active is true.
            if (active && outputDevice != OutputDevice.BLUETOOTH) {
                LiveEffectEngine.create()
                // Passes 1 to setAPI when isAAudioSupported reports false, otherwise 0.
                LiveEffectEngine.setAPI(if (!LiveEffectEngine.isAAudioSupported()) 1 else 0)
                LiveEffectEngine.setPlaybackDeviceId(0)
                LiveEffectEngine.setRecordingDeviceId(recordingDeviceId)
                LiveEffectEngine.setEffectOn(true)
                LiveEffectEngine.gain(gain)
                LiveEffectEngine.noise(noiseSuppressionEnabled)
            } else {
                if (outputDevice == OutputDevice.BLUETOOTH) {
                    audioManager?.isBluetoothScoOn = true
                    audioManager?.startBluetoothSco()
                    // The launched job is a child of the withContext scope, so start does not
                    // return until this job finishes, which happens when stop cancels it.
                    job = launch {
                        startRecording(outputDevice, context)
                    }
                } else {
                    job = launch {
                        startRecording(outputDevice, context)
                    }
                }
            }
        }
    }

    private suspend fun startRecording(outputDevice: OutputDevice, context: Context) {
        withContext(Dispatchers.IO) {
            // Without RECORD_AUDIO the block returns before it creates the recorder or player, so
            // no loop runs and audioSessionId keeps its earlier value.
            if (ContextCompat.checkSelfPermission(context.applicationContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                return@withContext
            }
            recorder =
                AudioRecord(MediaRecorder.AudioSource.DEFAULT, 44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, inputBufferSize)
            // Bluetooth output plays on the voice-call stream, and every other device plays on the
            // music stream.
            player = if (outputDevice == OutputDevice.BLUETOOTH) {
                AudioTrack(AudioManager.STREAM_VOICE_CALL, 44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,outputBufferSize, AudioTrack.MODE_STREAM)
            } else {
                AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, outputBufferSize, AudioTrack.MODE_STREAM)
            }
            player?.playbackRate = 44100
            // Falls back to 0 when no player was created.
            audioSessionId = player?.audioSessionId ?: 0
            recorder?.startRecording()
            player?.play()

            // Declared outside the while loop so the filter keeps its state across successive
            // 20-sample reads.
            var previousSample: Short = 0
            // isActive turns false when stop cancels the job, but it is checked only once per
            // buffer, so the loop ends after the current read and write.
            while (isActive) {
                recorder?.read(buffer, 0, buffer.size)
                for (i in buffer.indices) {


                    if (noise) {

                        // Each output is (7 × previous output + current input) / 8, computed as an
                        // Int before shr so that 8 × 32767 cannot overflow. For example, starting
                        // from 0 with inputs of 800 and 800, the outputs are 800 shr 3 = 100, then
                        // (700 + 800) shr 3 = 187.
                        val currentSample = buffer[i]

                        // Apply a simple low-pass filter (exponential moving average)
                        // Adjust the smoothing factor to control the strength of the filter


                        val smoothedSample = ((7 * previousSample + currentSample) shr 3).toShort()
                        previousSample = smoothedSample
                        buffer[i] = smoothedSample
                    }

                    // A Short times a Float gives a Float, which toInt truncates toward zero and
                    // which is then clamped to the 16-bit range; for example, 20000 × 2 = 40000
                    // becomes 32767.
                    val amplifiedSample = (buffer[i] * gain).toInt()
                    buffer[i] = amplifiedSample.coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
                }
                player?.write(buffer, 0, buffer.size)
            }
        }
    }

    /**
     * Tears down both paths whichever one start used, so the native engine calls and the SCO
     * shutdown run after a Kotlin-loop session too.
     */
    suspend fun stop() = withContext(Dispatchers.Default) {
        LiveEffectEngine.setEffectOn(false)
        LiveEffectEngine.delete()
        // Joining before release ensures the loop is no longer reading or writing when the
        // recorder and player are released.
        job?.cancelAndJoin()
        recorder?.release()
        player?.release()
        audioManager?.isBluetoothScoOn = false
        audioManager?.stopBluetoothSco()
    }


    /**
     * The Kotlin loop reads gain on each sample, so a new value takes effect on the next sample,
     * while the native engine is updated only if active is true.
     */
    suspend fun setGain(newGain: Float) {
        gain = newGain
        withContext(Dispatchers.Default) {
            if (active) {
                LiveEffectEngine.gain(newGain)
            }
        }
    }

    /**
     * Unlike setGain, this calls the native engine whatever the value of active, and it runs on
     * the caller's thread.
     */
    fun setNoiseCancel(enabled: Boolean) {
        noise = enabled
        LiveEffectEngine.noise(enabled)
    }

    fun setAudioSessionId(sessionId: Int) {
        audioSessionId = sessionId
    }

    /**
     * Replaces the stored job without cancelling the old one, and stop cancels only the job stored
     * here.
     */
    fun setJob(newJob: Job) {
        job = newJob
    }

    fun getAudioManager(): AudioManager? {
        return audioManager
    }

    fun getJob(): Job? {
        return job
    }
}
