/*
 * Covers the bill payment entry screens. PayBills validates and stores consumer IDs that are
 * typed, scanned or read from a bill photo, then opens WebViewActivity with the ID.
 * WebViewActivity loads the payment portal, fills in the ID by script, hands UPI links to other
 * apps and asks before leaving a payment. Native graphics mode lets bitmaps really be encoded and
 * decoded, which the gallery test needs to read a QR code from a PNG. portalOpenedFor consumes the
 * next started activity, so each check of the portal's ID reads exactly one launch.
 */
package com.app.electricityutilitywestbengal

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.electricityutilitywestbengal.TestSupport.idle
import com.app.electricityutilitywestbengal.TestSupport.snackbarText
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PayBillsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Idles after setup so that work posted during creation has run before the test starts.
     */
    private fun openPayBills(intent: Intent = Intent(app, PayBills::class.java)): PayBills =
        Robolectric.buildActivity(PayBills::class.java, intent).setup().get().also { idle() }

    private fun submit(screen: PayBills, id: String) {
        screen.findViewById<EditText>(R.id.consumerIdEditText).setText(id)
        screen.findViewById<View>(R.id.submitButton).performClick()
    }

    /**
     * Returns the ID only when the next started activity is the portal; any other launch, or none,
     * gives null, and the launch is consumed either way.
     */
    private fun portalOpenedFor(screen: Activity): String? =
        shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == WebViewActivity::class.java.name }
            ?.getStringExtra("consumerId")

    @Test
    fun validatesTheConsumerIdBeforeOpeningThePortal() {
        val screen = openPayBills()
        // Each bad ID fails one rule in turn: 12345678 has eight digits, 712345678 has nine digits
        // but starts with 7, and 1234S6789 passes length and first digit but contains a letter.
        mapOf("12345678" to "Please enter a valid 9-digit Consumer ID",
            "712345678" to "Consumer ID must start with 1-6",
            "1234S6789" to "Consumer ID must contain only digits").forEach { (id, message) ->
            submit(screen, id)
            assertEquals(message, snackbarText(screen))
            assertNull(portalOpenedFor(screen))
        }
        // A valid ID reaches the portal, carried in the consumerId extra.
        submit(screen, "123456789")
        assertEquals("123456789", portalOpenedFor(screen))
    }

    @Test
    fun savedIdsCanBePinnedRenamedAndSelected() {
        val screen = openPayBills()
        // Every accepted ID is stored; the portal launches are cleared so that later checks see
        // only new ones.
        listOf("111111111", "222222222", "333333333").forEach { submit(screen, it); shadowOf(screen).clearNextStartedActivities() }

        val layout = screen.findViewById<TextInputLayout>(R.id.consumerIdInputLayout)
        // The field's end icon opens the saved-ID dialog.
        layout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // Measures at 1000 px wide with unspecified height and lays out again before each lookup,
        // because pinning and renaming change the rows.
        fun row(i: Int): View {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1000, list.measuredHeight)
            return list.getChildAt(i)
        }
        // Saved IDs are listed newest first.
        assertEquals(listOf("333333333", "222222222", "111111111"), (0..2).map { row(it).findViewById<android.widget.TextView>(R.id.idTextView).text.toString() })

        // Pinning 111111111, the last row, moves it to the top, so the list becomes 111111111,
        // 333333333, 222222222 and row 1 is now 333333333.
        row(2).findViewById<View>(R.id.pinButton).performClick()
        row(1).findViewById<View>(R.id.editButton).performClick()
        val nickname = ShadowDialog.getLatestDialog() as AlertDialog
        // The nickname field is the first child of the AlertDialog's custom frame; the padded name
        // is stored trimmed.
        nickname.findViewById<android.widget.FrameLayout>(androidx.appcompat.R.id.custom)!!.let { (it.getChildAt(0) as EditText).setText(" Home ") }
        nickname.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val saved = app.getSharedPreferences("consumer_ids", 0).getString("ids", "")!!
        // The stored JSON puts the pinned ID first and the renamed one next; the saved string
        // doubles as the failure message.
        assertTrue(saved, saved.startsWith("[{\"id\":\"111111111\",\"nickname\":\"\",\"isPinned\":true},{\"id\":\"333333333\",\"nickname\":\"Home\""))

        // Tapping a saved row submits that ID.
        row(0).performClick()
        assertEquals("111111111", portalOpenedFor(screen))
    }

    @Test
    fun scannedCodesFillTheIdInBothPrintedFormats() {
        val screen = openPayBills()
        // Two printed layouts: in these cases the first code yields its last nine characters and
        // the second the nine digits after STQ.
        for ((code, id) in listOf("WBSEDCL2412345678" to "412345678", "00STQ512345678Z9" to "512345678")) {
            screen.findViewById<View>(R.id.cardScan).performClick()
            // Each card tap starts CameraXScannerActivity for a result, and the returned
            // scannedResult string is parsed and submitted at once.
            val scan = shadowOf(screen).nextStartedActivityForResult
            assertEquals(CameraXScannerActivity::class.java.name, scan.intent.component!!.className)
            shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("scannedResult", code))
            assertEquals(id, portalOpenedFor(screen))
        }
        screen.findViewById<View>(R.id.btnScanCode).performClick()
        // A cancelled scan with no data shows a snackbar and opens nothing.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Scan canceled", snackbarText(screen))
    }

    @Test
    fun billImageFromTheGalleryIsDecodedAndSubmitted() {
        val photo = File(app.cacheDir, "bill.png")
        // Writes a PNG of a QR code to the cache so the picker result can point to it by file URI.
        photo.outputStream().use { TestSupport.qrCode("XSTQ612345678Z").compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = openPayBills()

        screen.findViewById<View>(R.id.cardUpload).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Picking an image opens a preview dialog, and decoding starts only when its analyze
        // button is tapped.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.analyzeButton).performClick()
        // Lets the decoding finish before the portal launch is read.
        idle()
        assertEquals("612345678", portalOpenedFor(screen))
    }

    @Test
    fun portalGetsTheIdAndHandsUpiToOtherAppsAndAsksBeforeLeavingAPayment() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network a Wi-Fi transport so the portal's connectivity check passes.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val intent = Intent(app, WebViewActivity::class.java).putExtra("consumerId", "123456789")
        val portal = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = portal.findViewById<WebView>(R.id.webView)
        val shadow = shadowOf(webView)
        // The shadow WebView loads nothing, so the page events below are fired by hand.
        assertEquals("https://portal.wbsedcl.in/onlinepay/OnlineBillPay.jsp", shadow.lastLoadedUrl)

        // Finishing the page load injects the script that fills in the consumer ID field.
        shadow.webViewClient.onPageFinished(webView, shadow.lastLoadedUrl)
        assertTrue(shadow.lastEvaluatedJavascript.contains("consumerIdInput.value = '123456789'"))

        val upi = Uri.parse("upi://pay?pa=wbsedcl@bank&am=100")
        // A upi: link is taken over by the client and started as an activity whose data is that
        // URI.
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(webView, TestSupport.request(upi)))
        assertEquals(upi, shadowOf(app).nextStartedActivity.data)
        // From here on, startActivity throws when no installed activity resolves the intent, so
        // the second UPI link takes the no-app path.
        shadowOf(app).checkActivities(true)
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(webView, TestSupport.request(upi)))
        assertEquals("No UPI app found to complete the payment", ShadowToast.getTextOfLatestToast())
        // Mixed HTTP content is blocked in the portal.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.settings.mixedContentMode)

        // While a payment gateway page is loaded, back asks for confirmation instead of leaving.
        webView.loadUrl("https://www.sbiepay.sbi/secure/AggregatorHostedListener?txn=1")
        portal.onBackPressed()
        assertEquals("Are you sure you want to go back? This will cancel your transaction.",
            ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun portalClosesWithAToastWhenOffline() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Capabilities with no transport make the device look offline.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val intent = Intent(app, WebViewActivity::class.java).putExtra("consumerId", "123456789")
        val portal = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // When offline, the portal shows a toast, finishes and never loads a URL.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        assertTrue(portal.isFinishing)
        assertNull(shadowOf(portal.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
