/*
 * Estimates an electricity bill from two meter readings and their dates, a connected load, a
 * tariff class and a phase, shows the breakdown in read-only output fields, and can export that
 * breakdown as a one-page PDF in Downloads. The Estimate button checks the inputs and then calls
 * estimateBill, which derives units and billed days, picks a Tariff by the exact spinner label,
 * and applies slab energy charges, a fixed charge scaled by load and months, a minimum-charge
 * floor, meter rent, a domestic subsidy and the first-due-date rebates. The output fields are the
 * shared state: estimateBill writes them and saveEstimateToFile reads them back as text, so a
 * saved PDF shows whatever the last successful estimate left there. Editing an input or changing
 * the tariff class hides the save button and dismisses the save hint. Tariff classes and phases
 * are matched by label strings from the spinner array resources, so those strings and the literals
 * here must agree exactly.
 */
package com.app.electricityutilitywestbengal

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Screen that holds the tariff tables, the input and output views and every calculation step; all
 * the helpers read the views directly rather than taking the values as parameters.
 */
class EstimateBillsActivity : BaseActivity() {

    /**
     * Position 0 of both spinners counts as "nothing chosen"; areInputsValid and estimateBill
     * reject it.
     */
    private lateinit var spinnerTariffClass: Spinner
    private lateinit var spinnerPhase: Spinner
    private lateinit var inputCurrentLoad: TextInputEditText
    private lateinit var inputLastReadingDate: TextInputEditText
    lateinit var inputLastReading: TextInputEditText
    private lateinit var inputEstimateReadingDate: TextInputEditText
    lateinit var inputEstimateReading: TextInputEditText

    /**
     * The output fields double as the result store: saveEstimateToFile builds the PDF rows from
     * their current text, and estimateBill reads outputGrossAmount back after adjusting it for the
     * subsidy.
     */
    private lateinit var outputUnitConsumed: TextInputEditText
    private lateinit var outputEnergyCharge: TextInputEditText
    private lateinit var outputDemandCharge: TextInputEditText
    private lateinit var outputMinimumCharge: TextInputEditText
    private lateinit var outputMeterRent: TextInputEditText
    private lateinit var outputGrossAmount: TextInputEditText
    private lateinit var outputBilledDays: TextInputEditText
    private lateinit var outputTotalDue: TextInputEditText
    private lateinit var outputEpayAmount: TextInputEditText

    private lateinit var outputElectricityDuty: TextInputEditText
    private lateinit var outputGovtSubsidy: TextInputEditText
    private lateinit var bannerContainer: FrameLayout
    private lateinit var buttonEstimate: MaterialButton
    private lateinit var buttonSaveEstimate: FloatingActionButton
    /**
     * Held so that the text watchers, the spinner listener and the snackbar's own action can
     * dismiss the indefinite save hint.
     */
    private var snackbar: Snackbar? = null
    private var hasSnackbarShown = false

    /**
     * Slab bounds are inclusive unit counts. For 150 units the first slab bills 102 × 5.04 =
     * 514.08 and the second bills the remaining 48 × 6.33 = 303.84, giving an energy charge of
     * 817.92.
     */
    private val domesticUrbanTariff = Tariff(
        "Domestic Urban",
        listOf(
            Slab(1.0, 102.0, 5.04),
            Slab(103.0, 180.0, 6.33),
            Slab(181.0, 300.0, 7.12),
            Slab(301.0, 600.0, 7.52),
            Slab(601.0, 900.0, 7.69),
            Slab(901.0, Double.MAX_VALUE, 9.22)
        ),
        fixedCharge = 30.0,
        minimumCharge = 75.0
    )

    private val domesticRuralTariff = Tariff(
        "Domestic Rural",
        listOf(
            Slab(1.0, 102.0, 5.0),
            Slab(103.0, 180.0, 6.24),
            Slab(181.0, 300.0, 6.89),
            Slab(301.0, 600.0, 7.44),
            Slab(601.0, 900.0, 7.61),
            Slab(901.0, Double.MAX_VALUE, 9.22)
        ),
        fixedCharge = 30.0,
        minimumCharge = 75.0
    )

    /**
     * Commercial has five slabs, and its first slab ends at 180 units, not 102.
     */
    private val commercialTariff = Tariff(
        "Commercial",
        listOf(
            Slab(1.0, 180.0, 5.77),
            Slab(181.0, 300.0, 7.52),
            Slab(301.0, 450.0, 8.20),
            Slab(451.0, 900.0, 8.51),
            Slab(901.0, Double.MAX_VALUE, 9.02)
        ),
        fixedCharge = 60.0,
        minimumCharge = 105.0
    )

    /**
     * The industrial tariffs have three slabs and the largest fixed and minimum charges;
     * estimateBill treats every class whose label contains "Industry" specially for phase and for
     * long billing periods.
     */
    private val industrialRuralTariff = Tariff(
        "Industry (Rural)",
        listOf(
            Slab(1.0, 500.0, 5.07),
            Slab(501.0, 2000.0, 7.65),
            Slab(2001.0, Double.MAX_VALUE, 7.57)
        ),
        fixedCharge = 75.0,
        minimumCharge = 200.0
    )

    private val industrialUrbanTariff = Tariff(
        "Industry (Urban)",
        listOf(
            Slab(1.0, 500.0, 5.23),
            Slab(501.0, 2000.0, 7.86),
            Slab(2001.0, Double.MAX_VALUE, 7.83)
        ),
        fixedCharge = 75.0,
        minimumCharge = 200.0
    )

    /**
     * One band of units from min to max inclusive, billed at rate per unit; the width used in the
     * calculations is max - min + 1, so 1..102 covers 102 units.
     */
    data class Slab(val min: Double, val max: Double, val rate: Double)
    /**
     * fixedCharge and minimumCharge are monthly amounts; estimateBill multiplies them by the load
     * multiplier and by the effective months, or by a day count for long Industry periods.
     */
    data class Tariff(
        val name: String,
        val slabs: List<Slab>,
        val fixedCharge: Double,
        val minimumCharge: Double
    )

    /**
     * Binds the views, wires the listeners and fills the spinners; the spinner adapters are set
     * before the tariff-class listener is attached, and that listener skips its first callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the app-wide light mode before super.onCreate, so this screen is created in the
        // light theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_estimatebills)

        spinnerTariffClass = findViewById(R.id.spinner_tariff_class)
        spinnerPhase = findViewById(R.id.spinner_phase)
        inputCurrentLoad = findViewById(R.id.input_current_load)
        inputLastReadingDate = findViewById(R.id.input_last_reading_date)
        inputLastReading = findViewById(R.id.input_last_reading)
        inputEstimateReadingDate = findViewById(R.id.input_estimate_reading_date)
        val buttonToday = findViewById<MaterialButton>(R.id.button_today)
        inputEstimateReading = findViewById(R.id.input_estimate_reading)

        outputUnitConsumed = findViewById(R.id.output_unit_consumed)
        outputEnergyCharge = findViewById(R.id.output_energy_charge)
        outputDemandCharge = findViewById(R.id.output_demand_charge)
        outputMinimumCharge = findViewById(R.id.output_minimum_charge)
        outputMeterRent = findViewById(R.id.output_meter_rent)
        outputGrossAmount = findViewById(R.id.output_gross_amount)
        outputBilledDays = findViewById(R.id.output_billed_days)
        outputElectricityDuty = findViewById(R.id.output_ed)
        outputGovtSubsidy = findViewById(R.id.output_govt_subsidy)
        bannerContainer = findViewById(R.id.banner_container)
        buttonEstimate = findViewById(R.id.button_estimate)
        outputTotalDue = findViewById(R.id.output_total_due)
        outputEpayAmount = findViewById(R.id.output_epay_amount)
        buttonSaveEstimate = findViewById(R.id.button_save_estimate)

        // Listen for text/date changes and hide save button
        val editFieldsToWatch = listOf(
            inputCurrentLoad,
            inputLastReadingDate,
            inputLastReading,
            inputEstimateReadingDate,
            inputEstimateReading
        )

        // Any edit to these inputs makes the shown estimate stale, so the save button is hidden
        // and the hint is dismissed until Estimate succeeds again.
        for (field in editFieldsToWatch) {
            field.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // These watchers also fire for the date fields' own reformatting and for
                    // clearAllFieldsAndResetPhase, and both of those hide the button too.
                    buttonSaveEstimate.visibility = View.GONE
                    snackbar?.dismiss()  // Dismiss Snackbar when data changes
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        // Save button click listener
        buttonSaveEstimate.setOnClickListener {
            saveEstimateToFile()  // Save the estimate as PDF
        }

        loadBannerAd(bannerContainer)

        setupSpinners()

        // Writes today's date in dd/MM/yyyy. The date watcher on this field then finds the text
        // already formatted and leaves it alone.
        buttonToday.setOnClickListener {
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val todayDate = sdf.format(Date())
            inputEstimateReadingDate.setText(todayDate)
        }

        // areInputsValid only checks for empty fields and prompt positions; estimateBill does the
        // numeric and date checks and returns false, after its own toast, when one fails.
        buttonEstimate.setOnClickListener {
            if (areInputsValid()) {
                // On failure the save button stays in its previous state and no snackbar is
                // created.
                if (!estimateBill()) return@setOnClickListener  // Trigger bill estimation logic
                buttonSaveEstimate.visibility = View.VISIBLE  // Show the save button

                // Show interactive snackbar
                snackbar = Snackbar.make(
                    findViewById(android.R.id.content),
                    "Tap the floating \ud83d\udd3d button to save this estimate as a PDF.",
                    Snackbar.LENGTH_INDEFINITE
                ).setAction("Got it") {
                    // The action dismisses through the field; by the time this lambda runs, the
                    // field holds the snackbar that was just built.
                    snackbar?.dismiss()  // Dismiss Snackbar when user clicks "Got it"
                }
                // LENGTH_INDEFINITE keeps the hint on screen until "Got it", an input edit or a
                // tariff change dismisses it.
                snackbar?.show()
            } else {
                Toast.makeText(this, "Please fill all the required fields", Toast.LENGTH_SHORT).show()
            }
        }

        // Added after the generic watcher, so each date field carries both: one reformats the date
        // and the other hides the save button.
        inputLastReadingDate.addTextChangedListener(createDateTextWatcher(inputLastReadingDate))
        inputEstimateReadingDate.addTextChangedListener(createDateTextWatcher(inputEstimateReadingDate))

        // Changing the tariff class wipes every input and output and resets the phase, because
        // charges, meter rent and the phase rules depend on the class.
        spinnerTariffClass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            private var isInitialSelection = true

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val selectedClass = parent.getItemAtPosition(position).toString()
                val notePhase = findViewById<TextView>(R.id.note_phase_industrial)

                // The spinner reports its initial selection once after setup, with no user action;
                // skipping it keeps that first report from clearing the form.
                if (isInitialSelection) {
                    isInitialSelection = false
                    return
                }

                // This reset puts the phase back to position 0, and the Industry branch below then
                // overrides it.
                clearAllFieldsAndResetPhase()
                buttonSaveEstimate.visibility = View.GONE
                snackbar?.dismiss()

                // Industry classes fix the phase at position 2 and lock the spinner; other classes
                // unlock it, but the phase they had was already reset to 0 above.
                if (selectedClass.contains("Industry")) {
                    spinnerPhase.setSelection(2)
                    spinnerPhase.isEnabled = false
                    notePhase.visibility = View.VISIBLE
                } else {
                    spinnerPhase.isEnabled = true
                    notePhase.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }


    /**
     * Returns true only when all five text inputs are non-empty and neither spinner is on position
     * 0. The text is not checked for being a number or a valid date here.
     */
    private fun areInputsValid(): Boolean {
        return !(inputCurrentLoad.text.isNullOrEmpty() ||
                inputLastReadingDate.text.isNullOrEmpty() ||
                inputLastReading.text.isNullOrEmpty() ||
                inputEstimateReadingDate.text.isNullOrEmpty() ||
                inputEstimateReading.text.isNullOrEmpty() ||
                spinnerTariffClass.selectedItemPosition == 0 ||
                spinnerPhase.selectedItemPosition == 0)
    }

    /**
     * Clears every input and output, hides the gross-amount note and resets the phase to position
     * 0; the tariff class itself is left as selected.
     */
    private fun clearAllFieldsAndResetPhase() {
        inputCurrentLoad.text?.clear()
        inputLastReadingDate.text?.clear()
        inputLastReading.text?.clear()
        inputEstimateReadingDate.text?.clear()
        inputEstimateReading.text?.clear()

        outputUnitConsumed.text?.clear()
        outputEnergyCharge.text?.clear()
        outputDemandCharge.text?.clear()
        outputMinimumCharge.text?.clear()
        outputMeterRent.text?.clear()
        outputGrossAmount.text?.clear()
        outputBilledDays.text?.clear()
        outputElectricityDuty.text?.clear()
        outputGovtSubsidy.text?.clear()
        outputTotalDue.text?.clear()
        outputEpayAmount.text?.clear()

        findViewById<TextView>(R.id.note_gross_amount).visibility = View.GONE
        spinnerPhase.setSelection(0) // Default reset for all tariffs
    }


    /**
     * Each call returns a watcher with its own isFormatting flag, so every date field needs its
     * own instance.
     */
    private fun createDateTextWatcher(editText: TextInputEditText): TextWatcher {
        return object : TextWatcher {
            private var isFormatting = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // editText.setText below calls afterTextChanged again on this same watcher; the
                // flag makes that nested call return at once instead of looping.
                if (isFormatting || s == null) return
                isFormatting = true
                // Insert slashes while the user types a dd/MM/yyyy date
                val digits = s.toString().filter { it.isDigit() }.take(8)
                val formatted = StringBuilder()
                for ((index, c) in digits.withIndex()) {
                    // A slash goes before the third and fifth digits, so "1234" becomes "12/34"
                    // and "123456" becomes "12/34/56"; typed slashes are dropped and then put back
                    // in these positions.
                    if (index == 2 || index == 4) formatted.append('/')
                    formatted.append(c)
                }
                // Text is only replaced when it differs, which avoids a needless setText; when it
                // is replaced, the cursor moves to the end.
                if (formatted.toString() != s.toString()) {
                    editText.setText(formatted)
                    editText.setSelection(formatted.length)
                }
                isFormatting = false
            }
        }
    }


    /**
     * Both spinners are filled from string-array resources, and the labels in those arrays are the
     * strings compared throughout this class.
     */
    private fun setupSpinners() {
        val tariffClassAdapter = ArrayAdapter.createFromResource(
            this,
            R.array.tariff_class_array,
            android.R.layout.simple_spinner_item
        )
        tariffClassAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerTariffClass.adapter = tariffClassAdapter

        val phaseAdapter = ArrayAdapter.createFromResource(
            this,
            R.array.phase_array,
            android.R.layout.simple_spinner_item
        )
        phaseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerPhase.adapter = phaseAdapter
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Each time the screen resumes, focus goes to the load field and the soft keyboard is
     * requested for it.
     */
    override fun onResume() {
        super.onResume()
        inputCurrentLoad.requestFocus()

        // Show the soft keyboard
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(inputCurrentLoad, InputMethodManager.SHOW_IMPLICIT)

        window.decorView.rootView?.invalidate()
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Validates the inputs, computes every charge, writes the results to the output fields, shows
     * the save button and returns true; each failing check shows a toast and returns false before
     * any output is written.
     */
    private fun estimateBill(): Boolean {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard first so that the output fields and the toasts are not covered.
        inputMethodManager.hideSoftInputFromWindow(buttonEstimate.windowToken, 0)

        if (inputCurrentLoad.text.isNullOrEmpty() || inputLastReadingDate.text.isNullOrEmpty() || inputLastReading.text.isNullOrEmpty() || inputEstimateReadingDate.text.isNullOrEmpty() || inputEstimateReading.text.isNullOrEmpty()) {
            Toast.makeText(this, "Please fill all input fields", Toast.LENGTH_SHORT).show()
            return false
        }

        // Text that does not parse as a number becomes 0.0 for the readings and 1.0 for the load
        // instead of failing.
        val lastReading = inputLastReading.text.toString().toDoubleOrNull() ?: 0.0
        val currentReading = inputEstimateReading.text.toString().toDoubleOrNull() ?: 0.0
        val currentLoad = inputCurrentLoad.text.toString().toDoubleOrNull() ?: 1.0
        if (spinnerTariffClass.selectedItemPosition == 0 || spinnerPhase.selectedItemPosition == 0) {
            Toast.makeText(this, "Please select both Tariff Class and Phase", Toast.LENGTH_SHORT).show()
            return false
        }

        // Equal readings pass this check and give zero units consumed.
        if (currentReading < lastReading) {
            Toast.makeText(this, "Estimated reading must be greater than or equal to last reading", Toast.LENGTH_SHORT).show()
            return false
        }

        val lastReadingDate = parseDate(inputLastReadingDate.text.toString())
        val estimateReadingDate = parseDate(inputEstimateReadingDate.text.toString())

        // Both dates must parse strictly (see parseDate), and the estimate date must be strictly
        // later; the same date or an earlier one is rejected.
        if (estimateReadingDate == null || lastReadingDate == null || estimateReadingDate.before(lastReadingDate) || estimateReadingDate == lastReadingDate) {
            Toast.makeText(this, "Estimated reading date must be after the last reading date", Toast.LENGTH_SHORT).show()
            return false
        }

        // The readings are Doubles, so fractional readings give fractional units, and the value is
        // shown with a decimal point, for example "150.0".
        val unitConsumed = currentReading - lastReading
        outputUnitConsumed.setText("$unitConsumed")

        // Whole days between the two dates, with any partial day dropped.
        val billedDays = calculateDateDifferenceInDays(lastReadingDate, estimateReadingDate)
        outputBilledDays.setText("$billedDays")

        val tariffClass = spinnerTariffClass.selectedItem.toString()

        // Some day ranges are treated as fixed billing periods. A domestic or commercial bill of
        // 67 to 116 days counts as 3 months, and an Industry bill of 18 to 38 days counts as 1.
        // Any other length is days/30 rounded by roundToNearestInt, so 45 days gives 1.5 and
        // rounds to 2, and 10 days gives 1.
        val effectiveMonths = when {
            (tariffClass in listOf("Domestic Urban-A(DM-U)", "Domestic Rural-A(DM-R)", "Commercial-A(CM)") && (billedDays in 67..116)) -> 3
            (tariffClass in listOf("Industry (Rural)-B(I-R)", "Industry (Urban)-B(I-U)") && (billedDays in 18..38)) -> 1
            else -> roundToNearestInt(billedDays / 30.0)
        }.toDouble()

        // Load is counted as at least 1 kVA
        val multiplier = java.lang.Double.max(1.0, currentLoad)

        // The labels must match the array entries exactly; any other label, including the prompt,
        // ends the estimate with a toast.
        val tariff = when (tariffClass) {
            "Domestic Urban-A(DM-U)" -> domesticUrbanTariff
            "Domestic Rural-A(DM-R)" -> domesticRuralTariff
            "Commercial-A(CM)" -> commercialTariff
            "Industry (Rural)-B(I-R)" -> industrialRuralTariff
            "Industry (Urban)-B(I-U)" -> industrialUrbanTariff
            else -> {
                Toast.makeText(this, "Invalid tariff class selected", Toast.LENGTH_SHORT).show()
                return false
            }
        }

        // Exception applies ONLY to: Domestic Urban-A(DM-U), Domestic Rural-A(DM-R)
        if ((tariffClass == "Domestic Urban-A(DM-U)" || tariffClass == "Domestic Rural-A(DM-R)") &&
            currentLoad <= 0.352 &&
            unitConsumed <= 75) {
            // A domestic connection at or under both limits, load of 0.352 or less and 75 units or
            // less, gets zero charges and returns before any meter rent, subsidy or rebate is
            // worked out.
            Toast.makeText(this, "Hasir Alo Scheme Benefit", Toast.LENGTH_LONG).show()
            outputEnergyCharge.setText("0.00")
            outputDemandCharge.setText("0.00")
            outputMinimumCharge.setText("0.00")
            outputMeterRent.setText("0.00")
            outputGrossAmount.setText("0.00")
            outputTotalDue.setText("0")
            outputEpayAmount.setText("0")
            outputElectricityDuty.setText("No")
            outputGovtSubsidy.setText("0.00")
            findViewById<TextView>(R.id.note_gross_amount).visibility = View.VISIBLE
            return true
        }

        // These three values are assigned on exactly one of the two branches below, and the
        // comparison that follows reads them.
        val totalMinimumCharge: BigDecimal
        val demandCharge: BigDecimal
        val totalMeterRent: BigDecimal

        // For Industry at 40 days or more, the days beyond 30 are added at one thirtieth of the
        // monthly rate on top of one month's charge. Example: minimum 200, load 1, 45 days gives
        // 200 + (200/30)*15 = 300.00.
        if (tariffClass.contains("Industry") && billedDays >= 40) {
            // Special rule for Industry if days >= 40
            val dailyMinimumRate = BigDecimal(tariff.minimumCharge / 30)
            // BigDecimal(Double) keeps the exact binary value of the quotient; precision is only
            // cut at the setScale calls that follow.
            val dailyFixedRate = BigDecimal(tariff.fixedCharge / 30)

            // Meter rent is taken for a single month here and turned into a daily rate below.
            val meterRent = calculateMeterRent(1, spinnerPhase.selectedItem.toString(), tariffClass)

            // Days beyond 30 are charged at the daily rate
            totalMinimumCharge = BigDecimal(tariff.minimumCharge * multiplier)
                .add(dailyMinimumRate.multiply(BigDecimal((billedDays - 30) * multiplier)))
                .setScale(2, RoundingMode.HALF_UP)

            // The fixed charge uses the same one-month-plus-extra-days scheme as the minimum
            // charge; with a fixed charge of 75, load 1 and 45 days this gives 75 + (75/30) × 15 =
            // 112.50.
            demandCharge = BigDecimal(tariff.fixedCharge * multiplier)
                .add(dailyFixedRate.multiply(BigDecimal((billedDays - 30) * multiplier)))
                .setScale(2, RoundingMode.HALF_UP)

            // The divide keeps the scale of meterRent, which is 2. With a monthly rent of 50.00
            // and 45 days: 50.00/30 = 1.67, then 1.67 × 15 = 25.05, so the total is 75.05. With a
            // monthly rent of 0.00 the total stays at 50.00.
            totalMeterRent = BigDecimal(50)
                .add(meterRent.divide(BigDecimal(30), RoundingMode.HALF_UP).multiply(BigDecimal((billedDays - 30))))
                .setScale(2, RoundingMode.HALF_UP)

        } else {
            // Normal calculation for other cases
            totalMinimumCharge = BigDecimal(tariff.minimumCharge * multiplier * effectiveMonths).setScale(2, RoundingMode.HALF_UP)
            // Domestic Urban, load 2, 3 months: fixed 30 × 2 × 3 = 180.00 and minimum 75 × 2 × 3 =
            // 450.00.
            demandCharge = BigDecimal(tariff.fixedCharge * multiplier * effectiveMonths).setScale(2, RoundingMode.HALF_UP)
            // effectiveMonths already holds a whole number, so toInt loses nothing.
            totalMeterRent = calculateMeterRent(effectiveMonths.toInt(), spinnerPhase.selectedItem.toString(), tariffClass)
        }

        outputMeterRent.setText(totalMeterRent.toString())

        // The slab walk always starts at the first slab, even for multi-month bills, so a month
        // count does not widen the slabs.
        val energyCharge = calculateEnergyCharge(unitConsumed, tariff.slabs).setScale(2, RoundingMode.HALF_UP)

        val totalAmount: BigDecimal
        // The minimum charge replaces energy plus demand when that sum is not strictly greater.
        // For 20 units on Domestic Urban at load 1 for one month, 100.80 + 30.00 = 130.80 is above
        // 75.00, so the gross is 130.80 plus meter rent.
        if ((energyCharge + demandCharge) > totalMinimumCharge) {
            outputEnergyCharge.setText("$energyCharge")
            outputDemandCharge.setText("$demandCharge")
            outputMinimumCharge.setText("Not Applicable")

            totalAmount = (energyCharge + demandCharge + totalMeterRent).setScale(2, RoundingMode.HALF_UP)
            outputGrossAmount.setText("$totalAmount")
        } else {
            outputEnergyCharge.setText("Not Applicable")
            outputDemandCharge.setText("Not Applicable")
            outputMinimumCharge.setText("$totalMinimumCharge")

            totalAmount = (totalMeterRent + totalMinimumCharge).setScale(2, RoundingMode.HALF_UP)
            outputGrossAmount.setText("$totalAmount")
        }

        // The note next to the gross amount is shown for every computed estimate;
        // clearAllFieldsAndResetPhase hides it again.
        findViewById<TextView>(R.id.note_gross_amount).visibility = View.VISIBLE

        // Puts the Industry phase position back in case it was changed; the spinner is normally
        // already locked there.
        if (spinnerTariffClass.selectedItem.toString().contains("Industry")) {
            spinnerPhase.setSelection(2)
        }

        // Subsidy & ED Logic
        val subsidyAmount = BigDecimal(calculateGovtSubsidy(unitConsumed, tariffClass)).setScale(2, RoundingMode.HALF_UP)

        // Sets the duty flag for each class by unit count: over 500 for Industry, over 900 for
        // domestic and over 450 for commercial. Only domestic bills at or under 900 units get a
        // subsidy, and it is taken off the gross amount shown.
        when (tariffClass) {
            "Industry (Urban)-B(I-U)", "Industry (Rural)-B(I-R)" -> {
                if (unitConsumed > 500) {
                    findViewById<TextView>(R.id.output_ed).text = "Yes"
                    findViewById<TextView>(R.id.output_govt_subsidy).text = "No"
                } else {
                    findViewById<TextView>(R.id.output_ed).text = "No"
                    findViewById<TextView>(R.id.output_govt_subsidy).text = "No"
                }
            }
            "Domestic Rural-A(DM-R)", "Domestic Urban-A(DM-U)" -> {
                if (unitConsumed > 900) {
                    findViewById<TextView>(R.id.output_ed).text = "Yes"
                    findViewById<TextView>(R.id.output_govt_subsidy).text = "No"
                } else {
                    findViewById<TextView>(R.id.output_ed).text = "No"
                    findViewById<TextView>(R.id.output_govt_subsidy).text = subsidyAmount.toString()
                    // The subsidy never takes the gross below 0.00, and if subsidy and total are
                    // equal the gross shows 0.00.
                    if (totalAmount > subsidyAmount) {
                        val adjustedTotalAmount = totalAmount.subtract(subsidyAmount).setScale(2, RoundingMode.HALF_UP)
                        outputGrossAmount.setText("$adjustedTotalAmount")
                    } else {
                        outputGrossAmount.setText("0.00")
                    }
                }
            }
            "Commercial-A(CM)" -> {
                if (unitConsumed > 450) {
                    findViewById<TextView>(R.id.output_ed).text = "Yes"
                    findViewById<TextView>(R.id.output_govt_subsidy).text = "No"
                } else {
                    findViewById<TextView>(R.id.output_ed).text = "No"
                    findViewById<TextView>(R.id.output_govt_subsidy).text = "No"
                }
            }
            else -> {
                findViewById<TextView>(R.id.output_ed).text = "No"
                findViewById<TextView>(R.id.output_govt_subsidy).text = "No"
            }
        }


        // ---- Total Due Within 1st Payment Calculation ----
        val demandTotal = energyCharge + demandCharge
        // One percent of energy plus demand, rounded to paise. The sum of the energy and demand
        // charges is used even when the minimum charge was billed instead.
        val rebateOnAmount = demandTotal.divide(BigDecimal(100), 2, RoundingMode.HALF_UP)

        // Domestic and commercial bills also get units/10 off, so 150 units takes off 15.00;
        // Industry gets nothing here.
        val rebateOnConsumption = if (tariffClass in listOf("Domestic Urban-A(DM-U)", "Domestic Rural-A(DM-R)", "Commercial-A(CM)")) {
            BigDecimal(unitConsumed / 10).setScale(2, RoundingMode.HALF_UP)
        } else {
            BigDecimal.ZERO
        }

        // Read back from the field so the subsidy-reduced gross is used; text that is not a
        // number, such as an empty field, counts as zero.
        val grossAmount = try {
            BigDecimal(outputGrossAmount.text.toString()) // Fetching the updated Gross Amount
        } catch (e: Exception) {
            BigDecimal.ZERO
        }

        // Gross 1000.00, energy plus demand 900.00 and 150 units: 1000.00 - 9.00 - 15.00 = 976.00,
        // which becomes 976. A negative result is clamped to 0, and any fraction is rounded up to
        // the next whole rupee.
        val totalDue = grossAmount
            .subtract(rebateOnAmount)
            .subtract(rebateOnConsumption)
            .coerceAtLeast(BigDecimal.ZERO)
            .setScale(0, RoundingMode.CEILING)

        // The total due is multiplied by 0.989 and rounded half-up to a whole number; 976 × 0.989
        // = 965.264 gives 965.
        val epayAmount = totalDue.multiply(BigDecimal("0.989")).setScale(0, RoundingMode.HALF_UP)

        outputTotalDue.setText(totalDue.toString())
        outputEpayAmount.setText(epayAmount.toString())

        // The grow-in animation only plays when the button appears; when it is already visible, it
        // just stays visible.
        if (buttonSaveEstimate.visibility != View.VISIBLE) {
            buttonSaveEstimate.visibility = View.VISIBLE

            // Animate scale-up
            buttonSaveEstimate.scaleX = 0f
            buttonSaveEstimate.scaleY = 0f
            buttonSaveEstimate.animate().scaleX(1f).scaleY(1f).setDuration(250).start()
        }


        // This short snackbar is anchored to the save button. The Estimate click handler then
        // builds its own indefinite hint after this method returns.
        Snackbar.make(buttonSaveEstimate, "Tap to save your estimated bill", Snackbar.LENGTH_SHORT).show()
        return true
    }


    /**
     * Draws one A4 page from the current spinner labels, input text and output text, writes it
     * into Downloads and opens it in a viewer. Every failure shows a toast instead of throwing.
     */
    private fun saveEstimateToFile() {
        val pdfDocument = PdfDocument()

        // A4 size: 595 x 842 points (at 72 DPI)
        val a4Width = 595
        val a4Height = 842

        // Page sizes are in PostScript points, so 595 × 842 is A4; every coordinate below uses
        // that scale.
        val pageInfo = PdfDocument.PageInfo.Builder(a4Width, a4Height, 1).create()
        val page = pdfDocument.startPage(pageInfo)
        val canvas = page.canvas

        // Paint styles
        val paintBoldBlack = Paint().apply {
            typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD)
            textSize = 16f
            color = Color.BLACK
        }

        val paintBlueText = Paint().apply {
            typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD)
            textSize = 16f
            color = Color.BLUE
        }

        val paintHeader = Paint().apply {
            typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD)
            textSize = 14f
            color = Color.BLACK
        }

        val paintNormal = Paint().apply {
            textSize = 14f
            color = Color.DKGRAY
        }

        val paintLine = Paint().apply {
            style = Paint.Style.STROKE
            color = Color.GRAY
            strokeWidth = 1f
        }

        // The app icon is decoded and scaled to 40 × 40 points for the header.
        val originalBitmap = BitmapFactory.decodeResource(resources, R.drawable.app_icon_resized)
        val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, 40, 40, true)

        val pageCenterX = pageInfo.pageWidth / 2f

        // Title text paint
        val titlePaint = Paint().apply {
            typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD)
            textSize = 18f
            color = Color.BLACK
            isAntiAlias = true
        }

        // The title width is measured so the title can be centred on the page and the icon placed
        // 10 points to its left.
        val textWidth = titlePaint.measureText("Electricity Utility WB")
        val textLeftX = pageCenterX - textWidth / 2

        val iconWidth = 40
        val padding = 10
        val textStartY = 50f

        val iconStartX = textLeftX - iconWidth - padding  // Icon goes to the left of the centered title

        canvas.drawBitmap(scaledBitmap, iconStartX, 20f, null)
        // The title's x works out to iconStartX + 60 = textLeftX + 10, so the drawn title sits 10
        // points right of the measured centre, with 20 points between it and the icon.
        canvas.drawText("Electricity Utility WB", iconStartX + iconWidth + padding + padding, textStartY, titlePaint)

        // y is a running baseline cursor that each block advances; drawRow moves it by one row
        // height on every call.
        var y = 90
        val labelOffsetX = 40

        // Header
        canvas.drawText("Approximate Bill", labelOffsetX.toFloat(), y.toFloat(), paintBlueText)
        y += 30

        // Header Row
        val headerHeight = 22
        val paintHeaderRow = Paint().apply {
            style = Paint.Style.FILL
            color = Color.rgb(200, 230, 201)  // light green
        }
        // Each row is drawn as a fill, then an outline over it, then a divider at x = 300 that
        // separates the Field and Value columns.
        canvas.drawRect(40f, y.toFloat(), 540f, (y + headerHeight).toFloat(), paintHeaderRow)
        canvas.drawRect(40f, y.toFloat(), 540f, (y + headerHeight).toFloat(), paintLine)
        canvas.drawLine(300f, y.toFloat(), 300f, (y + headerHeight).toFloat(), paintLine)

        val paintBoldHeader = Paint().apply {
            typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD)
            textSize = 14f
            color = Color.BLACK
        }
        canvas.drawText("Field", 45f, (y + 16).toFloat(), paintBoldHeader)
        canvas.drawText("Value", 305f, (y + 16).toFloat(), paintBoldHeader)

        y += headerHeight
        var rowIndex = 0
        // A local function that captures canvas, y and rowIndex. Each call shades its row by
        // parity, light grey for even rows and white for odd ones, draws the label and value 16
        // points below the row top, and shows "--" for a null value.
        fun drawRow(label: String, value: String?) {
            val paintRow = Paint().apply {
                style = Paint.Style.FILL
                color = if (rowIndex % 2 == 0) Color.rgb(245, 245, 245) else Color.WHITE
            }
            canvas.drawRect(40f, y.toFloat(), 540f, (y + headerHeight).toFloat(), paintRow)
            canvas.drawRect(40f, y.toFloat(), 540f, (y + headerHeight).toFloat(), paintLine)
            canvas.drawLine(300f, y.toFloat(), 300f, (y + headerHeight).toFloat(), paintLine)
            canvas.drawText(label, 45f, (y + 16).toFloat(), paintNormal)
            canvas.drawText(value ?: "--", 305f, (y + 16).toFloat(), paintNormal)
            y += headerHeight
            rowIndex++
        }

        // Rows are drawn top to bottom in call order, so reordering these calls reorders the
        // table.
        drawRow("Tariff Class", spinnerTariffClass.selectedItem.toString())
        drawRow("Phase", spinnerPhase.selectedItem.toString())
        drawRow("Current Load", "${inputCurrentLoad.text} kVA")
        drawRow("Last Reading", "${inputLastReading.text} on ${inputLastReadingDate.text}")
        drawRow("Estimate Reading", "${inputEstimateReading.text} on ${inputEstimateReadingDate.text}")
        drawRow("Units Consumed", outputUnitConsumed.text.toString())
        drawRow("Billed Days", outputBilledDays.text.toString())
        drawRow("Energy Charge", "\u20b9${outputEnergyCharge.text}")
        drawRow("Demand Charge", "\u20b9${outputDemandCharge.text}")
        drawRow("Minimum Charge", "\u20b9${outputMinimumCharge.text}")
        drawRow("Meter Rent", "\u20b9${outputMeterRent.text}")
        drawRow("Gross Amount", "\u20b9${outputGrossAmount.text}")
        drawRow("Electricity Duty", outputElectricityDuty.text.toString())
        val govtSubsidyText = outputGovtSubsidy.text.toString()
        // "No" and "0.00" are printed as they are; any other subsidy amount is shown as a
        // deduction with a minus and rupee sign.
        val formattedSubsidy = if (govtSubsidyText == "No" || govtSubsidyText == "0.00") govtSubsidyText else "-\u20b9$govtSubsidyText"
        drawRow("Govt Subsidy", formattedSubsidy)
        drawRow("Total Amt within 1st due date", "\u20b9${outputTotalDue.text}")
        drawRow("EPay Now within 1st due date", "\u20b9${outputEpayAmount.text}")

        // A 30-point gap is left before the disclaimer.
        y += 30
        // Multiline Disclaimer
        val disclaimerText = "N.B: Electricity duty, OSD (if any), LPSC (if any), Adjustments (if any) will be added to above amount as per Govt rules."

        val textPaint = TextPaint().apply {
            color = Color.DKGRAY
            textSize = 13f
            isAntiAlias = true
        }

        // Create a StaticLayout
        val staticLayout = StaticLayout.Builder
            .obtain(disclaimerText, 0, disclaimerText.length, textPaint, 500)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()

        // Move to draw position
        canvas.save()
        // StaticLayout draws from its own origin, so the canvas is moved to the disclaimer's
        // position and restored afterwards so that later drawing is not offset; the wrap width is
        // 500 points.
        canvas.translate(labelOffsetX.toFloat(), y.toFloat())
        staticLayout.draw(canvas)
        canvas.restore()

        // Update Y-position for further content
        y += staticLayout.height + 10

        // Diagonal Watermark Logic
        val watermarkPaint = Paint().apply {
            color = Color.LTGRAY
            textSize = 36f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC)
            alpha = 40
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }

        val watermarkText = "Generated by Electricity Utility WB"
        val centerX = pageInfo.pageWidth / 2f
        val centerY = pageInfo.pageHeight / 2f

        // Rotate canvas before drawing watermark
        canvas.save()
        // The rotation is around the page centre, and the watermark is centred with Align.CENTER,
        // so the tilted text stays centred; restore puts the canvas back so the footer is drawn
        // level.
        canvas.rotate(-30f, centerX, centerY)
        canvas.drawText(watermarkText, centerX, centerY, watermarkPaint)
        canvas.restore()

        // Footer Text
        canvas.drawText(watermarkText, labelOffsetX.toFloat(), 820f, paintNormal)

        // The page must be finished before writeTo; nothing can be drawn on it after this call.
        pdfDocument.finishPage(page)

        // Save file
        val fileNameTariff = spinnerTariffClass.selectedItem.toString()
            .replace("Domestic Urban-A(DM-U)", "Domestic_Urban")
            .replace("Domestic Rural-A(DM-R)", "Domestic_Rural")
            .replace("Commercial-A(CM)", "Commercial")
            .replace("Industry (Rural)-B(I-R)", "Industry_Rural")
            .replace("Industry (Urban)-B(I-U)", "Industry_Urban")
        // The known labels are first shortened, then any character other than letters, digits and
        // underscore is removed, so the file name has no spaces or brackets.
        val cleanedFileTariff = fileNameTariff.replace(Regex("[^a-zA-Z0-9_]"), "")

        // The timestamp to the second keeps saves from one tariff apart unless two happen within
        // the same second.
        val timestamp = SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "BillEstimate_${cleanedFileTariff}_$timestamp.pdf"
        var uri: Uri? = null

        try {
            // On API 29 and newer the file goes through MediaStore into the Downloads collection;
            // older versions write straight into the public Downloads folder.
            val outputStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                    // The entry is marked pending so that other apps do not see a partly written
                    // file.
                    put(MediaStore.Downloads.IS_PENDING, 1)
                }
                // insert can return null, and then no stream is opened; the null uri leads to the
                // failure toast below.
                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                uri?.let { resolver.openOutputStream(it) }
            } else {
                val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val file = File(downloadsDir, fileName)
                val output = FileOutputStream(file)
                // The authority must match a FileProvider declared for this package; getUriForFile
                // throws if it does not, and the catch below handles that.
                uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
                output
            }

            // use closes the stream after writing. A null stream skips the write, but the document
            // is still closed and the uri is still checked.
            outputStream?.use { pdfDocument.writeTo(it) }
            pdfDocument.close()
            // The Downloads entry is published only once its bytes are written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri?.let { contentResolver.update(it, ContentValues().apply { put(MediaStore.Downloads.IS_PENDING, 0) }, null, null) }
            }

            // A non-null uri counts as a successful save and is handed to the viewer; otherwise
            // the failure toast is shown.
            uri?.let {
                Toast.makeText(this, "\u2705 PDF saved", Toast.LENGTH_SHORT).show()
                openPdfUri(it)
            } ?: Toast.makeText(this, "\u274c Failed to save PDF", Toast.LENGTH_SHORT).show()

        } catch (e: Exception) {
            // The document is also closed on the error path so its page resources are released.
            pdfDocument.close()
            Toast.makeText(this, "\u274c Error saving PDF: ${e.message}", Toast.LENGTH_SHORT).show()
        }

    }


    /**
     * Offers a chooser for any app that can view PDFs. The read grant lets that app open the
     * content URI without storage permission, and a failure to start it shows a toast.
     */
    private fun openPdfUri(pdfUri: Uri) {
        try {
            val pdfIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(pdfUri, "application/pdf")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            startActivity(Intent.createChooser(pdfIntent, "Open PDF with"))
        } catch (e: Exception) {
            Toast.makeText(this, "\u26a0\ufe0f No app found to open PDF", Toast.LENGTH_SHORT).show()
        }
    }



    /**
     * Returns 0.0 for non-domestic classes. Otherwise it walks the subsidy slabs the same way the
     * energy charge walks the tariff slabs, then adds 10 per effective month per unit of the load
     * multiplier.
     */
    private fun calculateGovtSubsidy(unitConsumed: Double, tariffClass: String): Double {
        val slabs = when (tariffClass) {
            "Domestic Urban-A(DM-U)" -> domesticUrbanSubsidySlabs
            "Domestic Rural-A(DM-R)" -> domesticRuralSubsidySlabs
            else -> return 0.0
        }

        var totalSubsidy = 0.0
        var remainingUnits = unitConsumed
        val billingStart = parseDate(inputLastReadingDate.text.toString())
        val billingEnd = parseDate(inputEstimateReadingDate.text.toString())
        // Works out the dates and month count again from the fields, with the same rules as
        // estimateBill, so the month figure here matches that method's.
        val billedDays = calculateDateDifferenceInDays(billingStart, billingEnd)
        val selectedClass = spinnerTariffClass.selectedItem.toString()

        val effectiveMonths = when {
            (selectedClass in listOf("Domestic Urban-A(DM-U)", "Domestic Rural-A(DM-R)", "Commercial-A(CM)") && (billedDays in 67..116)) -> 3
            (selectedClass in listOf("Industry (Rural)-B(I-R)", "Industry (Urban)-B(I-U)") && (billedDays in 18..38)) -> 1
            else -> roundToNearestInt(billedDays / 30.0)
        }

        val currentLoad = inputCurrentLoad.text.toString().toDoubleOrNull() ?: 1.0
        // Same as max(1, load): a load at or below 1 counts as 1.
        val multiplier = if (currentLoad > 1) currentLoad else 1.0

        // The subsidy slabs end at 900 units, so any units beyond that earn no slab subsidy. Every
        // slab is visited, but once the units run out each remaining slab adds nothing.
        for (slab in slabs) {
            if (remainingUnits > 0) {
                val slabUnits = minOf(slab.max - slab.min + 1, remainingUnits)
                totalSubsidy += slab.rate * slabUnits
                remainingUnits -= slabUnits
            }
        }

        // Urban, 150 units, 60 days, load 1: 102 × 0.89 = 90.78 plus 48 × 0.96 = 46.08 gives
        // 136.86, and 2 months × 10 × 1 adds 20, for 156.86.
        return totalSubsidy + effectiveMonths * 10 * multiplier
    }

    /**
     * Per-unit subsidy rates, on the same band edges as the domestic tariff slabs up to 900 units.
     */
    private val domesticUrbanSubsidySlabs = listOf(
        Slab(1.0, 102.0, 0.89),
        Slab(103.0, 180.0, 0.96),
        Slab(181.0, 300.0, 0.74),
        Slab(301.0, 600.0, 0.79),
        Slab(601.0, 900.0, 0.80)
    )

    private val domesticRuralSubsidySlabs = listOf(
        Slab(1.0, 102.0, 0.90),
        Slab(103.0, 180.0, 0.90),
        Slab(181.0, 300.0, 0.74),
        Slab(301.0, 600.0, 0.79),
        Slab(601.0, 900.0, 0.80)
    )

    /**
     * Looks up a monthly rent by phase label and then by class, and multiplies it by months. A
     * phase label that matches neither case, such as the prompt, gives 0.00; for example
     * Commercial on "Three Phase(III)" for 3 months gives 150.00.
     */
    private fun calculateMeterRent(months: Int, phase: String, tariffClass: String): BigDecimal {
        val monthlyRate = when (phase) {
            "Single Phase(I)" -> when (tariffClass) {
                "Domestic Urban-A(DM-U)" -> 10.00
                "Domestic Rural-A(DM-R)" -> 10.00
                "Commercial-A(CM)" -> 15.00
                "Industry (Rural)-B(I-R)" -> 0.00
                "Industry (Urban)-B(I-U)" -> 0.00
                else -> 0.00
            }
            "Three Phase(III)" -> when (tariffClass) {
                "Domestic Urban-A(DM-U)" -> 15.00
                "Domestic Rural-A(DM-R)" -> 15.00
                "Commercial-A(CM)" -> 50.00
                "Industry (Rural)-B(I-R)" -> 50.00
                "Industry (Urban)-B(I-U)" -> 50.00
                else -> 0.00
            }
            else -> 0.00
        }
        // Multiplied as Double, then converted and rounded to 2 decimals.
        val totalRent = monthlyRate * months
        return BigDecimal(totalRent).setScale(2, RoundingMode.HALF_UP)
    }



    /**
     * Returns 0 when either date is null, so callers must have rejected null dates already if 0
     * days matters to them.
     */
    private fun calculateDateDifferenceInDays(startDate: Date?, endDate: Date?): Int {
        return if (startDate != null && endDate != null) {
            // The millisecond gap is divided by 86,400,000 using Long division, so 36 hours gives
            // 1.
            val difference = endDate.time - startDate.time
            (difference / (1000 * 60 * 60 * 24)).toInt()
        } else {
            0
        }
    }

    /**
     * The format is dd/MM/yyyy, matching the text watcher and the Today button. Text that does not
     * parse, or a day or month out of range such as 31/04, returns null instead of throwing.
     */
    private fun parseDate(dateString: String): Date? {
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).apply { isLenient = false }
        return try {
            format.parse(dateString)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Fills the slabs in order, each up to its width. 150 units on Domestic Urban gives 102 × 5.04
     * + 48 × 6.33 = 817.92. Zero or negative units return zero, and the result is not yet rounded.
     */
    private fun calculateEnergyCharge(unitConsumed: Double, slabs: List<Slab>): BigDecimal {
        var remainingUnits = unitConsumed
        var energyCharge = BigDecimal.ZERO

        for (slab in slabs) {
            if (remainingUnits <= 0) break
            // The last slab's width, Double.MAX_VALUE - 901 + 1, is too large for any reading, so
            // whatever units remain are billed at the top rate.
            val slabUnits = if (remainingUnits > (slab.max - slab.min + 1)) (slab.max - slab.min + 1) else remainingUnits
            energyCharge = energyCharge.add(BigDecimal(slab.rate * slabUnits))
            remainingUnits -= slabUnits
        }
        return energyCharge
    }

    /**
     * Results below 1 are raised to 1 month. Other values are rounded half-up, so 1.5 gives 2 and
     * 2.49 gives 2.
     */
    private fun roundToNearestInt(value: Double): Int {
        return if (value < 1.0) {
            1
        } else {
            Math.round(value).toInt()
        }
    }

}
