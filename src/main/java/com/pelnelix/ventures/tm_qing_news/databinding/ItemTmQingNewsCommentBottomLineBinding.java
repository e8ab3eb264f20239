/*
 * Binds the item_tm_qing_news_comment_bottom_line layout. The root LinearLayout is also exposed as
 * frameDividingLine, and two plain View children are looked up by id. inflate builds the tree and
 * bind resolves the children in order. bind returns the binding only when both children exist, and
 * otherwise throws with the name of the missing id.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;

public final class ItemTmQingNewsCommentBottomLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout frameDividingLine;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewMargin;

  private ItemTmQingNewsCommentBottomLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frameDividingLine, @NonNull View viewBottomLine,
      @NonNull View viewMargin) {
    this.rootView = rootView;
    this.frameDividingLine = frameDividingLine;
    this.viewBottomLine = viewBottomLine;
    this.viewMargin = viewMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTmQingNewsCommentBottomLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent LayoutParams applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTmQingNewsCommentBottomLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that bind gets the layout root and not the parent. Any
    // attaching happens below.
    View root = inflater.inflate(R.layout.item_tm_qing_news_comment_bottom_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTmQingNewsCommentBottomLineBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // A failed lookup exits this block with id still set to that child, and the throw below
    // reports it.
    missingId: {
      // frameDividingLine is the root itself, cast here rather than searched for. Because this
      // runs first, a root that is not a LinearLayout fails with ClassCastException before any id
      // is looked up.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.view_bottom_line;
      // Typed as View, so any widget class with this id is accepted.
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as frameDividingLine, so
      // both fields refer to one view.
      return new ItemTmQingNewsCommentBottomLineBinding((LinearLayout) rootView, linearLayout,
          viewBottomLine, viewMargin);
    }
    // The resource name of the missing id goes into the message in place of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
