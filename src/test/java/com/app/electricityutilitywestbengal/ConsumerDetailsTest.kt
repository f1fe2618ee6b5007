/*
 * Serves six published CSV sheets and a last-updated sheet through LocalWeb, then drives the
 * consumer lookup by ID plus installation number and by scanned meter number. The lookup finishes
 * after the click returns and reports a match by starting the display screen, so the tests poll
 * with awaitUntil for the started intent or the snackbar. The display screen is then built from
 * that intent to check the shown fields, the last-updated line and the self-registration link.
 */
package com.app.electricityutilitywestbengal

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.app.electricityutilitywestbengal.TestSupport.awaitUntil
import com.app.electricityutilitywestbengal.TestSupport.snackbarText
import com.app.electricityutilitywestbengal.TestSupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsumerDetailsTest {
    private val header = "Consumer ID,Installation No,Name,Address,CCC,CCC Code,SD,Load,Meter No,Mobile,Email"

    /**
     * Sheets are numbered 1 to 6; consumer 123456789 sits in sheet 1 and 523456789 in sheet 5, in
     * line with the lead-digit rule the screen enforces.
     */
    private fun sheet(n: Int) = "https://docs.google.com/spreadsheets/d/e/SHEET_ID_$n/pub?output=csv"

    @Before
    fun publishSheets() {
        LocalWeb.clear()
        // Both rows share a consumer ID, so only the installation number tells them apart; the
        // matching row uses CSV quoting with doubled quotes and commas inside quoted fields.
        LocalWeb.serve(sheet(1), """
            $header
            123456789,7654321,Other,Somewhere,Salt Lake CCC,SL02,100,1,WB00001,9000000000,other@example.org
            123456789,1234567,"Anil ""Babu"" Roy","12, Park Street, Kolkata",Park Street CCC,PS01,1500,2,WB12345,9800000000,anil@example.org
            """.trimIndent())
        (2..6).forEach { LocalWeb.serve(sheet(it), "$header\n") }
        LocalWeb.serve(sheet(5), "$header\n523456789,5550001,Mita Das,Howrah,Howrah CCC,HW05,800.5,3,WB54321,9830000000,mita@example.org\n")
        // The last-updated sheet holds one line, shown as-is on the display screen.
        LocalWeb.serve("https://docs.google.com/spreadsheets/d/e/YOUR_SPREADSHEET_ID/pub?output=csv", "15/12/2026 10:00\n")
    }

    private fun lookUp(id: String, installation: String): ConsumerDetailsActivity {
        val screen = Robolectric.buildActivity(ConsumerDetailsActivity::class.java).setup().get()
        screen.findViewById<TextView>(R.id.editTextConsumerId).text = id
        screen.findViewById<TextView>(R.id.editTextInstallationNo).text = installation
        screen.findViewById<View>(R.id.buttonSubmit).performClick()
        return screen
    }

    private fun awaitDetails(screen: Activity): Intent {
        var next: Intent? = null
        // The condition both stores and tests the started intent, since reading it removes it from
        // the record.
        awaitUntil { next = shadowOf(screen).nextStartedActivity; next != null }
        assertEquals(ConsumerDetailsDisplayActivity::class.java.name, next!!.component!!.className)
        return next!!
    }

    @Test
    fun idAndInstallationNumberFindTheConsumerAndTheDetailsScreenShowsThem() {
        val details = awaitDetails(lookUp("123456789", "1234567"))
        val display = Robolectric.buildActivity(ConsumerDetailsDisplayActivity::class.java, details).setup().get()
        val lastModified = display.findViewById<TextView>(R.id.textViewLastModified)
        awaitUntil { lastModified.visibility == View.VISIBLE }

        val shown = texts(display.findViewById(android.R.id.content))
        // Fields are prefixed with a bullet, the deposit shows two decimals after the rupee sign,
        // and the centre name and code are joined by a dash; take(10) ignores any text after
        // these.
        assertEquals(listOf("Park Street CCC - PS01", "• Name: Anil \"Babu\" Roy", "• Address: 12, Park Street, Kolkata",
            "• Consumer ID: 123456789", "• Installation No.: 1234567", "• Security Deposit (SD): ₹1500.00", "• Load(in Kva): 2",
            "• Meter No.: WB12345", "• Mobile No.: 9800000000", "• Email ID: anil@example.org"), shown.take(10))
        assertEquals("*Database Last Updated : 15/12/2026 10:00", lastModified.text.toString())

        val note = display.findViewById<TextView>(R.id.textViewNote)
        (note.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(note) }
        assertEquals("https://portal.wbsedcl.in/webdynpro/resources/wbsedcl/selfregs/SelfRegApp#", shadowOf(display).nextStartedActivity.dataString)
    }

    @Test
    fun unknownConsumersAndBadLeadDigitsAreReported() {
        val unknown = lookUp("123456789", "1111111")
        awaitUntil { snackbarText(unknown) == "No matching consumer found." }
        // After a failed lookup the overlay must be hidden again.
        assertEquals(View.GONE, unknown.findViewById<View>(R.id.fullscreenOverlay).visibility)

        val badLead = lookUp("723456789", "1234567")
        // No wait here: an ID starting with 7 is rejected before any fetch.
        assertEquals("Consumer ID must start with a digit between 1 and 6.", snackbarText(badLead))

        val short = Robolectric.buildActivity(ConsumerDetailsActivity::class.java).setup().get()
        short.findViewById<TextView>(R.id.editTextConsumerId).text = "123456789"
        short.findViewById<TextView>(R.id.editTextInstallationNo).text = "123456"
        // A six-digit installation number keeps the submit button disabled.
        assertFalse(short.findViewById<View>(R.id.buttonSubmit).isEnabled)
    }

    @Test
    fun scannedMeterNumberIsSearchedInEverySheet() {
        val screen = Robolectric.buildActivity(ConsumerDetailsActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.buttonScanMeter).performClick()
        val scan = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MeterScanActivity::class.java.name, scan.intent.component!!.className)
        shadowOf(screen).clearNextStartedActivities()
        // The scan result is delivered directly; the lower-case meter number must still match the
        // stored WB54321, and the overlay text names what is being searched for.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCANNED_DATA", "wb54321"))
        assertTrue(screen.findViewById<TextView>(R.id.fullscreenOverlayText).text.contains("wb54321"))

        val found = awaitDetails(screen).getSerializableExtra("consumerDetails", ConsumerDetailsActivity.ConsumerDetails::class.java)!!
        // The deposit is parsed as a number, so 800.5 comes through unrounded.
        assertEquals("523456789" to 800.5, found.consumerId to found.securityDeposit)
    }
}
