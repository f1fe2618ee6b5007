/*
 * Holds direct references to the views of the downloads screen so callers can reach them without
 * repeated lookups. Either inflate overload inflates R.layout.fragment_downloads and hands the
 * root to bind. bind looks up each required child by id, stops at the first one that is absent,
 * and otherwise passes them all to the private constructor. Every field is final and set once, and
 * getRoot returns the same LinearLayout that bind received. A layout whose root is not a
 * LinearLayout, or that lacks any listed id, cannot produce an instance.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;

/**
 * Implements ViewBinding so code that only knows the interface can still obtain the root view
 * through getRoot.
 */
public final class FragmentDownloadsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which narrows the
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child FrameLayout found under R.id.banner_ad_container; it is never null once bind has
   * succeeded.
   */
  @NonNull
  public final FrameLayout bannerAdContainer;

  /**
   * One field per button id in the layout; each is non-null because bind refuses to construct the
   * binding if any lookup fails.
   */
  @NonNull
  public final Button buttonDownload1;

  @NonNull
  public final Button buttonDownload10;

  @NonNull
  public final Button buttonDownload11;

  @NonNull
  public final Button buttonDownload12;

  @NonNull
  public final Button buttonDownload13;

  @NonNull
  public final Button buttonDownload14;

  @NonNull
  public final Button buttonDownload2;

  @NonNull
  public final Button buttonDownload3;

  @NonNull
  public final Button buttonDownload4;

  @NonNull
  public final Button buttonDownload5;

  @NonNull
  public final Button buttonDownload6;

  @NonNull
  public final Button buttonDownload7;

  @NonNull
  public final Button buttonDownload9;

  /**
   * The wberc-named buttons follow the same rule: each maps to the matching R.id.button_wberc
   * entry and is checked in bind before construction.
   */
  @NonNull
  public final Button buttonWberc11;

  @NonNull
  public final Button buttonWberc23;

  @NonNull
  public final Button buttonWberc36;

  @NonNull
  public final Button buttonWberc46;

  @NonNull
  public final Button buttonWberc48;

  @NonNull
  public final Button buttonWberc52;

  @NonNull
  public final Button buttonWberc53;

  @NonNull
  public final Button buttonWberc55;

  /**
   * Private so that bind is the only way to create an instance, which ensures every argument has
   * already passed its null check.
   */
  private FragmentDownloadsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull Button buttonDownload1,
      @NonNull Button buttonDownload10, @NonNull Button buttonDownload11,
      @NonNull Button buttonDownload12, @NonNull Button buttonDownload13,
      @NonNull Button buttonDownload14, @NonNull Button buttonDownload2,
      @NonNull Button buttonDownload3, @NonNull Button buttonDownload4,
      @NonNull Button buttonDownload5, @NonNull Button buttonDownload6,
      @NonNull Button buttonDownload7, @NonNull Button buttonDownload9,
      @NonNull Button buttonWberc11, @NonNull Button buttonWberc23, @NonNull Button buttonWberc36,
      @NonNull Button buttonWberc46, @NonNull Button buttonWberc48, @NonNull Button buttonWberc52,
      @NonNull Button buttonWberc53, @NonNull Button buttonWberc55) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.buttonDownload1 = buttonDownload1;
    this.buttonDownload10 = buttonDownload10;
    this.buttonDownload11 = buttonDownload11;
    this.buttonDownload12 = buttonDownload12;
    this.buttonDownload13 = buttonDownload13;
    this.buttonDownload14 = buttonDownload14;
    this.buttonDownload2 = buttonDownload2;
    this.buttonDownload3 = buttonDownload3;
    this.buttonDownload4 = buttonDownload4;
    this.buttonDownload5 = buttonDownload5;
    this.buttonDownload6 = buttonDownload6;
    this.buttonDownload7 = buttonDownload7;
    this.buttonDownload9 = buttonDownload9;
    this.buttonWberc11 = buttonWberc11;
    this.buttonWberc23 = buttonWberc23;
    this.buttonWberc36 = buttonWberc36;
    this.buttonWberc46 = buttonWberc46;
    this.buttonWberc48 = buttonWberc48;
    this.buttonWberc52 = buttonWberc52;
    this.buttonWberc53 = buttonWberc53;
    this.buttonWberc55 = buttonWberc55;
  }

  /**
   * Returns the root exactly as it was passed to bind, so repeated calls yield one instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout attributes are not turned into LayoutParams
   * until a caller adds it to a container.
   */
  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams suited to that
    // parent while leaving the actual attachment to the next step.
    View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the view is added before bind runs, so it is already attached if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return, and falls through
    // to the throw below with id still holding the id that failed.
    missingId: {
      id = R.id.banner_ad_container;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // a different class fails with ClassCastException rather than taking the null path.
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      // Lookups run in the lexicographic order of the field names, so button_download10 through
      // button_download14 are checked before button_download2; that order decides which id the
      // error names when several are absent.
      id = R.id.button_download1;
      Button buttonDownload1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload1 == null) {
        break missingId;
      }

      id = R.id.button_download10;
      Button buttonDownload10 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload10 == null) {
        break missingId;
      }

      id = R.id.button_download11;
      Button buttonDownload11 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload11 == null) {
        break missingId;
      }

      id = R.id.button_download12;
      Button buttonDownload12 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload12 == null) {
        break missingId;
      }

      id = R.id.button_download13;
      Button buttonDownload13 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload13 == null) {
        break missingId;
      }

      id = R.id.button_download14;
      Button buttonDownload14 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload14 == null) {
        break missingId;
      }

      id = R.id.button_download2;
      Button buttonDownload2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload2 == null) {
        break missingId;
      }

      id = R.id.button_download3;
      Button buttonDownload3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload3 == null) {
        break missingId;
      }

      id = R.id.button_download4;
      Button buttonDownload4 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload4 == null) {
        break missingId;
      }

      id = R.id.button_download5;
      Button buttonDownload5 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload5 == null) {
        break missingId;
      }

      id = R.id.button_download6;
      Button buttonDownload6 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload6 == null) {
        break missingId;
      }

      id = R.id.button_download7;
      Button buttonDownload7 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload7 == null) {
        break missingId;
      }

      id = R.id.button_download9;
      Button buttonDownload9 = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload9 == null) {
        break missingId;
      }

      id = R.id.button_wberc11;
      Button buttonWberc11 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWberc11 == null) {
        break missingId;
      }

      id = R.id.button_wberc23;
      Button buttonWberc23 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWberc23 == null) {
        break missingId;
      }

      id = R.id.button_wberc36;
      Button buttonWberc36 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWberc36 == null) {
        break missingId;
      }

      id = R.id.button_wberc46;
      Button buttonWberc46 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWberc46 == null) {
        break missingId;
      }

      id = R.id.button_wberc48;
      Button buttonWberc48 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWberc48 == null) {
        break missingId;
      }

      id = R.id.button_wberc52;
      Button buttonWberc52 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWberc52 == null) {
        break missingId;
      }

      id = R.id.button_wberc53;
      Button buttonWberc53 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWberc53 == null) {
        break missingId;
      }

      id = R.id.button_wberc55;
      Button buttonWberc55 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWberc55 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. The arguments must stay in the
      // constructor's parameter order, since every button shares type Button and a swap would
      // compile but wire the wrong view to a field.
      return new FragmentDownloadsBinding((LinearLayout) rootView, bannerAdContainer,
          buttonDownload1, buttonDownload10, buttonDownload11, buttonDownload12, buttonDownload13,
          buttonDownload14, buttonDownload2, buttonDownload3, buttonDownload4, buttonDownload5,
          buttonDownload6, buttonDownload7, buttonDownload9, buttonWberc11, buttonWberc23,
          buttonWberc36, buttonWberc46, buttonWberc48, buttonWberc52, buttonWberc53, buttonWberc55);
    }
    // Worked case: if button_download10 is absent, the break happens with id equal to
    // R.id.button_download10, and getResourceName turns it into its package:id/entry form, ending
    // in button_download10, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to recover must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
