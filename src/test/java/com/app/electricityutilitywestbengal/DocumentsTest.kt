/*
 * Checks the screens that save PDFs: the smart-meter document list, the calendar preview and the
 * downloads tab. queuedDownloads reads every request queued with the shadow DownloadManager, and
 * downloadsDir gives the public Downloads folder that destinations are compared with.
 */
package com.app.electricityutilitywestbengal

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.electricityutilitywestbengal.TestSupport.buttons
import com.app.electricityutilitywestbengal.TestSupport.idle
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun queuedDownloads(): List<DownloadManager.Request> {
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Probes a range one wider than the request count, so every request is found whether IDs
        // start at zero or one.
        return (0L..manager.requestCount + 1).mapNotNull { manager.getRequest(it) }
    }

    private fun downloadsDir() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    @Test
    fun smartMeterDocumentsDownloadUnderCleanNames() {
        val screen = Robolectric.buildActivity(SmartMeterDocumentsActivity::class.java).setup().get()
        val list = screen.findViewById<LinearLayout>(R.id.docsContainer)
        // Seven documents are listed; the handbook is the sixth, at index 5.
        assertEquals(7, list.childCount)
        val handbook = list.getChildAt(5)
        assertEquals("WBSEDCL Prepaid Handbook (English)", handbook.findViewById<TextView>(R.id.textDocName).text.toString())

        handbook.performClick()
        val request = shadowOf(queuedDownloads().single())
        assertEquals(Uri.parse("https://drive.google.com/uc?export=download&id=1vAO3i89Lfm8ApyZLQuVqZpxDvoWq-8yg"), request.uri)
        assertEquals("WBSEDCL Prepaid Handbook (English)", request.title)
        // The file name comes from the title with spaces and brackets each turned into an
        // underscore: the space and "(" before English give a double underscore, and ")" gives the
        // trailing one.
        assertEquals(File(downloadsDir(), "WBSEDCL_Prepaid_Handbook__English_.pdf").path, request.destination.path)
        assertEquals("Download started", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun calendarShowsItsPagesAndSavesOrSharesThePdf() {
        val screen = Robolectric.buildActivity(CalendarPreviewActivity::class.java).setup().get()
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.pdfRecyclerView).adapter!!.itemCount)
        // The preview writes its PDF to the cache directory; the header check only proves it is a
        // PDF.
        val cached = File(app.cacheDir, "calendar_preview.pdf")
        assertTrue(cached.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
        // the placeholder page fills one coloured shape
        assertTrue(Regex("""\d rg\s+[\d.\s]+ re\s+f\s""").containsMatchIn(cached.readText(Charsets.ISO_8859_1)))

        screen.findViewById<android.view.View>(R.id.fabDownloadShare).performClick()
        // Item 0 saves a copy to Downloads, expected to be the same length as the cached file.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        assertEquals(cached.length(), File(downloadsDir(), "Calendar_2025.pdf").length())
        assertEquals("Saved to Downloads.", ShadowToast.getTextOfLatestToast())

        screen.findViewById<android.view.View>(R.id.fabDownloadShare).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        // Item 1 shares through a chooser, so the ACTION_SEND intent sits inside EXTRA_INTENT.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("application/pdf", share.type)
        val stream = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The stream is a FileProvider URI for the cached file, and reading it back gives the same
        // byte count.
        assertEquals("content://com.app.electricityutilitywestbengal.fileprovider/cache/calendar_preview.pdf", stream.toString())
        assertEquals(cached.length(), app.contentResolver.openInputStream(stream)!!.use { it.readBytes().size.toLong() })
    }

    @Test
    fun everyDownloadsTabButtonQueuesItsPdf() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.downloads
        idle()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        val all = buttons(fragment.requireView() as ViewGroup)
        // The tab holds 21 buttons, and each click must queue exactly one request.
        assertEquals(21, all.size)
        all.forEach { it.performClick() }

        val requests = queuedDownloads().map { shadowOf(it) }
        assertEquals(21, requests.size)
        // All 21 destinations differ, so no download overwrites another.
        assertEquals(21, requests.map { it.destination }.toSet().size)
        assertTrue(requests.all { it.destination.path!!.startsWith(downloadsDir().path) && it.destination.path!!.endsWith(".pdf") })
        // The title names the saved file, not the file in the URL, which contains Tariff_chart.
        assertEquals("Downloading Tariff_rate_2024_25.pdf", requests.single { it.uri.toString().contains("Tariff_chart") }.title)
        // The latest toast comes from the last button clicked.
        assertEquals("Downloading Self_certification.pdf to Downloads folder", ShadowToast.getTextOfLatestToast())
    }
}
