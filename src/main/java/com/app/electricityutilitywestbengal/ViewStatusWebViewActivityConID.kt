/*
 * Loads the same web portal in a WebView and automates its complaint-status form, this time
 * searching by the consumer ID from the launching Intent. onCreate binds views, reads the ID,
 * turns on JavaScript and DOM storage, shows the message and progress bar, installs the clients
 * and then starts the load. Every onPageFinished posts two tasks on the main looper: a hide task
 * at 9800 ms and a script injection at 3000 ms. The injected script chains clicks through two
 * dropdowns with setTimeout, picks the Consumer ID option, fills the field and clicks submit.
 */
package com.app.electricityutilitywestbengal

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

/**
 * Expects a CONSUMER_ID string extra. Apart from that key, the dropdown option it selects and not
 * forcing the overlay visible, its flow matches ViewDocketStatusActivity.
 */
class ViewStatusWebViewActivityConID : AppCompatActivity() {

    /**
     * Bound in onCreate before the load starts, so the WebView callbacks find it already set.
     */
    private lateinit var statusWebView: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var messageTextView: TextView
    private lateinit var infoOverlay: FrameLayout
    private lateinit var dismissButton: Button
    /**
     * Kept unescaped; the quote and backslash escaping is applied only when the script text is
     * built.
     */
    private lateinit var consumerId: String

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Turns off night mode app-wide before super.onCreate, so this and later activities use
        // the light configuration.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_with_overlay)

        // Initialize views
        statusWebView = findViewById(R.id.webView)
        messageTextView = findViewById(R.id.messageTextView)
        progressBar = findViewById(R.id.progressBar)
        infoOverlay = findViewById(R.id.infoOverlay)
        dismissButton = findViewById(R.id.dismissButton)

        // Get the consumer ID from Intent
        consumerId = intent.getStringExtra("CONSUMER_ID") ?: ""

        // Enable JavaScript in WebView and set additional WebView settings
        val webSettings: WebSettings = statusWebView.settings
        // Required for the injected script to execute at all.
        webSettings.javaScriptEnabled = true
        // Gives the page access to localStorage and sessionStorage.
        webSettings.domStorageEnabled = true

        // Show the message and progress bar
        messageTextView.visibility = View.VISIBLE
        // Only the message and progress bar are made visible here; infoOverlay's initial
        // visibility is whatever the layout declares.
        progressBar.visibility = View.VISIBLE

        // Set the dismiss button to close the overlay
        dismissButton.setOnClickListener {
            // Hides just the frame; the message and progress bar remain VISIBLE until the 9800 ms
            // task runs.
            infoOverlay.visibility = View.GONE
        }

        // Set up WebViewClient to handle page loads
        statusWebView.webViewClient = object : WebViewClient() {
            // Fires on each finished load. Every call posts its own pair of delayed tasks and none
            // is removed, so repeated loads stack them.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // Automatically dismiss the overlay after 9.8 seconds
                Handler(Looper.getMainLooper()).postDelayed({
                    // Scheduled 9800 ms after the load ends. Measured from that same point, the
                    // script opens the first dropdown and picks its option at 3000 ms, opens the
                    // second at 5000, chooses Consumer ID at 7000, fills the field at 8000 and
                    // clicks submit at 9500, leaving about 300 ms before these views are hidden.
                    infoOverlay.visibility = View.GONE // Hide the overlay
                    messageTextView.visibility = View.GONE // Hide the message
                    progressBar.visibility = View.GONE // Hide the progress bar
                }, 9800) // 9.8 seconds

                // Execute JavaScript to interact with the WebView
                Handler(Looper.getMainLooper()).postDelayed({
                    // Escape the value for use inside single-quoted JavaScript strings
                    val safeConsumerId = consumerId
                        .replace("\\", "\\\\")
                        .replace("'", "\\'")
                        .replace("\n", "\\n")
                        .replace("\r", "\\r")
                    // Backslashes are escaped first so that the backslashes inserted for quotes,
                    // \n and \r are not doubled. For example, 12'3 becomes 12\'3, while the
                    // reverse order would produce 12\\'3 and end the string literal early. Each
                    // step looks up its element only after its delay, since an element may appear
                    // only after the previous click; if one is missing, the chain logs why and
                    // stops. The synthetic input, change and blur events tell page listeners about
                    // the value, because assigning .value directly triggers no event.
                    val javascriptCode = """
                        (function() {
                            var mainDropdown = document.querySelector('input[id="JEPK.CompRegWoLogCompView.DropDownByKey"]');
                            if (mainDropdown) {
                                mainDropdown.click();
                                console.log('Main dropdown opened.');
                                var viewComplaintStatusOption = document.getElementById('SVSDK.com.wbsedcl.complaint.list.MainOptions-key-1');
                                if (viewComplaintStatusOption) {
                                    viewComplaintStatusOption.click();
                                    console.log('View Complaint Status option selected.');
                                    setTimeout(function() {
                                        var consumerIdDropdown = document.querySelector('input[id="JEPK.CompRegWoLogCompView.DropDownByKey9"]');
                                        if (consumerIdDropdown) {
                                            consumerIdDropdown.click();
                                            console.log('Second dropdown opened.');
                                            setTimeout(function() {
                                                var consumerIdOption = document.querySelector('div[data-itemkey="Consumer ID"]');
                                                if (consumerIdOption) {
                                                    consumerIdOption.click();
                                                    console.log('Consumer ID option selected.');
                                                    setTimeout(function() {
                                                        var inputField = document.getElementById('JEPK.CompRegWoLogCompView.InputField14');
                                                        if (inputField) {
                                                            inputField.focus();
                                                            inputField.value = '${safeConsumerId}';
                                                            inputField.setAttribute('value', '${safeConsumerId}');
                                                            var inputEvent = new Event('input', { bubbles: true, cancelable: true });
                                                            var changeEvent = new Event('change', { bubbles: true, cancelable: true });
                                                            var blurEvent = new Event('blur', { bubbles: true, cancelable: true });
                                                            inputField.dispatchEvent(inputEvent);
                                                            inputField.dispatchEvent(changeEvent);
                                                            inputField.dispatchEvent(blurEvent);
                                                            console.log('Consumer ID set to: ${safeConsumerId}');
                                                            setTimeout(function() {
                                                                var submitButton = document.getElementById('JEPK.CompRegWoLogCompView.Button14');
                                                                if (submitButton) {
                                                                    submitButton.click();
                                                                    console.log('Submit button clicked.');
                                                                } else {
                                                                    console.log('Submit button not found.');
                                                                }
                                                            }, 1500);
                                                        } else {
                                                            console.log('Consumer ID input field not found.');
                                                        }
                                                    }, 1000);
                                                } else {
                                                    console.log('Consumer ID option not found.');
                                                }
                                            }, 2000);
                                        } else {
                                            console.log('Second dropdown not found.');
                                        }
                                    }, 2000);
                                } else {
                                    console.log('View Complaint Status option not found.');
                                }
                            } else {
                                console.log('Main dropdown not found.');
                            }
                        })();
                    """.trimIndent()

                    // Execute the JavaScript using WebView
                    statusWebView.evaluateJavascript(javascriptCode) { result ->
                        Log.d("JS Result", result ?: "No result returned")
                    }

                }, 3000) // 3-second delay
            }
        }

        // Set up WebChromeClient to support JavaScript alerts
        statusWebView.webChromeClient = WebChromeClient()

        // Enter the URL to open in the WebView
        val newUrl = "https://portal.wbsedcl.in/webdynpro/resources/wbsedcl/compregwolog/CompRegWoLog?compReg=Y#"
        // Called after both clients are set, so onPageFinished is already hooked when the first
        // page completes.
        statusWebView.loadUrl(newUrl)
    }
}
