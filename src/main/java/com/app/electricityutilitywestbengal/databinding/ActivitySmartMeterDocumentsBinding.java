/*
 * Binds the smart-meter documents screen, exposing its root LinearLayout plus a docs container, a
 * download-path note and a scroll view as typed, non-null fields. Inflation hands the new tree to
 * bind, which finds each child by id in a fixed order and throws on the first one that is absent.
 * Callers either inflate a fresh layout or bind a view tree that was already inflated elsewhere.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class ActivitySmartMeterDocumentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // LinearLayout whose children are not set up here; the binding only supplies the reference.
  @NonNull
  public final LinearLayout docsContainer;

  @NonNull
  public final TextView downloadPathNote;

  @NonNull
  public final ScrollView scrollView;

  private ActivitySmartMeterDocumentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout docsContainer, @NonNull TextView downloadPathNote,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.docsContainer = docsContainer;
    this.downloadPathNote = downloadPathNote;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartMeterDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartMeterDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root itself; the optional parent still
    // supplies layout parameters for it.
    View root = inflater.inflate(R.layout.activity_smart_meter_documents, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartMeterDocumentsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Lookups run in the order docsContainer, download_path_note, scrollView, so if several are
      // missing the error names the earliest of them.
      id = R.id.docsContainer;
      LinearLayout docsContainer = ViewBindings.findChildViewById(rootView, id);
      if (docsContainer == null) {
        break missingId;
      }

      id = R.id.download_path_note;
      TextView downloadPathNote = ViewBindings.findChildViewById(rootView, id);
      if (downloadPathNote == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast to LinearLayout fails with ClassCastException when the bound view is of
      // another type, even after all three children are found.
      return new ActivitySmartMeterDocumentsBinding((LinearLayout) rootView, docsContainer,
          downloadPathNote, scrollView);
    }
    // The message is built from the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
