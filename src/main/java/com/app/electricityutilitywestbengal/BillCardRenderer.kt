/*
 * Fills a bill summary card from a Bill model, showing or hiding each text line by whether its
 * field is present. The card's background and stroke come from how many days remain before the due
 * date. The buttons are rebound to open a receipt page, the in-app payment screen or the bill
 * viewer. Views are looked up once from rootView at construction, so render can run again for a
 * new bill. Each call overwrites text, visibility and click listeners, and the listeners capture
 * the bill from that call.
 */
package com.app.electricityutilitywestbengal

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import com.app.electricityutilitywestbengal.model.Bill
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

class BillCardRenderer(private val context: Context, private val rootView: View) {

    private val tvConsumerId: TextView = rootView.findViewById(R.id.tvConsumerId)
    private val tvDueDateChip: TextView = rootView.findViewById(R.id.tvDueDateChip)
    private val tvAmount: TextView = rootView.findViewById(R.id.tvAmount)
    private val tvReadingSchedule: TextView = rootView.findViewById(R.id.tvReadingSchedule)
    private val tvPaymentStatus: TextView = rootView.findViewById(R.id.tvPaymentStatus)
    private val btnPayNow: MaterialButton = rootView.findViewById(R.id.btnPayNow)
    private val btnViewBill: MaterialButton = rootView.findViewById(R.id.btnViewBill)
    private val btnDownloadReceipt: MaterialButton = rootView.findViewById(R.id.btnDownloadReceipt)
    private val cardBilling: MaterialCardView = rootView.findViewById(R.id.cardBilling)
    /**
     * Uses the device locale, so the month abbreviation follows the device language, e.g. "05 Mar
     * 2025" in English.
     */
    private val dateFormatterDisplay = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault())

    fun render(bill: Bill) {
        val consumerId = bill.consumerId
        val amount = bill.amount
        val dueDate = bill.dueDate
        val readingRange = bill.getReadingRangeFormatted()
        val paidAmt = bill.paidAmount
        val paidDate = bill.paymentDate

        Log.d(
            "BILL_RENDER",
            "Rendering → ID=$consumerId, Amount=$amount, Due=$dueDate, Reading=$readingRange, Paid=$paidAmt, PaidOn=$paidDate"
        )

        tvConsumerId.text = "Consumer ID: $consumerId"
        // A zero or negative amount is treated like a missing one and hides the line, e.g. 1234.5
        // shows as "Bill Amount: ₹1234.50".
        if (amount != null && amount > 0) {
            tvAmount.text = "Bill Amount: ₹%.2f".format(amount)
            tvAmount.visibility = View.VISIBLE
        } else tvAmount.visibility = View.GONE

        if (dueDate != null) {
            tvDueDateChip.text = "Due: ${dueDate.format(dateFormatterDisplay)}"
            tvDueDateChip.visibility = View.VISIBLE
        } else tvDueDateChip.visibility = View.GONE

        // The range string is built earlier whatever the outcome, but the line shows only when the
        // bill does not ask to hide it and both reading ends exist.
        if (!bill.shouldHideReading() && bill.readingStart != null && bill.readingEnd != null) {
            tvReadingSchedule.text = "Reading: $readingRange"
            tvReadingSchedule.visibility = View.VISIBLE
        } else tvReadingSchedule.visibility = View.GONE

        // Status needs both the payment date and the amount; either being null hides it.
        if (paidDate != null && paidAmt != null) {
            var status = "Paid ₹%.2f on %s".format(paidAmt, bill.getPaymentDateFormatted())
            // With amount 500 and paid 300 the text becomes "Paid ₹300.00 on … (Partial)"; a null
            // amount never adds the suffix.
            if (amount != null && paidAmt < amount) status += " (Partial)"
            tvPaymentStatus.text = status
            tvPaymentStatus.setTextColor(Color.parseColor("#388E3C"))
            tvPaymentStatus.visibility = View.VISIBLE
        } else tvPaymentStatus.visibility = View.GONE

        val (bgColor, strokeColor) = getCardStyle(dueDate)
        cardBilling.setCardBackgroundColor(bgColor)
        // MaterialCardView takes stroke width in pixels, not dp.
        cardBilling.strokeWidth = 6
        cardBilling.strokeColor = strokeColor

        // Fully paid means paid ≥ amount, and a null amount counts as 0.0, so any recorded payment
        // qualifies; paid 500 against 500 takes this branch.
        if (paidAmt != null && paidDate != null && paidAmt >= (amount ?: 0.0)) {
            // Fully Paid
            btnPayNow.text = "View Receipt"
            // The download button ends up hidden in both branches.
            btnDownloadReceipt.visibility = View.GONE
            // setOnClickListener replaces the earlier listener, so a re-render never leaves a
            // stale bill's handler attached.
            btnPayNow.setOnClickListener {
                try {
                    val url = "https://portal.wbsedcl.in/webdynpro/resources/wbsedcl/wbpaymentreceipt/ViewPaymentReceipt?payReceipt=Y#"
                    // Opens the page in a Custom Tab; if that throws, the catch sends a plain
                    // ACTION_VIEW intent for the same address.
                    CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
                } catch (e: Exception) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.wbsedcl.in/webdynpro/resources/wbsedcl/wbpaymentreceipt/ViewPaymentReceipt?payReceipt=Y#")))
                }
            }
        } else {
            // Unpaid or Partially Paid
            btnPayNow.text = "Pay Now"
            btnDownloadReceipt.visibility = View.GONE

            // Direct in-app navigation
            btnPayNow.setOnClickListener {
                try {
                    val intent = Intent(context, PayBills::class.java)
                    // The payment screen receives the consumer ID under this extra key.
                    intent.putExtra("autoConsumerId", bill.consumerId)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(context, "Error opening payment screen", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Bound in every payment state, unlike the pay button whose target depends on the branch
        // above.
        btnViewBill.setOnClickListener {
            try {
                val intent = Intent(context, ViewBillActivity::class.java)
                intent.putExtra("EXTRA_CONSUMER_ID", bill.consumerId)
                // Passed with the consumer ID so the viewer is told to submit on its own.
                intent.putExtra("AUTO_SUBMIT", true)
                context.startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(context, "Error opening bill screen", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns background and stroke colors as a pair; a missing due date gets the same style as a
     * far-off one.
     */
    private fun getCardStyle(dueDate: LocalDate?): Pair<Int, Int> {
        if (dueDate == null)
            return context.getColor(android.R.color.white) to Color.parseColor("#A5D6A7")

        // Signed day count from today to the due date; it is negative once the date has passed,
        // e.g. today the 1st and due the 3rd gives 2.
        val days = ChronoUnit.DAYS.between(LocalDate.now(), dueDate)
        return when {
            days < 0 -> Color.parseColor("#FFF1F1") to Color.parseColor("#FF5252")
            // 0 to 2 days shares the overdue background but uses a different stroke; 3 to 5 days
            // gets its own pair.
            days in 0..2 -> Color.parseColor("#FFF1F1") to Color.parseColor("#FF8A80")
            days in 3..5 -> Color.parseColor("#FFFAE5") to Color.parseColor("#FFF176")
            else -> context.getColor(android.R.color.white) to Color.parseColor("#A5D6A7")
        }
    }
}
