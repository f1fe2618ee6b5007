/*
 * Binds the employee web-view screen, a FrameLayout root holding a WebView in its own container
 * and a fullscreen overlay made of a progress bar, text and a dismiss button. inflate creates the
 * tree and passes it to bind, which finds all six children by id before building the binding. If
 * any is missing, bind throws a NullPointerException carrying that view's resource name, so
 * callers never receive a partly filled binding.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class ActivityWebviewEmployeeBinding implements ViewBinding {
  // FrameLayout root returned by getRoot; bind assumes the passed view is of this type.
  @NonNull
  private final FrameLayout rootView;

  // Button lookup succeeds only if the view under this id is a Button or a subclass, since the
  // result is assigned to a Button variable.
  @NonNull
  public final Button dismissOverlayButton;

  @NonNull
  public final FrameLayout fullscreenOverlay;

  @NonNull
  public final ProgressBar fullscreenOverlayProgressBar;

  @NonNull
  public final TextView fullscreenOverlayText;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityWebviewEmployeeBinding(@NonNull FrameLayout rootView,
      @NonNull Button dismissOverlayButton, @NonNull FrameLayout fullscreenOverlay,
      @NonNull ProgressBar fullscreenOverlayProgressBar, @NonNull TextView fullscreenOverlayText,
      @NonNull WebView webView, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.dismissOverlayButton = dismissOverlayButton;
    this.fullscreenOverlay = fullscreenOverlay;
    this.fullscreenOverlayProgressBar = fullscreenOverlayProgressBar;
    this.fullscreenOverlayText = fullscreenOverlayText;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that root refers to the inflated FrameLayout rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_webview_employee, parent, false);
    // The caller must supply a parent when asking for attachment; a null one throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewEmployeeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Checks run from dismissOverlayButton through webViewContainer; for a layout lacking both
      // fullscreenOverlayText and webView, the error names fullscreenOverlayText.
      id = R.id.dismissOverlayButton;
      Button dismissOverlayButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissOverlayButton == null) {
        break missingId;
      }

      id = R.id.fullscreenOverlay;
      FrameLayout fullscreenOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenOverlay == null) {
        break missingId;
      }

      id = R.id.fullscreenOverlayProgressBar;
      ProgressBar fullscreenOverlayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenOverlayProgressBar == null) {
        break missingId;
      }

      id = R.id.fullscreenOverlayText;
      TextView fullscreenOverlayText = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenOverlayText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Only reached when all six views were found; the FrameLayout cast of the root is the last
      // step that can fail.
      return new ActivityWebviewEmployeeBinding((FrameLayout) rootView, dismissOverlayButton,
          fullscreenOverlay, fullscreenOverlayProgressBar, fullscreenOverlayText, webView,
          webViewContainer);
    }
    // id still holds the value assigned just before the failed lookup, so the message points at
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
