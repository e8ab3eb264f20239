/*
 * Binds the item_department_popup layout. A LinearLayout root holds a single required TextView.
 * inflate builds the view and bind looks up that one child, returning the binding or throwing when
 * the child is absent.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;

public final class ItemDepartmentPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDepart;

  private ItemDepartmentPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDepart) {
    this.rootView = rootView;
    this.tvDepart = tvDepart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view returned is the layout root and not the parent, which
    // keeps bind's lookup and cast pointed at the right view.
    View root = inflater.inflate(R.layout.item_department_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentPopupBinding bind(@NonNull View rootView) {
    // With just one child there is no labeled block, and the missing-view check sits inline.
    int id = R.id.tv_depart;
    TextView tvDepart = ViewBindings.findChildViewById(rootView, id);
    if (tvDepart == null) {
      // The id's resource name goes into the message so the missing view can be identified without
      // looking up the number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting a root that is not a LinearLayout throws ClassCastException.
    return new ItemDepartmentPopupBinding((LinearLayout) rootView, tvDepart);
  }
}
