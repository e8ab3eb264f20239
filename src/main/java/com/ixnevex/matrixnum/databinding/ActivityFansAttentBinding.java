/*
 * Binds the activity_fans_attent layout, whose root is a LinearLayout, to the fans_record
 * FrameLayout, the recycler_fans RecyclerView and a SmartRefreshLayout. inflate produces the view
 * tree and passes its root to bind. bind looks up the three ids in order and builds the binding
 * only if all are present; otherwise it throws with the resource name of the first missing id.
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

public final class ActivityFansAttentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fansRecord;

  @NonNull
  public final RecyclerView recyclerFans;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private; reached only from bind once all three views are known to be non-null.
   */
  private ActivityFansAttentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fansRecord, @NonNull RecyclerView recyclerFans,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.fansRecord = fansRecord;
    this.recyclerFans = recyclerFans;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansAttentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches by hand, so bind always receives the layout root;
   * attaching requires a non-null parent.
   */
  @NonNull
  public static ActivityFansAttentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fans_attent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup so that the code after the labeled block can report exactly
   * which view was missing.
   */
  @NonNull
  public static ActivityFansAttentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fans_record;
      FrameLayout fansRecord = ViewBindings.findChildViewById(rootView, id);
      if (fansRecord == null) {
        break missingId;
      }

      id = R.id.recycler_fans;
      RecyclerView recyclerFans = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFans == null) {
        break missingId;
      }

      // The refreshLayout id constant is also used by the topic binding, but the lookup is limited
      // to this rootView, so views with that id in other trees do not interfere.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityFansAttentBinding((LinearLayout) rootView, fansRecord, recyclerFans,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
