/*
 * Collects an ID type and an ID from the user and opens the receipt download screen with them. A
 * tap on submit checks that a radio option is chosen and that the ID is not blank. If either check
 * fails, it shows a toast and stops. Otherwise it passes both values on as intent extras.
 */
package com.app.electricityutilitywestbengal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText

class DownloadReceiptActivity : AppCompatActivity() {
    private lateinit var radioGroup: RadioGroup
    private lateinit var editTextConsumerId: TextInputEditText
    private lateinit var buttonSubmit: Button
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_payment_receipt)

        radioGroup = findViewById(R.id.radioGroupviewbill)
        editTextConsumerId = findViewById(R.id.editTextViewConsumerId)
        buttonSubmit = findViewById(R.id.buttonSubmit)
        progressBar = findViewById(R.id.progressBar)

        buttonSubmit.setOnClickListener { handleButtonClick() }
    }

    private fun handleButtonClick() {
        // Check if a radio button is selected
        val selectedId = radioGroup.checkedRadioButtonId
        // -1 is the value RadioGroup returns when no option is checked.
        if (selectedId == -1) {
            Toast.makeText(this, "Please select Consumer ID or Application No.", Toast.LENGTH_SHORT).show()
            return
        }

        // Get the selected radio button's text
        val selectedRadioButton = findViewById<RadioButton>(selectedId)
        // The type sent on is the button's visible label, so changing that text changes what the
        // next screen receives.
        val type = selectedRadioButton.text.toString()

        // Get the entered ID
        val userInput = editTextConsumerId.text.toString()
        // Only blank input is rejected, and the value is passed on untrimmed, so leading or
        // trailing spaces go through.
        if (userInput.isBlank()) {
            Toast.makeText(this, "Please enter a valid ID", Toast.LENGTH_SHORT).show()
            return
        }

        progressBar.visibility = View.VISIBLE

        // Open the receipt download screen
        val intent = Intent(this, WebViewDownloadReceipt::class.java)
        intent.putExtra("type", type)
        intent.putExtra("userInput", userInput)
        startActivity(intent)

        progressBar.visibility = View.GONE
    }
}
