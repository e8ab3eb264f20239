/*
 * Paged list of an account's content for one function. The account tabs build on it and supply
 * their arguments through args. Each load reads "matrix_id", "type" and an optional "topic_id",
 * then replaces rows on page 1 or appends them otherwise. It shows the empty view when no rows
 * remain and turns off load-more once a page comes back empty. BinderUtils.matrixBinderMedia
 * registers the row types.
 */
package com.ixnevex.matrixnum.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.databinding.MatrixLayoutConcerBinding;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.BinderUtils;
import com.ixnevex.matrixnum.utils.Disposables;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * One function tab of an account page (argument "type" is its fuc_id, "matrix_id" the account):
 * the account's contents of that function, page by page.
 */
public class MatrixClassFragment extends BaseFragment {
    /**
     * Protected so that subclasses can reach the layout's views.
     */
    protected MatrixLayoutConcerBinding binding;
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private final Items items = new Items();
    private final Disposables disposables = new Disposables();
    private int page = 1;

    /**
     * Shared argument builder; subclasses can add their own keys to the returned bundle before
     * setting it.
     */
    protected static Bundle args(int type, int matrixId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("matrix_id", matrixId);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MatrixLayoutConcerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout has a search bar that this list does not use, so it is hidden.
        binding.frameSearch.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setItems(items);
        // Row binders are registered on the adapter before it is attached to the list.
        BinderUtils.matrixBinderMedia(adapter);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.refreshLayout.setOnRefreshListener(l -> {
            page = 1;
            loadData();
        });
        binding.refreshLayout.setOnLoadMoreListener(l -> loadData());
        loadData();
    }

    private void loadData() {
        // Missing arguments fall back to an empty bundle, so both ids read as 0 instead of
        // throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        disposables.add(Api.getInstance().service
                .getMatrixContent(args.getInt("matrix_id"), args.getInt("type"),
                        args.containsKey("topic_id") ? args.getInt("topic_id") : null, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Cleared on reply rather than on refresh, so a failed refresh keeps the
                    // current rows.
                    if (page == 1) items.clear();
                    boolean empty = result.contentBean == null || result.contentBean.contentLists == null
                            || result.contentBean.contentLists.isEmpty();
                    if (!empty) {
                        // Rows are copied one at a time into the adapter's shared Items list.
                        for (Matrixlist item : result.contentBean.contentLists) items.add(item);
                        page++;
                    }
                    adapter.notifyDataSetChanged();
                    // The empty view depends on the whole list, so an empty later page after
                    // loaded rows keeps those rows on screen.
                    binding.linearNothing.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    binding.refreshLayout.finishRefresh();
                    // With no last-page field, the end is found by an empty reply. With two full
                    // pages, the third request comes back empty, and only then does load-more
                    // stop.
                    if (empty) binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    else binding.refreshLayout.finishLoadMore();
                }, throwable -> {
                    // Page and rows stay as they were, so the next pull asks for the same page
                    // again.
                    binding.refreshLayout.finishRefresh(false);
                    binding.refreshLayout.finishLoadMore(false);
                }));
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
