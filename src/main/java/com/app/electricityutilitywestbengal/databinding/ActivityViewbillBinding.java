/*
 * Binds the view-bill screen, a RelativeLayout root containing a banner container, a consumer-id
 * text field with its surrounding TextInputLayout, a scan button, a scroll view and a submit
 * button. inflate builds the tree and passes it to bind, which resolves all six children by id.
 * Construction happens only after every lookup succeeds; otherwise bind throws with the resource
 * name of the first missing view.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class ActivityViewbillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  // Plain EditText looked up by its own id, separate from conIdInputLayout, so text and the
  // surrounding layout's error or hint state are reached through different fields.
  @NonNull
  public final EditText conIdInput;

  // Wrapper layout around the consumer-id field, bound independently of the EditText inside it.
  @NonNull
  public final TextInputLayout conIdInputLayout;

  @NonNull
  public final Button scanCodeButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button submitButton;

  private ActivityViewbillBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull EditText conIdInput,
      @NonNull TextInputLayout conIdInputLayout, @NonNull Button scanCodeButton,
      @NonNull ScrollView scrollView, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.conIdInput = conIdInput;
    this.conIdInputLayout = conIdInputLayout;
    this.scanCodeButton = scanCodeButton;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewbillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewbillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so root is this layout's RelativeLayout, not the caller's
    // parent.
    View root = inflater.inflate(R.layout.activity_viewbill, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewbillBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      // con_id_input and con_id_input_layout are two distinct ids; a layout that drops either one
      // fails here rather than later at use.
      id = R.id.con_id_input;
      EditText conIdInput = ViewBindings.findChildViewById(rootView, id);
      if (conIdInput == null) {
        break missingId;
      }

      id = R.id.con_id_input_layout;
      TextInputLayout conIdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (conIdInputLayout == null) {
        break missingId;
      }

      id = R.id.scan_code_button;
      Button scanCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeButton == null) {
        break missingId;
      }

      // scrollView is searched among descendants of the root, so it may sit at any depth, not only
      // as a direct child.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Every argument has passed its null check; the root cast to RelativeLayout is the last step
      // that can still fail.
      return new ActivityViewbillBinding((RelativeLayout) rootView, bannerAdContainer, conIdInput,
          conIdInputLayout, scanCodeButton, scrollView, submitButton);
    }
    // The id reaching this line is always the one whose lookup returned null, because each check
    // assigns id just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
