/*
 * Binds the item_matrix_all_topic tree: a ConstraintLayout root with an image_icon_topic ImageView
 * and two TextViews, title_tv and tv_peron_num. inflate builds the views from the layout and
 * passes the root to bind, which finds the three children in that order and builds the instance
 * only if all are present. Callers then use getRoot to display the row and the fields to set its
 * image and text.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ItemMatrixAllTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageIconTopic;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvPeronNum;

  private ItemMatrixAllTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageIconTopic, @NonNull TextView titleTv,
      @NonNull TextView tvPeronNum) {
    this.rootView = rootView;
    this.imageIconTopic = imageIconTopic;
    this.titleTv = titleTv;
    this.tvPeronNum = tvPeronNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixAllTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixAllTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_matrix_all_topic, parent, false);
    if (attachToParent) {
      // addView without an index appends the root after the parent's existing children, using the
      // layout params built during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixAllTopicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.image_icon_topic;
      ImageView imageIconTopic = ViewBindings.findChildViewById(rootView, id);
      if (imageIconTopic == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // tv_peron_num is looked up last, so a missing title_tv is the one reported even when this
      // view is also absent.
      id = R.id.tv_peron_num;
      TextView tvPeronNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPeronNum == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a
      // ClassCastException.
      return new ItemMatrixAllTopicBinding((ConstraintLayout) rootView, imageIconTopic, titleTv,
          tvPeronNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
