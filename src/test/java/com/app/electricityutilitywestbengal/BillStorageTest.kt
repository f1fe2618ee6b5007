/*
 * Exercises the bill storage helper and the Bill model under Robolectric, with the real
 * application context, so each test reads and writes the app's shared preferences. A local factory
 * builds Bill values with a fixed consumer ID and a fixed reference day, so each test spells out
 * only the fields it checks. The tests cover four things: the latest list keeps one entry per
 * consumer and SMS type, the history keeps distinct entries up to a count, a broken or incomplete
 * stored string loads as empty, and how the model's helpers handle missing dates.
 */
package com.app.electricityutilitywestbengal

import android.content.Context
import com.app.electricityutilitywestbengal.model.Bill
import com.app.electricityutilitywestbengal.model.Bill.SmsType
import com.app.electricityutilitywestbengal.util.BillStorageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class BillStorageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Fixed reference day so received and due dates are the same on every run; only the helper
     * test uses the real current date.
     */
    private val day = LocalDate.of(2026, 12, 1)

    /**
     * Named parameters here are in a different order from the Bill constructor (id, amount, due,
     * start, end, paidOn, paid, received, type), so the positional call below is where a swapped
     * argument would slip in.
     */
    private fun bill(id: String = "123456789", amount: Double? = null, due: LocalDate? = null, paid: Double? = null,
                     paidOn: LocalDate? = null, start: LocalDate? = null, end: LocalDate? = null,
                     received: LocalDate = day, type: SmsType? = null) =
        Bill(id, amount, due, start, end, paidOn, paid, received, type)

    @Test
    fun keepsOneEntryPerConsumerAndTypeAndMergesThePerConsumerView() {
        BillStorageManager.addOrUpdateBill(app, bill(amount = 700.0, due = day.plusDays(20), type = SmsType.BILL))
        BillStorageManager.addOrUpdateBill(app, bill(amount = 900.0, due = day.plusDays(50), received = day.plusDays(30), type = SmsType.BILL))
        BillStorageManager.addOrUpdateBill(app, bill(paid = 700.0, paidOn = day.plusDays(5), received = day.plusDays(5), type = SmsType.PAYMENT))
        BillStorageManager.addOrUpdateBill(app, bill(id = "987654321", amount = 300.0, due = day, type = SmsType.BILL))
        // A blank consumer ID and, on the next line, a missing SMS type are both expected to be
        // rejected rather than stored.
        BillStorageManager.addOrUpdateBill(app, bill(id = " ", amount = 1.0, due = day, type = SmsType.BILL))
        BillStorageManager.addOrUpdateBill(app, bill(id = "111111111", amount = 1.0, due = day))

        // Two BILL entries for 123456789 collapse into one, its PAYMENT entry is kept apart, and
        // 987654321 adds one; the blank-ID and untyped bills add nothing, so 1 + 1 + 1 = 3.
        assertEquals(3, BillStorageManager.loadBills(app).size)
        // The merged view joins the BILL and PAYMENT entries: amount 900 comes from the newer bill
        // that replaced 700, paid 700 comes from the payment, and the received date is the later
        // of day+30 and day+5.
        val merged = BillStorageManager.getBillByConsumerId(app, "123456789")!!
        assertEquals(900.0, merged.amount!!, 0.0)
        assertEquals(700.0, merged.paidAmount!!, 0.0)
        assertEquals(day.plusDays(30), merged.smsReceivedDate)
        assertNull(BillStorageManager.getBillByConsumerId(app, "111111111"))
    }

    @Test
    fun historySkipsRepeatsAndKeepsTheFiveLatestByTheirOwnDate() {
        (1..7).shuffled().forEach { BillStorageManager.saveSingleBillEntry(app, bill(amount = it * 100.0, due = day.plusMonths(it.toLong()), type = SmsType.BILL)) }
        // Same amount and due date as month 7 but a later received date; if this were kept, 700
        // would appear twice in the result below.
        BillStorageManager.saveSingleBillEntry(app, bill(amount = 700.0, due = day.plusMonths(7), received = day.plusDays(9), type = SmsType.BILL))
        BillStorageManager.saveSingleBillEntry(app, bill(paid = 50.0, paidOn = day, type = SmsType.PAYMENT))
        // An exact repeat of the previous payment, expected to be dropped; the payment history
        // below holds one entry.
        BillStorageManager.saveSingleBillEntry(app, bill(paid = 50.0, paidOn = day, type = SmsType.PAYMENT))

        // Seven bills of 100 to 700 with later due dates for larger amounts; the five latest by
        // due date, newest first, are 700 down to 300.
        assertEquals(listOf(700.0, 600.0, 500.0, 400.0, 300.0), BillStorageManager.getLastNBills(app, "123456789", 5).map { it.amount })
        assertEquals(2, BillStorageManager.getLastNBills(app, "123456789", 2).size)
        assertEquals(1, BillStorageManager.getLastNPayments(app, "123456789", 5).size)
        // An unknown consumer gives an empty list, not null.
        assertTrue(BillStorageManager.getLastNPayments(app, "555555555", 5).isEmpty())
    }

    @Test
    fun unreadableStoreReadsAsNoBills() {
        // File and key names must match the ones the storage helper reads; commit() writes
        // synchronously, so the load below sees the broken JSON and must return empty instead of
        // throwing.
        app.getSharedPreferences("BillPrefs", Context.MODE_PRIVATE).edit().putString("BillList", "{not json").commit()
        assertTrue(BillStorageManager.loadBills(app).isEmpty())
        // Valid JSON holding only a consumer ID and a day/month/year received date still yields no
        // merged entries.
        app.getSharedPreferences("BillPrefs", Context.MODE_PRIVATE).edit().putString("BillList", "[{\"consumerId\":\"1\",\"smsReceivedDate\":\"1/12/2026\"}]").commit()
        assertTrue(BillStorageManager.getMergedBillsPerConsumer(app).isEmpty())
    }

    @Test
    fun billHelpers() {
        // These helpers compare against the current date, so this test uses today and not the
        // fixed day.
        val today = LocalDate.now()
        // isPaid needs both a paid amount and a paid date; an amount alone is not enough.
        assertFalse(bill(paid = 10.0).isPaid())
        assertTrue(bill(paid = 10.0, paidOn = today).isPaid())
        // With no due date, getDaysUntilDue returns Long.MAX_VALUE; a due date of yesterday gives
        // -1.
        assertEquals(Long.MAX_VALUE, bill().getDaysUntilDue())
        assertEquals(-1L, bill(due = today.minusDays(1)).getDaysUntilDue())
        // The reading is hidden when the reading period ends after the due date, and shown when it
        // ends before.
        assertTrue(bill(due = day, end = day.plusDays(1)).shouldHideReading())
        assertFalse(bill(due = day.plusDays(1), end = day).shouldHideReading())
        assertEquals("N/A", bill().getDueDateFormatted())
        // The range is two-digit day, short month and year, joined by an en dash.
        assertEquals("01 Dec 2026 – 05 Dec 2026", bill(start = day, end = day.plusDays(4)).getReadingRangeFormatted())

        // Merging a bill with a later payment: the payment's zero amount does not replace 500, its
        // paid amount and later received date carry over, and the due date and BILL type stay from
        // the bill.
        val merged = bill(amount = 500.0, due = day, type = SmsType.BILL)
            .mergeWith(bill(amount = 0.0, paid = 200.0, paidOn = day.plusDays(2), received = day.plusDays(2), type = SmsType.PAYMENT))
        assertEquals(500.0, merged.amount!!, 0.0)
        assertEquals(200.0, merged.paidAmount!!, 0.0)
        assertEquals(day, merged.dueDate)
        assertEquals(day.plusDays(2), merged.smsReceivedDate)
        assertEquals(SmsType.BILL, merged.smsType)
    }
}
