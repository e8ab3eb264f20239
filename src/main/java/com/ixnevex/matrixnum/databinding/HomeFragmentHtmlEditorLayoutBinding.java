/*
 * Binds the home_fragment_html_editor_layout resource, whose root is a NestedScrollView, to 45
 * typed fields. inflate builds the tree and calls bind. bind looks up each required descendant in
 * id-name order, stops at the first one absent and throws with its resource name, and otherwise
 * passes all of them to the private constructor. One entry, include_layout, is not stored as a
 * View. bind hands that view to MatrixCreateManuscriptTypeLayoutBinding.bind and keeps the nested
 * binding, so the included layout's views are reached through includeLayout.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;
import com.ixnevex.matrixnum.view.richeditor.RichEditor;

public final class HomeFragmentHtmlEditorLayoutBinding implements ViewBinding {
  /**
   * Private root typed as NestedScrollView; bind casts the view passed to it, so a tree whose root
   * has another type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Twelve ImageView fields whose names start with action follow, each bound to its own id; this
   * class only finds them and attaches no listeners.
   */
  @NonNull
  public final ImageView actionAddHeading;

  @NonNull
  public final ImageView actionAlignCenter;

  @NonNull
  public final ImageView actionAlignLeft;

  @NonNull
  public final ImageView actionAlignRight;

  @NonNull
  public final ImageView actionBold;

  @NonNull
  public final ImageView actionInsertImage;

  @NonNull
  public final ImageView actionInsertVideo;

  @NonNull
  public final ImageView actionItalic;

  @NonNull
  public final ImageView actionRedo;

  @NonNull
  public final ImageView actionReductHeading;

  @NonNull
  public final ImageView actionUnderline;

  @NonNull
  public final ImageView actionUndo;

  /**
   * allowComm, commNeedCheck, original and reprint are the four CheckBox fields; their checked
   * state lives in the views and is not copied into this class.
   */
  @NonNull
  public final CheckBox allowComm;

  /**
   * A LinearLayout inside the scroll view, distinct from the root.
   */
  @NonNull
  public final LinearLayout bottomMenu;

  @NonNull
  public final CheckBox commNeedCheck;

  /**
   * The four EditText fields are editTitle, etIntro, etKey and etResource; editorContent between
   * them is a RichEditor instead.
   */
  @NonNull
  public final EditText editTitle;

  /**
   * Typed as RichEditor, so the view under editor_content must be that class or a subclass, or the
   * assignment in bind fails.
   */
  @NonNull
  public final RichEditor editorContent;

  @NonNull
  public final EditText etIntro;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final EditText etResource;

  /**
   * Only covers 2 and 3 have a FrameLayout field; cover 1 has its XRatioImageView and delete
   * ImageView here but no frame.
   */
  @NonNull
  public final FrameLayout frameCover2;

  @NonNull
  public final FrameLayout frameCover3;

  /**
   * The three cover fields share the XRatioImageView type and differ only by id.
   */
  @NonNull
  public final XRatioImageView imageCover1;

  @NonNull
  public final XRatioImageView imageCover2;

  @NonNull
  public final XRatioImageView imageCover3;

  @NonNull
  public final ImageView imageDelet1;

  @NonNull
  public final ImageView imageDelet2;

  @NonNull
  public final ImageView imageDelet3;

  /**
   * Holds the binding of an included layout rather than its root view, so the included views are
   * reached as fields of includeLayout.
   */
  @NonNull
  public final MatrixCreateManuscriptTypeLayoutBinding includeLayout;

  /**
   * Another LinearLayout, separate from bottomMenu; both are found by id, never by position in the
   * tree.
   */
  @NonNull
  public final LinearLayout linearCover;

  @NonNull
  public final CheckBox original;

  /**
   * radioGroup and the three RadioButton fields are bound separately; which button is checked is
   * not tracked here.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNoImg;

  @NonNull
  public final RadioButton radioSingleImg;

  @NonNull
  public final RadioButton radioThreeImg;

  @NonNull
  public final CheckBox reprint;

  /**
   * A TextView bound by id; nothing in this class updates its text from editTitle.
   */
  @NonNull
  public final TextView tvTitleLength;

  /**
   * The eight fields from viewBlue to viewYellow are typed as plain View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View viewBlue;

  @NonNull
  public final View viewGray;

  @NonNull
  public final View viewGreen;

  @NonNull
  public final View viewOrange;

  @NonNull
  public final View viewPink;

  @NonNull
  public final View viewPurple;

  @NonNull
  public final View viewRed;

  @NonNull
  public final View viewYellow;

  /**
   * Private, so instances come only from bind; it assigns each argument to the field of the same
   * name without checks, relying on bind having rejected nulls.
   */
  private HomeFragmentHtmlEditorLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView actionAddHeading, @NonNull ImageView actionAlignCenter,
      @NonNull ImageView actionAlignLeft, @NonNull ImageView actionAlignRight,
      @NonNull ImageView actionBold, @NonNull ImageView actionInsertImage,
      @NonNull ImageView actionInsertVideo, @NonNull ImageView actionItalic,
      @NonNull ImageView actionRedo, @NonNull ImageView actionReductHeading,
      @NonNull ImageView actionUnderline, @NonNull ImageView actionUndo,
      @NonNull CheckBox allowComm, @NonNull LinearLayout bottomMenu,
      @NonNull CheckBox commNeedCheck, @NonNull EditText editTitle,
      @NonNull RichEditor editorContent, @NonNull EditText etIntro, @NonNull EditText etKey,
      @NonNull EditText etResource, @NonNull FrameLayout frameCover2,
      @NonNull FrameLayout frameCover3, @NonNull XRatioImageView imageCover1,
      @NonNull XRatioImageView imageCover2, @NonNull XRatioImageView imageCover3,
      @NonNull ImageView imageDelet1, @NonNull ImageView imageDelet2,
      @NonNull ImageView imageDelet3,
      @NonNull MatrixCreateManuscriptTypeLayoutBinding includeLayout,
      @NonNull LinearLayout linearCover, @NonNull CheckBox original,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioNoImg,
      @NonNull RadioButton radioSingleImg, @NonNull RadioButton radioThreeImg,
      @NonNull CheckBox reprint, @NonNull TextView tvTitleLength, @NonNull View viewBlue,
      @NonNull View viewGray, @NonNull View viewGreen, @NonNull View viewOrange,
      @NonNull View viewPink, @NonNull View viewPurple, @NonNull View viewRed,
      @NonNull View viewYellow) {
    this.rootView = rootView;
    this.actionAddHeading = actionAddHeading;
    this.actionAlignCenter = actionAlignCenter;
    this.actionAlignLeft = actionAlignLeft;
    this.actionAlignRight = actionAlignRight;
    this.actionBold = actionBold;
    this.actionInsertImage = actionInsertImage;
    this.actionInsertVideo = actionInsertVideo;
    this.actionItalic = actionItalic;
    this.actionRedo = actionRedo;
    this.actionReductHeading = actionReductHeading;
    this.actionUnderline = actionUnderline;
    this.actionUndo = actionUndo;
    this.allowComm = allowComm;
    this.bottomMenu = bottomMenu;
    this.commNeedCheck = commNeedCheck;
    this.editTitle = editTitle;
    this.editorContent = editorContent;
    this.etIntro = etIntro;
    this.etKey = etKey;
    this.etResource = etResource;
    this.frameCover2 = frameCover2;
    this.frameCover3 = frameCover3;
    this.imageCover1 = imageCover1;
    this.imageCover2 = imageCover2;
    this.imageCover3 = imageCover3;
    this.imageDelet1 = imageDelet1;
    this.imageDelet2 = imageDelet2;
    this.imageDelet3 = imageDelet3;
    this.includeLayout = includeLayout;
    this.linearCover = linearCover;
    this.original = original;
    this.radioGroup = radioGroup;
    this.radioNoImg = radioNoImg;
    this.radioSingleImg = radioSingleImg;
    this.radioThreeImg = radioThreeImg;
    this.reprint = reprint;
    this.tvTitleLength = tvTitleLength;
    this.viewBlue = viewBlue;
    this.viewGray = viewGray;
    this.viewGreen = viewGreen;
    this.viewOrange = viewOrange;
    this.viewPink = viewPink;
    this.viewPurple = viewPurple;
    this.viewRed = viewRed;
    this.viewYellow = viewYellow;
  }

  /**
   * Returns the narrowed NestedScrollView type so callers need no cast; it is the same object that
   * was passed to bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentHtmlEditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentHtmlEditorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for LayoutParams, but attach is always false because true would make the
    // inflater return parent instead of the new root, and bind would then search the wrong tree.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.home_fragment_html_editor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as a tree inflated elsewhere, as long as the root is a
   * NestedScrollView and every required id is present below it.
   */
  @NonNull
  public static HomeFragmentHtmlEditorLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow id-name order, so if action_bold and view_red are both absent, only
      // action_bold is named in the exception.
      id = R.id.action_add_heading;
      // findChildViewById skips rootView itself, searches its descendants, and returns null rather
      // than throwing when nothing has the id.
      ImageView actionAddHeading = ViewBindings.findChildViewById(rootView, id);
      if (actionAddHeading == null) {
        break missingId;
      }

      id = R.id.action_align_center;
      ImageView actionAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (actionAlignCenter == null) {
        break missingId;
      }

      id = R.id.action_align_left;
      ImageView actionAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (actionAlignLeft == null) {
        break missingId;
      }

      id = R.id.action_align_right;
      ImageView actionAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (actionAlignRight == null) {
        break missingId;
      }

      id = R.id.action_bold;
      ImageView actionBold = ViewBindings.findChildViewById(rootView, id);
      if (actionBold == null) {
        break missingId;
      }

      id = R.id.action_insert_image;
      ImageView actionInsertImage = ViewBindings.findChildViewById(rootView, id);
      if (actionInsertImage == null) {
        break missingId;
      }

      id = R.id.action_insert_video;
      ImageView actionInsertVideo = ViewBindings.findChildViewById(rootView, id);
      if (actionInsertVideo == null) {
        break missingId;
      }

      id = R.id.action_italic;
      ImageView actionItalic = ViewBindings.findChildViewById(rootView, id);
      if (actionItalic == null) {
        break missingId;
      }

      id = R.id.action_redo;
      ImageView actionRedo = ViewBindings.findChildViewById(rootView, id);
      if (actionRedo == null) {
        break missingId;
      }

      id = R.id.action_reduct_heading;
      ImageView actionReductHeading = ViewBindings.findChildViewById(rootView, id);
      if (actionReductHeading == null) {
        break missingId;
      }

      id = R.id.action_underline;
      ImageView actionUnderline = ViewBindings.findChildViewById(rootView, id);
      if (actionUnderline == null) {
        break missingId;
      }

      id = R.id.action_undo;
      ImageView actionUndo = ViewBindings.findChildViewById(rootView, id);
      if (actionUndo == null) {
        break missingId;
      }

      id = R.id.allow_comm;
      CheckBox allowComm = ViewBindings.findChildViewById(rootView, id);
      if (allowComm == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.comm_need_check;
      CheckBox commNeedCheck = ViewBindings.findChildViewById(rootView, id);
      if (commNeedCheck == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.editor_content;
      // The generic return is cast implicitly to RichEditor; a view of another class under this id
      // raises ClassCastException here instead of reaching the missing-view path.
      RichEditor editorContent = ViewBindings.findChildViewById(rootView, id);
      if (editorContent == null) {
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

      id = R.id.frame_cover2;
      FrameLayout frameCover2 = ViewBindings.findChildViewById(rootView, id);
      if (frameCover2 == null) {
        break missingId;
      }

      id = R.id.frame_cover3;
      FrameLayout frameCover3 = ViewBindings.findChildViewById(rootView, id);
      if (frameCover3 == null) {
        break missingId;
      }

      id = R.id.image_cover_1;
      // Same implicit cast as above: a plain ImageView under image_cover_1 would fail here, not at
      // the null check.
      XRatioImageView imageCover1 = ViewBindings.findChildViewById(rootView, id);
      if (imageCover1 == null) {
        break missingId;
      }

      id = R.id.image_cover_2;
      XRatioImageView imageCover2 = ViewBindings.findChildViewById(rootView, id);
      if (imageCover2 == null) {
        break missingId;
      }

      id = R.id.image_cover_3;
      XRatioImageView imageCover3 = ViewBindings.findChildViewById(rootView, id);
      if (imageCover3 == null) {
        break missingId;
      }

      id = R.id.image_delet1;
      ImageView imageDelet1 = ViewBindings.findChildViewById(rootView, id);
      if (imageDelet1 == null) {
        break missingId;
      }

      id = R.id.image_delet2;
      ImageView imageDelet2 = ViewBindings.findChildViewById(rootView, id);
      if (imageDelet2 == null) {
        break missingId;
      }

      id = R.id.image_delet3;
      ImageView imageDelet3 = ViewBindings.findChildViewById(rootView, id);
      if (imageDelet3 == null) {
        break missingId;
      }

      id = R.id.include_layout;
      // Looked up as a plain View because only its presence is checked here; its inner views are
      // resolved by the nested bind that follows.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Runs before linear_cover and the later ids are checked, so an exception from the nested
      // bind propagates out of this method before those views are examined.
      MatrixCreateManuscriptTypeLayoutBinding binding_includeLayout = MatrixCreateManuscriptTypeLayoutBinding.bind(includeLayout);

      id = R.id.linear_cover;
      LinearLayout linearCover = ViewBindings.findChildViewById(rootView, id);
      if (linearCover == null) {
        break missingId;
      }

      id = R.id.original;
      CheckBox original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // This id is camel case unlike most others and sorts before radio_no_img because uppercase G
      // precedes underscore; that order decides which missing id gets reported.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_no_img;
      RadioButton radioNoImg = ViewBindings.findChildViewById(rootView, id);
      if (radioNoImg == null) {
        break missingId;
      }

      id = R.id.radio_single_img;
      RadioButton radioSingleImg = ViewBindings.findChildViewById(rootView, id);
      if (radioSingleImg == null) {
        break missingId;
      }

      id = R.id.radio_three_img;
      RadioButton radioThreeImg = ViewBindings.findChildViewById(rootView, id);
      if (radioThreeImg == null) {
        break missingId;
      }

      id = R.id.reprint;
      CheckBox reprint = ViewBindings.findChildViewById(rootView, id);
      if (reprint == null) {
        break missingId;
      }

      id = R.id.tv_title_length;
      TextView tvTitleLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLength == null) {
        break missingId;
      }

      id = R.id.view_blue;
      // Plain View lookups need no narrower type, so any widget class under these color ids is
      // accepted.
      View viewBlue = ViewBindings.findChildViewById(rootView, id);
      if (viewBlue == null) {
        break missingId;
      }

      id = R.id.view_gray;
      View viewGray = ViewBindings.findChildViewById(rootView, id);
      if (viewGray == null) {
        break missingId;
      }

      id = R.id.view_green;
      View viewGreen = ViewBindings.findChildViewById(rootView, id);
      if (viewGreen == null) {
        break missingId;
      }

      id = R.id.view_orange;
      View viewOrange = ViewBindings.findChildViewById(rootView, id);
      if (viewOrange == null) {
        break missingId;
      }

      id = R.id.view_pink;
      View viewPink = ViewBindings.findChildViewById(rootView, id);
      if (viewPink == null) {
        break missingId;
      }

      id = R.id.view_purple;
      View viewPurple = ViewBindings.findChildViewById(rootView, id);
      if (viewPurple == null) {
        break missingId;
      }

      id = R.id.view_red;
      View viewRed = ViewBindings.findChildViewById(rootView, id);
      if (viewRed == null) {
        break missingId;
      }

      id = R.id.view_yellow;
      View viewYellow = ViewBindings.findChildViewById(rootView, id);
      if (viewYellow == null) {
        break missingId;
      }

      // Reached only when all 45 lookups succeeded. Arguments follow the constructor's order, with
      // binding_includeLayout in the includeLayout slot.
      return new HomeFragmentHtmlEditorLayoutBinding((NestedScrollView) rootView, actionAddHeading,
          actionAlignCenter, actionAlignLeft, actionAlignRight, actionBold, actionInsertImage,
          actionInsertVideo, actionItalic, actionRedo, actionReductHeading, actionUnderline,
          actionUndo, allowComm, bottomMenu, commNeedCheck, editTitle, editorContent, etIntro, etKey,
          etResource, frameCover2, frameCover3, imageCover1, imageCover2, imageCover3, imageDelet1,
          imageDelet2, imageDelet3, binding_includeLayout, linearCover, original, radioGroup,
          radioNoImg, radioSingleImg, radioThreeImg, reprint, tvTitleLength, viewBlue, viewGray,
          viewGreen, viewOrange, viewPink, viewPurple, viewRed, viewYellow);
    }
    // id holds whichever lookup broke out; getResourceName gives package:type/entry, e.g.
    // com.ixnevex.matrixnum:id/view_red when only view_red is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
