package com.app.electricityutilitywestbengal

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

/**
 * Opens the quotation calculator page and presets one dropdown on it after each load.
 */
class LoadEnhancementWebViewActivity : AppCompatActivity() {
    private lateinit var webView: WebView
    private lateinit var messageTextView: TextView // TextView to display messages

    /**
     * The lint warning is suppressed because the injected script below needs JavaScript enabled.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        // Initialize your activity layout
        setContentView(R.layout.activity_webview)

        // Find the WebView and TextView in the layout
        webView = findViewById(R.id.webView)
        messageTextView = findViewById(R.id.messageTextView)

        // Enable JavaScript
        webView.settings.javaScriptEnabled = true

        webView.webViewClient = object : WebViewClient() {
            // This runs after every page finish, so the script is re-applied on each load. The
            // null check makes it do nothing on pages without that element.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // JavaScript code to set the value and make it uneditable
                val jsCode = """
                    javascript:(function() {
                        var dropdown = document.getElementById('MTCOSTCON'); // ID of the dropdown
                        if (dropdown) {
                            dropdown.value = 'N'; // Set the value to 'No'
                            dropdown.disabled = true; // Make it uneditable
                        }
                    })();
                """
                // With a null callback the script's result is ignored, and the message is set
                // whether or not the element was found.
                webView.evaluateJavascript(jsCode, null)

                // Update messageTextView after the page has finished loading
                messageTextView.text = "Data loaded successfully." // Update the text
            }
        }
        // Load the URL in the WebView
        webView.loadUrl("https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/quotation_calculator_link.html")
    }
}
