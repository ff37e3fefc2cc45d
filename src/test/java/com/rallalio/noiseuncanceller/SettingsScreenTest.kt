/*
 * Robolectric tests that reach the settings screen the way a user does. startMain builds
 * MainActivity. openSettings clicks the settings menu item, builds SettingsActivity from the
 * captured intent and returns the SettingsFragment. tapRow then clicks one preference row by key.
 * The tests cover the list and up arrow, how flipping is_native stops a running ForegroundService
 * and swaps the next main screen's controls, and how the two app entries either launch an
 * installed app or show a Play Store sheet.
 */
package com.rallalio.noiseuncanceller

import android.Manifest
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.preference.SwitchPreferenceCompat
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rallalio.noiseuncanceller.services.ForegroundService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings screen: opened from the main menu, the engine switch and the two app entries. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {


    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun openSettings(main: MainActivity): SettingsFragment {
        shadowOf(main).clickMenuItem(R.id.action_settings)
        // Robolectric only records the started intent, so the test builds SettingsActivity itself
        // from it; nextStartedActivity also removes that intent from the queue.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        // Idling runs posted work before the fragment is looked up; the cast throws if the
        // container holds no SettingsFragment.
        shadowOf(Looper.getMainLooper()).idle()
        return settings.supportFragmentManager.findFragmentById(R.id.settings_container) as SettingsFragment
    }

    private fun tapRow(fragment: SettingsFragment, key: String) {
        // The preference index is used as the adapter position, which holds while the screen has
        // only top-level rows, as the itemCount of 3 checks; first throws if no key matches, and
        // !! fails if that row was not laid out.
        val position = (0 until fragment.preferenceScreen.preferenceCount)
            .first { fragment.preferenceScreen.getPreference(it).key == key }
        fragment.listView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun menuOpensSettingsWithUpArrowAndPreferenceList() {
        val fragment = openSettings(startMain().get())
        val activity = fragment.requireActivity() as SettingsActivity
        val options = activity.supportActionBar!!.displayOptions
        // Kotlin's infix and binds tighter than !=, so this checks whether the DISPLAY_HOME_AS_UP
        // bit is set.
        assertTrue(options and ActionBar.DISPLAY_HOME_AS_UP != 0)
        val screen = fragment.preferenceScreen
        assertEquals(listOf("is_native", "eq_ad", "black_ad"), (0 until screen.preferenceCount).map { screen.getPreference(it).key })
        assertTrue(fragment.findPreference<SwitchPreferenceCompat>("is_native")!!.isChecked)
        assertEquals(3, fragment.listView.adapter!!.itemCount)
    }

    @Test
    fun switchingEngineStopsRunningServiceAndChangesNextMainScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        val main = startMain().get()
        // With the native engine on by default, switch2 is hidden and the mic action is shown;
        // after the flip the next main screen shows the reverse.
        assertEquals(View.GONE, main.findViewById<Switch>(R.id.switch2).visibility)
        assertTrue(main.findViewById<MaterialToolbar>(R.id.toolbar).menu.findItem(R.id.action_mic).isVisible)

        val serviceSwitch = main.findViewById<Switch>(R.id.switch1)
        serviceSwitch.performClick()
        assertEquals(START, shadowOf(app).nextStartedService.action)
        // Marking the service as running before settings opens is what makes the later tap yield a
        // STOP intent.
        markRunning()

        val fragment = openSettings(main)
        assertTrue(serviceSwitch.isChecked)
        assertNull(shadowOf(app).nextStartedService)
        tapRow(fragment, "is_native")
        // The still-open MainActivity reacts to the preference change by unchecking its own
        // switch.
        assertFalse(serviceSwitch.isChecked)
        val stop = shadowOf(app).nextStartedService
        assertEquals(STOP, stop.action)
        assertEquals(ForegroundService::class.java.name, stop.component!!.className)
        // Clearing the running services lets the next MainActivity start with the service seen as
        // stopped.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(emptyList())

        val next = startMain().get()
        assertEquals(View.VISIBLE, next.findViewById<Switch>(R.id.switch2).visibility)
        assertFalse(next.findViewById<MaterialToolbar>(R.id.toolbar).menu.findItem(R.id.action_mic).isVisible)
    }

    @Test
    fun installedAppOpensOtherwiseSheetOffersPlayStore() {
        val launcher = ComponentName("com.example.equalizer", "com.example.equalizer.Main")
        // Only the example package is installed with a launcher activity, so eq_ad opens it
        // directly while black_ad, with nothing matching installed, falls back to the sheet.
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = launcher.packageName })
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val fragment = openSettings(startMain().get())
        val activity = fragment.requireActivity()

        tapRow(fragment, "eq_ad")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(launcher, opened.component)
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertNull(ShadowDialog.getLatestDialog())

        tapRow(fragment, "black_ad")
        var sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        assertEquals("Black Screen", sheet.findViewById<TextView>(R.id.app_title_tv)!!.text)
        assertTrue(sheet.findViewById<TextView>(R.id.app_des_tv)!!.text.startsWith("Lock the screen"))
        val icon = sheet.findViewById<ImageView>(R.id.app_icon)!!.drawable
        assertEquals(R.drawable.black_low, shadowOf(icon).createdFromResId)
        sheet.findViewById<View>(R.id.play_btn)!!.performClick()
        assertFalse(sheet.isShowing)
        // The Play button dismisses the sheet and opens a market URI for the advertised package.
        assertEquals("market://details?id=io.appmaker.blackscreen", shadowOf(activity).nextStartedActivity.dataString)

        tapRow(fragment, "black_ad")
        sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.not_now_btn)!!.performClick()
        assertFalse(sheet.isShowing)
        // This is null because the market intent was already taken at the previous check, and not
        // now starts nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
