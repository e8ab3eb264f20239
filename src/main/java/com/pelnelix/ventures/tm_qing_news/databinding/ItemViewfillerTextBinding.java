/*
 * Binds the item_viewfiller_text layout, a LinearLayout with two title TextViews and two icon
 * ImageViews, exposed as tvTitle, tvTitle2, viewIcon and viewIcon2. bind, called directly or after
 * inflate, finds the four children in order. It builds the binding only when all four are present,
 * otherwise it throws naming the first missing id.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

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

import com.pelnelix.ventures.tm_qing_news.R;

public final class ItemViewfillerTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final ImageView viewIcon;

  @NonNull
  public final ImageView viewIcon2;

  private ItemViewfillerTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2, @NonNull ImageView viewIcon, @NonNull ImageView viewIcon2) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.viewIcon = viewIcon;
    this.viewIcon2 = viewIcon2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewfillerTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment return a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewfillerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the layout root as the returned view;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_viewfiller_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewfillerTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Both titles are checked before both icons, so with tv_title2 and view_icon both absent the
    // message names tv_title2.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      id = R.id.view_icon2;
      ImageView viewIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemViewfillerTextBinding((LinearLayout) rootView, tvTitle, tvTitle2, viewIcon,
          viewIcon2);
    }
    // getResourceName supplies the full package:type/entry name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
