package com.app.electricityutilitywestbengal

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.app.electricityutilitywestbengal.TestSupport.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The device has been up longer than any cooldown, and no ad has been seen yet. */
    private fun bootedLongAgo() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))

    private fun openHome(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        shadowOf(main).clearNextStartedActivities()
        return main
    }

    private fun adPrefs() = app.getSharedPreferences("AdPrefs", Context.MODE_PRIVATE)

    @Test
    fun everyThirdPayBillsTapShowsTheInterstitialFirst() {
        bootedLongAgo()
        val main = openHome()
        val payBills = main.findViewById<View>(R.id.card_pay_bills)

        repeat(2) {
            payBills.performClick()
            assertEquals(PayBills::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        payBills.performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        idle()
        assertTrue(ShadowLog.getLogsForTag("UnityAds").any { it.msg == "Interstitial Ad Completed" })
        assertEquals(PayBills::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun rewardedRemoveAdsSuppressesAdsAndTellsTheTimeLeft() {
        bootedLongAgo()
        val main = openHome()
        val removeAds = main.findViewById<View>(R.id.remove_ads_button)

        removeAds.performClick()
        idle()
        assertEquals("Ads removed for 3 minutes!", ShadowToast.getTextOfLatestToast())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55))
        removeAds.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().matches(Regex("Ads suppressed for another 2 min [0-5] sec\\.")))
        assertFalse(removeAds.isEnabled)

        val payBills = main.findViewById<View>(R.id.card_pay_bills)
        repeat(3) { payBills.performClick() }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ads suppressed for another"))
        assertEquals(PayBills::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The 3 minutes are over: both cooldowns have ended
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125))
        assertFalse(AdManager.isSuppressionActive())
        assertTrue(removeAds.isEnabled)
        // and the next rewarded ad has been loaded for another tap
        removeAds.performClick()
        idle()
        assertEquals("Ads removed for 3 minutes!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cooldownsFollowTheUptimeClock() {
        AdManager.initialize(app)
        bootedLongAgo()
        assertFalse(AdManager.isSuppressionActive())

        AdManager.suppressInterstitialAdsDueToInterstitial()
        assertTrue(AdManager.isInterstitialAdSuppressionActive())
        assertFalse(AdManager.isRewardedAdSuppressionActive())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        assertFalse(AdManager.isInterstitialAdSuppressionActive())

        // Asking an expired cooldown for its remaining time does not start it again
        assertTrue(AdManager.getInterstitialAdSuppressionTimeRemaining() <= 0)
        assertEquals(0L, AdManager.getSuppressionTimeRemaining())
        assertFalse(AdManager.isInterstitialAdSuppressionActive())

        // A stamp from before a reboot lies in the future of the uptime clock: reset, not active
        adPrefs().edit().putLong("lastRewardedAdTime", SystemClock.elapsedRealtime() + 60_000).commit()
        assertFalse(AdManager.isRewardedAdSuppressionActive())
        assertEquals(SystemClock.elapsedRealtime(), adPrefs().getLong("lastRewardedAdTime", 0))
        assertTrue(AdManager.isRewardedAdSuppressionActive())

        AdManager.suppressInterstitialAdsDueToRewarded()
        assertEquals(360_000L, AdManager.getSuppressionTimeRemaining())
    }
}
