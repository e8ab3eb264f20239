/*
 * Gives typed, non-null references to the views of the matrix_activity_short_class layout. Callers
 * either inflate the layout through one of the inflate overloads or pass an existing root to bind.
 * Both paths end in bind, which looks up eleven child views by id and passes them, with the root,
 * to the private constructor. If any id has no matching view, no binding is created and a
 * NullPointerException names the first missing id. After construction the object only holds these
 * final references and never searches the view tree again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.matrixnum.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MatrixActivityShortClassBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView agencyIcon;

  @NonNull
  public final TextView agencyName;

  @NonNull
  public final ConstraintLayout constrainClas;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final LinearLayout linearTopic;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout shortClassLayout;

  @NonNull
  public final TextView topicName;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * is non-null.
   */
  private MatrixActivityShortClassBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView agencyIcon, @NonNull TextView agencyName,
      @NonNull ConstraintLayout constrainClas, @NonNull TextView followNum,
      @NonNull LinearLayout linearTopic, @NonNull MagicIndicator magicIndicator,
      @NonNull FrameLayout shortClassLayout, @NonNull TextView topicName,
      @NonNull TextView tvFollow, @NonNull TextView tvJoin, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.agencyIcon = agencyIcon;
    this.agencyName = agencyName;
    this.constrainClas = constrainClas;
    this.followNum = followNum;
    this.linearTopic = linearTopic;
    this.magicIndicator = magicIndicator;
    this.shortClassLayout = shortClassLayout;
    this.topicName = topicName;
    this.tvFollow = tvFollow;
    this.tvJoin = tvJoin;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere,
   * so the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static MatrixActivityShortClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixActivityShortClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater builds the root's layout params for that container;
    // attaching is done separately below, which is why false is given here.
    View root = inflater.inflate(R.layout.matrix_activity_short_class, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and either returns a complete binding or throws;
   * it never returns a partly filled one. id is assigned before each lookup so that after a break
   * it still holds the id that failed.
   */
  @NonNull
  public static MatrixActivityShortClassBinding bind(@NonNull View rootView) {
    // Breaks out of the labelled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.agency_icon;
      // The generic result is checked against the declared type at this assignment, so a view with
      // the right id but another class throws ClassCastException instead of giving null.
      ImageView agencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (agencyIcon == null) {
        break missingId;
      }

      id = R.id.agency_name;
      TextView agencyName = ViewBindings.findChildViewById(rootView, id);
      if (agencyName == null) {
        break missingId;
      }

      id = R.id.constrain_clas;
      ConstraintLayout constrainClas = ViewBindings.findChildViewById(rootView, id);
      if (constrainClas == null) {
        break missingId;
      }

      id = R.id.follow_num;
      TextView followNum = ViewBindings.findChildViewById(rootView, id);
      if (followNum == null) {
        break missingId;
      }

      id = R.id.linear_topic;
      LinearLayout linearTopic = ViewBindings.findChildViewById(rootView, id);
      if (linearTopic == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.short_class_layout;
      FrameLayout shortClassLayout = ViewBindings.findChildViewById(rootView, id);
      if (shortClassLayout == null) {
        break missingId;
      }

      id = R.id.topic_name;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      // Because the block stops at the first failure, a layout missing both tv_follow and tv_join
      // reports only tv_follow.
      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      // This id is written in camel case in R, unlike the others; renaming it in the layout means
      // changing R.id.viewPager here as well.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here, even after every lookup succeeded.
      return new MatrixActivityShortClassBinding((LinearLayout) rootView, agencyIcon, agencyName,
          constrainClas, followNum, linearTopic, magicIndicator, shortClassLayout, topicName,
          tvFollow, tvJoin, viewPager);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so a
    // missing tv_join gives a message ending in id/tv_join.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time rather than when a null field is first
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
