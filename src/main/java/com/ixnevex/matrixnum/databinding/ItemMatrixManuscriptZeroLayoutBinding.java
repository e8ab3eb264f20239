/*
 * Holds direct references to the views of the item_matrix_manuscript_zero_layout resource. The
 * inflate overloads build the tree and call bind, which resolves fifteen child views and passes
 * them with the root to the private constructor. The ids it requires are those of the one-layout
 * binding without manuscript_cover and tv_video_img_type. Because an instance exists only after
 * every lookup succeeded, its public fields are never null. A missing view makes bind throw with
 * that view's resource name.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class ItemMatrixManuscriptZeroLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the fields that follow, this is assigned once from a view located inside rootView. It
   * therefore stays tied to the single tree this binding was made for.
   */
  @NonNull
  public final LinearLayout linearBottoms;

  @NonNull
  public final LinearLayout linearType;

  @NonNull
  public final TextView manuscriptTime;

  @NonNull
  public final TextView manuscriptType;

  @NonNull
  public final TextView manuscritTitle;

  @NonNull
  public final TextView tvManuscriptDelet;

  @NonNull
  public final TextView tvManuscriptEdit;

  @NonNull
  public final TextView tvManuscriptExamineBack;

  @NonNull
  public final TextView tvManuscriptExamineSuccess;

  @NonNull
  public final TextView tvManuscriptListed;

  @NonNull
  public final TextView tvManuscriptNoListed;

  @NonNull
  public final TextView tvManuscriptScan;

  @NonNull
  public final TextView tvManuscriptSeeReaseon;

  @NonNull
  public final TextView tvMenuscriptState;

  @NonNull
  public final TextView tvWhereState;

  /**
   * Private, so instances come only from bind. It assumes every argument was already checked for
   * null.
   */
  private ItemMatrixManuscriptZeroLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearBottoms, @NonNull LinearLayout linearType,
      @NonNull TextView manuscriptTime, @NonNull TextView manuscriptType,
      @NonNull TextView manuscritTitle, @NonNull TextView tvManuscriptDelet,
      @NonNull TextView tvManuscriptEdit, @NonNull TextView tvManuscriptExamineBack,
      @NonNull TextView tvManuscriptExamineSuccess, @NonNull TextView tvManuscriptListed,
      @NonNull TextView tvManuscriptNoListed, @NonNull TextView tvManuscriptScan,
      @NonNull TextView tvManuscriptSeeReaseon, @NonNull TextView tvMenuscriptState,
      @NonNull TextView tvWhereState) {
    this.rootView = rootView;
    this.linearBottoms = linearBottoms;
    this.linearType = linearType;
    this.manuscriptTime = manuscriptTime;
    this.manuscriptType = manuscriptType;
    this.manuscritTitle = manuscritTitle;
    this.tvManuscriptDelet = tvManuscriptDelet;
    this.tvManuscriptEdit = tvManuscriptEdit;
    this.tvManuscriptExamineBack = tvManuscriptExamineBack;
    this.tvManuscriptExamineSuccess = tvManuscriptExamineSuccess;
    this.tvManuscriptListed = tvManuscriptListed;
    this.tvManuscriptNoListed = tvManuscriptNoListed;
    this.tvManuscriptScan = tvManuscriptScan;
    this.tvManuscriptSeeReaseon = tvManuscriptSeeReaseon;
    this.tvMenuscriptState = tvMenuscriptState;
    this.tvWhereState = tvWhereState;
  }

  /**
   * Hands back the stored root unchanged. Repeated calls return the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment. The inflated root gets no parent-specific
   * layout parameters.
   */
  @NonNull
  public static ItemMatrixManuscriptZeroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, even when a parent is supplied. Attachment happens
   * only through the explicit addView below, so bind always sees the root itself rather than the
   * parent. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ItemMatrixManuscriptZeroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_matrix_manuscript_zero_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout. The root is cast to ConstraintLayout, and each id is searched
   * among its descendants. Any other root type causes a ClassCastException when the binding is
   * built.
   */
  @NonNull
  public static ItemMatrixManuscriptZeroLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    // A null result at any step exits the block, leaving id set to that step's id. For example, if
    // every view through manuscrit_title exists but tv_manuscript_delet is absent, id ends as
    // R.id.tv_manuscript_delet and nothing after it is looked up.
    missingId: {
      id = R.id.linear_bottoms;
      LinearLayout linearBottoms = ViewBindings.findChildViewById(rootView, id);
      if (linearBottoms == null) {
        break missingId;
      }

      id = R.id.linear_type;
      LinearLayout linearType = ViewBindings.findChildViewById(rootView, id);
      if (linearType == null) {
        break missingId;
      }

      id = R.id.manuscript_time;
      TextView manuscriptTime = ViewBindings.findChildViewById(rootView, id);
      if (manuscriptTime == null) {
        break missingId;
      }

      id = R.id.manuscript_type;
      TextView manuscriptType = ViewBindings.findChildViewById(rootView, id);
      if (manuscriptType == null) {
        break missingId;
      }

      id = R.id.manuscrit_title;
      TextView manuscritTitle = ViewBindings.findChildViewById(rootView, id);
      if (manuscritTitle == null) {
        break missingId;
      }

      id = R.id.tv_manuscript_delet;
      TextView tvManuscriptDelet = ViewBindings.findChildViewById(rootView, id);
      if (tvManuscriptDelet == null) {
        break missingId;
      }

      id = R.id.tv_manuscript_edit;
      TextView tvManuscriptEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvManuscriptEdit == null) {
        break missingId;
      }

      id = R.id.tv_manuscript_examine_back;
      TextView tvManuscriptExamineBack = ViewBindings.findChildViewById(rootView, id);
      if (tvManuscriptExamineBack == null) {
        break missingId;
      }

      id = R.id.tv_manuscript_examine_success;
      TextView tvManuscriptExamineSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvManuscriptExamineSuccess == null) {
        break missingId;
      }

      id = R.id.tv_manuscript_listed;
      TextView tvManuscriptListed = ViewBindings.findChildViewById(rootView, id);
      if (tvManuscriptListed == null) {
        break missingId;
      }

      id = R.id.tv_manuscript_no_listed;
      TextView tvManuscriptNoListed = ViewBindings.findChildViewById(rootView, id);
      if (tvManuscriptNoListed == null) {
        break missingId;
      }

      id = R.id.tv_manuscript_scan;
      TextView tvManuscriptScan = ViewBindings.findChildViewById(rootView, id);
      if (tvManuscriptScan == null) {
        break missingId;
      }

      id = R.id.tv_manuscript_see_reaseon;
      TextView tvManuscriptSeeReaseon = ViewBindings.findChildViewById(rootView, id);
      if (tvManuscriptSeeReaseon == null) {
        break missingId;
      }

      id = R.id.tv_menuscript_state;
      TextView tvMenuscriptState = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuscriptState == null) {
        break missingId;
      }

      // Last lookup. Reaching the next statement means all fifteen views were found.
      id = R.id.tv_where_state;
      TextView tvWhereState = ViewBindings.findChildViewById(rootView, id);
      if (tvWhereState == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root is supplied by casting rather
      // than by a lookup.
      return new ItemMatrixManuscriptZeroLayoutBinding((ConstraintLayout) rootView, linearBottoms,
          linearType, manuscriptTime, manuscriptType, manuscritTitle, tvManuscriptDelet,
          tvManuscriptEdit, tvManuscriptExamineBack, tvManuscriptExamineSuccess, tvManuscriptListed,
          tvManuscriptNoListed, tvManuscriptScan, tvManuscriptSeeReaseon, tvMenuscriptState,
          tvWhereState);
    }
    // Converts the failing id into its package:type/entry name so the error message is readable.
    // Resolution can itself throw if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an exception instead of a null binding, consistent with the @NonNull
    // return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
