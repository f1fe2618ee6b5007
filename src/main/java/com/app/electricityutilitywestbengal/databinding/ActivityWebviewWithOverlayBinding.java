/*
 * Gives typed access to the views of the activity_webview_with_overlay layout. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up six required child views
 * by ID in a fixed order and builds the binding only when each is found. The first missing view
 * aborts with a NullPointerException naming its resource, so callers never get a partly filled
 * binding.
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

public final class ActivityWebviewWithOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final FrameLayout infoOverlay;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ActivityWebviewWithOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull Button dismissButton, @NonNull FrameLayout infoOverlay,
      @NonNull TextView infoText, @NonNull TextView messageTextView,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.infoOverlay = infoOverlay;
    this.infoText = infoText;
    this.messageTextView = messageTextView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewWithOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewWithOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred to the step below so that bind receives the inflated root, not
    // the parent that inflating with attachment would return; parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_webview_with_overlay, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewWithOverlayBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so after a break it names the first one not found.
    int id;
    missingId: {
      id = R.id.dismissButton;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.infoOverlay;
      FrameLayout infoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (infoOverlay == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout; another root type throws
      // ClassCastException.
      return new ActivityWebviewWithOverlayBinding((FrameLayout) rootView, dismissButton,
          infoOverlay, infoText, messageTextView, progressBar, webView);
    }
    // Reached only by a break: if, say, infoText is absent, id is R.id.infoText and the message
    // ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
