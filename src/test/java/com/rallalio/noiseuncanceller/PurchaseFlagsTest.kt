/*
 * Checks that AdManager's in-app and subscription flags drive the main screen while it is open.
 * The Remove ads menu item and the banner container follow each flag change. A second test fixes a
 * 411 dp wide screen and checks the banner's ad unit and adaptive width.
 */
package com.rallalio.noiseuncanceller

import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The purchase flags in the default preferences and how the main screen's menu and banner follow them. */
@RunWith(RobolectricTestRunner::class)
class PurchaseFlagsTest {

    private fun MainActivity.banner() = findViewById<RelativeLayout>(R.id.adContainerView)

    private fun MainActivity.removeAdsShown(): Boolean {
        // Idles the main looper first, so any pending menu rebuild has run before the item is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return findViewById<MaterialToolbar>(R.id.toolbar).menu.findItem(R.id.action_remove_ads).isVisible
    }

    @Test
    fun flagChangesRebuildMenuAndToggleBanner() {
        prefs.edit().putBoolean("purchase_inapp", true).apply()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No billing connection here, so no restore runs and the stored flag stays.
        assertTrue(AdManager.getInstance(app).isInappPurchased())
        assertFalse(main.removeAdsShown())
        assertEquals(View.GONE, main.banner().visibility)

        // Clearing the in-app flag shows an expiry toast and brings back both the menu item and
        // the banner. Setting the subscription flag hides them again.
        AdManager.getInstance(app).setInappPurchased(false)
        assertEquals("Purchase expired, please purchase again", ShadowToast.getTextOfLatestToast())
        assertTrue(main.removeAdsShown())
        assertEquals(View.VISIBLE, main.banner().visibility)

        AdManager.getInstance(app).setSubsPurchased(true)
        assertFalse(main.removeAdsShown())
        assertEquals(View.GONE, main.banner().visibility)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun bannerGetsAdUnitAndAdaptiveSize() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val ad = main.banner().getChildAt(0) as AdView

        assertEquals(View.VISIBLE, main.banner().visibility)
        assertEquals(main.getString(R.string.main_ad_unit_it), ad.adUnitId)
        // The adaptive banner takes the full screen width given by the qualifier, 411 dp.
        assertEquals(411, ad.adSize.width)
    }
}
