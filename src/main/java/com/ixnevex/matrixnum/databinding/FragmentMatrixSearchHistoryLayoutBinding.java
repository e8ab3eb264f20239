/*
 * Gives typed access to the views of the fragment_matrix_search_history_layout layout. inflate
 * builds the tree and passes it to bind, which finds three children by id in order and throws on
 * the first absent one. Otherwise bind hands them, with the LinearLayout root that getRoot later
 * returns, to the private constructor.
 */
package com.ixnevex.matrixnum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnevex.matrixnum.R;

/**
 * View binding for the layout {@code fragment_matrix_search_history_layout}
 */
public final class FragmentMatrixSearchHistoryLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * 清除历史按钮
     */
    public final TextView clearHistoryBtn;

    /**
     * 历史搜索的rv
     */
    public final RecyclerView searchHistoryRv;

    /**
     * Kept as plain View, so bind applies no cast to the view with id tag.
     */
    public final View tag;

    private FragmentMatrixSearchHistoryLayoutBinding(LinearLayout rootView, TextView clearHistoryBtn,
            RecyclerView searchHistoryRv, View tag) {
        this.rootView = rootView;
        this.clearHistoryBtn = clearHistoryBtn;
        this.searchHistoryRv = searchHistoryRv;
        this.tag = tag;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view of the given layout
     */
    public static FragmentMatrixSearchHistoryLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the layout's root carries no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view of the given layout and attach it to {@code root} if {@code attachToRoot} is true
     */
    public static FragmentMatrixSearchHistoryLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Passing false makes the inflater return the layout's own root; root, if given, only
        // supplies layout parameters, and attaching happens below on request.
        View view = inflater.inflate(R.layout.fragment_matrix_search_history_layout, root, false);
        // A true attachToRoot needs a non-null root, because addView is called on it.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind an existing view to a new {@link FragmentMatrixSearchHistoryLayoutBinding} instance
     *
     * @throws NullPointerException If some required views are missing
     */
    public static FragmentMatrixSearchHistoryLayoutBinding bind(View view) {
        // viewID follows the id being searched so that the throw can name it.
        int viewID = R.id.clear_history_btn;
        missingId: {
            TextView clearHistoryBtn = (TextView) ViewBindings.findChildViewById(view, viewID);
            if (clearHistoryBtn == null) {
                break missingId;
            }

            viewID = R.id.search_history_rv;
            RecyclerView searchHistoryRv = (RecyclerView) ViewBindings.findChildViewById(view, viewID);
            if (searchHistoryRv == null) {
                break missingId;
            }

            viewID = R.id.tag;
            View tag = ViewBindings.findChildViewById(view, viewID);
            if (tag == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The root cast runs last, so a root that
            // is not a LinearLayout throws ClassCastException only after every child was found.
            return new FragmentMatrixSearchHistoryLayoutBinding((LinearLayout) view, clearHistoryBtn, searchHistoryRv, tag);
        }
        // If clear_history_btn exists but search_history_rv does not, viewID is
        // R.id.search_history_rv at the break, so the message ends with that id's full resource
        // name; tag is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }
}
