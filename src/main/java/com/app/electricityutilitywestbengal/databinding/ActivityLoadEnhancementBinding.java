/*
 * Gives callers typed references to the views of the activity_load_enhancement layout, so they
 * never look up ids themselves. There are two ways in: inflate builds the view tree from the
 * layout and passes its root to bind, or a caller hands bind a tree that already exists. bind
 * looks up fifteen child ids in a fixed order and stops at the first one it cannot find, throwing
 * with that id's resource name. Only when all fifteen are found does it build the object, whose
 * final fields then point at the same views for its whole life.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityLoadEnhancementBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and handed out only through getRoot; bind requires the
   * layout's top view to be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The looked-up views are public and final, so callers read them directly and cannot swap them
   * out after binding.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final Button buttonApplyOnline;

  @NonNull
  public final Button buttonCalculateQuotation;

  @NonNull
  public final Button buttonCheckStatus;

  @NonNull
  public final Button buttonEstimateCost;

  @NonNull
  public final TextInputEditText currentLoadInput;

  @NonNull
  public final TextInputEditText extraLoadInput;

  @NonNull
  public final TextInputEditText securityDepositAmountInput;

  @NonNull
  public final TextInputEditText securityDepositInput;

  @NonNull
  public final TextInputEditText securityDepositOutput;

  @NonNull
  public final TextInputEditText serviceConnectionCostInput;

  @NonNull
  public final TextInputEditText serviceConnectionCostOutput;

  @NonNull
  public final TextView textHelp;

  @NonNull
  public final TextInputEditText totalAmountOutput;

  @NonNull
  public final TextInputEditText totalLoadOutput;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * fifteen views is null before calling it.
   */
  private ActivityLoadEnhancementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull Button buttonApplyOnline,
      @NonNull Button buttonCalculateQuotation, @NonNull Button buttonCheckStatus,
      @NonNull Button buttonEstimateCost, @NonNull TextInputEditText currentLoadInput,
      @NonNull TextInputEditText extraLoadInput,
      @NonNull TextInputEditText securityDepositAmountInput,
      @NonNull TextInputEditText securityDepositInput,
      @NonNull TextInputEditText securityDepositOutput,
      @NonNull TextInputEditText serviceConnectionCostInput,
      @NonNull TextInputEditText serviceConnectionCostOutput, @NonNull TextView textHelp,
      @NonNull TextInputEditText totalAmountOutput, @NonNull TextInputEditText totalLoadOutput) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonApplyOnline = buttonApplyOnline;
    this.buttonCalculateQuotation = buttonCalculateQuotation;
    this.buttonCheckStatus = buttonCheckStatus;
    this.buttonEstimateCost = buttonEstimateCost;
    this.currentLoadInput = currentLoadInput;
    this.extraLoadInput = extraLoadInput;
    this.securityDepositAmountInput = securityDepositAmountInput;
    this.securityDepositInput = securityDepositInput;
    this.securityDepositOutput = securityDepositOutput;
    this.serviceConnectionCostInput = serviceConnectionCostInput;
    this.serviceConnectionCostOutput = serviceConnectionCostOutput;
    this.textHelp = textHelp;
    this.totalAmountOutput = totalAmountOutput;
    this.totalLoadOutput = totalLoadOutput;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout so callers need no cast to use the
   * root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent type to build layout params from, so layout
   * attributes on the top view are not turned into params here.
   */
  @NonNull
  public static ActivityLoadEnhancementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while not attaching lets it build layout params that match the
   * parent's type. If attachToParent is true, parent must be non-null, because addView is then
   * called on it.
   */
  @NonNull
  public static ActivityLoadEnhancementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_load_enhancement, parent, false);
    // Adding the view here, instead of passing true to inflate, keeps root pointing at the
    // layout's own top view, since inflate returns the parent when it attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree, such as the one inflate builds, and searches the root's
   * descendants for each id.
   */
  @NonNull
  public static ActivityLoadEnhancementBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // The lookups run in the order below, so when several views are missing the message names the
    // first one. For example, if both text_help and total_load_output are absent, text_help is
    // reported.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.button_apply_online;
      Button buttonApplyOnline = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyOnline == null) {
        break missingId;
      }

      id = R.id.button_calculate_quotation;
      Button buttonCalculateQuotation = ViewBindings.findChildViewById(rootView, id);
      if (buttonCalculateQuotation == null) {
        break missingId;
      }

      id = R.id.button_check_status;
      Button buttonCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckStatus == null) {
        break missingId;
      }

      id = R.id.button_estimate_cost;
      Button buttonEstimateCost = ViewBindings.findChildViewById(rootView, id);
      if (buttonEstimateCost == null) {
        break missingId;
      }

      id = R.id.current_load_input;
      TextInputEditText currentLoadInput = ViewBindings.findChildViewById(rootView, id);
      if (currentLoadInput == null) {
        break missingId;
      }

      id = R.id.extra_load_input;
      TextInputEditText extraLoadInput = ViewBindings.findChildViewById(rootView, id);
      if (extraLoadInput == null) {
        break missingId;
      }

      id = R.id.security_deposit_amount_input;
      TextInputEditText securityDepositAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (securityDepositAmountInput == null) {
        break missingId;
      }

      id = R.id.security_deposit_input;
      TextInputEditText securityDepositInput = ViewBindings.findChildViewById(rootView, id);
      if (securityDepositInput == null) {
        break missingId;
      }

      id = R.id.security_deposit_output;
      TextInputEditText securityDepositOutput = ViewBindings.findChildViewById(rootView, id);
      if (securityDepositOutput == null) {
        break missingId;
      }

      id = R.id.service_connection_cost_input;
      TextInputEditText serviceConnectionCostInput = ViewBindings.findChildViewById(rootView, id);
      if (serviceConnectionCostInput == null) {
        break missingId;
      }

      id = R.id.service_connection_cost_output;
      TextInputEditText serviceConnectionCostOutput = ViewBindings.findChildViewById(rootView, id);
      if (serviceConnectionCostOutput == null) {
        break missingId;
      }

      id = R.id.text_help;
      TextView textHelp = ViewBindings.findChildViewById(rootView, id);
      if (textHelp == null) {
        break missingId;
      }

      id = R.id.total_amount_output;
      TextInputEditText totalAmountOutput = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountOutput == null) {
        break missingId;
      }

      id = R.id.total_load_output;
      TextInputEditText totalLoadOutput = ViewBindings.findChildViewById(rootView, id);
      if (totalLoadOutput == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException if the
      // layout's top view is not a CoordinatorLayout.
      return new ActivityLoadEnhancementBinding((CoordinatorLayout) rootView, bannerContainer,
          buttonApplyOnline, buttonCalculateQuotation, buttonCheckStatus, buttonEstimateCost,
          currentLoadInput, extraLoadInput, securityDepositAmountInput, securityDepositInput,
          securityDepositOutput, serviceConnectionCostInput, serviceConnectionCostOutput, textHelp,
          totalAmountOutput, totalLoadOutput);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message ends in id/extra_load_input rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding ends with an exception instead of a partly filled object, so a caller holding an
    // instance can rely on every public field being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
