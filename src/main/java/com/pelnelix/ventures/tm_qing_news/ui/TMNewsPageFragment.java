/*
 * Shows one plate's page: module rows from the index list, followed by the plate's articles,
 * loaded page by page. refresh fetches the index list, and plateRows turns it into rows and
 * records the ids the modules already show (pageIds). Only then is the first article page
 * requested, so that request, and every loadMore after it, sends those ids. A MultiTypeAdapter
 * picks a renderer per row: plateBinder gives it by template for plates, and itemBinder gives it
 * by ad flag, style or picture count for articles. Both return indices that must follow the order
 * in which register lists the renderers.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.common.NewsUtils;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.network.NetDataUtil;
import com.pelnelix.ventures.tm_qing_news.pojo.DiscoverTitle;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.InformationRes;
import com.pelnelix.ventures.tm_qing_news.pojo.Plates;
import com.pelnelix.ventures.tm_qing_news.pojo.ServiceConfigResp;
import com.pelnelix.ventures.tm_qing_news.viewbinder.AdvertisBigBinder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.AttentionGridBinder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.BannerFilletViewBinder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.BigNewsItem1Binder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.CardNewsVideoItemBinder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.CommentFlipperBinder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.DiscoverDefaultTitleBinder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.ExpressViewBinder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.FilletRectangleBinder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.FilletSquareBinder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.HorizatalImgBinder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.LeaderBinder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.MarqueeViewBinder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.ModulePlateBinder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.MuchMarqueeBinder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.NewsItem0Binder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.NewsItem1Binder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.NewsItem3Binder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.TextViewFiller;
import com.pelnelix.ventures.tm_qing_news.viewbinder.ThirdItemBinder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.ThirdMoreHorinBinder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.TvRadioBinder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The news list of one channel (plate): the plate's modules (banner, marquee, grids, horizontal
 * lists, hot comments...) from the index list, then its articles page by page. Pull down reloads
 * both, scrolling to the end loads the next page of articles.
 *
 * Modules are told apart by their template (other_component), articles by style: "0" text, "1"
 * one picture, "3" three pictures, "big", "video", "leader", "fillet_rectangle", "fillet_square",
 * "third"; ads (is_adv 1) are big ad cards. An article without a known style is shown by its
 * pictures (none, one, three).
 */
public class TMNewsPageFragment extends BaseFragment {
    /**
     * Used both as the module count for the index list and as the article page size.
     */
    public static final int PAGE_SIZE = 10;

    // 模块模板 (other_component)
    public static final String T_BANNER = "banner";
    /**
     * plateBinder maps these template strings to renderer indices, so the two must change
     * together.
     */
    public static final String T_MARQUEE = "marquee";
    public static final String T_MUCH_MARQUEE = "much_marquee";
    public static final String T_EXPRESS = "express";
    public static final String T_HORIZONTAL = "horizontal";
    public static final String T_THIRD_HORIZONTAL = "third_horizontal";
    public static final String T_HOT_COMMENT = "hot_comment";
    public static final String T_TV_RADIO = "tv_radio";
    public static final String T_MATRIX = "matrix";
    public static final String T_TEXT_FILLER = "text_filler";

    /**
     * Taken from plate_id, or else from json_parameter. It stays 0 when neither gives a number.
     */
    private int plateId;
    /**
     * The last article page loaded. refresh resets it to 1, and loadMore requests the page after
     * it.
     */
    private int index = 1;
    /**
     * The ids shown by the modules, joined with commas; null when the modules show none. Every
     * article request sends it.
     */
    private String pageIds;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private Disposables disposables = new Disposables();

    /**
     * onViewCreated reads the plate id from plate_id.
     */
    public static TMNewsPageFragment newInstance(int plateId, String plateName, String type) {
        TMNewsPageFragment fragment = new TMNewsPageFragment();
        Bundle args = new Bundle();
        args.putInt("plate_id", plateId);
        args.putString("plate_name", plateName);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tm_qing_news_fragment_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            plateId = args.getInt("plate_id", 0);
            // a page named by class (TMNewsServiceMoreActivity) gets its plate in json_parameter
            if (plateId == 0 && !TextUtils.isEmpty(args.getString("json_parameter"))) {
                try {
                    // Malformed JSON, or a plantId that is missing or not a number, throws. The
                    // exception is caught and plateId stays 0.
                    plateId = Integer.parseInt(new Gson().fromJson(args.getString("json_parameter"), ServiceConfigResp.class).plantId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        NewsUtils.initModule(getContext());
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load-more starts when the list is scrolled to its end. The content scrolls to show newly
        // loaded rows, and it stays usable during a refresh or load.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        refreshLayout.setOnLoadMoreListener(layout -> loadMore());

        adapter = new MultiTypeAdapter();
        // refresh and loadMore cast getItems() to Items, which holds because the list is set here.
        adapter.setItems(new Items());
        register(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Fires the refresh listener, which performs the first load of both modules and articles.
        refreshLayout.autoRefresh();
    }

    private void register(MultiTypeAdapter adapter) {
        adapter.register(DiscoverTitle.class, new DiscoverDefaultTitleBinder());
        // The linker's index picks from this list in order, 0 for the banner up to 10 for
        // ModulePlateBinder. plateBinder has to follow that same order.
        adapter.register(Plates.Plate.class).to(new BannerFilletViewBinder(null), new MarqueeViewBinder(),
                new MuchMarqueeBinder(), new ExpressViewBinder(), new HorizatalImgBinder(), new ThirdMoreHorinBinder(),
                new CommentFlipperBinder(), new TvRadioBinder(), new AttentionGridBinder(), new TextViewFiller(),
                new ModulePlateBinder()).withLinker((position, plate) -> plateBinder(plate.otherComponent));
        // The order here must match itemBinder: 0 text, 1 one picture, 2 three pictures, 3 big, 4
        // video, 5 ad, 6 leader, 7 fillet rectangle, 8 fillet square, 9 third.
        adapter.register(Information.class).to(new NewsItem0Binder(), new NewsItem1Binder(), new NewsItem3Binder(),
                new BigNewsItem1Binder(), new CardNewsVideoItemBinder(), new AdvertisBigBinder(), new LeaderBinder(),
                new FilletRectangleBinder(), new FilletSquareBinder(), new ThirdItemBinder())
                .withLinker((position, item) -> itemBinder(item));
    }

    /**
     * Index of the module renderer (in the order registered) for a template; -1 when the plate is
     * not a module (its articles are listed instead).
     */
    static int plateBinder(String template) {
        // A plate without a template is not a module.
        if (template == null) {
            return -1;
        }
        switch (template) {
            case T_BANNER:
                return 0;
            case T_MARQUEE:
                return 1;
            case T_MUCH_MARQUEE:
                return 2;
            case T_EXPRESS:
                return 3;
            case T_HORIZONTAL:
                return 4;
            case T_THIRD_HORIZONTAL:
                return 5;
            case T_HOT_COMMENT:
                return 6;
            case T_TV_RADIO:
                return 7;
            case T_MATRIX:
                return 8;
            case T_TEXT_FILLER:
                return 9;
            default:
                // Templates that ModulePlateBinder accepts use the last renderer. Anything else
                // returns -1, and plateRows then lists the plate's services instead.
                return ModulePlateBinder.handles(template) ? 10 : -1;
        }
    }

    /**
     * Index of the article renderer (in the order registered) for an article.
     */
    static int itemBinder(Information item) {
        // The ad flag comes before style, so an ad with style "video" still gets the ad card.
        if (item.isAdv == 1) {
            return 5;
        }
        // A null style is treated as empty and falls through to the picture-count rule.
        String style = item.style == null ? "" : item.style;
        switch (style) {
            case "0":
                return 0;
            case "1":
                return 1;
            case "3":
                return 2;
            case "big":
                return 3;
            case "video":
                return 4;
            case "leader":
                return 6;
            case "fillet_rectangle":
                return 7;
            case "fillet_square":
                return 8;
            case "third":
                return 9;
            default:
                // With no thumbnail, the article is shown as plain text.
                if (TextUtils.isEmpty(item.thumbnail)) {
                    return 0;
                }
                // Thumbnails are comma-separated. "a.jpg,b.jpg,c.jpg" has 3 parts, so it gets the
                // three-picture renderer, while "a.jpg" or "a.jpg,b.jpg" get the one-picture
                // renderer. split drops trailing empty parts, so "a.jpg,," counts as 1.
                return item.thumbnail.split(",").length >= 3 ? 2 : 1;
        }
    }

    /**
     * The rows of the modules: module plates as themselves (after their title row when they show
     * a title), other plates as their articles. Also keeps the ids the modules already show.
     */
    private List<Object> plateRows(Plates plates) {
        List<Object> rows = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        // A null response or null plate list gives no rows and leaves pageIds null.
        if (plates != null && plates.plateList != null) {
            for (Plates.Plate plate : plates.plateList) {
                // Ids are gathered from every plate, whether or not it is a module.
                if (plate.pageIds != null) {
                    ids.addAll(plate.pageIds);
                }
                if (plateBinder(plate.otherComponent) >= 0) {
                    // With show_title 1, a title row carrying the plate's name, colour, style and
                    // "more" link comes before the module.
                    if (plate.showTitle == 1) {
                        DiscoverTitle title = new DiscoverTitle();
                        title.typeName = plate.plateName;
                        title.plateId = plate.plateId;
                        title.backColor = plate.backColor;
                        title.style = plate.templateConf == null ? null : plate.templateConf.style;
                        if (plate.extendStyle != null) {
                            title.isMore = plate.extendStyle.isMore;
                            title.moreAndroidUrl = plate.extendStyle.moreAndroidUrl;
                            title.moreAndroidParam = plate.extendStyle.moreAndroidParam;
                        }
                        rows.add(title);
                    }
                    rows.add(plate);
                } else if (plate.serviceLists != null) {
                    rows.addAll(plate.serviceLists);
                }
            }
        }
        // For example, pageIds [11, 12] and [30] give "11,12,30". This must be set before list(1)
        // runs, and refresh orders the calls to make sure of that.
        pageIds = ids.isEmpty() ? null : TextUtils.join(",", ids);
        return rows;
    }

    /**
     * Requests one page of the plate's articles, sending the user, the area code, the module ids
     * in pageIds and the request header.
     */
    private Observable<InformationRes> list(int page) {
        return Api.getInstance().service.getInformationList(plateId, page, ServerConfig.getUserId(getContext()), PAGE_SIZE,
                1, null, ServerConfig.areaCode, pageIds, ServerConfig.getHeader(getContext()));
    }

    /**
     * Reloads the modules, then the first page of articles. A plate without modules (no index
     * list) shows its articles only.
     */
    private void refresh() {
        // A failed index list becomes an empty Plates, so the refresh goes on with articles only.
        // Only a failed article request reaches the error callback.
        Disposable disposable = Api.getInstance().service
                .getIndexList(plateId, ServerConfig.getUserId(getContext()), ServerConfig.areaCode, PAGE_SIZE)
                .onErrorReturn(e -> new Plates())
                .map(this::plateRows)
                .flatMap(rows -> list(1).map(res -> {
                    List<Object> all = new ArrayList<>(rows);
                    all.addAll(articles(res));
                    return new Object[]{all, res};
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    @SuppressWarnings("unchecked") List<Object> rows = (List<Object>) result[0];
                    InformationRes res = (InformationRes) result[1];
                    // index returns to 1 only when the refresh succeeds.
                    index = 1;
                    // The rows are replaced as a whole, so modules and articles are rebuilt
                    // together.
                    Items items = (Items) adapter.getItems();
                    items.clear();
                    items.addAll(rows);
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                    // Turns load-more back on after an earlier end, unless page 1 is already the
                    // last page.
                    refreshLayout.setNoMoreData(isLastPage(res, 1));
                }, e -> {
                    e.printStackTrace();
                    // On failure the old rows and index are kept.
                    refreshLayout.finishRefresh(false);
                    ToastUtils.showToast(getContext(), NetDataUtil.getMessage(e));
                });
        disposables.add(disposable);
    }

    /**
     * Appends the next page of articles; the last page turns load-more off.
     */
    private void loadMore() {
        // index advances only on success, so a failed load asks for the same page again.
        final int next = index + 1;
        Disposable disposable = list(next)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    List<Information> rows = articles(res);
                    index = next;
                    Items items = (Items) adapter.getItems();
                    // For example, with 25 rows and 10 new ones, the insert covers positions 25 to
                    // 34.
                    int start = items.size();
                    items.addAll(rows);
                    adapter.notifyItemRangeInserted(start, rows.size());
                    // Paging also ends on an empty page, even if totalPage says there are more.
                    if (isLastPage(res, next) || rows.isEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }, e -> {
                    e.printStackTrace();
                    refreshLayout.finishLoadMore(false);
                    ToastUtils.showToast(getContext(), NetDataUtil.getMessage(e));
                });
        disposables.add(disposable);
    }

    /**
     * The list field takes precedence over datas. If both are null, no rows are added.
     */
    private static List<Information> articles(InformationRes res) {
        List<Information> rows = new ArrayList<>();
        if (res != null && res.page != null) {
            if (res.page.list != null) {
                rows.addAll(res.page.list);
            } else if (res.page.datas != null) {
                rows.addAll(res.page.datas);
            }
        }
        return rows;
    }

    private static boolean isLastPage(InformationRes res, int page) {
        // A missing response or page block counts as the last page. For example, page 2 of
        // totalPage 2 is last, and with totalPage 0 even page 1 is last.
        return res == null || res.page == null || page >= res.page.totalPage;
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cleared along with the view, before super.onDestroyView runs.
        disposables.clear();
        super.onDestroyView();
    }
}
