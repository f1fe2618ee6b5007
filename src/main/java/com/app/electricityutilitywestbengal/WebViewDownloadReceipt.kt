package com.app.electricityutilitywestbengal

import android.widget.Toast
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import org.json.JSONObject

/**
 * Opens the payment-receipt page and drives its form with the "type" and "userInput" extras: pick
 * the ID kind, type the value, submit.
 */
class WebViewDownloadReceipt : AppCompatActivity() {
    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private var isFormSubmitted = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shares activity_webview with WebViewActivity; only webView and progressBar are used
        // here.
        setContentView(R.layout.activity_webview)

        // Initialize WebView and ProgressBar
        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progressBar)

        // Enable JavaScript
        webView.settings.javaScriptEnabled = true

        // Set up WebViewClient to handle page load events
        webView.webViewClient = object : WebViewClient() {
            // Runs on the first finished load only, so the page reached by form.submit() is not
            // filled and submitted again; where an element is missing the step only logs. Script
            // timeline: the dropdown is clicked at 0 ms and the option picked at 500 ms. Typing
            // starts at 1000 ms at 100 ms per character and fires change/blur 100 ms after the
            // last one; the form is submitted then, and never before 2000 ms.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                progressBar.visibility = ProgressBar.GONE // Hide progress bar when the page is fully loaded
                if (isFormSubmitted) return
                isFormSubmitted = true

                // Extract the type (Consumer ID or Application Number) and user input from the intent
                val type = intent.getStringExtra("type") ?: ""
                // Any type other than exactly "Consumer ID", including a missing extra, selects
                // "Application No" and applicationInputId. JSONObject.quote wraps userInput in
                // double quotes and escapes quotes, backslashes and control characters, giving one
                // JS string literal. An empty value types nothing and fires change/blur at once.
                val userInput = intent.getStringExtra("userInput") ?: ""

                // JavaScript to interact with the page; the user input is embedded as a quoted JS string literal
                val javascriptCode = """
                    (function() {
                        function triggerEvents(element, events) {
                            events.forEach(eventType => {
                                const event = new Event(eventType, { bubbles: true, cancelable: true });
                                element.dispatchEvent(event);
                            });
                        }

                        function simulateTyping(element, text) {
                            element.focus();
                            element.value = ''; 
                            let currentIndex = 0;
                            function typeNext() {
                                if (currentIndex < text.length) {
                                    const char = text[currentIndex];
                                    element.value += char; 
                                    const inputEvent = new Event('input', { bubbles: true });
                                    element.dispatchEvent(inputEvent);
                                    currentIndex++;
                                    setTimeout(typeNext, 100);
                                } else {
                                    triggerEvents(element, ['change', 'blur']);
                                    console.log('Typing simulation complete:', element.value);
                                }
                            }
                            typeNext();
                        }

                        const dropdownButton = document.getElementById("KOED.ViewPaymentHistoryCompView.DropDownByKey-btn");
                        if (dropdownButton) {
                            dropdownButton.click(); 
                            setTimeout(() => {
                                const correctOption = "${if (type == "Consumer ID") "Consumer Id" else "Application No"}";
                                const options = document.querySelectorAll(".lsListbox__value");
                                for (let option of options) {
                                    const dataKey = option.getAttribute("data-itemkey");
                                    if (dataKey === correctOption) {
                                        option.click(); 
                                        console.log("Option selected:", dataKey);
                                        break;
                                    }
                                }
                            }, 500);
                        }

                        setTimeout(() => {
                            const inputFieldId = "${if (type == "Consumer ID") "consumerInputId" else "applicationInputId"}";
                            const inputField = document.getElementById(inputFieldId);

                            if (inputField) {
                                console.log('Input field found. Attempting to update...');
                                simulateTyping(inputField, ${JSONObject.quote(userInput)});
                            } else {
                                console.error("Input field not found:", inputFieldId);
                            }
                        }, 1000);

                        setTimeout(() => {
                            const form = document.querySelector("form");
                            if (form) {
                                form.submit(); 
                                console.log("Form submitted");
                            } else {
                                console.error("Form not found");
                            }
                        }, ${maxOf(2000, 1100 + 100 * userInput.length)});
                    })();
                """

                // Execute the JavaScript code in the WebView
                view.evaluateJavascript(javascriptCode, null)
            }

            // Also fires for failed subresources, so the bar can be hidden and the toast shown
            // while the main page keeps loading.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                progressBar.visibility = ProgressBar.GONE // Hide progress bar on error
                Toast.makeText(this@WebViewDownloadReceipt, "Failed to load the page. Please try again.", Toast.LENGTH_SHORT).show()
            }
        }

        // Load the default URL if no URL is provided in the intent extras
        val defaultUrl = "https://portal.wbsedcl.in/webdynpro/resources/wbsedcl/wbpaymentreceipt/ViewPaymentReceipt?payReceipt=Y#"
        // A missing extra falls back to the receipt page; a present but blank one reaches the else
        // branch below.
        val url = intent.getStringExtra("url") ?: defaultUrl

        if (url.isNotBlank()) {
            progressBar.visibility = ProgressBar.VISIBLE
            webView.loadUrl(url)
        } else {
            // Nothing loads and the activity stays open on an empty WebView.
            Toast.makeText(this, "Invalid URL", Toast.LENGTH_SHORT).show()
        }
    }
}
