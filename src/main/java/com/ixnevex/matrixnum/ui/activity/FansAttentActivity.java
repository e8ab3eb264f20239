/*
 * Lists the fans of the account given by the matrix_id extra, page by page, with pull-to-refresh
 * and load-more. loadData requests the current page. On the main thread, page 1 replaces the list,
 * and a non-empty page is appended and moves the page counter on. The inner adapter reads the same
 * fans list, so each change is followed by a full notifyDataSetChanged.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.databinding.ActivityFansAttentBinding;
import com.ixnevex.matrixnum.databinding.ItemFansAttentLayoutBinding;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The fans of an account (extra matrix_id), shown to its own members.
 */
public class FansAttentActivity extends BaseActivity {
    private final List<Matrixlist> fans = new ArrayList<>();
    private final Disposables disposables = new Disposables();
    private ActivityFansAttentBinding binding;
    /**
     * Next page to request; it does not move after an empty page, so the next load-more asks for
     * the same page again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFansAttentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerFans.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerFans.setAdapter(new FansAdapter());
        // Resetting to page 1 makes the handler clear the list before adding the fresh rows.
        binding.refreshLayout.setOnRefreshListener(l -> {
            page = 1;
            loadData();
        });
        binding.refreshLayout.setOnLoadMoreListener(l -> loadData());
        loadData();
    }

    private void loadData() {
        // A missing matrix_id extra is sent as 0.
        disposables.add(Api.getInstance().service.getFans(getIntent().getIntExtra("matrix_id", 0), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The list is only cleared on a successful page 1, so a failed refresh keeps
                    // the old rows.
                    if (page == 1) fans.clear();
                    if (result.contentBean != null && result.contentBean.contentLists != null
                            && !result.contentBean.contentLists.isEmpty()) {
                        fans.addAll(result.contentBean.contentLists);
                        page++;
                    }
                    binding.recyclerFans.getAdapter().notifyDataSetChanged();
                    binding.refreshLayout.finishRefresh();
                    // Load-more is always finished as successful, without a no-more-data state.
                    binding.refreshLayout.finishLoadMore();
                }, throwable -> {
                    // On error, both indicators are stopped as failed and page is left unchanged.
                    binding.refreshLayout.finishRefresh(false);
                    binding.refreshLayout.finishLoadMore(false);
                }));
    }

    @Override
    protected void onDestroy() {
        // Pending requests are released before the activity is destroyed, since their callbacks
        // touch binding.
        disposables.clear();
        super.onDestroy();
    }

    private class FansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder keeps no binding; onBindViewHolder binds the item view again on each
            // call.
            return new RecyclerView.ViewHolder(ItemFansAttentLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // bind looks the views up again in the recycled item view.
            ItemFansAttentLayoutBinding b = ItemFansAttentLayoutBinding.bind(holder.itemView);
            Matrixlist fan = fans.get(position);
            b.textFrom.setText(fan.matrix_name);
            // The fan's create_time fills the message line.
            b.textMessage.setText(fan.create_time);
            GlideUtils.loadCircleImage(holder.itemView.getContext(), fan.matrix_logo, b.matrixLogo);
        }

        @Override
        public int getItemCount() {
            return fans.size();
        }
    }
}
