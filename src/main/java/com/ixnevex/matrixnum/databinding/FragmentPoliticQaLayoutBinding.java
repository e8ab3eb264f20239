/*
 * Connects the views of the fragment_politic_qa_layout resource to typed fields. inflate builds
 * the tree and hands its root to bind, which looks up five required descendants by id and either
 * returns a binding holding them or throws naming the first id it could not find.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class FragmentPoliticQaLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose LinearLayout return type relies on the cast
   * done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editQaComtent;

  @NonNull
  public final EditText qaTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final TextView tvCheckMedia;

  private FragmentPoliticQaLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editQaComtent, @NonNull EditText qaTitle, @NonNull RecyclerView recycler,
      @NonNull Switch switchView, @NonNull TextView tvCheckMedia) {
    this.rootView = rootView;
    this.editQaComtent = editQaComtent;
    this.qaTitle = qaTitle;
    this.recycler = recycler;
    this.switchView = switchView;
    this.tvCheckMedia = tvCheckMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoliticQaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and no container turns its layout attributes
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoliticQaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from parent yet return the
    // new root; with true it would return parent, and bind would search the wrong view. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_politic_qa_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoliticQaLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in id-name order, so if qa_title and recycler are both missing, only qa_title
      // is reported.
      id = R.id.edit_qa_comtent;
      EditText editQaComtent = ViewBindings.findChildViewById(rootView, id);
      if (editQaComtent == null) {
        break missingId;
      }

      id = R.id.qa_title;
      EditText qaTitle = ViewBindings.findChildViewById(rootView, id);
      if (qaTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.switchView;
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_check_media;
      TextView tvCheckMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckMedia == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentPoliticQaLayoutBinding((LinearLayout) rootView, editQaComtent, qaTitle,
          recycler, switchView, tvCheckMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
