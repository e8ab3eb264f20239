/*
 * Binds item_matrix_community_advertis_big, a LinearLayout root with one XRatioImageView and three
 * TextViews, each held in a final field. inflate creates the tree and passes it to bind, which
 * finds all four children in a fixed order and then calls the private constructor, so callers
 * never see a binding with a missing view. Nothing here sets text or images; callers fill the
 * fields themselves.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;

public final class ItemMatrixCommunityAdvertisBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRatioImageView newsThumbnail;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemMatrixCommunityAdvertisBigBinding(@NonNull LinearLayout rootView,
      @NonNull XRatioImageView newsThumbnail, @NonNull TextView tvBrand, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.newsThumbnail = newsThumbnail;
    this.tvBrand = tvBrand;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, leaving the root detached and without layout params
   * from a container.
   */
  @NonNull
  public static ItemMatrixCommunityAdvertisBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixCommunityAdvertisBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches afterwards, so bind always receives the layout root.
    // Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_matrix_community_advertis_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixCommunityAdvertisBigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this labelled block skips the return and falls through to the exception, with
    // id holding the view that was not found. For example, id is tv_title when the thumbnail and
    // brand exist but the title does not.
    missingId: {
      id = R.id.news_thumbnail;
      XRatioImageView newsThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (newsThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemMatrixCommunityAdvertisBigBinding((LinearLayout) rootView, newsThumbnail,
          tvBrand, tvTitle, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
