/*
 * Binds the u_activity_font_web layout, whose children include a SeekBar and two TextViews besides
 * the included toolbar, to an object with a final field for each. inflate and bind turn a layout,
 * or an existing root, into that object. bind resolves font_size, seek_bar, toolbar and tv in that
 * order, and throws a NullPointerException naming the first id it does not find.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

/**
 * Binding for u_activity_font_web.
 */
public final class UActivityFontWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fontSize;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final UCommonToolbarBinding toolbar;

  @NonNull
  public final TextView tv;

  private UActivityFontWebBinding(@NonNull LinearLayout rootView, @NonNull TextView fontSize, @NonNull SeekBar seekBar, @NonNull UCommonToolbarBinding toolbar, @NonNull TextView tv) {
    this.rootView = rootView;
    this.fontSize = fontSize;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UActivityFontWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivityFontWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.u_activity_font_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself, whether or not it was added to the parent.
    return bind(root);
  }

  @NonNull
  public static UActivityFontWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.font_size;
      TextView fontSize = ViewBindings.findChildViewById(rootView, id);
      if (fontSize == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is created before tv is looked up, so a missing tv is reported only
      // after the toolbar was found and wrapped.
      UCommonToolbarBinding binding_toolbar = UCommonToolbarBinding.bind(toolbar);

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new UActivityFontWebBinding((LinearLayout) rootView, fontSize, seekBar, binding_toolbar, tv);
    }
    // For example, a root without seek_bar leaves id equal to R.id.seek_bar, and the message is
    // the fixed prefix followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
