/*
 * Binds the fragment_tm_qing_news_empty layout, whose root is a ConstraintLayout with no named
 * children. inflate creates the view and bind only checks it for null and casts it, so getRoot is
 * the whole interface.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelix.ventures.tm_qing_news.R;

public final class FragmentTmQingNewsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentTmQingNewsEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTmQingNewsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTmQingNewsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tm_qing_news_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTmQingNewsEmptyBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so this explicit test makes a null root fail with a
    // clear message instead of passing null through the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new FragmentTmQingNewsEmptyBinding((ConstraintLayout) rootView);
  }
}
