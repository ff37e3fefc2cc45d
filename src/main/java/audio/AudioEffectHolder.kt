package audio

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.rallalio.noiseuncanceller.MainActivity

/**
 * What ForegroundService starts the audio effect with: the engine choice from the settings and
 * the gain, noise switch and microphone chosen on the main screen.
 */
class AudioEffectHolder private constructor(private val preferences: SharedPreferences) {

    /** The "is_native" setting, on when unset. */
    fun isEnabled(): Boolean = preferences.getBoolean("is_native", true)

    fun getGainLevel(): Float = MainActivity.noiseGain

    fun isNoiseEnabled(): Boolean = MainActivity.noiseOn

    /** 3 when the chosen microphone is the Bluetooth one, else 1 (the built-in microphone). */
    fun getMode(): Int = if (MainActivity.bluetoothMic) 3 else 1

    fun getDeviceId(): Int = MainActivity.selectedDeviceId

    /** Stores the effect's state; 0 is stopped. */
    fun setState(state: Int) {
        preferences.edit().putInt("audio_effect_state", state).apply()
    }

    companion object {
        @JvmStatic
        fun get(context: Context): AudioEffectHolder =
            AudioEffectHolder(PreferenceManager.getDefaultSharedPreferences(context.applicationContext))
    }
}
