/*
 * Binds the existing-consumer-services layout, whose root is a ScrollView, to its banner holder
 * and to the view with id blinking_light. Creation follows the same path as the other bindings:
 * inflate the layout unattached, optionally add it to a parent, then bind finds both children or
 * throws naming the first missing id.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;

public final class ActivityExistingConsumerServicesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Declared as plain View, so bind accepts any view class under this id without a cast failure,
   * and callers get only View methods.
   */
  @NonNull
  public final View blinkingLight;

  private ActivityExistingConsumerServicesBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout bannerContainer, @NonNull View blinkingLight) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.blinkingLight = blinkingLight;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExistingConsumerServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExistingConsumerServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_existing_consumer_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExistingConsumerServicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // banner_container is checked before blinking_light, so when both are missing the exception
    // names banner_container.
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.blinking_light;
      View blinkingLight = ViewBindings.findChildViewById(rootView, id);
      if (blinkingLight == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // ScrollView.
      return new ActivityExistingConsumerServicesBinding((ScrollView) rootView, bannerContainer,
          blinkingLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
