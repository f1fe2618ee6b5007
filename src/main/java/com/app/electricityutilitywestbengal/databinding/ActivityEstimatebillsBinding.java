/*
 * Holds typed references to the views of the bill-estimate layout, so a screen can read its
 * reading, date, load, phase and tariff inputs and write computed charges into the output fields
 * without repeated lookups. An instance comes from inflate, which inflates
 * R.layout.activity_estimatebills unattached, optionally adds it to a parent, and passes the root
 * to bind. bind can also be called directly on an already-inflated view. It resolves each required
 * id beneath the root and either returns a fully populated binding or throws, naming the first id
 * it could not find. All fields are final, so a binding never points at different views later.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityEstimatebillsBinding implements ViewBinding {
  /**
   * Top view of the layout, held as a CoordinatorLayout after bind casts it; it is private and
   * exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final MaterialButton buttonEstimate;

  @NonNull
  public final FloatingActionButton buttonSaveEstimate;

  @NonNull
  public final MaterialButton buttonToday;

  @NonNull
  public final TextInputEditText inputCurrentLoad;

  @NonNull
  public final TextInputEditText inputEstimateReading;

  @NonNull
  public final TextInputEditText inputEstimateReadingDate;

  @NonNull
  public final TextInputEditText inputLastReading;

  @NonNull
  public final TextInputEditText inputLastReadingDate;

  @NonNull
  public final TextView noteGrossAmount;

  @NonNull
  public final TextView notePhaseIndustrial;

  @NonNull
  public final TextInputEditText outputBilledDays;

  @NonNull
  public final TextInputEditText outputDemandCharge;

  @NonNull
  public final TextInputEditText outputEd;

  @NonNull
  public final TextInputEditText outputEnergyCharge;

  @NonNull
  public final TextInputEditText outputEpayAmount;

  @NonNull
  public final TextInputEditText outputGovtSubsidy;

  @NonNull
  public final TextInputEditText outputGrossAmount;

  @NonNull
  public final TextInputEditText outputMeterRent;

  @NonNull
  public final TextInputEditText outputMinimumCharge;

  @NonNull
  public final TextInputEditText outputTotalDue;

  @NonNull
  public final TextInputEditText outputUnitConsumed;

  @NonNull
  public final Spinner spinnerPhase;

  @NonNull
  public final Spinner spinnerTariffClass;

  private ActivityEstimatebillsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull MaterialButton buttonEstimate,
      @NonNull FloatingActionButton buttonSaveEstimate, @NonNull MaterialButton buttonToday,
      @NonNull TextInputEditText inputCurrentLoad, @NonNull TextInputEditText inputEstimateReading,
      @NonNull TextInputEditText inputEstimateReadingDate,
      @NonNull TextInputEditText inputLastReading,
      @NonNull TextInputEditText inputLastReadingDate, @NonNull TextView noteGrossAmount,
      @NonNull TextView notePhaseIndustrial, @NonNull TextInputEditText outputBilledDays,
      @NonNull TextInputEditText outputDemandCharge, @NonNull TextInputEditText outputEd,
      @NonNull TextInputEditText outputEnergyCharge,
      @NonNull TextInputEditText outputEpayAmount, @NonNull TextInputEditText outputGovtSubsidy,
      @NonNull TextInputEditText outputGrossAmount, @NonNull TextInputEditText outputMeterRent,
      @NonNull TextInputEditText outputMinimumCharge, @NonNull TextInputEditText outputTotalDue,
      @NonNull TextInputEditText outputUnitConsumed, @NonNull Spinner spinnerPhase,
      @NonNull Spinner spinnerTariffClass) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonEstimate = buttonEstimate;
    this.buttonSaveEstimate = buttonSaveEstimate;
    this.buttonToday = buttonToday;
    this.inputCurrentLoad = inputCurrentLoad;
    this.inputEstimateReading = inputEstimateReading;
    this.inputEstimateReadingDate = inputEstimateReadingDate;
    this.inputLastReading = inputLastReading;
    this.inputLastReadingDate = inputLastReadingDate;
    this.noteGrossAmount = noteGrossAmount;
    this.notePhaseIndustrial = notePhaseIndustrial;
    this.outputBilledDays = outputBilledDays;
    this.outputDemandCharge = outputDemandCharge;
    this.outputEd = outputEd;
    this.outputEnergyCharge = outputEnergyCharge;
    this.outputEpayAmount = outputEpayAmount;
    this.outputGovtSubsidy = outputGovtSubsidy;
    this.outputGrossAmount = outputGrossAmount;
    this.outputMeterRent = outputMeterRent;
    this.outputMinimumCharge = outputMinimumCharge;
    this.outputTotalDue = outputTotalDue;
    this.outputUnitConsumed = outputUnitConsumed;
    this.spinnerPhase = spinnerPhase;
    this.spinnerTariffClass = spinnerTariffClass;
  }

  /**
   * Returns the same root that bind received, so code that only knows the ViewBinding interface
   * can place the whole tree on screen.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
   * itself. With no parent, layout params on the root element are not generated.
   */
  @NonNull
  public static ActivityEstimatebillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEstimatebillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, because LayoutInflater
    // would then return the parent instead of the layout root, and bind must search beneath and
    // cast the layout root itself.
    View root = inflater.inflate(R.layout.activity_estimatebills, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here; parent
      // may be null only when attachment is not requested.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for each required id and builds the binding only when every one is
   * found. These lookups never match rootView itself, and rootView must be a CoordinatorLayout for
   * the final cast to succeed.
   */
  @NonNull
  public static ActivityEstimatebillsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one shared exit while id still holds the failing
    // resource. For example, if button_today is absent, the block exits with id equal to
    // R.id.button_today and the exception names that entry.
    missingId: {
      // Lookups run in alphabetical field order and stop at the first missing view, so only one id
      // is reported even when several are absent.
      id = R.id.banner_container;
      // The generic result is checked against FrameLayout on assignment, so a view that has this
      // id but another class fails with ClassCastException rather than the missing-id error.
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.button_estimate;
      MaterialButton buttonEstimate = ViewBindings.findChildViewById(rootView, id);
      if (buttonEstimate == null) {
        break missingId;
      }

      id = R.id.button_save_estimate;
      FloatingActionButton buttonSaveEstimate = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveEstimate == null) {
        break missingId;
      }

      id = R.id.button_today;
      MaterialButton buttonToday = ViewBindings.findChildViewById(rootView, id);
      if (buttonToday == null) {
        break missingId;
      }

      id = R.id.input_current_load;
      TextInputEditText inputCurrentLoad = ViewBindings.findChildViewById(rootView, id);
      if (inputCurrentLoad == null) {
        break missingId;
      }

      id = R.id.input_estimate_reading;
      TextInputEditText inputEstimateReading = ViewBindings.findChildViewById(rootView, id);
      if (inputEstimateReading == null) {
        break missingId;
      }

      id = R.id.input_estimate_reading_date;
      TextInputEditText inputEstimateReadingDate = ViewBindings.findChildViewById(rootView, id);
      if (inputEstimateReadingDate == null) {
        break missingId;
      }

      id = R.id.input_last_reading;
      TextInputEditText inputLastReading = ViewBindings.findChildViewById(rootView, id);
      if (inputLastReading == null) {
        break missingId;
      }

      id = R.id.input_last_reading_date;
      TextInputEditText inputLastReadingDate = ViewBindings.findChildViewById(rootView, id);
      if (inputLastReadingDate == null) {
        break missingId;
      }

      id = R.id.note_gross_amount;
      TextView noteGrossAmount = ViewBindings.findChildViewById(rootView, id);
      if (noteGrossAmount == null) {
        break missingId;
      }

      id = R.id.note_phase_industrial;
      TextView notePhaseIndustrial = ViewBindings.findChildViewById(rootView, id);
      if (notePhaseIndustrial == null) {
        break missingId;
      }

      id = R.id.output_billed_days;
      TextInputEditText outputBilledDays = ViewBindings.findChildViewById(rootView, id);
      if (outputBilledDays == null) {
        break missingId;
      }

      id = R.id.output_demand_charge;
      TextInputEditText outputDemandCharge = ViewBindings.findChildViewById(rootView, id);
      if (outputDemandCharge == null) {
        break missingId;
      }

      id = R.id.output_ed;
      TextInputEditText outputEd = ViewBindings.findChildViewById(rootView, id);
      if (outputEd == null) {
        break missingId;
      }

      id = R.id.output_energy_charge;
      TextInputEditText outputEnergyCharge = ViewBindings.findChildViewById(rootView, id);
      if (outputEnergyCharge == null) {
        break missingId;
      }

      id = R.id.output_epay_amount;
      TextInputEditText outputEpayAmount = ViewBindings.findChildViewById(rootView, id);
      if (outputEpayAmount == null) {
        break missingId;
      }

      id = R.id.output_govt_subsidy;
      TextInputEditText outputGovtSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (outputGovtSubsidy == null) {
        break missingId;
      }

      id = R.id.output_gross_amount;
      TextInputEditText outputGrossAmount = ViewBindings.findChildViewById(rootView, id);
      if (outputGrossAmount == null) {
        break missingId;
      }

      id = R.id.output_meter_rent;
      TextInputEditText outputMeterRent = ViewBindings.findChildViewById(rootView, id);
      if (outputMeterRent == null) {
        break missingId;
      }

      id = R.id.output_minimum_charge;
      TextInputEditText outputMinimumCharge = ViewBindings.findChildViewById(rootView, id);
      if (outputMinimumCharge == null) {
        break missingId;
      }

      id = R.id.output_total_due;
      TextInputEditText outputTotalDue = ViewBindings.findChildViewById(rootView, id);
      if (outputTotalDue == null) {
        break missingId;
      }

      id = R.id.output_unit_consumed;
      TextInputEditText outputUnitConsumed = ViewBindings.findChildViewById(rootView, id);
      if (outputUnitConsumed == null) {
        break missingId;
      }

      // Spinners are bound as found; this class sets no adapter, so their choices come from the
      // layout or the caller.
      id = R.id.spinner_phase;
      Spinner spinnerPhase = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPhase == null) {
        break missingId;
      }

      id = R.id.spinner_tariff_class;
      Spinner spinnerTariffClass = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTariffClass == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed; the root cast throws ClassCastException if the
      // layout's top element is not a CoordinatorLayout.
      return new ActivityEstimatebillsBinding((CoordinatorLayout) rootView, bannerContainer,
          buttonEstimate, buttonSaveEstimate, buttonToday, inputCurrentLoad, inputEstimateReading,
          inputEstimateReadingDate, inputLastReading, inputLastReadingDate, noteGrossAmount,
          notePhaseIndustrial, outputBilledDays, outputDemandCharge, outputEd, outputEnergyCharge,
          outputEpayAmount, outputGovtSubsidy, outputGrossAmount, outputMeterRent,
          outputMinimumCharge, outputTotalDue, outputUnitConsumed, spinnerPhase, spinnerTariffClass);
    }
    // Only a break reaches this point. getResourceName turns the numeric id into its
    // package:type/entry form so the message identifies the view, and it throws
    // Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals that a required view is absent from the inflated tree,
    // such as when a layout variant for some configuration omits one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
