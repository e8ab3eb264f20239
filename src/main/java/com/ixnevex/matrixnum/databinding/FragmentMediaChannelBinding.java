/*
 * Gives typed access to the views of the fragment_media_channel layout. inflate creates the tree
 * and hands it to bind, or callers pass an existing tree to bind directly. bind looks up five
 * children by id in a fixed order and stops with NullPointerException at the first one missing.
 * Only a complete set reaches the private constructor, so no public field is ever null, and
 * getRoot returns the LinearLayout that bind was given.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.matrixnum.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View binding for the layout {@code fragment_media_channel}
 */
public final class FragmentMediaChannelBinding implements ViewBinding {
    /**
     * Not found by id: bind casts its argument to LinearLayout and stores it here for getRoot.
     */
    private final LinearLayout rootView;

    public final RecyclerView clasRecycler;

    /**
     * 搜索框
     */
    public final EditText editSearch;

    public final MagicIndicator magicIndicator;

    public final RecyclerView mediaRecycler;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Private, so the only path to an instance is bind, after each argument has passed its null
     * check.
     */
    private FragmentMediaChannelBinding(LinearLayout rootView, RecyclerView clasRecycler,
            EditText editSearch, MagicIndicator magicIndicator, RecyclerView mediaRecycler,
            SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.clasRecycler = clasRecycler;
        this.editSearch = editSearch;
        this.magicIndicator = magicIndicator;
        this.mediaRecycler = mediaRecycler;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view of the given layout
     */
    public static FragmentMediaChannelBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the inflated root gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view of the given layout and attach it to {@code root} if {@code attachToRoot} is true
     */
    public static FragmentMediaChannelBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // false stops the inflater from attaching, so its return value is this layout's root and
        // not root; the addView below does the attaching when asked.
        View view = inflater.inflate(R.layout.fragment_media_channel, root, false);
        // When this is true, root must be non-null, since addView is invoked on it.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind an existing view to a new {@link FragmentMediaChannelBinding} instance
     *
     * @throws NullPointerException If some required views are missing
     */
    public static FragmentMediaChannelBinding bind(View view) {
        // Holds the id under lookup, updated before each search, so the throw names the first one
        // that fails.
        int viewID = R.id.clas_recycler;
        // Each break leaves this block for the throw, skipping the constructor call.
        missingId: {
            RecyclerView clasRecycler = (RecyclerView) ViewBindings.findChildViewById(view, viewID);
            if (clasRecycler == null) {
                break missingId;
            }

            viewID = R.id.edit_search;
            EditText editSearch = (EditText) ViewBindings.findChildViewById(view, viewID);
            if (editSearch == null) {
                break missingId;
            }

            viewID = R.id.magic_indicator;
            MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, viewID);
            if (magicIndicator == null) {
                break missingId;
            }

            viewID = R.id.media_recycler;
            RecyclerView mediaRecycler = (RecyclerView) ViewBindings.findChildViewById(view, viewID);
            if (mediaRecycler == null) {
                break missingId;
            }

            viewID = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, viewID);
            if (refreshLayout == null) {
                break missingId;
            }

            // The LinearLayout cast of the root comes last, so a root of another type fails with
            // ClassCastException only after all five children were found.
            return new FragmentMediaChannelBinding((LinearLayout) view, clasRecycler, editSearch, magicIndicator, mediaRecycler, refreshLayout);
        }
        // If edit_search is missing, viewID is R.id.edit_search at the break, so the message is
        // the prefix plus that id's full resource name; magic_indicator, media_recycler and
        // refreshLayout are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }
}
