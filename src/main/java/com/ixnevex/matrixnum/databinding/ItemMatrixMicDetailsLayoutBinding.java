/*
 * Binds the item_matrix_mic_details_layout resource, whose LinearLayout root contains three
 * XRatioImageView covers, a LinearLayout and a RecyclerView. The inflate overloads create the tree
 * and delegate to bind. bind resolves the five children in declaration order and constructs the
 * binding only when all of them exist. Otherwise it throws with the name of the first missing id.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;

public final class ItemMatrixMicDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three cover fields share the XRatioImageView type, so each matching element in the layout
   * must be that class or a subclass.
   */
  @NonNull
  public final XRatioImageView imageCover1;

  @NonNull
  public final XRatioImageView imageCover2;

  @NonNull
  public final XRatioImageView imageCover3;

  @NonNull
  public final LinearLayout linearCover2;

  /**
   * Only the view reference is held. This class sets no adapter on it, so any adapter has to be
   * attached by the caller.
   */
  @NonNull
  public final RecyclerView recyclerCover3;

  /**
   * Private constructor reached only from bind, after each of the five lookups returned a non-null
   * view.
   */
  private ItemMatrixMicDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull XRatioImageView imageCover1, @NonNull XRatioImageView imageCover2,
      @NonNull XRatioImageView imageCover3, @NonNull LinearLayout linearCover2,
      @NonNull RecyclerView recyclerCover3) {
    this.rootView = rootView;
    this.imageCover1 = imageCover1;
    this.imageCover2 = imageCover2;
    this.imageCover3 = imageCover3;
    this.linearCover2 = linearCover2;
    this.recyclerCover3 = recyclerCover3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixMicDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only guides layout-parameter creation during inflation. The root is
   * added to it only by the addView call below, which needs a non-null parent.
   */
  @NonNull
  public static ItemMatrixMicDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_matrix_mic_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast when the binding is built. Any other root
   * type throws ClassCastException.
   */
  @NonNull
  public static ItemMatrixMicDetailsLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    // A failed lookup exits with id holding that view's id. For example, if image_cover2 is
    // missing, id is R.id.image_cover2 and covers 3 onward are never searched.
    missingId: {
      id = R.id.image_cover1;
      XRatioImageView imageCover1 = ViewBindings.findChildViewById(rootView, id);
      if (imageCover1 == null) {
        break missingId;
      }

      id = R.id.image_cover2;
      XRatioImageView imageCover2 = ViewBindings.findChildViewById(rootView, id);
      if (imageCover2 == null) {
        break missingId;
      }

      id = R.id.image_cover3;
      XRatioImageView imageCover3 = ViewBindings.findChildViewById(rootView, id);
      if (imageCover3 == null) {
        break missingId;
      }

      id = R.id.linear_cover2;
      LinearLayout linearCover2 = ViewBindings.findChildViewById(rootView, id);
      if (linearCover2 == null) {
        break missingId;
      }

      // The RecyclerView lookup comes last, so a layout missing both linear_cover2 and
      // recycler_cover3 reports only linear_cover2.
      id = R.id.recycler_cover3;
      RecyclerView recyclerCover3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCover3 == null) {
        break missingId;
      }

      return new ItemMatrixMicDetailsLayoutBinding((LinearLayout) rootView, imageCover1,
          imageCover2, imageCover3, linearCover2, recyclerCover3);
    }
    // Maps the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
