@file:JvmName("DueDateReminderWorkerKt")

package com.app.electricityutilitywestbengal.worker

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/**
 * Reminder fires at local midnight on the day before the due date. If that day is today or
 * earlier, nothing is queued.
 */
fun scheduleDueDateReminder(context: Context, consumerId: String, dueDate: LocalDate) {
    // Calculate 1 day before due date
    val reminderDate = dueDate.minusDays(1)
    val today = LocalDate.now()
    // If reminderDate is not in the future, do nothing
    if (reminderDate.isAfter(today)) {
        // Positive because reminderDate is after today. Example: now is 18:00, reminderDate is two
        // days later, so the delay is 6 + 24 = 30 hours.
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
        // One pending reminder per consumer. Calling again with a new due date cancels the earlier
        // request and queues this one.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "due_date_reminder_$consumerId",  // unique work name
            ExistingWorkPolicy.REPLACE,               // replace if existing
            workRequest
        )
    }
}
