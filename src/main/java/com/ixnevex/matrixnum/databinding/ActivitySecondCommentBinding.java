/*
 * Inflates the activity_second_comment layout, or wraps an existing copy of it, and exposes only
 * its ConstraintLayout root. No child views are looked up.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixnevex.matrixnum.R;

public final class ActivitySecondCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySecondCommentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_second_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondCommentBinding bind(@NonNull View rootView) {
    // This runtime check backs up the annotation for callers that ignore it, and gives the
    // exception the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Binding is just a cast here: a root of any type other than ConstraintLayout throws
    // ClassCastException.
    return new ActivitySecondCommentBinding((ConstraintLayout) rootView);
  }
}
