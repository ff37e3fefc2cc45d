/*
 * Robolectric tests of SupportActivity and its SupportViewModel. They cover three plan cards whose
 * selection shows as a textColorPrimary stroke, a sale countdown kept in AdManager, prices derived
 * from SkuDetails, a purchase button that starts a billing flow, and the outcomes of
 * onPurchasesUpdated. setUp runs AppInitializer before each test, and open builds the activity and
 * idles the main looper. Prices are injected by calling onSkuDetailsListQueried directly and then
 * idling; the product sent to a billing flow is read back from the view model's log.
 */
package com.rallalio.noiseuncanceller

import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import billing.upgrade.UpgradeBottomSheetViewModel
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.rallalio.noiseuncanceller.ui.activities.support.SupportViewModel
import model.ProductType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import startup.AppInitializer

/** The support screen: plans, sale countdown, prices, billing flows and purchase results. */
@RunWith(RobolectricTestRunner::class)
class SupportScreenTest {
    /**
     * A getter, so AdManager.getInstance is asked afresh on each use rather than once per test
     * instance.
     */
    private val ads get() = AdManager.getInstance(app)
    /**
     * With these prices, 23.99 / 12 = 1.999 rounds to the asserted $2.00, and 23.99 against 12 ×
     * 4.99 = 59.88 is about 60% less, matching the asserted 60% OFF.
     */
    private val skus = listOf(
        sku("product_yearly", "subs", "23.99"), sku("product_monthly", "subs", "4.99"),
        sku("ten_dollars", "inapp", "9.99"), sku("strikethrough_price", "inapp", "19.99")
    )

    private fun sku(id: String, type: String, price: String) = SkuDetails(
        JSONObject(mapOf("productId" to id, "type" to type, "price" to "\$$price",
            "price_amount_micros" to (price.toDouble() * 1e6).toLong())).toString()
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): SupportActivity =
        Robolectric.buildActivity(SupportActivity::class.java).setup().get().also { idle() }

    private fun SupportActivity.vm() = ViewModelProvider(this).get(SupportViewModel::class.java)

    private fun SupportActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun SupportActivity.view(id: Int) = findViewById<View>(id)

    /**
     * The flags come in the order annual, monthly, one-time.
     */
    private fun SupportActivity.selected() = listOf(R.id.annual_card, R.id.monthly_card, R.id.one_time_card)
        .map { findViewById<MaterialCardView>(it).strokeColor == ContextCompat.getColor(this, R.color.textColorPrimary) }

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /**
     * The billing library reads a raw purchaseState of 4 as PENDING and other values, 0 here, as
     * PURCHASED; both cases carry the same fixed signature string.
     */
    private fun purchase(state: Int) = Purchase(JSONObject(mapOf("productId" to "ten_dollars",
        "purchaseToken" to "token", "purchaseState" to state)).toString(), "c2lnbmF0dXJl")

    // The view model logs the SkuDetails it hands to a billing flow.
    private fun billedSku() = ShadowLog.getLogsForTag("SupportViewModel").last().msg

    @Before
    fun setUp() {
        // FirebaseInitProvider does not run under Robolectric; this is what it does on a device.
        AppInitializer.initialize(app)
    }

    @Test
    fun removeAdsMenuOpensSupportScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_remove_ads, 0)
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(SupportActivity::class.java, intent).setup().get()
        idle()

        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertEquals(listOf(true, false, false), activity.selected())
        // A fresh sale lasts 17 to 24 hours: the label's hour field and the stored end time of
        // 61,200,000 to 86,400,000 ms both bound it.
        assertTrue(activity.text(R.id.timer_text).matches(Regex("Sale ends in (1[7-9]|2[0-4]):\\d\\d:\\d\\d")))
        assertTrue(ads.getEndTime() in 61_200_000..86_400_000)
        // The button stays disabled until prices arrive, as pricesFillTextsAndEnablePurchase
        // shows.
        assertFalse(activity.view(R.id.purchase_button).isEnabled)
        assertEquals(app.getString(R.string.you_can_cancel_your_subscription_anytime), activity.text(R.id.status_text))

        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar_donation)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun reopenedScreenResumesCountdownAndThanksPro() {
        // As onTick stores them: 3,600,000 ms left, stored 600,000 ms ago.
        ads.setEndTime(3_600_000)
        ads.setStartTime(System.currentTimeMillis() - 600_000)
        ads.setInappPurchased(true)
        val activity = open()

        // 600,000 of the stored 3,600,000 ms have passed, leaving 3,000,000 ms, or 50:00; the
        // pattern also accepts 49:50 to 49:59 to allow for time spent in the test.
        assertTrue(activity.text(R.id.timer_text).matches(Regex("Sale ends in 00:(49:5\\d|50:00)")))
        assertEquals(app.getString(R.string.thank_you_for_purchasing_you_are_now_upgraded_to_safe_headphones_pro),
            activity.text(R.id.status_text))
        // An in-app purchase keeps the button disabled and swaps the status text to the thank-you
        // message.
        assertFalse(activity.view(R.id.purchase_button).isEnabled)
    }

    @Test
    fun pricesFillTextsAndEnablePurchase() {
        val activity = open()
        activity.vm().onSkuDetailsListQueried(skus)
        idle()

        assertEquals("Charged \$23.99 per year", activity.text(R.id.annual_price_text))
        assertEquals("or \$2.00 per month", activity.text(R.id.annual_monthly_text))
        assertEquals("\$4.99 per month", activity.text(R.id.monthly_price_text))
        assertEquals("\$9.99 one time", activity.text(R.id.one_time_price_text))
        assertEquals("\$19.99", activity.text(R.id.strike_text))
        assertEquals("60% OFF", activity.text(R.id.discount_text))
        assertTrue(activity.view(R.id.purchase_button).isEnabled)
    }

    @Test
    fun cardsAndButtonStartBillingForSelectedPlan() {
        val activity = open()
        val button = activity.view(R.id.purchase_button)
        // Before prices exist, a card click only moves the selection: no flow starts, no toast
        // shows and the button stays visible.
        activity.view(R.id.monthly_card).performClick()
        idle()
        assertEquals(listOf(false, true, false), activity.selected())
        assertEquals(View.VISIBLE, button.visibility)
        assertNull(ShadowToast.getTextOfLatestToast())

        activity.vm().onSkuDetailsListQueried(skus)
        idle()
        // Loading prices keeps the chosen plan.
        assertEquals(listOf(false, true, false), activity.selected())
        button.performClick()
        // The button hides and the progress bar shows while the flow for the selected plan
        // launches.
        assertEquals(View.INVISIBLE, button.visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.progress_bar).visibility)
        assertTrue(billedSku().contains("\"product_monthly\""))
        // The unconnected billing client answers the flow with SERVICE_DISCONNECTED.
        idle()
        assertEquals(View.VISIBLE, button.visibility)
        // The failed flow brings the button back and shows something_went_wrong.
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())

        // Once prices are loaded, a card click both selects that plan and starts its billing flow
        // at once.
        activity.view(R.id.one_time_card).performClick()
        assertEquals(listOf(false, false, true), activity.selected())
        assertEquals(View.INVISIBLE, button.visibility)
        assertTrue(billedSku().contains("\"ten_dollars\""))
    }

    @Test
    fun pendingOrUnverifiedPurchaseGrantsNothing() {
        val activity = open()
        activity.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase(4)))
        idle()
        // A pending purchase produces no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast())

        activity.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase(0)))
        idle()
        // The purchased state alone is not enough: the app rejects this purchase, grants no
        // ad-free status and keeps the screen open.
        assertEquals(app.getString(R.string.invalid_purchase_try_again), ShadowToast.getTextOfLatestToast())
        assertFalse(ads.isAdFree())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun alreadyOwnedIsNoErrorAndCancelRestoresButton() {
        val activity = open()
        activity.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), null)
        idle()
        // ITEM_ALREADY_OWNED with a null list is not shown as an error, and it grants nothing
        // here.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(ads.isAdFree())

        activity.vm().onSkuDetailsListQueried(skus)
        idle()
        val button = activity.view(R.id.purchase_button)
        button.performClick()
        // USER_CANCELED restores the button and hides the progress bar, but still toasts
        // something_went_wrong.
        activity.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(View.GONE, activity.view(R.id.progress_bar).visibility)
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun grantingSetsFlagThenToastsAndCloses() {
        val activity = open()
        // This is called straight on the view model, bypassing billing; with the default annual
        // card it sets the subscription flag, not the in-app one.
        activity.vm().onPurchased(activity.applicationContext)
        idle()
        assertTrue(ads.isSubsPurchased() && !ads.isInappPurchased())
        assertEquals("Subscribed Successfully!", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)

        // The finishing activity still takes the click; with one_time selected, the grant sets the
        // in-app flag and changes the toast.
        activity.view(R.id.one_time_card).performClick()
        activity.vm().onPurchased(activity.applicationContext)
        idle()
        assertTrue(ads.isInappPurchased())
        assertEquals("Purchased Successfully!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun upgradeBottomSheetComputesPricesLikeSupportScreen() {
        // Both view models get the same list, and their price maps and discounts must agree.
        val upgrade = UpgradeBottomSheetViewModel().apply { onSkuDetailsListQueried(skus) }
        val support = SupportViewModel().apply { onSkuDetailsListQueried(skus) }

        assertEquals("\$2.00", upgrade.priceByType[ProductType.ANNUAL_MONTHLY])
        assertEquals(60, upgrade.discountPercent)
        assertEquals(support.priceTexts, upgrade.priceByType)
        assertEquals(support.discountPercent, upgrade.discountPercent)
    }
}
