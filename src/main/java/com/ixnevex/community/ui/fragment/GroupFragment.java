/*
 * Lists the user's joined groups and a paged feed of posts in one RecyclerView behind a
 * pull-to-refresh layout. A refresh resets the page to 1 and leaves only a title row. It then
 * fires two requests: one puts the joined-groups item at index 1, the other appends a page of
 * posts and advances mPage. Load-more runs only the posts request. The root view is kept in a
 * field and reused when the view is recreated. needBuild tells setup and loadLazyData whether the
 * list is new, and refreshPending marks a refresh that no response has ended yet.
 */
package com.ixnevex.community.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.community.R;
import com.ixnevex.community.bean.PrePagePojo;
import com.ixnevex.community.binder.GroupBinder;
import com.ixnevex.community.binder.TitleBinder;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.TitlePojo;
import com.ixnevex.community.utils.BinderUtils;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.MatrixnumUtis;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class GroupFragment extends LazyFragment {
    private Disposables disposables = new Disposables();
    /**
     * Next posts page to request. It starts at 1, is reset to 1 by a refresh, and grows only after
     * a non-empty page.
     */
    private int mPage = 1;

    private MultiTypeAdapter adapter;
    private RefreshLayout refreshLayout;
    private RecyclerView mRecycler;

    private TextView listTips1,listTips2;
    private LinearLayout linearTips;

    /**
     * Feed type from the arguments, passed to getMainLists; it must be set before the first
     * loadData.
     */
    private String type;
    /**
     * True when onCreateView had to inflate a fresh root. False means the old view, adapter and
     * items are still in place.
     */
    private boolean needBuild;
    /**
     * Set when a refresh starts and cleared each time a response calls finishRefresh. It stays
     * true if the view was torn down first.
     */
    private boolean refreshPending;

    private View rootView;

    /**
     * The type travels in the arguments bundle, so it survives fragment recreation by the system.
     */
    public static Fragment newInstance(String type) {
        GroupFragment fragment = new GroupFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public GroupFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root survives onDestroyView in the field, so only the first call inflates. Later
        // calls return the same view with its adapter and items.
        needBuild = rootView == null;
        if (needBuild) {
            rootView = inflater.inflate(R.layout.fc_community_layout_attention, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including a reused view, unlike the setup after the
        // needBuild check.
        MatrixnumUtis.initModule(getContext());
        if (!needBuild) {
            return;
        }

        //预请求config
        CommunityUtils.getConfig(view.getContext(), null);
        CommunityUtils.getSpace(view.getContext());

        refreshLayout = view.findViewById(R.id.refreshLayout);
        mRecycler = view.findViewById(R.id.recycler_view);
        listTips1 = view.findViewById(R.id.list_tips1);
        listTips2 = view.findViewById(R.id.list_tips2);
        linearTips = view.findViewById(R.id.linear_tips);

        initRefreshAndLoad(view.getContext());

        initRecyclerView();

        // type is read after the refresh listeners are attached. This is safe only because no load
        // runs until a refresh or load-more fires.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    /**
     * The adapter owns one Items list that the refresh and load callbacks cast back and mutate in
     * place, then announce with notifyDataSetChanged.
     */
    private void initRecyclerView() {
        adapter = new MultiTypeAdapter();
        Items items = new Items();
        adapter.setItems(items);

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        BinderUtils.matrixBinder(adapter, false);
        adapter.register(TitlePojo.class, new TitleBinder());
        adapter.register(PrePagePojo.class,new GroupBinder());
        mRecycler.setAdapter(adapter);
    }

    /**
     * Title row that a refresh leaves at index 0, so the joined-groups item and posts follow it.
     */
    private TitlePojo addHeadItems(){
        TitlePojo pojo = new TitlePojo();
        pojo.name = getResources().getString(R.string.fc_community_mine_join_circle);
        pojo.type = "group";
        return pojo;
    }

    private void initRefreshAndLoad(Context context) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));

        refreshLayout.setFooterHeight(80);
        //关闭自动加载更多
        refreshLayout.setEnableAutoLoadMore(false);
        //加载完成后滚动内容
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        //刷新的时候不禁止内容视图
        refreshLayout.setDisableContentWhenRefresh(false);
        //加载的时候不禁止内容视图
        refreshLayout.setDisableContentWhenLoading(false);

        // Clearing before the requests means late responses from a previous page land on the new
        // list. Both requests start together, so either may add its rows first.
        refreshLayout.setOnRefreshListener(layout -> {
            mPage = 1;
            refreshPending = true;
            Items items = (Items) adapter.getItems();
            items.clear();
            items.add(addHeadItems());
            adapter.notifyDataSetChanged();
            loadGroup();
            loadData();
        });

        // Load-more asks only for the next posts page; the joined-groups row is not refetched.
        refreshLayout.setOnLoadMoreListener((layout) -> loadData());

    }

    private void loadGroup(){
        // Always asks for page 1 of the joined groups. An empty or missing list shows the "no
        // joined circle" tips instead of an item.
        Disposable disposable = Api.getInstance().service.joinGroupList(ServerConfig.getUserId(),1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseData -> {
            if(baseData.circleResp != null && baseData.circleResp.getData != null && !baseData.circleResp.getData.isEmpty()){
                Items items = (Items) adapter.getItems();
                // The joined-groups item goes right after the title, before posts that came
                // first; a joined-groups item already there is replaced.
                if(items.size() == 1 || !(items.get(1) instanceof PrePagePojo)){
                    items.add(1, baseData.circleResp);
                }else{
                    items.set(1,baseData.circleResp);
                }

                adapter.notifyDataSetChanged();
                linearTips.setVisibility(View.GONE);
            }else{
                listTips1.setText(getResources().getString(R.string.fc_community_no_join_circle));
                listTips2.setText(getResources().getString(R.string.fc_community_goto_join_circle));
                linearTips.setVisibility(View.VISIBLE);
            }
        }, throwable -> {
            throwable.printStackTrace();
        });

        disposables.add(disposable);
    }

    private void loadData(){
        Disposable disposable = Api.getInstance().service.getMainLists(ServerConfig.getUserId(),type,mPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(baseData -> {
            // A non-empty page hides the tips, appends its posts after everything already listed,
            // and advances mPage by one. For example, page 1 with 10 posts gives 11 rows after the
            // title, and the next load asks for page 2.
            if(baseData.circleResp != null && baseData.circleResp.getData != null && !baseData.circleResp.getData.isEmpty()){
                linearTips.setVisibility(View.GONE);
                Items items = (Items) adapter.getItems();

                // The call that ends the spinner must match how the load started, which the
                // layout state tells.
                if(refreshLayout.getState() == RefreshState.Refreshing){
                    refreshPending = false;
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }

                items.addAll(baseData.circleResp.getData);

                adapter.notifyDataSetChanged();

                mPage++;
            }else{
                // An empty page also ends a refresh when it was page 1. Every empty page marks the
                // footer as having no more data, which stops further load-more.
                if(mPage == 1){
                    refreshPending = false;
                    refreshLayout.finishRefresh();
                }

                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }, throwable -> {
            // On error mPage is unchanged, so the next load-more asks for the same page again.
            throwable.printStackTrace();
            if(refreshLayout.getState() == RefreshState.Refreshing){
                refreshPending = false;
                refreshLayout.finishRefresh();
            }else{
                refreshLayout.finishLoadMore();
            }
        });

        disposables.add(disposable);
    }

    @Override
    protected void loadLazyData() {
        // A reused view whose refresh was cut off by onDestroyView loads again. A reused view whose
        // adapter already holds items keeps its data. Any other case starts a refresh, which runs
        // the refresh listener above.
        if (!needBuild && refreshPending && adapter != null) {
            // Both requests run again without clearing, on top of whatever the cut-off refresh had
            // already added.
            loadGroup();
            loadData();
            return;
        }
        if (!needBuild && (adapter == null || adapter.getItemCount() > 0)) {
            return;
        }
        // Runs the refresh listener, which clears the list and starts both requests.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onDestroyView() {
        // Clears the requests added by loadGroup and loadData so their responses do not touch the
        // view. A refresh cut off here leaves refreshPending set for loadLazyData.
        disposables.clear();
        super.onDestroyView();

    }

}
