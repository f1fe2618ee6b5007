/*
 * Drives the circulars screen against pages served by LocalWeb, which each test sets up before
 * opening the screen. open() builds the activity and waits for the loading overlay to hide, then
 * returns the screen with its list. The first test checks table parsing, the five-row limit,
 * search across every row, one download request and the login link. The second checks the empty
 * state when no page is served.
 */
package com.app.electricityutilitywestbengal

import android.app.DownloadManager
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import com.app.electricityutilitywestbengal.TestSupport.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CircularsTest {
    private val page = "https://tssawbseb.com/DCLorder.php"

    /**
     * Clearing before each test keeps pages from earlier tests out; the failure test relies on
     * nothing being served.
     */
    @Before
    fun publishNothingYet() = LocalWeb.clear()

    private fun open(): Pair<CircularsActivity, ListView> {
        val screen = Robolectric.buildActivity(CircularsActivity::class.java).setup().get()
        val overlay = screen.findViewById<View>(R.id.loadingOverlay)
        // Polls until the overlay is hidden; only after that does the list adapter hold the parsed
        // rows.
        awaitUntil { overlay.visibility == View.GONE }
        return screen to screen.findViewById(R.id.circularsListView)
    }

    private fun orderNos(list: ListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as CircularItem).orderNo }

    @Test
    fun showsTheFirstFiveCircularsSearchesAllAndDownloadsOne() {
        // Seven data rows, and only row 7 has words in its details that the others lack; with the
        // header row and the short trailing row, the parser must skip non-data rows.
        val rows = (1..7).joinToString("\n") {
            "<tr><td>$it</td><td>ORD/$it</td><td>0$it/12/2026</td><td>${if (it == 7) "Transfer and posting" else "Order $it"}</td><td><a href=\"orders/O$it.pdf\">PDF</a></td></tr>"
        }
        LocalWeb.serve(page, "<html><body><table id=\"tblData\"><tr><th>#</th><th>No</th><th>Date</th><th>Details</th><th>File</th></tr>\n$rows\n<tr><td>short</td></tr></table></body></html>")
        val (screen, list) = open()
        // Seven rows parse but only the first five are listed.
        assertEquals((1..5).map { "ORD/$it" }, orderNos(list))

        val search = screen.findViewById<AutoCompleteTextView>(R.id.autoCompleteTextView)
        // Lower-case "transfer" finds "Transfer and posting", so the search ignores case and
        // reaches row 7, which is outside the five shown.
        search.setText("transfer")
        assertEquals(listOf("ORD/7"), orderNos(list))
        // The date column is searched too; "06/12" matches only row 6.
        search.setText("06/12")
        assertEquals(listOf("ORD/6"), orderNos(list))
        search.setText("")
        assertEquals(5, list.adapter.count)

        val row = list.adapter.getView(1, null, list)
        assertEquals("Order 2", row.findViewById<TextView>(R.id.orderDetailsTextView).text.toString())
        row.findViewById<View>(R.id.downloadButton).performClick()
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java))
        // The request ID is not known ahead of time, so the first few IDs are probed and the first
        // one present is used.
        val request = shadowOf((0L..3L).firstNotNullOf { manager.getRequest(it) })
        // The relative href resolves against the page's host, and the file name from the link
        // becomes the saved name.
        assertEquals("https://tssawbseb.com/orders/O2.pdf", request.uri.toString())
        assertTrue(request.destination.path!!.endsWith("/O2.pdf"))
        assertEquals("Downloading O2.pdf to Downloads folder", ShadowToast.getTextOfLatestToast())

        screen.findViewById<View>(R.id.loginButton).performClick()
        assertEquals("https://portal.wbsedcl.in/wbsedcl~wbsedcllogin/WBSEDCLloginPage.jsp", shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun saysSoWhenThePageCannotBeFetched() {
        // Nothing is served, so the fetch fails: a toast appears and the list stays empty.
        val (_, list) = open()
        assertEquals("Failed to fetch data", ShadowToast.getTextOfLatestToast())
        assertEquals(0, list.adapter.count)
    }
}
