/*
 * Exposes the views of the bill_card_layout layout, whose root is a MaterialCardView. The inflate
 * overloads inflate the layout and pass the root to bind. bind finds eight required child views by
 * ID in order and builds the binding only if all are present; the first missing one ends the
 * lookup with a NullPointerException naming its resource. The card is exposed twice, through
 * getRoot and through cardBilling, and both refer to the same root view.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class BillCardLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as cardBilling.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnDownloadReceipt;

  @NonNull
  public final MaterialButton btnPayNow;

  @NonNull
  public final MaterialButton btnViewBill;

  /**
   * Not searched for by ID: bind fills it with the root view itself.
   */
  @NonNull
  public final MaterialCardView cardBilling;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvConsumerId;

  @NonNull
  public final TextView tvDueDateChip;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvReadingSchedule;

  private BillCardLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnDownloadReceipt, @NonNull MaterialButton btnPayNow,
      @NonNull MaterialButton btnViewBill, @NonNull MaterialCardView cardBilling,
      @NonNull TextView tvAmount, @NonNull TextView tvConsumerId, @NonNull TextView tvDueDateChip,
      @NonNull TextView tvPaymentStatus, @NonNull TextView tvReadingSchedule) {
    this.rootView = rootView;
    this.btnDownloadReceipt = btnDownloadReceipt;
    this.btnPayNow = btnPayNow;
    this.btnViewBill = btnViewBill;
    this.cardBilling = cardBilling;
    this.tvAmount = tvAmount;
    this.tvConsumerId = tvConsumerId;
    this.tvDueDateChip = tvDueDateChip;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvReadingSchedule = tvReadingSchedule;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BillCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so bind gets the card root rather than the parent; a true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.bill_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillCardLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up; each break leaves it naming the first missing view.
    int id;
    missingId: {
      id = R.id.btnDownloadReceipt;
      MaterialButton btnDownloadReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadReceipt == null) {
        break missingId;
      }

      id = R.id.btnPayNow;
      MaterialButton btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.btnViewBill;
      MaterialButton btnViewBill = ViewBindings.findChildViewById(rootView, id);
      if (btnViewBill == null) {
        break missingId;
      }

      // The ID lookups search only the root's descendants, so the card root is taken directly
      // instead; the cast throws ClassCastException if the root is not a MaterialCardView.
      MaterialCardView cardBilling = (MaterialCardView) rootView;

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvConsumerId;
      TextView tvConsumerId = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumerId == null) {
        break missingId;
      }

      id = R.id.tvDueDateChip;
      TextView tvDueDateChip = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDateChip == null) {
        break missingId;
      }

      id = R.id.tvPaymentStatus;
      TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tvReadingSchedule;
      TextView tvReadingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingSchedule == null) {
        break missingId;
      }

      return new BillCardLayoutBinding((MaterialCardView) rootView, btnDownloadReceipt, btnPayNow,
          btnViewBill, cardBilling, tvAmount, tvConsumerId, tvDueDateChip, tvPaymentStatus,
          tvReadingSchedule);
    }
    // Example: if tvAmount is missing, the three buttons were already found, id is R.id.tvAmount,
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
