package com.app.electricityutilitywestbengal

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    private lateinit var progressBar: ProgressBar

    /**
     * Both gateway URLs are matched as substrings of the current URL in onBackPressed, so any path
     * or query after them still counts as the payment page.
     */
    private val sbiGatewayUrl = "https://www.sbiepay.sbi/secure/AggregatorHostedListener"
    private val billDeskGatewayUrl = "https://www.billdesk.com/pgidsk/ProcessPayment"

    /**
     * Written by the JavaScript bridge when the captcha button is clicked, and consumed and reset
     * by the next onPageFinished.
     */
    private var isCaptchaRefreshed = false
    /**
     * Shown in onPageStarted and hidden in onPageFinished, so it covers the page for the whole of
     * each load.
     */
    private lateinit var loadingOverlay: LinearLayout


    /**
     * Suppresses the lint warning for enabling JavaScript, which both the injected script and the
     * androidInterface bridge need.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout must contain the views looked up by ID below and in notifyProceedClicked.
        setContentView(R.layout.activity_webview)

        // Initialize the WebView
        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progressBar)

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Subresources loaded over http are blocked on https pages rather than loaded.
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        loadingOverlay = findViewById(R.id.loadingOverlay)

        // Get the consumer ID from the intent
        val consumerId = intent.getStringExtra("consumerId") ?: ""

        // Check if consumer ID is valid
        if (consumerId.length == 9 && consumerId.all { it.isDigit() } && consumerId[0] in '1'..'6') {
            // Check network connectivity
            if (isNetworkAvailable()) {
                // Load the WebView URL
                webView.loadUrl("https://portal.wbsedcl.in/onlinepay/OnlineBillPay.jsp")

                // Set WebViewClient to handle page load events
                webView.webViewClient = object : WebViewClient() {
                    // Returning true cancels the WebView's own navigation; returning super's
                    // result lets the WebView load the URL itself.
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        val url = request?.url
                        if (url != null && url.toString().startsWith("upi://")) {
                            // Open UPI links in an external app
                            val intent = Intent(Intent.ACTION_VIEW, url)
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(this@WebViewActivity, "No UPI app found to complete the payment", Toast.LENGTH_SHORT).show()
                            }
                            return true // Tell WebView we handled it
                        }
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        loadingOverlay.visibility = View.VISIBLE // Show loading
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        loadingOverlay.visibility = View.GONE // Hide loading
                        // Clearing history once the load after a captcha refresh finishes leaves
                        // canGoBack false, so back asks to exit instead of stepping through
                        // earlier pages.
                        if (isCaptchaRefreshed) {
                            webView.clearHistory()
                            isCaptchaRefreshed = false
                        }

                        // Runs after every finished load, so each step first checks that its
                        // element exists and does nothing on pages without it. The consumer ID
                        // sits inside a single-quoted JS string and arrives here only after the
                        // nine-digit check, so it holds digits only. Hiding touches only direct
                        // children of body, so the quick-pay container stays visible only if it is
                        // one; if it is nested deeper, its body-level ancestor is hidden along
                        // with it.
                        webView.evaluateJavascript(
                            """
                    (function() {
                        var consumerIdInput = document.querySelector('#conId');
                        if (consumerIdInput) {
                            consumerIdInput.value = '$consumerId';
                            consumerIdInput.setAttribute('readonly', 'readonly');
                            consumerIdInput.setAttribute('style', 'background-color: #f0f0f0;');
                        }
                        
                            // Captcha input field: force numeric keyboard
                        var captchaInput = document.querySelector('#captcha');
                        if (captchaInput) {
                        captchaInput.setAttribute('inputmode', 'numeric');
                        captchaInput.setAttribute('type', 'number');
                            }
                            
                            
                       // Captcha refresh button (#button)
                        var captchaButton = document.querySelector('#button'); // Using the button's ID
                        if (captchaButton) {
                            captchaButton.addEventListener('click', function() {
                                window.androidInterface.notifyCaptchaRefresh();
                            });
                        }
                                               
                                                            
                        var quickPayContainer = document.querySelector('.quick_payCont');
                        if (quickPayContainer) {
                            quickPayContainer.style.display = 'block';
                            var elementsToHide = document.body.children;
                            for (var i = 0; i < elementsToHide.length; i++) {
                                var element = elementsToHide[i];
                                if (element !== quickPayContainer) {
                                    element.style.display = 'none';
                                }
                            }
                        }
                    })();
                    """.trimIndent(),
                            null
                        )
                    }

                    // The WebView calls this for failed subresources as well as for the main page,
                    // so a single missing resource also shows the toast.
                    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                        super.onReceivedError(view, request, error)
                        // In case of error, hide the progress bar
                        progressBar.visibility = View.GONE
                        Toast.makeText(this@WebViewActivity, "Failed to load webpage", Toast.LENGTH_SHORT).show()
                    }
                }

                // Inject JavaScript interface for captcha refresh event
                webView.addJavascriptInterface(JavaScriptInterface(), "androidInterface")
            } else {
                // Show a toast if there's no network connection
                Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show()
                finish()
            }
        } else {
            // Show a toast if the consumer ID is invalid
            Toast.makeText(this, "Invalid Consumer ID. It must be 9 digits long and start with 1, 2, 3, 4, 5, 6.", Toast.LENGTH_SHORT).show()
            // Reached when the ID is not exactly nine characters, contains a non-digit, or starts
            // outside '1'..'6'. For example, '512345678' passes, while '712345678' and '51234567'
            // end up here. Finishing here means the WebView never loads anything.
            finish()
        }
    }

    // Check network availability
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the check returns false at once.
        val activeNetwork: Network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // Only Wi-Fi or cellular transports count. An active network on any other transport, or
        // one whose capabilities come back null, gives false.
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
    }

    // JavaScript interface to handle actions from the WebView
    inner class JavaScriptInterface {
        /**
         * Page script calls this on a WebView background thread. It only sets the flag, which
         * onPageFinished later reads on the UI thread.
         */
        @JavascriptInterface
        fun notifyCaptchaRefresh() {
            // Set flag when captcha refresh button is clicked
            isCaptchaRefreshed = true
        }

        @JavascriptInterface
        fun notifyProceedClicked() {
            // Handle the proceed button click and show the overlay
            runOnUiThread {
                // Bridge calls arrive off the UI thread, so the view change is posted through
                // runOnUiThread.
                val overlay = findViewById<FrameLayout>(R.id.fullscreenOverlay)
                overlay.visibility = View.VISIBLE
            }
        }
    }

    // Handle back press in the WebView
    override fun onBackPressed() {
        // The URL is null when nothing has loaded. Every check below is then false, and the
        // default branch runs.
        val currentUrl = webView.url
        val bankingKeywords = listOf("sbi", "billdesk", "paytm", "hdfc", "icici", "axis", "upi")
        // This is a case-insensitive substring match anywhere in the URL, query parameters
        // included.
        val isBankingPage = bankingKeywords.any { currentUrl?.contains(it, ignoreCase = true) == true }

        val isPaymentPage = currentUrl?.contains(sbiGatewayUrl) == true || currentUrl?.contains(billDeskGatewayUrl) == true

        // Branch order matters here. sbiGatewayUrl itself contains a keyword from the list, so the
        // payment check must come before isBankingPage for the cancel warning to be shown.
        when {
            // Handle the payment page
            isPaymentPage -> {
                AlertDialog.Builder(this)
                    .setMessage("Are you sure you want to go back? This will cancel your transaction.")
                    .setPositiveButton("Yes") { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                    .setNegativeButton("No") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
            // Handle the payment response page
            currentUrl == "https://portal.wbsedcl.in/bdpayres/ResponseProcessor" -> {
                // The response page is matched by exact equality, so the same page with a query
                // string falls through to the keyword or default branch.
                AlertDialog.Builder(this)
                    .setMessage("Do you want to go back?")
                    .setPositiveButton("Yes") { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                    .setNegativeButton("No") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
            // Handle other banking pages
            isBankingPage -> {
                AlertDialog.Builder(this)
                    .setMessage("You are on a banking page. Do you want to go back?")
                    .setPositiveButton("Yes") { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                    .setNegativeButton("No") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
            // Default case: go back in the WebView or confirm exit
            else -> {
                // Only the default branch navigates inside the WebView; every other branch always
                // goes to a dialog.
                if (webView.canGoBack()) {
                    webView.goBack() // Navigate back in WebView if possible
                } else {
                    AlertDialog.Builder(this)
                        .setMessage("Are you sure you want to exit?")
                        .setPositiveButton("Yes") { dialog, _ ->
                            dialog.dismiss()
                            // super.onBackPressed closes the activity, and clearSessionData then
                            // runs in the same click handler, so cookies and cache are cleared as
                            // the activity exits.
                            super.onBackPressed()
                            clearSessionData()
                        }
                        .setNegativeButton("No") { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
            }
        }
    }

    // Clear session data (cookies and cache)
    private fun clearSessionData() {
        val cookieManager = CookieManager.getInstance()
        // Removal runs asynchronously with no callback; flush then writes the cookie store to
        // persistent storage.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
        // Passing true deletes the disk cache files as well as the in-memory cache.
        webView.clearCache(true)
    }
}
