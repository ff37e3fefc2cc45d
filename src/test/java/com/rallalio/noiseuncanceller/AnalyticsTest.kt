package com.rallalio.noiseuncanceller

import android.view.View
import android.widget.Switch
import app.analytics.AnalyticsProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import firebase.FirebaseRoot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import utils.Analytics

/** Firebase start-up from the manifest, analytics events and Crashlytics reports. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {


    /** A device starts the manifest's providers with the process; Robolectric only on first use. */
    @Before
    fun startProcess() {
        FirebaseApp.getApps(app).forEach { it.delete() }
        app.contentResolver.acquireContentProviderClient("${app.packageName}.firebaseinitprovider")!!.close()
    }

    @Test
    fun firebaseStartsFromManifestAndAnalyticsLogsThroughOneInstance() {
        val firebase = FirebaseApp.getInstance()
        assertEquals(app.getString(R.string.google_app_id), firebase.options.applicationId)
        assertEquals(app.getString(R.string.project_id), firebase.options.projectId)

        Analytics.logEvent("nudge_notification_shown")
        val analytics = AnalyticsProvider.getAnalytics(FirebaseRoot.INSTANCE)
        assertSame(analytics, AnalyticsProvider.getAnalytics(FirebaseRoot.INSTANCE))
        assertSame(FirebaseAnalytics.getInstance(app), analytics)
    }

    @Test
    fun crashlyticsRecordsCaughtErrorsWithoutFailingTheApp() {
        FirebaseCrashlytics.getInstance().recordException(IllegalStateException("recorded"))

        // With the service running the main screen restores the equalizer, which fails here and is
        // recorded; the switch is shown only when is_native is off, and hidden again by the catch.
        prefs.edit().putBoolean("is_native", false).commit()
        markRunning()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.findViewById<Switch>(R.id.switch1).isChecked)
        assertEquals(View.GONE, main.findViewById<Switch>(R.id.switch2).visibility)
    }
}
