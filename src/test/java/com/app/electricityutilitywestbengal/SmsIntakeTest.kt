/*
 * Follows utility SMS from arrival to storage, bill notifications, due-date reminders and the home
 * screen's bill cards. Tests either post SMS_RECEIVED broadcasts built by SmsPdus or fill the
 * SmsInbox provider and run the inbox rescan. They then idle the main looper and read back what
 * BillStorageManager kept, the notifications on the bill channel, the unique WorkManager work and
 * the texts in the home screen's bill container. Notification permission is granted before every
 * test, while RECEIVE_SMS is granted only where intake is meant to proceed.
 */
package com.app.electricityutilitywestbengal

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.widget.LinearLayout
import androidx.work.WorkInfo
import com.app.electricityutilitywestbengal.TestSupport.bengaliDigits
import com.app.electricityutilitywestbengal.TestSupport.idle
import com.app.electricityutilitywestbengal.TestSupport.texts
import com.app.electricityutilitywestbengal.util.BillStorageManager
import com.app.electricityutilitywestbengal.util.SmsParser
import com.app.electricityutilitywestbengal.util.SmsReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class SmsIntakeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built with each test instance and tied to this test's application, so reminder lookups see
     * only work scheduled in this test.
     */
    private val workManager = TestSupport.freshWorkManager()
    /**
     * Dates in the messages are written as day/month/year.
     */
    private val ddMMyyyy = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    @Before
    fun grantNotifications() {
        // Every test starts with notification permission granted. RECEIVE_SMS is left to each
        // test.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Notifications of the bill channel; MainActivity's notice worker posts its own welcome. */
    private fun billNotificationTitles(): List<String> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .filter { it.channelId == "bill_notifications" }
            .map { shadowOf(it).contentTitle.toString() }

    /**
     * Texts of the shown TextViews in the bill container, in layout order, as gathered by
     * TestSupport.texts.
     */
    private fun homeBillTexts(main: MainActivity): List<String> =
        texts(main.findViewById<LinearLayout>(R.id.containerBills))

    @Test
    fun wbsedclSmsBecomeABillCardWithNotificationAndReminder() {
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS)
        // Home is already on screen when the SMS arrive, so the card checks show the existing
        // screen updating.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // A due date ten days ahead. The reminder for it is expected to be waiting (ENQUEUED), not
        // already run.
        val due = LocalDate.now().plusDays(10)

        // Id, amount and due date are written in Bengali digits. The amount keeps its grouping
        // comma, and "1,234" is expected back as 1234.0.
        app.sendBroadcast(SmsPdus.smsReceived("VM-WBSEDCL",
            "WBSEDCL আই.ডি: ${bengaliDigits("123456789")} আপনার বিলের পরিমান ${bengaliDigits("1,234")} টাকা " +
                "প্রথম ধার্য তারিখ ${bengaliDigits(due.format(ddMMyyyy))}-এর মধ্যে জমা দিন।"))
        idle()

        // single() asserts the SMS produced exactly one merged bill.
        val bill = BillStorageManager.getMergedBillsPerConsumer(app).single()
        assertEquals("123456789", bill.consumerId)
        assertEquals(1234.0, bill.amount!!, 0.0)
        assertEquals(due, bill.dueDate)
        assertEquals(1, BillStorageManager.getLastNBills(app, "123456789", 5).size)
        assertEquals(listOf("New Electricity Bill"), billNotificationTitles())
        // The reminder is unique work named after the consumer id.
        val reminder = workManager.getWorkInfosForUniqueWork("due_date_reminder_123456789").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, reminder.state)
        // The card shows the amount with two decimals after the rupee sign.
        assertTrue(homeBillTexts(main).containsAll(listOf("Consumer ID: 123456789", "Bill Amount: ₹1234.00")))

        val paidOn = LocalDate.now().minusDays(1)
        // This sender spelling lacks one letter of the other sender names and is still accepted.
        app.sendBroadcast(SmsPdus.smsReceived("AD-WBSDCL",
            "Thank you for making payment of Rs. 1,000.00 dated ${paidOn.format(ddMMyyyy)} against Consumer ID 123456789. WBSEDCL"))
        app.sendBroadcast(SmsPdus.smsReceived("AD-WBSEDCL",
            "Dear Consumer, meter reading date is scheduled between 05/01/2027 and 08/01/2027 for Consumer ID 123456789. WBSEDCL"))
        idle()

        // Payment and reading details are merged into that consumer's one bill, not added as
        // further bills.
        val merged = BillStorageManager.getMergedBillsPerConsumer(app).single()
        // 1000 paid against a bill of 1234, which is why the card at the end is marked Partial.
        assertEquals(1000.0, merged.paidAmount!!, 0.0)
        assertEquals(LocalDate.of(2027, 1, 8), merged.readingEnd)
        // Compared as a set, so the order the three notifications were posted in does not matter.
        assertEquals(setOf("New Electricity Bill", "Payment Received", "Meter Reading Scheduled"), billNotificationTitles().toSet())
        assertTrue(homeBillTexts(main).any { it.startsWith("Paid ₹1000.00 on") && it.endsWith("(Partial)") })
    }

    @Test
    fun smsFromAnotherSenderIsIgnored() {
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS)
        // The body names the utility and a consumer id, yet the sender alone makes the message be
        // ignored.
        app.sendBroadcast(SmsPdus.smsReceived("VM-MYBANK",
            "Thank you for making payment of Rs. 500 dated 01/12/2026 for 123456789. WBSEDCL"))
        idle()
        assertTrue(BillStorageManager.loadBills(app).isEmpty())
    }

    @Test
    fun withoutReceiveSmsOnlyThePendingFlagIsSetAndHomeShowsTheFallbackCard() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        app.sendBroadcast(SmsPdus.smsReceived("VM-WBSEDCL",
            "Thank you for making payment of Rs. 500 dated 01/12/2026 against Consumer ID 123456789. WBSEDCL"))
        idle()

        assertTrue(BillStorageManager.loadBills(app).isEmpty())
        // The message is not stored; only this flag in "permissions_prefs" records that one
        // arrived.
        assertTrue(app.getSharedPreferences("permissions_prefs", Context.MODE_PRIVATE).getBoolean("wbsedcl_sms_pending", false))
        assertTrue(homeBillTexts(main).contains("Grant SMS Access"))
    }

    @Test
    fun inboxRescanStoresWbsedclSmsAndNotifiesEachOnce() {
        val inbox = Robolectric.setupContentProvider(SmsInbox::class.java, "sms")
        val zone = ZoneId.systemDefault()
        val billDay = LocalDate.now().minusDays(3)
        val payDay = LocalDate.now().minusDays(1)
        val due = LocalDate.now().plusDays(12)
        // The newest bill: sent three days ago, due twelve days ahead, amount 860.
        inbox.rows += SmsInbox.Row("AD-WBSDCL",
            "WBSEDCL আই.ডি: ${bengaliDigits("312345678")} বিলের পরিমান ${bengaliDigits("860")} টাকা প্রথম ধার্য তারিখ ${bengaliDigits(due.format(ddMMyyyy))}",
            billDay.atStartOfDay(zone).plusHours(9).toInstant().toEpochMilli())
        // An older bill from a month earlier, whose due date has already passed. Only the 860 bill
        // should end up as the merged bill.
        inbox.rows += SmsInbox.Row("AD-WBSDCL",
            "WBSEDCL আই.ডি: ${bengaliDigits("312345678")} বিলের পরিমান ${bengaliDigits("2900")} টাকা প্রথম ধার্য তারিখ ${bengaliDigits(billDay.minusDays(20).format(ddMMyyyy))}",
            billDay.minusMonths(1).atStartOfDay(zone).plusHours(9).toInstant().toEpochMilli())
        inbox.rows += SmsInbox.Row("VM-WBSEDCL",
            "Thank you for making payment of Rs. 860.00 dated ${payDay.format(ddMMyyyy)} against Consumer ID 312345678. WBSEDCL",
            payDay.atStartOfDay(zone).plusHours(9).toInstant().toEpochMilli())
        // A bank sender: this row must be skipped even though its body mentions the utility.
        inbox.rows += SmsInbox.Row("VM-MYBANK", "Thank you for making payment of Rs. 99 dated 01/12/2026 for 412345678 WBSEDCL", 1L)
        // A row with no sender at all.
        inbox.rows += SmsInbox.Row(null, "no sender", 2L)

        // Run twice. The exact notification list and the single reminder below show the second
        // pass adds nothing.
        SmsParser.readSmsFromInboxAndStore(app)
        SmsParser.readSmsFromInboxAndStore(app)

        val bill = BillStorageManager.getMergedBillsPerConsumer(app).single()
        assertEquals("312345678", bill.consumerId)
        assertEquals(860.0, bill.amount!!, 0.0)
        assertEquals(due, bill.dueDate)
        assertEquals(payDay, bill.paymentDate)
        // Sorted so the check does not depend on the order the notifications were posted in.
        assertEquals(listOf("New Electricity Bill", "Payment Received"), billNotificationTitles().sorted())
        assertEquals(1, workManager.getWorkInfosForUniqueWork("due_date_reminder_312345678").get().size)

        // Reading the inbox directly yields only the payment message, dated by its own date
        // column. The two bill rows, though stored above, are not among the results.
        val read = SmsReader.readWbsedclMessages(app)
        assertEquals(listOf(payDay), read.map { it.receivedDate })
        assertTrue(read.single().body.startsWith("Thank you for making payment"))
    }
}
