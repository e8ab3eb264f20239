/*
 * Binds a popup layout made of a left image and a recycler list under a linear root, exposing both
 * as public final fields. Callers either inflate through this class or hand an existing view to
 * bind; both paths end in bind's lookups, so a binding exists only when both children were found.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;

public final class TenantrySuperPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final RecyclerView recyclerPopup;

  /**
   * Stores the same view objects that bind found; nothing is copied or created here.
   */
  private TenantrySuperPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageLeft, @NonNull RecyclerView recyclerPopup) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.recyclerPopup = recyclerPopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TenantrySuperPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TenantrySuperPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachment off still lets the inflater build layout parameters
    // from that parent, and the later addView attaches the root using those parameters.
    View root = inflater.inflate(R.layout.tenantry_super_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TenantrySuperPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The image is checked first, so when both children are missing the exception names
      // image_left.
      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.recycler_popup;
      RecyclerView recyclerPopup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPopup == null) {
        break missingId;
      }

      return new TenantrySuperPopupBinding((LinearLayout) rootView, imageLeft, recyclerPopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
