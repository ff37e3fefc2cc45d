/*
 * Runs a paywall screen that lets the user pick an annual, monthly or one-time plan and buy it
 * through the Play Billing client. Once the billing connection is set up, product details are
 * queried and handed to SupportViewModel, and the screen reacts to the events it emits by drawing
 * prices, highlighting cards and launching the purchase flow. Purchase results come back through
 * onPurchasesUpdated and pass through handlePurchase, which verifies, acknowledges and grants
 * entitlement. A sale countdown runs alongside, with its progress saved in AdManager so a reopened
 * screen resumes rather than restarts it.
 */
package com.rallalio.noiseuncanceller

import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.google.android.material.appbar.MaterialToolbar
import com.rallalio.noiseuncanceller.ui.activities.support.SupportViewModel
import com.rallalio.noiseuncanceller.ui.activities.support.SupportViewModel.ViewEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ProductType
import databinding.ActivityDonationBinding
import kotlin.random.Random

/**
 * Registers itself as the billing client's purchase listener, so every purchase-flow result lands
 * in onPurchasesUpdated.
 */
class SupportActivity : AppCompatActivity(), PurchasesUpdatedListener {

    /**
     * Activity-scoped view model that survives configuration changes and owns plan selection,
     * prices and verification.
     */
    private val viewModel: SupportViewModel by viewModels()
    private lateinit var binding: ActivityDonationBinding
    /**
     * Null until the first countdown starts; kept so a running countdown can be cancelled before a
     * new one replaces it.
     */
    private var timer: CountDownTimer?=null
    /**
     * Assigned in initBillingClient, so that call must come before anything that touches the
     * client.
     */
    private lateinit var billingClient: BillingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDonationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before initListeners, which starts the connection on this client.
        initBillingClient()

        initToolbar()

        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the connection started in initListeners.
        billingClient.endConnection()
        // Stops the countdown so its ticks no longer write to the views or to AdManager after
        // destruction.
        timer?.cancel()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    private fun initBillingClient() {
        billingClient = BillingClient
            .newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build()
    }

    private fun initToolbar() {
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar_donation)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Highlights whichever plan the view model already holds, so a recreated activity shows
        // the same selection.
        updatePlanCards(viewModel.selectedType)
        // The button stays disabled until the UpdateViewsWithPrices event enables it.
        binding.purchaseButton.isEnabled = false

        // Users who are already ad-free get a thank-you message and a disabled purchase button.
        if (AdManager.getInstance(this).isAdFree()) {
            binding.statusText.visibility = View.VISIBLE
            binding.statusText.text =
                getString(R.string.thank_you_for_purchasing_you_are_now_upgraded_to_safe_headphones_pro)
            binding.purchaseButton.isEnabled = false
        } else {
            binding.statusText.text =
                getString(R.string.you_can_cancel_your_subscription_anytime)
        }
        // Keeps existing paint flags and adds strike-through, so the pre-discount price in
        // strikeText is crossed out.
        binding.strikeText.paintFlags = binding.strikeText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        startCountdown()
    }

    private fun startCountdown() {
        // The first visit seeds the start time with now, so the elapsed-time calculation below has
        // a base.
        if (AdManager.getInstance(this).getStartTime() == 0L) {
            AdManager.getInstance(this).setStartTime(System.currentTimeMillis())
        }
        // 24 hours minus a random offset of up to 7 hours
        var time = 86400000L - Random.nextLong(25200000L)
        // Each tick stores the remaining time and the moment of that tick, so this is the
        // remaining time minus what has passed since the last tick; for example, 3,600,000 ms left
        // at the last tick with 600,000 ms gone since gives 3,000,000 ms.
        val newTime = AdManager.getInstance(this).getEndTime() - System.currentTimeMillis() + AdManager.getInstance(this).getStartTime()
        // Resumes the saved countdown only if more than a second remains; otherwise the random
        // length is used.
        if (newTime > 1000L) {
            time = newTime
        }
        // Cancelling first prevents two timers from ticking at once when the countdown restarts
        // from onFinish.
        timer?.cancel()
        timer = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                // At the end the saved remaining time is near zero, so this restart normally
                // begins a fresh random-length sale.
                startCountdown()
            }

            override fun onTick(millisUntilFinished: Long) {
                val s = millisUntilFinished/1000
                val sec = s % 60
                // Worked example: 3,723,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3723 % 60 = 3
                // seconds, shown as 01:02:03.
                val min = (millisUntilFinished/1000/60) %60
                // Hours are not wrapped, so values above 24 would print as they are.
                val hour = (millisUntilFinished/(1000*60*60))
                val timeString = String.format("%02d:%02d:%02d", hour, min, sec)
                binding.timerText.text = getString(R.string.sale_time_left, timeString)
                // Saving after each tick lets the next startCountdown call resume from here,
                // including across app restarts.
                AdManager.getInstance(this@SupportActivity).setEndTime(millisUntilFinished)
                AdManager.getInstance(this@SupportActivity).setStartTime(System.currentTimeMillis())
            }
        }.start()
    }

    /**
     * Resets all three cards to the unselected look and then highlights only the card for the
     * given plan.
     */
    private fun updatePlanCards(plan: ProductType) {
        val selectedStroke = ContextCompat.getColor(this, R.color.textColorPrimary)
        val selectedBackground = ContextCompat.getColor(this, R.color.primary_5)
        val selectedWidth = resources.getDimension(R.dimen.space_2dp).toInt()
        val unselectedStroke = ContextCompat.getColor(this, R.color.textColorQuaternary)
        val unselectedBackground = ContextCompat.getColor(this, android.R.color.transparent)
        val unselectedWidth = resources.getDimension(R.dimen.space_1dp).toInt()

        binding.annualCard.strokeColor = unselectedStroke
        binding.annualCard.strokeWidth = unselectedWidth
        binding.annualCard.setCardBackgroundColor(unselectedBackground)

        binding.monthlyCard.strokeColor = unselectedStroke
        binding.monthlyCard.strokeWidth = unselectedWidth
        binding.monthlyCard.setCardBackgroundColor(unselectedBackground)

        binding.oneTimeCard.strokeColor = unselectedStroke
        binding.oneTimeCard.strokeWidth = unselectedWidth
        binding.oneTimeCard.setCardBackgroundColor(unselectedBackground)

        when (plan) {
            ProductType.ANNUAL -> {
                binding.annualCard.strokeColor = selectedStroke
                binding.annualCard.strokeWidth = selectedWidth
                binding.annualCard.setCardBackgroundColor(selectedBackground)
            }
            ProductType.MONTHLY -> {
                binding.monthlyCard.strokeColor = selectedStroke
                binding.monthlyCard.strokeWidth = selectedWidth
                binding.monthlyCard.setCardBackgroundColor(selectedBackground)
            }
            ProductType.ONE_TIME -> {
                binding.oneTimeCard.strokeColor = selectedStroke
                binding.oneTimeCard.strokeWidth = selectedWidth
                binding.oneTimeCard.setCardBackgroundColor(selectedBackground)
            }
            else -> Unit
        }
    }

    /**
     * Only purchases in the PURCHASED state are processed, so pending purchases are left alone
     * here.
     */
    private suspend fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            val receipt = purchase.originalJson
            val signature = purchase.signature
            // The raw JSON and its signature go to the view model, which decides whether the
            // receipt is genuine.
            val verified = viewModel.verifyPurchase(receipt, signature, applicationContext)
            if (!verified) {
                // The purchase cannot be verified
                Toast.makeText(
                    applicationContext,
                    getString(R.string.invalid_purchase_try_again),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            if(purchase.isAcknowledged) {
                // The purchase has already been acknowledged
                viewModel.onPurchased(applicationContext)
                return // Just grant entitlement to the user and return
            }

            // Acknowledge the purchase if it hasn't already been acknowledged.
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
            // Runs the acknowledgement off the main thread and suspends until Play answers.
            val ackPurchaseResult = withContext(Dispatchers.IO) {
                billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
            }
            // Entitlement is granted only when acknowledgement succeeds; any other response code
            // shows nothing to the user.
            if (ackPurchaseResult.responseCode == BillingClient.BillingResponseCode.OK) {
                viewModel.onPurchased(applicationContext)
            }

        }
    }

    /**
     * Wires the card and button clicks, opens the billing connection and starts consuming view
     * model events.
     */
    private fun initListeners() {
        // A card tap both selects that plan and asks to buy it, in that order, so the purchase
        // uses the new selection.
        binding.annualCard.setOnClickListener(::onAnnualClick)
        binding.monthlyCard.setOnClickListener(::onMonthlyClick)
        binding.oneTimeCard.setOnClickListener(::onOneTimeClick)
        binding.purchaseButton.setOnClickListener(::onPurchaseClick)
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // A lost connection blocks new purchases until prices are delivered again.
                binding.purchaseButton.isEnabled = false
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Both queries run one after the other in a single coroutine, and each result
                    // is passed to the view model.
                    lifecycleScope.launch {
                        querySkuDetailsInApp()
                        querySkuDetailsSub()
                    }
                } else {
                    Log.d("SupportActivity", "onBillingSetupFinished: failed")
                }
            }
        })

        // Collection pauses while the activity is below STARTED, so events do not touch views
        // while the screen is in the background.
        lifecycleScope.launchWhenStarted {
            viewModel.events.collect { state ->
                when (state) {
                    is ViewEvent.LaunchBillingFlow -> {
                        // Hides the button while Play's purchase UI is up; onPurchasesUpdated or
                        // SubscribedSuccessfully restores it.
                        binding.purchaseButton.visibility = View.INVISIBLE
                        binding.progressBar.visibility = View.VISIBLE
                        Log.d("SupportActivity", "initListeners: " + state.flowParams)
                        billingClient.launchBillingFlow(this@SupportActivity, state.flowParams)
                    }
                    is ViewEvent.SubscribedSuccessfully -> {
                        binding.progressBar.visibility = View.GONE
                        binding.purchaseButton.visibility = View.VISIBLE
                        val message = if (state.isSubscription) {
                            "Subscribed Successfully!"
                        } else {
                            "Purchased Successfully!"
                        }
                        Toast.makeText(this@SupportActivity, message, Toast.LENGTH_SHORT).show()
                        // Closes the screen after a successful purchase.
                        finish()
                    }
                    is ViewEvent.ToggleCardViews -> {
                        updatePlanCards(state.type)
                    }
                    is ViewEvent.UpdateViewsWithPrices -> {
                        binding.discountText.text =
                            getString(R.string.value_off, "${viewModel.discountPercent}%")
                        // Each price key fills its own text view; keys not matched here are
                        // skipped.
                        for (entry in state.priceMap) {
                            when (entry.key) {
                                ProductType.ANNUAL -> {
                                    binding.annualPriceText.text =
                                        getString(R.string.charged_value_per_year, entry.value)
                                }
                                ProductType.ANNUAL_MONTHLY -> {
                                    binding.annualMonthlyText.text =
                                        getString(R.string.or_value_per_month, entry.value)
                                }
                                ProductType.MONTHLY -> {
                                    binding.monthlyPriceText.text =
                                        getString(R.string.value_per_month, entry.value)
                                }
                                ProductType.ONE_TIME_STRIKETHROUGH -> {
                                    binding.strikeText.text = entry.value
                                }
                                ProductType.ONE_TIME -> {
                                    binding.oneTimePriceText.text =
                                        getString(R.string.value_one_time, entry.value)
                                }
                                else -> Unit
                            }
                        }
                        // Enabled only after prices arrive, and this runs even when the ad-free
                        // branch disabled the button earlier.
                        binding.purchaseButton.isEnabled = true
                    }
                }
            }
        }
    }

    private fun onAnnualClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.onSubscriptionChanged(ProductType.ANNUAL)
        viewModel.onPurchaseButtonClicked()
    }

    private fun onMonthlyClick(@Suppress("UNUSED_PARAMETER")view: View) {
        viewModel.onSubscriptionChanged(ProductType.MONTHLY)
        viewModel.onPurchaseButtonClicked()
    }

    private fun onOneTimeClick(@Suppress("UNUSED_PARAMETER")view: View) {
        viewModel.onSubscriptionChanged(ProductType.ONE_TIME)
        viewModel.onPurchaseButtonClicked()
    }

    private fun onPurchaseClick(@Suppress("UNUSED_PARAMETER")view: View) {
        viewModel.onPurchaseButtonClicked()
    }

    /**
     * Looks up subscription products by the view model's subscription IDs and passes whatever list
     * comes back to the view model.
     */
    suspend fun querySkuDetailsSub() {
        val skusList = viewModel.subscriptionIds
        val params = SkuDetailsParams
            .newBuilder()
            .setSkusList(skusList)
            .setType(BillingClient.SkuType.SUBS)
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params.build())
        }
        viewModel.onSkuDetailsListQueried(skuDetailsResult.skuDetailsList)
    }

    /**
     * Looks up one-time products in the same way as querySkuDetailsSub, but with the INAPP type.
     */
    suspend fun querySkuDetailsInApp() {
        Log.d("SupportActivity", "querySkuDetails: called")
        val skusList = viewModel.oneTimeIds
        val params = SkuDetailsParams
            .newBuilder()
            .setSkusList(skusList)
            .setType(BillingClient.SkuType.INAPP)
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params.build())
        }
        viewModel.onSkuDetailsListQueried(skuDetailsResult.skuDetailsList)
    }

    /**
     * Queries owned in-app items and then subscriptions, sending each purchase from a successful
     * query through handlePurchase one by one; a failed query is skipped silently.
     */
    private suspend fun handleOwnedPurchases() {
        for (skuType in listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS)) {
            val purchasesResult = withContext(Dispatchers.IO) {
                billingClient.queryPurchasesAsync(skuType)
            }
            if (purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (p in purchasesResult.purchasesList) {
                    handlePurchase(p)
                }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when {
            // Each purchase gets its own coroutine, so the purchases are verified and acknowledged
            // concurrently.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                for(p in purchases) {
                    lifecycleScope.launch {
                        handlePurchase(p)
                    }
                }
            }
            // When Play reports the item as already owned, the owned purchases are looked up again
            // so the existing purchase still unlocks the features.
            billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                lifecycleScope.launch {
                    handleOwnedPurchases()
                }
            }
            // Handle an error caused by a user cancelling the purchase flow.
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                // The button comes back so the user can retry, and the same toast is shown as for
                // other errors.
                binding.progressBar.visibility = View.GONE
                binding.purchaseButton.visibility = View.VISIBLE
                Toast.makeText(
                    this,
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                // Any other failure restores the button and shows a generic error toast.
                binding.progressBar.visibility = View.GONE
                binding.purchaseButton.visibility = View.VISIBLE
                Toast.makeText(
                    this,
                    getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
