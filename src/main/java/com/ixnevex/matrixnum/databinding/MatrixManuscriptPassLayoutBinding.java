/*
 * Binds a LinearLayout that holds a MagicIndicator and a ViewPager. inflate builds the tree from
 * the layout resource and passes it to bind. bind checks the two views in a fixed order and stops
 * at the first one missing. The caller gets either a binding with both views, guaranteed non-null,
 * or a NullPointerException naming the absent ID.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.matrixnum.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MatrixManuscriptPassLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicManusOther;

  @NonNull
  public final ViewPager viewpagerOtherManus;

  private MatrixManuscriptPassLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicManusOther, @NonNull ViewPager viewpagerOtherManus) {
    this.rootView = rootView;
    this.magicManusOther = magicManusOther;
    this.viewpagerOtherManus = viewpagerOtherManus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixManuscriptPassLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixManuscriptPassLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; the root is not attached
    // unless attachToParent asks for it below.
    View root = inflater.inflate(R.layout.matrix_manuscript_pass_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixManuscriptPassLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // The lookups stop at the first miss. If both views are absent, the error names
      // magic_manus_other, because the pager is never searched.
      id = R.id.magic_manus_other;
      MagicIndicator magicManusOther = ViewBindings.findChildViewById(rootView, id);
      if (magicManusOther == null) {
        break missingId;
      }

      // id is reassigned before this lookup, so a break here reports the pager's ID instead of the
      // indicator's.
      id = R.id.viewpager_other_manus;
      ViewPager viewpagerOtherManus = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerOtherManus == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded. The root is cast to LinearLayout, which
      // fails with ClassCastException if the layout's root is another type.
      return new MatrixManuscriptPassLayoutBinding((LinearLayout) rootView, magicManusOther,
          viewpagerOtherManus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
