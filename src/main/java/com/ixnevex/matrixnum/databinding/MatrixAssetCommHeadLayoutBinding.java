/*
 * Wraps the matrix_asset_comm_head_layout, whose root is a LinearLayout, in an object that exposes
 * twenty-two child views as fields. Besides framework widgets, it binds an XRatioImageView from
 * the app's utils package and a CircleImageView from the hdodenhof library, and two of the fields
 * are ConstraintLayouts. Every inflate path ends in bind, which checks all twenty-two ids in
 * declaration order before calling the private constructor. The first id that resolves to null
 * stops the checks and is reported in a NullPointerException. Because every reference is final and
 * has been checked for null, code using the binding can dereference any field without its own null
 * checks.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MatrixAssetCommHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintCls;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editDipict;

  @NonNull
  public final EditText editPass;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editSurePass;

  /**
   * XRatioImageView is an app class; bind only requires that the view with id image_asset_type be
   * assignable to it.
   */
  @NonNull
  public final XRatioImageView imageAssetType;

  /**
   * CircleImageView comes from an external library and is looked up exactly like the framework
   * views.
   */
  @NonNull
  public final CircleImageView imageLogo;

  @NonNull
  public final ImageView imvRight;

  @NonNull
  public final ImageView imvRight2;

  @NonNull
  public final ImageView imvRight3;

  /**
   * Typed as ConstraintLayout, so bind requires the linear_logo view to be a ConstraintLayout
   * whatever the field name suggests.
   */
  @NonNull
  public final ConstraintLayout linearLogo;

  @NonNull
  public final EditText mediaName;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvEditInfo;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvMatrixArea;

  @NonNull
  public final TextView tvMatrixCls;

  @NonNull
  public final TextView tvMatrixLogo;

  @NonNull
  public final TextView tvMatrixName;

  @NonNull
  public final TextView tvMatrixNote;

  @NonNull
  public final TextView tvType;

  /**
   * Takes the root plus all twenty-two children in the order bind resolves them. Many parameters
   * share a type (nine TextViews, six EditTexts, three ImageViews, two ConstraintLayouts), so two
   * swapped arguments of the same type would still compile and bind the wrong views.
   */
  private MatrixAssetCommHeadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintCls, @NonNull EditText editCode,
      @NonNull EditText editDipict, @NonNull EditText editPass, @NonNull EditText editPhone,
      @NonNull EditText editSurePass, @NonNull XRatioImageView imageAssetType,
      @NonNull CircleImageView imageLogo, @NonNull ImageView imvRight, @NonNull ImageView imvRight2,
      @NonNull ImageView imvRight3, @NonNull ConstraintLayout linearLogo,
      @NonNull EditText mediaName, @NonNull TextView tvArea, @NonNull TextView tvEditInfo,
      @NonNull TextView tvGetCode, @NonNull TextView tvMatrixArea, @NonNull TextView tvMatrixCls,
      @NonNull TextView tvMatrixLogo, @NonNull TextView tvMatrixName,
      @NonNull TextView tvMatrixNote, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.constraintCls = constraintCls;
    this.editCode = editCode;
    this.editDipict = editDipict;
    this.editPass = editPass;
    this.editPhone = editPhone;
    this.editSurePass = editSurePass;
    this.imageAssetType = imageAssetType;
    this.imageLogo = imageLogo;
    this.imvRight = imvRight;
    this.imvRight2 = imvRight2;
    this.imvRight3 = imvRight3;
    this.linearLogo = linearLogo;
    this.mediaName = mediaName;
    this.tvArea = tvArea;
    this.tvEditInfo = tvEditInfo;
    this.tvGetCode = tvGetCode;
    this.tvMatrixArea = tvMatrixArea;
    this.tvMatrixCls = tvMatrixCls;
    this.tvMatrixLogo = tvMatrixLogo;
    this.tvMatrixName = tvMatrixName;
    this.tvMatrixNote = tvMatrixNote;
    this.tvType = tvType;
  }

  /**
   * Returns the root as a LinearLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static MatrixAssetCommHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixAssetCommHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params for it; attaching
    // is a separate step below.
    View root = inflater.inflate(R.layout.matrix_asset_comm_head_layout, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing view. For example, a layout lacking both edit_pass and tv_type
   * reports edit_pass, since edit_pass is checked first.
   */
  @NonNull
  public static MatrixAssetCommHeadLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup so the error path below can name whichever lookup
      // failed.
      id = R.id.constraint_cls;
      ConstraintLayout constraintCls = ViewBindings.findChildViewById(rootView, id);
      if (constraintCls == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_dipict;
      EditText editDipict = ViewBindings.findChildViewById(rootView, id);
      if (editDipict == null) {
        break missingId;
      }

      id = R.id.edit_pass;
      EditText editPass = ViewBindings.findChildViewById(rootView, id);
      if (editPass == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.edit_sure_pass;
      EditText editSurePass = ViewBindings.findChildViewById(rootView, id);
      if (editSurePass == null) {
        break missingId;
      }

      // The generic result is checked against XRatioImageView at this assignment, so a view of
      // another class with this id throws ClassCastException rather than yielding null.
      id = R.id.image_asset_type;
      XRatioImageView imageAssetType = ViewBindings.findChildViewById(rootView, id);
      if (imageAssetType == null) {
        break missingId;
      }

      id = R.id.image_logo;
      CircleImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.imv_right;
      ImageView imvRight = ViewBindings.findChildViewById(rootView, id);
      if (imvRight == null) {
        break missingId;
      }

      // imv_right, imv_right2 and imv_right3 are three separate ids, and each must be present for
      // bind to succeed.
      id = R.id.imv_right2;
      ImageView imvRight2 = ViewBindings.findChildViewById(rootView, id);
      if (imvRight2 == null) {
        break missingId;
      }

      id = R.id.imv_right3;
      ImageView imvRight3 = ViewBindings.findChildViewById(rootView, id);
      if (imvRight3 == null) {
        break missingId;
      }

      id = R.id.linear_logo;
      ConstraintLayout linearLogo = ViewBindings.findChildViewById(rootView, id);
      if (linearLogo == null) {
        break missingId;
      }

      id = R.id.media_name;
      EditText mediaName = ViewBindings.findChildViewById(rootView, id);
      if (mediaName == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_edit_info;
      TextView tvEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInfo == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_matrix_area;
      TextView tvMatrixArea = ViewBindings.findChildViewById(rootView, id);
      if (tvMatrixArea == null) {
        break missingId;
      }

      id = R.id.tv_matrix_cls;
      TextView tvMatrixCls = ViewBindings.findChildViewById(rootView, id);
      if (tvMatrixCls == null) {
        break missingId;
      }

      id = R.id.tv_matrix_logo;
      TextView tvMatrixLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvMatrixLogo == null) {
        break missingId;
      }

      id = R.id.tv_matrix_name;
      TextView tvMatrixName = ViewBindings.findChildViewById(rootView, id);
      if (tvMatrixName == null) {
        break missingId;
      }

      id = R.id.tv_matrix_note;
      TextView tvMatrixNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMatrixNote == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // all twenty-two lookups have passed.
      return new MatrixAssetCommHeadLayoutBinding((LinearLayout) rootView, constraintCls, editCode,
          editDipict, editPass, editPhone, editSurePass, imageAssetType, imageLogo, imvRight,
          imvRight2, imvRight3, linearLogo, mediaName, tvArea, tvEditInfo, tvGetCode, tvMatrixArea,
          tvMatrixCls, tvMatrixLogo, tvMatrixName, tvMatrixNote, tvType);
    }
    // Converts the failing id into its package:type/entry resource name, for example ending in
    // id/tv_get_code, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
