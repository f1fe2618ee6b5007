/*
 * Tests ViewBillActivity's consumer-ID form. It covers the validation messages on the
 * TextInputLayout, opening the bill page in a Custom Tab, the no-browser Snackbar, IDs returned by
 * the scanner or handed in through extras, and keeping typed text across recreation. Every
 * submission goes through submit, which types into the input and clicks the button. Started
 * activities are read from the shadow's queue, where each nextStartedActivity call takes one off.
 */
package com.app.electricityutilitywestbengal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.browser.customtabs.CustomTabsIntent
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

@RunWith(RobolectricTestRunner::class)
class ViewBillTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The bill page the form should open: the id goes into conId, with a fixed installation
     * number. Tests compare the whole Uri.
     */
    private fun billUrl(id: String) =
        Uri.parse("https://portal.wbsedcl.in/webdynpro/resources/wbsedcl/viewbillwl/WBViewBillWL?conId=$id&installationNumber=11111")

    private fun submit(screen: ViewBillActivity, id: String) {
        screen.findViewById<EditText>(R.id.con_id_input).setText(id)
        screen.findViewById<View>(R.id.submit_button).performClick()
    }

    @Test
    fun validIdsOpenTheBillInACustomTabAndOthersShowTheRule() {
        val screen = Robolectric.buildActivity(ViewBillActivity::class.java).setup().get()
        val layout = screen.findViewById<TextInputLayout>(R.id.con_id_input_layout)
        // Empty, too short, starting with 9, and containing letters. Each must set its own message
        // and start nothing.
        mapOf("" to "Consumer ID cannot be empty", "12345" to "Enter a valid 9-digit Consumer ID",
            "912345678" to "Consumer ID must start with 1–6", "1abc56789" to "Consumer ID must contain only digits")
            .forEach { (id, error) ->
                submit(screen, id)
                assertEquals(error, layout.error)
                assertNull(shadowOf(screen).nextStartedActivity)
            }

        submit(screen, "123456789")
        // A valid id clears the error left by the last invalid one.
        assertNull(layout.error)
        val tab = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(billUrl("123456789"), tab.data)
        // The Custom Tabs session extra shows the view intent was built as a Custom Tabs intent,
        // not a plain one.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }

    @Test
    fun withoutAnyBrowserItSaysSo() {
        // Makes startActivity throw when nothing resolves the intent, so with no browser installed
        // the launch fails.
        shadowOf(app).checkActivities(true)
        val screen = Robolectric.buildActivity(ViewBillActivity::class.java).setup().get()
        submit(screen, "123456789")
        // snackbarText idles the main looper before reading the text.
        assertEquals("No browser found to open the link", snackbarText(screen))
    }

    @Test
    fun scannedAndHandedOverIdsAreSubmitted() {
        val screen = Robolectric.buildActivity(ViewBillActivity::class.java).setup().get()
        // One scanned code has the nine-digit id among other characters, and the other is the bare
        // id. Both must open the bill for that id.
        for ((code, id) in listOf("1STQ223456789Z4" to "223456789", "323456789" to "323456789")) {
            screen.findViewById<View>(R.id.scan_code_button).performClick()
            val scan = shadowOf(screen).nextStartedActivityForResult.intent
            assertEquals(CameraXScannerActivity::class.java.name, scan.component!!.className)
            // The result comes back under "scannedResult", the key the QR scanner sets.
            shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("scannedResult", code))
            assertEquals(billUrl(id), shadowOf(screen).nextStartedActivity.data)
        }

        // The extras a bill card passes: which id to use and that it should be submitted straight
        // away.
        val fromCard = Intent(app, ViewBillActivity::class.java)
            .putExtra("EXTRA_CONSUMER_ID", "423456789").putExtra("AUTO_SUBMIT", true)
        val auto = Robolectric.buildActivity(ViewBillActivity::class.java, fromCard).setup().get()
        // Idled before the check, so a submit that is posted to the main looper rather than run
        // during setup still counts.
        idle()
        assertEquals(billUrl("423456789"), shadowOf(auto).nextStartedActivity.data)
    }

    @Test
    fun typedIdSurvivesRecreation() {
        val fromCard = Intent(app, ViewBillActivity::class.java)
            .putExtra("EXTRA_CONSUMER_ID", "423456789").putExtra("AUTO_SUBMIT", true)
        val controller = Robolectric.buildActivity(ViewBillActivity::class.java, fromCard).setup()
        idle()
        // Read from the application's shadow. This consumes the auto-submit launch, so the final
        // null check sees only launches made after recreation.
        assertEquals(billUrl("423456789"), shadowOf(app).nextStartedActivity.data)
        controller.get().findViewById<EditText>(R.id.con_id_input).setText("523456789")
        // Saves state, destroys the activity and builds a new one from the same intent, which
        // still asks for auto-submit.
        controller.recreate()
        idle()
        assertEquals("523456789", controller.get().findViewById<EditText>(R.id.con_id_input).text.toString())
        // The recreated screen keeps the typed id and does not submit again, even though its
        // intent still carries AUTO_SUBMIT.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
