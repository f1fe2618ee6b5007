/*
 * Binds the main web-view screen, whose FrameLayout root holds a WebView inside a container and
 * custom swipe-refresh layout, plus several overlays, progress indicators, text views and a banner
 * container. inflate creates the tree and hands it to bind, which resolves thirteen children by id
 * and reuses the root itself as the snackbar container. The binding is constructed only if every
 * lookup succeeds; the first absent view ends bind with a NullPointerException naming its
 * resource.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.CustomSwipeRefreshLayout;
import com.app.electricityutilitywestbengal.R;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class ActivityWebviewBinding implements ViewBinding {
  // FrameLayout root, returned by getRoot and also stored again as snackbarContainer.
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ProgressBar centerProgressBar;

  @NonNull
  public final FrameLayout fullscreenOverlay;

  @NonNull
  public final ProgressBar fullscreenOverlayProgressBar;

  @NonNull
  public final TextView fullscreenOverlayText;

  // Bound as a plain View, so only View-level behaviour such as visibility and click handling is
  // available through this field.
  @NonNull
  public final View interactionBlocker;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final TextView messageTextView;

  // Also a plain View; its concrete class in the layout is not relied on here.
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView progressText;

  // Not looked up by id; bind fills it with the same object as rootView, so snackbarContainer ==
  // getRoot() always holds.
  @NonNull
  public final FrameLayout snackbarContainer;

  // Typed as the app's own CustomSwipeRefreshLayout, so the layout must declare that class for
  // this id or the binding will not compile against it.
  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  // Parameter order here must match the argument order in bind, where rootLayout fills the
  // snackbarContainer slot.
  private ActivityWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ProgressBar centerProgressBar,
      @NonNull FrameLayout fullscreenOverlay, @NonNull ProgressBar fullscreenOverlayProgressBar,
      @NonNull TextView fullscreenOverlayText, @NonNull View interactionBlocker,
      @NonNull LinearLayout loadingOverlay, @NonNull TextView messageTextView, @NonNull View overlay,
      @NonNull TextView progressText, @NonNull FrameLayout snackbarContainer,
      @NonNull CustomSwipeRefreshLayout swipeRefreshLayout, @NonNull WebView webView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.centerProgressBar = centerProgressBar;
    this.fullscreenOverlay = fullscreenOverlay;
    this.fullscreenOverlayProgressBar = fullscreenOverlayProgressBar;
    this.fullscreenOverlayText = fullscreenOverlayText;
    this.interactionBlocker = interactionBlocker;
    this.loadingOverlay = loadingOverlay;
    this.messageTextView = messageTextView;
    this.overlay = overlay;
    this.progressText = progressText;
    this.snackbarContainer = snackbarContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment disabled, inflate returns the layout's FrameLayout root, which bind casts
    // twice.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // Attaching is left to the caller's parent, which must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Ten lookups run before the root cast below, so a missing child among them is reported
      // before any type mismatch of the root.
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.centerProgressBar;
      ProgressBar centerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (centerProgressBar == null) {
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

      id = R.id.interactionBlocker;
      View interactionBlocker = ViewBindings.findChildViewById(rootView, id);
      if (interactionBlocker == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      LinearLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // overlay is checked after messageTextView; the error always names the earliest missing id
      // in this sequence.
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The root layout also serves as the snackbar container.
      FrameLayout rootLayout = (FrameLayout) rootView;
      // The remaining three lookups come after the root cast, so a non-FrameLayout root fails with
      // ClassCastException before these ids are checked.
      id = R.id.swipeRefreshLayout;
      CustomSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      // rootLayout is the same object as the casted rootView, so the first argument and the
      // snackbarContainer argument are one view.
      return new ActivityWebviewBinding((FrameLayout) rootView, bannerContainer, centerProgressBar,
          fullscreenOverlay, fullscreenOverlayProgressBar, fullscreenOverlayText,
          interactionBlocker, loadingOverlay, messageTextView, overlay, progressText, rootLayout,
          swipeRefreshLayout, webView, webViewContainer);
    }
    // The failing id is resolved through the root view's resources into its full name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
