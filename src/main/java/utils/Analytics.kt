package utils

import app.analytics.AnalyticsProvider
import app.analytics.BundleBuilder
import firebase.FirebaseRoot

/**
 * Logs named events to Firebase Analytics, with an empty parameter bundle.
 */
object Analytics {
    @JvmStatic
    fun logEvent(name: String) {
        AnalyticsProvider.getAnalytics(FirebaseRoot.INSTANCE).logEvent(name, BundleBuilder().bundle)
    }
}
