/*
 * Looks up one consumer record in a set of published CSV sheets, either by a typed consumer ID and
 * installation number or by a meter number returned from a scanning screen, and opens a display
 * screen with the match. Submit is enabled only once both fields reach their required lengths. A
 * submit checks the leading digit, downloads the one sheet mapped to that digit, and scans it on
 * the IO dispatcher. A meter scan instead downloads every sheet concurrently and takes the first
 * non-null result in map order. Both paths first show a fullscreen overlay, and every outcome
 * clears it, along with the isFetchingData flag, through hideFullscreenOverlay.
 */
package com.app.electricityutilitywestbengal

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Serializable
import java.net.URL
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConsumerDetailsActivity : AppCompatActivity() {


    private lateinit var editTextConsumerId: TextInputEditText
    private lateinit var editTextInstallationNo: TextInputEditText
    private lateinit var buttonSubmit: MaterialButton
    private lateinit var buttonScanMeter: MaterialButton
    private lateinit var progressBar: ProgressBar
    private lateinit var fullscreenOverlay: View
    private lateinit var dismissOverlayButton: Button
    /**
     * Blocks a second submit while a lookup runs. It is set on the submit click and cleared only
     * by hideFullscreenOverlay, so every exit path of a lookup must reach that method or submit
     * stops responding.
     */
    private var isFetchingData = false
    /**
     * Matched in onActivityResult to recognise a result coming back from MeterScanActivity.
     */
    private val SCAN_METER_REQUEST_CODE = 1001


    // Published CSV sheet per leading digit of the consumer ID
    val googleSheetsUrls = mapOf(
        "1" to "https://docs.google.com/spreadsheets/d/e/SHEET_ID_1/pub?output=csv",
        "2" to "https://docs.google.com/spreadsheets/d/e/SHEET_ID_2/pub?output=csv",
        "3" to "https://docs.google.com/spreadsheets/d/e/SHEET_ID_3/pub?output=csv",
        "4" to "https://docs.google.com/spreadsheets/d/e/SHEET_ID_4/pub?output=csv",
        "5" to "https://docs.google.com/spreadsheets/d/e/SHEET_ID_5/pub?output=csv",
        "6" to "https://docs.google.com/spreadsheets/d/e/SHEET_ID_6/pub?output=csv"
    )


    /**
     * Message line of the overlay, which the meter search also rewrites with its per-sheet
     * progress text.
     */
    private lateinit var fullscreenOverlayText: TextView

    /**
     * Built from one CSV row by either fetch method. Columns 0 to 10 map in order to consumerId,
     * installationNo, name, address, cccName, cccCode, securityDeposit, load, meterNo, mobileNo
     * and emailId. It is Serializable so it can travel as an Intent extra.
     */
    data class ConsumerDetails(
        val cccName: String,
        val cccCode: String,
        val name: String,
        val address: String,
        val consumerId: String,
        val installationNo: String,
        val securityDeposit: Double,
        val load: String,
        val meterNo: String,
        val mobileNo: String,
        val emailId: String
    ) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consumer_details)

        // Initialize UI components
        editTextConsumerId = findViewById(R.id.editTextConsumerId)
        editTextInstallationNo = findViewById(R.id.editTextInstallationNo)
        buttonSubmit = findViewById(R.id.buttonSubmit)
        buttonScanMeter = findViewById(R.id.buttonScanMeter)
        progressBar = findViewById(R.id.progressBar)


        fullscreenOverlay = findViewById(R.id.fullscreenOverlay)
        fullscreenOverlayText = findViewById(R.id.fullscreenOverlayText)
        dismissOverlayButton = findViewById(R.id.dismissOverlayButton)

        // Initially disable the buttonSubmit
        buttonSubmit.isEnabled = false
        // Submit starts disabled and dimmed, and validateInput is the only code that turns it back
        // on.
        buttonSubmit.alpha = 0.5f

        // Add TextWatchers for both EditTexts to enable buttonSubmit only when both fields have valid input
        editTextConsumerId.addTextChangedListener(consumerIdTextWatcher)

        editTextInstallationNo.addTextChangedListener(installationNoTextWatcher)

        buttonSubmit.setOnClickListener {
            // Drops taps while a lookup is in flight, so one click cannot start two downloads.
            if (isFetchingData) return@setOnClickListener
            isFetchingData = true

            hideKeyboard(editTextConsumerId)

            val consumerId = editTextConsumerId.text.toString()
            val installationNo = editTextInstallationNo.text.toString()

            // validateInput accepts any 9 characters, so this check rejects IDs whose first digit
            // has no key in googleSheetsUrls. The flag is reset here because no overlay is shown
            // that would reset it.
            if (!isConsumerIdStartingDigitValid(consumerId)) {
                showSnackbar("Consumer ID must start with a digit between 1 and 6.")
                isFetchingData = false
                return@setOnClickListener
            }

            // The overlay goes up before the network call and stays until
            // fetchDataFromGoogleSheets hides it on the main thread.
            showFullscreenOverlay("Fetching consumer details...")

            fetchDataFromGoogleSheets(consumerId, installationNo)
        }


        buttonScanMeter.setOnClickListener {
            val scanIntent = Intent(this, MeterScanActivity::class.java)
            startActivityForResult(scanIntent, SCAN_METER_REQUEST_CODE)
        }

        dismissOverlayButton.setOnClickListener { hideFullscreenOverlay() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful scan that carries a non-null "SCANNED_DATA" string starts a search. A
        // cancelled scan or a missing extra leaves the screen unchanged.
        if (requestCode == SCAN_METER_REQUEST_CODE && resultCode == RESULT_OK) {
            data?.getStringExtra("SCANNED_DATA")?.let { scannedMeterNo ->
                showFullscreenOverlay("Retrieving details for Meter No. $scannedMeterNo ...")
                searchMeterNumberAcrossSheets(scannedMeterNo)

            }
        }
    }
    private fun hideKeyboard(view: View) {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the window token of the given view, so that view must be attached to a window.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }



    // TextWatcher for Consumer ID field
    private val consumerIdTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Runs on every edit, deletions included, so the enabled state of submit always follows
        // the current text.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            validateInput()
            // If Consumer ID reaches 9 characters, focus on Installation No field
            if (s?.length == 9) {
                editTextInstallationNo.requestFocus()
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    // TextWatcher for Installation No field
    private val installationNoTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            validateInput()
        }

        override fun afterTextChanged(s: Editable?) {}
    }


    /**
     * Only touches that no child view consumed reach here; they close the keyboard before normal
     * handling continues.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        currentFocus?.let { hideKeyboard(it) }
        return super.onTouchEvent(event)
    }


    private fun validateInput() {
        val consumerId = editTextConsumerId.text.toString()
        val installationNo = editTextInstallationNo.text.toString()

        // Enable button only if both fields have valid input
        buttonSubmit.isEnabled = consumerId.length == 9 && installationNo.length >= 7
        buttonSubmit.alpha = if (buttonSubmit.isEnabled) 1f else 0.5f
    }

    // Validate that Consumer ID starts with a digit between 1 and 6
    private fun isConsumerIdStartingDigitValid(consumerId: String): Boolean {
        // An empty string returns false before first() is read. For "412345678", the first
        // character gives 4, which lies in 1..6.
        return consumerId.isNotEmpty() && consumerId.first().toString().toInt() in 1..6
    }

    fun showSnackbar(message: String) {
        // Anchored to the content root. It must run on the main thread, which is why the
        // coroutines switch to Dispatchers.Main before calling it.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Both callers use the default, so the bar resets to 0 each time. The dismiss button is
     * hidden, so the overlay stays until code hides it.
     */
    private fun showFullscreenOverlay(message: String, progressPercentage: Int = 0) {
        fullscreenOverlayText.text = message
        progressBar.progress = progressPercentage
        progressBar.visibility = View.VISIBLE
        fullscreenOverlay.visibility = View.VISIBLE
        dismissOverlayButton.visibility = View.GONE
    }


    /**
     * The only place that clears isFetchingData, which re-arms the submit button.
     */
    fun hideFullscreenOverlay() {
        fullscreenOverlay.visibility = View.GONE
        isFetchingData = false
    }

    /**
     * Runs on Dispatchers.IO in lifecycleScope, so the job is cancelled if the activity is
     * destroyed. The first character picks the sheet: "512345678" reads the URL under key "5". The
     * null-URL branch covers any digit absent from the map. All UI work switches to Main.
     */
    private fun fetchDataFromGoogleSheets(consumerId: String, installationNo: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val firstDigit = consumerId.first().toString()
                val fileUrl = googleSheetsUrls[firstDigit]

                if (fileUrl != null) {
                    // A blocking download and scan. It returns null when no row matches and
                    // rethrows read failures, which land in the catch below.
                    val consumerDetails = fetchCsvFile(fileUrl, consumerId, installationNo)
                    withContext(Dispatchers.Main) {
                        if (consumerDetails != null) {
                            navigateToDetailsScreen(consumerDetails)

                        } else {
                            showSnackbar("No matching consumer found.")
                            hideFullscreenOverlay()
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showSnackbar("Invalid consumer ID.")
                        hideFullscreenOverlay()
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showSnackbar("Failed to fetch data: ${e.message}")
                    hideFullscreenOverlay()
                }
            }
        }
    }

    /**
     * Reads the sheet line by line and returns the first row whose trimmed first two columns equal
     * consumerId and installationNo exactly. The arguments themselves are not trimmed, so spaces
     * around the typed text prevent a match. Returns null when the stream ends without a match.
     */
    fun fetchCsvFile(
        fileUrl: String,
        consumerId: String,
        installationNo: String
    ): ConsumerDetails? {
        return try {
            val url = URL(fileUrl)
            val reader = BufferedReader(InputStreamReader(url.openConnection().getInputStream()))
            // The first line is taken as a header and is never compared.
            reader.readLine() // Skip header

            var line: String?
            while (reader.readLine().also { line = it } != null) {
                val columns = parseCsvLine(line!!)
                // Rows with fewer than 11 fields are skipped, so indexing up to columns[10] below
                // cannot go out of range.
                if (columns.size >= 11 && columns[0].trim() == consumerId && columns[1].trim() == installationNo) {
                    val securityDeposit =
                        columns[6].trim().toDoubleOrNull() ?: 0.0  // Parse Security Deposit as Double
                    println("Parsed security deposit: $securityDeposit")  // Log value
                    return ConsumerDetails(
                        cccName = columns[4].trim(),
                        cccCode = columns[5].trim(),
                        name = columns[2].trim(),
                        address = columns[3].trim(),
                        consumerId = columns[0].trim(),
                        installationNo = columns[1].trim(),
                        securityDeposit = securityDeposit,  // Use parsed Double securityDeposit
                        load = columns[7].trim(),
                        meterNo = columns[8].trim(),
                        mobileNo = columns[9].trim(),
                        emailId = columns[10].trim()
                    )
                }
            }
            null
        } catch (e: Exception) {
            println("Error fetching CSV data: ${e.message}")
            // A failed download is handed to the caller, which reports it, not read as no match.
            throw e
        }
    }

    /**
     * Splits one line on commas outside double quotes and drops the quote characters themselves.
     * For example, a,"b,c","d""e" yields a, then b,c, then d"e. A trailing comma adds an empty
     * last field, and an empty line gives one empty field. A quoted field that spans lines is not
     * joined, because callers pass single readLine results.
     */
    private fun parseCsvLine(line: String): List<String> {
        val result = mutableListOf<String>()
        val currentField = StringBuilder()
        var inQuotes = false
        var i = 0

        while (i < line.length) {
            when {
                // Must be tested before the plain-quote branch. Inside quotes, a doubled quote
                // stands for one literal quote, and this i++ together with the loop's i++ steps
                // past both characters.
                line[i] == '"' && inQuotes && i + 1 < line.length && line[i + 1] == '"' -> {
                    // Handle escaped double quotes within quoted field
                    currentField.append('"')
                    i++ // Skip the next quote
                }

                line[i] == '"' -> {
                    // Toggle inQuotes status
                    inQuotes = !inQuotes
                }

                line[i] == ',' && !inQuotes -> {
                    // If we're outside quotes, then comma is a field delimiter
                    result.add(currentField.toString())
                    currentField.clear()
                }

                else -> {
                    // Add character to current field
                    currentField.append(line[i])
                }
            }
            i++
        }

        // Add the last field
        result.add(currentField.toString())
        return result
    }


    /**
     * Clears the overlay and the busy flag before leaving, so the form is usable when the user
     * comes back.
     */
    fun navigateToDetailsScreen(consumerDetails: ConsumerDetails) {
        hideFullscreenOverlay()
        val intent = Intent(this, ConsumerDetailsDisplayActivity::class.java)
        intent.putExtra("consumerDetails", consumerDetails)
        startActivity(intent)
    }


    /**
     * Starts one async download per sheet inside the IO coroutine and waits for all of them. The
     * slowest sheet therefore sets the total time even if an earlier one matched. firstOrNull
     * picks by the order of googleSheetsUrls.values, not by which download finished first.
     */
    private fun searchMeterNumberAcrossSheets(scannedMeterNo: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val sheetsProcessed = AtomicInteger()
                val totalSheets = googleSheetsUrls.size

                val consumerDetails = googleSheetsUrls.values.map { fileUrl ->
                    async {
                        val result = fetchCsvFileByMeterNo(fileUrl, scannedMeterNo)
                        // The counter is atomic because the async bodies can finish on different
                        // IO threads. With 6 sheets, the 4th to finish gives 4*100/6 = 66 by
                        // integer division, and the 6th gives 100.
                        val progressPercentage = (sheetsProcessed.incrementAndGet() * 100 / totalSheets).coerceAtMost(100)
                        withContext(Dispatchers.Main) {
                            // Only the text changes; the progress bar keeps the value set by
                            // showFullscreenOverlay.
                            fullscreenOverlayText.text = "Searching... $progressPercentage% complete"
                        }
                        result
                    }
                }.awaitAll().firstOrNull { it != null }

                withContext(Dispatchers.Main) {
                    if (consumerDetails != null) {
                        navigateToDetailsScreen(consumerDetails)
                    } else {
                        showSnackbar("No matching consumer found for meter number: $scannedMeterNo")
                        hideFullscreenOverlay()
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showSnackbar("Failed to fetch data. Please try again.")
                    hideFullscreenOverlay()
                }
            }
        }
    }

    /**
     * Does the same download and column mapping as fetchCsvFile, but matches column 8 against the
     * untrimmed meterNo while ignoring case. Unlike fetchCsvFile, it returns null on any
     * exception, so a failed download looks the same as a sheet without a match.
     */
    fun fetchCsvFileByMeterNo(fileUrl: String, meterNo: String): ConsumerDetails? {
        return try {
            val url = URL(fileUrl)
            val reader = BufferedReader(InputStreamReader(url.openConnection().getInputStream()))
            reader.readLine() // Skip header

            var line: String?
            while (reader.readLine().also { line = it } != null) {
                val columns = parseCsvLine(line!!)
                if (columns.size >= 11 && columns[8].trim().equals(meterNo, ignoreCase = true)) {
                    val securityDeposit =
                        columns[6].trim().toDoubleOrNull() ?: 0.0  // Parse Security Deposit as Double
                    println("Parsed security deposit: $securityDeposit")  // Log value
                    return ConsumerDetails(
                        cccName = columns[4].trim(),
                        cccCode = columns[5].trim(),
                        name = columns[2].trim(),
                        address = columns[3].trim(),
                        consumerId = columns[0].trim(),
                        installationNo = columns[1].trim(),
                        securityDeposit = securityDeposit,  // Use parsed Double securityDeposit
                        load = columns[7].trim(),
                        meterNo = columns[8].trim(),
                        mobileNo = columns[9].trim(),
                        emailId = columns[10].trim()
                    )
                }
            }
            null
        } catch (e: Exception) {
            println("Error fetching CSV data: ${e.message}")
            null
        }
    }


}
