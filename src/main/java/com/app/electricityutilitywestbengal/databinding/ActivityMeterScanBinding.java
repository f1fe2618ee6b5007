/*
 * Wraps the activity_meter_scan layout, whose RelativeLayout root holds four bound views: a camera
 * PreviewView, an overlay view, an image view and an instruction text view. inflate creates the
 * tree and passes its root to bind. bind finds the four ids in order and either builds the
 * instance or throws, naming the first id it could not find.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;

public final class ActivityMeterScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewFeedback;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final View scanAreaOverlay;

  @NonNull
  public final TextView textViewInstructions;

  /**
   * Private; bind calls it only once all four views have been found.
   */
  private ActivityMeterScanBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewFeedback, @NonNull PreviewView previewView,
      @NonNull View scanAreaOverlay, @NonNull TextView textViewInstructions) {
    this.rootView = rootView;
    this.imageViewFeedback = imageViewFeedback;
    this.previewView = previewView;
    this.scanAreaOverlay = scanAreaOverlay;
    this.textViewInstructions = textViewInstructions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeterScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params; the view is added to it afterwards
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityMeterScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_meter_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeterScanBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // The order below decides which id is reported: if previewView and scanAreaOverlay are both
    // absent, the message names previewView.
    missingId: {
      id = R.id.imageViewFeedback;
      ImageView imageViewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFeedback == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scanAreaOverlay;
      View scanAreaOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scanAreaOverlay == null) {
        break missingId;
      }

      id = R.id.textViewInstructions;
      TextView textViewInstructions = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstructions == null) {
        break missingId;
      }

      // Reached only with all four views present; the cast requires the top view of the layout to
      // be a RelativeLayout.
      return new ActivityMeterScanBinding((RelativeLayout) rootView, imageViewFeedback,
          previewView, scanAreaOverlay, textViewInstructions);
    }
    // A missing view yields an exception carrying a name like package:id/textViewInstructions
    // instead of a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
