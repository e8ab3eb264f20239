/*
 * Binds the nav_dialog_pop layout and exposes a close image, a RecyclerView and a second image as
 * fields beside the LinearLayout root. inflate creates the view tree and passes it to bind. bind
 * looks up all three views in order and throws on the first one absent, naming its id.
 */
package com.ixnevex.fc.android.sdk.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.android.sdk.navi.R;

/**
 * Holds every view with an id in the nav_dialog_pop layout.
 */
public final class NavDialogPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ibClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ImageView tag;

  private NavDialogPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ibClose,
      @NonNull RecyclerView rv, @NonNull ImageView tag) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.rv = rv;
    this.tag = tag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDialogPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDialogPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here. Attaching happens on the next line, so
    // bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.nav_dialog_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDialogPopBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out and skips the rest, e.g. if rv is absent, id still holds
    // R.id.rv and tag is never searched.
    missingId: {
      id = R.id.ib_close;
      ImageView ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The binding is built only when all three views were found, which is what keeps every field
      // non-null.
      return new NavDialogPopBinding((LinearLayout) rootView, ibClose, rv, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
