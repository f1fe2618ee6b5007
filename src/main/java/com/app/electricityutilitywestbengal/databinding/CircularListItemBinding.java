/*
 * Maps the circular_list_item layout, a RelativeLayout holding a content container, date, order
 * number and order details texts, and a download ImageButton. Both inflate overloads inflate the
 * layout and hand its root to bind. bind finds the five child views by ID in a fixed order and
 * returns a binding only if each is present. The first missing view ends the search with a
 * NullPointerException naming its resource.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;

public final class CircularListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageButton downloadButton;

  @NonNull
  public final TextView orderDetailsTextView;

  @NonNull
  public final TextView orderNoTextView;

  private CircularListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView dateTextView,
      @NonNull ImageButton downloadButton, @NonNull TextView orderDetailsTextView,
      @NonNull TextView orderNoTextView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dateTextView = dateTextView;
    this.downloadButton = downloadButton;
    this.orderDetailsTextView = orderDetailsTextView;
    this.orderNoTextView = orderNoTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the item gets no parent layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the item root that bind expects;
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.circular_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularListItemBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it names the view not found.
    int id;
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      ImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.orderDetailsTextView;
      TextView orderDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsTextView == null) {
        break missingId;
      }

      id = R.id.orderNoTextView;
      TextView orderNoTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTextView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a RelativeLayout.
      return new CircularListItemBinding((RelativeLayout) rootView, contentContainer, dateTextView,
          downloadButton, orderDetailsTextView, orderNoTextView);
    }
    // Example: with contentContainer and dateTextView present but downloadButton absent, id is
    // R.id.downloadButton and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
