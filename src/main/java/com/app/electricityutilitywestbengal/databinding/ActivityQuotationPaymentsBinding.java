/*
 * Wraps the quotation-payments screen layout in an object that holds typed references to its root
 * LinearLayout and five child views: a banner container, a submit button, an application-number
 * text field, a progress bar and a WebView. Both inflate overloads funnel into bind, which looks
 * up every child by id and either builds the binding or throws. A binding is made only when all
 * five views are found, so every public field is non-null once construction succeeds.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;
import com.google.android.material.textfield.TextInputEditText;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class ActivityQuotationPaymentsBinding implements ViewBinding {
  // Outer LinearLayout of the layout, exposed through getRoot; bind casts the passed root to this
  // type, so a layout whose root is another view class fails with ClassCastException.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final TextInputEditText editTextApplicationNo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webViewQuotation;

  private ActivityQuotationPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull Button buttonSubmit,
      @NonNull TextInputEditText editTextApplicationNo, @NonNull ProgressBar progressBar,
      @NonNull WebView webViewQuotation) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.buttonSubmit = buttonSubmit;
    this.editTextApplicationNo = editTextApplicationNo;
    this.progressBar = progressBar;
    this.webViewQuotation = webViewQuotation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuotationPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller gets a detached tree and places it itself,
    // for example by handing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuotationPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here because LayoutInflater returns the parent, not the inflated
    // layout, when attaching; passing false keeps root pointing at the layout's own top view,
    // which bind then casts.
    View root = inflater.inflate(R.layout.activity_quotation_payments, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuotationPaymentsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.editTextApplicationNo;
      TextInputEditText editTextApplicationNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextApplicationNo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webViewQuotation;
      WebView webViewQuotation = ViewBindings.findChildViewById(rootView, id);
      if (webViewQuotation == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new ActivityQuotationPaymentsBinding((LinearLayout) rootView, bannerAdContainer,
          buttonSubmit, editTextApplicationNo, progressBar, webViewQuotation);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view that is absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
