/*
 * Queries the SMS inbox content provider for messages whose sender address contains WBSEDCL. It
 * returns each body with the date it was received, in the provider's default sort order. Reading
 * this provider needs the READ_SMS permission. A null cursor yields an empty list.
 */
package com.app.electricityutilitywestbengal.util

import android.content.Context
import android.provider.Telephony
import java.time.Instant
import java.time.ZoneId

object SmsReader {
    fun readWbsedclMessages(context: Context): List<ParsedSms> {
        val uri = Telephony.Sms.Inbox.CONTENT_URI
        val projection = arrayOf(Telephony.Sms.ADDRESS, Telephony.Sms.BODY, Telephony.Sms.DATE)
        // The bound argument is wrapped in % so that WBSEDCL can match anywhere in the address.
        val selection = Telephony.Sms.ADDRESS + " LIKE ?"
        val selectionArgs = arrayOf("%WBSEDCL%")

        val result = mutableListOf<ParsedSms>()
        context.contentResolver.query(uri, projection, selection, selectionArgs, Telephony.Sms.DEFAULT_SORT_ORDER)?.use { c ->
            val bodyIdx = c.getColumnIndex(Telephony.Sms.BODY)
            val dateIdx = c.getColumnIndex(Telephony.Sms.DATE)
            while (c.moveToNext()) {
                // Messages with a null body are skipped.
                val body = c.getString(bodyIdx) ?: continue
                val millis = c.getLong(dateIdx)
                // Epoch milliseconds are turned into a calendar date in the device's time zone, so
                // the same message can fall on different dates in different zones.
                val date = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()
                result += ParsedSms(body, date)
            }
        }
        return result
    }
}
