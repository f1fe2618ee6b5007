/*
 * Binds the home layout to its banner holder, four MaterialCardViews, a GridLayout, greeting
 * views, bill container, main container and remove-ads button, all beneath a CoordinatorLayout
 * root. Creation runs through inflate, which inflates the layout unattached and optionally adds it
 * to a parent, then through bind, which looks up each child id and throws naming the first missing
 * one. The root appears twice: as the private rootView returned by getRoot and as the public
 * coordinatorLayout field, both set from the same object.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final MaterialCardView cardContactReport;

  @NonNull
  public final MaterialCardView cardEmployee;

  @NonNull
  public final MaterialCardView cardExistingServices;

  @NonNull
  public final GridLayout cardGrid;

  @NonNull
  public final MaterialCardView cardPayBills;

  @NonNull
  public final LinearLayout containerBills;

  /**
   * Same object as rootView. bind takes it from the root directly instead of searching, because
   * child lookups never match the root view itself.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout fixedGreetingContainer;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final Button removeAdsButton;

  /**
   * Private so that only bind constructs it, after every searched view has been found non-null.
   */
  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull MaterialCardView cardContactReport,
      @NonNull MaterialCardView cardEmployee, @NonNull MaterialCardView cardExistingServices,
      @NonNull GridLayout cardGrid, @NonNull MaterialCardView cardPayBills,
      @NonNull LinearLayout containerBills, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout fixedGreetingContainer, @NonNull TextView greetingText,
      @NonNull LinearLayout mainContainer, @NonNull Button removeAdsButton) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.cardContactReport = cardContactReport;
    this.cardEmployee = cardEmployee;
    this.cardExistingServices = cardExistingServices;
    this.cardGrid = cardGrid;
    this.cardPayBills = cardPayBills;
    this.containerBills = containerBills;
    this.coordinatorLayout = coordinatorLayout;
    this.fixedGreetingContainer = fixedGreetingContainer;
    this.greetingText = greetingText;
    this.mainContainer = mainContainer;
    this.removeAdsButton = removeAdsButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, not the parent.
    // Attachment happens afterward, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up eleven child ids beneath rootView. coordinatorLayout needs no lookup, so the
   * missing-id error can come only from those eleven.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves id set to the failing resource, so the shared exception below names the
    // exact missing view. For example, a layout without remove_ads_button passes every earlier
    // check and exits with id equal to R.id.remove_ads_button.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.card_contact_report;
      MaterialCardView cardContactReport = ViewBindings.findChildViewById(rootView, id);
      if (cardContactReport == null) {
        break missingId;
      }

      id = R.id.card_employee;
      MaterialCardView cardEmployee = ViewBindings.findChildViewById(rootView, id);
      if (cardEmployee == null) {
        break missingId;
      }

      id = R.id.card_existing_services;
      MaterialCardView cardExistingServices = ViewBindings.findChildViewById(rootView, id);
      if (cardExistingServices == null) {
        break missingId;
      }

      id = R.id.card_grid;
      GridLayout cardGrid = ViewBindings.findChildViewById(rootView, id);
      if (cardGrid == null) {
        break missingId;
      }

      id = R.id.card_pay_bills;
      MaterialCardView cardPayBills = ViewBindings.findChildViewById(rootView, id);
      if (cardPayBills == null) {
        break missingId;
      }

      id = R.id.containerBills;
      LinearLayout containerBills = ViewBindings.findChildViewById(rootView, id);
      if (containerBills == null) {
        break missingId;
      }

      // No null check: the root is cast, not found, so this step can only throw ClassCastException
      // if the top element is not a CoordinatorLayout, and it runs before the later lookups.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fixed_greeting_container;
      LinearLayout fixedGreetingContainer = ViewBindings.findChildViewById(rootView, id);
      if (fixedGreetingContainer == null) {
        break missingId;
      }

      id = R.id.greetingText;
      TextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.remove_ads_button;
      Button removeAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsButton == null) {
        break missingId;
      }

      // The root is passed twice, once for rootView and once via coordinatorLayout, so both fields
      // hold one object.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, bannerContainer,
          cardContactReport, cardEmployee, cardExistingServices, cardGrid, cardPayBills,
          containerBills, coordinatorLayout, fixedGreetingContainer, greetingText, mainContainer,
          removeAdsButton);
    }
    // Converts the failing numeric id into its resource name for the message; if the id were
    // unknown to these resources, getResourceName would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
