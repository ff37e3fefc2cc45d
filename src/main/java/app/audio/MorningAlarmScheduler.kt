/*
 * Sets a repeating daily wakeup alarm that broadcasts to AlarmReceiver with ALARM_TYPE set to
 * MORNING_ALARM, but only after app initialization has run and AlarmGate has allowed scheduling.
 */
package app.audio

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.rallalio.noiseuncanceller.receivers.AlarmReceiver
import java.util.Calendar
import startup.AppInitializer

/**
 * Schedules the daily repeating alarm broadcast.
 */
object MorningAlarmScheduler {

    fun scheduleMorningAlarm(context: Context) {
        // Any exception from initialization is swallowed, so scheduling still goes ahead.
        try { AppInitializer.initialize(context.applicationContext) } catch (_: Exception) {}

        if (!AlarmGate.shouldSchedule()) return

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra("ALARM_TYPE", "MORNING_ALARM")
        // Request code 1 with the same receiver intent yields the same PendingIntent on every
        // call, so AlarmManager replaces any earlier alarm instead of adding a second one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            1,
            intent,
            PendingIntent.FLAG_MUTABLE
        )
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 20)  // set for 8:00 PM
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // For example, a call at 21:30 finds that today's 20:00 has passed and moves the alarm to
        // tomorrow, while a call at 19:00 keeps it today.
        if (calendar.before(Calendar.getInstance())) {
            // If 8:00 PM is earlier than now, schedule for the next day
            calendar.add(Calendar.DATE, 1)
        }
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
    }
}
