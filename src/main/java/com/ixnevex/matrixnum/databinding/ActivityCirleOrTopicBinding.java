/*
 * Binds the activity_cirle_or_topic layout, whose root is a LinearLayout, to three typed fields:
 * the circle_topic_head FrameLayout, a RecyclerView and a SmartRefreshLayout. inflate builds the
 * view tree and passes its root to bind. bind finds each id under the root in order and either
 * builds the binding or throws, naming the first id it could not find.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.matrixnum.R;

public final class ActivityCirleOrTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout circleTopicHead;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so every instance comes from bind, which has already rejected any null lookup.
   */
  private ActivityCirleOrTopicBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout circleTopicHead, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.circleTopicHead = circleTopicHead;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCirleOrTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and adds the root afterwards, so bind gets the layout
   * root rather than parent. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityCirleOrTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cirle_or_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On failure id still holds the lookup that returned null, so the message names that view; for
   * example, a tree that has circle_topic_head but lacks recyclerview reports recyclerview and
   * never checks refreshLayout.
   */
  @NonNull
  public static ActivityCirleOrTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.circle_topic_head;
      FrameLayout circleTopicHead = ViewBindings.findChildViewById(rootView, id);
      if (circleTopicHead == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityCirleOrTopicBinding((LinearLayout) rootView, circleTopicHead, recyclerview,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
