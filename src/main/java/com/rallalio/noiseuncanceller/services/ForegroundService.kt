/*
 * Runs the audio effect engine as a foreground service and keeps it matched to the connected audio
 * hardware. A start intent posts the persistent notification and reads the stored settings from
 * AudioEffectHolder. It then picks an input device id and output mode from the stored mode and
 * restarts AudioEffectController. A stop intent or a device change tears the engine down through
 * stopService, which ends in onDestroy. Device callbacks are debounced through the shared job
 * field before selectOutputDevice ranks the devices, and a bound client reaches the service
 * through LocalBinder and hears of changes through one ServiceCallback.
 */
package com.rallalio.noiseuncanceller.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.service.quicksettings.TileService

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

import app.audio.AudioEffectController
import audio.AudioEffectHolder
import app.audio.OutputDevice

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rallalio.noiseuncanceller.R
import com.rallalio.noiseuncanceller.MainActivity

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForegroundService : LifecycleService() {


    companion object {
        /**
         * Notification channel id shared by createNotificationChannel and the notification
         * builder; both must use the same value for the notification to land in the created
         * channel.
         */
        private var channelId = "myChannel"
    }

    private val binder = LocalBinder()
    private var audioManager: AudioManager? = null
    /**
     * Input device id chosen by the last selectOutputDevice run, or 0 if none has run or no
     * built-in microphone was found; onStartCommand uses it in mode 2.
     */
    private var selectedDeviceId: Int = 0

    // Output mode currently selected; starts at speaker.
    private var outputDevice : OutputDevice = OutputDevice.SPEAKER
    /**
     * Pending debounced device selection; each device event cancels and replaces it, so only the
     * last event in a burst reaches selectOutputDevice.
     */
    private var job: Job? = null

    /**
     * Declared nullable for callers, though the field itself is never null.
     */
    fun getOutputDevice() : OutputDevice? {
        return outputDevice
    }

    fun setJob(job: Job?) {
        this.job = job
    }

    fun getJob(): Job? {
        return job
    }


    // AudioManager answers the registration with one onAudioDevicesAdded for the devices already
    // connected; those are no change.
    private var registrationAnswered = false

    private val deviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
            if (!registrationAnswered) { registrationAnswered = true; return }
            // Debounce: events at 0 ms and 400 ms each cancel and relaunch, so selection runs
            // once, 1000 ms after the last event.
            job?.cancel()
            setJob(
                lifecycleScope.launch {
                    delay(1000)
                    selectOutputDevice()
                }
            )
        }

        // Removals are never skipped, unlike additions, and use the same one-second debounce.
        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
            job?.cancel()
            setJob(
                lifecycleScope.launch {
                    delay(1000)
                    selectOutputDevice()
                }
            )
        }
    }

    /**
     * Ranks the current input devices Bluetooth, then wired, then built-in microphone. Example: a
     * list with a built-in mic of id 7 and a SCO device of id 12 gives BLUETOOTH and
     * selectedDeviceId 12; a list with only the mic gives SPEAKER and 7.
     */
    private fun selectOutputDevice() {
        val devices = audioManager?.getDevices(AudioManager.GET_DEVICES_INPUTS)

        // Find the highest priority device available
        val bluetoothDevice = devices?.find { isBluetoothDevice(it) }
        // find returns the first match in list order, so with two wired devices the first one
        // reported wins.
        val wiredDevice = devices?.find { isWiredHeadset(it) }

        outputDevice = when {
            bluetoothDevice != null -> {
                // Bluetooth has the highest priority
                selectedDeviceId = bluetoothDevice.id
                OutputDevice.BLUETOOTH
            }
            wiredDevice != null -> {
                // Wired headphones / Wired headsets have the second highest priority
                selectedDeviceId = wiredDevice.id
                OutputDevice.HEADPHONES
            }
            else -> {
                // Fall back to speaker mode with the built-in microphone
                val builtIn = devices?.find { it.type == AudioDeviceInfo.TYPE_BUILTIN_MIC }
                // With a null audioManager, devices is null and every find yields null, so the
                // result is SPEAKER with id 0.
                selectedDeviceId = builtIn?.id ?: 0
                OutputDevice.SPEAKER
            }
        }

        // After any change the stored state is reset to 0, the client is told the new mode and the
        // service stops itself; the engine is not restarted on the new device here.
        AudioEffectHolder.get(this).setState(0)
        callback?.onOutputChanged(outputDevice)
        stopService()
    }

    // Helper to check for Bluetooth
    private fun isBluetoothDevice(device: AudioDeviceInfo): Boolean {
        // On S and later, the BLE headset and speaker types count too. Below S, only SCO and A2DP
        // count.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val type = device.type
            type == AudioDeviceInfo.TYPE_BLE_HEADSET || type == AudioDeviceInfo.TYPE_BLE_SPEAKER || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
        } else {
            device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
        }
    }

    // Helper to check for Wired Headsets
    private fun isWiredHeadset(device: AudioDeviceInfo): Boolean {
        // On O and later, the USB headset type counts too. Below O, the other four types count.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val type = device.type
            type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_LINE_ANALOG || type == AudioDeviceInfo.TYPE_USB_HEADSET || type == AudioDeviceInfo.TYPE_USB_DEVICE
        } else {
            device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || device.type == AudioDeviceInfo.TYPE_LINE_ANALOG || device.type == AudioDeviceInfo.TYPE_USB_DEVICE
        }
    }


    /**
     * The binder hands out this service object directly, so only clients in the same process can
     * use it; super is still called so the LifecycleService lifecycle sees the bind.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return binder
    }

    /**
     * Single listener; setCallback replaces any earlier one and clearCallback drops it so the
     * service keeps no reference to a departed client.
     */
    private var callback: ServiceCallback? = null


    interface ServiceCallback {
        fun onOutputChanged(device: OutputDevice)

        fun onStopped()
    }


    inner class LocalBinder : Binder() {
        fun getService(): ForegroundService = this@ForegroundService
    }

    fun setCallback(callback: ServiceCallback) {
        this.callback = callback
    }

    /**
     * Launched on lifecycleScope, so the call returns before the controller applies the gain, and
     * nothing runs once the service is destroyed.
     */
    fun setGain(gain: Float) {
        lifecycleScope.launch {
            AudioEffectController.setGain(gain)
        }
    }

    /**
     * Same pattern as setGain, for the noise cancel switch.
     */
    fun setNoiseCancel(enabled: Boolean) {
        lifecycleScope.launch {
            AudioEffectController.setNoiseCancel(enabled)
        }
    }

    fun clearCallback() {
        callback = null
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        audioManager = applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager
        // Registered here and unregistered in onDestroy, so device events arrive only while the
        // service exists.
        audioManager?.registerAudioDeviceCallback(deviceCallback, null)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering can throw; the error is recorded instead of aborting the engine stop
        // below.
        try {
            audioManager?.unregisterAudioDeviceCallback(deviceCallback)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // lifecycleScope is already cancelled here, so the stop runs in a scope of its own.
        CoroutineScope(Dispatchers.Main).launch(CrashReportingHandler(CoroutineExceptionHandler)) {
            // This scope is never cancelled, so the stop is not tied to the service's lifetime;
            // failures go to Crashlytics through CrashReportingHandler.
            AudioEffectController.stop()
        }
    }


    /**
     * Handles two actions; any other action or a null intent does nothing. START_REDELIVER_INTENT
     * makes the system redeliver the last intent if the process is killed, which replays a start
     * and re-posts the notification.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        when (intent?.action) {
            "com.example.foregroundservice.action.startforeground" -> {
                val mainIntent = Intent(this, MainActivity::class.java)
                mainIntent.action = "com.example.equalizer.action.main"
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // Both PendingIntents use request code 0 but differ in kind, activity versus
                // service, so they don't replace each other.
                val contentPendingIntent =
                    PendingIntent.getActivity(
                        this,
                        0,
                        mainIntent,
                        PendingIntent.FLAG_IMMUTABLE,
                    )

                // Create a PendingIntent for the notification button to stop the service
                val stopIntent = Intent(this, ForegroundService::class.java).apply {
                    action = "com.example.foregroundservice.action.stopforeground"
                    putExtra("com.example.foregroundservice.action.type.stopped_via_notification_button", true)
                }
                // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's
                // extra.
                val stopPendingIntent = PendingIntent.getService(
                    this,
                    0,
                    stopIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

                // VISIBILITY_SECRET hides it on the lock screen, and FOREGROUND_SERVICE_IMMEDIATE
                // asks for it to be shown without the usual delay.
                val notification =
                    NotificationCompat.Builder(this, channelId).setSmallIcon(R.drawable.app_monochrome_icon).setShowWhen(false)
                        .setContentTitle("Safe Headphones").setContentText("Safe Headphones is enabled")
                        .setContentIntent(contentPendingIntent).setPriority(NotificationCompat.PRIORITY_LOW)
                        .setVisibility(NotificationCompat.VISIBILITY_SECRET).setOngoing(true)
                        .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE).addAction(
                            android.R.drawable.ic_delete,
                            getString(R.string.stop),
                            stopPendingIntent
                        ).build()

                // startForeground comes before any engine work, so the service is promoted as soon
                // as the start intent is handled.
                startForeground(101, notification)
                val globalEnable = AudioEffectHolder.get(this).isEnabled()
                val globalGain = AudioEffectHolder.get(this).getGainLevel()
                val globalNoise = AudioEffectHolder.get(this).isNoiseEnabled()

                // Determine the correct deviceId and mode to pass to the engine for initialization
                val mode = AudioEffectHolder.get(this).getMode()
                val savedDeviceId = AudioEffectHolder.get(this).getDeviceId()

                val currentDevices = audioManager?.getDevices(AudioManager.GET_DEVICES_INPUTS)
                // Default input is the built-in microphone, or 0 when none is listed or
                // audioManager is null.
                var deviceId = currentDevices?.find { it.type == AudioDeviceInfo.TYPE_BUILTIN_MIC }?.id ?: 0

                // Example: mode 2 with selectedDeviceId 12 starts on 12; mode 3 with saved id 42
                // starts on 42 even if 42 is gone; mode 1 keeps the built-in microphone.
                when (mode) {
                    2 -> {
                        deviceId = selectedDeviceId
                    }
                    3 -> {
                        deviceId = savedDeviceId
                    }
                    else -> { /* Other modes use the built-in microphone */
                    }
                }

                // Output device the engine is started with
                val startDevice = when (mode) {
                    1 -> OutputDevice.SPEAKER
                    // Mode 3 gives BLUETOOTH only if the saved id is still listed as an input or
                    // output; otherwise it drops to SPEAKER while still passing the saved id as
                    // deviceId.
                    3 -> if (isDeviceAvailable(savedDeviceId)) OutputDevice.BLUETOOTH else OutputDevice.SPEAKER
                    else -> outputDevice // Keep the current mode
                }

                // stop and start are called in order in one coroutine, so any running engine is
                // stopped before it is restarted with the new settings.
                lifecycleScope.launch(CrashReportingHandler(CoroutineExceptionHandler)) {
                    AudioEffectController.stop()
                    AudioEffectController.start(globalEnable, startDevice, applicationContext, deviceId, globalGain, globalNoise)
                }
                try {
                    // Asks the system to bind the quick settings tile so it refreshes its shown
                    // state.
                    TileService.requestListeningState(
                        this, ComponentName(this, MyTileService::class.java)
                    )
                } catch (e:Exception) {
                    // Failure to refresh the tile is ignored
                }
            }

            "com.example.foregroundservice.action.stopforeground" -> {
                // Only the notification's stop action carries this extra; other stop intents
                // default to false.
                val wasStoppedViaNotification =
                    intent?.getBooleanExtra("com.example.foregroundservice.action.type.stopped_via_notification_button", false) == true

                if (wasStoppedViaNotification) {
                    // Stopped from the notification button: reset the stored state and notify the UI.
                    AudioEffectHolder.get(this).setState(0)
                    callback?.onStopped()
                }
                // Either way the engine stops and the service ends.
                stopService()
                try {
                    TileService.requestListeningState(
                        this, ComponentName(
                            this,
                            MyTileService::class.java
                        )
                    )
                } catch (e:Exception) {
                    // Failure to refresh the tile is ignored
                }
            }
        }
        return START_REDELIVER_INTENT
    }

    private fun createNotificationChannel() {
        // Channels exist only from O on; below O the builder's channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Safe Headphones persistent notification",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "This notification is shown when Safe Headphones is enabled"
            }

            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    // Helper to check if a specific device ID is available
    private fun isDeviceAvailable(deviceId: Int): Boolean {
        // Checks inputs first, then outputs; a null audioManager gives false.
        val inputMatch =
            audioManager?.getDevices(AudioManager.GET_DEVICES_INPUTS)?.find { it.id == deviceId }
        if (inputMatch != null) return true

        val outputMatch =
            audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)?.find { it.id == deviceId }
        return outputMatch != null
    }


    private fun stopService() {
        // The stop is launched before stopSelf, while lifecycleScope is still active; onDestroy
        // then issues a second stop in its own scope.
        lifecycleScope.launch(CrashReportingHandler(CoroutineExceptionHandler)) {
            AudioEffectController.stop()
        }

        // true removes the notification along with the foreground state.
        stopForeground(true)
        stopSelf() // Stops the service instance itself, which leads to onDestroy
    }

}
