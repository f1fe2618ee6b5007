/*
 * Checks the notice pipeline end to end. NotificationWorker fetches a published sheet served by
 * LocalWeb, posts notifications and saves the parsed list in shared preferences. The notifications
 * tab of MainActivity then lists that saved JSON. The worker is run through WorkManager and
 * awaited until it finishes, and posted notifications are read back through Robolectric's
 * notification manager shadow. Every served page is removed before each test, so a test sees only
 * what it serves itself.
 */
package com.app.electricityutilitywestbengal

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import com.app.electricityutilitywestbengal.TestSupport.idle
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.NotificationWorker
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NoticesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val workManager = TestSupport.freshWorkManager()
    private val prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)
    private val sheet = "https://docs.google.com/spreadsheets/d/e/YOUR_PUBLISHED_SHEET_ID/pubhtml"
    /**
     * Parses the sheet's date column in the same day-first layout the rows use, so 10/12/2026
     * 09:30:00 is the tenth of December.
     */
    private val format = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())

    @Before
    fun publishNothingYet() = LocalWeb.clear()

    /**
     * Enqueues a one-off run of the worker and blocks until TestSupport returns its WorkInfo.
     */
    private fun runWorker(): WorkInfo {
        val request = OneTimeWorkRequest.Builder(NotificationWorker::class.java).build()
        workManager.enqueue(request)
        return TestSupport.awaitWork(workManager, request.id)
    }

    /**
     * Titles of every notification posted so far, across all worker runs in the test.
     */
    private fun titles() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { shadowOf(it).contentTitle.toString() }

    @Test
    fun workerWelcomesFirstThenNotifiesOnlyNewerRowsAndKeepsTheList() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The rows cover one notice older than the stored time, two newer ones, one with blank
        // text and one with no date; the Link cell may be empty.
        LocalWeb.serve(sheet, """
            <html><body><table><tbody>
            <tr><th>Notice</th><th>Link</th><th>Published</th></tr>
            <tr><td>Old notice</td><td><a href="https://example.org/old">Open</a></td><td>01/11/2026 10:00:00</td></tr>
            <tr><td>New tariff order</td><td><a href="https://example.org/tariff">Open</a></td><td>10/12/2026 09:30:00</td></tr>
            <tr><td>Holiday list</td><td></td><td>12/12/2026 18:00:00</td></tr>
            <tr><td> </td><td><a href="https://example.org/blank">Open</a></td><td>13/12/2026 10:00:00</td></tr>
            <tr><td>Undated notice</td><td></td><td></td></tr>
            </tbody></table></body></html>""")

        // With no stored timestamp, the first run posts only the welcome notification and saves no
        // list.
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker().state)
        assertEquals(listOf("Welcome to Electricity Utility WB!"), titles())
        assertTrue(prefs.getString(NotificationWorker.PREF_LAST_NOTIFICATIONS, null) == null)

        // Sets the last-seen time to 1 December, so 10/12 and 12/12 count as new while 01/11 does
        // not.
        prefs.edit().putLong(NotificationWorker.PREF_LAST_TIMESTAMP, format.parse("01/12/2026 00:00:00")!!.time).commit()
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker().state)
        // Sorted because the order of posted notifications is not asserted; the undated row and
        // the blank-text row post nothing.
        assertEquals(listOf("Holiday list", "New tariff order", "Welcome to Electricity Utility WB!"), titles().sorted())
        // The newest notified row, 12/12 18:00, becomes the stored time; the blank-text row dated
        // 13/12 is not counted.
        assertEquals(format.parse("12/12/2026 18:00:00")!!.time, prefs.getLong(NotificationWorker.PREF_LAST_TIMESTAMP, 0))
        val saved = JSONArray(prefs.getString(NotificationWorker.PREF_LAST_NOTIFICATIONS, null))
        // Saved rows keep sheet order and include the undated and already-seen notices, but leave
        // out the row whose text is blank.
        assertEquals(listOf("Old notice", "New tariff order", "Holiday list", "Undated notice"),
            (0 until saved.length()).map { saved.getJSONObject(it).getString("text") })

        // A rerun against the same sheet finds nothing newer than 12/12 18:00 and posts nothing.
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker().state)
        assertEquals(3, titles().size)

        // a sheet that can't be fetched leaves the saved list as it was
        LocalWeb.serve(sheet, null)
        // A failed fetch still ends in SUCCEEDED and posts nothing.
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker().state)
        assertEquals(3, titles().size)
        assertEquals(saved.toString(), prefs.getString(NotificationWorker.PREF_LAST_NOTIFICATIONS, null))
    }

    @Test
    fun notificationsTabListsTheSavedNoticesWithTheirLinks() {
        // A fresh activity; with no saved list, the tab shows its empty view.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        nav.selectedItemId = R.id.notification
        idle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.empty_view).visibility)

        prefs.edit().putString(NotificationWorker.PREF_LAST_NOTIFICATIONS,
            """[{"text":"New tariff order","link":"https://example.org/tariff","timestamp":1},{"text":"Holiday list","link":"","timestamp":2}]""").commit()
        // Leaving the tab and selecting it again makes it read the list written just above.
        nav.selectedItemId = R.id.home
        nav.selectedItemId = R.id.notification
        idle()
        // Discards intents started while the tab was built, so the next started activity is the
        // one from the link.
        shadowOf(main).clearNextStartedActivities()
        val list = main.findViewById<RecyclerView>(R.id.recycler_view_notifications)
        assertEquals(View.GONE, main.findViewById<View>(R.id.empty_view).visibility)
        // Measured at a fixed 1000 px width with unspecified height and then laid out, so the
        // RecyclerView binds a child for each row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1000, list.measuredHeight)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("New tariff order", "Holiday list"), rows.map { it.findViewById<TextView>(R.id.notification_text).text.toString() })
        // A row with an empty link hides its link button.
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.link_button).visibility)

        // Tapping a link button opens its URL with ACTION_VIEW.
        rows[0].findViewById<View>(R.id.link_button).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.org/tariff", opened.action to opened.dataString)
    }
}
