/*
 * Holds typed references to the ten child views of the matrix_article_fragment layout: four
 * CheckBoxes, five EditTexts and one TextView, under a LinearLayout root. Inflating with or
 * without a parent leads to bind. bind resolves each id in a fixed order and either returns a
 * fully populated binding or throws a NullPointerException naming the first id it could not find.
 * The fields are public and final, so callers read them directly and the set of views cannot
 * change after construction.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixArticleFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * allowComm, commNeedCheck, original and reprint are independent CheckBox fields; the binding
   * puts no grouping or mutual exclusion on them.
   */
  @NonNull
  public final CheckBox allowComm;

  @NonNull
  public final CheckBox commNeedCheck;

  @NonNull
  public final EditText editComtent;

  @NonNull
  public final EditText etIntro;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final EditText etResource;

  @NonNull
  public final EditText mediaTitle;

  @NonNull
  public final CheckBox original;

  @NonNull
  public final CheckBox reprint;

  @NonNull
  public final TextView tvAdvisory;

  /**
   * Private; bind is the only caller and has verified every argument is non-null before reaching
   * it.
   */
  private MatrixArticleFragmentBinding(@NonNull LinearLayout rootView, @NonNull CheckBox allowComm,
      @NonNull CheckBox commNeedCheck, @NonNull EditText editComtent, @NonNull EditText etIntro,
      @NonNull EditText etKey, @NonNull EditText etResource, @NonNull EditText mediaTitle,
      @NonNull CheckBox original, @NonNull CheckBox reprint, @NonNull TextView tvAdvisory) {
    this.rootView = rootView;
    this.allowComm = allowComm;
    this.commNeedCheck = commNeedCheck;
    this.editComtent = editComtent;
    this.etIntro = etIntro;
    this.etKey = etKey;
    this.etResource = etResource;
    this.mediaTitle = mediaTitle;
    this.original = original;
    this.reprint = reprint;
    this.tvAdvisory = tvAdvisory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without container layout params.
   */
  @NonNull
  public static MatrixArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching is handled by the check below.
    View root = inflater.inflate(R.layout.matrix_article_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all ten ids resolve below rootView; the first unresolved id ends
   * the search and is reported.
   */
  @NonNull
  public static MatrixArticleFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.allow_comm;
      CheckBox allowComm = ViewBindings.findChildViewById(rootView, id);
      if (allowComm == null) {
        break missingId;
      }

      id = R.id.comm_need_check;
      CheckBox commNeedCheck = ViewBindings.findChildViewById(rootView, id);
      if (commNeedCheck == null) {
        break missingId;
      }

      // R.id.edit_comtent must match the layout's id exactly; if the id is renamed in the layout,
      // this reference stops compiling.
      id = R.id.edit_comtent;
      EditText editComtent = ViewBindings.findChildViewById(rootView, id);
      if (editComtent == null) {
        break missingId;
      }

      id = R.id.et_intro;
      EditText etIntro = ViewBindings.findChildViewById(rootView, id);
      if (etIntro == null) {
        break missingId;
      }

      id = R.id.et_key;
      EditText etKey = ViewBindings.findChildViewById(rootView, id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.et_resource;
      EditText etResource = ViewBindings.findChildViewById(rootView, id);
      if (etResource == null) {
        break missingId;
      }

      id = R.id.media_title;
      EditText mediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      // original and reprint are checked after all the text fields, so a layout missing a text
      // field and one of these reports the text field.
      id = R.id.original;
      CheckBox original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      id = R.id.reprint;
      CheckBox reprint = ViewBindings.findChildViewById(rootView, id);
      if (reprint == null) {
        break missingId;
      }

      id = R.id.tv_advisory;
      TextView tvAdvisory = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvisory == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, or a ClassCastException is thrown
      // after all lookups passed.
      return new MatrixArticleFragmentBinding((LinearLayout) rootView, allowComm, commNeedCheck,
          editComtent, etIntro, etKey, etResource, mediaTitle, original, reprint, tvAdvisory);
    }
    // Only reached by a break. getResourceName gives the package:type/entry name of the failing
    // id, for example ending in id/tv_advisory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
