/*
 * Lets the user enter an application number and opens the quick quotation payment page in an
 * embedded WebView. A tap on submit checks the number's length and loads a fixed URL; the number
 * reaches the page only when onPageFinished reads the text field and writes it into the page's
 * appNo input with JavaScript. The WebViewClient callbacks and a main-thread timeout share the
 * progress bar and submit button: a load shows the bar and disables the button, and finishing,
 * failing or timing out hides the bar and enables the button again.
 */
package com.app.electricityutilitywestbengal

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate

import org.json.JSONObject

class QuotationPaymentsActivity : BaseActivity() {

    private lateinit var editTextApplicationNo: EditText
    private lateinit var buttonSubmit: Button
    private lateinit var webViewQuotation: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var bannerAdContainer: FrameLayout
    /**
     * Runs the load timeout on the main thread, so its callback can touch views; passing null to
     * removeCallbacksAndMessages clears every pending callback.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Load timeout in milliseconds: 15000 ms is 15 seconds.
     */
    private val pageLoadTimeout = 15000L

    override fun onCreate(savedInstanceState: Bundle?) {

        // Force light mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quotation_payments)

        // Initialize views
        editTextApplicationNo = findViewById(R.id.editTextApplicationNo)
        buttonSubmit = findViewById(R.id.buttonSubmit)
        webViewQuotation = findViewById(R.id.webViewQuotation)
        progressBar = findViewById(R.id.progressBar)
        bannerAdContainer = findViewById(R.id.banner_ad_container)



        // Load banner ad
        loadBannerAd(bannerAdContainer)
        // Configure WebView settings
        webViewQuotation.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = android.webkit.WebSettings.LOAD_DEFAULT
        }

        webViewQuotation.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progressBar.visibility = View.VISIBLE
                // Stays disabled until the load finishes, fails or times out.
                buttonSubmit.isEnabled = false
                startPageLoadTimeout()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar.visibility = View.GONE
                buttonSubmit.isEnabled = true
                // Cancels the pending timeout so it doesn't fire after a successful load.
                timeoutHandler.removeCallbacksAndMessages(null)

                // The application number is passed as a quoted JS string literal
                view?.evaluateJavascript("""
                    (function() {
                        var appNoField = document.getElementById('appNo');
                        if (appNoField) {
                            appNoField.value = ${JSONObject.quote(editTextApplicationNo.text.trim().toString())};
                            appNoField.readOnly = true;
                        }
                    })();
                """.trimIndent(), null)
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // The timeout is not cancelled here, but with the bar hidden its visibility check
                // fails, so it shows no second toast.
                progressBar.visibility = View.GONE
                buttonSubmit.isEnabled = true
                showToast("Failed to load page: $description")
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning false keeps every link inside this WebView instead of passing it to
                // another app.
                return false
            }
        }

        // Button click listener
        buttonSubmit.setOnClickListener {
            val applicationNo = editTextApplicationNo.text.toString().trim()
            if (validateApplicationNo(applicationNo)) {
                loadQuotationPage(applicationNo)
            } else {
                showToast("Invalid Application Number. Please try again.")
            }
        }
    }

    private fun validateApplicationNo(applicationNo: String): Boolean {
        // Accepts any trimmed input of six or more characters, such as "123456", and rejects
        // "12345"; the characters themselves are not checked.
        return applicationNo.isNotEmpty() && applicationNo.length >= 6
    }

    private fun loadQuotationPage(applicationNo: String) {
        webViewQuotation.visibility = View.VISIBLE
        // The URL carries no application number; onPageFinished fills it in from the text field.
        webViewQuotation.loadUrl("https://portal.wbsedcl.in/quickkpayy/QuickQuotationPay.jsp")
    }

    private fun startPageLoadTimeout() {
        timeoutHandler.postDelayed({
            // Acts only if the bar is still showing, meaning no finish or error callback has run
            // since the load started.
            if (progressBar.visibility == View.VISIBLE) {
                progressBar.visibility = View.GONE
                webViewQuotation.stopLoading()
                buttonSubmit.isEnabled = true
                showToast("Page load timeout. Please check your connection.")
            }
        }, pageLoadTimeout)
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending timeout so it can't run against a destroyed activity.
        timeoutHandler.removeCallbacksAndMessages(null)
    }
}
