/*
 * Binds the views of the activity_atlas layout to typed, final fields so callers reach its check
 * boxes, buttons, text fields, cover images, radio buttons and list without repeated lookups.
 * Either inflate overload inflates the layout and hands its root to bind, or a caller can call
 * bind on a view tree it already has. bind looks up each required id under the root, in a fixed
 * order. It also wraps the lineat_tag subtree in its own binding and passes everything to the
 * private constructor. A missing id stops bind with an exception that names that id.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityAtlasBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming root to ConstraintLayout, so a layout whose root
   * has another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox allowComm;

  @NonNull
  public final Button btnAddCover;

  @NonNull
  public final Button btnAddImage;

  @NonNull
  public final CheckBox commNeedCheck;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final EditText etIntro;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final EditText etResource;

  @NonNull
  public final FrameLayout frameCover2;

  @NonNull
  public final FrameLayout frameCover3;

  /**
   * The three cover fields are typed as XRatioImageView, so image_cover_1 to image_cover_3 must be
   * views of that class or the typed assignment in bind fails.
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

  @NonNull
  public final LinearLayout linearButtom;

  @NonNull
  public final LinearLayout linearCover;

  @NonNull
  public final LinearLayout linearTop;

  /**
   * Holds a nested binding rather than a View: bind finds the view with id lineat_tag and binds it
   * with MatrixCreateManuscriptTypeLayoutBinding, whose own fields then reach the children of that
   * subtree.
   */
  @NonNull
  public final MatrixCreateManuscriptTypeLayoutBinding lineatTag;

  @NonNull
  public final CheckBox original;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioSingleImg;

  @NonNull
  public final RadioButton radioThreeImg;

  @NonNull
  public final SwipeRecyclerView recycler;

  @NonNull
  public final CheckBox reprint;

  /**
   * Declared as a plain View, so bind accepts any view class under view_line.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it checks nothing
   * itself and only stores the references it is given.
   */
  private ActivityAtlasBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox allowComm,
      @NonNull Button btnAddCover, @NonNull Button btnAddImage, @NonNull CheckBox commNeedCheck,
      @NonNull EditText editTitle, @NonNull EditText etIntro, @NonNull EditText etKey,
      @NonNull EditText etResource, @NonNull FrameLayout frameCover2,
      @NonNull FrameLayout frameCover3, @NonNull XRatioImageView imageCover1,
      @NonNull XRatioImageView imageCover2, @NonNull XRatioImageView imageCover3,
      @NonNull ImageView imageDelet1, @NonNull ImageView imageDelet2, @NonNull ImageView imageDelet3,
      @NonNull LinearLayout linearButtom, @NonNull LinearLayout linearCover,
      @NonNull LinearLayout linearTop,
      @NonNull MatrixCreateManuscriptTypeLayoutBinding lineatTag, @NonNull CheckBox original,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioSingleImg,
      @NonNull RadioButton radioThreeImg, @NonNull SwipeRecyclerView recycler,
      @NonNull CheckBox reprint, @NonNull View viewLine) {
    this.rootView = rootView;
    this.allowComm = allowComm;
    this.btnAddCover = btnAddCover;
    this.btnAddImage = btnAddImage;
    this.commNeedCheck = commNeedCheck;
    this.editTitle = editTitle;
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
    this.linearButtom = linearButtom;
    this.linearCover = linearCover;
    this.linearTop = linearTop;
    this.lineatTag = lineatTag;
    this.original = original;
    this.radioGroup = radioGroup;
    this.radioSingleImg = radioSingleImg;
    this.radioThreeImg = radioThreeImg;
    this.recycler = recycler;
    this.reprint = reprint;
    this.viewLine = viewLine;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout params set on the layout's root are not
   * resolved against any parent.
   */
  @NonNull
  public static ActivityAtlasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to resolve layout params and always passes false to the inflater, adding the
   * root itself afterwards; this way bind receives the layout's own root, not the parent that
   * LayoutInflater returns when it attaches. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityAtlasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_atlas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the next resource id in id before its lookup, so breaking out of the labeled
   * block leaves id naming the view that was not found. Lookups stop at the first missing id, so
   * only that one is reported even when several are absent.
   */
  @NonNull
  public static ActivityAtlasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.allow_comm;
      // findChildViewById returns null when nothing under rootView carries the id; its result is
      // cast to the declared type, so a view of another class fails with ClassCastException rather
      // than null.
      CheckBox allowComm = ViewBindings.findChildViewById(rootView, id);
      if (allowComm == null) {
        break missingId;
      }

      id = R.id.btn_add_cover;
      Button btnAddCover = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCover == null) {
        break missingId;
      }

      id = R.id.btn_add_image;
      Button btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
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

      id = R.id.linear_buttom;
      LinearLayout linearButtom = ViewBindings.findChildViewById(rootView, id);
      if (linearButtom == null) {
        break missingId;
      }

      id = R.id.linear_cover;
      LinearLayout linearCover = ViewBindings.findChildViewById(rootView, id);
      if (linearCover == null) {
        break missingId;
      }

      id = R.id.linear_top;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.lineat_tag;
      // Fetched as a plain View because it only feeds the nested binding below.
      View lineatTag = ViewBindings.findChildViewById(rootView, id);
      if (lineatTag == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside this subtree and throws for its own missing
      // ids, so an error raised here can name an id from the included layout rather than from this
      // one.
      MatrixCreateManuscriptTypeLayoutBinding binding_lineatTag = MatrixCreateManuscriptTypeLayoutBinding.bind(lineatTag);

      id = R.id.original;
      CheckBox original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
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

      id = R.id.recycler;
      SwipeRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.reprint;
      CheckBox reprint = ViewBindings.findChildViewById(rootView, id);
      if (reprint == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null, so the constructor never receives
      // a null view.
      return new ActivityAtlasBinding((ConstraintLayout) rootView, allowComm, btnAddCover,
          btnAddImage, commNeedCheck, editTitle, etIntro, etKey, etResource, frameCover2,
          frameCover3, imageCover1, imageCover2, imageCover3, imageDelet1, imageDelet2, imageDelet3,
          linearButtom, linearCover, linearTop, binding_lineatTag, original, radioGroup,
          radioSingleImg, radioThreeImg, recycler, reprint, viewLine);
    }
    // Reached only through break missingId; getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind declares nothing and the failure surfaces in the call
    // that inflated or bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
