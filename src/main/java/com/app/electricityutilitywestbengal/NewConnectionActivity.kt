package com.app.electricityutilitywestbengal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate

class NewConnectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Force light mode before super.onCreate, as the sibling screens do.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_connection)

        loadBannerAd(findViewById<FrameLayout>(R.id.banner_container))

        // Application form and procedure documents open in an external app
        findViewById<TextView>(R.id.manual1).setOnClickListener {
            openUrl("https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/pdf/Application_Forms/New-Con-L&MV_04.05.2019_23_03.pdf")
        }
        findViewById<TextView>(R.id.manual2).setOnClickListener {
            openUrl("https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/pdf/Application_Forms/WBSEDCL%20PROCEDURES-A%20(2010).pdf")
        }
        findViewById<TextView>(R.id.manual3).setOnClickListener {
            openUrl("https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/pdf/Application_Forms/WBSEDCL%20PROCEDURES-B(2010).pdf")
        }

        findViewById<Button>(R.id.apply_online_button).setOnClickListener {
            openUrl("https://portal.wbsedcl.in/ConsumerLogin/Consumer_Login.jsp")
        }

        findViewById<Button>(R.id.button_check_status).setOnClickListener {
            openUrl("https://portal.wbsedcl.in/irj/go/km/docs/bills/IFRAME/NewConnectionApplicationStatus.html")
        }

        val quotationOptions = findViewById<RadioGroup>(R.id.quotation_options)
        findViewById<Button>(R.id.calculate_quotation_button).setOnClickListener {
            when (quotationOptions.checkedRadioButtonId) {
                R.id.quotation_by_load ->
                    openUrl("https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/quotation_calculator_link.html")
                R.id.quotation_by_appliances ->
                    openUrl("https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/load_calculator.html")
                else -> Toast.makeText(this, "Please choose how to calculate the quotation", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Helper function to open URLs
    private fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Toast.makeText(this, "Unable to open the link. Please try again later.", Toast.LENGTH_SHORT).show()
        }
    }
}
