/*
 * Opens the WBSEDCL E-Office portal in a WebView and fills in the login form with an ID and
 * password passed in through the Intent. The login ID is checked before anything loads. Each
 * finished page is then sorted: a login-gate page gets the credentials filled in, and a
 * file-center page switches to landscape and shows a one-time success toast. A fullscreen overlay
 * covers page loads. Leaving through the exit dialog clears cookies and cache.
 */
package com.app.electricityutilitywestbengal

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import java.util.Locale

class WebEoffice : AppCompatActivity() {
    private lateinit var webView: WebView
    private var isSubmitted = false
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Set on every finished page and read only by onBackPressed to decide between going back and
     * asking to exit.
     */
    private var currentUrl: String? = null
    private lateinit var fullscreenOverlay: View
    private lateinit var fullscreenOverlayText: TextView
    /**
     * Reset on every login-gate page, so each new pass through the login shows the success toast
     * once more.
     */
    private var hasShownLoginSuccessToast = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        webView = findViewById(R.id.webView)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        fullscreenOverlay = findViewById(R.id.fullscreenOverlay)
        fullscreenOverlayText = findViewById(R.id.fullscreenOverlayText)

        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true

        webView.settings.builtInZoomControls = true
        webView.settings.setSupportZoom(true)
        webView.settings.databaseEnabled = true
        webView.settings.domStorageEnabled = true

        // Get credentials from Intent:
        val loginId = intent.getStringExtra("eoffice_loginId") ?: ""
        // Missing extras become empty strings. An empty login ID fails isValidLoginId, so the
        // activity closes before the portal loads.
        val password = intent.getStringExtra("eoffice_password") ?: ""

        // Validate loginId format
        if (!isValidLoginId(loginId)) {
            Toast.makeText(this, "Invalid Login ID", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Load E-Office portal
        webView.loadUrl("https://eoffice.wbsedcl.in/SSOComponent/gate.php")

        // Reload drives the same WebViewClient callbacks. onPageStarted skips the overlay while
        // this spinner shows, and onPageFinished or onReceivedError stops it.
        swipeRefreshLayout.setOnRefreshListener {
            webView.reload()
            val viewRef = findViewById<View>(android.R.id.content)
            val mainExecutor = ContextCompat.getMainExecutor(this)

            // The Snackbar is queued on the main executor and attached to the activity's content
            // root.
            mainExecutor.execute {
                Snackbar.make(viewRef, "Refreshing page...", Snackbar.LENGTH_SHORT)
                    .setBackgroundTint(getColor(R.color.teal_700))
                    .setTextColor(getColor(android.R.color.white))
                    .show()
            }
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (!swipeRefreshLayout.isRefreshing) {
                    showFullscreenOverlay("Loading...")
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                swipeRefreshLayout.isRefreshing = false
                currentUrl = url

                val loadedUrl = url?.lowercase(Locale.ROOT) ?: ""
                // The whole lowercased URL is matched, so "login" or "index.php" anywhere in the
                // path or query counts. The login gate must be on a wbsedcl.in host, so the
                // credentials are never filled into another site's page.
                val isPortalHost = Uri.parse(loadedUrl).host?.let { it == "wbsedcl.in" || it.endsWith(".wbsedcl.in") } == true
                val isLoginGate = isPortalHost && (loadedUrl.contains("gate.php") || loadedUrl.contains("login"))
                // This match has no host check. Because the gate branch runs first and returns, a
                // URL that matches both is handled as the login gate.
                val isFileCenter = loadedUrl.contains("efile") || loadedUrl.contains("index.php")

                if (isLoginGate) {
                    hasShownLoginSuccessToast = false
                    // The login ID sits inside single quotes as-is, which holds only because
                    // validation limits it to digits. The password goes through JSONObject.quote,
                    // which adds its own quotes and escapes, so any characters stay inside one JS
                    // string literal. The script only fills the fields and does not submit the
                    // form.
                    view?.evaluateJavascript(
                        """
            (function() {
                try {
                    var usernameField = document.getElementById('username');
                    var passwordField = document.getElementById('password');

                    if (usernameField && passwordField) {
                        usernameField.value = '$loginId';
                        passwordField.value = ${JSONObject.quote(password)};
                    }
                } catch (e) {
                    console.error("Auto-fill JS error", e);
                }
            })();
            """.trimIndent(),
                        null
                    )
                    hideFullscreenOverlay()
                    isSubmitted = false
                    return
                }

                if (isFileCenter) {
                    hideFullscreenOverlay()
                    isSubmitted = false
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    // The value 90 sets the initial zoom to 90 percent for the landscape file
                    // view.
                    webView.setInitialScale(90)
                    if (!hasShownLoginSuccessToast) {
                        Toast.makeText(this@WebEoffice, "Login successful", Toast.LENGTH_LONG).show()
                        hasShownLoginSuccessToast = true
                    }
                    return
                }

                hideFullscreenOverlay()
            }

            // This is the older per-page error callback. It closes both loading indicators so the
            // page is not left covered after a failure.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                Toast.makeText(this@WebEoffice, "Error loading page: $description", Toast.LENGTH_LONG).show()
                hideFullscreenOverlay()
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private fun isValidLoginId(loginId: String): Boolean {
        // "91234567" passes. "81234567" fails on the leading digit, and "9123456" fails on its
        // length of 7.
        return loginId.length == 8 && loginId.startsWith("9") && loginId.all { it.isDigit() }
    }

    override fun onBackPressed() {
        // Any URL under the portal root matches, so on portal pages Back always asks to exit
        // instead of walking the WebView history.
        if (currentUrl?.startsWith("https://eoffice.wbsedcl.in/eFile") == true || currentUrl?.startsWith("https://eoffice.wbsedcl.in/") == true) {
            showExitConfirmationDialog()
        } else if (webView.canGoBack()) {
            webView.goBack()
        } else {
            showExitConfirmationDialog()
        }
        // This runs whatever branch was taken and whatever the dialog choice, which undoes the
        // landscape lock set on file-center pages.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    private fun showExitConfirmationDialog() {
        AlertDialog.Builder(this)
            .setTitle("Exit Confirmation")
            .setMessage("Are you sure you want to exit? This will clear your session.")
            .setPositiveButton("Exit") { _, _ ->
                clearSessionData()
                finish()
            }
            .setNegativeButton("Stay") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun clearSessionData() {
        val cookieManager = CookieManager.getInstance()
        // The null callback ignores the result of the asynchronous removal. flush then writes the
        // cookie store to disk, and clearCache(true) also deletes cached files on disk.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
        webView.clearCache(true)
    }

    private fun showFullscreenOverlay(message: String) {
        fullscreenOverlayText.text = message
        fullscreenOverlay.visibility = View.VISIBLE
    }

    private fun hideFullscreenOverlay() {
        fullscreenOverlay.visibility = View.GONE
    }
}
