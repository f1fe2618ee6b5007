package com.app.electricityutilitywestbengal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDelegate

/**
 * Entry point to the services for existing consumers. Each entry in the layout names its handler
 * with android:onClick.
 */
class ExistingConsumerServicesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_existing_consumer_services)

        loadBannerAd(findViewById<FrameLayout>(R.id.banner_container))

        // The light fades in and out for as long as the screen is shown
        findViewById<View>(R.id.blinking_light).startAnimation(AlphaAnimation(1f, 0.2f).apply {
            duration = 600
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        })
    }

    fun openViewBill(view: View) = open(ViewBillActivity::class.java)

    fun openEstimateBill(view: View) = open(EstimateBillsActivity::class.java)

    fun openLoadEnhancement(view: View) = open(LoadEnhancementActivity::class.java)

    fun openConsumerDetails(view: View) = open(ConsumerDetailsActivity::class.java)

    fun openDownloadReceipt(view: View) = open(DownloadReceiptActivity::class.java)

    fun openQuotationPayments(view: View) = open(QuotationPaymentsActivity::class.java)

    fun openSmartMeterDocuments(view: View) = open(SmartMeterDocumentsActivity::class.java)

    fun openCalendar(view: View) = open(CalendarPreviewActivity::class.java)

    private fun open(screen: Class<*>) {
        startActivity(Intent(this, screen))
    }
}
