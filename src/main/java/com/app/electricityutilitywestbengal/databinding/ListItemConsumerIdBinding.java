/*
 * Binds one consumer-id list row, giving typed access to its two text views and its edit and pin
 * image buttons. inflate creates R.layout.list_item_consumer_id and calls bind, which finds each
 * view by id under the row's LinearLayout root. The binding exists only if all four views are
 * present; otherwise a NullPointerException names the first one missing.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;

public final class ListItemConsumerIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ImageButtons held for the row's edit and pin actions; this class sets no listeners on them, so
   * any click handling is attached by the caller.
   */
  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final TextView idTextView;

  @NonNull
  public final TextView nicknameTextView;

  @NonNull
  public final ImageButton pinButton;

  private ListItemConsumerIdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton editButton, @NonNull TextView idTextView,
      @NonNull TextView nicknameTextView, @NonNull ImageButton pinButton) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.idTextView = idTextView;
    this.nicknameTextView = nicknameTextView;
    this.pinButton = pinButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemConsumerIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemConsumerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_consumer_id, parent, false);
    // parent must be non-null when attachToParent is true, and addView runs before bind checks the
    // row.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemConsumerIdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The views are checked in the order editButton, idTextView, nicknameTextView, pinButton;
      // when several ids are missing, the earliest in that order is reported.
      id = R.id.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.idTextView;
      TextView idTextView = ViewBindings.findChildViewById(rootView, id);
      if (idTextView == null) {
        break missingId;
      }

      id = R.id.nicknameTextView;
      TextView nicknameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTextView == null) {
        break missingId;
      }

      id = R.id.pinButton;
      ImageButton pinButton = ViewBindings.findChildViewById(rootView, id);
      if (pinButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListItemConsumerIdBinding((LinearLayout) rootView, editButton, idTextView,
          nicknameTextView, pinButton);
    }
    // id still holds the lookup that broke out of the block, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
