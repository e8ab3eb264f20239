/*
 * Wraps the fragment_all_people_hot_line layout in typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up the seven required children by id, in a fixed order. It
 * either returns a binding that holds all of them or throws, naming the first id it could not
 * find. The root must be a LinearLayout, because bind casts it without a check, and every field is
 * final once the constructor runs.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelnelix.ventures.tm_qing_news.R;

public final class FragmentAllPeopleHotLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSearch2;

  @NonNull
  public final LinearLayout linearSearch2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSearch2;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final View viewHead;

  @NonNull
  public final ViewPager viewPager;

  private FragmentAllPeopleHotLineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageSearch2, @NonNull LinearLayout linearSearch2,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSearch2, @NonNull TextView tvTest,
      @NonNull View viewHead, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageSearch2 = imageSearch2;
    this.linearSearch2 = linearSearch2;
    this.recyclerView = recyclerView;
    this.tvSearch2 = tvSearch2;
    this.tvTest = tvTest;
    this.viewHead = viewHead;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllPeopleHotLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // returned view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllPeopleHotLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. Passing true would
    // make inflate return the parent rather than the layout root, and bind would then search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_all_people_hot_line, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but calling with attachToParent true and a null parent throws
      // a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllPeopleHotLineBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still set to
    // the view that was not found. Only a full set of matches reaches the return. For example, if
    // image_search2 and linear_search2 are found but recyclerView is not, id stays
    // R.id.recyclerView and the rest are never searched.
    missingId: {
      id = R.id.image_search2;
      // findChildViewById searches the descendants of rootView and returns null when none of them
      // has this id.
      ImageView imageSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch2 == null) {
        break missingId;
      }

      id = R.id.linear_search2;
      LinearLayout linearSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (linearSearch2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_search2;
      TextView tvSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch2 == null) {
        break missingId;
      }

      id = R.id.tvTest;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is handed the root of another layout.
      return new FragmentAllPeopleHotLineBinding((LinearLayout) rootView, imageSearch2,
          linearSearch2, recyclerView, tvSearch2, tvTest, viewHead, viewPager);
    }
    // getResourceName turns the number back into a package:type/entry name, so the message shows
    // the id's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
