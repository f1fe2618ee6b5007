/*
 * Binds the eleven views of the activity_main layout to public final fields on a CoordinatorLayout
 * root. The inflate overloads create the tree from the layout and route the root through bind,
 * which is also usable on its own with an existing tree. bind finds each id in turn inside a
 * labelled block, leaves the block at the first view it cannot find, and throws an exception
 * naming that id. Otherwise it builds the instance with all views found.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it must be a CoordinatorLayout for bind's cast to
   * succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final MaterialButton buttonLodgeComplaint;

  @NonNull
  public final MaterialButton buttonViewStatus;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  /**
   * Typed as a plain View, so whatever view class the layout uses for fab_overlay satisfies the
   * lookup.
   */
  @NonNull
  public final View fabOverlay;

  @NonNull
  public final LinearLayout fabSpeedDialContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView shareIcon;

  /**
   * This is the androidx appcompat Toolbar, so the layout's toolbar view must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; only bind calls it, after confirming that all eleven views exist.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull MaterialButton buttonLodgeComplaint, @NonNull MaterialButton buttonViewStatus,
      @NonNull ExtendedFloatingActionButton fab, @NonNull View fabOverlay,
      @NonNull LinearLayout fabSpeedDialContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView logoImage, @NonNull ImageView shareIcon, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.buttonLodgeComplaint = buttonLodgeComplaint;
    this.buttonViewStatus = buttonViewStatus;
    this.fab = fab;
    this.fabOverlay = fabOverlay;
    this.fabSpeedDialContainer = fabSpeedDialContainer;
    this.fragmentContainer = fragmentContainer;
    this.logoImage = logoImage;
    this.shareIcon = shareIcon;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the view is not added anywhere and no parent
    // layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to shape layout params; attaching is done below with addView, and a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // root is the layout's own top view even when attached, because inflate was told not to attach
    // and so did not return the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups search the root's descendants in the listed order, and id keeps the last id tried,
    // so the message names the first missing view.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.button_lodge_complaint;
      MaterialButton buttonLodgeComplaint = ViewBindings.findChildViewById(rootView, id);
      if (buttonLodgeComplaint == null) {
        break missingId;
      }

      id = R.id.button_view_status;
      MaterialButton buttonViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewStatus == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_overlay;
      View fabOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fabOverlay == null) {
        break missingId;
      }

      id = R.id.fab_speed_dial_container;
      LinearLayout fabSpeedDialContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabSpeedDialContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a CoordinatorLayout; if it is not,
      // ClassCastException is thrown here after the lookups succeed.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNavigation,
          buttonLodgeComplaint, buttonViewStatus, fab, fabOverlay, fabSpeedDialContainer,
          fragmentContainer, logoImage, shareIcon, toolbar, toolbarTitle);
    }
    // getResourceName yields the full name, such as package:id/share_icon, which makes the failure
    // message point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
