/*
 * This is the eOffice login screen. It loads an employee roster from a bundled CSV into a map,
 * shows that person's details as soon as eight characters are typed as a login ID, and enables
 * Login once the ID and password pass validation. Credentials are stored in
 * EncryptedSharedPreferences under the eoffice_ keys. At startup, saved credentials trigger a
 * biometric prompt whose success callback opens WebEoffice with them as intent extras. A separate
 * button copies the employee_ credentials kept in the same preferences file into the fields, and
 * the text watchers then redo the lookup and validation.
 */
package com.app.electricityutilitywestbengal

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import java.util.concurrent.Executor

/**
 * Login screen activity; setupBiometricPrompt must run before checkSavedCredentials or
 * showSavePasswordPrompt, because both use the lateinit biometricPrompt.
 */
class EofficeActivity : BaseActivity() {

    private lateinit var editTextLoginId: TextInputEditText
    private lateinit var editTextPassword: TextInputEditText
    private lateinit var buttonLogin: Button
    private lateinit var bannerContainer: FrameLayout
    private lateinit var textViewEmployeeName: TextView
    private lateinit var textViewJoiningDate: TextView
    private lateinit var textViewGreeting: TextView
    private lateinit var lottieAnimationView: LottieAnimationView
    private lateinit var cardViewEmployeeDetails: View
    private lateinit var buttonSaveFromERP: MaterialButton

    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var biometricPromptInfo: BiometricPrompt.PromptInfo
    /**
     * Set just before authenticate is called at startup and cleared in every callback, so
     * checkSavedCredentials will not start a second prompt while one is showing.
     */
    private var isBiometricInProgress = false
    /**
     * Set by launchWebView; when it is true, checkSavedCredentials refills the fields instead of
     * prompting for biometrics.
     */
    private var returningFromWebView = false

    data class Employee(val name: String, val joiningDate: String)
    /**
     * Keyed by the CSV's first column (login ID); stays empty if the asset cannot be read.
     */
    private var employeeData: Map<String, Employee> = emptyMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        /**
         * Forced before super.onCreate so the activity is created in light mode.
         */
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eoffice)

        initializeViews()

        employeeData = readEmployeeData()

        loadBannerAd(bannerContainer)
        loadImages()

        /**
         * Starts disabled; only validateInputs and checkSavedCredentials turn it back on.
         */
        buttonLogin.isEnabled = false
        addInputWatchers()
        setupBiometricPrompt()
        /**
         * Must follow setupBiometricPrompt, because it may call biometricPrompt.authenticate,
         * which would throw on an uninitialized lateinit.
         */
        checkSavedCredentials()

        buttonLogin.setOnClickListener { handleLoginClick() }

        // Pastes the credentials stored by the ERP portal screen
        buttonSaveFromERP.setOnClickListener {
            // Opens the same encrypted file the saved-login helpers use, but reads the employee_
            // keys, which nothing in this class writes.
            val masterKey = MasterKey.Builder(this, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

            val sharedPrefs = EncryptedSharedPreferences.create(
                this,
                "encrypted_user_credentials",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )

            // The login ID is trimmed and the password is not; setText fires the watchers, so
            // details and button state update as if typed.
            val loginId = sharedPrefs.getString("employee_userId", null)?.trim()
            val password = sharedPrefs.getString("employee_password", null)

            if (!loginId.isNullOrEmpty() && !password.isNullOrEmpty()) {
                editTextLoginId.setText(loginId)
                animatePaste(editTextLoginId)

                editTextPassword.setText(password)
                animatePaste(editTextPassword)

                showToast("ERP credentials pasted. Tap Login to proceed.")
            } else {
                showToast("No saved credentials found from ERP Portal.")
            }
        }
    }

    private fun loadImages() {
    }

    private fun initializeViews() {
        editTextLoginId = findViewById(R.id.editTextLoginId)
        editTextPassword = findViewById(R.id.editTextPassword)
        buttonLogin = findViewById(R.id.buttonLogin)
        bannerContainer = findViewById(R.id.banner_ad_container)
        textViewEmployeeName = findViewById(R.id.textViewEmployeeName)
        textViewJoiningDate = findViewById(R.id.textViewJoiningDate)
        textViewGreeting = findViewById(R.id.textViewGreeting)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        cardViewEmployeeDetails = findViewById(R.id.cardViewEmployeeDetails)
        buttonSaveFromERP = findViewById(R.id.buttonSave)
        // The details card and animation stay hidden until a roster lookup succeeds.
        cardViewEmployeeDetails.visibility = View.GONE
        lottieAnimationView.visibility = View.GONE
    }

    /**
     * Fades the view in from transparent and scales it from 90% to full size over 250 ms.
     */
    private fun animatePaste(view: View) {
        view.alpha = 0f
        view.scaleX = 0.9f
        view.scaleY = 0.9f
        view.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(250)
            .start()
    }

    private fun addInputWatchers() {
        editTextLoginId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every edit. Exactly eight trimmed characters moves focus and looks up the
            // ID; any other length clears the card. The lookup checks only length, so "81234567"
            // can show details if it is in the CSV while Login stays disabled.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val loginId = editTextLoginId.text.toString().trim()
                if (loginId.length == 8) {
                    editTextPassword.requestFocus()
                    fetchAndDisplayEmployeeDetails(loginId)
                } else {
                    clearEmployeeDetails()
                }
                // Runs after both branches so the button always reflects the current text.
                validateInputs()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        editTextPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateInputs()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Exact map lookup with the trimmed ID; a miss hides any previous employee's card.
     */
    private fun fetchAndDisplayEmployeeDetails(loginId: String) {
        val employee = employeeData[loginId]
        if (employee != null) {
            textViewEmployeeName.text = "Name: ${employee.name}"
            textViewJoiningDate.text = "Joining Date: ${employee.joiningDate}"
            // For example, at 14:00 and name "Ravi" this produces "Good Afternoon, Ravi!".
            val greeting = "${getGreeting()}, ${employee.name}!"
            textViewGreeting.text = greeting
            textViewGreeting.visibility = View.VISIBLE
            lottieAnimationView.visibility = View.VISIBLE
            lottieAnimationView.playAnimation()
            cardViewEmployeeDetails.visibility = View.VISIBLE
        } else {
            clearEmployeeDetails()
        }
    }

    private fun clearEmployeeDetails() {
        textViewEmployeeName.text = ""
        textViewJoiningDate.text = ""
        textViewGreeting.visibility = View.GONE
        lottieAnimationView.visibility = View.GONE
        cardViewEmployeeDetails.visibility = View.GONE
    }

    /**
     * Skips the header line and splits every row on each comma, so only rows with exactly three
     * fields count; a name containing a comma is dropped. A repeated login ID overwrites the
     * earlier row. Any exception is printed and the rows read so far are returned.
     */
    private fun readEmployeeData(): Map<String, Employee> {
        val data = mutableMapOf<String, Employee>()
        try {
            assets.open("employee.csv").bufferedReader().use { reader ->
                reader.lineSequence().drop(1).forEach { line ->
                    val parts = line.split(",")
                    if (parts.size == 3) {
                        val loginId = parts[0].trim()
                        val name = parts[1].trim()
                        val joiningDate = parts[2].trim()
                        data[loginId] = Employee(name, joiningDate)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    private fun getGreeting(): String {
        // Uses the 24-hour device clock: 11 gives Morning, 12 and 17 give Afternoon, 18 gives
        // Evening.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return when (hour) {
            in 0..11 -> "Good Morning"
            in 12..17 -> "Good Afternoon"
            else -> "Good Evening"
        }
    }

    private fun setupBiometricPrompt() {
        // Returns early when the prompt already exists, so the callback and prompt are built once
        // per activity instance.
        if (::biometricPrompt.isInitialized) {
            return
        }
        // Main-thread executor, so the callbacks can show toasts and start activities directly.
        executor = ContextCompat.getMainExecutor(this)
        val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
            // Ignores the result object and re-reads the saved credentials, so this path depends
            // on saveEncryptedCredentials having run first.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                isBiometricInProgress = false
                val savedLoginId = loadSavedLoginId()
                val savedPassword = loadSavedPassword()
                if (!savedLoginId.isNullOrEmpty() && !savedPassword.isNullOrEmpty()) {
                    launchWebView(savedLoginId, savedPassword)
                } else {
                    showToast("No saved credentials found.")
                }
            }
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                isBiometricInProgress = false
                // ERROR_NEGATIVE_BUTTON is the "Cancel" button set on the prompt info below.
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    showToast("Biometric authentication canceled.")
                } else {
                    showToast("Authentication error: $errString")
                }
            }
            override fun onAuthenticationFailed() {
                // Called for a rejected biometric attempt; the flag is cleared here too.
                isBiometricInProgress = false
                showToast("Authentication failed, please try again.")
            }
        }
        biometricPrompt = BiometricPrompt(this, executor, authenticationCallback)
        biometricPromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Secure Login with Biometrics")
            .setSubtitle("Authenticate to securely save your credentials or access saved data.")
            .setNegativeButtonText("Cancel")
            .build()
    }

    private fun isBiometricAvailable(): Boolean {
        val biometricManager = BiometricManager.from(this)
        // Only strong biometrics count; statuses other than the two handled return false without a
        // message.
        return when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> true
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                showToast("No biometrics enrolled. Please set up biometrics in your device settings.")
                false
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                showToast("Your device does not support biometrics.")
                false
            }
            else -> false
        }
    }

    /**
     * The password is trimmed for this check, so a whitespace-only password keeps Login disabled.
     */
    private fun validateInputs() {
        val loginId = editTextLoginId.text.toString().trim()
        val password = editTextPassword.text.toString().trim()
        buttonLogin.isEnabled = validateLoginId(loginId) && password.isNotEmpty()
    }

    private fun validateLoginId(loginId: String): Boolean {
        // "91234567" passes; "81234567" fails the leading 9; "9123456a" fails the digit check;
        // seven or nine characters fail the length check.
        return loginId.length == 8 && loginId.startsWith("9") && loginId.all { it.isDigit() }
    }

    private fun handleLoginClick() {
        val loginId = editTextLoginId.text.toString().trim()
        // Trimmed here too, so the compared, saved and launched password never has outer spaces.
        val password = editTextPassword.text.toString().trim()
        if (!validateLoginId(loginId)) {
            showToast("Invalid Login ID. Please enter a valid ID.")
            return
        }
        if (password.isEmpty()) {
            showToast("Password cannot be empty.")
            return
        }
        val savedLoginId = loadSavedLoginId()
        val savedPassword = loadSavedPassword()
        // When nothing is saved, the loaders return null, which never equals the non-empty input,
        // so the save prompt is shown.
        if (savedLoginId == loginId && savedPassword == password) {
            launchWebView(loginId, password)
        } else {
            showSavePasswordPrompt(loginId, password)
        }
    }

    /**
     * Three outcomes: refill the fields after a web session, ask for biometrics, or refill the
     * fields directly when biometrics are unavailable.
     */
    private fun checkSavedCredentials() {
        if (isBiometricInProgress) return
        val savedLoginId = loadSavedLoginId()
        val savedPassword = loadSavedPassword()
        if (!savedLoginId.isNullOrEmpty() && !savedPassword.isNullOrEmpty()) {
            if (returningFromWebView) {
                editTextLoginId.setText(savedLoginId)
                editTextPassword.setText(savedPassword)
                buttonLogin.isEnabled = true
            } else {
                if (isBiometricAvailable()) {
                    isBiometricInProgress = true
                    biometricPrompt.authenticate(biometricPromptInfo)
                } else {
                    editTextLoginId.setText(savedLoginId)
                    editTextPassword.setText(savedPassword)
                    buttonLogin.isEnabled = true
                }
            }
        } else {
            // Clearing the fields fires the watchers, which also hide the details card.
            editTextLoginId.setText(null)
            editTextPassword.setText(null)
            buttonLogin.isEnabled = false
        }
    }

    /**
     * In the biometric branch, "Yes" saves first and then prompts, so the success callback finds
     * the new credentials and launches. Cancelling the prompt leaves them saved without launching.
     * "No" launches without saving.
     */
    private fun showSavePasswordPrompt(loginId: String, password: String) {
        if (isBiometricAvailable()) {
            MaterialAlertDialogBuilder(this)
                .setTitle("Save Password")
                .setMessage("Do you want to save your password using biometric authentication?\n\nYour credentials will be stored securely using AES256 encryption and only accessible using your biometrics.")
                .setPositiveButton("Yes") { _, _ ->
                    saveEncryptedCredentials(loginId, password)
                    biometricPrompt.authenticate(biometricPromptInfo)
                }
                .setNegativeButton("No") { _, _ ->
                    launchWebView(loginId, password)
                }
                .show()
        } else {
            MaterialAlertDialogBuilder(this)
                .setTitle("Save Password")
                .setMessage("Biometric authentication is not available. Save your password manually?")
                .setPositiveButton("Yes") { _, _ ->
                    saveEncryptedCredentials(loginId, password)
                    // Without biometrics, the credentials are saved and used right away; next
                    // startup refills them without any prompt.
                    launchWebView(loginId, password)
                }
                .setNegativeButton("No") { _, _ ->
                    launchWebView(loginId, password)
                }
                .show()
        }
    }

    /**
     * Builds the master key and preferences on every call; every save and load goes through here.
     */
    private fun getEncryptedSharedPreferences(): SharedPreferences {
        val masterKey = MasterKey.Builder(this, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            this,
            "encrypted_user_credentials",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Writes the eoffice_ keys, which are separate from the employee_ keys the ERP button reads;
     * apply() writes to disk asynchronously.
     */
    private fun saveEncryptedCredentials(loginId: String, password: String) {
        getEncryptedSharedPreferences().edit().apply {
            putString("eoffice_loginId", loginId)
            putString("eoffice_password", password)
            apply()
        }
    }

    private fun loadSavedLoginId(): String? {
        // The login ID is trimmed on read and the password is returned as stored.
        return getEncryptedSharedPreferences().getString("eoffice_loginId", null)?.trim()
    }

    private fun loadSavedPassword(): String? {
        return getEncryptedSharedPreferences().getString("eoffice_password", null)
    }

    /**
     * The flag is set before the activity starts, and the credentials travel as extras under the
     * same key names used in storage.
     */
    private fun launchWebView(loginId: String, password: String) {
        returningFromWebView = true
        val intent = Intent(this, WebEoffice::class.java).apply {
            putExtra("eoffice_loginId", loginId)
            putExtra("eoffice_password", password)
        }
        startActivity(intent)
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
