/*
 * Holds direct references to the views of the item_matrix_manuscript_one_layout resource, so
 * callers can reach them without repeated id lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up seventeen child views by id in a fixed order and hands them,
 * with the root cast to ConstraintLayout, to the private constructor. Because bind is the only
 * path to an instance, every public field is non-null once an object exists. If any lookup fails,
 * bind throws instead of returning a binding.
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
import com.ixnevex.matrixnum.utils.XRatioImageView;

public final class ItemMatrixManuscriptOneLayoutBinding implements ViewBinding {
  /**
   * The inflated root. It is kept private and exposed only through getRoot, which is the view a
   * caller places in its container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and is set once by the constructor from a view that bind
   * found beneath rootView. All of them therefore belong to the same inflated tree, and a new
   * binding is needed for each new tree.
   */
  @NonNull
  public final LinearLayout linearBottoms;

  @NonNull
  public final LinearLayout linearType;

  /**
   * Declared as the app's XRatioImageView, so the layout's manuscript_cover element must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final XRatioImageView manuscriptCover;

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
  public final TextView tvVideoImgType;

  @NonNull
  public final TextView tvWhereState;

  /**
   * Only stores the views it is given and checks nothing itself. It relies on bind having already
   * rejected every null.
   */
  private ItemMatrixManuscriptOneLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearBottoms, @NonNull LinearLayout linearType,
      @NonNull XRatioImageView manuscriptCover, @NonNull TextView manuscriptTime,
      @NonNull TextView manuscriptType, @NonNull TextView manuscritTitle,
      @NonNull TextView tvManuscriptDelet, @NonNull TextView tvManuscriptEdit,
      @NonNull TextView tvManuscriptExamineBack, @NonNull TextView tvManuscriptExamineSuccess,
      @NonNull TextView tvManuscriptListed, @NonNull TextView tvManuscriptNoListed,
      @NonNull TextView tvManuscriptScan, @NonNull TextView tvManuscriptSeeReaseon,
      @NonNull TextView tvMenuscriptState, @NonNull TextView tvVideoImgType,
      @NonNull TextView tvWhereState) {
    this.rootView = rootView;
    this.linearBottoms = linearBottoms;
    this.linearType = linearType;
    this.manuscriptCover = manuscriptCover;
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
    this.tvVideoImgType = tvVideoImgType;
    this.tvWhereState = tvWhereState;
  }

  /**
   * Returns the same ConstraintLayout that was passed to the constructor on every call. No view is
   * recreated here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout parameters have no container to be resolved
   * against, and the tree is not attached anywhere.
   */
  @NonNull
  public static ItemMatrixManuscriptOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while forcing attach to false lets the inflater build layout
   * parameters suited to parent. The separate addView call then attaches the root only when
   * attachToParent is true. When attachToParent is true, parent must be non-null, because addView
   * is called on it.
   */
  @NonNull
  public static ItemMatrixManuscriptOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The whole tree is built before any id is checked, so a layout lacking an id fails in bind
    // only after inflation has finished.
    View root = inflater.inflate(R.layout.item_matrix_manuscript_one_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so getRoot on the result is
    // the very view that was added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. Its descendants are searched for each id, and the
   * view itself is cast to ConstraintLayout. Passing a different kind of root throws
   * ClassCastException at the constructor call.
   */
  @NonNull
  public static ItemMatrixManuscriptOneLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its id can be reported.
    int id;
    // Each failed lookup jumps to the code after this block while id still holds the id that
    // failed. Checks run in field order, so only the first missing view is reported. For example,
    // if linear_bottoms is found but linear_type is not, the block exits with id equal to
    // R.id.linear_type and the remaining fifteen lookups are skipped.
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

      id = R.id.manuscript_cover;
      XRatioImageView manuscriptCover = ViewBindings.findChildViewById(rootView, id);
      if (manuscriptCover == null) {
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

      // This lookup and the one for manuscript_cover are required here, but the zero-layout
      // binding does not ask for them.
      id = R.id.tv_video_img_type;
      TextView tvVideoImgType = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoImgType == null) {
        break missingId;
      }

      id = R.id.tv_where_state;
      TextView tvWhereState = ViewBindings.findChildViewById(rootView, id);
      if (tvWhereState == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root is cast rather than looked up
      // because findChildViewById searches below rootView, not rootView itself.
      return new ItemMatrixManuscriptOneLayoutBinding((ConstraintLayout) rootView, linearBottoms,
          linearType, manuscriptCover, manuscriptTime, manuscriptType, manuscritTitle,
          tvManuscriptDelet, tvManuscriptEdit, tvManuscriptExamineBack, tvManuscriptExamineSuccess,
          tvManuscriptListed, tvManuscriptNoListed, tvManuscriptScan, tvManuscriptSeeReaseon,
          tvMenuscriptState, tvVideoImgType, tvWhereState);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the
    // message. getResourceName itself throws Resources.NotFoundException if the id cannot be
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull return contract. The message
    // names the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
