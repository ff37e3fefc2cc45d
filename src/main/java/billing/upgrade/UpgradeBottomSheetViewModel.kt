/*
 * Drives an upgrade sheet. It turns queried SkuDetails into displayable prices and a
 * yearly-versus-monthly saving, remembers which product the user picked, and reports purchases to
 * AdManager. Results reach the UI only as UiEvent values sent through one channel. Each send is
 * launched in viewModelScope, so callers return at once. onSkuDetailsListQueried must run before
 * onPurchaseButtonClicked can do anything, because billing parameters are built only from
 * SkuDetails it stored.
 */
package billing.upgrade

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import model.ProductType
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rallalio.noiseuncanceller.AdManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.io.IOException
import kotlin.math.roundToInt
import utils.Analytics
import utils.BillingSecurity

class UpgradeBottomSheetViewModel : ViewModel() {

    /**
     * Defaults to ANNUAL and is changed only by onSubscriptionChanged. It is read when building
     * billing parameters and when deciding between a subscription and a one-time purchase.
     */
    var selectedType : ProductType = ProductType.ANNUAL
        private set

    private var skuDetailsList: List<SkuDetails>? = null
    /**
     * Filled by onSkuDetailsListQueried under the product type each known SKU id maps to. A type
     * with no entry makes the purchase button do nothing.
     */
    private val skuDetailsByType: MutableMap<ProductType, SkuDetails> = mutableMapOf()

    /**
     * ANNUAL_MONTHLY holds the yearly price spread over twelve months, built by formatPrice. The
     * events carry this same map object, so later updates change the map the UI already received.
     */
    val priceByType = mutableMapOf<ProductType,String>()

    val subscriptionIds = ArrayList<String>().apply {
        add("product_yearly")
        add("product_monthly")
    }

    val oneTimeIds = ArrayList<String>().apply {
        add("ten_dollars")
        add("strikethrough_price")
    }


    /**
     * Keeps 20 until both the yearly and the monthly price are found in one query.
     */
    var discountPercent : Int = 20
        private set

    /**
     * A rendezvous channel: each send suspends until the UI collects it, and receiveAsFlow hands
     * every event to only one collector.
     */
    private val eventChannel = Channel<UiEvent>()
    val events = eventChannel.receiveAsFlow()

    init {
        Analytics.logEvent("upgrade_bottom_sheet_open")
    }

    fun onPurchaseButtonClicked() {

        Analytics.logEvent("purchase_button_tapped")

        val skuDetails = skuDetailsByType[selectedType]
        Log.d("UpgradeBottomSheetViewModel", "onPurchaseButtonClicked: $skuDetails")
        // With no SkuDetails for the selected type, for example before prices arrive, the tap is
        // logged but no billing flow starts.
        if (skuDetails != null) {
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            viewModelScope.launch {
                eventChannel.send(
                    UiEvent.LaunchBillingFlow(billingFlowParams)
                )
            }
        }
    }

    fun onPurchased(context: Context) {

        Analytics.logEvent("purchased_successfully")

        val isSubscription : Boolean
        // Every type other than ANNUAL and MONTHLY counts as a one-time purchase.
        if(selectedType != ProductType.ANNUAL && selectedType != ProductType.MONTHLY) {
            AdManager.getInstance(context).setInappPurchased(true)
            isSubscription = false
        }
        else {
            AdManager.getInstance(context).setSubsPurchased(true)
            isSubscription = true
        }

        viewModelScope.launch {
            eventChannel.send(
                UiEvent.SubscribedSuccessfully(isSubscription)
            )
        }
    }

    fun onSkuDetailsListQueried(skuDetailsList: List<SkuDetails>?) {

        this.skuDetailsList = skuDetailsList
        var monthlyPrice = 0f
        var yearlyPricePerMonth = 0f

        // A null list still emits both price events below with whatever the maps already hold.
        // Unknown SKU ids are skipped.
        if (skuDetailsList != null) {
            for (skuDetails in skuDetailsList) {
                val sku = skuDetails.sku

                when(sku) {
                    "product_yearly" -> {
                        skuDetailsByType[ProductType.ANNUAL] = skuDetails
                        priceByType[ProductType.ANNUAL] = skuDetails.price
                        priceByType[ProductType.ANNUAL_MONTHLY] = formatPrice(skuDetails)
                        // Both prices stay in micros, so only their ratio matters for the
                        // discount.
                        yearlyPricePerMonth = skuDetails.priceAmountMicros / 12f
                    }

                    "product_monthly" -> {
                        skuDetailsByType[ProductType.MONTHLY] = skuDetails
                        priceByType[ProductType.MONTHLY] = skuDetails.price
                        monthlyPrice = skuDetails.priceAmountMicros.toFloat()
                    }

                    "ten_dollars" -> {
                        skuDetailsByType[ProductType.ONE_TIME] = skuDetails
                        priceByType[ProductType.ONE_TIME] = skuDetails.price
                    }

                    "strikethrough_price" -> {
                        skuDetailsByType[ProductType.ONE_TIME_STRIKETHROUGH] = skuDetails
                        priceByType[ProductType.ONE_TIME_STRIKETHROUGH] = skuDetails.price
                    }
                }
            }
        }

        // Saving of the yearly plan against the monthly one, rounded to tens of percent
        if (yearlyPricePerMonth != 0f && monthlyPrice != 0f) {
            // Example: monthly 10,000,000 micros and yearly 96,000,000 micros give 8,000,000 per
            // month. (10M−8M)×100/10M = 20, then 2.0 rounds to 2, giving 20. A raw 25 gives 2.5,
            // which rounds to 3, giving 30.
            var percentageDiscount = ((monthlyPrice - yearlyPricePerMonth) * 100).toDouble() / monthlyPrice
            percentageDiscount /= 10.0
            discountPercent = percentageDiscount.roundToInt() * 10
        }

        viewModelScope.launch {
            eventChannel.send(UiEvent.UpdateViewsWithPrices(priceByType))
            // Sent after the price update in the same coroutine, so the cards toggle with prices
            // already applied.
            eventChannel.send(UiEvent.ToggleCardViews(selectedType, priceByType))
        }

    }

    fun onSubscriptionChanged(type: ProductType) {
        selectedType = type
        viewModelScope.launch {
            eventChannel.send(UiEvent.ToggleCardViews(type, priceByType))
        }
    }

    private fun formatPrice(skuDetails: SkuDetails) : String {
        // Removes digits, dots and commas to keep the currency symbol, then appends the per-month
        // amount. For example, "$96.00" with 96,000,000 micros gives "$8.00". String.format uses
        // the default locale, so the decimal separator may be a comma.
        val priceString = skuDetails.price.replace("[0-9.,]".toRegex(),"")
        val pricePerMonth = String.format("%.2f", skuDetails.priceAmountMicros /(1e+6f*12))

        return priceString + pricePerMonth
    }

    sealed class UiEvent {
        data class UpdateViewsWithPrices(val priceMap : Map<ProductType, String>) : UiEvent()
        data class LaunchBillingFlow(val flowParams : BillingFlowParams) : UiEvent()
        data class SubscribedSuccessfully(val isSubscription : Boolean) : UiEvent()
        data class ToggleCardViews(val type : ProductType, val priceMap : Map<ProductType, String>) : UiEvent()
    }

    fun verifyPurchase(signedData: String, signature: String): Boolean {
        return try {
            BillingSecurity.verifySignature("BASE64_PUBLIC_KEY_PLACEHOLDER", signedData, signature)
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
    }
}
