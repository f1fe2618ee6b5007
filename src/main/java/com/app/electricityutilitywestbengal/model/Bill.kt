/*
 * Holds one consumer's bill details as gathered from SMS texts, with nullable fields for whatever
 * a given message did not carry. The formatting helpers render dates as "dd MMM yyyy" and fall
 * back to "N/A" or null. mergeWith folds a later partial record into an existing one.
 */
package com.app.electricityutilitywestbengal.model

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

data class Bill(
    val consumerId: String,
    val amount: Double?,
    val dueDate: LocalDate?,
    val readingStart: LocalDate?,
    val readingEnd: LocalDate?,
    val paymentDate: LocalDate?,
    val paidAmount: Double?,
    val smsReceivedDate: LocalDate,
    var smsType: SmsType? = null
) {
    enum class SmsType {
        BILL, READING, PAYMENT
    }

    companion object {
        private val displayFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
    }

    /**
     * Counts as paid only when both the payment date and the paid amount are present; either one
     * alone is not enough.
     */
    fun isPaid(): Boolean = paymentDate != null && paidAmount != null

    /**
     * Counts from today's date, so the result is negative once the due date has passed (due
     * yesterday gives -1). With no due date it returns Long.MAX_VALUE.
     */
    fun getDaysUntilDue(): Long {
        return dueDate?.let {
            ChronoUnit.DAYS.between(LocalDate.now(), it)
        } ?: Long.MAX_VALUE
    }

    fun getDueDateFormatted(): String {
        return try {
            dueDate?.format(displayFormatter) ?: "N/A"
        } catch (e: Exception) {
            "N/A"
        }
    }

    fun getPaymentDateFormatted(): String? {
        return try {
            paymentDate?.format(displayFormatter)
        } catch (e: Exception) {
            null
        }
    }

    fun getReadingRangeFormatted(): String? {
        return if (readingStart != null && readingEnd != null) {
            "${readingStart.format(displayFormatter)} \u2013 ${readingEnd.format(displayFormatter)}"
        } else {
            null
        }
    }

    fun shouldHideReading(): Boolean {
        // True when the due date falls before the end of the reading period, e.g. a reading ending
        // 10 Mar with a 5 Mar due date.
        return readingEnd != null && dueDate != null && dueDate.isBefore(readingEnd)
    }

    /**
     * Non-null values from other win, but an amount of 0.0 or less keeps this amount. The consumer
     * ID is always taken from this, and the received date is the later of the two.
     */
    fun mergeWith(other: Bill): Bill {
        return Bill(
            consumerId = this.consumerId,
            amount = if (other.amount != null && other.amount > 0.0) other.amount else this.amount,
            dueDate = other.dueDate ?: this.dueDate,
            readingStart = other.readingStart ?: this.readingStart,
            readingEnd = other.readingEnd ?: this.readingEnd,
            paymentDate = other.paymentDate ?: this.paymentDate,
            paidAmount = other.paidAmount ?: this.paidAmount,
            smsReceivedDate = maxOf(this.smsReceivedDate, other.smsReceivedDate),
            smsType = this.smsType // retain original SMS type
        )
    }
}
