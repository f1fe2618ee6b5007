/*
 * Exercises two portal shortcuts. DownloadReceiptActivity checks its form and starts
 * WebViewDownloadReceipt, which loads the receipt page and injects a script that picks the ID type
 * and types the value. QuotationPaymentsActivity checks an application number, loads the quotation
 * page in place and times out a slow load. Page events are fired by hand on the WebView client
 * because the shadow WebView loads nothing, and looper time is advanced to reach the timeout.
 */
package com.app.electricityutilitywestbengal

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReceiptAndQuotationTest {

    @Test
    fun receiptFormNeedsATypeAndAnIdThenFillsThePortalForm() {
        val form = Robolectric.buildActivity(DownloadReceiptActivity::class.java).setup().get()
        val submit = form.findViewById<View>(R.id.buttonSubmit)
        submit.performClick()
        // With no type chosen, the form shows a toast before it looks at the ID.
        assertEquals("Please select Consumer ID or Application No.", ShadowToast.getTextOfLatestToast())
        form.findViewById<RadioButton>(R.id.radioButtonConId).isChecked = true
        // An ID made only of spaces counts as empty.
        form.findViewById<TextView>(R.id.editTextViewConsumerId).text = "   "
        submit.performClick()
        assertEquals("Please enter a valid ID", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(form).nextStartedActivity)

        // A double quote in the ID must reach the page escaped inside the script string.
        form.findViewById<TextView>(R.id.editTextViewConsumerId).text = "12\"34"
        submit.performClick()
        val next = shadowOf(form).nextStartedActivity
        assertEquals("Consumer ID", next.getStringExtra("type"))

        val receipt = Robolectric.buildActivity(WebViewDownloadReceipt::class.java, next).setup().get()
        val webView = receipt.findViewById<WebView>(R.id.webView)
        val url = shadowOf(webView).lastLoadedUrl
        assertEquals("https://portal.wbsedcl.in/webdynpro/resources/wbsedcl/wbpaymentreceipt/ViewPaymentReceipt?payReceipt=Y#", url)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script.contains("const correctOption = \"Consumer Id\""))
        assertTrue(script.contains("const inputFieldId = \"consumerInputId\""))
        // This Kotlin literal stands for simulateTyping(inputField, "12\"34"), with the quote
        // escaped for JavaScript.
        assertTrue(script.contains("simulateTyping(inputField, \"12\\\"34\")"))
        assertTrue(script.contains("}, 2000);"))
        // Marks the last evaluated script; a second page finish must not inject again, so the mark
        // survives.
        webView.evaluateJavascript("0", null)
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertEquals("0", shadowOf(webView).lastEvaluatedJavascript)

        val byApplication = Robolectric.buildActivity(WebViewDownloadReceipt::class.java,
            Intent(next).putExtra("type", "Application No").putExtra("userInput", "APP/2026/000123")).setup().get()
        val pageView = byApplication.findViewById<WebView>(R.id.webView)
        shadowOf(pageView).webViewClient.onPageFinished(pageView, url)
        // Searches by application number use a longer delay, 2600 ms instead of 2000.
        assertTrue(shadowOf(pageView).lastEvaluatedJavascript.contains("}, 2600);"))
    }

    @Test
    fun quotationPaymentNeedsSixCharactersAndGivesUpOnASlowPage() {
        val screen = Robolectric.buildActivity(QuotationPaymentsActivity::class.java).setup().get()
        val number = screen.findViewById<TextView>(R.id.editTextApplicationNo)
        val submit = screen.findViewById<View>(R.id.buttonSubmit)
        val webView = screen.findViewById<WebView>(R.id.webViewQuotation)
        val progress = screen.findViewById<View>(R.id.progressBar)
        // Once trimmed, the padded value has five characters, so it is rejected and nothing loads.
        number.text = " 12345 "
        submit.performClick()
        assertEquals("Invalid Application Number. Please try again.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(webView).lastLoadedUrl)

        number.text = "QA/2026/77"
        submit.performClick()
        val url = shadowOf(webView).lastLoadedUrl
        assertEquals("https://portal.wbsedcl.in/quickkpayy/QuickQuotationPay.jsp", url)
        // A valid number loads the quotation page in the embedded WebView and makes it visible.
        assertEquals(View.VISIBLE, webView.visibility)
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, url, null)
        // A page start disables submit until the load ends or times out.
        assertFalse(submit.isEnabled)
        // Within 15 seconds of a start that never finishes, the timeout toast appears, the
        // progress bar hides and submit is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertEquals("Page load timeout. Please check your connection.", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, progress.visibility)
        assertTrue(submit.isEnabled)

        client.onPageStarted(webView, url, null)
        client.onPageFinished(webView, url)
        assertEquals(View.GONE, progress.visibility)
        // Slashes in the number appear escaped as \/ in the injected value.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("appNoField.value = \"QA\\/2026\\/77\";"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // Only the invalid-number toast and the first timeout toast exist, so finishing the page
        // cancelled the pending timeout.
        assertEquals(2, ShadowToast.shownToastCount())
    }
}
