/*
 * Shows one consumer's record, which arrives through the launching intent as a serialized object,
 * with each field rendered as a bullet line whose label is bold. onCreate binds the views, reads
 * the object, builds a note with a tappable link that opens in a Custom Tab, fills the fields,
 * then starts a background fetch. That fetch reads a published CSV over HTTP on the IO dispatcher.
 * It then returns to the main thread to show the first line as the database update time, or hides
 * that view when nothing usable arrives.
 */
package com.app.electricityutilitywestbengal

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConsumerDetailsDisplayActivity : AppCompatActivity() {

    private lateinit var textViewCccName: TextView
    private lateinit var textViewName: TextView
    private lateinit var textViewAddress: TextView
    private lateinit var textViewConsumerId: TextView
    private lateinit var textViewInstallationNo: TextView
    private lateinit var textViewSecurityDeposit: TextView
    private lateinit var textViewLoad: TextView
    private lateinit var textViewMeterNo: TextView
    private lateinit var textViewMobileNo: TextView
    private lateinit var textViewEmailId: TextView
    private lateinit var textViewLastModified: TextView
    private lateinit var textViewNote: TextView
    /**
     * Assigned in onCreate from the intent extra before any helper runs. makeClickHereClickable
     * reads cccName from it, so it must be set first or the lateinit access throws.
     */
    private lateinit var consumerDetails: ConsumerDetailsActivity.ConsumerDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set FLAG_SECURE to prevent screen capture and recording
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        // The layout must be set before the findViewById calls below, otherwise they return null
        // and the non-null TextView fields cannot take them.
        setContentView(R.layout.activity_consumer_details_display)

        // Initialize TextViews
        textViewCccName = findViewById(R.id.textViewCccName)
        textViewName = findViewById(R.id.textViewName)
        textViewAddress = findViewById(R.id.textViewAddress)
        textViewConsumerId = findViewById(R.id.textViewConsumerId)
        textViewInstallationNo = findViewById(R.id.textViewInstallationNo)
        textViewSecurityDeposit = findViewById(R.id.textViewSecurityDeposit)
        textViewLoad = findViewById(R.id.textViewLoad)
        textViewMeterNo = findViewById(R.id.textViewMeterNo)
        textViewMobileNo = findViewById(R.id.textViewMobileNo)
        textViewEmailId = findViewById(R.id.textViewEmailId)
        textViewLastModified = findViewById(R.id.textViewLastModified)
        textViewNote = findViewById(R.id.textViewNote)

        // Retrieve the passed serializable ConsumerDetails object
        consumerDetails = intent.getSerializableExtra("consumerDetails") as ConsumerDetailsActivity.ConsumerDetails

        // Make "Click Here" clickable
        makeClickHereClickable()

        // Display consumer details
        displayConsumerDetails(consumerDetails)

        // Fetch and display the last modified date
        fetchAndDisplayLastModifiedDate()
    }

    private fun makeClickHereClickable() {
        // The service centre name goes ahead of the fixed phrase at the end, so the note says
        // where to go for name and address changes.
        val fullText = "To update Name/Address, visit ${consumerDetails.cccName} .\nTo update Mobile No./Email, Click Here!"
        val spannableString = SpannableString(fullText)
        // indexOf returns the first occurrence, so the span lands on the first "Click Here!" in
        // the combined text.
        val startIndex = fullText.indexOf("Click Here!")

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openLinkInCustomTabs("https://portal.wbsedcl.in/webdynpro/resources/wbsedcl/selfregs/SelfRegApp#")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Draws the link text in the platform's dark holo blue with an underline so it
                // reads as a link.
                ds.color = getColor(android.R.color.holo_blue_dark)
                ds.isUnderlineText = true
            }
        }

        // The end index is the start plus the phrase length of 11, so the span covers exactly
        // "Click Here!".
        spannableString.setSpan(clickableSpan, startIndex, startIndex + "Click Here!".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        textViewNote.text = spannableString
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so
        // onClick would never run.
        textViewNote.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openLinkInCustomTabs(url: String) {
        try {
            val intent = CustomTabsIntent.Builder().build()
            intent.launchUrl(this, Uri.parse(url))
        } catch (e: Exception) {
            println("Error opening link in Custom Tabs: ${e.message}")
        }
    }

    /**
     * Returns the whole text with only the first occurrence of the label in bold. For example, in
     * "• Name: X" the label "Name:" starts at index 2, after the bullet and space, and ends at 7,
     * so only those five characters get the StyleSpan.
     */
    private fun makeLabelBold(text: String, label: String): SpannableString {
        val spannableString = SpannableString(text)
        val startIndex = text.indexOf(label)
        val endIndex = startIndex + label.length

        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    private fun displayConsumerDetails(consumerDetails: ConsumerDetailsActivity.ConsumerDetails) {
        // The service centre line joins the name and code with " - " and has no bold label.
        textViewCccName.text = "${consumerDetails.cccName} - ${consumerDetails.cccCode}"
        textViewName.text = makeLabelBold("• Name: ${consumerDetails.name}", "Name:")
        textViewAddress.text = makeLabelBold("• Address: ${consumerDetails.address}", "Address:")
        textViewConsumerId.text = makeLabelBold("• Consumer ID: ${consumerDetails.consumerId}", "Consumer ID:")
        textViewInstallationNo.text = makeLabelBold("• Installation No.: ${consumerDetails.installationNo}", "Installation No.:")
        // Formats to two decimals using the device's default locale. For example, 1500.0 becomes
        // "1500.00", which is shown after the rupee sign.
        val formattedSecurityDeposit = String.format("%.2f", consumerDetails.securityDeposit)
        textViewSecurityDeposit.text = makeLabelBold("• Security Deposit (SD): ₹$formattedSecurityDeposit", "Security Deposit (SD):")
        textViewLoad.text = makeLabelBold("• Load(in Kva): ${consumerDetails.load}", "Load(in Kva):")
        textViewMeterNo.text = makeLabelBold("• Meter No.: ${consumerDetails.meterNo}", "Meter No.:")
        textViewMobileNo.text = makeLabelBold("• Mobile No.: ${consumerDetails.mobileNo}", "Mobile No.:")
        textViewEmailId.text = makeLabelBold("• Email ID: ${consumerDetails.emailId}", "Email ID:")
    }

    private fun fetchAndDisplayLastModifiedDate() {
        // The download runs on the IO dispatcher because Android forbids blocking network I/O on
        // the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val lastModifiedCsvUrl = "https://docs.google.com/spreadsheets/d/e/YOUR_SPREADSHEET_ID/pub?output=csv"
                val lastModifiedData = fetchCsvFileForLastModified(lastModifiedCsvUrl)
                println("Fetched CSV Data for last_modified sheet: $lastModifiedData") // Print the fetched data

                // Views may only be changed on the main thread, so the result is handed back with
                // withContext(Dispatchers.Main).
                withContext(Dispatchers.Main) {
                    if (lastModifiedData.isNotEmpty()) {
                        // Only the first CSV line is shown, trimmed of surrounding whitespace. Any
                        // further lines are ignored.
                        textViewLastModified.text = "*Database Last Updated : ${lastModifiedData[0].trim()}"
                        textViewLastModified.visibility = View.VISIBLE
                    } else {
                        // An empty result, which is also what a failed download returns, hides the
                        // line instead of showing a blank date.
                        textViewLastModified.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                // This catch only sees errors outside the download itself, because
                // fetchCsvFileForLastModified already turns its own failures into an empty list.
                // Either way, the view ends up hidden.
                println("Error fetching last modified date: ${e.message}")
                withContext(Dispatchers.Main) {
                    textViewLastModified.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns the response body split into lines, or an empty list on any exception, so the caller
     * never sees a download error directly.
     */
    private fun fetchCsvFileForLastModified(fileUrl: String): List<String> {
        return try {
            val url = URL(fileUrl)
            val connection = url.openConnection().apply {
                // Each timeout is 10,000 ms. A connect or read that stalls longer throws and falls
                // into the catch below.
                connectTimeout = 10000  // 10 seconds
                readTimeout = 10000     // 10 seconds
            }
            val inputStream = connection.getInputStream()
            // readLines reads to the end of the stream and splits on line breaks, so a one-line
            // CSV yields a one-element list.
            BufferedReader(InputStreamReader(inputStream)).readLines()
        } catch (e: Exception) {
            println("Error fetching CSV data for last_modified sheet: ${e.message}")
            emptyList()
        }
    }
}
