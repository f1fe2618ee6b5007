/*
 * Exposes the ten views of the activity_new_connection layout, including two radio buttons and a
 * radio group, as public final fields on a LinearLayout root. inflate builds the tree from the
 * layout and hands its root to bind, which can also bind a tree made elsewhere. bind searches for
 * each id in a fixed order, breaks out at the first view it cannot find, and throws with that id's
 * resource name. It builds the instance only when all ten are found.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;

public final class ActivityNewConnectionBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts it to LinearLayout, so the layout's
   * top view must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyOnlineButton;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final Button buttonCheckStatus;

  @NonNull
  public final Button calculateQuotationButton;

  @NonNull
  public final TextView manual1;

  @NonNull
  public final TextView manual2;

  @NonNull
  public final TextView manual3;

  /**
   * The two radio buttons and quotationOptions are bound as separate fields. bind finds each by
   * its own id and does not check that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton quotationByAppliances;

  @NonNull
  public final RadioButton quotationByLoad;

  @NonNull
  public final RadioGroup quotationOptions;

  /**
   * Private; instances come only from bind, after it has confirmed that none of the ten views is
   * null.
   */
  private ActivityNewConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyOnlineButton, @NonNull FrameLayout bannerContainer,
      @NonNull Button buttonCheckStatus, @NonNull Button calculateQuotationButton,
      @NonNull TextView manual1, @NonNull TextView manual2, @NonNull TextView manual3,
      @NonNull RadioButton quotationByAppliances, @NonNull RadioButton quotationByLoad,
      @NonNull RadioGroup quotationOptions) {
    this.rootView = rootView;
    this.applyOnlineButton = applyOnlineButton;
    this.bannerContainer = bannerContainer;
    this.buttonCheckStatus = buttonCheckStatus;
    this.calculateQuotationButton = calculateQuotationButton;
    this.manual1 = manual1;
    this.manual2 = manual2;
    this.manual3 = manual3;
    this.quotationByAppliances = quotationByAppliances;
    this.quotationByLoad = quotationByLoad;
    this.quotationOptions = quotationOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are built and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only; attaching is left to the addView below, so root
    // stays the layout's top view. A true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_new_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewConnectionBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // Views are looked up in the order listed, searching the root's descendants. If manual2 and
    // manual3 are both missing, manual2 is the one named, because the block is left at the first
    // failure.
    missingId: {
      id = R.id.apply_online_button;
      Button applyOnlineButton = ViewBindings.findChildViewById(rootView, id);
      if (applyOnlineButton == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.button_check_status;
      Button buttonCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckStatus == null) {
        break missingId;
      }

      id = R.id.calculate_quotation_button;
      Button calculateQuotationButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateQuotationButton == null) {
        break missingId;
      }

      id = R.id.manual1;
      TextView manual1 = ViewBindings.findChildViewById(rootView, id);
      if (manual1 == null) {
        break missingId;
      }

      id = R.id.manual2;
      TextView manual2 = ViewBindings.findChildViewById(rootView, id);
      if (manual2 == null) {
        break missingId;
      }

      id = R.id.manual3;
      TextView manual3 = ViewBindings.findChildViewById(rootView, id);
      if (manual3 == null) {
        break missingId;
      }

      id = R.id.quotation_by_appliances;
      RadioButton quotationByAppliances = ViewBindings.findChildViewById(rootView, id);
      if (quotationByAppliances == null) {
        break missingId;
      }

      id = R.id.quotation_by_load;
      RadioButton quotationByLoad = ViewBindings.findChildViewById(rootView, id);
      if (quotationByLoad == null) {
        break missingId;
      }

      id = R.id.quotation_options;
      RadioGroup quotationOptions = ViewBindings.findChildViewById(rootView, id);
      if (quotationOptions == null) {
        break missingId;
      }

      // Reached after all ten lookups succeed; the cast throws ClassCastException if the layout's
      // top view is not a LinearLayout.
      return new ActivityNewConnectionBinding((LinearLayout) rootView, applyOnlineButton,
          bannerContainer, buttonCheckStatus, calculateQuotationButton, manual1, manual2, manual3,
          quotationByAppliances, quotationByLoad, quotationOptions);
    }
    // The id left over from the failed lookup becomes a full name such as
    // package:id/quotation_options, so the exception message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
