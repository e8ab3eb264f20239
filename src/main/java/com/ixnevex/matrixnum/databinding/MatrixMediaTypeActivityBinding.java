/*
 * Binds a form-style LinearLayout with a button, checkbox, four text inputs, images and text
 * views. inflate builds the tree and passes it to bind. bind finds each required view by ID in a
 * fixed order and takes one field straight from the root instead of searching for it. The caller
 * gets either a binding with all fourteen views non-null, or a NullPointerException that names the
 * first missing ID.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;

public final class MatrixMediaTypeActivityBinding implements ViewBinding {
  /**
   * The root is exposed through getRoot. linearMain points to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNameAsset;

  @NonNull
  public final CheckBox checkAgree;

  @NonNull
  public final EditText editCard;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editMobile;

  @NonNull
  public final EditText editName;

  @NonNull
  public final FrameLayout frameHeadMediaType;

  @NonNull
  public final ImageView imageCamera;

  @NonNull
  public final XRatioImageView imagePerson;

  @NonNull
  public final XRatioImageView ivCard1;

  @NonNull
  public final XRatioImageView ivCard2;

  /**
   * linearMain is the root itself, assigned by casting rootView in bind. It is the same instance
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final TextView tvAgreeContent;

  @NonNull
  public final TextView tvTishi;

  /**
   * The constructor is private, so bind is the only entry point. Several parameters share the
   * EditText and XRatioImageView types, so their order must match the argument list in bind
   * exactly, or views get swapped without a compile error.
   */
  private MatrixMediaTypeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNameAsset, @NonNull CheckBox checkAgree, @NonNull EditText editCard,
      @NonNull EditText editEmail, @NonNull EditText editMobile, @NonNull EditText editName,
      @NonNull FrameLayout frameHeadMediaType, @NonNull ImageView imageCamera,
      @NonNull XRatioImageView imagePerson, @NonNull XRatioImageView ivCard1,
      @NonNull XRatioImageView ivCard2, @NonNull LinearLayout linearMain,
      @NonNull TextView tvAgreeContent, @NonNull TextView tvTishi) {
    this.rootView = rootView;
    this.btnNameAsset = btnNameAsset;
    this.checkAgree = checkAgree;
    this.editCard = editCard;
    this.editEmail = editEmail;
    this.editMobile = editMobile;
    this.editName = editName;
    this.frameHeadMediaType = frameHeadMediaType;
    this.imageCamera = imageCamera;
    this.imagePerson = imagePerson;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.linearMain = linearMain;
    this.tvAgreeContent = tvAgreeContent;
    this.tvTishi = tvTishi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixMediaTypeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixMediaTypeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. The root is added below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.matrix_media_type_activity, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps one code path for bind, whether or not the tree is
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixMediaTypeActivityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if btn_name_asset and
      // check_agree are found but edit_card is absent, the error names edit_card. The remaining
      // IDs, including both card images, are then never searched.
      id = R.id.btn_name_asset;
      Button btnNameAsset = ViewBindings.findChildViewById(rootView, id);
      if (btnNameAsset == null) {
        break missingId;
      }

      id = R.id.check_agree;
      CheckBox checkAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkAgree == null) {
        break missingId;
      }

      id = R.id.edit_card;
      EditText editCard = ViewBindings.findChildViewById(rootView, id);
      if (editCard == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_mobile;
      EditText editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.frame_head_media_type;
      FrameLayout frameHeadMediaType = ViewBindings.findChildViewById(rootView, id);
      if (frameHeadMediaType == null) {
        break missingId;
      }

      id = R.id.image_camera;
      ImageView imageCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageCamera == null) {
        break missingId;
      }

      id = R.id.image_person;
      XRatioImageView imagePerson = ViewBindings.findChildViewById(rootView, id);
      if (imagePerson == null) {
        break missingId;
      }

      // iv_card1 and iv_card2 are checked separately, so the error says which of the two is
      // missing.
      id = R.id.iv_card1;
      XRatioImageView ivCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard1 == null) {
        break missingId;
      }

      id = R.id.iv_card2;
      XRatioImageView ivCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCard2 == null) {
        break missingId;
      }

      // The root is cast instead of looked up by ID, so this step cannot break out. id still holds
      // iv_card2's value until the next lookup sets it.
      LinearLayout linearMain = (LinearLayout) rootView;

      // Because the cast above does not change id, a missing tv_agree_content reports its own ID
      // correctly.
      id = R.id.tv_agree_content;
      TextView tvAgreeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeContent == null) {
        break missingId;
      }

      id = R.id.tv_tishi;
      TextView tvTishi = ViewBindings.findChildViewById(rootView, id);
      if (tvTishi == null) {
        break missingId;
      }

      // Every lookup succeeded. rootView is cast to LinearLayout a second time for the root field,
      // so rootView and linearMain end up as the same object.
      return new MatrixMediaTypeActivityBinding((LinearLayout) rootView, btnNameAsset, checkAgree,
          editCard, editEmail, editMobile, editName, frameHeadMediaType, imageCamera, imagePerson,
          ivCard1, ivCard2, linearMain, tvAgreeContent, tvTishi);
    }
    // This is reached only through a break. The message joins a fixed prefix with the
    // package:type/entry name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
