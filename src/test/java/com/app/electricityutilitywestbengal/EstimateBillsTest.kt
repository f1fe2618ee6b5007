/*
 * Exercises the bill estimator screen. Each case picks a tariff class and phase by spinner index,
 * types the load, two dates and two readings, presses estimate and reads eleven output fields in a
 * fixed order. The expected values follow the screen's formatting: units to one decimal place,
 * charges to two, and the total and e-pay amounts as whole rupees. The screen is built once per
 * test instance, and idle() drains posted work after each spinner change and click.
 */
package com.app.electricityutilitywestbengal

import android.provider.MediaStore
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.app.electricityutilitywestbengal.TestSupport.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class EstimateBillsTest {
    private val screen = Robolectric.buildActivity(EstimateBillsActivity::class.java).setup().get().also { idle() }

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
    private fun type(id: Int, value: String) = screen.findViewById<TextView>(id).setText(value)

    /**
     * The looper is drained after the tariff is chosen and before the phase is set, because the
     * tariff can lock the phase spinner, as index 5 does. A null phase leaves the spinner as the
     * tariff left it.
     */
    private fun estimate(tariff: Int, phase: Int?, load: String, lastDate: String, last: String, estimateDate: String, reading: String) {
        screen.findViewById<Spinner>(R.id.spinner_tariff_class).setSelection(tariff)
        idle()
        phase?.let { screen.findViewById<Spinner>(R.id.spinner_phase).setSelection(it) }
        type(R.id.input_current_load, load)
        type(R.id.input_last_reading_date, lastDate)
        type(R.id.input_last_reading, last)
        type(R.id.input_estimate_reading_date, estimateDate)
        type(R.id.input_estimate_reading, reading)
        screen.findViewById<View>(R.id.button_estimate).performClick()
        idle()
    }

    /**
     * This order of fields must match the position of each value in the expected lists below.
     */
    private fun outputs() = listOf(R.id.output_unit_consumed, R.id.output_billed_days, R.id.output_energy_charge,
        R.id.output_demand_charge, R.id.output_minimum_charge, R.id.output_meter_rent, R.id.output_gross_amount,
        R.id.output_ed, R.id.output_govt_subsidy, R.id.output_total_due, R.id.output_epay_amount).map(::text)

    @Test
    fun domesticBillGetsSlabsSubsidyAndRebatesAndSavesAsPdf() {
        estimate(1, 1, "2", "01/01/2026", "1000", "31/01/2026", "1250")
        // Readings 1000 to 1250 give 250.0 units, and 01/01 to 31/01 gives 30 billed days.
        assertEquals(listOf("250.0", "30", "1506.22", "60.00", "Not Applicable", "10.00", "1338.76", "No", "237.46", "1299", "1285"), outputs())

        screen.findViewById<View>(R.id.button_save_estimate).performClick()
        // Saving must make exactly one insert into Downloads. Its name carries the class label and
        // an 8-digit date and 6-digit time stamp.
        val insert = shadowOf(RuntimeEnvironment.getApplication().contentResolver).insertStatements.single()
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, insert.uri)
        val name = insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
        assertTrue(name, name.matches(Regex("BillEstimate_Domestic_Urban_\\d{8}_\\d{6}\\.pdf")))
        assertEquals("✅ PDF saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun industryLocksThreePhaseAndChargesDaysBeyondFortyByTheDay() {
        // Tariff index 5 locks the phase to three-phase and disables the spinner. 01/01 to 15/02
        // is 45 days, which is past forty; 2000 to 3000 is 1000.0 units.
        estimate(5, null, "5", "01/01/2026", "2000", "15/02/2026", "3000")
        val phase = screen.findViewById<Spinner>(R.id.spinner_phase)
        assertEquals("Three Phase(III)", phase.selectedItem.toString())
        assertFalse(phase.isEnabled)
        assertEquals(listOf("1000.0", "45", "6545.00", "562.50", "Not Applicable", "75.05", "7182.55", "Yes", "No", "7112", "7034"), outputs())
    }

    @Test
    fun minimumChargeSlabEdgeAndHasirAloCases() {
        // Only 10 units, so the minimum charge of 315.00 replaces the energy and demand charges.
        estimate(3, 1, "3", "01/03/2026", "500", "31/03/2026", "510")
        assertEquals(listOf("10.0", "30", "Not Applicable", "Not Applicable", "315.00", "15.00", "330.00", "No", "No", "327", "323"), outputs())

        // unit 901 is the first of the top commercial slab
        estimate(3, 1, "3", "01/03/2026", "500", "31/03/2026", "1401")
        // 1401 − 500 = 901 units, which reaches into the top slab.
        assertEquals("7009.52", text(R.id.output_energy_charge))

        // A 0.3 load with 50 units under tariff index 2 shows the scheme toast and zeroes the
        // charges and totals.
        estimate(2, 1, "0.3", "01/03/2026", "500", "31/03/2026", "550")
        assertEquals("Hasir Alo Scheme Benefit", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("0.00", "0.00", "No", "0.00", "0", "0"), listOf(R.id.output_energy_charge, R.id.output_gross_amount,
            R.id.output_ed, R.id.output_govt_subsidy, R.id.output_total_due, R.id.output_epay_amount).map(::text))
    }

    @Test
    fun inputsAreCheckedAndDatesFormattedAsTyped() {
        // Pressing estimate on an empty form is rejected before any calculation.
        screen.findViewById<View>(R.id.button_estimate).performClick()
        assertEquals("Please fill all the required fields", ShadowToast.getTextOfLatestToast())

        // A reading below the last reading is rejected, and the save button stays hidden.
        estimate(1, 1, "1", "01/01/2026", "1000", "31/01/2026", "900")
        assertEquals("Estimated reading must be greater than or equal to last reading", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.button_save_estimate).visibility)
        // An estimate date equal to the last reading date counts as not after it.
        estimate(1, 1, "1", "31/01/2026", "1000", "31/01/2026", "1100")
        assertEquals("Estimated reading date must be after the last reading date", ShadowToast.getTextOfLatestToast())

        // The typed digits become 15/02/2026: the field adds the slashes and drops digits past the
        // eighth.
        type(R.id.input_last_reading_date, "1502202699")
        assertEquals("15/02/2026", text(R.id.input_last_reading_date))
        // The today button fills in the current date as dd/MM/yyyy in the default locale.
        screen.findViewById<View>(R.id.button_today).performClick()
        assertEquals(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date()), text(R.id.input_estimate_reading_date))
    }
}
