/*
 * Binds the layout that shows bill and payment tables inside a scrolling container, together with
 * a header text and two buttons. inflate builds R.layout.layout_last_5_bills_payments and passes
 * the root to bind. bind looks up each required child by id, takes the root itself as
 * scrollContainer, and constructs the binding only when every lookup has succeeded. A missing id
 * ends in a NullPointerException carrying that id's resource name.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutLast5BillsPaymentsBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnClearTables;

  @NonNull
  public final MaterialButton btnDownloadPdf;

  /**
   * Child LinearLayout under R.id.layoutBillsPayments, distinct from the root.
   */
  @NonNull
  public final LinearLayout layoutBillsPayments;

  /**
   * Same object as rootView, so this field and getRoot yield one view.
   */
  @NonNull
  public final ScrollView scrollContainer;

  /**
   * The two tables are separate TableLayout children, and bind checks tableBills before
   * tablePayments.
   */
  @NonNull
  public final TableLayout tableBills;

  @NonNull
  public final TableLayout tablePayments;

  @NonNull
  public final TextView tvHeader;

  private LayoutLast5BillsPaymentsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnClearTables, @NonNull MaterialButton btnDownloadPdf,
      @NonNull LinearLayout layoutBillsPayments, @NonNull ScrollView scrollContainer,
      @NonNull TableLayout tableBills, @NonNull TableLayout tablePayments,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnClearTables = btnClearTables;
    this.btnDownloadPdf = btnDownloadPdf;
    this.layoutBillsPayments = layoutBillsPayments;
    this.scrollContainer = scrollContainer;
    this.tableBills = tableBills;
    this.tablePayments = tablePayments;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLast5BillsPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLast5BillsPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_last_5_bills_payments, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, and the view is attached before bind
      // validates it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLast5BillsPaymentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnClearTables;
      MaterialButton btnClearTables = ViewBindings.findChildViewById(rootView, id);
      if (btnClearTables == null) {
        break missingId;
      }

      id = R.id.btnDownloadPdf;
      MaterialButton btnDownloadPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadPdf == null) {
        break missingId;
      }

      id = R.id.layoutBillsPayments;
      LinearLayout layoutBillsPayments = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillsPayments == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a non-ScrollView root fails with
      // ClassCastException instead of taking the missing-id path, and id still holds
      // R.id.layoutBillsPayments at this point.
      ScrollView scrollContainer = (ScrollView) rootView;

      id = R.id.tableBills;
      TableLayout tableBills = ViewBindings.findChildViewById(rootView, id);
      if (tableBills == null) {
        break missingId;
      }

      id = R.id.tablePayments;
      TableLayout tablePayments = ViewBindings.findChildViewById(rootView, id);
      if (tablePayments == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as scrollContainer, so both constructor
      // arguments refer to one view.
      return new LayoutLast5BillsPaymentsBinding((ScrollView) rootView, btnClearTables,
          btnDownloadPdf, layoutBillsPayments, scrollContainer, tableBills, tablePayments, tvHeader);
    }
    // Example: if only tvHeader is absent, every earlier lookup passes, the break leaves id as
    // R.id.tvHeader, and the message names tvHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
