package com.rallalio.noiseuncanceller

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Purchase flags, the referrer and the sale timer, kept in the default shared preferences.
 * MainActivity listens to "purchase_inapp" and "purchase_subs"; either one set means ad-free.
 */
class AdManager private constructor(private val preferences: SharedPreferences) {

    fun isInappPurchased(): Boolean = preferences.getBoolean("purchase_inapp", false)

    fun setInappPurchased(purchased: Boolean) {
        preferences.edit().putBoolean("purchase_inapp", purchased).apply()
    }

    fun isSubsPurchased(): Boolean = preferences.getBoolean("purchase_subs", false)

    fun setSubsPurchased(purchased: Boolean) {
        preferences.edit().putBoolean("purchase_subs", purchased).apply()
    }

    fun isAdFree(): Boolean = isInappPurchased() || isSubsPurchased()

    /** The uid of the user whose referral link brought this install, or null. */
    fun getReferrerId(): String? = preferences.getString("referrer_id", null)

    fun getStartTime(): Long = preferences.getLong("sale_start_time", 0L)

    fun setStartTime(time: Long) {
        preferences.edit().putLong("sale_start_time", time).apply()
    }

    fun getEndTime(): Long = preferences.getLong("sale_end_time", 0L)

    fun setEndTime(time: Long) {
        preferences.edit().putLong("sale_end_time", time).apply()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): AdManager =
            AdManager(PreferenceManager.getDefaultSharedPreferences(context.applicationContext))
    }
}
