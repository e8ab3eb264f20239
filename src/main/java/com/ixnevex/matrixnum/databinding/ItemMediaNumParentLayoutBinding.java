/*
 * Binds a ConstraintLayout-rooted layout holding the ImageView imageIcon, the RecyclerView
 * recyclerItem and the text view tvName. bind resolves the three children in that order and builds
 * the instance only when all are present; both inflate overloads forward the new tree to bind.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ItemMediaNumParentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  /**
   * Only the reference is kept; the binding sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerItem;

  @NonNull
  public final TextView tvName;

  private ItemMediaNumParentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageIcon, @NonNull RecyclerView recyclerItem, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.recyclerItem = recyclerItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaNumParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached and its XML layout attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaNumParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is passed, the inflater uses it to build the root's layout params even though
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_media_num_parent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaNumParentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // Searched only after image_icon is found; if recycler_item is absent, id already holds it,
      // so the message names recycler_item.
      id = R.id.recycler_item;
      RecyclerView recyclerItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItem == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMediaNumParentLayoutBinding((ConstraintLayout) rootView, imageIcon,
          recyclerItem, tvName);
    }
    // Reached only on a break; getResourceName turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
