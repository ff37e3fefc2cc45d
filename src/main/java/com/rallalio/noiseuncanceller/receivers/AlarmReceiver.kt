/*
 * Handles a scheduled alarm broadcast by posting a high-priority reminder notification that opens
 * MainActivity. If ForegroundService is running in the foreground, onReceive does nothing.
 * Otherwise it initializes the app, ensures the reminder channel exists, and posts a random nudge
 * message.
 */
package com.rallalio.noiseuncanceller.receivers

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.rallalio.noiseuncanceller.R
import com.rallalio.noiseuncanceller.services.ForegroundService
import com.rallalio.noiseuncanceller.MainActivity
import startup.AppInitializer
import utils.Analytics
import utils.NudgeMessages

/**
 * Runs on alarm trigger. Shows a reminder notification unless the
 * foreground service is already running.
 */


private const val NOTIFICATION_ID = 121
/**
 * Must match the channel used by the builder; on API 26+ a notification sent to a channel that was
 * never created is not shown.
 */
private const val PRIMARY_REMINDER_CHANNEL = "reminder_channel_id"
class AlarmReceiver : BroadcastReceiver() {

    /**
     * Creates the NotificationChannel.
     * Called only if the foreground service is not running.
     */
    private fun createNotificationChannel(context: Context) {
        // Channels exist only from API 26; recreating a channel with the same ID on each alarm
        // does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                PRIMARY_REMINDER_CHANNEL,
                "Reminder Notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Displays a nudge notification with a random message (no action buttons).
     * Tapping opens MainActivity.
     */
    private fun showNudgeNotification(context: Context, alarmType: String) {

        val appIntent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TASK
            // replaces any existing task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across alarms, updating
        // it rather than creating another.
        val appPendingIntent = PendingIntent.getActivity(
            context,
            0,
            appIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, PRIMARY_REMINDER_CHANNEL)

            .setSmallIcon(R.drawable.ic_hearing)
            .setContentText(NudgeMessages.messages.random())
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(appPendingIntent)

        val notificationManager = NotificationManagerCompat.from(context)

        // Without the notification permission the method returns silently, so nothing is posted
        // and no analytics event is logged.
        if (android.content.pm.PackageManager.PERMISSION_GRANTED !=
            ContextCompat.checkSelfPermission(context,
                Manifest.permission.POST_NOTIFICATIONS)) {
            return
        }


        // The fixed ID means a new nudge replaces one still on screen rather than stacking.
        notificationManager.notify(NOTIFICATION_ID, notification.build())

        Analytics.logEvent("nudge_notification_shown")
    }

    /**
     * Checks if a service of the given class is running in the foreground.
     */
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A service counts only if its class name matches and it is marked foreground; a matching
        // background service gives false.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                if (service.foreground) {
                    return true
                }
            }
        }
        return false
    }

    override fun onReceive(context: Context, intent: Intent) {

        if (isServiceRunning(context, ForegroundService::class.java)) {
            return
        }

        try {
            // Any exception from initialization is discarded, and the receiver carries on to show
            // the notification.
            AppInitializer.initialize(context.applicationContext)
        } catch (e: Exception) {}

        // Create the reminder notification channel
        createNotificationChannel(context)

        // Show the nudge notification
        val alarmType = intent.getStringExtra("ALARM_TYPE") ?: "MORNING_ALARM"
        showNudgeNotification(context, alarmType)
    }

}
