/*
 * Gives typed access to the views of the fragment_media_class_channel_manager layout. inflate
 * builds the tree, and bind, also callable on an existing tree, looks up four children by id in a
 * fixed order. bind throws on the first missing child; otherwise it hands them, with the root cast
 * to LinearLayout, to the private constructor. getRoot returns that root, and no field is ever
 * null once built.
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
 * View binding for the layout {@code fragment_media_class_channel_manager}
 */
public final class FragmentMediaClassChannelManagerBinding implements ViewBinding {
    /**
     * Comes from bind's argument cast to LinearLayout, not from an id lookup.
     */
    private final LinearLayout rootView;

    public final RecyclerView clasRecycler;

    /**
     * 搜索框
     */
    public final EditText editSearch;

    public final RecyclerView mediaRecycler;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Private, so bind, which null-checks every view first, is the only way to create an instance.
     */
    private FragmentMediaClassChannelManagerBinding(LinearLayout rootView,
            RecyclerView clasRecycler, EditText editSearch, RecyclerView mediaRecycler,
            SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.clasRecycler = clasRecycler;
        this.editSearch = editSearch;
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
    public static FragmentMediaClassChannelManagerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters come from no parent, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view of the given layout and attach it to {@code root} if {@code attachToRoot} is true
     */
    public static FragmentMediaClassChannelManagerBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Passing false yields the layout's own root rather than root; attaching, if requested, is
        // done by the addView below.
        View view = inflater.inflate(R.layout.fragment_media_class_channel_manager, root, false);
        // root must be non-null when this is true, because addView is called on it.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind an existing view to a new {@link FragmentMediaClassChannelManagerBinding} instance
     *
     * @throws NullPointerException If some required views are missing
     */
    public static FragmentMediaClassChannelManagerBinding bind(View view) {
        // Tracks the id being searched so that the throw reports the right one.
        int viewID = R.id.clas_recycler;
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

            // The root cast comes after all four lookups, so a wrong root type gives
            // ClassCastException only once every child was found.
            return new FragmentMediaClassChannelManagerBinding((LinearLayout) view, clasRecycler, editSearch, mediaRecycler, refreshLayout);
        }
        // For example, with media_recycler missing, viewID is R.id.media_recycler at the break, so
        // the message ends with that id's full resource name; refreshLayout is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }
}
