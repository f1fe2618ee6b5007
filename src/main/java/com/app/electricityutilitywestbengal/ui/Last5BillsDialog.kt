/*
 * Shows a dialog with two tables, one for bills and one for payments, where each row holds a
 * position starting at 1, a rupee amount and a formatted date. Each call inflates a new layout and
 * keeps only the first child of each table, taken as the header, before adding rows. The clear
 * button removes the displayed rows only. The PDF button always exports the bill and payment lists
 * passed to show, so clearing the tables does not change what is exported.
 */
package com.app.electricityutilitywestbengal.ui

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.app.electricityutilitywestbengal.R
import com.app.electricityutilitywestbengal.model.Bill
import com.app.electricityutilitywestbengal.util.BillPdfExporter
import com.google.android.material.button.MaterialButton

object Last5BillsDialog {

    fun show(
        context: Context,
        bills: List<Bill>,
        payments: List<Bill>,
        consumerId: String
    ) {
        // No parent is given because the AlertDialog below takes this view through setView.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_last_5_bills_payments, null)

        val tvHeader = dialogView.findViewById<TextView>(R.id.tvHeader)
        val tableBills = dialogView.findViewById<TableLayout>(R.id.tableBills)
        val tablePayments = dialogView.findViewById<TableLayout>(R.id.tablePayments)
        val btnClearTables = dialogView.findViewById<MaterialButton>(R.id.btnClearTables)

        // Download PDF button reference
        val btnDownloadPdf = dialogView.findViewById<MaterialButton>(R.id.btnDownloadPdf)

        tvHeader.text = "📊 Last 5 Bills & Payments for Consumer ID: $consumerId"

        // Clear old rows (except header)
        tableBills.removeViews(1, tableBills.childCount - 1)
        tablePayments.removeViews(1, tablePayments.childCount - 1)

        // Bills with debug logs
        bills.forEachIndexed { index, bill ->
            Log.d(
                "HISTORY_CHECK",
                "BILL ${index + 1}: amount=${bill.amount}, dueDate=${bill.dueDate}, formatted=${bill.getDueDateFormatted()}"
            )

            // Builds one row per bill, so a first bill of 450 shows as "1", "₹450" and its
            // formatted due date.
            val row = TableRow(context)
            row.addView(createCell(context, "${index + 1}"))
            row.addView(createCell(context, "₹${bill.amount}"))
            row.addView(createCell(context, bill.getDueDateFormatted()))
            tableBills.addView(row)
        }

        // Payments with debug logs
        payments.forEachIndexed { index, bill ->
            Log.d(
                "HISTORY_CHECK",
                "PAYMENT ${index + 1}: paidAmount=${bill.paidAmount}, paymentDate=${bill.paymentDate}, formatted=${bill.getPaymentDateFormatted()}"
            )

            val row = TableRow(context)
            row.addView(createCell(context, "${index + 1}"))
            row.addView(createCell(context, "₹${bill.paidAmount}"))
            // The payment date formatter can return null, and the row then shows a dash instead of
            // an empty cell.
            row.addView(createCell(context, bill.getPaymentDateFormatted() ?: "—"))
            tablePayments.addView(row)
        }

        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(true)
            .create()

        // This only clears the views, and the bills and payments lists stay unchanged.
        btnClearTables.setOnClickListener {
            tableBills.removeViews(1, tableBills.childCount - 1)
            tablePayments.removeViews(1, tablePayments.childCount - 1)
        }

        // Hook into our exporter
        btnDownloadPdf.setOnClickListener {
            // Uses the lists captured when show was called, not what the tables currently display.
            BillPdfExporter.exportToPdf(context, consumerId, bills, payments)
        }

        dialog.show()
    }

    /**
     * Gives every cell the same padding, in pixels, and a 13sp text size, so columns line up
     * across rows.
     */
    private fun createCell(context: Context, text: String): TextView {
        return TextView(context).apply {
            this.text = text
            setPadding(8, 6, 8, 6)
            textSize = 13f
        }
    }
}
