/*
 * Paged list of one account's coin records, filtered by the "type" argument: newInstance passes 0,
 * and withArgs lets other fragments choose another kind. Each load asks for the current page, then
 * replaces the list on page 1 or appends to it otherwise, and moves to the next page only when
 * rows came back. Pull-to-refresh goes back to page 1, and load-more asks for the next page. The
 * adapter reads the shared records list directly.
 */
package com.ixnevex.matrixnum.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.matrixnum.bean.GoldRecord;
import com.ixnevex.matrixnum.databinding.ItemGoldRecordBinding;
import com.ixnevex.matrixnum.databinding.LayoutGoldRecordBinding;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.Disposables;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * All coin records of an account; the withdraw and earnings pages are the same list of one kind.
 */
public class GoldRecordFragment extends BaseFragment {
    private LayoutGoldRecordBinding binding;
    private final List<GoldRecord> records = new ArrayList<>();
    private final Disposables disposables = new Disposables();
    /**
     * Next page to request, starting at 1. It moves forward only after a non-empty reply, so a
     * failed or empty load asks for the same page again.
     */
    private int page = 1;

    public static GoldRecordFragment newInstance(int matrixId) {
        return withArgs(new GoldRecordFragment(), matrixId, 0);
    }

    /**
     * Generic so that each subclass gets its own type back. Both arguments are read with
     * requireArguments, so a fragment created without this call throws on its first load.
     */
    protected static <F extends GoldRecordFragment> F withArgs(F fragment, int matrixId, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("matrix_id", matrixId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutGoldRecordBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerGold.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerGold.setAdapter(new RecordAdapter());
        binding.refreshLayout.setOnRefreshListener(l -> {
            // Reset before the load so that the reply replaces the list instead of adding to it.
            page = 1;
            loadData();
        });
        binding.refreshLayout.setOnLoadMoreListener(l -> loadData());
        loadData();
    }

    private void loadData() {
        disposables.add(Api.getInstance().service
                .getCoinRecord(requireArguments().getInt("matrix_id"), requireArguments().getInt("type"), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // On page 1 the old rows are cleared only once a reply arrives, so a failed
                    // refresh keeps the current list.
                    if (page == 1) records.clear();
                    // A null wrapper or an empty list adds nothing and leaves page alone. After
                    // pages 1 and 2 load, page is 3, and an empty third reply keeps it at 3.
                    if (result.circleResp != null && result.circleResp.getData != null && !result.circleResp.getData.isEmpty()) {
                        records.addAll(result.circleResp.getData);
                        page++;
                    }
                    // Full rebind, because rows may have been replaced as well as appended.
                    binding.recyclerGold.getAdapter().notifyDataSetChanged();
                    binding.refreshLayout.finishRefresh();
                    // Both finishes are called because the same handler serves refresh and
                    // load-more.
                    binding.refreshLayout.finishLoadMore();
                }, throwable -> {
                    // false marks the refresh or load as failed in the layout; page and rows stay
                    // unchanged.
                    binding.refreshLayout.finishRefresh(false);
                    binding.refreshLayout.finishLoadMore(false);
                }));
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Anonymous holder; the item binding is rebuilt from itemView on each bind rather than
            // stored.
            return new RecyclerView.ViewHolder(ItemGoldRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // bind() looks up the item's child views again on every call.
            ItemGoldRecordBinding b = ItemGoldRecordBinding.bind(holder.itemView);
            GoldRecord record = records.get(position);
            b.tvTitle.setText(record.title);
            b.tvDate.setText(record.create_time);
            b.tvGlodState.setText(record.coin);
        }

        @Override
        public int getItemCount() {
            // The count follows records, which loadData changes before it notifies the adapter.
            return records.size();
        }
    }
}
