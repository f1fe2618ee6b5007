package com.app.electricityutilitywestbengal

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * ERP portal login page. The user id and password submitted on the page are stored encrypted, so
 * EofficeActivity can paste them.
 */
class ErpPortalActivity : AppCompatActivity() {

    private lateinit var webView: WebView
    private lateinit var fullscreenOverlay: View
    private lateinit var fullscreenOverlayText: TextView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_employee)

        webView = findViewById(R.id.webView)
        fullscreenOverlay = findViewById(R.id.fullscreenOverlay)
        fullscreenOverlayText = findViewById(R.id.fullscreenOverlayText)
        findViewById<Button>(R.id.dismissOverlayButton).setOnClickListener { fullscreenOverlay.visibility = View.GONE }

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                fullscreenOverlayText.text = "Loading..."
                fullscreenOverlay.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                fullscreenOverlay.visibility = View.GONE
                // On submit of the form that holds the password field, the user id (the text
                // field of that form) and the password are handed to the bridge below.
                webView.evaluateJavascript(
                    """
                    (function() {
                        var passwordField = document.querySelector('input[type="password"]');
                        if (!passwordField || !passwordField.form) return;
                        passwordField.form.addEventListener('submit', function() {
                            var userField = passwordField.form.querySelector('input[type="text"], input:not([type])');
                            window.androidInterface.saveCredentials(userField ? userField.value : '', passwordField.value);
                        });
                    })();
                    """.trimIndent(),
                    null
                )
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                fullscreenOverlay.visibility = View.GONE
                Toast.makeText(this@ErpPortalActivity, "Failed to load the page. Please try again.", Toast.LENGTH_SHORT).show()
            }
        }

        webView.addJavascriptInterface(JavaScriptInterface(), "androidInterface")
        webView.loadUrl("https://portal.wbsedcl.in/wbsedcl~wbsedcllogin/WBSEDCLloginPage.jsp")
    }

    inner class JavaScriptInterface {
        /**
         * Called on a WebView background thread. Blank values are not stored.
         */
        @JavascriptInterface
        fun saveCredentials(userId: String, password: String) {
            if (userId.isBlank() || password.isBlank()) return
            // Same file, master key and schemes as EofficeActivity's paste handler reads.
            val masterKey = MasterKey.Builder(this@ErpPortalActivity, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
            EncryptedSharedPreferences.create(
                this@ErpPortalActivity,
                "encrypted_user_credentials",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            ).edit()
                .putString("employee_userId", userId.trim())
                .putString("employee_password", password)
                .apply()
        }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
