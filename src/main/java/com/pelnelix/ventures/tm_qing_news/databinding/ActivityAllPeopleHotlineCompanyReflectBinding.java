/*
 * Holds the views of the company feedback form: text inputs for company, address and question, two
 * radio groups with their buttons, a picture list, a video frame with cover and delete images, and
 * the labels around them. inflate builds the tree and calls bind. bind looks up 24 child ids one
 * by one and returns a fully set binding, or throws a NullPointerException naming the first id
 * that was missing.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;

/**
 * Binds activity_all_people_hotline_company_reflect: the company feedback form. container is the root itself.
 */
public final class ActivityAllPeopleHotlineCompanyReflectBinding implements ViewBinding {
  /**
   * Private; the same object is also published as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Not looked up by id; bind passes the root view for it, so container is the same object getRoot
   * returns and can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editCompanyName;

  @NonNull
  public final EditText editQuestionDesc;

  /**
   * flVideo, ivVideoCover and ivDeleteVideo are separate required lookups, and bind does not check
   * how they nest.
   */
  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeleteVideo;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final LinearLayout linearDepart;

  @NonNull
  public final LinearLayout llAddMediaFile;

  @NonNull
  public final LinearLayout llLocation;

  /**
   * Each radio button is looked up by its own id, separately from the radio groups, so removing a
   * button's id from the layout makes bind throw.
   */
  @NonNull
  public final RadioButton rbMan;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbWoman;

  @NonNull
  public final RadioButton rbYes;

  @NonNull
  public final RecyclerView recyclerViewPic;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final RadioGroup rgKeepSecret;

  @NonNull
  public final TextView tvDescCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvSelectDepartment;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private; bind is the only caller, and it passes rootView twice, as rootView and as container.
   */
  private ActivityAllPeopleHotlineCompanyReflectBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox, @NonNull ConstraintLayout container, @NonNull EditText editAddress, @NonNull EditText editCompanyName, @NonNull EditText editQuestionDesc, @NonNull FrameLayout flVideo, @NonNull ImageView ivBack, @NonNull ImageView ivDeleteVideo, @NonNull ImageView ivVideoCover, @NonNull LinearLayout linearDepart, @NonNull LinearLayout llAddMediaFile, @NonNull LinearLayout llLocation, @NonNull RadioButton rbMan, @NonNull RadioButton rbNo, @NonNull RadioButton rbWoman, @NonNull RadioButton rbYes, @NonNull RecyclerView recyclerViewPic, @NonNull RadioGroup rgGender, @NonNull RadioGroup rgKeepSecret, @NonNull TextView tvDescCount, @NonNull TextView tvName, @NonNull TextView tvPhoneNum, @NonNull TextView tvProtocol, @NonNull TextView tvSelectDepartment, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.container = container;
    this.editAddress = editAddress;
    this.editCompanyName = editCompanyName;
    this.editQuestionDesc = editQuestionDesc;
    this.flVideo = flVideo;
    this.ivBack = ivBack;
    this.ivDeleteVideo = ivDeleteVideo;
    this.ivVideoCover = ivVideoCover;
    this.linearDepart = linearDepart;
    this.llAddMediaFile = llAddMediaFile;
    this.llLocation = llLocation;
    this.rbMan = rbMan;
    this.rbNo = rbNo;
    this.rbWoman = rbWoman;
    this.rbYes = rbYes;
    this.recyclerViewPic = recyclerViewPic;
    this.rgGender = rgGender;
    this.rgKeepSecret = rgKeepSecret;
    this.tvDescCount = tvDescCount;
    this.tvName = tvName;
    this.tvPhoneNum = tvPhoneNum;
    this.tvProtocol = tvProtocol;
    this.tvSelectDepartment = tvSelectDepartment;
    this.tvUpload = tvUpload;
  }

  /**
   * Returns the root passed to bind, the same instance as container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllPeopleHotlineCompanyReflectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllPeopleHotlineCompanyReflectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout parameters, and adding
    // happens explicitly below.
    View root = inflater.inflate(R.layout.activity_all_people_hotline_company_reflect, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllPeopleHotlineCompanyReflectBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it holds the id that was not found.
    int id;
    // A break from any check skips the return and falls to the error code after the block.
    missingId: {
      id = R.id.checkbox;
      // A view of another class under this id passes the null check but throws ClassCastException
      // on assignment.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.editAddress;
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editCompanyName;
      EditText editCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyName == null) {
        break missingId;
      }

      id = R.id.editQuestionDesc;
      EditText editQuestionDesc = ViewBindings.findChildViewById(rootView, id);
      if (editQuestionDesc == null) {
        break missingId;
      }

      id = R.id.flVideo;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDeleteVideo;
      ImageView ivDeleteVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteVideo == null) {
        break missingId;
      }

      id = R.id.ivVideoCover;
      ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      // Layout ids with underscores, linear_depart here and tv_select_department below, map to the
      // camel-case fields linearDepart and tvSelectDepartment.
      id = R.id.linear_depart;
      LinearLayout linearDepart = ViewBindings.findChildViewById(rootView, id);
      if (linearDepart == null) {
        break missingId;
      }

      id = R.id.llAddMediaFile;
      LinearLayout llAddMediaFile = ViewBindings.findChildViewById(rootView, id);
      if (llAddMediaFile == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.rbMan;
      RadioButton rbMan = ViewBindings.findChildViewById(rootView, id);
      if (rbMan == null) {
        break missingId;
      }

      id = R.id.rbNo;
      RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rbWoman;
      RadioButton rbWoman = ViewBindings.findChildViewById(rootView, id);
      if (rbWoman == null) {
        break missingId;
      }

      id = R.id.rbYes;
      RadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      // Only presence is checked; the picture list gets no adapter or layout manager from this
      // class.
      id = R.id.recyclerViewPic;
      RecyclerView recyclerViewPic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPic == null) {
        break missingId;
      }

      id = R.id.rgGender;
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      // rgKeepSecret is looked up after rgGender, so with both missing only rgGender would be
      // named.
      id = R.id.rgKeepSecret;
      RadioGroup rgKeepSecret = ViewBindings.findChildViewById(rootView, id);
      if (rgKeepSecret == null) {
        break missingId;
      }

      id = R.id.tvDescCount;
      TextView tvDescCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhoneNum;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_select_department;
      TextView tvSelectDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDepartment == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Reached when all 24 lookups succeed. The root is cast once for rootView and again for
      // container, and either cast throws if the root is not a ConstraintLayout.
      return new ActivityAllPeopleHotlineCompanyReflectBinding((ConstraintLayout) rootView, checkbox, (ConstraintLayout) rootView, editAddress, editCompanyName, editQuestionDesc, flVideo, ivBack, ivDeleteVideo, ivVideoCover, linearDepart, llAddMediaFile, llLocation, rbMan, rbNo, rbWoman, rbYes, recyclerViewPic, rgGender, rgKeepSecret, tvDescCount, tvName, tvPhoneNum, tvProtocol, tvSelectDepartment, tvUpload);
    }
    // Yields package:id/entry, for example package:id/tvUpload when every lookup but the last
    // succeeded, since lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never sees a binding with missing fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
