/*
 * A swipe-to-refresh layout that needs a longer pull to fire and only refreshes when the WebView
 * inside it is at the top.
 */
package com.app.electricityutilitywestbengal

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CustomSwipeRefreshLayout : SwipeRefreshLayout {
    constructor(context: Context) : super(context) {
        initSwipeSettings()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initSwipeSettings()
    }

    private fun initSwipeSettings() {
        // Set the swipe trigger distance
        setDistanceToTriggerSync(300)
    }

    override fun canChildScrollUp(): Boolean {
        val webView = findViewById<WebView>(R.id.webView)
        // If no view with that ID is found, this returns false, so a pull always refreshes.
        return webView?.canScrollVertically(-1) == true
    }
}
