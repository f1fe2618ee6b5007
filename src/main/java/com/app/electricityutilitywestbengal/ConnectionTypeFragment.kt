/*
 * Shows a screen for choosing between a normal and a solar new-connection flow, with an animated
 * GIF icon on each card and a Unity Ads banner underneath. Tapping a card starts the matching
 * activity. The ads SDK is set up in onCreate, before any view exists, so that onViewCreated can
 * build the banner and load it into the layout's banner container. The view binding is only valid
 * from onCreateView until onDestroyView.
 */
package com.app.electricityutilitywestbengal

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment

import com.app.electricityutilitywestbengal.databinding.FragmentConnectionTypeBinding
import com.bumptech.glide.Glide
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

class ConnectionTypeFragment : Fragment() {

    private var _binding: FragmentConnectionTypeBinding? = null
    /**
     * Non-null accessor that throws if it is read before onCreateView or after onDestroyView, so
     * use it only while the view exists.
     */
    private val binding get() = _binding!!

    private lateinit var unityGameId: String
    private lateinit var bannerAdId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the app-wide night mode to light before super.onCreate runs; changing this mode can
        // cause running activities to be recreated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        unityGameId = getString(R.string.Unity_game_id)
        bannerAdId = getString(R.string.Unity_banner)
        // The third argument turns test mode off, so live ads are requested for the game id read
        // above.
        UnityAds.initialize(requireContext(), unityGameId,false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConnectionTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load GIFs with Glide
        loadGifs()

        // Click events for navigation
        binding.cardNormalConnection.setOnClickListener {
            navigateToNewConnection()
        }

        binding.cardSolarConnection.setOnClickListener {
            navigateToSolarConnection()
        }
        // Gets the real view passed in, so the banner container is looked up by id here rather
        // than through the binding.
        loadUnityBannerAd(view)
    }



    private fun loadGifs() {
        // Tying Glide to the fragment stops these GIF loads and animations with the fragment's
        // lifecycle.
        Glide.with(this)
            .asGif()
            .load(R.drawable.new_connection_icon)
            .into(binding.gifNormalConnection)

        Glide.with(this)
            .asGif()
            .load(R.drawable.new_solar_icon)
            .into(binding.gifSolarConnection)
    }

    private fun navigateToNewConnection() {
        val intent = Intent(requireActivity(), NewConnectionActivity::class.java)
        startActivity(intent)
    }

    private fun navigateToSolarConnection() {
        val intent = Intent(requireActivity(), SolarConnectionActivity::class.java)
        startActivity(intent)
    }
    private fun loadUnityBannerAd(view: View) {
        val bannerContainer = view.findViewById<FrameLayout>(R.id.banner_container)

        // Create a BannerView
        val bannerView = BannerView(
            requireActivity(), // Context
            bannerAdId, // Ad placement from Unity Ads dashboard
            UnityBannerSize(320, 50) // Standard banner size
        )

        // Register ad loading callbacks
        bannerView.listener = object : BannerView.IListener {
            // Every callback except the failure one only logs.
            override fun onBannerLoaded(bannerAdView: BannerView) {
                Log.d("UnityBannerAd", "Banner Ad Loaded")
            }

            override fun onBannerFailedToLoad(
                bannerAdView: BannerView,
                errorInfo: BannerErrorInfo?
            ) {
                Log.e("UnityBannerAd", "Banner Failed to Load: ${errorInfo?.errorMessage}")
                // On failure the empty banner view is removed, so the container is left with no
                // child views.
                bannerContainer.removeAllViews()
            }

            override fun onBannerClick(bannerAdView: BannerView) {
                Log.d("UnityBannerAd", "Banner Ad Clicked")
            }

            override fun onBannerShown(bannerAdView: BannerView?) {
                Log.d("UnityBannerAd", "Banner Ad Shown")

            }

            override fun onBannerLeftApplication(bannerAdView: BannerView?) {
                Log.d("UnityBannerAd", "User Left App via Banner")
            }

        }

        // Add BannerView to your layout
        bannerContainer.addView(bannerView)

        // Load the Ad
        bannerView.load()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held while the
        // fragment itself lives on, for example on the back stack.
        _binding = null
    }
}
