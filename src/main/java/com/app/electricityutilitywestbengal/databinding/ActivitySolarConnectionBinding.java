/*
 * Binds the solar-connection screen: a LinearLayout root holding an apply-online button, a banner
 * container, a check-status button and a manual text view. inflate produces the view tree and
 * passes it to bind, which resolves the four children by id before constructing the binding. If
 * any child is missing, no binding is returned and a NullPointerException names the first absent
 * id.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class ActivitySolarConnectionBinding implements ViewBinding {
  // Top view of the layout, returned by getRoot and cast from the View given to bind.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyOnlineButton;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final Button buttonCheckStatus;

  @NonNull
  public final TextView solarManual;

  private ActivitySolarConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyOnlineButton, @NonNull FrameLayout bannerAdContainer,
      @NonNull Button buttonCheckStatus, @NonNull TextView solarManual) {
    this.rootView = rootView;
    this.applyOnlineButton = applyOnlineButton;
    this.bannerAdContainer = bannerAdContainer;
    this.buttonCheckStatus = buttonCheckStatus;
    this.solarManual = solarManual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySolarConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySolarConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes root the layout's own top view; attaching here would
    // return the parent instead and break the later cast.
    View root = inflater.inflate(R.layout.activity_solar_connection, parent, false);
    // Manual attachment; parent has to be non-null on this path or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySolarConnectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so when a break happens id identifies exactly
      // the view that failed. For example, a layout lacking button_check_status passes the first
      // two checks and stops at the third.
      id = R.id.apply_online_button;
      Button applyOnlineButton = ViewBindings.findChildViewById(rootView, id);
      if (applyOnlineButton == null) {
        break missingId;
      }

      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.button_check_status;
      Button buttonCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckStatus == null) {
        break missingId;
      }

      id = R.id.solar_manual;
      TextView solarManual = ViewBindings.findChildViewById(rootView, id);
      if (solarManual == null) {
        break missingId;
      }

      // All four children are non-null at this point, matching the @NonNull fields.
      return new ActivitySolarConnectionBinding((LinearLayout) rootView, applyOnlineButton,
          bannerAdContainer, buttonCheckStatus, solarManual);
    }
    // getResourceName resolves the failing id against the root view's resources to build a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
