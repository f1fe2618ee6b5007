/*
 * Checks the due-date reminder worker and its scheduler under Robolectric, using a WorkManager
 * from TestSupport. The first test saves bills through BillStorageManager, runs the worker once
 * per consumer ID and compares the notification texts that were posted. The second test schedules
 * reminders and reads the stored work spec back to check its input data and initial delay. All
 * expected dates come from today's date, so they move with the day the tests run.
 */
package com.app.electricityutilitywestbengal

import android.Manifest
import android.app.NotificationManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import com.app.electricityutilitywestbengal.model.Bill
import com.app.electricityutilitywestbengal.util.BillStorageManager
import com.app.electricityutilitywestbengal.worker.DueDateReminderWorker
import com.app.electricityutilitywestbengal.worker.scheduleDueDateReminder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DueDateReminderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Made once per test instance; JUnit creates a new instance for each test method.
     */
    private val workManager = TestSupport.freshWorkManager()
    /**
     * Saved bills and expected texts both derive from this one value, so they agree on which day
     * is today.
     */
    private val today = LocalDate.now()

    /**
     * Collects the content text of every notification posted to the shadow NotificationManager;
     * the test sorts both sides because it does not check the order of posting.
     */
    private fun reminders() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { shadowOf(it).contentText.toString() }

    /**
     * Enqueues a single worker run with the consumer ID as input, blocks in TestSupport.awaitWork
     * until that request finishes, and returns its final WorkInfo.
     */
    private fun runReminder(consumerId: String?): WorkInfo {
        val request = OneTimeWorkRequest.Builder(DueDateReminderWorker::class.java)
            .setInputData(workDataOf("consumerId" to consumerId))
            .build()
        workManager.enqueue(request)
        return TestSupport.awaitWork(workManager, request.id)
    }

    @Test
    fun remindsOnlyForUnpaidBillsDueTodayOrTomorrow() {
        // Granted before any run, because the test expects the reminders to be posted as
        // notifications.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Every bill is for 950.0. Giving a paid date also sets the paid amount to 950.0, so bill
        // 100000004 counts as fully paid; without a paid date the paid amount stays null.
        fun bill(id: String, due: LocalDate, paidOn: LocalDate? = null) =
            Bill(id, 950.0, due, null, null, paidOn, paidOn?.let { 950.0 }, today, Bill.SmsType.BILL)
        BillStorageManager.saveBills(app, listOf(
            bill("100000001", today), bill("100000002", today.plusDays(1)), bill("100000003", today.plusDays(2)),
            bill("100000004", today, paidOn = today.minusDays(1))))

        // Every run succeeds, including one for an ID with no saved bill. Only 100000001 (due
        // today) and 100000002 (due tomorrow) should notify: 100000003 is due in two days and
        // 100000004 is already paid.
        listOf("100000001", "100000002", "100000003", "100000004", "199999999").forEach {
            assertEquals(WorkInfo.State.SUCCEEDED, runReminder(it).state)
        }
        // A run with no consumer ID has to end FAILED, not SUCCEEDED.
        assertEquals(WorkInfo.State.FAILED, runReminder(null).state)

        // The date is formatted by Bill.getDueDateFormatted on a throwaway bill, so the expected
        // text follows whatever format the app uses; 950.0 prints through Double.toString.
        val expected = listOf(today, today.plusDays(1)).map {
            "Your WBSEDCL bill of ₹950.0 is due on ${Bill("x", null, it, null, null, null, null, today).getDueDateFormatted()}"
        }
        assertEquals(expected.sorted(), reminders().sorted())
    }

    @Test
    fun schedulesOneReminderPerConsumerAtMidnightBeforeTheDueDate() {
        // The same consumer is scheduled twice. The later call, due in four days, must replace the
        // six-day one under the same unique work name. Consumer 555555555 is due tomorrow, so its
        // midnight before the due date is the start of today, which has already passed.
        scheduleDueDateReminder(app, "123456789", today.plusDays(6))
        val due = today.plusDays(4)
        scheduleDueDateReminder(app, "123456789", due)
        scheduleDueDateReminder(app, "555555555", today.plusDays(1))

        val infos = workManager.getWorkInfosForUniqueWork("due_date_reminder_123456789").get()
        // single() throws unless exactly one entry is ENQUEUED; every other entry for the name
        // must be CANCELLED.
        val pending = infos.single { it.state == WorkInfo.State.ENQUEUED }
        assertTrue(infos.filter { it.id != pending.id }.all { it.state == WorkInfo.State.CANCELLED })
        // The spec is read on a separate thread because Room, which backs WorkManager's database,
        // rejects queries on the main thread by default.
        val spec = Executors.newSingleThreadExecutor().submit(Callable {
            (workManager as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(pending.id.toString())!!
        }).get()
        assertEquals("123456789", spec.input.getString("consumerId"))
        assertEquals(due.toString(), spec.input.getString("due_date"))
        // Example: with the due date four days out, the reminder falls at the start of the third
        // day from now. The 60-second tolerance covers the time between scheduling and this check.
        val untilMidnight = Duration.between(LocalDateTime.now(), due.minusDays(1).atStartOfDay()).toMillis()
        assertTrue(Math.abs(untilMidnight - spec.initialDelay) < 60_000)

        assertTrue(workManager.getWorkInfosForUniqueWork("due_date_reminder_555555555").get().isEmpty())
    }
}
