package com.app.electricityutilitywestbengal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate

class SolarConnectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Force light mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // The night mode is set before super.onCreate so the activity is created in light mode.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_solar_connection)

        // Initialize the banner ad container
        val bannerAdContainer: FrameLayout = findViewById(R.id.banner_ad_container)

        // Load the banner ad
        loadBannerAd(bannerAdContainer)
        // Set up click listener for the Solar Connection Manual link
        val solarProcessLink: TextView = findViewById(R.id.solar_manual)
        // Links open in an external app, such as a browser or PDF viewer, not inside this screen.
        solarProcessLink.setOnClickListener {
            openUrl("https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/pdf/Solar_Manual_17_12.pdf")
        }

        // Set up click listener for the "Apply Online" button
        val applyButton: Button = findViewById(R.id.apply_online_button)
        applyButton.setOnClickListener {
            openUrl("https://portal.wbsedcl.in/ConsumerLogin/Consumer_Login.jsp")
        }

        // Set up click listener for the "Check Solar Application Status" button
        val checkStatusButton: Button = findViewById(R.id.button_check_status)
        checkStatusButton.setOnClickListener {
            openUrl("https://portal.wbsedcl.in/irj/go/km/docs/bills/IFRAME/SolarApplicationStatus.html")
        }
    }

    // Helper function to open URLs
    private fun openUrl(url: String) {
        // startActivity throws ActivityNotFoundException when no installed app handles the URL. It
        // is caught here along with any other failure.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                "Unable to open the link. Please try again later.",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
