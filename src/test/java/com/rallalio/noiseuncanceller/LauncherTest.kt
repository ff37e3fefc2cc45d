/*
 * Resolves the app's launcher intent, checks that it names MainActivity, then builds that activity
 * through Robolectric's full setup and walks its window. The walk prints an indented tree of the
 * visible views with their ids and states, followed by the toolbar's visible menu titles, so a run
 * shows what the first screen holds. Only the service switch and the gain seek bar's starting
 * progress are asserted.
 */
package com.rallalio.noiseuncanceller

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app as the launcher does and prints what its window shows. README: the start command.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Test
    fun launcherIntentOpensMainScreenWithItsControls() {
        val context = RuntimeEnvironment.getApplication()
        // The `!!` fails the test at once if the manifest declares no launcher activity for this
        // package.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)

        // `use` closes the controller when the block ends, so the activity is torn down even if an
        // assertion throws.
        Robolectric.buildActivity(MainActivity::class.java, intent).use { controller ->
            val activity = controller.setup().get()
            val root = activity.window.decorView
            println("Window of ${activity.javaClass.simpleName} (${activity.title}):")
            printVisible(root, "  ")
            val menu = activity.findViewById<MaterialToolbar>(R.id.toolbar).menu
            println("  Menu: " + (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.joinToString { it.title })

            assertTrue(activity.findViewById<Switch>(R.id.switch1).isShown)
            // 500 is the seek bar's starting progress, which MainScreenTest pairs with a gain of
            // 1.
            assertEquals(500, activity.findViewById<SeekBar>(R.id.seekBar2).progress)
        }
    }

    private fun printVisible(view: View, indent: String) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so its children are
        // never printed.
        if (view.visibility != View.VISIBLE) return
        // Views without an id print no `#name`, because there is no resource entry to look up for
        // NO_ID.
        val id = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else ""
        // CompoundButton must come before TextView because it is a TextView subclass; swapped, the
        // on/off state would never be printed.
        val state = when (view) {
            is CompoundButton -> " \"${view.text}\" ${if (view.isChecked) "on" else "off"}"
            is TextView -> " \"${view.text}\""
            is ProgressBar -> " ${view.progress}/${view.max}"
            else -> ""
        }
        // A view is printed only when it has something to read: a state, an id, a click handler,
        // or no children as a container. Layout-only groups are skipped, but their children are
        // still visited below.
        if (state.isNotEmpty() || id.isNotEmpty() || view.isClickable || (view is ViewGroup && view.childCount == 0)) {
            println("$indent${view.javaClass.simpleName}${if (id.isEmpty()) "" else " #$id"}$state")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printVisible(view.getChildAt(i), "$indent  ")
        }
    }
}
