/*
 * Hosts the online complaint form in a WebView under a Unity Ads banner. onCreate forces light
 * mode, binds the overlay and WebView, starts Unity Ads and loads the banner. It configures the
 * WebView before loading the form so that its client sees the first page start. The client drives
 * a full-screen loading overlay: the overlay appears when a page starts and hides four seconds
 * after the page finishes, or at once on an error. After each finish, injectJavaScript waits two
 * seconds, then runs a script that preselects the form's first dropdown option and covers that
 * dropdown with a transparent box.
 */
package com.app.electricityutilitywestbengal

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

class ComplaintWebViewActivity : AppCompatActivity() {

    private lateinit var complaintWebView: WebView
    private lateinit var fullscreenOverlay: FrameLayout
    private lateinit var fullscreenOverlayText: TextView

    /**
     * Both ids are read from string resources in onCreate and must be set before loadUnityBannerAd
     * builds the BannerView.
     */
    private lateinit var bannerAdId: String
    private lateinit var unityGameId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity is created in light mode from the start
        // instead of being recreated after it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        // Initialize full-screen overlay
        fullscreenOverlay = findViewById(R.id.fullscreenOverlay)
        fullscreenOverlayText = findViewById(R.id.fullscreenOverlayText)

        // Initialize WebView
        complaintWebView = findViewById(R.id.webView)

        unityGameId = getString(R.string.Unity_game_id)
        bannerAdId = getString(R.string.Unity_banner)

        // Initialize Unity Ads
        UnityAds.initialize(this, unityGameId, false)

        // Load Unity Banner Ad
        loadUnityBannerAd()

        // Configure WebView
        configureWebView()

        // Load the complaint form URL
        val dynamicUrl = "https://portal.wbsedcl.in/webdynpro/resources/wbsedcl/compregwolog/CompRegWoLog?compReg=Y#"
        complaintWebView.loadUrl(dynamicUrl)
    }

    private fun configureWebView() {
        val webSettings: WebSettings = complaintWebView.settings
        // JavaScript must be enabled both for the form page itself and for the evaluateJavascript
        // call in injectJavaScript to run.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true

        // Set a WebViewClient to handle events
        complaintWebView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // onPageStarted can fire for each navigation inside the WebView, so the overlay
                // comes back on every new page.
                showFullScreenLoading("Loading complaint form…") // Show full-screen loading overlay
            }


            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                val handler = Handler(Looper.getMainLooper())
                // The hide waits 4000 ms, longer than the 2000 ms injection delay. The script's
                // dropdown clicks therefore happen while the overlay still covers the page, and
                // the user sees the form about two seconds after preselection.
                handler.postDelayed({
                    hideFullScreenLoading() // Hide Full-Screen Loading Overlay
                }, 4000)

                // Runs on every finished page, not just the first, so each reload or navigation
                // schedules another injection.
                injectJavaScript() // Inject custom JavaScript for interactions
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)

                // Hides the overlay at once so the user is not left behind a loading screen when
                // the load fails.
                hideFullScreenLoading()

                // Handle WebView loading errors
                Toast.makeText(this@ComplaintWebViewActivity, "Failed to load the page. Please try again.", Toast.LENGTH_SHORT).show()
            }
        }

        complaintWebView.webChromeClient = WebChromeClient()
    }

    // Inject JavaScript to interact with the loaded webpage
    private fun injectJavaScript() {
        val handler = Handler(Looper.getMainLooper())

        // The 2-second wait gives the page's own scripts time to build the form controls before
        // the script looks them up by id; if a control is missing, the script only logs and
        // changes nothing.
        handler.postDelayed({
            // The script clicks the dropdown to open it and then clicks option key-0. It appends
            // an invisible div with a high z-index over the dropdown's on-screen rectangle, so
            // later taps land on the div and the chosen option stays fixed. Errors are caught
            // inside the page and logged to its console.
            val javascriptCode = """
            (function() {
                try {
                    // Locate and interact with the dropdown
                    var dropdown = document.querySelector('input[id="JEPK.CompRegWoLogCompView.DropDownByKey"]');
                    if (dropdown) {
                        dropdown.click(); // Open dropdown
        
                        // Locate the "Register Complaint" option and click it
                        var registerComplaintOption = document.getElementById('SVSDK.com.wbsedcl.complaint.list.MainOptions-key-0');
                        if (registerComplaintOption) {
                            registerComplaintOption.click();
                            console.log('Register Complaint option clicked.');
                        } else {
                            console.log('Register Complaint option not found.');
                        }
        
                        // Block further interactions
                        var overlay = document.createElement('div');
                        var rect = dropdown.getBoundingClientRect();
                        overlay.style.position = 'absolute';
                        overlay.style.top = rect.top + 'px';
                        overlay.style.left = rect.left + 'px';
                        overlay.style.width = rect.width + 'px';
                        overlay.style.height = rect.height + 'px';
                        overlay.style.backgroundColor = 'rgba(255, 255, 255, 0)';
                        overlay.style.zIndex = '9999';
                        document.body.appendChild(overlay);
                    } else {
                        console.log('Dropdown not found.');
                    }
                } catch (error) {
                    console.error('JavaScript error:', error);
                }
            })();
        """.trimIndent()

            // The callback receives the script's result as a string, which may be null; the
            // wrapper function returns nothing, so the log mainly confirms that the script ran.
            complaintWebView.evaluateJavascript(javascriptCode) { result ->
                Log.d("JS Result", result ?: "No result returned")
            }
        }, 2000) // 2-second delay
    }

    private fun loadUnityBannerAd() {
        // Define the size of the banner
        val bannerSize = UnityBannerSize(320, 50) // Width x Height in dp
        val bannerView = BannerView(this, bannerAdId, bannerSize)
        val layout = findViewById<FrameLayout>(R.id.banner_container)

        // Add listener for banner events
        bannerView.listener = object : BannerView.IListener {
            override fun onBannerLoaded(bannerAdView: BannerView) {
                Log.d("UnityBannerAd", "Banner Ad Loaded")
            }

            override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo?) {
                Log.e("UnityBannerAd", "Banner Failed to Load: ${errorInfo?.errorMessage}")
                // On failure the container is emptied, which removes the BannerView added below so
                // no blank ad space is left.
                layout.removeAllViews()
            }

            override fun onBannerClick(bannerAdView: BannerView) {
                Log.d("UnityBannerAd", "Banner Ad Clicked")
            }

            override fun onBannerLeftApplication(bannerAdView: BannerView) {
                Log.d("UnityBannerAd", "User Left App via Banner")
            }

            override fun onBannerShown(bannerAdView: BannerView) {
                Log.d("UnityBannerAd", "Banner Ad Shown")
            }
        }

        // Add the banner view to the layout and load the ad
        layout.addView(bannerView)
        bannerView.load()
    }
    /**
     * The default text applies only when no message is passed; the page-start hook always passes
     * its own.
     */
    private fun showFullScreenLoading(message: String = "Please wait...") {
        // Set default or custom message
        fullscreenOverlayText.text = message

        // Make the overlay visible
        fullscreenOverlay.visibility = FrameLayout.VISIBLE
    }

    private fun hideFullScreenLoading() {
        // Hide the overlay
        fullscreenOverlay.visibility = FrameLayout.GONE
    }

    override fun onDestroy() {
        // History and cache, including disk files because of the true flag, are cleared before
        // destroy, since the WebView must not be used after it is destroyed; super.onDestroy runs
        // last.
        complaintWebView.clearHistory()
        complaintWebView.clearCache(true)
        complaintWebView.destroy()
        super.onDestroy()
    }
}
