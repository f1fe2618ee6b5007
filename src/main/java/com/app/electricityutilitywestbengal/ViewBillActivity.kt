package com.app.electricityutilitywestbengal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout

class ViewBillActivity : BaseActivity() {

    private lateinit var conIdInputLayout: TextInputLayout
    private lateinit var conIdInput: EditText
    private lateinit var submitButton: Button
    private lateinit var scanCodeButton: Button
    private lateinit var bannerAdContainer: FrameLayout


    // Async launcher to handle the scan result
    private lateinit var cameraXScannerLauncher: ActivityResultLauncher<Intent>


    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the first layout inflation already uses light mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO) // LIGHT mode

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_viewbill)

        // Initialize views
        conIdInputLayout = findViewById(R.id.con_id_input_layout)
        conIdInput = findViewById(R.id.con_id_input)
        submitButton = findViewById(R.id.submit_button)
        scanCodeButton = findViewById(R.id.scan_code_button)
        bannerAdContainer = findViewById(R.id.banner_ad_container)

        loadBannerAd(bannerAdContainer)

        // Restore data if available
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            conIdInput.setText(savedInstanceState.getString("consumerId", ""))
        }

        // Register the result launcher for the QR code scanner
        cameraXScannerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A missing result intent or extra gives null, which shows "No result found".
                val scannedValue = result.data?.getStringExtra("scannedResult")
                if (!scannedValue.isNullOrBlank()) {
                    handleScannedResult(scannedValue)
                } else {
                    showSnackbar("No result found")
                }
            } else {
                showSnackbar("Scan canceled")
            }
        }

        // Open CameraXScannerActivity on button click
        scanCodeButton.setOnClickListener {
            val intent = Intent(this, CameraXScannerActivity::class.java)
            cameraXScannerLauncher.launch(intent)
        }

        // Set button click listener for submitting Consumer ID
        submitButton.setOnClickListener {
            // Trimmed so surrounding spaces do not fail the 9-character length check.
            val conId = conIdInput.text.toString().trim()
            validateAndSubmit(conId)
        }

        // Check for received Intent data
        val receivedConsumerId = intent.getStringExtra("EXTRA_CONSUMER_ID")
        val shouldAutoSubmit = intent.getBooleanExtra("AUTO_SUBMIT", false)

        if (savedInstanceState == null && !receivedConsumerId.isNullOrBlank()) {
            // The intent keeps its extras across recreation, so they are used on the first
            // creation only: a recreated screen keeps its restored text and does not submit again.
            conIdInput.setText(receivedConsumerId)

            if (shouldAutoSubmit) {
                // Post the click so it runs after the current message queue is processed
                submitButton.postDelayed({
                    submitButton.performClick()
                }, 0)
            }
        }
    }

    private fun handleScannedResult(contents: String) {
        vibrateDevice()

        // "STQ" and "Z" may appear anywhere in the text. A 17-character value ignores them and
        // takes its last 9 characters.
        if (contents.contains("STQ") && contents.contains("Z")) {
            // Extract the Consumer ID between "STQ" and "Z"
            val consumerId = extractConsumerId(contents)
            if (consumerId != null) {
                conIdInput.setText(consumerId)
                // The click goes through validateAndSubmit, so an invalid extracted ID shows a
                // field error instead of opening the page.
                submitButton.performClick()  // Trigger the submit button click
            } else {
                showSnackbar("Consumer ID not found in QR code")
            }
        } else {
            // If the content does not match the expected pattern, paste it in the input field
            conIdInput.setText(contents)
            submitButton.performClick()  // Trigger the submit button click
        }
    }
    private fun extractConsumerId(contents: String): String? {
        // For example, a 17-character value gives substring(8), which is its last 9 characters.
        if (contents.length == 17)
            return contents.substring(contents.length - 9)
        val startIndex = contents.indexOf("STQ")
        // "Z" is searched from the "STQ" position, so a "Z" before "STQ" is ignored. For example,
        // "STQ123456789Z" gives start 0 and end 12, so the result is "123456789".
        val endIndex = contents.indexOf("Z", startIndex)

        // Return the substring between "STQ" and "Z" if both exist
        return if (startIndex != -1 && endIndex != -1) {
            contents.substring(startIndex + "STQ".length, endIndex)
        } else {
            null
        }
    }

    private fun validateAndSubmit(conId: String) {
        // Validate Consumer ID
        when {
            // Checks run in order and only the first failing one sets the error. For example,
            // "1abc56789" passes the length and prefix checks and fails the digit check.
            conId.isEmpty() -> {
                conIdInputLayout.error = "Consumer ID cannot be empty"
            }
            conId.length != 9 -> {
                conIdInputLayout.error = "Enter a valid 9-digit Consumer ID"
            }
            !conId.startsWithAny("1", "2", "3", "4", "5", "6") -> {
                conIdInputLayout.error = "Consumer ID must start with 1–6"
            }
            !conId.all { it.isDigit() } -> {
                conIdInputLayout.error = "Consumer ID must contain only digits"
            }
            else -> {
                conIdInputLayout.error = null // Clear any existing error
                openBillViewPage(conId)
            }
        }
    }

    private fun openBillViewPage(conId: String) {
        // conId is inserted without encoding. It reaches here only as 9 digits, so nothing needs
        // escaping.
        val url = "https://portal.wbsedcl.in/webdynpro/resources/wbsedcl/viewbillwl/WBViewBillWL?conId=$conId&installationNumber=11111"

        try {
            // Open Chrome Custom Tabs for consistent in-app browsing using MD3 toolbar color
            val customTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(Color.parseColor("#FF6200EE")) // Match MD3 toolbar/theme color
                .setShowTitle(false) // Hide the toolbar title to reduce clutter
                .build()

            // launchUrl throws when no app can handle the view intent, which sends control to the
            // fallback.
            customTabsIntent.launchUrl(this, Uri.parse(url))
        } catch (e: Exception) {
            // If Chrome Custom Tabs fail, fallback to the next browser available
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // A null result shows a message instead of letting startActivity throw.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                showSnackbar("No browser found to open the link")
            }
        }
    }


    // Extension function to check if string starts with any of the given prefixes
    private fun String.startsWithAny(vararg prefixes: String): Boolean {
        return prefixes.any { this.startsWith(it) }
    }

    // Helper function for vibrating the device
    private fun vibrateDevice() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    // Helper function to show a Snackbar message
    private fun showSnackbar(message: String) {
        // android.R.id.content is used as the anchor because every activity window has it.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }

    // Save the entered Consumer ID when the activity state is saved
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("consumerId", conIdInput.text.toString())
    }
}
