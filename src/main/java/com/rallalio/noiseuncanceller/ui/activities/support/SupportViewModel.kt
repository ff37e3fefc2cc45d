/*
 * Backs a support screen that sells subscriptions and one-time products: it stores the queried
 * Play Billing product details, derives display prices and a yearly discount, and reports results
 * to the UI as one-shot events. The screen passes product details to onSkuDetailsListQueried,
 * which fills the per-type maps and sends price events. Card taps call onSubscriptionChanged, the
 * purchase button builds billing parameters for the selected type, and onPurchased records the
 * entitlement with AdManager. Every outgoing event goes through one channel that the screen reads
 * as the events flow. The purchase button does nothing until details for the selected type have
 * arrived.
 */
package com.rallalio.noiseuncanceller.ui.activities.support

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import utils.Analytics
import utils.BillingSecurity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rallalio.noiseuncanceller.AdManager
import java.io.IOException
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.ProductType
import model.ProductType.ANNUAL
import model.ProductType.ANNUAL_MONTHLY
import model.ProductType.MONTHLY
import model.ProductType.ONE_TIME
import model.ProductType.ONE_TIME_STRIKETHROUGH

class SupportViewModel : ViewModel() {

    var selectedType: ProductType = ProductType.ANNUAL
        private set
    private var skuDetailsList: List<SkuDetails>? = null
    private val skuDetailsByType: MutableMap<ProductType, SkuDetails> = mutableMapOf()
    private val priceTextByType: MutableMap<ProductType, String> = mutableMapOf()
    /**
     * A read-only view of priceTextByType, not a copy, so events that carry this map also show
     * later price updates.
     */
    val priceTexts: Map<ProductType, String> = priceTextByType

    val subscriptionIds = arrayListOf("product_yearly", "product_monthly")
    val oneTimeIds = arrayListOf("ten_dollars", "strikethrough_price")

    var discountPercent = 20
        private set
    /**
     * Rendezvous channel: each send suspends in its viewModelScope coroutine until a collector
     * receives it, so events wait while the screen isn't collecting.
     */
    private val eventChannel = Channel<ViewEvent>()
    val events: Flow<ViewEvent> = eventChannel.receiveAsFlow()

    init {
        Analytics.logEvent("support_screen_open")
    }

    sealed class ViewEvent {
        data class UpdateViewsWithPrices(val priceMap: Map<ProductType, String>) : ViewEvent()
        data class ToggleCardViews(
            val type: ProductType,
            val priceMap: Map<ProductType, String>
        ) : ViewEvent()

        data class LaunchBillingFlow(val flowParams: BillingFlowParams) : ViewEvent()
        data class SubscribedSuccessfully(val isSubscription: Boolean) : ViewEvent()
    }

    /**
     * Removes digits, dots and commas from the price to keep the currency text, then divides the
     * micros by 12 million; for example, "$39.99" with 39990000 micros gives "$3.33". The format
     * uses the default locale's decimal separator.
     */
    private fun formatPricePerMonth(priceDetails: SkuDetails): String {
        val priceText = priceDetails.price
        val currencyText = Regex("[0-9.,]").replace(priceText, "")
        return currencyText + String.format("%.2f", (priceDetails.priceAmountMicros / (1000000f * 12)))
    }

    fun onSubscriptionChanged(type: ProductType) {
        selectedType = type
        viewModelScope.launch {
            eventChannel.send(ViewEvent.ToggleCardViews(type, priceTexts))
        }
    }

    fun onPurchaseButtonClicked() {
        Analytics.logEvent("purchase_button_tapped")
        val skuDetails = skuDetailsByType[selectedType]
        Log.d("SupportViewModel", "onPurchaseButtonClicked: $skuDetails")
        if (skuDetails != null) {
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            viewModelScope.launch {
                eventChannel.send(ViewEvent.LaunchBillingFlow(flowParams))
            }
        }
    }

    fun onPurchased(context: Context) {
        Analytics.logEvent("purchased_successfully")
        val isSubscription: Boolean
        // Only ANNUAL and MONTHLY set the subscription flag; any other selected type sets the
        // in-app flag.
        if (selectedType == ProductType.ANNUAL || selectedType == ProductType.MONTHLY) {
            AdManager.getInstance(context).setSubsPurchased(true)
            isSubscription = true
        } else {
            AdManager.getInstance(context).setInappPurchased(true)
            isSubscription = false
        }
        viewModelScope.launch {
            eventChannel.send(ViewEvent.SubscribedSuccessfully(isSubscription))
        }
    }

    /**
     * A null list changes no maps, but the price events are still sent. Unknown skus are ignored,
     * and entries from earlier queries stay in the maps.
     */
    fun onSkuDetailsListQueried(skuDetailsList: List<SkuDetails>?) {
        this.skuDetailsList = skuDetailsList
        var yearlyCost = 0f
        var monthlyCost = 0f
        skuDetailsList?.forEach { skuDetailsItem ->
            val sku = skuDetailsItem.sku
            when (sku) {
                "product_yearly" -> {
                    // The yearly price per month in micros, so it can be compared with the monthly
                    // price below.
                    yearlyCost = skuDetailsItem.priceAmountMicros.toFloat() / 12
                    skuDetailsByType[ANNUAL] = skuDetailsItem
                    priceTextByType[ANNUAL] = skuDetailsItem.price
                    priceTextByType[ANNUAL_MONTHLY] = formatPricePerMonth(skuDetailsItem)
                }

                "product_monthly" -> {
                    monthlyCost = skuDetailsItem.priceAmountMicros.toFloat()
                    skuDetailsByType[MONTHLY] = skuDetailsItem
                    priceTextByType[MONTHLY] = skuDetailsItem.price
                }

                "ten_dollars" -> {
                    skuDetailsByType[ONE_TIME] = skuDetailsItem
                    priceTextByType[ONE_TIME] = skuDetailsItem.price
                }

                "strikethrough_price" -> {
                    skuDetailsByType[ONE_TIME_STRIKETHROUGH] = skuDetailsItem
                    priceTextByType[ONE_TIME_STRIKETHROUGH] = skuDetailsItem.price
                }

                else -> {
                }
            }
        }
        // Both prices must be found, or discountPercent keeps its previous value (20 at first).
        // For example, with monthly 4990000 and yearly 39990000 micros, the yearly cost per month
        // is 3332500, which saves 33.2%; dividing by 10 rounds to 3, giving 30.
        if (yearlyCost != 0f && monthlyCost != 0f) {
            // Savings of the yearly plan over the monthly one, rounded to tens of percent
            discountPercent = (((monthlyCost - yearlyCost) * 100).toDouble() / monthlyCost / 10.0).roundToInt() * 10
        }
        // Both sends run in one coroutine, so the UI receives the price update before the card
        // toggle for the current selection.
        viewModelScope.launch {
            eventChannel.send(ViewEvent.UpdateViewsWithPrices(priceTexts))
            eventChannel.send(ViewEvent.ToggleCardViews(selectedType, priceTexts))
        }
    }

    /**
     * Returns BillingSecurity's result; an IOException is recorded to Crashlytics and counts as a
     * failed verification.
     */
    fun verifyPurchase(signedData: String, signature: String, context: Context): Boolean {
        return try {
            BillingSecurity.verifySignature("YOUR_BASE64_ENCODED_PUBLIC_KEY", signedData, signature)
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
    }
}
