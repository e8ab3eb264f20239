/*
 * Holds references to the views of the hotline case detail layout so the screen can reach them
 * without repeated lookups. Callers get an instance from inflate, which builds the view tree and
 * hands it to bind, or from bind on a tree inflated elsewhere. bind checks each required id in a
 * fixed order. It either returns a binding whose every field is set or throws, naming the first id
 * it could not find, and an instance never changes once built.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnelix.ventures.tm_qing_news.R;

/**
 * Binds activity_all_peopl_hot_line_deal_detail: the hotline case with its media, replies, comments and the like, comment and share bar.
 */
public final class ActivityAllPeoplHotLineDealDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and non-null, because the constructor is only reached after
   * bind has found all of them.
   */
  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final EditText editInputComment;

  @NonNull
  public final EditText editInputComment2;

  @NonNull
  public final ImageView imvWatermark;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llNoCommentTag;

  @NonNull
  public final LinearLayout llRealSendComment;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDealState;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNoCommentHint;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZan;

  /**
   * Private so that bind is the only way to build one; the arguments arrive in the same order as
   * the fields.
   */
  private ActivityAllPeoplHotLineDealDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clComment, @NonNull EditText editInputComment, @NonNull EditText editInputComment2, @NonNull ImageView imvWatermark, @NonNull ImageView ivBack, @NonNull ImageView ivHeader, @NonNull ImageView ivZan, @NonNull LinearLayout llComment, @NonNull LinearLayout llNoCommentTag, @NonNull LinearLayout llRealSendComment, @NonNull LinearLayout llShare, @NonNull LinearLayout llZan, @NonNull RecyclerView rvComment, @NonNull RecyclerView rvMedia, @NonNull RecyclerView rvReply, @NonNull TextView tvComment, @NonNull TextView tvContent, @NonNull TextView tvCreateTime, @NonNull TextView tvDealState, @NonNull TextView tvNickName, @NonNull TextView tvNoCommentHint, @NonNull TextView tvSendComment, @NonNull TextView tvShare, @NonNull TextView tvTitle, @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.editInputComment = editInputComment;
    this.editInputComment2 = editInputComment2;
    this.imvWatermark = imvWatermark;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivZan = ivZan;
    this.llComment = llComment;
    this.llNoCommentTag = llNoCommentTag;
    this.llRealSendComment = llRealSendComment;
    this.llShare = llShare;
    this.llZan = llZan;
    this.rvComment = rvComment;
    this.rvMedia = rvMedia;
    this.rvReply = rvReply;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvDealState = tvDealState;
    this.tvNickName = tvNickName;
    this.tvNoCommentHint = tvNoCommentHint;
    this.tvSendComment = tvSendComment;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvZan = tvZan;
  }

  /**
   * Returns the same view that was passed to bind, so after inflate(inflater) it is the newly
   * inflated, still detached tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against and
   * the result is not attached anywhere.
   */
  @NonNull
  public static ActivityAllPeoplHotLineDealDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllPeoplHotLineDealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters here;
    // adding is done explicitly just below when asked.
    View root = inflater.inflate(R.layout.activity_all_peopl_hot_line_deal_detail, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so a missing id still throws after the
    // view has been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAllPeoplHotLineDealDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was missing, which
    // the error message uses.
    int id;
    // The labelled block lets any failed lookup jump straight past the return to the error code
    // below, without nested ifs.
    missingId: {
      id = R.id.clComment;
      // findChildViewById searches the views inside rootView; a view of another class under this
      // id passes the null check but throws ClassCastException on assignment.
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.editInputComment;
      EditText editInputComment = ViewBindings.findChildViewById(rootView, id);
      if (editInputComment == null) {
        break missingId;
      }

      id = R.id.editInputComment2;
      EditText editInputComment2 = ViewBindings.findChildViewById(rootView, id);
      if (editInputComment2 == null) {
        break missingId;
      }

      // The layout id imv_watermark becomes the field imvWatermark; the R.id name in each lookup
      // has to match the layout exactly.
      id = R.id.imv_watermark;
      ImageView imvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (imvWatermark == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivZan;
      ImageView ivZan = ViewBindings.findChildViewById(rootView, id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llNoCommentTag;
      LinearLayout llNoCommentTag = ViewBindings.findChildViewById(rootView, id);
      if (llNoCommentTag == null) {
        break missingId;
      }

      id = R.id.llRealSendComment;
      LinearLayout llRealSendComment = ViewBindings.findChildViewById(rootView, id);
      if (llRealSendComment == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llZan;
      LinearLayout llZan = ViewBindings.findChildViewById(rootView, id);
      if (llZan == null) {
        break missingId;
      }

      // Three RecyclerViews follow, and only their presence is checked; nothing about their
      // adapters or layout managers is set here.
      id = R.id.rvComment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rvMedia;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.rvReply;
      RecyclerView rvReply = ViewBindings.findChildViewById(rootView, id);
      if (rvReply == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDealState;
      TextView tvDealState = ViewBindings.findChildViewById(rootView, id);
      if (tvDealState == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvNoCommentHint;
      TextView tvNoCommentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCommentHint == null) {
        break missingId;
      }

      id = R.id.tvSendComment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvZan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the cast throws if the layout root is not a
      // ConstraintLayout.
      return new ActivityAllPeoplHotLineDealDetailBinding((ConstraintLayout) rootView, clComment, editInputComment, editInputComment2, imvWatermark, ivBack, ivHeader, ivZan, llComment, llNoCommentTag, llRealSendComment, llShare, llZan, rvComment, rvMedia, rvReply, tvComment, tvContent, tvCreateTime, tvDealState, tvNickName, tvNoCommentHint, tvSendComment, tvShare, tvTitle, tvZan);
    }
    // getResourceName gives the full package:id/entry form, for example package:id/ivHeader when
    // the ivHeader lookup failed. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
