/*
 * Runs a load enhancement screen where the user enters a current load and an existing security
 * deposit, and only then unlocks the three extra-load and cost fields. One text watcher, shared by
 * all five inputs, re-checks on each edit which fields are editable and whether the quotation
 * button is active. The estimate button runs an interstitial ad and then parses every field as a
 * number to fill the four result views. Other buttons open web pages, a help link opens the bill
 * screen, and the quotation button opens an in-app web view.
 */
package com.app.electricityutilitywestbengal

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate

/**
 * Field enabling and button state are derived from the text of the input fields alone; no other
 * state is kept between edits.
 */
class LoadEnhancementActivity : BaseActivity() {
    /**
     * The first two inputs are the base values, the next three depend on them, and the four
     * TextViews only ever receive results from estimateCost.
     */
    private lateinit var currentLoadInput: EditText
    private lateinit var securityDepositInput: EditText
    private lateinit var extraLoadInput: EditText
    private lateinit var serviceConnectionCostInput: EditText
    private lateinit var securityDepositAmountInput: EditText
    private lateinit var totalLoadOutput: TextView
    private lateinit var serviceConnectionCostOutput: TextView
    private lateinit var securityDepositOutput: TextView
    private lateinit var totalAmountOutput: TextView
    private lateinit var bannerAdContainer: FrameLayout

    /**
     * initializeViews must run first, because every later step reads the lateinit fields and would
     * throw if they were unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Forced light mode is set before super.onCreate so the theme is in place when the
        // activity is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load_enhancement)

        initializeViews()
        loadBannerAd(bannerAdContainer)
        setupHelpText()
        // The watcher fires only on later edits, so until the first keystroke the enabled states
        // come from the layout.
        addInputWatchers()
        setupButtonListeners()
    }

    private fun initializeViews() {
        currentLoadInput = findViewById(R.id.current_load_input)
        securityDepositInput = findViewById(R.id.security_deposit_input)
        extraLoadInput = findViewById(R.id.extra_load_input)
        serviceConnectionCostInput = findViewById(R.id.service_connection_cost_input)
        securityDepositAmountInput = findViewById(R.id.security_deposit_amount_input)
        totalLoadOutput = findViewById(R.id.total_load_output)
        serviceConnectionCostOutput = findViewById(R.id.service_connection_cost_output)
        securityDepositOutput = findViewById(R.id.security_deposit_output)
        totalAmountOutput = findViewById(R.id.total_amount_output)
        bannerAdContainer = findViewById(R.id.banner_container)
    }

    private fun setupHelpText() {
        val helpTextView = findViewById<TextView>(R.id.text_help)
        val fullText =
            "If you don't know your Current Load and SD, Click here and check at the bottom of your bill. If it is not showing anything, contact your CCC."
        val spannableString = SpannableString(fullText)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoadEnhancementActivity, ViewBillActivity::class.java)
                startActivity(intent)
            }
        }

        // The search phrase must appear in fullText exactly as written, since the span range is
        // computed from where it is found.
        val startIndex = fullText.indexOf("Click here")
        val endIndex = startIndex + "Click here".length

        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.BLUE),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        helpTextView.text = spannableString
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the link would do nothing.
        helpTextView.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * Because all five fields share one watcher, any edit in any field re-runs both checks for the
     * whole screen.
     */
    private fun addInputWatchers() {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                toggleInputs()
                checkQuotationButtonEnabled()
            }

            override fun afterTextChanged(s: Editable?) {}
        }

        currentLoadInput.addTextChangedListener(textWatcher)
        securityDepositInput.addTextChangedListener(textWatcher)
        extraLoadInput.addTextChangedListener(textWatcher)
        serviceConnectionCostInput.addTextChangedListener(textWatcher)
        securityDepositAmountInput.addTextChangedListener(textWatcher)
    }

    /**
     * For example, with current load "5" and deposit "2000" the three dependent fields unlock;
     * typing into any of them then locks both base fields until every dependent field is empty
     * again.
     */
    private fun toggleInputs() {
        val isCurrentLoadEntered = currentLoadInput.text.isNotEmpty()
        val isSecurityDepositEntered = securityDepositInput.text.isNotEmpty()
        val areBothEntered = isCurrentLoadEntered && isSecurityDepositEntered
        val areAnyOutputsEntered = extraLoadInput.text.isNotEmpty() ||
                serviceConnectionCostInput.text.isNotEmpty() ||
                securityDepositAmountInput.text.isNotEmpty()

        currentLoadInput.isEnabled = !areAnyOutputsEntered
        securityDepositInput.isEnabled = !areAnyOutputsEntered
        extraLoadInput.isEnabled = areBothEntered
        serviceConnectionCostInput.isEnabled = areBothEntered
        securityDepositAmountInput.isEnabled = areBothEntered
    }

    /**
     * This uses isNotBlank while toggleInputs uses isNotEmpty, so a base value of only spaces
     * unlocks the dependent fields but leaves the button disabled and at half alpha.
     */
    private fun checkQuotationButtonEnabled() {
        val calculateQuotationButton = findViewById<Button>(R.id.button_calculate_quotation)
        val areBothEntered = currentLoadInput.text.isNotBlank() && securityDepositInput.text.isNotBlank()
        calculateQuotationButton.isEnabled = areBothEntered
        calculateQuotationButton.alpha = if (areBothEntered) 1f else 0.5f // UI feedback for enabled/disabled state
    }

    private fun setupButtonListeners() {
        findViewById<Button>(R.id.button_apply_online).setOnClickListener {
            openWebUrl("https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/Load_Enhancement_LT_Consumers.html")
        }

        findViewById<Button>(R.id.button_check_status).setOnClickListener {
            openWebUrl("https://portal.wbsedcl.in/webdynpro/resources/wbsedcl/loadenhncmntappstatus/LoadConStatus#")
        }

        // The blank check is repeated here so the button shows a message instead of opening the
        // quotation page when either base field is blank.
        findViewById<Button>(R.id.button_calculate_quotation).setOnClickListener {
            val isCurrentLoadBlank = currentLoadInput.text.isBlank()
            val isSecurityDepositBlank = securityDepositInput.text.isBlank()

            if (isCurrentLoadBlank || isSecurityDepositBlank) {
                // Show a user-friendly message if any input fields are blank
                Toast.makeText(this, "Please fill in Current Load and Security Deposit first", Toast.LENGTH_SHORT).show()
                return@setOnClickListener // Exit without proceeding further
            }
            // Proceed to the next activity if the inputs are valid
            val intent = Intent(this, LoadEnhancementWebViewActivity::class.java)
            startActivity(intent)
        }


        // estimateCost runs only inside the callback passed to showInterstitialAd, so when the
        // results appear depends on that call.
        findViewById<Button>(R.id.button_estimate_cost).setOnClickListener {
            if (areInputsValid()) {
                showInterstitialAd() {
                    estimateCost()
                }
            } else {
                Toast.makeText(this, "Please fill in all required fields", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * This checks only that the fields are non-empty; text that does not parse as a number still
     * passes and is read as 0.0 in estimateCost.
     */
    private fun areInputsValid(): Boolean {
        return currentLoadInput.text.isNotEmpty() && securityDepositInput.text.isNotEmpty() &&
                extraLoadInput.text.isNotEmpty() && serviceConnectionCostInput.text.isNotEmpty() &&
                securityDepositAmountInput.text.isNotEmpty()
    }

    private fun openWebUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    private fun estimateCost() {

        val currentLoad = currentLoadInput.text?.toString()?.toDoubleOrNull() ?: 0.0
        // For example, a current load of 4 and an extra load of 2 give 4 × 0.85 + 2 = 5.4.
        val totalLoad = currentLoad * 0.85 + (extraLoadInput.text?.toString()?.toDoubleOrNull() ?: 0.0)
        totalLoadOutput.text = totalLoad.toString()

        val serviceConnectionCost = serviceConnectionCostInput.text?.toString()?.toDoubleOrNull() ?: 0.0
        serviceConnectionCostOutput.text = serviceConnectionCost.toString()

        val securityDeposit = securityDepositInput.text?.toString()?.toDoubleOrNull() ?: 0.0
        val additionalSecurityDeposit = securityDepositAmountInput.text?.toString()?.toDoubleOrNull() ?: 0.0
        // For example, an entered amount of 3000 against an existing deposit of 1000 gives 2000,
        // while an existing deposit of 5000 is clamped to 0 instead of going negative.
        val additionalSecurityDepositOutput = maxOf(0.0, additionalSecurityDeposit - securityDeposit)
        securityDepositOutput.text = additionalSecurityDepositOutput.toString()

        // The total adds the service connection cost to the clamped deposit, so 1500 + 2000 shows
        // 3500.0.
        val totalAmount = serviceConnectionCost + additionalSecurityDepositOutput
        totalAmountOutput.text = totalAmount.toString()
    }

}
