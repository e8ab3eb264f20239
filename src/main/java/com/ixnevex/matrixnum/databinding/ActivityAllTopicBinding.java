/*
 * Binds the activity_all_topic layout to typed fields for a frame container, a list and a
 * pull-to-refresh wrapper. inflate builds the layout and passes its root to bind, which finds the
 * three children by id and fails with a NullPointerException naming the first one absent. The root
 * is cast to LinearLayout.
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

public final class ActivityAllTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout allTopicLayout;

  @NonNull
  public final RecyclerView recyclerAllTopic;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityAllTopicBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout allTopicLayout, @NonNull RecyclerView recyclerAllTopic,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.allTopicLayout = allTopicLayout;
    this.recyclerAllTopic = recyclerAllTopic;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent then adds it manually and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_all_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters only for the error: all_topic_layout is checked first, then
    // recycler_all_topic, then refreshLayout.
    missingId: {
      id = R.id.all_topic_layout;
      FrameLayout allTopicLayout = ViewBindings.findChildViewById(rootView, id);
      if (allTopicLayout == null) {
        break missingId;
      }

      id = R.id.recycler_all_topic;
      RecyclerView recyclerAllTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAllTopic == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The id here is camel-case refreshLayout, unlike the snake-case ids above, and the lookup
      // must match it exactly.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Every lookup succeeded, so the binding holds three non-null child views.
      return new ActivityAllTopicBinding((LinearLayout) rootView, allTopicLayout, recyclerAllTopic,
          refreshLayout);
    }
    // id keeps the value of the failed lookup, which getResourceName expands to a full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
