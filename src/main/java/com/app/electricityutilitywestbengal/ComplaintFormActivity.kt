/*
 * Lets the user look up a complaint either by consumer ID or by docket number, chosen with a radio
 * group that also changes the input hint. On the button press, the text is checked against the
 * chosen type. If it passes, an interstitial ad is shown through BaseActivity and the callback
 * starts one of two status activities with the text as an extra. If it fails, a toast is shown
 * instead. A banner ad is loaded into its container once the views are bound.
 */
package com.app.electricityutilitywestbengal

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ComplaintFormActivity : BaseActivity() {

    private lateinit var editTextViewConsumerId: TextInputEditText
    private lateinit var textInputLayoutViewConsumerId: TextInputLayout
    private lateinit var buttonViewStatus: Button
    private lateinit var radioGroupComplaintType: RadioGroup
    private lateinit var radioButtonConsumerId: RadioButton
    private lateinit var radioButtonDocketNumber: RadioButton
    private lateinit var bannerContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaint_form)

        // Must run before the ad load and listener setup below, since those use the lateinit views
        // it assigns.
        initializeViews()
        loadBannerAd(bannerContainer)
        handleButtonClick()

        // Update hint on radio button change
        radioGroupComplaintType.setOnCheckedChangeListener { _, checkedId ->
            textInputLayoutViewConsumerId.hint = if (checkedId == R.id.radioButtonConsumerId) {
                "Enter Consumer ID"
            } else {
                "Enter Docket Number"
            }
            // Clears the text on each switch so a value typed for one type is not submitted as the
            // other.
            editTextViewConsumerId.text?.clear()
        }

    }

    private fun initializeViews() {
        editTextViewConsumerId = findViewById(R.id.editTextViewConsumerId)
        textInputLayoutViewConsumerId = findViewById(R.id.textInputLayoutViewConsumerId)
        buttonViewStatus = findViewById(R.id.buttonViewStatus)
        radioGroupComplaintType = findViewById(R.id.radioGroupComplaintType)
        radioButtonConsumerId = findViewById(R.id.radioButtonConsumerId)
        radioButtonDocketNumber = findViewById(R.id.radioButtonDocketNumber)
        bannerContainer = findViewById(R.id.banner_ad_container)
    }

    private fun handleButtonClick() {
        buttonViewStatus.setOnClickListener {
            val inputText = editTextViewConsumerId.text.toString()
            // If no radio button is checked, the id is not the consumer one, so the input is
            // handled as a docket number.
            val isConsumerId =
                radioGroupComplaintType.checkedRadioButtonId == R.id.radioButtonConsumerId

            // An empty field gets the generic message here, before the type-specific check below
            // is reached.
            if (inputText.isNotEmpty()) {
                if (isValidInput(inputText, isConsumerId)) {
                    // Show interstitial ad before launching the next activity
                    showInterstitialAd {
                        // Launch the appropriate activity after the ad
                        val intent = if (isConsumerId) {
                            // inputText is captured at click time, so edits made while the ad is
                            // showing do not change what is sent.
                            Intent(
                                this,
                                ViewStatusWebViewActivityConID::class.java
                            ).putExtra("CONSUMER_ID", inputText)
                        } else {
                            Intent(this, ViewDocketStatusActivity::class.java).putExtra(
                                "DOCKET_NUMBER",
                                inputText
                            )
                        }
                        startActivity(intent)
                    }
                } else {
                    val errorMessage = if (isConsumerId) {
                        "Please enter a valid 9-digit Consumer ID"
                    } else {
                        "Please enter a valid Docket Number"
                    }
                    Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(
                    this,
                    "Please enter a valid Consumer ID or Docket Number",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Returns whether input fits the chosen type: a consumer ID must be exactly nine characters,
     * all digits. For example, "123456789" passes, while "12345678" and "12345678A" fail.
     */
    private fun isValidInput(input: String, isConsumerId: Boolean): Boolean {
        return if (isConsumerId) {
            // isDigit accepts any Unicode decimal digit, not only 0 to 9.
            input.length == 9 && input.all { it.isDigit() }
        } else {
            // Called only with non-empty text from the click handler, so every docket number
            // passes at this point.
            input.isNotEmpty()
        }
    }

}
