/*
 * Lists manuscripts for the "status" and "state" arguments page by page. Rows are drawn by
 * ManuscriptOneBinder, which receives this fragment as its OnItemListener. Refresh and the bus
 * event both restart from page 1, while load-more asks for the next page and stops once the
 * server's current page reaches its last. A delete asks for confirmation, calls the server and, on
 * code 200, posts the refresh event that this fragment also receives. Bus registration and the
 * request subscriptions last as long as the view.
 */
package com.ixnevex.matrixnum.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.ManusItems;
import com.ixnevex.matrixnum.binder.ManuscriptOneBinder;
import com.ixnevex.matrixnum.config.callBack.OnItemListener;
import com.ixnevex.matrixnum.databinding.MatrixManuscriptOtherLayoutBinding;
import com.ixnevex.matrixnum.event.EventManusRefresh;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.network.NetDataUtil;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.UITools;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The manuscripts of one status (and, for passed ones, listed or not), page by page. Each row
 * offers the actions that the privileges allow; a change anywhere (EventManusRefresh) reloads.
 */
public class ManuscriptOtherFragment extends BaseFragment implements OnItemListener {
    private MatrixManuscriptOtherLayoutBinding binding;
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private final Items items = new Items();
    private final Disposables disposables = new Disposables();
    /**
     * Next page to request; it goes up only after a non-empty reply and goes back to 1 in reload.
     */
    private int page = 1;

    public static ManuscriptOtherFragment newInstance(int status) {
        // -1 is passed as state when only a status is given; it goes to the server unchanged.
        return newInstance(status, -1);
    }

    public static ManuscriptOtherFragment newInstance(int status, int state) {
        ManuscriptOtherFragment fragment = new ManuscriptOtherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MatrixManuscriptOtherLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.manusRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setItems(items);
        // Registers the ManusItems row type; the binder gets this fragment so that row actions can
        // call back into it.
        adapter.register(ManusItems.class, new ManuscriptOneBinder(this));
        binding.manusRecycler.setAdapter(adapter);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.refreshLayout.setOnRefreshListener(l -> reload());
        binding.refreshLayout.setOnLoadMoreListener(l -> loadData());
        // Paired with the unregister in onDestroyView. EventBus throws when the same subscriber
        // registers twice while already registered.
        EventBus.getDefault().register(this);
        loadData();
    }

    private void reload() {
        // Restarting at page 1 makes the next reply clear the list before adding rows.
        page = 1;
        loadData();
    }

    private void loadData() {
        disposables.add(Api.getInstance().service
                .getManuscripts(requireArguments().getInt("status"), requireArguments().getInt("state"), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Cleared only when a reply arrives, so a failed reload keeps what is shown.
                    if (page == 1) items.clear();
                    // A null wrapper, a null list and an empty list all count as an empty page.
                    boolean empty = result.circleResp == null || result.circleResp.getData == null
                            || result.circleResp.getData.isEmpty();
                    if (!empty) {
                        items.addAll(result.circleResp.getData);
                        // Advances only past a page that had rows.
                        page++;
                    }
                    adapter.notifyDataSetChanged();
                    binding.refreshLayout.finishRefresh();
                    // Load-more is switched off when the page was empty or current_page has
                    // reached last_page. For example, page 3 of 3 turns it off, while page 2 of 3
                    // keeps it on.
                    if (empty || result.circleResp.current_page >= result.circleResp.last_page) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.refreshLayout.finishLoadMore();
                    }
                }, throwable -> {
                    binding.refreshLayout.finishRefresh(false);
                    binding.refreshLayout.finishLoadMore(false);
                    // The error handler shows NetDataUtil's text on top of marking the refresh and
                    // load as failed.
                    UITools.toastShowLong(getContext(), NetDataUtil.getMessage(throwable));
                }));
    }

    @Override
    public void onItemDeletListener(long contentId, int type) {
        // Cancel dismisses the dialog without any request; only OK deletes.
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.matrix_like_manuscript_delete)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> disposables.add(Api.getInstance().service
                        .deleteManuscript(contentId, type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            // showMsg is shown for every reply, whatever its code.
                            UITools.toastShowLong(getContext(), result.showMsg);
                            // Only code 200 broadcasts the event, which makes every registered
                            // list, this one included, reload from page 1.
                            if (result.code == 200) EventBus.getDefault().post(new EventManusRefresh());
                        }, throwable -> UITools.toastShowLong(getContext(), NetDataUtil.getMessage(throwable)))))
                .show();
    }

    /**
     * MAIN thread mode delivers on the UI thread, so reload can touch the adapter and refresh
     * layout directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onManusRefresh(EventManusRefresh event) {
        reload();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the subscriptions are cleared, so no event can start a new load on a
        // view that is going away.
        EventBus.getDefault().unregister(this);
        disposables.clear();
        super.onDestroyView();
    }
}
