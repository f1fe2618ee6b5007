package com.app.electricityutilitywestbengal

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.util.Log

/**
 * Ad cooldowns kept in shared preferences as SystemClock.elapsedRealtime stamps (ms since boot).
 * initialize must run before any other member, or an IllegalStateException is thrown.
 */
object AdManager {
    private const val PREFS_NAME = "AdPrefs"
    private var sharedPreferences: SharedPreferences? = null
    private const val LAST_REWARDED_AD_TIME_KEY = "lastRewardedAdTime"
    private const val LAST_INTERSTITIAL_AD_TIME_KEY = "lastInterstitialAdTime"

    /**
     * 360000 ms = 6 minutes; 180000 ms = 3 minutes.
     */
    private const val REWARDED_AD_SUPPRESSION_DURATION: Long = 360000
    private const val INTERSTITIAL_AD_SUPPRESSION_DURATION: Long = 180000

    fun initialize(context: Context) {
        // A later call replaces the stored preferences with those from the new context.
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    private fun getSharedPreferences(): SharedPreferences {
        return sharedPreferences
            ?: throw IllegalStateException("AdManager is not initialized. Call initialize(context) before using it.")
    }

    fun isRewardedAdSuppressionActive(): Boolean {
        val lastRewardedAdTime = getLastAdTime(LAST_REWARDED_AD_TIME_KEY)
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime < lastRewardedAdTime) {
            // The uptime clock went backwards (e.g. after a reboot)
            resetAdTime(LAST_REWARDED_AD_TIME_KEY, currentTime)
            // The stored stamp is now the current time, so calls over the next 6 minutes return
            // true. Example: stored 1,000,000 and now 5,000 gives a reset to 5,000; a call at
            // 6,000 then sees 1,000 < 360,000.
            return false
        }
        // Example: last 100,000 and now 400,000 gives 300,000, which is under 360,000, so
        // suppression is active.
        val timeSinceLastRewardedAd = currentTime - lastRewardedAdTime
        return timeSinceLastRewardedAd < REWARDED_AD_SUPPRESSION_DURATION
    }

    fun isInterstitialAdSuppressionActive(): Boolean {
        val lastInterstitialAdTime = getLastAdTime(LAST_INTERSTITIAL_AD_TIME_KEY)
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime < lastInterstitialAdTime) {
            resetAdTime(LAST_INTERSTITIAL_AD_TIME_KEY, currentTime)
            return false
        }
        return currentTime - lastInterstitialAdTime < INTERSTITIAL_AD_SUPPRESSION_DURATION
    }

    // Combined suppression check
    fun isSuppressionActive(): Boolean {
        // Short-circuits: while the rewarded cooldown is active, the interstitial check and its
        // possible reset write do not run.
        return isRewardedAdSuppressionActive() || isInterstitialAdSuppressionActive()
    }

    /**
     * Stamps the rewarded key. showInterstitialAd checks that key too, so a rewarded ad also
     * blocks interstitials.
     */
    fun suppressInterstitialAdsDueToRewarded() {
        updateAdTime(LAST_REWARDED_AD_TIME_KEY)
        Log.d("AdManager", "Interstitial ads suppressed due to rewarded ad.")
    }

    fun suppressInterstitialAdsDueToInterstitial() {
        updateAdTime(LAST_INTERSTITIAL_AD_TIME_KEY)
        Log.d("AdManager", "Interstitial ads suppressed.")
    }

    fun getRewardedAdSuppressionTimeRemaining(): Long {
        return calculateRemainingTime(LAST_REWARDED_AD_TIME_KEY, REWARDED_AD_SUPPRESSION_DURATION)
    }

    fun getInterstitialAdSuppressionTimeRemaining(): Long {
        return calculateRemainingTime(LAST_INTERSTITIAL_AD_TIME_KEY, INTERSTITIAL_AD_SUPPRESSION_DURATION)
    }

    fun getSuppressionTimeRemaining(): Long {
        val rewardedRemaining = getRewardedAdSuppressionTimeRemaining()
        val interstitialRemaining = getInterstitialAdSuppressionTimeRemaining()
        // Either value may be negative once expired. The larger one is clamped to 0.
        return maxOf(rewardedRemaining, interstitialRemaining).coerceAtLeast(0)
    }

    fun suppressAdsFor(durationMillis: Long) {
        val currentTime = SystemClock.elapsedRealtime()
        // Stamps both keys so that each cooldown ends durationMillis from now. Example: 180,000
        // ms stamps the rewarded key 180,000 ms back and the interstitial key at now.
        val editor = getSharedPreferences().edit()
        editor.putLong(LAST_REWARDED_AD_TIME_KEY, currentTime + durationMillis - REWARDED_AD_SUPPRESSION_DURATION)
        editor.putLong(LAST_INTERSTITIAL_AD_TIME_KEY, currentTime + durationMillis - INTERSTITIAL_AD_SUPPRESSION_DURATION)
        // apply writes to disk asynchronously, but later reads in this process see the new values
        // at once.
        editor.apply()
        // In this case, we simply mark the time to extend suppression
    }

    // Utility to get last ad time
    private fun getLastAdTime(key: String): Long {
        // A key never written reads as 0. Suppression is then active only if the device booted
        // less than the cooldown ago.
        return getSharedPreferences().getLong(key, 0)
    }

    // Utility to reset ad time (for system time change or reset)
    private fun resetAdTime(key: String, currentTime: Long) {
        Log.d("AdManager", "Resetting $key to current time due to system clock change.")
        getSharedPreferences().edit().putLong(key, currentTime).apply()
    }

    // Utility to update ad time
    private fun updateAdTime(key: String) {
        val currentTime = SystemClock.elapsedRealtime()
        getSharedPreferences().edit().putLong(key, currentTime).apply()
    }

    // Utility to calculate remaining suppression time
    private fun calculateRemainingTime(key: String, suppressionDuration: Long): Long {
        val lastAdTime = getLastAdTime(key)
        val currentTime = SystemClock.elapsedRealtime()
        val remaining = suppressionDuration - (currentTime - lastAdTime)
        Log.d("AdManager", "Remaining time for $key: $remaining ms")
        if (currentTime < lastAdTime) {
            // The uptime clock went backwards (e.g. after a reboot), as in the suppression checks.
            // An expired key is left as it is, so asking does not restart its cooldown.
            resetAdTime(key, currentTime)
        }
        return remaining
    }
}
