/*
 * Provides Android UI helpers: a check for a running foreground service, a Custom Tab URL opener,
 * and a release-notes dialog that logs an analytics event before it is shown.
 */
package app.audio

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rallalio.noiseuncanceller.R
import utils.Analytics

fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Matches on the fully qualified class name and also requires foreground, so a service running
    // only in the background gives false, as does an empty list.
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        if (serviceClass.name == service.service.className && service.foreground) {
            return true
        }
    }
    return false
}

/**
 * Open a URL in a Custom Tab, falling back to a toast on failure.
 */
fun Context.openUrl(url: String) {
    // An exception from either building or launching the tab is caught and reported as a short
    // toast.
    try {
        val customTabsIntent = CustomTabsIntent.Builder()
            .setShowTitle(false)
            .setUrlBarHidingEnabled(true)
            .build()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    } catch (e: Exception) {
        Toast.makeText(this, getString(R.string.failed_to_open_url), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Show a "What's New" dialog listing the release notes, numbered from 1.
 */
fun Context.showWhatsNewDialog() {
    Analytics.logEvent("whats_new_dialog_shown")

    val changes = ReleaseNotes.getChanges()
    // For example, changes A and B become "1. A" and "2. B" on separate lines, and an empty list
    // leaves the message empty.
    val bulletListString = changes.mapIndexed { index, change -> "${index + 1}. $change" }.joinToString("\n")

    // The title fills the resource's placeholder with the literal version string passed here.
    MaterialAlertDialogBuilder(this)
        .setTitle(
            getString(
                R.string.whats_new_in_version_s,
                "4.1.4"
            )
        )
        .setMessage(bulletListString)
        .setPositiveButton(getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
        .show()
}
