/*
 * Binds the dialog_image_preview layout: a PhotoView for the image, a rotate ImageButton and an
 * analyze Button inside a LinearLayout root. The inflate overloads lead to bind. bind looks up the
 * three views by ID in order and either returns a full binding or throws a NullPointerException
 * naming the first one missing.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class DialogImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button analyzeButton;

  @NonNull
  public final PhotoView previewImageView;

  @NonNull
  public final ImageButton rotateButton;

  private DialogImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull Button analyzeButton,
      @NonNull PhotoView previewImageView, @NonNull ImageButton rotateButton) {
    this.rootView = rootView;
    this.analyzeButton = analyzeButton;
    this.previewImageView = previewImageView;
    this.rotateButton = rotateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives this layout's root; if attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagePreviewBinding bind(@NonNull View rootView) {
    // After any break, id is the ID of the first view that was not found.
    int id;
    missingId: {
      id = R.id.analyzeButton;
      Button analyzeButton = ViewBindings.findChildViewById(rootView, id);
      if (analyzeButton == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      PhotoView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.rotateButton;
      ImageButton rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogImagePreviewBinding((LinearLayout) rootView, analyzeButton, previewImageView,
          rotateButton);
    }
    // If only rotateButton is missing, id is R.id.rotateButton and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
