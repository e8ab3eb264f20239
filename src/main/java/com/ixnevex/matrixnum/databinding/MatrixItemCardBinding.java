/*
 * Binds a card item layout: a LinearLayout root containing one RecyclerView, exposed as
 * recyclerCard. inflate builds the tree from the layout resource and passes it to bind. bind finds
 * the RecyclerView by id and throws with the id's resource name if it is not there.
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

public final class MatrixItemCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerCard;

  private MatrixItemCardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerCard) {
    this.rootView = rootView;
    this.recyclerCard = recyclerCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters without attaching it. The explicit addView
    // attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.matrix_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemCardBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_card;
      // The lookup is cast to RecyclerView on assignment, so a view with this id of another class
      // throws ClassCastException.
      RecyclerView recyclerCard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCard == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new MatrixItemCardBinding((LinearLayout) rootView, recyclerCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the failed id makes the message identify the absent RecyclerView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
