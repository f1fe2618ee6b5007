package com.app.electricityutilitywestbengal

import android.content.Intent
import android.provider.Telephony
import java.io.ByteArrayOutputStream

/**
 * Builds the SMS_RECEIVED intent a phone delivers: 3GPP SMS-DELIVER PDUs from an alphanumeric
 * sender, the text in UCS-2, split into concatenated parts when it is long.
 */
object SmsPdus {
    private const val CHARS_PER_PART = 67

    fun smsReceived(sender: String, body: String): Intent {
        val parts = body.chunked(CHARS_PER_PART)
        val pdus = parts.mapIndexed { i, part -> deliverPdu(sender, part, if (parts.size > 1) i + 1 to parts.size else null) }
        return Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", pdus.toTypedArray<Any>())
            .putExtra("format", "3gpp")
    }

    private fun deliverPdu(sender: String, text: String, part: Pair<Int, Int>?): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(0x00) // no SMSC address
        out.write(if (part != null) 0x44 else 0x04) // SMS-DELIVER, no more messages, UDH flag
        val address = packSeptets(sender)
        out.write((sender.length * 7 + 3) / 4) // address length in semi-octets
        out.write(0xD0) // alphanumeric address
        out.write(address)
        out.write(0x00) // protocol id
        out.write(0x08) // UCS-2
        out.write(byteArrayOf(0x62, 0x21, 0x71, 0x01, 0x00, 0x00, 0x00)) // 2026-12-17 10:00:00
        val userData = ByteArrayOutputStream()
        if (part != null) userData.write(byteArrayOf(0x05, 0x00, 0x03, 0x2A, part.second.toByte(), part.first.toByte()))
        userData.write(text.toByteArray(Charsets.UTF_16BE))
        out.write(userData.size())
        out.write(userData.toByteArray())
        return out.toByteArray()
    }

    /** GSM 7-bit packing; letters, digits and '-' have the same codes as in ASCII. */
    private fun packSeptets(s: String): ByteArray {
        val out = ByteArray((s.length * 7 + 7) / 8)
        s.forEachIndexed { i, c ->
            val bit = i * 7
            val v = c.code and 0x7F
            out[bit / 8] = (out[bit / 8].toInt() or (v shl (bit % 8))).toByte()
            if (bit % 8 > 1) out[bit / 8 + 1] = (out[bit / 8 + 1].toInt() or (v shr (8 - bit % 8))).toByte()
        }
        return out
    }
}
