/*
 * Robolectric tests of the daily reminder. Building MainActivity registers a repeating wake-up
 * broadcast alarm aimed at AlarmReceiver. Firing that alarm through the shadow AlarmManager and
 * then draining the main looper makes the receiver either post a notification or stay silent.
 * AlarmGate keeps a static flag across tests in the same JVM, so newProcess clears it before each
 * test; fireReminder builds the activity first so that there is an alarm to peek.
 */
package com.rallalio.noiseuncanceller

import android.Manifest
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import app.audio.AlarmGate
import com.rallalio.noiseuncanceller.receivers.AlarmReceiver
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.NudgeMessages

/** The daily reminder: scheduled by the main screen, posted by AlarmReceiver. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun newProcess() {
        // AlarmGate lets one schedule per process; earlier tests in this JVM used it up.
        AlarmGate::class.java.getDeclaredField("scheduled").apply { isAccessible = true }.setBoolean(null, false)
    }

    private fun fireReminder() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The !! fails when the activity scheduled nothing, as happens when the gate was not
        // cleared; the broadcast reaches the receiver only once the looper is idled.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun mainScreenSchedulesDailyEveningAlarmOnce() {
        val now = System.currentTimeMillis()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // The next 20:00 must be after now and at most a day away: at 21:30 it is tomorrow's
        // 20:00, 81,000,000 ms later.
        assertTrue(alarm.triggerAtTime - now in 1..AlarmManager.INTERVAL_DAY)
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(listOf(20, 0, 0), listOf(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)))
        val operation = shadowOf(alarm.operation)
        assertTrue(operation.isBroadcast)
        assertEquals(1, operation.requestCode)
        assertEquals(ComponentName(app, AlarmReceiver::class.java), operation.savedIntent.component)
        assertEquals("MORNING_ALARM", operation.savedIntent.getStringExtra("ALARM_TYPE"))

        app.getSystemService(AlarmManager::class.java).cancel(alarm.operation)
        // Nothing resets the gate between the two setups, so the second MainActivity schedules
        // nothing even though the first alarm was cancelled.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun alarmPostsNudgeThatOpensMainScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        fireReminder()
        val channel = notifications.notificationChannels.single()
        assertEquals("reminder_channel_id", channel.id)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        val nudge = notifications.allNotifications.single()
        assertEquals("reminder_channel_id", nudge.channelId)
        // Any entry of NudgeMessages.messages passes, so the test does not depend on which one is
        // chosen.
        assertTrue(nudge.extras.getString(Notification.EXTRA_TEXT) in NudgeMessages.messages)
        assertEquals(Notification.PRIORITY_HIGH, nudge.priority)
        val tap = shadowOf(nudge.contentIntent)
        assertTrue(tap.isActivity)
        assertEquals(ComponentName(app, MainActivity::class.java), tap.savedIntent.component)
    }

    @Test
    fun noNudgeWhileServiceRunsOrWithoutPermission() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        markRunning()
        fireReminder()
        assertEquals(0, notifications.size())

        // The first firing shows that a running service alone suppresses the nudge; this second
        // firing, with no service running and the permission denied, shows the same for a missing
        // permission.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(emptyList())
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, notifications.size())
    }
}
