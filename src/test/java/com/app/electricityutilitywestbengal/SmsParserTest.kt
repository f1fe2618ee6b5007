/*
 * Checks SmsParser's string handling without any Android wiring. parse turns one message body plus
 * its received date into a Bill of type BILL, READING or PAYMENT, or into null when any field the
 * type needs is missing. parseDate's accepted date forms and isFromWbsedcl's sender matching are
 * checked on fixed inputs.
 */
package com.app.electricityutilitywestbengal

import com.app.electricityutilitywestbengal.TestSupport.bengaliDigits
import com.app.electricityutilitywestbengal.model.Bill
import com.app.electricityutilitywestbengal.util.SmsParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SmsParserTest {
    /**
     * Passed to every parse call; a payment keeps it as smsReceivedDate.
     */
    private val received = LocalDate.of(2026, 12, 17)

    @Test
    fun parsesEachMessageType() {
        // The id sits in parentheses, the amount has a grouping comma, and the date is d/M/yy in
        // Bengali digits. So "5/1/27" reads as day 5, month 1, year 2027.
        val bill = SmsParser.parse("WBSEDCL আই.ডি:(${bengaliDigits("212345678")}) বিলের পরিমান ${bengaliDigits("12,345")} টাকা প্রথম ধার্য তারিখ ${bengaliDigits("5/1/27")}-এর মধ্যে", received)!!
        assertEquals(Bill.SmsType.BILL, bill.smsType)
        assertEquals("212345678", bill.consumerId)
        assertEquals(12345.0, bill.amount!!, 0.0)
        assertEquals(LocalDate.of(2027, 1, 5), bill.dueDate)

        // Uses "to" between the two dates rather than "and"; the first date becomes the start and
        // the second the end.
        val reading = SmsParser.parse("WBSEDCL: meter reading date is scheduled between 2/1/2027 to 6/1/2027 for 312345678", received)!!
        assertEquals(Bill.SmsType.READING, reading.smsType)
        assertEquals(LocalDate.of(2027, 1, 2), reading.readingStart)
        assertEquals(LocalDate.of(2027, 1, 6), reading.readingEnd)

        // No space after "Rs."; "2,500.50" parses to 2500.5.
        val payment = SmsParser.parse("Thank you for making payment of Rs.2,500.50 dated 16/12/2026 for Con ID 412345678, WBSEDCL", received)!!
        assertEquals(Bill.SmsType.PAYMENT, payment.smsType)
        assertEquals(2500.50, payment.paidAmount!!, 0.0)
        assertEquals(LocalDate.of(2026, 12, 16), payment.paymentDate)
        assertEquals(received, payment.smsReceivedDate)
    }

    @Test
    fun rejectsMessagesItCannotReadFully() {
        // not from WBSEDCL, no consumer id, an id inside a longer number, an unknown kind
        assertNull(SmsParser.parse("Thank you for making payment of Rs. 10 dated 01/12/2026 for 123456789", received))
        assertNull(SmsParser.parse("WBSEDCL: Thank you for making payment of Rs. 10 dated 01/12/2026", received))
        assertNull(SmsParser.parse("WBSEDCL: Thank you for making payment of Rs. 10 dated 01/12/2026 ref 1234567890", received))
        assertNull(SmsParser.parse("WBSEDCL: outage notice for 123456789", received))
        // the first marker decides, even when its fields are missing
        assertNull(SmsParser.parse("WBSEDCL 123456789 বিলের পরিমান ১০০ Thank you for making payment of Rs. 10 dated 01/12/2026", received))
        // The 31st of February is not a real date, so the reading fails as a whole instead of
        // falling through to another type.
        assertNull(SmsParser.parse("WBSEDCL 123456789 meter reading date is scheduled between 31/02/2027 and 03/03/2027", received))
        // A payment marker with an amount but no "dated" part.
        assertNull(SmsParser.parse("WBSEDCL 123456789 Thank you for making payment of Rs. 10", received))
    }

    @Test
    fun readsDatesAndSenders() {
        // A trailing period is dropped and a two-digit year is read in the 2000s.
        assertEquals(LocalDate.of(2024, 6, 5), SmsParser.parseDate("5/6/24."))
        assertEquals(LocalDate.of(2024, 6, 5), SmsParser.parseDate(" 05/06/2024 "))
        // Dashes are accepted as separators as well as slashes.
        assertEquals(LocalDate.of(2027, 1, 3), SmsParser.parseDate("03-01-2027"))
        // The 31st of April is rejected rather than rolled over to the next month.
        assertNull(SmsParser.parseDate("31/04/2024"))
        assertNull(SmsParser.parseDate("5/6"))
        assertNull(SmsParser.parseDate(null))

        // Senders match with or without a prefix, in lower case, and in several shortened
        // spellings.
        listOf("VM-WBSEDCL", "AD-WBSDCL", "wbedcl", "JM-WBDCL").forEach { assertTrue(it, SmsParser.isFromWbsedcl(it)) }
        // A spelling missing a different letter is refused, and a blank or null sender is never
        // accepted.
        listOf("VM-WBSECL", "AD-MYBANK", " ", null).forEach { assertFalse("$it", SmsParser.isFromWbsedcl(it)) }
    }
}
