/*
 * Polls a published spreadsheet page for announcement rows and posts a notification for each row
 * newer than the last one already shown. The first run only posts a welcome notification and
 * clears the first-run flag, so fetching starts from the next run. Later runs parse the HTML table
 * into NotificationData and filter it by the timestamp saved in the "prefs" preferences. They then
 * move that timestamp forward and store the whole fetched list as JSON. Every path returns
 * success, so WorkManager never retries a failed fetch.
 */
package unnamed

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.app.electricityutilitywestbengal.NotificationUtils
import com.app.electricityutilitywestbengal.R
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    private val appContext: Context = context.applicationContext
    private val sharedPreferences: SharedPreferences = appContext.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    override fun doWork(): Result {
        // The flag defaults to true, so a fresh install or cleared app data takes the welcome
        // branch.
        val isFirstRun = sharedPreferences.getBoolean(PREF_IS_FIRST_RUN, true)

        if (isFirstRun) {
            showWelcomeNotification()
            // The flag is cleared even when the welcome notification was skipped for lack of
            // permission.
            sharedPreferences.edit().putBoolean(PREF_IS_FIRST_RUN, false).apply()
            return Result.success()
        }

        // A failed fetch leaves the saved list as it was.
        val newNotifications = fetchNotifications() ?: return Result.success()
        // With the default of 0, every row with a positive timestamp counts as new. Rows whose
        // date was missing or unparsable carry 0 and never pass the filter.
        val lastTimestamp = sharedPreferences.getLong(PREF_LAST_TIMESTAMP, 0L)

        Log.d("NotificationWorker", "Last saved timestamp: $lastTimestamp")

        val filteredNotifications = newNotifications.filter { it.timestamp > lastTimestamp }

        if (filteredNotifications.isNotEmpty()) {
            filteredNotifications.forEach { notification ->
                NotificationUtils.showNotification(appContext, notification.text, "Click to know more")
                Log.d("NotificationWorker", "Sent notification: ${notification.text}")
            }
            // Example: the saved value is 1000 and the fetched rows are at 900, 1200 and 1500. The
            // last two are shown and 1500 is saved, so the next run skips them.
            val maxTimestamp = filteredNotifications.maxOf { it.timestamp }
            sharedPreferences.edit().putLong(PREF_LAST_TIMESTAMP, maxTimestamp).apply()
            Log.d("NotificationWorker", "Updated last timestamp to: $maxTimestamp")
        } else {
            Log.d("NotificationWorker", "No new notifications to send.")
        }

        // Save last fetched notifications
        saveLastFetchedNotifications(newNotifications)

        return Result.success()
    }

    private fun showWelcomeNotification() {
        val versionName = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
        // Below Android 13 no runtime permission is needed. From Android 13 on, the welcome
        // notification is dropped without POST_NOTIFICATIONS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) {
            Log.w("WelcomeNotification", "Notification permission not granted. Cannot show notification.")
            return
        }

        createNotificationChannel(WELCOME_CHANNEL_ID, "Welcome Notifications", "Channel for welcome notification")

        val notification = NotificationCompat.Builder(appContext, WELCOME_CHANNEL_ID)
            .setSmallIcon(R.drawable.app_icon_color)
            .setContentTitle("Welcome to Electricity Utility WB!")
            .setContentText("Thanks for installing! You're using version $versionName.")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()

        with(NotificationManagerCompat.from(appContext)) {
            // Because the ID is fixed at 1, a later notify with ID 1 from this app replaces this
            // notification.
            notify(1, notification)
        }
    }

    private fun fetchNotifications(): List<NotificationData>? {
        val notifications = mutableListOf<NotificationData>()
        // This points to the HTML view of a published sheet, and the parsing below depends on its
        // table layout.
        val sheetUrl = "https://docs.google.com/spreadsheets/d/e/YOUR_PUBLISHED_SHEET_ID/pubhtml"
        // Dates in the third cell must match this pattern and are read in the device's default
        // time zone.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())

        // Only IOException is caught. A network failure yields null and the run still succeeds.
        try {
            val doc = Jsoup.connect(sheetUrl).get()

            // Rows without td cells, such as header rows built only from th, are skipped below.
            val rows = doc.select("table tbody tr")
            for (row in rows) {
                val columns = row.select("td")
                if (columns.isNotEmpty()) {
                    val text = columns[0].text().trim()
                    // If the second cell holds no anchor, the link becomes an empty string rather
                    // than null. Null appears only when the row has a single cell.
                    val link = if (columns.size > 1) columns[1].select("a").attr("href").trim() else null
                    val timestamp = if (columns.size > 2) {
                        val dateText = columns[2].text().trim()
                        if (dateText.isNotEmpty()) parseTimestamp(dateText, dateFormat) else {
                            Log.w("NotificationWorker", "Empty timestamp for notification: $text")
                            0L
                        }
                    } else {
                        0L
                    }

                    Log.d("NotificationWorker", "Notification Text: $text, Link: $link, Timestamp: $timestamp")
                    if (text.isNotEmpty()) notifications.add(NotificationData(text, link, timestamp))
                }
            }

            Log.d("NotificationWorker", "Fetched ${notifications.size} notifications from Google Sheets")

        } catch (e: IOException) {
            Log.e("NotificationWorker", "Error fetching notifications", e)
            return null
        }
        return notifications
    }

    /**
     * Any parse failure, including text that does not match the pattern, becomes 0, which keeps
     * the row from ever being notified.
     */
    private fun parseTimestamp(dateString: String, dateFormat: SimpleDateFormat): Long {
        return try {
            val date: Date? = dateFormat.parse(dateString)
            date?.time ?: 0L
        } catch (e: Exception) {
            Log.e("NotificationWorker", "Error parsing date: $dateString", e)
            0L
        }
    }

    private fun createNotificationChannel(channelId: String, channelName: String, channelDescription: String) {
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH).apply {
            description = channelDescription
        }
        val notificationManager = appContext.getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }

    /**
     * A null link is left out of its object, since org.json removes the key when put is given
     * null.
     */
    private fun saveLastFetchedNotifications(notifications: List<NotificationData>) {
        val jsonArray = JSONArray()
        notifications.forEach {
            val jsonObject = JSONObject()
            jsonObject.put("text", it.text)
            jsonObject.put("link", it.link)
            jsonObject.put("timestamp", it.timestamp)
            jsonArray.put(jsonObject)
        }
        sharedPreferences.edit().putString(PREF_LAST_NOTIFICATIONS, jsonArray.toString()).apply()
    }

    companion object {
        const val PREF_LAST_TIMESTAMP = "last_timestamp"
        const val PREF_LAST_NOTIFICATIONS = "last_notifications"
        const val PREF_IS_FIRST_RUN = "is_first_run"
        const val WELCOME_CHANNEL_ID = "welcome_channel"
    }
}
