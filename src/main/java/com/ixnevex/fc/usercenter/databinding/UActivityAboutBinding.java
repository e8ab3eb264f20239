/*
 * Wraps the inflated u_activity_about layout in an object with a typed field for each required
 * child view, so callers use fields instead of id lookups. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up the children in a fixed order, wraps the
 * included toolbar in its own binding and calls the private constructor. A missing child stops
 * construction with an exception that names its id.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

/**
 * Binding for u_activity_about.
 */
public final class UActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutUs;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final UCommonToolbarBinding toolbar;

  @NonNull
  public final LinearLayout userAgreement;

  @NonNull
  public final TextView version;

  /**
   * Only bind calls this, and only after every child has been found, so no field is ever null.
   */
  private UActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutUs, @NonNull ImageView img, @NonNull LinearLayout privacy, @NonNull UCommonToolbarBinding toolbar, @NonNull LinearLayout userAgreement, @NonNull TextView version) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.img = img;
    this.privacy = privacy;
    this.toolbar = toolbar;
    this.userAgreement = userAgreement;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given with attach set to false, the inflater uses the parent to build
    // layout parameters, and attaching is left to the explicit addView below. If attachToParent is
    // true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.u_activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found, so the code after the block knows which one to report.
    missingId: {
      id = R.id.about_us;
      LinearLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.privacy;
      LinearLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      UCommonToolbarBinding binding_toolbar = UCommonToolbarBinding.bind(toolbar);

      id = R.id.user_agreement;
      LinearLayout userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new UActivityAboutBinding((LinearLayout) rootView, aboutUs, img, privacy, binding_toolbar, userAgreement, version);
    }
    // For example, if about_us and img are found but privacy is not, id is R.id.privacy here and
    // the message ends with the full resource name of privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
