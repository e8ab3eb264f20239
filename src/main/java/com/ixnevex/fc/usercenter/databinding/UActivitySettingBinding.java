/*
 * Binds the u_activity_setting layout: eight LinearLayouts, two TextViews, a Button and the
 * included toolbar. Both inflate overloads produce the root and give it to bind, which walks the
 * ids in alphabetical order, wraps the toolbar and constructs the object only when every lookup
 * succeeded. The first id that finds no view ends bind with a NullPointerException carrying its
 * resource name.
 */
package com.ixnevex.fc.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.usercenter.R;

/**
 * Binding for u_activity_setting.
 */
public final class UActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final LinearLayout account;

  @NonNull
  public final TextView cache;

  @NonNull
  public final LinearLayout checkUpdate;

  /**
   * Unlike clearAll in the history binding, this one is a LinearLayout, since each binding takes
   * its field types from its own layout.
   */
  @NonNull
  public final LinearLayout clearAll;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final LinearLayout fontSize;

  @NonNull
  public final Button logout;

  @NonNull
  public final LinearLayout netPush;

  @NonNull
  public final LinearLayout profile;

  @NonNull
  public final UCommonToolbarBinding toolbar;

  @NonNull
  public final TextView version;

  /**
   * Eight of the parameters are LinearLayout and two are TextView, so bind must pass them in
   * declaration order; a swapped pair would compile and point fields at the wrong views.
   */
  private UActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout about, @NonNull LinearLayout account, @NonNull TextView cache, @NonNull LinearLayout checkUpdate, @NonNull LinearLayout clearAll, @NonNull LinearLayout feedback, @NonNull LinearLayout fontSize, @NonNull Button logout, @NonNull LinearLayout netPush, @NonNull LinearLayout profile, @NonNull UCommonToolbarBinding toolbar, @NonNull TextView version) {
    this.rootView = rootView;
    this.about = about;
    this.account = account;
    this.cache = cache;
    this.checkUpdate = checkUpdate;
    this.clearAll = clearAll;
    this.feedback = feedback;
    this.fontSize = fontSize;
    this.logout = logout;
    this.netPush = netPush;
    this.profile = profile;
    this.toolbar = toolbar;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without container layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attachment happens through addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.u_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run through the twelve ids alphabetically and break out on the first null; because
    // id is reassigned before each search, the error path always reports that first missing id.
    missingId: {
      id = R.id.about;
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.account;
      LinearLayout account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.cache;
      TextView cache = ViewBindings.findChildViewById(rootView, id);
      if (cache == null) {
        break missingId;
      }

      id = R.id.check_update;
      LinearLayout checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.clear_all;
      LinearLayout clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.font_size;
      LinearLayout fontSize = ViewBindings.findChildViewById(rootView, id);
      if (fontSize == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.net_push;
      LinearLayout netPush = ViewBindings.findChildViewById(rootView, id);
      if (netPush == null) {
        break missingId;
      }

      id = R.id.profile;
      LinearLayout profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped as soon as its view is found, so this call happens before version
      // is looked up.
      UCommonToolbarBinding binding_toolbar = UCommonToolbarBinding.bind(toolbar);

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // rootView is cast here, so a layout whose top element is not a LinearLayout fails with
      // ClassCastException.
      return new UActivitySettingBinding((LinearLayout) rootView, about, account, cache, checkUpdate, clearAll, feedback, fontSize, logout, netPush, profile, binding_toolbar, version);
    }
    // Example: with every view present except logout, id holds R.id.logout, and net_push, profile,
    // toolbar and version are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
