/*
 * Binds a LinearLayout-rooted layout holding the RecyclerView recyclerTopic and the text view
 * tvMore. bind looks up both children in a fixed order and builds the instance only when both
 * exist; each inflate overload hands its new tree to bind.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

/**
 * 话题标签列表
 */
public final class ItemMatrixWaterTopicLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, so callers can add the root to a container without
   * casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerTopic;

  @NonNull
  public final TextView tvMore;

  private ItemMatrixWaterTopicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerTopic, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.recyclerTopic = recyclerTopic;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatrixWaterTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatrixWaterTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attaching, the inflater still uses a non-null parent to build layout params for the
    // root, which keeps its XML width and height.
    View root = inflater.inflate(R.layout.item_matrix_water_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatrixWaterTopicLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups go in this order, so if both children are absent the exception names
      // recycler_topic, not tv_more.
      id = R.id.recycler_topic;
      RecyclerView recyclerTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTopic == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // Only reached when both lookups succeed, so neither field is ever null.
      return new ItemMatrixWaterTopicLayoutBinding((LinearLayout) rootView, recyclerTopic, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
