/*
 * Gives typed access to the eight required child views of the header layout, whose root is a
 * LinearLayout. Either inflate overload creates the tree and hands it to bind. bind collects every
 * child by ID and builds the binding only when all eight are present; otherwise it throws a
 * NullPointerException naming the first absent ID, so a returned binding never holds a null field.
 */
package com.pelnelix.ventures.tm_qing_news.databinding;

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

import com.pelnelix.ventures.tm_qing_news.R;

public final class TmQingNewsAkHeadLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageNormalSwitch;

  @NonNull
  public final ImageView imageQrScan;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final LinearLayout linearSearch;

  @NonNull
  public final ImageView siteLogo;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTemp;

  private TmQingNewsAkHeadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageNormalSwitch, @NonNull ImageView imageQrScan,
      @NonNull ImageView imageSearch, @NonNull LinearLayout linearSearch,
      @NonNull ImageView siteLogo, @NonNull TextView tvCity, @NonNull TextView tvSearch,
      @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.imageNormalSwitch = imageNormalSwitch;
    this.imageQrScan = imageQrScan;
    this.imageSearch = imageSearch;
    this.linearSearch = linearSearch;
    this.siteLogo = siteLogo;
    this.tvCity = tvCity;
    this.tvSearch = tvSearch;
    this.tvTemp = tvTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmQingNewsAkHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmQingNewsAkHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind expects, while
    // passing parent still lets the root pick up that container's layout parameters. Attaching is
    // a separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tm_qing_news_ak_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmQingNewsAkHeadLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order, and a break leaves id at the failing lookup's ID.
    missingId: {
      id = R.id.image_normal_switch;
      ImageView imageNormalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageNormalSwitch == null) {
        break missingId;
      }

      id = R.id.image_qr_scan;
      ImageView imageQrScan = ViewBindings.findChildViewById(rootView, id);
      if (imageQrScan == null) {
        break missingId;
      }

      id = R.id.image_search;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.linear_search;
      // The generic lookup's result is cast on assignment, so a view under linear_search of a
      // class other than LinearLayout throws ClassCastException here instead of taking the break.
      LinearLayout linearSearch = ViewBindings.findChildViewById(rootView, id);
      if (linearSearch == null) {
        break missingId;
      }

      id = R.id.site_logo;
      ImageView siteLogo = ViewBindings.findChildViewById(rootView, id);
      if (siteLogo == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views; the root itself must be a
      // LinearLayout for the cast to succeed.
      return new TmQingNewsAkHeadLayoutBinding((LinearLayout) rootView, imageNormalSwitch,
          imageQrScan, imageSearch, linearSearch, siteLogo, tvCity, tvSearch, tvTemp);
    }
    // For a missing tv_temp, the last lookup, every earlier view was found and the message names
    // the tv_temp resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
