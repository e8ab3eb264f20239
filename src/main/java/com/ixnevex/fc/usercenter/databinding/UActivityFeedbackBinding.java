/*
 * Binds the u_activity_feedback layout to fields for its EditText, its submit button and its
 * included toolbar; getRoot returns the LinearLayout root. inflate inflates the layout, adds it to
 * a parent if asked, and then calls bind. bind resolves the three children in that order and
 * throws for the first one that is missing.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

/**
 * Binding for u_activity_feedback.
 */
public final class UActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final Button submit;

  @NonNull
  public final UCommonToolbarBinding toolbar;

  private UActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText et, @NonNull Button submit, @NonNull UCommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.et = et;
    this.submit = submit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach set to false; with no parent, this is the only combination
    // the three-argument overload accepts without throwing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et;
      // Lookups search only the descendants of rootView, so a view with this id elsewhere in the
      // window is not found.
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UCommonToolbarBinding binding_toolbar = UCommonToolbarBinding.bind(toolbar);

      return new UActivityFeedbackBinding((LinearLayout) rootView, et, submit, binding_toolbar);
    }
    // Reached only through a break; the successful path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
