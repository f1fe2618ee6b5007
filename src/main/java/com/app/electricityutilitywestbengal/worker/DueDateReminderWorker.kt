package com.app.electricityutilitywestbengal.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.app.electricityutilitywestbengal.NotificationUtils
import com.app.electricityutilitywestbengal.util.BillStorageManager
import java.time.LocalDate

/**
 * Posts a reminder for one consumer's stored bill when it is unpaid and due today or tomorrow.
 */
class DueDateReminderWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // Without a consumer id there is nothing to look up, so the run fails rather than
        // succeeding silently.
        val consumerId = inputData.getString("consumerId") ?: return Result.failure()
        // Retrieve bill details from storage
        val bill = BillStorageManager.getBillByConsumerId(applicationContext, consumerId)
            ?: return Result.success() // no stored bill

        // Uses the device's local date, so the today-or-tomorrow window follows the device time
        // zone.
        val today = LocalDate.now()
        // Check if bill due date is today or tomorrow
        if (!bill.isPaid() && bill.dueDate != null &&
            (bill.dueDate == today || bill.dueDate!!.minusDays(1) == today)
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
