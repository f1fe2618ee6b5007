/*
 * Drives the employee screens under Robolectric: the services menu, the eOffice login screen, the
 * ERP portal web view and the eOffice portal web view. Before each test, a keystore from
 * TestSupport is installed and the shadow biometric manager reports no biometrics, so saving a
 * login always goes through the manual-save dialog. Credentials travel from the ERP page bridge or
 * the login form into storage, back into a newly opened eOffice screen, and out as intent extras
 * to WebEoffice. WebEoffice then writes them into the page script. Web pages are never loaded, so
 * each test calls onPageFinished itself and reads the script that was evaluated.
 */
package com.app.electricityutilitywestbengal

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.app.electricityutilitywestbengal.TestSupport.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EmployeeServicesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun deviceWithoutBiometrics() {
        // Runs before every test, ahead of any activity creation.
        TestSupport.installDeviceKeystore()
        // With authentication reported unavailable, login shows the manual-save message asserted
        // further down instead of a biometric prompt.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
    }

    /**
     * setup() creates, starts and resumes the activity; idle() then drains whatever the activity
     * posted to the main looper.
     */
    private fun openEoffice() = Robolectric.buildActivity(EofficeActivity::class.java).setup().get().also { idle() }
    /**
     * setText fires the field's text watchers just as typing would, so lookups and button state
     * update at once.
     */
    private fun TextView.type(value: String) = setText(value)

    @Test
    fun employeeServicesOpenEofficeCircularsAndTheErpPortal() {
        val screen = Robolectric.buildActivity(EmployeeServicesActivity::class.java).setup().get()
        val root = screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        // Clicks every direct Button child of the content root, in layout order, and records the
        // class of the activity each click starts. The order must be eOffice, circulars, then ERP
        // portal.
        val opened = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<Button>()
            .map { it.performClick(); shadowOf(screen).nextStartedActivity.component!!.className }
        assertEquals(listOf(EofficeActivity::class, CircularsActivity::class, ErpPortalActivity::class).map { it.java.name }, opened)
    }

    @Test
    fun eofficeLooksUpTheEmployeeSavesTheLoginAndRefillsIt() {
        val screen = openEoffice()
        val loginId = screen.findViewById<TextView>(R.id.editTextLoginId)
        val password = screen.findViewById<TextView>(R.id.editTextPassword)
        val login = screen.findViewById<View>(R.id.buttonLogin)
        // Seven digits keep the details card hidden; at eight digits, 91234567 shows the sample
        // employee's name, joining date and greeting.
        loginId.type("9123456")
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cardViewEmployeeDetails).visibility)
        loginId.type("91234567")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cardViewEmployeeDetails).visibility)
        assertEquals("Name: Sample Employee", screen.findViewById<TextView>(R.id.textViewEmployeeName).text.toString())
        assertEquals("Joining Date: 01/04/2015", screen.findViewById<TextView>(R.id.textViewJoiningDate).text.toString())
        assertTrue(screen.findViewById<TextView>(R.id.textViewGreeting).text.endsWith(", Sample Employee!"))

        // The double quote checks that the password reaches the portal unchanged. Login becomes
        // enabled with a valid ID plus a password, and is disabled again for 81234567.
        password.type("se\"cret")
        assertTrue(login.isEnabled)
        loginId.type("81234567")
        assertFalse(login.isEnabled)
        loginId.type("91234567")

        // With no biometrics, login asks before saving. Confirming stores the login and starts
        // WebEoffice with both values as extras.
        login.performClick()
        val save = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Biometric authentication is not available. Save your password manually?",
            save.findViewById<TextView>(android.R.id.message)!!.text.toString())
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val portal = shadowOf(screen).nextStartedActivity
        assertEquals(WebEoffice::class.java.name, portal.component!!.className)
        assertEquals("91234567" to "se\"cret", portal.getStringExtra("eoffice_loginId") to portal.getStringExtra("eoffice_password"))

        // A new screen must be refilled from the saved login, with the login button already
        // enabled.
        val again = openEoffice()
        assertEquals("91234567", again.findViewById<TextView>(R.id.editTextLoginId).text.toString())
        assertEquals("se\"cret", again.findViewById<TextView>(R.id.editTextPassword).text.toString())
        assertTrue(again.findViewById<View>(R.id.buttonLogin).isEnabled)
    }

    @Test
    fun erpPortalStoresTheSubmittedLoginForEofficeToPaste() {
        val eoffice = openEoffice()
        // Before the ERP bridge has saved anything, pasting only shows a toast.
        eoffice.findViewById<View>(R.id.buttonSave).performClick()
        assertEquals("No saved credentials found from ERP Portal.", ShadowToast.getTextOfLatestToast())

        val erp = Robolectric.buildActivity(ErpPortalActivity::class.java).setup().get()
        val webView = erp.findViewById<WebView>(R.id.webView)
        val url = shadowOf(webView).lastLoadedUrl
        assertEquals("https://portal.wbsedcl.in/wbsedcl~wbsedcllogin/WBSEDCLloginPage.jsp", url)
        // Finishing the login page evaluates a script that hooks the form to the bridge's
        // saveCredentials call.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("window.androidInterface.saveCredentials("))
        val bridge = shadowOf(webView).getJavascriptInterface("androidInterface") as ErpPortalActivity.JavaScriptInterface
        // A blank ID is ignored, since the later paste shows the second pair. The second ID is
        // trimmed from " 92345678 " to "92345678", while the password keeps its inner space.
        bridge.saveCredentials(" ", "ignored")
        bridge.saveCredentials(" 92345678 ", "erp pass")

        eoffice.findViewById<View>(R.id.buttonSave).performClick()
        assertEquals("ERP credentials pasted. Tap Login to proceed.", ShadowToast.getTextOfLatestToast())
        assertEquals("92345678", eoffice.findViewById<TextView>(R.id.editTextLoginId).text.toString())
        assertEquals("erp pass", eoffice.findViewById<TextView>(R.id.editTextPassword).text.toString())
    }

    @Test
    fun eofficePortalFillsTheGateTurnsForFilesAndClearsTheSessionOnExit() {
        // A password holding both quote kinds checks escaping: the ID is written inside single
        // quotes, and the password inside a double-quoted string with its inner double quote
        // escaped.
        val intent = Intent(app, WebEoffice::class.java).putExtra("eoffice_loginId", "91234567").putExtra("eoffice_password", "pa'ss\"")
        val portal = Robolectric.buildActivity(WebEoffice::class.java, intent).setup().get()
        val webView = portal.findViewById<WebView>(R.id.webView)
        val gate = shadowOf(webView).lastLoadedUrl
        assertEquals("https://eoffice.wbsedcl.in/SSOComponent/gate.php", gate)
        val client = shadowOf(webView).webViewClient
        client.onPageFinished(webView, gate)
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script.contains("usernameField.value = '91234567';"))
        assertTrue(script.contains("passwordField.value = \"pa'ss\\\"\";"))
        // The marker script "0" lets the next check prove that a page which only mentions the
        // eOffice host in its query string gets no login script.
        webView.evaluateJavascript("0", null)
        client.onPageFinished(webView, "https://example.org/login?next=eoffice.wbsedcl.in")
        assertEquals("0", shadowOf(webView).lastEvaluatedJavascript)

        // Reaching the eFile page switches to landscape and reports that login succeeded.
        client.onPageFinished(webView, "https://eoffice.wbsedcl.in/eFile/index.php")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, portal.requestedOrientation)
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast())

        // A cookie is set so that clearing can be observed. Back shows a confirm dialog, and its
        // positive button clears all cookies and finishes the activity.
        CookieManager.getInstance().setCookie("https://eoffice.wbsedcl.in", "session=1")
        portal.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(CookieManager.getInstance().hasCookies())
        assertTrue(portal.isFinishing)

        // A login ID such as 8123, with no password, is refused as soon as the activity starts: it
        // shows a toast and finishes.
        val refused = Robolectric.buildActivity(WebEoffice::class.java,
            Intent(app, WebEoffice::class.java).putExtra("eoffice_loginId", "8123")).setup().get()
        assertEquals("Invalid Login ID", ShadowToast.getTextOfLatestToast())
        assertTrue(refused.isFinishing)
    }
}
