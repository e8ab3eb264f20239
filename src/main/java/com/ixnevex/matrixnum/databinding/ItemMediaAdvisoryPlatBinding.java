/*
 * Binds a LinearLayout-rooted layout pairing the text view platName with the RecyclerView
 * recycler. inflate creates the tree, optionally adds it to a parent, and passes it to bind, which
 * checks both children before calling the private constructor.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ItemMediaAdvisoryPlatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView platName;

  /**
   * The binding stores only this reference and sets no adapter on it.
   */
  @NonNull
  public final RecyclerView recycler;

  private ItemMediaAdvisoryPlatBinding(@NonNull LinearLayout rootView, @NonNull TextView platName,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.platName = platName;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaAdvisoryPlatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaAdvisoryPlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_advisory_plat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaAdvisoryPlatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If plat_name is missing, the break happens before recycler is looked up, so only the first
      // absent view is ever reported.
      id = R.id.plat_name;
      TextView platName = ViewBindings.findChildViewById(rootView, id);
      if (platName == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ItemMediaAdvisoryPlatBinding((LinearLayout) rootView, platName, recycler);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and it
    // runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
