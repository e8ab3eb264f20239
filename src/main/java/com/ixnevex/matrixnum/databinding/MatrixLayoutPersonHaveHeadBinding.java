/*
 * Holds typed references to the indicator, view pager and title container inside an inflated
 * matrix_layout_person_have_head tree with a LinearLayout root. The inflate overloads create the
 * tree and hand it to bind, which resolves person_indicator, person_viewPager and title_container
 * in that order. The first one not found ends the search and is named by resource in a
 * NullPointerException, so no binding exists with a null field.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.matrixnum.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MatrixLayoutPersonHaveHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator personIndicator;

  @NonNull
  public final ViewPager personViewPager;

  @NonNull
  public final FrameLayout titleContainer;

  private MatrixLayoutPersonHaveHeadBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator personIndicator, @NonNull ViewPager personViewPager,
      @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.personIndicator = personIndicator;
    this.personViewPager = personViewPager;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixLayoutPersonHaveHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root inflated without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixLayoutPersonHaveHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout parameters here. The addView below attaches the root when
    // asked and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.matrix_layout_person_have_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixLayoutPersonHaveHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return with id holding the ID just tried. If both
    // person_viewPager and title_container were missing, person_viewPager would be reported.
    missingId: {
      id = R.id.person_indicator;
      MagicIndicator personIndicator = ViewBindings.findChildViewById(rootView, id);
      if (personIndicator == null) {
        break missingId;
      }

      id = R.id.person_viewPager;
      ViewPager personViewPager = ViewBindings.findChildViewById(rootView, id);
      if (personViewPager == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new MatrixLayoutPersonHaveHeadBinding((LinearLayout) rootView, personIndicator,
          personViewPager, titleContainer);
    }
    // Resolves the missing ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
