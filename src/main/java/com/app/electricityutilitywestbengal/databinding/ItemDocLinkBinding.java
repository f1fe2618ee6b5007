/*
 * Binds the document-link list item layout, giving typed access to its icon, its name text and its
 * root. inflate builds R.layout.item_doc_link and defers to bind, which requires both child ids
 * and throws a NullPointerException naming the first one that is missing.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;

public final class ItemDocLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconDoc;

  /**
   * Same object as rootView: the layout's root is exposed under this second name rather than found
   * by a lookup.
   */
  @NonNull
  public final LinearLayout itemDocLayout;

  @NonNull
  public final TextView textDocName;

  private ItemDocLinkBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconDoc,
      @NonNull LinearLayout itemDocLayout, @NonNull TextView textDocName) {
    this.rootView = rootView;
    this.iconDoc = iconDoc;
    this.itemDocLayout = itemDocLayout;
    this.textDocName = textDocName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_doc_link, parent, false);
    // parent must be non-null here, and the view is attached before bind checks the children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocLinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // iconDoc is checked before textDocName, so if both are absent the error names iconDoc.
      id = R.id.iconDoc;
      ImageView iconDoc = ViewBindings.findChildViewById(rootView, id);
      if (iconDoc == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, since the child search runs below
      // rootView; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout itemDocLayout = (LinearLayout) rootView;

      id = R.id.textDocName;
      TextView textDocName = ViewBindings.findChildViewById(rootView, id);
      if (textDocName == null) {
        break missingId;
      }

      return new ItemDocLinkBinding((LinearLayout) rootView, iconDoc, itemDocLayout, textDocName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
