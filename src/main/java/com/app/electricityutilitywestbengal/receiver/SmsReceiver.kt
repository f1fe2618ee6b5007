/*
 * Listens for incoming SMS broadcasts, joins the message parts into one text and acts only on
 * senders that match the WBSEDCL pattern. When RECEIVE_SMS is granted, the text goes to SmsParser
 * for parsing and storage. Otherwise a pending flag is set in SharedPreferences. In both cases a
 * local "SMS_BILL_UPDATED" broadcast carrying the text follows, so in-app listeners can refresh.
 */
package com.app.electricityutilitywestbengal.receiver

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Telephony
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.electricityutilitywestbengal.util.SmsParser

class SmsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Telephony.Sms.Intents.SMS_RECEIVED_ACTION && intent.extras != null) {
            try {
                // A long SMS arrives split into several parts, and appending the bodies in order
                // rebuilds the full text before it is parsed.
                val smsMessages = Telephony.Sms.Intents.getMessagesFromIntent(intent)
                var sender: String? = null
                val fullMessage = StringBuilder()

                for (smsMessage in smsMessages) {
                    // Keep the last non-null sender address
                    sender = smsMessage.displayOriginatingAddress ?: sender
                    // A part with no body adds nothing, so the joined text never contains the word
                    // "null".
                    val messageBody = smsMessage.messageBody ?: ""
                    fullMessage.append(messageBody)
                }

                val sms = fullMessage.toString()

                if (isFromWbsedcl(sender)) {
                    Log.d("SMS_RECEIVER", "\ud83d\udce9 WBSEDCL SMS detected from $sender")

                    // The parse and store step runs only in this branch. Without the permission,
                    // nothing is parsed here.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("SMS_RECEIVER", "\ud83d\udcdc Full message: $sms")

                        // Parse SMS
                        SmsParser.parseAndStoreSms(context, sms)

                        // Notify listeners to refresh
                        val refreshIntent = Intent("SMS_BILL_UPDATED")
                        refreshIntent.putExtra("message", sms)
                        LocalBroadcastManager.getInstance(context).sendBroadcast(refreshIntent)

                    } else {
                        Log.d("SMS_RECEIVER", "\u2757 WBSEDCL SMS received but permission not granted.")

                        // Set flag in SharedPreferences
                        val prefs = context.getSharedPreferences("permissions_prefs", Context.MODE_PRIVATE)
                        // The pending flag records that a matching SMS arrived while the
                        // permission was missing. The edit extension writes it without blocking
                        // this receiver.
                        prefs.edit { putBoolean("wbsedcl_sms_pending", true) }
                        Log.d("SMS_RECEIVER", "\u2705 Flag set: wbsedcl_sms_pending = true")

                        // Still notify listeners; with the message, Home shows its fallback card
                        val refreshIntent = Intent("SMS_BILL_UPDATED")
                        refreshIntent.putExtra("message", sms)
                        LocalBroadcastManager.getInstance(context).sendBroadcast(refreshIntent)
                    }
                }

            } catch (e: Exception) {
                // Any failure while reading, parsing or broadcasting is logged and dropped, so a
                // bad message does not crash the receiver.
                Log.e("SMS_RECEIVER", "\u274c Exception while processing SMS: ${e.message}", e)
            }
        }
    }

    /**
     * A null or blank sender returns false before the pattern is tried.
     */
    private fun isFromWbsedcl(sender: String?): Boolean {
        // The match is case-insensitive and may occur anywhere in the address: "WB", an optional S,
        // an optional E, then "DCL" (WBSEDCL, WBSDCL, WBEDCL or WBDCL).
        return !sender.isNullOrBlank() && Regex("WBS?E?DCL", RegexOption.IGNORE_CASE).containsMatchIn(sender)
    }
}
