/*
 * Binds the u_item_record_pay layout, a CardView root with an image, six text views and a plain
 * View under fixed ids. inflate builds the tree, optionally attaches it, and passes it to bind.
 * bind looks up the eight children one after another and stops at the first absent id, so a
 * binding exists only when every child is present.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

public final class UItemRecordPayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imvDrill;

  @NonNull
  public final TextView tvAddDay;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  /**
   * Typed as a plain View, so any view class is accepted at view_line; the other lookups are cast
   * to their field types, so a view of another class at those ids throws ClassCastException.
   */
  @NonNull
  public final View viewLine;

  private UItemRecordPayBinding(@NonNull CardView rootView, @NonNull ImageView imvDrill,
      @NonNull TextView tvAddDay, @NonNull TextView tvOpenTime, @NonNull TextView tvOrder,
      @NonNull TextView tvProductTitle, @NonNull TextView tvText1, @NonNull TextView tvText2,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.imvDrill = imvDrill;
    this.tvAddDay = tvAddDay;
    this.tvOpenTime = tvOpenTime;
    this.tvOrder = tvOrder;
    this.tvProductTitle = tvProductTitle;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UItemRecordPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UItemRecordPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u_item_record_pay, parent, false);
    // Runs only when attachToParent is true, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UItemRecordPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before its lookup, so after a break id names the view that failed. For
    // example, with imv_drill and tv_add_day present but tv_open_time missing, the third step
    // breaks and the message names tv_open_time.
    missingId: {
      id = R.id.imv_drill;
      ImageView imvDrill = ViewBindings.findChildViewById(rootView, id);
      if (imvDrill == null) {
        break missingId;
      }

      id = R.id.tv_add_day;
      TextView tvAddDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDay == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all eight ids resolved.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The CardView cast comes after the lookups, so missing children are reported before a wrong
      // root type.
      return new UItemRecordPayBinding((CardView) rootView, imvDrill, tvAddDay, tvOpenTime, tvOrder,
          tvProductTitle, tvText1, tvText2, viewLine);
    }
    // Any one of the eight ids can end up here; getResourceName renders it as package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
