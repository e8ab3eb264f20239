/*
 * Inflates the fragment_matrix_link_out layout, or wraps an existing copy of it, and holds typed
 * references to its LinearLayout root and nineteen children. These are five EditTexts, three cover
 * images with their delete icons, two frame containers, a cover row, a radio group with three
 * buttons, and a nested binding for the tag block. inflate always hands its root to bind. bind
 * looks up every id in a fixed order and builds the instance only once all are present. The first
 * absent id ends the lookup with a NullPointerException naming it.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;

public final class FragmentMatrixLinkOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIntro;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final EditText etResource;

  /**
   * Frame containers exist only for covers 2 and 3; cover 1 has no FrameLayout field in this
   * binding.
   */
  @NonNull
  public final FrameLayout frameCover2;

  @NonNull
  public final FrameLayout frameCover3;

  /**
   * Bound to the id image_cover_1, with an underscore before the digit; this is a different id
   * from image_cover1 used in the community item layout.
   */
  @NonNull
  public final XRatioImageView imageCover1;

  @NonNull
  public final XRatioImageView imageCover2;

  @NonNull
  public final XRatioImageView imageCover3;

  /**
   * Delete icon paired with imageCover1; imageDelet2 and imageDelet3 follow the same numbering as
   * the other two covers.
   */
  @NonNull
  public final ImageView imageDelet1;

  @NonNull
  public final ImageView imageDelet2;

  @NonNull
  public final ImageView imageDelet3;

  @NonNull
  public final LinearLayout linearCover;

  /**
   * Stored as a nested binding, so the tag block's own children are reached through its fields
   * rather than through findViewById.
   */
  @NonNull
  public final MatrixCreateManuscriptTypeLayoutBinding linearLayoutTag;

  @NonNull
  public final EditText mediaTitle;

  /**
   * The group and its three buttons are bound separately, so code can read the checked id from the
   * group or address each button directly.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioNoImg;

  @NonNull
  public final RadioButton radioSingleImg;

  @NonNull
  public final RadioButton radioThreeImg;

  /**
   * Private, so only bind creates instances, and only after all nineteen child lookups succeed.
   */
  private FragmentMatrixLinkOutBinding(@NonNull LinearLayout rootView, @NonNull EditText etIntro,
      @NonNull EditText etKey, @NonNull EditText etLink, @NonNull EditText etResource,
      @NonNull FrameLayout frameCover2, @NonNull FrameLayout frameCover3,
      @NonNull XRatioImageView imageCover1, @NonNull XRatioImageView imageCover2,
      @NonNull XRatioImageView imageCover3, @NonNull ImageView imageDelet1,
      @NonNull ImageView imageDelet2, @NonNull ImageView imageDelet3,
      @NonNull LinearLayout linearCover,
      @NonNull MatrixCreateManuscriptTypeLayoutBinding linearLayoutTag,
      @NonNull EditText mediaTitle, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioNoImg, @NonNull RadioButton radioSingleImg,
      @NonNull RadioButton radioThreeImg) {
    this.rootView = rootView;
    this.etIntro = etIntro;
    this.etKey = etKey;
    this.etLink = etLink;
    this.etResource = etResource;
    this.frameCover2 = frameCover2;
    this.frameCover3 = frameCover3;
    this.imageCover1 = imageCover1;
    this.imageCover2 = imageCover2;
    this.imageCover3 = imageCover3;
    this.imageDelet1 = imageDelet1;
    this.imageDelet2 = imageDelet2;
    this.imageDelet3 = imageDelet3;
    this.linearCover = linearCover;
    this.linearLayoutTag = linearLayoutTag;
    this.mediaTitle = mediaTitle;
    this.radioGroup = radioGroup;
    this.radioNoImg = radioNoImg;
    this.radioSingleImg = radioSingleImg;
    this.radioThreeImg = radioThreeImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatrixLinkOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached and gets no parent layout params; the caller
    // must add it, typically by returning getRoot() from a fragment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatrixLinkOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build suitable layout params while still returning this
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_matrix_link_out, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatrixLinkOutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found, so the error path can name it.
    missingId: {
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

      id = R.id.et_link;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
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

      // The lookups follow the field order, so the first missing view in that order is the one
      // reported.
      id = R.id.image_cover_1;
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

      id = R.id.linear_cover;
      LinearLayout linearCover = ViewBindings.findChildViewById(rootView, id);
      if (linearCover == null) {
        break missingId;
      }

      id = R.id.linear_layout_tag;
      // Only the included block's root is checked for null here; its inner views are left to the
      // nested bind.
      View linearLayoutTag = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTag == null) {
        break missingId;
      }
      // If the nested bind throws, that exception leaves this method directly, bypassing the
      // missingId message.
      MatrixCreateManuscriptTypeLayoutBinding binding_linearLayoutTag = MatrixCreateManuscriptTypeLayoutBinding.bind(linearLayoutTag);

      id = R.id.media_title;
      EditText mediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      // This id is spelled radioGroup, unlike the snake_case ids around it; renaming it in the
      // layout changes the R.id constant this line needs.
      id = R.id.radioGroup;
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

      // Requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentMatrixLinkOutBinding((LinearLayout) rootView, etIntro, etKey, etLink,
          etResource, frameCover2, frameCover3, imageCover1, imageCover2, imageCover3, imageDelet1,
          imageDelet2, imageDelet3, linearCover, binding_linearLayoutTag, mediaTitle, radioGroup,
          radioNoImg, radioSingleImg, radioThreeImg);
    }
    // For example, if every view through image_delet1 is found but image_delet2 is absent, id
    // equals R.id.image_delet2 and the message ends in id/image_delet2. The remaining lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
