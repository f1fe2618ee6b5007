/*
 * Base class for activities that show Unity ads. onCreate sets up AdManager's preferences, reads
 * the game and placement IDs from string resources and starts the SDK. Once initialization
 * succeeds, the interstitial and rewarded ads are preloaded; each readiness flag turns true on
 * load and false after a finished show, which starts the next load. The interstitial is gated by
 * AdManager's cooldowns and the rewarded ad only by readiness; a completed rewarded ad stamps the
 * cooldown that later blocks interstitials. Subclasses must call super.onCreate before
 * loadBannerAd, because the placement IDs are filled there.
 */
package com.app.electricityutilitywestbengal

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

open class BaseActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var unityGameId: String
    private lateinit var bannerAdId: String
    private lateinit var interstitialAdId: String
    private lateinit var rewardedAdId: String

    /**
     * Per activity instance, so every new activity preloads its own ads and starts with both flags
     * false.
     */
    private var isInterstitialAdReady = false
    private var isRewardedAdReady = false

    /**
     * AdManager.initialize must run before any cooldown check, because AdManager throws
     * IllegalStateException while its preferences are unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize the AdManager
        AdManager.initialize(this)

        // Load Unity game and ad placement IDs
        unityGameId = getString(R.string.Unity_game_id)
        bannerAdId = getString(R.string.Unity_banner)
        interstitialAdId = getString(R.string.Unity_interstitial)
        rewardedAdId = getString(R.string.Unity_rewarded)

        // Initialize Unity Ads
        initializeUnityAds()
    }

    private fun initializeUnityAds() {
        // The test-mode flag comes from AppConfig; ad loading is started only from the success
        // callback.
        UnityAds.initialize(this, unityGameId, AppConfig.UNITY_TEST_MODE, object : IUnityAdsInitializationListener {
            override fun onInitializationComplete() {
                Log.d("UnityAds", "Unity Ads Initialized")
                loadInterstitialAd()
                loadRewardedAd()
            }

            // On failure nothing is loaded, so both flags stay false and the show methods take
            // their not-ready branches.
            override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String) {
                Log.e("UnityAds", "Unity Ads Initialization Failed: $message")
            }
        })
    }

    fun loadBannerAd(bannerContainer: FrameLayout) {
        // Fixed 320 by 50 banner size.
        val bannerSize = UnityBannerSize(320, 50)
        val bannerView = BannerView(this, bannerAdId, bannerSize)
        bannerView.setListener(object : BannerView.IListener {
            override fun onBannerLoaded(bannerAdView: BannerView?) {
                Log.d("UnityAds", "Banner Ad Loaded")
            }

            override fun onBannerFailedToLoad(bannerAdView: BannerView?, errorInfo: BannerErrorInfo?) {
                Log.e("UnityAds", "Banner Ad Failed to Load: ${errorInfo?.errorMessage}")
                // Removes every child of the container, including the banner added below, so a
                // failed slot shows nothing.
                bannerContainer.removeAllViews()
            }

            override fun onBannerClick(bannerAdView: BannerView?) {
                Log.d("UnityAds", "Banner Ad Clicked")
            }

            override fun onBannerLeftApplication(bannerAdView: BannerView?) {
                Log.d("UnityAds", "User Left App via Banner Ad")
            }

            override fun onBannerShown(bannerAdView: BannerView?) {
                Log.d("UnityAds", "Banner Ad Shown")
            }
        })
        // The view is attached before load, so it sits in the container while loading.
        bannerContainer.addView(bannerView)
        bannerView.load()
    }

    private fun loadInterstitialAd() {
        UnityAds.load(interstitialAdId, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) {
                // The listener ignores callbacks for any other placement.
                if (placementId == interstitialAdId) {
                    isInterstitialAdReady = true
                    Log.d("UnityAds", "Interstitial Ad Loaded")
                }
            }

            override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
                Log.e("UnityAds", "Failed to Load Interstitial Ad: $message")
            }
        })
    }

    fun showInterstitialAd(onAdFinished: () -> Unit) {
        // Check if ads can be shown
        if (!AdManager.isRewardedAdSuppressionActive() && !AdManager.isInterstitialAdSuppressionActive() && isInterstitialAdReady) {
            UnityAds.show(this, interstitialAdId, object : IUnityAdsShowListener {
                override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
                    if (placementId == interstitialAdId) {
                        Log.d("UnityAds", "Interstitial Ad Completed")
                        // Clears readiness and starts the next load, then stamps the interstitial
                        // cooldown before handing control back.
                        isInterstitialAdReady = false
                        loadInterstitialAd()
                        AdManager.suppressInterstitialAdsDueToInterstitial()
                        onAdFinished()
                    }
                }

                override fun onUnityAdsShowStart(placementId: String) {
                    Log.d("UnityAds", "Interstitial Ad Started")
                }

                override fun onUnityAdsShowClick(placementId: String) {
                    Log.d("UnityAds", "Interstitial Ad Clicked")
                }

                override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
                    Log.e("UnityAds", "Failed to Show Interstitial Ad: $message")
                    // The caller is released on a show failure as well, so its flow continues
                    // without the ad.
                    onAdFinished()
                }
            })
        } else {
            // Notify that the ad can't be shown
            when {
                // Re-checks in the same order as the gate; if the gate failed only because no ad
                // was loaded, neither branch matches and no toast appears.
                AdManager.isRewardedAdSuppressionActive() -> {
                    Toast.makeText(this, "Ads suppressed due to recent rewarded ad.", Toast.LENGTH_SHORT).show()
                }
                AdManager.isInterstitialAdSuppressionActive() -> {
                    val remainingTime = AdManager.getInterstitialAdSuppressionTimeRemaining()
                    // Integer division truncates: 119 999 ms remaining shows as 119 seconds.
                    val seconds = remainingTime / 1000
                    Toast.makeText(this, "Ads suppressed for another $seconds seconds.", Toast.LENGTH_SHORT).show()
                }
            }
            // Called whichever branch was taken, so the caller proceeds even when no ad is shown.
            onAdFinished()
        }
    }

    private fun loadRewardedAd() {
        UnityAds.load(rewardedAdId, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) {
                if (placementId == rewardedAdId) {
                    isRewardedAdReady = true
                    Log.d("UnityAds", "Rewarded Ad Loaded")
                }
            }

            override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
                Log.e("UnityAds", "Failed to Load Rewarded Ad: $message")
            }
        })
    }

    fun showRewardedAd(onRewardEarned: () -> Unit, onAdSkipped: () -> Unit) {
        // Only readiness is checked; rewarded ads ignore both cooldowns.
        if (isRewardedAdReady) {
            UnityAds.show(this, rewardedAdId, object : IUnityAdsShowListener {
                override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
                    if (placementId == rewardedAdId) {
                        Log.d("UnityAds", "Rewarded Ad Completed")
                        isRewardedAdReady = false
                        loadRewardedAd()

                        // Only COMPLETED grants the reward and stamps the rewarded cooldown, which
                        // blocks interstitials for 360 000 ms through the check in
                        // showInterstitialAd; every other state counts as skipped.
                        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                            // User completed rewarded ad
                            AdManager.suppressInterstitialAdsDueToRewarded()
                            onRewardEarned()
                        } else {
                            // User skipped rewarded ad
                            onAdSkipped()
                        }
                    }
                }

                override fun onUnityAdsShowStart(placementId: String) {
                    Log.d("UnityAds", "Rewarded Ad Started")
                }

                override fun onUnityAdsShowClick(placementId: String) {
                    Log.d("UnityAds", "Rewarded Ad Clicked")
                }

                override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
                    Log.e("UnityAds", "Failed to Show Rewarded Ad: $message")
                    // A show failure is reported as a skip, so no reward is granted.
                    onAdSkipped()
                }
            })
        } else {
            Log.d("UnityAds", "Rewarded Ad Not Ready")
            // Not loaded yet, or initialization failed: treated as a skip.
            onAdSkipped()
        }
    }
}
