/*
 * Shows a paged, pull-to-refresh list of NewPolitic entries, fetched ten per page. The list comes
 * either from the channel address given in the arguments or from the latest-reply endpoint, with a
 * 0/1 flag taken from the type argument. onViewCreated wires the adapter and the refresh layout
 * and starts the first load. A refresh resets the shared page counter to 1 and a load-more keeps
 * it, so loadData always asks for the page after the last one that returned rows. Results are
 * handled on the main thread, where page 1 replaces the list and later pages append to it.
 */
package com.ixnevex.matrixnum.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.matrixnum.bean.BasePerPageResp;
import com.ixnevex.matrixnum.bean.NewPolitic;
import com.ixnevex.matrixnum.binder.PoliticReply1Binder;
import com.ixnevex.matrixnum.binder.PoliticReply3Binder;
import com.ixnevex.matrixnum.databinding.MatrixLayoutConcerBinding;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.Disposables;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A tab of the political page: the newest questions ("new_push"), the newest replies
 * ("new_reply"), or a channel whose list comes from its configured api_url.
 */
public class PoliticReplyFragment extends BaseFragment {
    private MatrixLayoutConcerBinding binding;
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private final Items items = new Items();
    private final Disposables disposables = new Disposables();
    /**
     * Next page to request, counted from 1. It only grows after a page that returned rows, so an
     * empty or failed page is asked for again on the next load-more.
     */
    private int page = 1;

    public static PoliticReplyFragment newInstance(String type) {
        return newInstance(type, null);
    }

    public static PoliticReplyFragment newInstance(String type, String apiUrl) {
        PoliticReplyFragment fragment = new PoliticReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // apiUrl is null when the one-argument overload is used, and request treats null or empty
        // as "no channel".
        bundle.putString("api_url", apiUrl);
        fragment.setArguments(bundle);
        return fragment;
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
        binding.frameSearch.setVisibility(View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setItems(items);
        // One NewPolitic class maps to two binders. The linker picks index 1 (PoliticReply3Binder)
        // when img holds more than one picture and index 0 (PoliticReply1Binder) otherwise,
        // including a null img; for example, two images give 1 and one image gives 0.
        adapter.register(NewPolitic.class)
                .to(new PoliticReply1Binder(true), new PoliticReply3Binder(true))
                .withLinker((index, model) -> (model.img != null && model.img.size() > 1) ? 1 : 0);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Setting page back to 1 before loading makes the response handler clear the old rows
        // instead of appending to them.
        binding.refreshLayout.setOnRefreshListener(l -> {
            page = 1;
            loadData();
        });
        binding.refreshLayout.setOnLoadMoreListener(l -> loadData());
        // First load uses page 1, so it also takes the clearing path.
        loadData();
    }

    private Observable<BasePerPageResp<NewPolitic>> request() {
        String type = requireArguments().getString("type");
        String apiUrl = requireArguments().getString("api_url");
        // A non-empty channel address takes priority over the type, so type is ignored for channel
        // tabs.
        if (!TextUtils.isEmpty(apiUrl)) {
            return Api.getInstance().service.getPoliticList(apiUrl, page, 10);
        }
        // "new_reply" sends flag 1, while any other type, including "new_push" or null, sends 0.
        return Api.getInstance().service.getLatestReplyNew(page, 10, "new_reply".equals(type) ? 1 : 0);
    }

    private void loadData() {
        disposables.add(request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Clearing only on page 1 happens inside the success handler, so a failed
                    // refresh keeps the rows already shown.
                    if (page == 1) items.clear();
                    // A missing wrapper, a missing data list and an empty list are all treated
                    // alike as "nothing on this page".
                    boolean empty = result.circleResp == null || result.circleResp.getData == null
                            || result.circleResp.getData.isEmpty();
                    if (!empty) {
                        items.addAll(result.circleResp.getData);
                        page++;
                    }
                    adapter.notifyDataSetChanged();
                    // The empty placeholder depends on the whole list, not on this page, so an
                    // empty later page keeps earlier rows visible.
                    binding.linearNothing.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    binding.refreshLayout.finishRefresh();
                    // Load-more is closed when the page was empty or the server says this was the
                    // last page, e.g. current_page 3 with last_page 3; current_page 2 of 3 leaves
                    // it open.
                    if (empty || result.circleResp.current_page >= result.circleResp.last_page) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.refreshLayout.finishLoadMore();
                    }
                }, throwable -> {
                    // Both indicators are stopped as failed because the handler cannot tell
                    // whether a refresh or a load-more started the request; page is left
                    // unchanged.
                    binding.refreshLayout.finishRefresh(false);
                    binding.refreshLayout.finishLoadMore(false);
                }));
    }

    @Override
    public void onDestroyView() {
        // Pending requests are released through the holder before the view goes away, since their
        // callbacks write into binding.
        disposables.clear();
        super.onDestroyView();
    }
}
