/*
 * Binds the bill-payment entry screen: a scrolling form with a consumer id text field and its
 * input layout, scan and upload image buttons, three cards, a submit button and a scroll hint made
 * of an image and a text. inflate builds R.layout.paybills and passes the root to bind. bind looks
 * up ten children by id in a fixed order and constructs the binding only when all of them are
 * found. The ScrollView root is kept privately and returned by getRoot.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

public final class PaybillsBinding implements ViewBinding {
  /**
   * Root of the layout, typed as ScrollView; only getRoot exposes it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnScanCode;

  @NonNull
  public final ImageButton btnUploadCode;

  @NonNull
  public final MaterialCardView cardScan;

  @NonNull
  public final MaterialCardView cardUpload;

  /**
   * consumerIdEditText and consumerIdInputLayout are looked up separately, so each must carry its
   * own id; bind does not derive the text field from the input layout.
   */
  @NonNull
  public final EditText consumerIdEditText;

  @NonNull
  public final TextInputLayout consumerIdInputLayout;

  /**
   * The scroll hint is two views, an ImageView and a TextView, and each is required; this class
   * sets no visibility or animation on them.
   */
  @NonNull
  public final ImageView scrollHintHand;

  @NonNull
  public final TextView scrollHintText;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialCardView tipsCard;

  /**
   * Private: only bind calls it, after every argument has passed its null check.
   */
  private PaybillsBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnScanCode,
      @NonNull ImageButton btnUploadCode, @NonNull MaterialCardView cardScan,
      @NonNull MaterialCardView cardUpload, @NonNull EditText consumerIdEditText,
      @NonNull TextInputLayout consumerIdInputLayout, @NonNull ImageView scrollHintHand,
      @NonNull TextView scrollHintText, @NonNull MaterialButton submitButton,
      @NonNull MaterialCardView tipsCard) {
    this.rootView = rootView;
    this.btnScanCode = btnScanCode;
    this.btnUploadCode = btnUploadCode;
    this.cardScan = cardScan;
    this.cardUpload = cardUpload;
    this.consumerIdEditText = consumerIdEditText;
    this.consumerIdInputLayout = consumerIdInputLayout;
    this.scrollHintHand = scrollHintHand;
    this.scrollHintText = scrollHintText;
    this.submitButton = submitButton;
    this.tipsCard = tipsCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaybillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaybillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paybills, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly;
    // attachment happens before bind validates the children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaybillsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any failed lookup the break skips the return, and id still holds the id that failed.
    missingId: {
      id = R.id.btnScanCode;
      ImageButton btnScanCode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanCode == null) {
        break missingId;
      }

      id = R.id.btnUploadCode;
      ImageButton btnUploadCode = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadCode == null) {
        break missingId;
      }

      id = R.id.cardScan;
      MaterialCardView cardScan = ViewBindings.findChildViewById(rootView, id);
      if (cardScan == null) {
        break missingId;
      }

      id = R.id.cardUpload;
      MaterialCardView cardUpload = ViewBindings.findChildViewById(rootView, id);
      if (cardUpload == null) {
        break missingId;
      }

      id = R.id.consumerIdEditText;
      EditText consumerIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (consumerIdEditText == null) {
        break missingId;
      }

      id = R.id.consumerIdInputLayout;
      // Each lookup's generic result is cast to the declared type, so a view with the right id but
      // another class, such as a plain view under consumerIdInputLayout, fails with
      // ClassCastException rather than with the missing-id message.
      TextInputLayout consumerIdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (consumerIdInputLayout == null) {
        break missingId;
      }

      id = R.id.scrollHintHand;
      ImageView scrollHintHand = ViewBindings.findChildViewById(rootView, id);
      if (scrollHintHand == null) {
        break missingId;
      }

      id = R.id.scrollHintText;
      TextView scrollHintText = ViewBindings.findChildViewById(rootView, id);
      if (scrollHintText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tipsCard;
      MaterialCardView tipsCard = ViewBindings.findChildViewById(rootView, id);
      if (tipsCard == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; cardScan, cardUpload and tipsCard share one
      // type, so swapping them would compile yet bind the wrong card. The root cast requires a
      // ScrollView.
      return new PaybillsBinding((ScrollView) rootView, btnScanCode, btnUploadCode, cardScan,
          cardUpload, consumerIdEditText, consumerIdInputLayout, scrollHintHand, scrollHintText,
          submitButton, tipsCard);
    }
    // Example: if submitButton is absent, the eight lookups before it pass, the break leaves id at
    // R.id.submitButton, and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
