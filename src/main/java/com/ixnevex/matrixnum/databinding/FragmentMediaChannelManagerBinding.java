/*
 * Gives typed access to the views of the fragment_media_channel_manager layout. Both inflate
 * overloads end in bind, which can also wrap a tree inflated elsewhere. bind looks up six children
 * by id in a fixed order and throws NullPointerException naming the first one missing. Otherwise
 * it passes all six, with the root cast to LinearLayout, to the private constructor. Fields are
 * final and never null once built, and getRoot returns that root.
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

/**
 * View binding for the layout {@code fragment_media_channel_manager}
 */
public final class FragmentMediaChannelManagerBinding implements ViewBinding {
    /**
     * Set from bind's argument cast to LinearLayout rather than from an id lookup; getRoot returns
     * it.
     */
    private final LinearLayout rootView;

    /**
     * 城区的recyclerview
     */
    public final RecyclerView cityRecycler;

    /**
     * 搜索框
     */
    public final EditText editSearch;

    /**
     * Like the other RecyclerView fields, filled from its own id, so the four RecyclerViews are
     * distinct lookups even though they share a type.
     */
    public final RecyclerView mediaRecycler;

    public final RecyclerView recyclerArea;

    public final RecyclerView recyclerClas;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Private; bind is the only caller and passes values that have each been checked for null.
     */
    private FragmentMediaChannelManagerBinding(LinearLayout rootView, RecyclerView cityRecycler,
            EditText editSearch, RecyclerView mediaRecycler, RecyclerView recyclerArea,
            RecyclerView recyclerClas, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.cityRecycler = cityRecycler;
        this.editSearch = editSearch;
        this.mediaRecycler = mediaRecycler;
        this.recyclerArea = recyclerArea;
        this.recyclerClas = recyclerClas;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view of the given layout
     */
    public static FragmentMediaChannelManagerBinding inflate(LayoutInflater inflater) {
        // Uses a null parent with no attaching, so no parent layout parameters apply to the root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view of the given layout and attach it to {@code root} if {@code attachToRoot} is true
     */
    public static FragmentMediaChannelManagerBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // The inflater is asked not to attach so that it returns the layout's root instead of
        // root; root still provides layout parameters when non-null.
        View view = inflater.inflate(R.layout.fragment_media_channel_manager, root, false);
        // Requires a non-null root when true, as addView is called on it.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind an existing view to a new {@link FragmentMediaChannelManagerBinding} instance
     *
     * @throws NullPointerException If some required views are missing
     */
    public static FragmentMediaChannelManagerBinding bind(View view) {
        // viewID is reassigned before each search so that, on failure, it names the view that was
        // not found.
        int viewID = R.id.city_recycler;
        // Breaking out of this labeled block goes straight to the throw below.
        missingId: {
            RecyclerView cityRecycler = (RecyclerView) ViewBindings.findChildViewById(view, viewID);
            if (cityRecycler == null) {
                break missingId;
            }

            viewID = R.id.edit_search;
            EditText editSearch = (EditText) ViewBindings.findChildViewById(view, viewID);
            if (editSearch == null) {
                break missingId;
            }

            viewID = R.id.media_recycler;
            RecyclerView mediaRecycler = (RecyclerView) ViewBindings.findChildViewById(view, viewID);
            if (mediaRecycler == null) {
                break missingId;
            }

            viewID = R.id.recycler_area;
            RecyclerView recyclerArea = (RecyclerView) ViewBindings.findChildViewById(view, viewID);
            if (recyclerArea == null) {
                break missingId;
            }

            viewID = R.id.recycler_clas;
            RecyclerView recyclerClas = (RecyclerView) ViewBindings.findChildViewById(view, viewID);
            if (recyclerClas == null) {
                break missingId;
            }

            viewID = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, viewID);
            if (refreshLayout == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new FragmentMediaChannelManagerBinding((LinearLayout) view, cityRecycler, editSearch, mediaRecycler, recyclerArea, recyclerClas, refreshLayout);
        }
        // If recycler_area is absent, the earlier three lookups have passed and viewID is
        // R.id.recycler_area, so the message ends with its full resource name; recycler_clas and
        // refreshLayout are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }
}
