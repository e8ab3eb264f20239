/*
 * Inflates the matrix_activity_media_attest layout and binds nine required children of its
 * LinearLayout root. They are two Buttons, a FrameLayout, an ImageView, two nested LinearLayouts,
 * a RecyclerView and two TextViews. Both inflate overloads delegate to bind after building the
 * tree, and bind checks the ids one after another, constructing the binding only when every lookup
 * succeeds. A single absent id anywhere in the layout makes bind throw, so the layout and this
 * class must declare the same ids.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixActivityMediaAttestBinding implements ViewBinding {
  /**
   * Kept private and exposed via getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAsset;

  @NonNull
  public final Button btnAssetAgen;

  @NonNull
  public final FrameLayout frameHeadMedia;

  @NonNull
  public final ImageView imvState;

  /**
   * A LinearLayout like the root, but found by its own id among the root's descendants.
   * findChildViewById searches the root's children, so the root view itself cannot satisfy this
   * lookup.
   */
  @NonNull
  public final LinearLayout linearAsset;

  @NonNull
  public final LinearLayout linearAssetState;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvCheckNote;

  @NonNull
  public final TextView tvCheckState;

  private MatrixActivityMediaAttestBinding(@NonNull LinearLayout rootView, @NonNull Button btnAsset,
      @NonNull Button btnAssetAgen, @NonNull FrameLayout frameHeadMedia,
      @NonNull ImageView imvState, @NonNull LinearLayout linearAsset,
      @NonNull LinearLayout linearAssetState, @NonNull RecyclerView recycler,
      @NonNull TextView tvCheckNote, @NonNull TextView tvCheckState) {
    this.rootView = rootView;
    this.btnAsset = btnAsset;
    this.btnAssetAgen = btnAssetAgen;
    this.frameHeadMedia = frameHeadMedia;
    this.imvState = imvState;
    this.linearAsset = linearAsset;
    this.linearAssetState = linearAssetState;
    this.recycler = recycler;
    this.tvCheckNote = tvCheckNote;
    this.tvCheckState = tvCheckState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixActivityMediaAttestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixActivityMediaAttestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that container.
    // attachToRoot false keeps the return value the layout root rather than the parent.
    View root = inflater.inflate(R.layout.matrix_activity_media_attest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixActivityMediaAttestBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Nine sequential lookups; the first null wins. If btn_asset and btn_asset_agen exist but
    // frame_head_media does not, the exception names frame_head_media and the remaining six ids go
    // unchecked.
    missingId: {
      id = R.id.btn_asset;
      Button btnAsset = ViewBindings.findChildViewById(rootView, id);
      if (btnAsset == null) {
        break missingId;
      }

      id = R.id.btn_asset_agen;
      Button btnAssetAgen = ViewBindings.findChildViewById(rootView, id);
      if (btnAssetAgen == null) {
        break missingId;
      }

      id = R.id.frame_head_media;
      FrameLayout frameHeadMedia = ViewBindings.findChildViewById(rootView, id);
      if (frameHeadMedia == null) {
        break missingId;
      }

      id = R.id.imv_state;
      ImageView imvState = ViewBindings.findChildViewById(rootView, id);
      if (imvState == null) {
        break missingId;
      }

      id = R.id.linear_asset;
      LinearLayout linearAsset = ViewBindings.findChildViewById(rootView, id);
      if (linearAsset == null) {
        break missingId;
      }

      id = R.id.linear_asset_state;
      LinearLayout linearAssetState = ViewBindings.findChildViewById(rootView, id);
      if (linearAssetState == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_check_note;
      TextView tvCheckNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckNote == null) {
        break missingId;
      }

      id = R.id.tv_check_state;
      TextView tvCheckState = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckState == null) {
        break missingId;
      }

      // The cast happens only after all nine lookups. A non-LinearLayout root therefore still
      // passes through every id check before failing with ClassCastException.
      return new MatrixActivityMediaAttestBinding((LinearLayout) rootView, btnAsset, btnAssetAgen,
          frameHeadMedia, imvState, linearAsset, linearAssetState, recycler, tvCheckNote,
          tvCheckState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
