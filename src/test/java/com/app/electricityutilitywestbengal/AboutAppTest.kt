package com.app.electricityutilitywestbengal

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutAppTest {

    @Test
    fun showsVersionAndRateFallsBackToTheWebPageWithoutAMarketApp() {
        val app = RuntimeEnvironment.getApplication()
        // Only a browser is installed: market:// finds no app, https:// does
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        shadowOf(app).checkActivities(true)

        val about = Robolectric.buildActivity(AboutAppActivity::class.java).setup().get()
        assertEquals("1.0.13", about.findViewById<TextView>(R.id.version_info).text.toString())

        about.findViewById<Button>(R.id.rate_button).performClick()
        val opened = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.app.electricityutilitywestbengal"), opened.data)
    }
}
