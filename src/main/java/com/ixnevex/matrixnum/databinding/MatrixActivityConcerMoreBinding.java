/*
 * Inflates the matrix_activity_concer_more layout and exposes six of its child views, including a
 * MagicIndicator and a ViewPager, next to its LinearLayout root. inflate creates the tree and may
 * add it to a parent before passing the root to bind. bind resolves every id in turn and only
 * constructs the binding once all six are found; otherwise it throws a NullPointerException naming
 * the first absent id. Callers reach the views only through this class's fields, and it holds no
 * other state.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.matrixnum.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MatrixActivityConcerMoreBinding implements ViewBinding {
  /**
   * The same view bind received, typed as LinearLayout by the cast just before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator concerIndicator;

  @NonNull
  public final ViewPager concerviewPager;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleContainer;

  private MatrixActivityConcerMoreBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator concerIndicator, @NonNull ViewPager concerviewPager,
      @NonNull EditText editSearch, @NonNull ImageView ivBack, @NonNull TextView title,
      @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.concerIndicator = concerIndicator;
    this.concerviewPager = concerviewPager;
    this.editSearch = editSearch;
    this.ivBack = ivBack;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixActivityConcerMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The caller adds getRoot() to a
    // container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixActivityConcerMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself rather than
    // the parent, which bind needs. The root is then added by hand only when requested.
    View root = inflater.inflate(R.layout.matrix_activity_concer_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixActivityConcerMoreBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // A lookup succeeds when a descendant of rootView carries the id. concer_indicator is checked
    // first, so when several ids are absent the exception reports concer_indicator before any
    // later one.
    missingId: {
      id = R.id.concer_indicator;
      MagicIndicator concerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (concerIndicator == null) {
        break missingId;
      }

      id = R.id.concerviewPager;
      ViewPager concerviewPager = ViewBindings.findChildViewById(rootView, id);
      if (concerviewPager == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new MatrixActivityConcerMoreBinding((LinearLayout) rootView, concerIndicator,
          concerviewPager, editSearch, ivBack, title, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
