/*
 * Binds matrix_create_manuscript_type_layout. Its LinearLayout root is also exposed as lineatTag,
 * and an ImageView, a RecyclerView and a TextView are found by id. inflate passes the inflated
 * root to bind; bind can also be used on a view inflated elsewhere. The three lookups and the root
 * cast run in a fixed order. The first failing step decides whether the caller sees a
 * NullPointerException naming the missing id or a ClassCastException.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixCreateManuscriptTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final LinearLayout lineatTag;

  @NonNull
  public final RecyclerView recyclerType;

  @NonNull
  public final TextView searchType;

  private MatrixCreateManuscriptTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageRight, @NonNull LinearLayout lineatTag,
      @NonNull RecyclerView recyclerType, @NonNull TextView searchType) {
    this.rootView = rootView;
    this.imageRight = imageRight;
    this.lineatTag = lineatTag;
    this.recyclerType = recyclerType;
    this.searchType = searchType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixCreateManuscriptTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixCreateManuscriptTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so bind receives the layout root. addView does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.matrix_create_manuscript_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixCreateManuscriptTypeLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // id is set before each lookup, so the exception names the first absent child. With
      // image_right and search_type both absent it names image_right.
      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing image_right is reported before the root type is
      // checked, while a root of the wrong type throws ClassCastException before recycler_type and
      // search_type are looked up.
      LinearLayout lineatTag = (LinearLayout) rootView;

      id = R.id.recycler_type;
      RecyclerView recyclerType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerType == null) {
        break missingId;
      }

      id = R.id.search_type;
      TextView searchType = ViewBindings.findChildViewById(rootView, id);
      if (searchType == null) {
        break missingId;
      }

      // rootView and lineatTag refer to the same view in the returned binding.
      return new MatrixCreateManuscriptTypeLayoutBinding((LinearLayout) rootView, imageRight,
          lineatTag, recyclerType, searchType);
    }
    // The int id becomes its package:type/entry name; getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
