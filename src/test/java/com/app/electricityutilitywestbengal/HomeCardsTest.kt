/*
 * Checks MainActivity's home cards. Each test saves bills through BillStorageManager before
 * calling openHome, because the cards are built from storage when the screen is set up. Actions on
 * a card are checked through the intent that is started next, the latest dialog or toast, and the
 * inserts and updates recorded by the shadow content resolver during PDF export. A second activity
 * that is destroyed before its delayed dialog appears shows that the dialog is then skipped.
 */
package com.app.electricityutilitywestbengal

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import com.app.electricityutilitywestbengal.TestSupport.idle
import com.app.electricityutilitywestbengal.TestSupport.texts
import com.app.electricityutilitywestbengal.model.Bill
import com.app.electricityutilitywestbengal.util.BillStorageManager
import com.google.android.material.card.MaterialCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.io.OutputStream
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HomeCardsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val today = LocalDate.now()

    /**
     * The generated date is always today and the type defaults to BILL. Payment entries pass null
     * for the amount and due date.
     */
    private fun bill(id: String, amount: Double?, due: LocalDate?, paid: Double? = null, paidOn: LocalDate? = null,
                     readingStart: LocalDate? = null, readingEnd: LocalDate? = null, type: Bill.SmsType = Bill.SmsType.BILL) =
        Bill(id, amount, due, readingStart, readingEnd, paidOn, paid, today, type)

    private fun openHome(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return main
    }

    /**
     * Only MaterialCardView children count, so status texts in the same container are skipped.
     */
    private fun cards(main: MainActivity): List<MaterialCardView> {
        val container = main.findViewById<LinearLayout>(R.id.containerBills)
        return (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<MaterialCardView>()
    }

    @Test
    fun billCardShowsTheBillAndOpensPayAndViewScreens() {
        BillStorageManager.saveBills(app, listOf(
            bill("111111111", 1234.5, today.plusDays(4), readingStart = today.minusDays(30), readingEnd = today.minusDays(27))))
        val main = openHome()
        val card = cards(main).single()

        val shown = texts(card)
        assertTrue(shown.contains("Consumer ID: 111111111"))
        // The amount is printed with two decimal places: 1234.5 becomes ₹1234.50.
        assertTrue(shown.contains("Bill Amount: ₹1234.50"))
        assertTrue(shown.any { it.startsWith("Due: ") })
        assertTrue(shown.any { it.startsWith("Reading: ") })
        assertEquals(Color.parseColor("#FFFAE5"), card.cardBackgroundColor.defaultColor)
        assertEquals(Color.parseColor("#FFF176"), card.strokeColor)

        // Pay now passes the consumer ID as autoConsumerId; view bill passes it as
        // EXTRA_CONSUMER_ID with AUTO_SUBMIT set to true.
        card.findViewById<View>(R.id.btnPayNow).performClick()
        val pay = shadowOf(main).nextStartedActivity
        assertEquals(PayBills::class.java.name, pay.component!!.className)
        assertEquals("111111111", pay.getStringExtra("autoConsumerId"))

        card.findViewById<View>(R.id.btnViewBill).performClick()
        val view = shadowOf(main).nextStartedActivity
        assertEquals(ViewBillActivity::class.java.name, view.component!!.className)
        assertEquals("111111111", view.getStringExtra("EXTRA_CONSUMER_ID"))
        assertTrue(view.getBooleanExtra("AUTO_SUBMIT", false))
    }

    @Test
    fun paidOverdueBillOffersTheReceiptPage() {
        // A bill that was due yesterday and a payment for the same ID must merge into one card. A
        // full payment shows no "Partial" label, and the pay button becomes a receipt link opened
        // with ACTION_VIEW.
        BillStorageManager.saveBills(app, listOf(
            bill("222222222", 800.0, today.minusDays(1)),
            bill("222222222", null, null, paid = 800.0, paidOn = today.minusDays(2), type = Bill.SmsType.PAYMENT)))
        val main = openHome()
        val card = cards(main).single()

        assertEquals(Color.parseColor("#FF5252"), card.strokeColor)
        assertTrue(texts(card).any { it.startsWith("Paid ₹800.00 on") && !it.contains("Partial") })
        val payNow = card.findViewById<TextView>(R.id.btnPayNow)
        assertEquals("View Receipt", payNow.text.toString())
        payNow.performClick()
        val receipt = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, receipt.action)
        assertTrue(receipt.dataString!!.contains("wbpaymentreceipt/ViewPaymentReceipt"))
    }

    @Test
    fun tappingACardShowsTheLastBillsAndPaymentsAndSavesThemAsPdf() {
        // saveBills gives the card. The saveSingleBillEntry calls build the history: two bills and
        // one payment.
        BillStorageManager.saveBills(app, listOf(bill("333333333", 500.0, today.plusDays(20))))
        BillStorageManager.saveSingleBillEntry(app, bill("333333333", 450.0, today.minusDays(40)))
        BillStorageManager.saveSingleBillEntry(app, bill("333333333", 500.0, today.plusDays(20)))
        BillStorageManager.saveSingleBillEntry(app, bill("333333333", null, null, 450.0, today.minusDays(45), type = Bill.SmsType.PAYMENT))
        val main = openHome()

        cards(main).single().performClick()
        // The history dialog appears only after the looper advances; 600 ms is enough for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val dialog = ShadowDialog.getLatestDialog()
        val bills = dialog.findViewById<TableLayout>(R.id.tableBills)
        // Three bill rows and two payment rows. Row 1 is numbered 1 and holds the ₹500.0 bill, so
        // the later bill comes right after row 0.
        assertEquals(3, bills.childCount)
        assertEquals(listOf("1", "₹500.0"), texts(bills.getChildAt(1)).take(2))
        assertEquals(2, dialog.findViewById<TableLayout>(R.id.tablePayments).childCount)

        dialog.findViewById<View>(R.id.btnDownloadPdf).performClick()
        // Export must make exactly one insert into Downloads, named with the consumer ID and typed
        // as PDF, and then start a share chooser.
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("Bill_Payment_History_333333333.pdf", insert.contentValues.getAsString(MediaStore.Downloads.DISPLAY_NAME))
        assertEquals("application/pdf", insert.contentValues.getAsString(MediaStore.Downloads.MIME_TYPE))
        assertEquals("✅ PDF saved to Downloads", ShadowToast.getTextOfLatestToast())
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)

        // A write that fails publishes, reports and opens nothing
        val resolver = shadowOf(main.contentResolver)
        // Resolver updates are counted so the test can show that the failing write adds none.
        val published = resolver.updateStatements.size
        shadowOf(main).clearNextStartedActivities()
        // Registered for the row the second insert is expected to get, so the next export's write
        // throws "disk full".
        resolver.registerOutputStream(Uri.parse("${MediaStore.Downloads.EXTERNAL_CONTENT_URI}/2"),
            object : OutputStream() { override fun write(b: Int) = throw IOException("disk full") })
        dialog.findViewById<View>(R.id.btnDownloadPdf).performClick()
        assertEquals("❌ Error saving PDF: disk full", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(published, resolver.updateStatements.size)

        // A tap right before the app is left shows nothing, as its Home is gone
        val left = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        cards(left.get()).single().performClick()
        // The activity is destroyed before the delayed dialog is due, so the latest dialog must
        // still be the earlier one.
        left.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun reportCardOffersBothHelplineNumbers() {
        val main = openHome()
        // The greeting is read after one more second of looper time, and it has to start with
        // "Hello".
        assertTrue(main.findViewById<TextView>(R.id.greetingText).let {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); it.text.startsWith("Hello")
        })
        main.findViewById<View>(R.id.card_contact_report).performClick()
        // The report card offers a list of numbers; item 1 must start a dial intent for the second
        // one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:18003455221"), dial.data)
    }

    @Test
    fun waitingCardAsksForSmsAccessAndThenWaitsForTheSms() {
        val main = openHome()
        val card = main.findViewById<View>(R.id.card_permission)
        val refresh = card.findViewById<TextView>(R.id.btn_request_permission)
        assertEquals("Got SMS? Tap to Refresh", refresh.text.toString())

        // Refresh shows a dialog first. Its grant button requests RECEIVE_SMS and records in prefs
        // that the request was made.
        refresh.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_grant).performClick()
        assertEquals(listOf(Manifest.permission.RECEIVE_SMS), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        assertTrue(app.getSharedPreferences("permissions_prefs", Context.MODE_PRIVATE).getBoolean("asked_sms_permission", false))

        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS)
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        // The result is passed straight to the home fragment. After it, the container holds only
        // the granted notice and the waiting text.
        home.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.RECEIVE_SMS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf("✅ SMS access granted", "Waiting for WBSEDCL SMS…"), texts(main.findViewById(R.id.containerBills)))
    }
}
