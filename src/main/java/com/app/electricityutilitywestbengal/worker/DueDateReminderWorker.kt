/*
 * Shows a bill-due reminder notification for one consumer, and schedules that check to run once at
 * the start of the day before the due date. scheduleDueDateReminder enqueues a unique one-time
 * WorkManager job carrying the consumer ID. When that job runs, DueDateReminderWorker reloads the
 * stored bill and notifies only if the bill is unpaid and due today or tomorrow.
 */
package com.app.electricityutilitywestbengal.worker

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.app.electricityutilitywestbengal.NotificationUtils
import com.app.electricityutilitywestbengal.util.BillStorageManager
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

class DueDateReminderWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // Without a consumer ID the job reports failure, but a missing stored bill is treated as
        // nothing to do and counts as success.
        val consumerId = inputData.getString("consumerId") ?: return Result.failure()
        // Retrieve bill details from storage
        val bill = BillStorageManager.getBillByConsumerId(applicationContext, consumerId)
            ?: return Result.success() // no stored bill

        // The device's default time zone decides what today is, both here and when the reminder is
        // scheduled.
        val today = LocalDate.now()
        // Check if bill due date is today or tomorrow
        if (!bill.isPaid() && bill.dueDate != null &&
            (bill.dueDate == today || bill.dueDate.minusDays(1) == today)
        ) {
            // Prepare notification content
            val amount = bill.amount
            val dueDateStr = bill.getDueDateFormatted()
            val title = "Electricity Bill Due Reminder"
            val message = "Your WBSEDCL bill of ₹$amount is due on $dueDateStr"
            NotificationUtils.showNotification(applicationContext, title, message)
        }
        return Result.success()
    }
}

fun scheduleDueDateReminder(context: Context, consumerId: String, dueDate: LocalDate) {
    // Calculate 1 day before due date
    val reminderDate = dueDate.minusDays(1)
    // When called on or after the day before the due date, nothing is scheduled.
    val today = LocalDate.now()
    // If reminderDate is not in the future, do nothing
    if (reminderDate.isAfter(today)) {
        // Example: the bill is due on the 10th, so the reminder date is the 9th. Called on the 8th
        // at 15:00, the delay is 9 hours, or 32,400,000 ms. The job then runs near midnight
        // starting the 9th, when today equals dueDate minus one.
        val delayMillis = Duration.between(
            LocalDateTime.now(),
            reminderDate.atStartOfDay()
        ).toMillis()
        // Create input data
        val data = Data.Builder()
            .putString("consumerId", consumerId)
            .putString("due_date", dueDate.toString())
            .build()
        // Build one-time work request with initial delay
        val workRequest = OneTimeWorkRequest.Builder(DueDateReminderWorker::class.java)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .setInputData(data)
            .addTag("bill_reminder_$consumerId")
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            "due_date_reminder_$consumerId",  // unique work name
            ExistingWorkPolicy.REPLACE,               // replace if existing
            workRequest
        )
    }
}
