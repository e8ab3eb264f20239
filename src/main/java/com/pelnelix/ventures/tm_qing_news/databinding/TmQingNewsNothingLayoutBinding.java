/*
 * Binds a small layout made of a FrameLayout root and one required LinearLayout child. inflate
 * loads it and optionally attaches it, and bind resolves the child or throws.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;

public final class TmQingNewsNothingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearNothing;

  private TmQingNewsNothingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearNothing) {
    this.rootView = rootView;
    this.linearNothing = linearNothing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsNothingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsNothingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching happens through addView, so passing
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.tm_qing_news_nothing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsNothingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, the labeled block has one exit, and id is always linear_nothing when
    // the throw runs.
    missingId: {
      id = R.id.linear_nothing;
      LinearLayout linearNothing = ViewBindings.findChildViewById(rootView, id);
      if (linearNothing == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new TmQingNewsNothingLayoutBinding((FrameLayout) rootView, linearNothing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
