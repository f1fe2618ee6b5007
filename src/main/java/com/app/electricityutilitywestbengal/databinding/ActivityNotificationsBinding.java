/*
 * Binds the notifications screen: a LinearLayout root with a RecyclerView, a banner container and
 * three text views, one of them an empty view. The inflate overloads create the tree from
 * activity_notifications and pass the root to bind. bind looks up the five ids in order and either
 * builds the instance or throws, naming the first id that is missing.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;

public final class ActivityNotificationsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast means the layout's top view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalInfo;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerViewNotifications;

  @NonNull
  public final TextView titleText;

  /**
   * Private; only bind calls it, after all five views have been found.
   */
  private ActivityNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalInfo, @NonNull FrameLayout bannerContainer,
      @NonNull TextView emptyView, @NonNull RecyclerView recyclerViewNotifications,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.bannerContainer = bannerContainer;
    this.emptyView = emptyView;
    this.recyclerViewNotifications = recyclerViewNotifications;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // The order below sets which id the message names; with both empty_view and title_text
    // missing, empty_view is reported.
    missingId: {
      id = R.id.additional_info;
      TextView additionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfo == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view_notifications;
      RecyclerView recyclerViewNotifications = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotifications == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed and needs the layout's top view to be a
      // LinearLayout.
      return new ActivityNotificationsBinding((LinearLayout) rootView, additionalInfo,
          bannerContainer, emptyView, recyclerViewNotifications, titleText);
    }
    // Resolves the id to a full name like package:id/recycler_view_notifications, so the exception
    // says which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
