/*
 * Binds the camera_activity layout: a PreviewView, a flashlight ImageButton and a Lottie scan
 * animation inside a FrameLayout root. Both inflate overloads end in bind. bind looks up the three
 * child views by ID in order and builds the binding only when all exist, throwing a
 * NullPointerException that names the first missing one.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.electricityutilitywestbengal.R;

public final class CameraActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton flashlightButton;

  @NonNull
  public final PreviewView previewView;

  /**
   * Refers to the same FrameLayout as rootView and getRoot.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LottieAnimationView scanAnimation;

  private CameraActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton flashlightButton, @NonNull PreviewView previewView,
      @NonNull FrameLayout root, @NonNull LottieAnimationView scanAnimation) {
    this.rootView = rootView;
    this.flashlightButton = flashlightButton;
    this.previewView = previewView;
    this.root = root;
    this.scanAnimation = scanAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by hand below so bind sees the inflated root; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.camera_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flashlightButton;
      ImageButton flashlightButton = ViewBindings.findChildViewById(rootView, id);
      if (flashlightButton == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Taken from the root itself, since the ID lookups only search its descendants; a
      // non-FrameLayout root throws ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.scanAnimation;
      LottieAnimationView scanAnimation = ViewBindings.findChildViewById(rootView, id);
      if (scanAnimation == null) {
        break missingId;
      }

      return new CameraActivityBinding((FrameLayout) rootView, flashlightButton, previewView, root,
          scanAnimation);
    }
    // Reached only via a break; for example, a missing scanAnimation leaves id at
    // R.id.scanAnimation after both earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
