/*
 * Binds the required child views of activity_politics_search, among them an EditText, a
 * RecyclerView and a SmartRefreshLayout, to final fields of one object. The inflate overloads
 * create the tree and pass its root to bind. bind checks the six ids in order and builds the
 * object only if all are present. Otherwise it throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.matrixnum.R;

public final class ActivityPoliticsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final FrameLayout frameHeadMedia;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The view class comes from the com.scwang.smartrefresh library, so the view under this id must
   * be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvSearch;

  private ActivityPoliticsSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etKey,
      @NonNull FrameLayout frameHeadMedia, @NonNull ImageView imageBack,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etKey = etKey;
    this.frameHeadMedia = frameHeadMedia;
    this.imageBack = imageBack;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoliticsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoliticsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params, and the layout root, not
    // parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_politics_search, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, and the root stays added even if bind
      // throws afterwards.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoliticsSearchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.frame_head_media;
      FrameLayout frameHeadMedia = ViewBindings.findChildViewById(rootView, id);
      if (frameHeadMedia == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The lookup's type comes from this declaration, so a view of another class under
      // refreshLayout fails with ClassCastException at the assignment rather than returning null.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActivityPoliticsSearchBinding((LinearLayout) rootView, etKey, frameHeadMedia,
          imageBack, recycler, refreshLayout, tvSearch);
    }
    // For example, when et_key, frame_head_media and image_back are found but recycler is not, id
    // holds R.id.recycler, and tv_search and refreshLayout are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
