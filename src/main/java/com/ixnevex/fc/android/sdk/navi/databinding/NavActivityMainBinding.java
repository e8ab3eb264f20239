/*
 * Binds the nav_activity_main layout. inflate builds the views, and bind looks up the bottom
 * navigation bar and the fragment container by id and hands them out as fields next to the
 * LinearLayout root. A missing view fails at bind time rather than on later use.
 */
package com.ixnevex.fc.android.sdk.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.fc.android.sdk.navi.R;
import com.ixnevex.fc.android.sdk.navi.view.navigation.BottomNavigationView;

/**
 * Holds every view with an id in the nav_activity_main layout.
 */
public final class NavActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout fragmentId;

  private NavActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout fragmentId) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.fragmentId = fragmentId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take its layout parameters
    // from that parent. It is added by hand only when asked.
    View root = inflater.inflate(R.layout.nav_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of the labelled block leaves id holding the
    // view that was not found, and the exception names that view.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fragment_id;
      FrameLayout fragmentId = ViewBindings.findChildViewById(rootView, id);
      if (fragmentId == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and any other root view fails this cast.
      return new NavActivityMainBinding((LinearLayout) rootView, bottomNavigation, fragmentId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
