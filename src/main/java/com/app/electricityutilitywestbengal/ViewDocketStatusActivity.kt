/*
 * Opens a web portal in a WebView and, after each finished page load, injects a script that walks
 * the page's complaint form to look up the docket number passed in the launching Intent. onCreate
 * does its setup in order: bind views, read the number, enable JavaScript and DOM storage, show
 * the overlay, install the clients, and only then start loading. Each onPageFinished posts two
 * main-thread tasks: one hides the overlay after 9800 ms, and the other injects the script after
 * 3000 ms. The script then runs its own setTimeout chain of clicks, fills the field and presses
 * submit while the overlay still covers the page.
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
 * Expects a DOCKET_NUMBER string extra. Its fields are set once in onCreate and read later on the
 * main thread by the click listener and the WebView callbacks.
 */
class ViewDocketStatusActivity : AppCompatActivity() {

    /**
     * Every lateinit view is bound in onCreate before loadUrl, so no callback that touches them
     * can run while they are unset.
     */
    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private lateinit var messageTextView: TextView
    private lateinit var infoOverlay: FrameLayout
    private lateinit var dismissButton: Button
    /**
     * Holds the raw Intent value, or an empty value when the extra is missing. Escaping for
     * JavaScript happens only when the script is built.
     */
    private lateinit var docketId: String

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // This sets the night mode for the whole app, not only this activity. It runs before
        // super.onCreate so the activity is created with the light configuration.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_with_overlay)

        // Initialize views
        webView = findViewById(R.id.webView)
        messageTextView = findViewById(R.id.messageTextView)
        progressBar = findViewById(R.id.progressBar)
        infoOverlay = findViewById(R.id.infoOverlay)
        dismissButton = findViewById(R.id.dismissButton)

        // Get the docket number from Intent
        docketId = intent.getStringExtra("DOCKET_NUMBER") ?: ""

        // Enable JavaScript in WebView and set additional WebView settings
        val webSettings: WebSettings = webView.settings
        // Needed for evaluateJavascript to run the injected script; the SuppressLint on onCreate
        // silences the lint warning this triggers.
        webSettings.javaScriptEnabled = true
        // Lets the loaded page use localStorage and sessionStorage.
        webSettings.domStorageEnabled = true

        // Show the overlay with the message and progress bar
        messageTextView.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
        // The overlay starts visible and is hidden by whichever comes first: the dismiss button or
        // the 9800 ms task after a page load.
        infoOverlay.visibility = View.VISIBLE

        // Set the dismiss button to close the overlay
        dismissButton.setOnClickListener {
            // Only the frame is set to GONE; messageTextView and progressBar stay VISIBLE until
            // the timed task below hides them.
            infoOverlay.visibility = View.GONE
        }

        // Set up WebViewClient to handle page loads
        webView.webViewClient = object : WebViewClient() {
            // Called for every finished load, so each load schedules a fresh hide task and a fresh
            // script run; nothing cancels tasks posted by earlier loads.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // Automatically dismiss the overlay after 9.8 seconds
                Handler(Looper.getMainLooper()).postDelayed({
                    // Runs 9800 ms after the page finished. The script's steps fall at 3000 ms
                    // (first dropdown and option), 5000 (second dropdown), 7000 (Docket Number
                    // option), 8000 (field filled) and 9500 (submit), so the overlay lifts about
                    // 300 ms after the submit click.
                    infoOverlay.visibility = View.GONE // Hide the overlay
                    messageTextView.visibility = View.GONE // Hide the message
                    progressBar.visibility = View.GONE // Hide the progress bar
                }, 9800) // 9.8 seconds

                // Execute JavaScript to interact with the WebView
                Handler(Looper.getMainLooper()).postDelayed({
                    // Escape the value for use inside single-quoted JavaScript strings
                    val safeDocketId = docketId
                        .replace("\\", "\\\\")
                        .replace("'", "\\'")
                        .replace("\n", "\\n")
                        .replace("\r", "\\r")
                    // The escaping above doubles backslashes before adding any, so a'b becomes
                    // a\'b; escaping the quote first would yield a\\'b and close the string early.
                    // Each lookup waits for its setTimeout because the next element may only exist
                    // after the previous click, and any missing element logs a message and ends
                    // the chain. Setting .value from script fires no events, so input, change and
                    // blur are dispatched by hand for the page's handlers to see the new value.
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
                                        var docketNumberDropdown = document.querySelector('input[id="JEPK.CompRegWoLogCompView.DropDownByKey9"]');
                                        if (docketNumberDropdown) {
                                            docketNumberDropdown.click();
                                            console.log('Second dropdown opened.');

                                            setTimeout(function() {
                                                var docketNumberOption = document.querySelector('div[data-itemkey="Docket Number"]');
                                                if (docketNumberOption) {
                                                    docketNumberOption.click();
                                                    console.log('Docket Number option selected.');

                                                    setTimeout(function() {
                                                        var inputField = document.getElementById('JEPK.CompRegWoLogCompView.InputField14');
                                                        if (inputField) {
                                                            inputField.focus();
                                                            inputField.value = '${safeDocketId}';
                                                            inputField.setAttribute('value', '${safeDocketId}');
                                                            console.log('Docket Number set to: ${safeDocketId}');

                                                            var inputEvent = new Event('input', { bubbles: true, cancelable: true });
                                                            var changeEvent = new Event('change', { bubbles: true, cancelable: true });
                                                            var blurEvent = new Event('blur', { bubbles: true, cancelable: true });

                                                            inputField.dispatchEvent(inputEvent);
                                                            inputField.dispatchEvent(changeEvent);
                                                            inputField.dispatchEvent(blurEvent);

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
                                                            console.log('Docket Number input field not found.');
                                                        }
                                                    }, 1000);
                                                } else {
                                                    console.log('Docket Number option not found.');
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

                    // The callback runs once the outer function returns, before any setTimeout
                    // step. The function also returns nothing, so the callback cannot report
                    // whether the form was submitted; step outcomes exist only as console
                    // messages.
                    webView.evaluateJavascript(javascriptCode) { result ->
                        Log.d("JS Result", result ?: "No result returned")
                    }

                }, 3000) // 3-second delay
            }
        }

        // Set up WebChromeClient to support JavaScript alerts
        webView.webChromeClient = WebChromeClient()

        // Enter the URL to open in the WebView
        val newUrl =
            "https://portal.wbsedcl.in/webdynpro/resources/wbsedcl/compregwolog/CompRegWoLog?compReg=Y#"
        // Loading starts last so the WebViewClient above is already in place for the first
        // onPageFinished.
        webView.loadUrl(newUrl)
    }
}
