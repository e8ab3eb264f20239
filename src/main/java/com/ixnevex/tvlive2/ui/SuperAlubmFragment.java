/*
 * Shows a two-column grid of highlight videos for one id, which newInstance stores as the
 * "about_vms_id" argument. onViewCreated creates the adapter and starts the load. loadAlbum
 * requests the list on an IO thread, switches to the main thread, and appends any non-empty page
 * to the adapter. The subscription is kept in disposables, which onDestroyView clears along with
 * the view.
 */
package com.ixnevex.tvlive2.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.tvlive2.adapter.SuperAlbumAdapter;
import com.ixnevex.tvlive2.network.Api;
import com.ixnevex.tvlive2.network.Disposables;
import com.xw.tvlive2.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 精彩节目列表
 */
public class SuperAlubmFragment extends BaseFragment {

    private SuperAlbumAdapter albumAdapter;

    /**
     * Holds the request subscriptions so they can be cleared when the view is destroyed.
     */
    private Disposables disposables = new Disposables();

    /**
     * The id goes into the arguments bundle rather than a field, so it stays available when the
     * system recreates the fragment.
     */
    public static SuperAlubmFragment newInstance(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("about_vms_id", id);
        SuperAlubmFragment fragment = new SuperAlubmFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tvlive2_super_ablum, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        // The adapter must exist before loadAlbum runs, because the success callback appends to
        // it.
        recyclerView.setAdapter(albumAdapter = new SuperAlbumAdapter());
        Bundle arguments = getArguments();
        if (arguments != null) {
            loadAlbum(arguments.getLong("about_vms_id"));
        }
    }

    private void loadAlbum(long id) {
        Disposable disposable = Api.getInstance().service
                .videoList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    // A page with no data or an empty list leaves the grid unchanged. Network
                    // errors are only printed, so the grid also stays empty on failure.
                    if (page.pageData != null && !page.pageData.tList.isEmpty()) {
                        albumAdapter.addList(page.pageData.tList);
                    }
                }, e -> {
                    e.printStackTrace();
                });
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the stored subscriptions together with the view, because each load writes into
        // this view's adapter.
        disposables.clear();
    }
}
