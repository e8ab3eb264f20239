/*
 * Binds the views of the matrix_layout_person_matrix layout to typed fields so callers can reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and either builds one instance
 * holding all of them or throws, naming the first id it could not find. The root is a
 * CoordinatorLayout that also serves as the coordinator field. Every field is final, so an
 * instance keeps pointing at the tree it was built from, and getRoot hands that root to whoever
 * attaches or shows it.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.XRatioImageView;
import com.ixnevex.matrixnum.view.NoSpaceTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The constructor is private, so bind is the only way to get an instance. Each instance holds
 * non-null references into one inflated tree and never looks them up again, so views swapped into
 * that tree later are not seen through these fields.
 */
public final class MatrixLayoutPersonMatrixBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ConstraintLayout constraintPic;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child, so this is the
   * one field that can never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView extendTitle;

  @NonNull
  public final FrameLayout frameExtend;

  @NonNull
  public final RecyclerView horiRecycler;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageCreate;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView ivBlackBack;

  @NonNull
  public final ImageView ivBlackShare;

  @NonNull
  public final XRatioImageView ivShareLogo;

  @NonNull
  public final LinearLayout linearHead;

  @NonNull
  public final MagicIndicator personIndicator;

  @NonNull
  public final MagicIndicator personIndicatorTitle;

  @NonNull
  public final ViewPager personViewPager;

  @NonNull
  public final ConstraintLayout textHoriTitle;

  @NonNull
  public final TextView textMore;

  @NonNull
  public final TextView tvInviteNum;

  @NonNull
  public final NoSpaceTextView tvTitle1;

  @NonNull
  public final View viewLine;

  /**
   * Only stores references; bind has already null-checked every child before calling this, which
   * is what lets all parameters be non-null.
   */
  private MatrixLayoutPersonMatrixBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnSave, @NonNull TextView btnShare,
      @NonNull ConstraintLayout constraintPic, @NonNull CoordinatorLayout coordinator,
      @NonNull TextView extendTitle, @NonNull FrameLayout frameExtend,
      @NonNull RecyclerView horiRecycler, @NonNull ImageView imageClose,
      @NonNull ImageView imageCreate, @NonNull ImageView imageRight, @NonNull ImageView ivBlackBack,
      @NonNull ImageView ivBlackShare, @NonNull XRatioImageView ivShareLogo,
      @NonNull LinearLayout linearHead, @NonNull MagicIndicator personIndicator,
      @NonNull MagicIndicator personIndicatorTitle, @NonNull ViewPager personViewPager,
      @NonNull ConstraintLayout textHoriTitle, @NonNull TextView textMore,
      @NonNull TextView tvInviteNum, @NonNull NoSpaceTextView tvTitle1, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.constraintPic = constraintPic;
    this.coordinator = coordinator;
    this.extendTitle = extendTitle;
    this.frameExtend = frameExtend;
    this.horiRecycler = horiRecycler;
    this.imageClose = imageClose;
    this.imageCreate = imageCreate;
    this.imageRight = imageRight;
    this.ivBlackBack = ivBlackBack;
    this.ivBlackShare = ivBlackShare;
    this.ivShareLogo = ivShareLogo;
    this.linearHead = linearHead;
    this.personIndicator = personIndicator;
    this.personIndicatorTitle = personIndicatorTitle;
    this.personViewPager = personViewPager;
    this.textHoriTitle = textHoriTitle;
    this.textMore = textMore;
    this.tvInviteNum = tvInviteNum;
    this.tvTitle1 = tvTitle1;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the root gets no layout params from a parent and
   * the caller must add it to a container itself.
   */
  @NonNull
  public static MatrixLayoutPersonMatrixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout params are resolved from it, but always with
   * attach false. LayoutInflater would return the parent when attaching, whereas bind needs the
   * layout's own root, so the view is added by hand afterwards. A true attachToParent therefore
   * needs a non-null parent.
   */
  @NonNull
  public static MatrixLayoutPersonMatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.matrix_layout_person_matrix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids. If the root is not a CoordinatorLayout,
   * the coordinator cast throws ClassCastException once the first three lookups have passed.
   */
  @NonNull
  public static MatrixLayoutPersonMatrixBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_save;
      // findChildViewById searches below rootView and returns whatever view carries the id. The
      // typed assignment casts it, so a view of the wrong class under this id throws
      // ClassCastException instead of breaking out.
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.constraint_pic;
      ConstraintLayout constraintPic = ViewBindings.findChildViewById(rootView, id);
      if (constraintPic == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is reused, which is why coordinator and
      // getRoot return the same object.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.extend_title;
      TextView extendTitle = ViewBindings.findChildViewById(rootView, id);
      if (extendTitle == null) {
        break missingId;
      }

      id = R.id.frame_extend;
      FrameLayout frameExtend = ViewBindings.findChildViewById(rootView, id);
      if (frameExtend == null) {
        break missingId;
      }

      id = R.id.hori_recycler;
      RecyclerView horiRecycler = ViewBindings.findChildViewById(rootView, id);
      if (horiRecycler == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_create;
      ImageView imageCreate = ViewBindings.findChildViewById(rootView, id);
      if (imageCreate == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.iv_black_back;
      ImageView ivBlackBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBlackBack == null) {
        break missingId;
      }

      id = R.id.iv_black_share;
      ImageView ivBlackShare = ViewBindings.findChildViewById(rootView, id);
      if (ivBlackShare == null) {
        break missingId;
      }

      id = R.id.iv_share_logo;
      XRatioImageView ivShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareLogo == null) {
        break missingId;
      }

      id = R.id.linear_head;
      LinearLayout linearHead = ViewBindings.findChildViewById(rootView, id);
      if (linearHead == null) {
        break missingId;
      }

      id = R.id.person_indicator;
      MagicIndicator personIndicator = ViewBindings.findChildViewById(rootView, id);
      if (personIndicator == null) {
        break missingId;
      }

      id = R.id.person_indicator_title;
      MagicIndicator personIndicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (personIndicatorTitle == null) {
        break missingId;
      }

      id = R.id.person_viewPager;
      ViewPager personViewPager = ViewBindings.findChildViewById(rootView, id);
      if (personViewPager == null) {
        break missingId;
      }

      id = R.id.text_hori_title;
      ConstraintLayout textHoriTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHoriTitle == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.tv_invite_num;
      TextView tvInviteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNum == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      NoSpaceTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed. Several arguments share a type, for example the
      // TextViews, so the order here must match the constructor parameters exactly, because a swap
      // would still compile.
      return new MatrixLayoutPersonMatrixBinding((CoordinatorLayout) rootView, btnSave, btnShare,
          constraintPic, coordinator, extendTitle, frameExtend, horiRecycler, imageClose,
          imageCreate, imageRight, ivBlackBack, ivBlackShare, ivShareLogo, linearHead,
          personIndicator, personIndicatorTitle, personViewPager, textHoriTitle, textMore,
          tvInviteNum, tvTitle1, viewLine);
    }
    // id still holds the value assigned just before the failed lookup, and none of the later ids
    // were tried. For example, a missing btn_share gives its name in package:type/entry form, even
    // if further ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The earlier lookups changed nothing, so nothing needs undoing before throwing; callers get
    // an unchecked exception rather than a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
