/*
 * Turns utility SMS text into Bill records and acts on them. parse looks for the wbsedcl marker
 * and a 9-digit consumer ID. It then tries the Bengali bill, meter-reading and payment formats in
 * that order, using parseDate and the digit converter for dates and amounts.
 * readSmsFromInboxAndStore scans the whole inbox newest first, keeps senders accepted by
 * isFromWbsedcl, notifies for keys not yet recorded as shown, and stores one merged bill per
 * consumer. parseAndStoreSms handles one incoming message, stamping it with today's date and
 * storing it before the notification check; both paths build the same notification key.
 */
package com.app.electricityutilitywestbengal.util

import android.content.Context
import android.net.Uri
import android.provider.Telephony
import android.util.Log
import com.app.electricityutilitywestbengal.AppContextHolder
import com.app.electricityutilitywestbengal.NotificationUtils
import com.app.electricityutilitywestbengal.model.Bill
import com.app.electricityutilitywestbengal.worker.scheduleDueDateReminder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

object SmsParser {

    /**
     * Rewrites a Bengali bill SMS into an ASCII-tagged form: the due-date and amount labels become
     * DUE_DATE and BILL_AMOUNT, the currency word becomes Rs and the ID label becomes ID:. In the
     * ID regex the unescaped '.' matches any single character between the two parts of the label,
     * and the colon may be ASCII or full-width.
     */
    private fun translateBengaliBillSms(message: String): String {
        val bengaliToEnglishDigits = mapOf(
            '০' to '0', '১' to '1', '২' to '2', '৩' to '3', '৪' to '4',
            '৫' to '5', '৬' to '6', '৭' to '7', '৮' to '8', '৯' to '9'
        )

        // Replace phrases first
        var translated = message.replace("প্রথম ধার্য তারিখ", "DUE_DATE", ignoreCase = true)
            .replace("আপনার বিলের পরিমান", "BILL_AMOUNT", ignoreCase = true)
            .replace("টাকা", "Rs", ignoreCase = true)

        // Replace scrambled or formatting versions of consumer ID
        translated = Regex("আই.ডি[:：]", RegexOption.IGNORE_CASE).replace(translated, "ID:")

        // Then replace digits
        val regex = Regex("[০-৯]")
        // Each match is a single Bengali digit, so a run such as ১২ is rewritten one character at
        // a time into 12.
        translated = regex.replace(translated) { match ->
            bengaliToEnglishDigits[match.value[0]]?.toString() ?: match.value
        }

        Log.d("SMS_TRANSLATION", "🔤 Translated Bengali to English: $translated")
        return translated
    }

    // ✅ Bengali SMS - Bill
    private val bengaliBillPattern = Regex("""বিলের পরিমান\s*([\d০১২৩৪৫৬৭৮৯,]+)""")
    /**
     * Captures digits in either script plus '/' and '-', so the date keeps its separators for
     * parseDate; the trailing suffix group is non-capturing, so group 1 holds only the date.
     */
    private val bengaliDueDatePattern = Regex("""প্রথম ধার্য তারিখ\s*([\d০১২৩৪৫৬৭৮৯/-]+)(?:\s*-এর মধ্যে)?""")

    // ✅ Consumer ID after the Bengali label (Bengali or English digits)
    private val consumerIdPattern = Regex("""আই\.ডি[:：]?[\s]*\(?([\d০১২৩৪৫৬৭৮৯]{9})\)?""")

    // ✅ English Payment SMS
    private val englishPaymentPattern = Regex("""payment of Rs\.?\s*([\d,.]+)""", RegexOption.IGNORE_CASE)
    /**
     * Day, month and year separated by '/' or '-', with a two- to four-digit year; \d here matches
     * only ASCII digits, so a payment date written in Bengali digits does not match and the
     * payment is rejected.
     */
    private val englishPaymentDatePattern = Regex("""dated\s*(\d{1,2}[/-]\d{1,2}[/-]\d{2,4})""", RegexOption.IGNORE_CASE)

    // ✅ English Meter Reading
    val meterReadingPattern = Regex("meter reading date is scheduled between\\s+(\\d{1,2}[/-]\\d{1,2}[/-]\\d{2,4})\\s*(?:and|&|to)\\s*(\\d{1,2}[/-]\\d{1,2}[/-]\\d{2,4})", RegexOption.IGNORE_CASE)

    /**
     * Returns null unless the lowercased body contains wbsedcl and a consumer ID is found. The ID
     * comes from the labelled pattern, with Bengali digits converted, else from the first
     * standalone run of exactly nine ASCII digits. The first message kind whose phrase appears
     * decides the result: each branch returns, even when its fields fail to parse, so a bill SMS
     * that also mentions a payment is never read as a payment.
     */
    fun parse(message: String, smsReceivedDate: LocalDate): Bill? {
        val lowerMsg = message.lowercase(Locale.getDefault())
        if ("wbsedcl" !in lowerMsg) return null

        // 🔹 Extract Consumer ID (supports both Bengali & English digits)
        val consumerId = consumerIdPattern.find(message)?.groupValues?.get(1)?.convertBengaliToEnglish()
            ?: extract9DigitNumber(message) ?:return null
        val consumer =consumerId.trim()
        Log.d("SMS_DEBUG", "📩 Parsing SMS → ID=$consumer, Date=$smsReceivedDate")

        // === Bengali Bill ===
        if (message.contains("বিলের পরিমান")) {
            // Bengali digits are converted before commas are dropped, so a captured ১,২৩৪ becomes
            // 1,234 and then 1234.0; no label match gives null and the bill is rejected.
            val amount = bengaliBillPattern.find(message)?.groupValues?.get(1)
                ?.convertBengaliToEnglish()
                ?.replace(",", "")
                ?.toDoubleOrNull()

            // When the due-date pattern does not match, parseDate gets an empty string, which
            // splits into one part and so gives null.
            val due = parseDate(
                bengaliDueDatePattern.find(message)?.groupValues?.get(1)
                    ?.convertBengaliToEnglish() ?: ""
            )

            // Both amount and due date are required; reading and payment fields stay null for this
            // type.
            return if (amount != null && due != null) {
                Log.d("SMS_DEBUG", "📜 Parsed BILL: ID=$consumer, ₹$amount, Due=$due")
                Bill(
                    consumerId = consumer,
                    amount = amount,
                    dueDate = due,
                    readingStart = null,
                    readingEnd = null,
                    paymentDate = null,
                    paidAmount = null,
                    smsReceivedDate = smsReceivedDate
                ).apply {
                    smsType = Bill.SmsType.BILL
                }
            } else {
                Log.d("SMS_DEBUG", "❌ Failed to parse BILL")
                null
            }
        }

        // === Meter Reading ===
        if ("meter reading date is scheduled" in lowerMsg) {
            val meterMatch = meterReadingPattern.find(message)
            // A missing match makes both inputs null through the safe calls, and parseDate returns
            // null for null input.
            val startDate = parseDate(meterMatch?.groupValues?.get(1))
            val endDate = parseDate(meterMatch?.groupValues?.get(2))

            // Reading records carry amount 0.0 rather than null, and no due date.
            return if (startDate != null && endDate != null) {
                Log.d("SMS_DEBUG", "📘 Parsed READING: ID=$consumer, $startDate to $endDate")
                Bill(
                    consumerId = consumer,
                    amount = 0.0,
                    dueDate = null,
                    readingStart = startDate,
                    readingEnd = endDate,
                    paymentDate = null,
                    paidAmount = null,
                    smsReceivedDate = smsReceivedDate
                ).apply {
                    smsType = Bill.SmsType.READING
                }
            } else {
                Log.d("SMS_DEBUG", "❌ Failed to parse READING")
                null
            }
        }

        // === Payment ===
        if ("thank you for making payment" in lowerMsg) {
            // Commas are stripped and dots kept, so Rs. 1,234.50 yields 1234.5.
            val amt = englishPaymentPattern.find(message)?.groupValues?.get(1)
                ?.replace(",", "")
                ?.toDoubleOrNull()

            val date = englishPaymentDatePattern.find(message)?.groupValues?.get(1)?.let { parseDate(it) }

            return if (amt != null && date != null) {
                Log.d("SMS_DEBUG", "💸 Parsed PAYMENT: ID=$consumer, ₹$amt, Date=$date")
                // The paid sum goes to paidAmount; amount stays 0.0 for payment records.
                Bill(
                    consumerId = consumer,
                    amount = 0.0,
                    dueDate = null,
                    readingStart = null,
                    readingEnd = null,
                    paymentDate = date,
                    paidAmount = amt,
                    smsReceivedDate = smsReceivedDate
                ).apply {
                    smsType = Bill.SmsType.PAYMENT
                }
            } else {
                Log.d("SMS_DEBUG", "❌ Failed to parse PAYMENT")
                null
            }
        }

        // Reached only when none of the three type phrases appears in the message.
        Log.d("SMS_DEBUG", "⚠️ Ignored unrecognized SMS")
        return null
    }

    /**
     * Replaces each of the ten Bengali digits in turn across the whole string; other characters,
     * ASCII digits included, are left alone, so mixed-script numbers come out fully ASCII.
     */
    private fun String.convertBengaliToEnglish(): String {
        val map = mapOf(
            '০' to '0', '১' to '1', '২' to '2', '৩' to '3', '৪' to '4',
            '৫' to '5', '৬' to '6', '৭' to '7', '৮' to '8', '৯' to '9'
        )
        return map.entries.fold(this) { acc, (bn, en) -> acc.replace(bn, en) }
    }

    /**
     * Reads day/month/year separated by '/' or '-'. Every character other than an ASCII digit,
     * '/' or '-' is removed first, then a '-' at either end, so "5/6/24." becomes "5/6/24" and
     * "03-01-2027" reads as "03/01/2027". A result without exactly three parts gives
     * null. Out-of-range values make LocalDate.parse throw, and the catch turns that into null.
     */
    fun parseDate(input: String?): LocalDate? {
        return try {
            input?.trim()?.replace(Regex("[^\\d/-]"), "")?.trim('-')?.replace('-', '/')?.let { clean ->
                clean.split("/").takeIf { it.size == 3 }?.let { (d, m, yStr) ->
                    val day = d.padStart(2, '0')
                    val month = m.padStart(2, '0')
                    // Only a two-digit year gets the 20 prefix, so 24 becomes 2024; other lengths
                    // reach LocalDate.parse unchanged, and a failure there is caught below.
                    val year = if (yStr.length == 2) "20$yStr" else yStr
                    // Parts are read as day, month, year, so 5/6/24 becomes 2024-06-05.
                    LocalDate.parse("$year-$month-$day") // Parses as yyyy-MM-dd
                }
            }
        } catch (e: Exception) {
            Log.d("SMS_PARSER", "❌ Date parse failed: $input")
            null
        }
    }

    /**
     * The word boundaries limit the match to exactly nine digits not joined to other letters or
     * digits, so a ten-digit number or ID123456789 gives no match; only the first such run is
     * returned.
     */
    private fun extract9DigitNumber(message: String): String? {
        val pattern = "\\b\\d{9}\\b".toRegex()
        val matcher = pattern.find(message)
        return matcher?.value
    }

    /**
     * Matches WBSEDCL and its forms without S or E anywhere in the address, ignoring case; a null
     * or blank address gives false.
     */
    fun isFromWbsedcl(address: String?): Boolean {
        return !address.isNullOrBlank() && Regex("""WBS?E?DCL""", RegexOption.IGNORE_CASE).containsMatchIn(address)
    }

    /**
     * If the query returns null, nothing is parsed and the merge step stores nothing.
     */
    fun readSmsFromInboxAndStore(context: Context) {
        val uri: Uri = Telephony.Sms.Inbox.CONTENT_URI
        val projection = arrayOf(Telephony.Sms.ADDRESS, Telephony.Sms.BODY, Telephony.Sms.DATE)

        val bills = mutableListOf<Bill>()

        // Newest first, so each consumer's group below starts its reduce from the most recent
        // parsed SMS, and older SMS only fill in the fields that newer ones lack.
        context.contentResolver.query(uri, projection, null, null, "${Telephony.Sms.DATE} DESC")
            ?.use { cursor ->
                val addressIndex = cursor.getColumnIndex(Telephony.Sms.ADDRESS)
                val bodyIndex = cursor.getColumnIndex(Telephony.Sms.BODY)
                val dateIndex = cursor.getColumnIndex(Telephony.Sms.DATE)

                while (cursor.moveToNext()) {
                    // Rows with no address or body are skipped.
                    val address = cursor.getString(addressIndex)?.uppercase()?.trim() ?: continue
                    val body = cursor.getString(bodyIndex) ?: continue
                    val milliseconds = cursor.getLong(dateIndex)

                    if (SmsParser.isFromWbsedcl(address)) {
                        // The SMS timestamp becomes a calendar day in the device's time zone, so
                        // the same SMS yields the same notification key on every scan while the
                        // zone stays the same.
                        val smsDate = Instant.ofEpochMilli(milliseconds)
                            .atZone(ZoneId.systemDefault())
                            .toLocalDate()

                        val parsedBill = SmsParser.parse(body, smsDate)
                        if (parsedBill != null) {
                            // Two SMS of one type for one consumer on the same day share a key, so
                            // only the first one seen, which is the newest, is announced.
                            val notifKey = "${parsedBill.consumerId}_${parsedBill.smsType}_${parsedBill.smsReceivedDate}" // Unique key for Bill
                            if (!BillStorageManager.wasNotificationShown(context, notifKey)) {
                                when (parsedBill.smsType) {
                                    Bill.SmsType.BILL -> {
                                        NotificationUtils.showNotification(
                                            AppContextHolder.appContext,
                                            "New Electricity Bill",
                                            "₹${parsedBill.amount} due by ${parsedBill.dueDate?.format(DateTimeFormatter.ofPattern("dd MMM"))}",
                                            2001
                                        )
                                        // Schedule due date reminder only for bills with due dates
                                        if (parsedBill.dueDate != null) {
                                            // Scheduling sits inside the not-yet-shown check, so a
                                            // rescan of the inbox does not schedule it again for a
                                            // key already marked.
                                            scheduleDueDateReminder(
                                                context,
                                                parsedBill.consumerId,
                                                parsedBill.dueDate
                                            )
                                        }
                                    }
                                    Bill.SmsType.READING -> {
                                        NotificationUtils.showNotification(
                                            AppContextHolder.appContext,
                                            "Meter Reading Scheduled",
                                            "Scheduled between ${parsedBill.readingStart?.format(DateTimeFormatter.ofPattern("dd MMM"))} - ${parsedBill.readingEnd?.format(DateTimeFormatter.ofPattern("dd MMM"))}",
                                            2002
                                        )
                                    }
                                    Bill.SmsType.PAYMENT -> {
                                        NotificationUtils.showNotification(
                                            AppContextHolder.appContext,
                                            "Payment Received",
                                            "₹${parsedBill.paidAmount} paid on ${parsedBill.paymentDate?.format(DateTimeFormatter.ofPattern("dd MMM"))}",
                                            2003
                                        )
                                    }
                                    else -> {
                                        Log.w("SMS_DEBUG", "⚠️ Unknown SmsType: ${parsedBill.smsType}")
                                    }
                                }
                                // The key is marked whatever the type, including the else branch,
                                // so an unknown type is not retried either.
                                BillStorageManager.markNotificationShown(context, notifKey)
                            }
                            // Every parsed bill is kept for merging, whether or not its
                            // notification was already shown.
                            bills.add(parsedBill)
                        }
                    }
                }
            }

        // groupBy never yields an empty group, so reduce always has a first element. The
        // accumulator starts at the newest SMS, each older bill calls mergeWith with the
        // accumulator, and the result's smsType is reset to the accumulator's, so the stored
        // record keeps the newest SMS's type.
        val mergedBills = bills.groupBy { it.consumerId }
            .mapValues { it.value.reduce { acc, bill -> bill.mergeWith(acc).apply { smsType = acc.smsType } } }

        // One addOrUpdateBill call per consumer, with the merged record.
        mergedBills.values.forEach { BillStorageManager.addOrUpdateBill(context, it) }

        Log.d("SMS_DEBUG", "✅ Total Merged Bills Saved: ${mergedBills.size}")
    }

    // Shows the notification matching the bill's SMS type
    private fun showNotificationForBill(bill: Bill) {
        // Uses the same titles, texts and per-type IDs as the inline notification code, but checks
        // no notification key and schedules no reminder; an unknown type shows nothing.
        val dateFormat = DateTimeFormatter.ofPattern("dd MMM")

        when (bill.smsType) {
            Bill.SmsType.BILL -> {
                NotificationUtils.showNotification(
                    AppContextHolder.appContext,
                    "New Electricity Bill",
                    "₹${bill.amount} due by ${bill.dueDate?.format(dateFormat)}",
                    2001
                )
            }
            Bill.SmsType.READING -> {
                NotificationUtils.showNotification(
                    AppContextHolder.appContext,
                    "Meter Reading Scheduled",
                    "Scheduled between ${bill.readingStart?.format(dateFormat)} - ${bill.readingEnd?.format(dateFormat)}",
                    2002
                )
            }
            Bill.SmsType.PAYMENT -> {
                NotificationUtils.showNotification(
                    AppContextHolder.appContext,
                    "Payment Received",
                    "₹${bill.paidAmount} paid on ${bill.paymentDate?.format(dateFormat)}",
                    2003
                )
            }
            else -> {}
        }
    }

    /**
     * The received day is today rather than the SMS timestamp.
     */
    fun parseAndStoreSms(context: Context, message: String) {
        val smsReceivedDate = LocalDate.now()
        val parsedBill = parse(message, smsReceivedDate)
        if (parsedBill != null) {
            // Storing happens before the notification check, so the bill is saved even when its
            // key was already shown.
            BillStorageManager.addOrUpdateBill(context, parsedBill)
            BillStorageManager.saveSingleBillEntry(context, parsedBill)
            Log.d("SMS_PARSER", "🧾 Bill saved via direct SMS parsing: ${parsedBill.consumerId}")
            // Check & show notification
            val notifKey = "${parsedBill.consumerId}_${parsedBill.smsType}_${parsedBill.smsReceivedDate}"
            // The key has the same format as in the inbox scan, so when both paths see a message
            // with the same received day, only the first one to run announces it and schedules the
            // reminder.
            if (!BillStorageManager.wasNotificationShown(context, notifKey)) {
                when (parsedBill.smsType) {
                    Bill.SmsType.BILL -> {
                        NotificationUtils.showNotification(
                            AppContextHolder.appContext,
                            "New Electricity Bill",
                            "₹${parsedBill.amount} due by ${parsedBill.dueDate?.format(DateTimeFormatter.ofPattern("dd MMM"))}",
                            2001
                        )
                        if (parsedBill.dueDate != null) {
                            scheduleDueDateReminder(
                                context,
                                parsedBill.consumerId,
                                parsedBill.dueDate
                            )
                        }
                    }
                    Bill.SmsType.READING -> {
                        NotificationUtils.showNotification(
                            AppContextHolder.appContext,
                            "Meter Reading Scheduled",
                            "Scheduled between ${parsedBill.readingStart?.format(DateTimeFormatter.ofPattern("dd MMM"))} - ${parsedBill.readingEnd?.format(DateTimeFormatter.ofPattern("dd MMM"))}",
                            2002
                        )
                    }
                    Bill.SmsType.PAYMENT -> {
                        NotificationUtils.showNotification(
                            AppContextHolder.appContext,
                            "Payment Received",
                            "₹${parsedBill.paidAmount} paid on ${parsedBill.paymentDate?.format(DateTimeFormatter.ofPattern("dd MMM"))}",
                            2003
                        )
                    }

                    else -> {
                        Log.w("SMS_DEBUG", "⚠️ Unknown SmsType: ${parsedBill.smsType}")
                    }
                }
                BillStorageManager.markNotificationShown(context, notifKey)
            }
        } else {
            // Messages without the wbsedcl marker, without a consumer ID or of an unrecognized
            // kind also end here, since parse returns null for them.
            Log.d("SMS_PARSER", "❌ Failed to parse SMS via broadcast")
        }
    }

}
