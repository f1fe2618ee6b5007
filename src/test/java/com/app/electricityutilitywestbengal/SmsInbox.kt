/*
 * Serves a test-controlled list of SMS rows through a ContentProvider so the app's inbox reading
 * can run under Robolectric. Tests add Row objects to rows. Each query then filters them by the
 * first selection argument and returns them newest first in a MatrixCursor. Inserts, updates and
 * deletes change nothing.
 */
package com.app.electricityutilitywestbengal

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.Telephony

/**
 * The phone's SMS inbox (content://sms) as the device serves it to READ_SMS holders: rows of
 * address, body and date, "address LIKE ?" selections, newest first.
 */
class SmsInbox : ContentProvider() {
    /**
     * The address may be null. Such a row is returned only when the query has no selection
     * argument.
     */
    class Row(val address: String?, val body: String?, val date: Long)

    /**
     * Read at every query, so rows added after the provider is set up still show up in the next
     * query.
     */
    val rows = mutableListOf<Row>()

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        /**
         * With no projection, the cursor has address, body and date columns in that order.
         */
        val columns = projection ?: arrayOf(Telephony.Sms.ADDRESS, Telephony.Sms.BODY, Telephony.Sms.DATE)
        /**
         * Turns a LIKE argument into a regex. Regex.escape quotes the whole argument, then each %
         * closes the quote, inserts .* and reopens it. So "%WB%" matches any address containing
         * WB, ignoring case. Only the first selection argument is used.
         */
        val pattern = selectionArgs?.firstOrNull()?.let { Regex(Regex.escape(it).replace("%", "\\E.*\\Q"), RegexOption.IGNORE_CASE) }
        val cursor = MatrixCursor(columns)
        /**
         * matches needs the whole address to fit, which is why LIKE arguments rely on % at their
         * ends.
         */
        rows.filter { pattern == null || (it.address != null && pattern.matches(it.address)) }
            .sortedByDescending { it.date }
            .forEach { row ->
                cursor.addRow(columns.map {
                    // Any column other than address or body, including an unknown name, gets the
                    // date.
                    when (it) {
                        Telephony.Sms.ADDRESS -> row.address
                        Telephony.Sms.BODY -> row.body
                        else -> row.date
                    }
                })
            }
        return cursor
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
