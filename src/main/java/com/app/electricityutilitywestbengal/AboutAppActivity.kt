/*
 * Shows the about screen: a fixed version label, a privacy-policy link opened in a browser, a rate
 * button that opens the app's store listing with a web fallback, and a banner ad placed through
 * the BaseActivity helper.
 */
package com.app.electricityutilitywestbengal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate

class AboutAppActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the process-wide night mode to light before super.onCreate, so this activity is
        // created with the day theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_app)

        val versionInfo = findViewById<TextView>(R.id.version_info)
        // The version is a literal, so it changes only when this line is edited.
        versionInfo.text = "1.0.13"

        val privacyPolicyLink = findViewById<TextView>(R.id.privacy_policy_link)
        privacyPolicyLink.setOnClickListener {
            openPrivacyPolicy()
        }

        findViewById<Button>(R.id.rate_button).setOnClickListener {
            rateApp()
        }

        // Load banner ad
        val bannerContainer = findViewById<FrameLayout>(R.id.banner_container)
        // If the banner fails to load, BaseActivity empties this container.
        loadBannerAd(bannerContainer)
    }

    private fun openPrivacyPolicy() {
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/"))
            startActivity(browserIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun rateApp() {
        // The market scheme needs a store app to resolve it; when none does, startActivity throws
        // and the catch opens the web listing instead.
        try {
            // Attempt to open the app in the Play Store app
            val rateIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.app.electricityutilitywestbengal")
            )
            startActivity(rateIntent)
        } catch (e: Exception) {
            // If the Play Store app is not installed, open in the browser
            val webIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.app.electricityutilitywestbengal")
            )
            startActivity(webIntent)
        }
    }
}
