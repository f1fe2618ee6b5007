/*
 * Tests the load-enhancement screen: which fields unlock and when, a cost estimate that shows only
 * after the looper runs its interstitial step, and the help, status and apply links. It also
 * checks the quotation page, which is filled by script once its web view reports the page
 * finished. Fields are set through setText so that the screen's watchers update enabled states
 * straight away.
 */
package com.app.electricityutilitywestbengal

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.app.electricityutilitywestbengal.TestSupport.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoadEnhancementTest {

    @Test
    fun costFieldsUnlockAfterTheBaseFieldsAndTheEstimateFollowsTheInterstitial() {
        // Moves the main looper clock ten minutes ahead before the screen is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        val screen = Robolectric.buildActivity(LoadEnhancementActivity::class.java).setup().get()
        idle()
        fun field(id: Int) = screen.findViewById<TextView>(id)
        val costs = listOf(R.id.extra_load_input, R.id.service_connection_cost_input, R.id.security_deposit_amount_input)
        val quotation = screen.findViewById<View>(R.id.button_calculate_quotation)
        // Cost fields and the quotation button start disabled. They unlock only once both current
        // load and security deposit hold values, and typing an extra load then locks those two
        // base fields.
        assertTrue(costs.none { field(it).isEnabled })
        assertFalse(quotation.isEnabled)

        field(R.id.current_load_input).text = "10"
        field(R.id.security_deposit_input).text = "2000"
        assertTrue(costs.all { field(it).isEnabled })
        assertTrue(quotation.isEnabled)
        field(R.id.extra_load_input).text = "5"
        assertFalse(field(R.id.current_load_input).isEnabled || field(R.id.security_deposit_input).isEnabled)

        field(R.id.service_connection_cost_input).text = "500"
        field(R.id.security_deposit_amount_input).text = "3000"
        // Right after the click the total is still empty. Results appear only after idle(), by
        // which point interstitial suppression must be active.
        screen.findViewById<View>(R.id.button_estimate_cost).performClick()
        assertEquals("", field(R.id.total_amount_output).text.toString())
        idle()
        assertTrue(AdManager.isInterstitialAdSuppressionActive())
        // The total amount is the service cost 500.0 plus the deposit figure 1000.0, giving
        // 1500.0.
        assertEquals(listOf("13.5", "500.0", "1000.0", "1500.0"), listOf(R.id.total_load_output, R.id.service_connection_cost_output,
            R.id.security_deposit_output, R.id.total_amount_output).map { field(it).text.toString() })
    }

    @Test
    fun linksHelpAndQuotationPage() {
        val screen = Robolectric.buildActivity(LoadEnhancementActivity::class.java).setup().get()
        // The status and apply buttons start view intents for their pages.
        screen.findViewById<View>(R.id.button_check_status).performClick()
        assertEquals("https://portal.wbsedcl.in/webdynpro/resources/wbsedcl/loadenhncmntappstatus/LoadConStatus#",
            shadowOf(screen).nextStartedActivity.dataString)
        screen.findViewById<View>(R.id.button_apply_online).performClick()
        assertTrue(shadowOf(screen).nextStartedActivity.dataString!!.endsWith("Load_Enhancement_LT_Consumers.html"))

        val help = screen.findViewById<TextView>(R.id.text_help)
        (help.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(help) }
        assertEquals(ViewBillActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        screen.findViewById<TextView>(R.id.current_load_input).text = "4"
        screen.findViewById<TextView>(R.id.security_deposit_input).text = "800"
        // With both base fields filled, the quotation button starts
        // LoadEnhancementWebViewActivity, and its intent is reused to build that screen.
        screen.findViewById<View>(R.id.button_calculate_quotation).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(LoadEnhancementWebViewActivity::class.java.name, next.component!!.className)

        val page = Robolectric.buildActivity(LoadEnhancementWebViewActivity::class.java, next).setup().get()
        val webView = page.findViewById<WebView>(R.id.webView)
        val url = shadowOf(webView).lastLoadedUrl
        assertEquals("https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/quotation_calculator_link.html", url)
        // Finishing the page must evaluate a script that fills the MTCOSTCON element and sets the
        // status message.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("getElementById('MTCOSTCON')"))
        assertEquals("Data loaded successfully.", page.findViewById<TextView>(R.id.messageTextView).text.toString())
    }
}
