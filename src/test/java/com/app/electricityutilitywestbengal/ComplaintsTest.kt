/*
 * Covers the complaint centre, the complaint form and the status screens, checking which intent
 * each control starts and what script the web-view screens inject. Robolectric records started
 * activities, and reading nextStartedActivity also removes the entry, so each click is followed by
 * exactly one read. The web-view screens are driven by calling their WebViewClient callbacks by
 * hand and moving the main looper's clock forward so delayed steps run.
 */
package com.app.electricityutilitywestbengal

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ComplaintsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openManagement() = Robolectric.buildActivity(ComplaintManagementActivity::class.java).setup().get()

    @Test
    fun complaintCentreDialsChatsAndOpensTheForms() {
        val screen = openManagement()
        screen.findViewById<View>(R.id.cardDial19121).performClick()
        val dial = shadowOf(screen).nextStartedActivity
        // ACTION_DIAL only opens the dialler with the number filled in; it does not place the
        // call.
        assertEquals(Intent.ACTION_DIAL to Uri.parse("tel:19121"), dial.action to dial.data)

        screen.findViewById<View>(R.id.cardChatWhatsApp).performClick()
        // The greeting in the chat link must stay URL-encoded exactly as shown.
        assertEquals("https://api.whatsapp.com/send?phone=+918433719121&text=Hello%2C%20I%20need%20assistance%20regarding%20my%20electricity%20services.",
            shadowOf(screen).nextStartedActivity.dataString)

        val number = screen.findViewById<TextView>(R.id.textViewPhoneNumber)
        (number.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(number) }
        assertEquals("https://api.whatsapp.com/send?phone=+918900793100&text=Hi", shadowOf(screen).nextStartedActivity.dataString)

        screen.findViewById<View>(R.id.cardLodgeGrievance).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertTrue(shadowOf(screen).nextStartedActivity.dataString!!.endsWith("#/grievance-status"))

        screen.findViewById<View>(R.id.cardNavigateToForm).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ComplaintWebViewActivity::class.java.name, next.component!!.className)
        // The form screen is built from the recorded intent so it gets the same extras the centre
        // sent.
        val form = Robolectric.buildActivity(ComplaintWebViewActivity::class.java, next).setup().get()
        val webView = form.findViewById<WebView>(R.id.webView)
        val url = shadowOf(webView).lastLoadedUrl
        assertEquals("https://portal.wbsedcl.in/webdynpro/resources/wbsedcl/compregwolog/CompRegWoLog?compReg=Y#", url)
        val client = shadowOf(webView).webViewClient
        // onPageStarted must show the full-screen overlay while the form loads.
        client.onPageStarted(webView, url, null)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.fullscreenOverlay).visibility)
        client.onPageFinished(webView, url)
        // The form-filling script runs after a delay, so the clock is moved forward four seconds
        // before checking it and the hidden overlay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("MainOptions-key-0"))
        assertEquals(View.GONE, form.findViewById<View>(R.id.fullscreenOverlay).visibility)
    }

    @Test
    fun scrollHintShowsOnTheFirstThreeVisitsOnly() {
        val shown = (1..4).map {
            // Only create() runs, and each build counts as one visit; the count lasts across
            // builds in this test, so the fourth visit sees the hint hidden.
            Robolectric.buildActivity(ComplaintManagementActivity::class.java).create().get()
                .findViewById<View>(R.id.scrollHintHand).visibility == View.VISIBLE
        }
        assertEquals(listOf(true, true, true, false), shown)
    }

    @Test
    fun statusFormChecksTheIdAndOpensTheMatchingLookup() {
        val form = Robolectric.buildActivity(ComplaintFormActivity::class.java).setup().get()
        val input = form.findViewById<TextView>(R.id.editTextViewConsumerId)
        val view = form.findViewById<View>(R.id.buttonViewStatus)
        // An empty field gives the general message and eight digits give the 9-digit message;
        // neither starts a screen.
        view.performClick()
        assertEquals("Please enter a valid Consumer ID or Docket Number", ShadowToast.getTextOfLatestToast())
        input.text = "12345678"
        view.performClick()
        assertEquals("Please enter a valid 9-digit Consumer ID", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(form).nextStartedActivity)

        input.text = "123456789"
        view.performClick()
        val byId = shadowOf(form).nextStartedActivity
        assertEquals(ViewStatusWebViewActivityConID::class.java.name, byId.component!!.className)
        assertEquals("123456789", byId.getStringExtra("CONSUMER_ID"))

        // Switching to docket mode changes the hint and clears the field.
        form.findViewById<RadioButton>(R.id.radioButtonDocketNumber).isChecked = true
        assertEquals("Enter Docket Number", form.findViewById<TextInputLayout>(R.id.textInputLayoutViewConsumerId).hint)
        assertEquals("", input.text.toString())
        // The apostrophe checks escaping: the injected script must quote it as 'D\'42' so the
        // JavaScript string stays valid.
        input.text = "D'42"
        view.performClick()
        val byDocket = shadowOf(form).nextStartedActivity
        assertEquals(ViewDocketStatusActivity::class.java.name, byDocket.component!!.className)

        // Both status screens load the same registration form and fill the field by script; each
        // expected value is the JavaScript literal as it should appear.
        for ((intent, expected) in listOf(byId to "'123456789'", byDocket to "'D\\'42'")) {
            // The class name comes from the intent, so the cast to an Activity class is unchecked.
            val status = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
            val webView = status.findViewById<WebView>(R.id.webView)
            val url = shadowOf(webView).lastLoadedUrl
            assertTrue(url.endsWith("CompRegWoLog?compReg=Y#"))
            shadowOf(webView).webViewClient.onPageFinished(webView, url)
            // Three seconds after page load the fill script has run; a further 6.8 seconds lets
            // the info overlay hide.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("inputField.value = $expected;"))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6800))
            assertEquals(View.GONE, status.findViewById<View>(R.id.infoOverlay).visibility)
        }
    }
}
