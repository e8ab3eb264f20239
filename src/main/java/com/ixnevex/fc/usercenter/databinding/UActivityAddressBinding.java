/*
 * Gives typed access to the four required children of the u_activity_address layout: a button, a
 * linear layout, a RecyclerView and the included toolbar. inflate builds the view tree from the
 * layout and passes its root to bind. bind resolves the children in order and constructs the
 * instance only when all four resolve; otherwise it throws with the name of the missing id.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

/**
 * Binding for u_activity_address.
 */
public final class UActivityAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addAddress;

  @NonNull
  public final LinearLayout addressEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UCommonToolbarBinding toolbar;

  private UActivityAddressBinding(@NonNull LinearLayout rootView, @NonNull Button addAddress, @NonNull LinearLayout addressEmpty, @NonNull RecyclerView recyclerView, @NonNull UCommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.addressEmpty = addressEmpty;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true. Attaching happens through
    // the explicit addView, so bind receives the inflated root; inflating with attach set to true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.u_activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UActivityAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_address;
      Button addAddress = ViewBindings.findChildViewById(rootView, id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.address_empty;
      LinearLayout addressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (addressEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included layout's view is wrapped in a toolbar binding, so its children are reached
      // through the toolbar field.
      UCommonToolbarBinding binding_toolbar = UCommonToolbarBinding.bind(toolbar);

      return new UActivityAddressBinding((LinearLayout) rootView, addAddress, addressEmpty, recyclerView, binding_toolbar);
    }
    // For example, if add_address is found and address_empty is missing, id still equals
    // R.id.address_empty here and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
