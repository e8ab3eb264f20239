/*
 * Gives typed access to the views of the fragment_matrix_politic layout so callers need no lookups
 * of their own. Either inflate overload builds the view tree and hands it to bind, and callers may
 * also pass bind a tree they inflated elsewhere. bind looks up fourteen children by id in a fixed
 * order and stops at the first one that is absent. Only a complete set reaches the private
 * constructor, so no public field is ever null. Every field is final and set once, and getRoot
 * returns the CoordinatorLayout that bind was given.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixnevex.matrixnum.R;

import me.bravanex.android.views.RatioImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View binding for the layout {@code fragment_matrix_politic}
 */
public final class FragmentMatrixPoliticBinding implements ViewBinding {
    /**
     * The layout's top-level view, exposed only through getRoot; bind gets it by casting its
     * argument, not by an id lookup.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBarLayout;

    public final RatioImageView imageAskLeader;

    public final ImageView imageHead;

    public final ImageView ivAsk;

    public final ImageView ivDepart;

    public final ImageView ivMine;

    public final ImageView ivReply;

    public final LinearLayout linearMenu;

    public final MagicIndicator magicIndicator;

    public final CollapsingToolbarLayout mainCollapsing;

    public final RecyclerView recycler;

    public final TextView tvSearch;

    public final ViewPager viewPager;

    /**
     * Declared as plain View, so bind stores whatever view carries view_state with no cast and
     * accepts any widget type there.
     */
    public final View viewState;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentMatrixPoliticBinding(CoordinatorLayout rootView,
            AppBarLayout appBarLayout, RatioImageView imageAskLeader, ImageView imageHead,
            ImageView ivAsk, ImageView ivDepart, ImageView ivMine, ImageView ivReply,
            LinearLayout linearMenu, MagicIndicator magicIndicator,
            CollapsingToolbarLayout mainCollapsing, RecyclerView recycler, TextView tvSearch,
            ViewPager viewPager, View viewState) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.imageAskLeader = imageAskLeader;
        this.imageHead = imageHead;
        this.ivAsk = ivAsk;
        this.ivDepart = ivDepart;
        this.ivMine = ivMine;
        this.ivReply = ivReply;
        this.linearMenu = linearMenu;
        this.magicIndicator = magicIndicator;
        this.mainCollapsing = mainCollapsing;
        this.recycler = recycler;
        this.tvSearch = tvSearch;
        this.viewPager = viewPager;
        this.viewState = viewState;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view of the given layout
     */
    public static FragmentMatrixPoliticBinding inflate(LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout parameters from a parent, and false
        // keeps this overload from touching any parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view of the given layout and attach it to {@code root} if {@code attachToRoot} is true
     */
    public static FragmentMatrixPoliticBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // The inflater is never told to attach, so it returns the layout's own root rather than
        // the parent; a non-null root still supplies layout parameters for that view. Attaching is
        // done by hand below, so bind always receives the inflated tree.
        View view = inflater.inflate(R.layout.fragment_matrix_politic, root, false);
        // A true attachToRoot needs a non-null root, since addView is called on it directly.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind an existing view to a new {@link FragmentMatrixPoliticBinding} instance
     *
     * @throws NullPointerException If some required views are missing
     */
    public static FragmentMatrixPoliticBinding bind(View view) {
        // viewID always holds the id being looked up at that moment, so when a lookup fails the
        // throw below can name that exact view.
        int viewID = R.id.app_bar_layout;
        // A break out of this labeled block skips the return and lands on the throw; only a run
        // through all fourteen lookups reaches the constructor.
        missingId: {
            // findChildViewById searches beneath the given view. If a found view has a type other
            // than the cast target, the cast throws ClassCastException rather than the
            // NullPointerException below.
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, viewID);
            if (appBarLayout == null) {
                break missingId;
            }

            viewID = R.id.image_ask_leader;
            RatioImageView imageAskLeader = (RatioImageView) ViewBindings.findChildViewById(view, viewID);
            if (imageAskLeader == null) {
                break missingId;
            }

            viewID = R.id.image_head;
            ImageView imageHead = (ImageView) ViewBindings.findChildViewById(view, viewID);
            if (imageHead == null) {
                break missingId;
            }

            viewID = R.id.iv_ask;
            ImageView ivAsk = (ImageView) ViewBindings.findChildViewById(view, viewID);
            if (ivAsk == null) {
                break missingId;
            }

            viewID = R.id.iv_depart;
            ImageView ivDepart = (ImageView) ViewBindings.findChildViewById(view, viewID);
            if (ivDepart == null) {
                break missingId;
            }

            viewID = R.id.iv_mine;
            ImageView ivMine = (ImageView) ViewBindings.findChildViewById(view, viewID);
            if (ivMine == null) {
                break missingId;
            }

            viewID = R.id.iv_reply;
            ImageView ivReply = (ImageView) ViewBindings.findChildViewById(view, viewID);
            if (ivReply == null) {
                break missingId;
            }

            viewID = R.id.linear_menu;
            LinearLayout linearMenu = (LinearLayout) ViewBindings.findChildViewById(view, viewID);
            if (linearMenu == null) {
                break missingId;
            }

            viewID = R.id.magic_indicator;
            MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, viewID);
            if (magicIndicator == null) {
                break missingId;
            }

            viewID = R.id.main_collapsing;
            CollapsingToolbarLayout mainCollapsing = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, viewID);
            if (mainCollapsing == null) {
                break missingId;
            }

            viewID = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, viewID);
            if (recycler == null) {
                break missingId;
            }

            viewID = R.id.tv_search;
            TextView tvSearch = (TextView) ViewBindings.findChildViewById(view, viewID);
            if (tvSearch == null) {
                break missingId;
            }

            viewID = R.id.viewPager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, viewID);
            if (viewPager == null) {
                break missingId;
            }

            viewID = R.id.view_state;
            View viewState = ViewBindings.findChildViewById(view, viewID);
            if (viewState == null) {
                break missingId;
            }

            // The root is cast only after every child was found, so a root that is not a
            // CoordinatorLayout surfaces here as ClassCastException, while a missing child is
            // reported first.
            return new FragmentMatrixPoliticBinding((CoordinatorLayout) view, appBarLayout, imageAskLeader, imageHead, ivAsk, ivDepart, ivMine, ivReply, linearMenu, magicIndicator, mainCollapsing, recycler, tvSearch, viewPager, viewState);
        }
        // Only the first missing id in lookup order is reported. If image_head and iv_ask are both
        // absent, viewID still holds R.id.image_head at the break, so the message is the prefix
        // plus image_head's full resource name, in the form package:id/image_head, and iv_ask goes
        // unmentioned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }
}
