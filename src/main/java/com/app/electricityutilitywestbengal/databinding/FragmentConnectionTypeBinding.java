/*
 * Maps the fragment_connection_type layout, a ScrollView root holding a banner FrameLayout, two
 * CardViews and two ImageViews named for normal and solar connections. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up all five views by ID in a fixed
 * order and returns a binding only when each is found. The first absent one aborts with a
 * NullPointerException carrying its resource name, so no field is ever left null.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;

public final class FragmentConnectionTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot as the layout's top-level ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final CardView cardNormalConnection;

  @NonNull
  public final CardView cardSolarConnection;

  @NonNull
  public final ImageView gifNormalConnection;

  @NonNull
  public final ImageView gifSolarConnection;

  private FragmentConnectionTypeBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout bannerContainer, @NonNull CardView cardNormalConnection,
      @NonNull CardView cardSolarConnection, @NonNull ImageView gifNormalConnection,
      @NonNull ImageView gifSolarConnection) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.cardNormalConnection = cardNormalConnection;
    this.cardSolarConnection = cardSolarConnection;
    this.gifNormalConnection = gifNormalConnection;
    this.gifSolarConnection = gifSolarConnection;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment waits until after inflation so bind receives the ScrollView rather than the
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_connection_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionTypeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves the first missing view's ID.
    int id;
    missingId: {
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.card_normal_connection;
      CardView cardNormalConnection = ViewBindings.findChildViewById(rootView, id);
      if (cardNormalConnection == null) {
        break missingId;
      }

      id = R.id.card_solar_connection;
      CardView cardSolarConnection = ViewBindings.findChildViewById(rootView, id);
      if (cardSolarConnection == null) {
        break missingId;
      }

      id = R.id.gif_normal_connection;
      ImageView gifNormalConnection = ViewBindings.findChildViewById(rootView, id);
      if (gifNormalConnection == null) {
        break missingId;
      }

      id = R.id.gif_solar_connection;
      ImageView gifSolarConnection = ViewBindings.findChildViewById(rootView, id);
      if (gifSolarConnection == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ScrollView.
      return new FragmentConnectionTypeBinding((ScrollView) rootView, bannerContainer,
          cardNormalConnection, cardSolarConnection, gifNormalConnection, gifSolarConnection);
    }
    // Example: with banner_container and card_normal_connection found but card_solar_connection
    // missing, id ends as R.id.card_solar_connection for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
