/*
 * Keeps typed references to the five child views of the matrix_item_recommend layout under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind fetches
 * add_attention, image_icon, image_type, text_from and text_message in that order and fails on the
 * first one absent.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

public final class MatrixItemRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAttention;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imageType;

  @NonNull
  public final TextView textFrom;

  @NonNull
  public final TextView textMessage;

  private MatrixItemRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAttention, @NonNull ImageView imageIcon, @NonNull ImageView imageType,
      @NonNull TextView textFrom, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.addAttention = addAttention;
    this.imageIcon = imageIcon;
    this.imageType = imageType;
    this.textFrom = textFrom;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatrixItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatrixItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added below, after inflation,
    // and bind runs either way, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.matrix_item_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatrixItemRecommendBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. A break skips the constructor and falls through to
    // the error with this value.
    int id;
    missingId: {
      id = R.id.add_attention;
      TextView addAttention = ViewBindings.findChildViewById(rootView, id);
      if (addAttention == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_type;
      ImageView imageType = ViewBindings.findChildViewById(rootView, id);
      if (imageType == null) {
        break missingId;
      }

      id = R.id.text_from;
      TextView textFrom = ViewBindings.findChildViewById(rootView, id);
      if (textFrom == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeed, so a non-ConstraintLayout root
      // with every child present throws ClassCastException.
      return new MatrixItemRecommendBinding((ConstraintLayout) rootView, addAttention, imageIcon,
          imageType, textFrom, textMessage);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. When text_from
    // is absent, for example, the message ends with that view's full id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
