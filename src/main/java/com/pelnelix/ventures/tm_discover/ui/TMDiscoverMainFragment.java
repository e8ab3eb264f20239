/*
 * Shows a discovery page as a pull-to-refresh grid of mixed items built from a plate list fetched
 * for a plate id. onViewCreated reads the plate id from the "json_parameter" argument and sets up
 * the refresh layout. It also starts an app-config request for a fallback area, registers binders
 * and span sizes, then triggers a refresh. Each refresh runs getDiscoverList, which flattens
 * plates into weather, title, plate and service items; when a weather item is present it asks for
 * coarse location and fetches weather through startLoc or getWeather, and the weather request's
 * completion ends the refresh. All RxJava subscriptions go into the shared disposables holder,
 * which onDestroyView and onDetach clear.
 */
package com.pelnelix.ventures.tm_discover.ui;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.pelnelix.ventures.devkit.ServerConfig;
import com.pelnelix.ventures.devkit.TmDevkit;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.common.CountUtils;
import com.pelnelix.ventures.tm_discover.common.Disposables;
import com.pelnelix.ventures.tm_discover.common.HistoryManger;
import com.pelnelix.ventures.tm_discover.network.Api;
import com.pelnelix.ventures.tm_discover.pojo.Plates;
import com.pelnelix.ventures.tm_discover.pojo.ServiceConfigResp;
import com.pelnelix.ventures.tm_discover.pojo.TitleType;
import com.pelnelix.ventures.tm_discover.pojo.WeatherPlate;
import com.pelnelix.ventures.tm_discover.viewbinder.CenterTitleBinder;
import com.pelnelix.ventures.tm_discover.viewbinder.NineImageBinder;
import com.pelnelix.ventures.tm_discover.viewbinder.PagerGridViewBinder;
import com.pelnelix.ventures.tm_discover.viewbinder.RecordTitleViewBinder;
import com.pelnelix.ventures.tm_discover.viewbinder.RecordViewBinder;
import com.pelnelix.ventures.tm_discover.viewbinder.ServiceViewBinder;
import com.pelnelix.ventures.tm_discover.viewbinder.TitleViewBinder;
import com.pelnelix.ventures.tm_discover.viewbinder.WeatherViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

public class TMDiscoverMainFragment extends BaseFragment {

    /**
     * Built in onViewCreated around one Items list that later refreshes fill in place; the span
     * lookup and getWeather read items back from it.
     */
    private MultiTypeAdapter adapter;
    private Disposables disposables = new Disposables();
    private RefreshLayout refreshLayout;
    /**
     * Fallback place name for the weather query, set asynchronously by loadConfig; it stays null
     * until that config arrives with an area.
     */
    private String area;

    /**
     * Plate id sent to getIndex; it stays 2 unless the arguments carry a plantId that parses as an
     * integer.
     */
    private int mPlateId = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tm_discover_main_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TmDevkit.init(getContext());
        CountUtils.upload(getContext());

        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The root view of the inflated layout must itself be the refresh layout, or this cast
        // throws; it must be assigned before initRefreshAndLoad uses it.
        refreshLayout = (RefreshLayout) view;

        Bundle parameter = getArguments();
        String lastJsonParameter = null;
        if (parameter != null) {
            lastJsonParameter = parameter.getString("json_parameter");
            // Any failure here, such as malformed JSON or a plantId that is null or not an
            // integer, is caught and leaves mPlateId at 2.
            try {
                ServiceConfigResp configResp = new Gson().fromJson(lastJsonParameter, ServiceConfigResp.class);
                if (configResp != null) {
                    mPlateId = Integer.parseInt(configResp.plantId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        initRefreshAndLoad(getContext());

        loadConfig();

        adapter = new MultiTypeAdapter();
        Items items = new Items();
        adapter.setItems(items);

        adapter.register(WeatherPlate.class, new WeatherViewBinder());

        // Returns an index into the binders given to to(): centred titles, which getDiscoverList
        // sets for banner plates, use CenterTitleBinder; otherwise haveClear selects
        // RecordTitleViewBinder over TitleViewBinder.
        adapter.register(TitleType.class)
                .to(new RecordTitleViewBinder(), new TitleViewBinder(), new CenterTitleBinder()).withLinker((position, title) -> {
            if (title.isCenter) {
                return 2;
            } else {
                return title.haveClear ? 0 : 1;
            }
        });

        // Services that getDiscoverList tagged with the "jgg" plateName go to NineImageBinder; the
        // rest go to RecordViewBinder when isLoc is set and to ServiceViewBinder when it is not.
        adapter.register(Plates.Service.class)
                .to(new RecordViewBinder(), new ServiceViewBinder(), new NineImageBinder())
                .withLinker((position, service) -> {
                    // 九宫格
                    if ("jgg".equals(service.plateName)) {
                        return 2;
                    }
                    return service.isLoc ? 0 : 1;
                });

        // Plates reach the adapter only as banner items. A plate with more than four services, for
        // example five, returns 1 and uses PagerGridViewBinder(2, 4); four or fewer, or a null
        // list counted as zero, use PagerGridViewBinder(1, 4).
        adapter.register(Plates.Plate.class)
                .to(new PagerGridViewBinder(1, 4),
                        new PagerGridViewBinder(2, 4))
                .withLinker((position, plate) -> {
                    int serviceListSize = plate.serviceLists == null ? 0 : plate.serviceLists.size();
                    return serviceListSize > 4 ? 1 : 0;
                });
        // Twelve spans let each row split evenly: full-width items take 12, "jgg" services take 4
        // so three fit per row, and other services take 3 so four fit per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 12);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the live item list, so span sizes follow whatever getDiscoverList last
                // placed there.
                Object o = adapter.getItems().get(position);
                if (o instanceof WeatherPlate || o instanceof Plates.Plate || o instanceof TitleType) {
                    // 天气布局、
                    // 宫格分页布局、
                    // 模块标题
                    return 12;
                } else {
                    if (o instanceof Plates.Service) {
                        // 九宫格
                        if ("jgg".equals(((Plates.Service) o).plateName)) {
                            return 4;
                        }
                    }
                    return 3;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Fires the refresh listener set in initRefreshAndLoad, so the first load runs through
        // getDiscoverList like any later pull.
        refreshLayout.autoRefresh();
    }

    /**
     * Fetches app config off the main thread and keeps only its area, for use by the weather
     * fallbacks; errors are only printed, and area keeps its previous value.
     */
    private void loadConfig() {
        Disposable disposable = ServerConfig
                .getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appConfig -> {
                    if (appConfig != null) {
                        if (appConfig.config != null) {
                            area = appConfig.config.area;
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        // Clears the tracked subscriptions before the view goes away, since their callbacks use
        // the adapter and the refresh layout.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // The location client exists only after startLoc has run at least once.
        if (locClient != null) {
            locClient.stopLocation();
        }
        disposables.clear();
        // A new holder receives any subscriptions made after this point.
        disposables = new Disposables();
        HistoryManger.getInstance().destroy();
        super.onDetach();
    }

    /**
     * Pull-to-refresh is the only load path: load-more is switched off at the end, and each pull
     * calls getDiscoverList.
     */
    private void initRefreshAndLoad(Context context) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setFooterHeight(80);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> getDiscoverList());
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Maps the index response to adapter items on the io thread, then swaps them in on the main
     * thread. The refresh is finished here only when no weather item needs loading; otherwise the
     * location and weather path finishes it.
     */
    private void getDiscoverList() {
        // 根据plateId获取banner以及所有宫格布局
        Disposable disposable = Api.getInstance()
                .service
                .getIndex(mPlateId)
                .subscribeOn(Schedulers.io())
                .map(tmIndexPlates -> {
                    // A missing response or plate list becomes an error, so the error handler ends
                    // the refresh as failed.
                    if (tmIndexPlates == null || tmIndexPlates.plateList == null) {
                        throw new IllegalArgumentException("服务数据异常");
                    }

                    Items items = new Items();
                    for (Plates.Plate p : tmIndexPlates.plateList) {
                        // Weather plates are wrapped so that getWeather can later attach weather
                        // data to the wrapper.
                        if ("weather".equals(p.templateName)) {
                            WeatherPlate weatherPlate = new WeatherPlate();
                            weatherPlate.plate = p;
                            items.add(weatherPlate);
                        } else if ("banner".equals(p.templateName)) {
                            // A banner gets a centred heading only when showName is 1, followed by
                            // the plate itself, which is drawn full width by a
                            // PagerGridViewBinder.
                            if (p.showName == 1) {
                                TitleType inner = new TitleType();
                                inner.title = p.plateName;
                                inner.isCenter = true;
                                items.add(inner);
                            }
                            items.add(p);
                        } else {
                            // Other plates add nothing when they have no services. Otherwise they
                            // add a plain title and their services, except that the "jgg" style
                            // gets no title.
                            if (p.serviceLists != null && !p.serviceLists.isEmpty()) {
                                if (!"jgg".equals(p.templateConf.style)) {
                                    TitleType title = new TitleType();
                                    title.title = p.plateName;
                                    items.add(title);
                                }

                                if ("jgg".equals(p.templateConf.style)) {
                                    for (Plates.Service s : p.serviceLists) {
                                        // Copying the style into each service's plateName lets the
                                        // linker and the span lookup recognise these services,
                                        // since both see only the service object.
                                        s.plateName = p.templateConf.style;
                                        items.add(s);
                                    }
                                    continue;
                                }

                                items.addAll(p.serviceLists);
                            }
                        }

                    }
                    return items;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    // Filled in place because the adapter holds this same Items instance.
                    Items itemsData = (Items) adapter.getItems();
                    itemsData.clear();
                    itemsData.addAll(items);
                    adapter.notifyDataSetChanged();

                    // Location and weather are requested only if the new list has at least one
                    // weather item.
                    boolean isNeed = false;
                    for (int i = 0; i < items.size(); i++) {
                        Object item = items.get(i);
                        if (item instanceof WeatherPlate) {
                            isNeed = true;
                            break;
                        }
                    }
                    // The reason dialog is shown before the request, and setAskInterval gets 1000
                    // × 60 × 60 × 48 = 172,800,000 ms, which is 48 hours.
                    if (isNeed) {
                        PermissionX.with(this)
                                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                                .setReasonStrategy(ReasonStrategy.BeforeRequest)
                                .setReasonDialog(new CustomPXDialog(getContext(),
                                        getString(R.string.tm_apply_address_permission_hint),
                                        getString(R.string.tm_location)))
                                .setAskInterval(1000L * 60 * 60 * 48)
                                .request((isAllGranted, grantedList, deniedList) -> {
                                    if (isAllGranted) {
                                        startLoc();
                                    } else {
                                        // Without permission, weather is fetched for the
                                        // configured area instead.
                                        getWeather(area);
                                        Toast.makeText(getContext(), getString(R.string.tm_get_location_permission_failed), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } else {
                        refreshLayout.finishRefresh();
                    }
                }, throwable -> {
                    refreshLayout.finishRefresh(false);
                    throwable.printStackTrace();
                });
        disposables.add(disposable);
    }

    /**
     * Reused across refreshes: startLoc destroys the previous client before creating another, and
     * onDetach stops it.
     */
    private AMapLocationClient locClient;

    private void startLoc() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Requests a single fix; the listener still stops the client after handling it.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);

        try {
            if (locClient != null) {
                locClient.onDestroy();
            }
            locClient = new AMapLocationClient(getContext());
            locClient.setLocationListener(aMapLocation -> {
                String district = aMapLocation.getDistrict();
                // 城市加区县
                String city = aMapLocation.getCity() + district;

                // If the joined city and district text is empty, the configured area is queried
                // instead.
                if (!city.isEmpty()) {
                    getWeather(city);
                } else {
                    getWeather(area);
                }
                locClient.stopLocation();
            });
            locClient.setLocationOption(option);
            locClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            refreshLayout.finishRefresh(false);
        }
    }

    /**
     * Queries the given city, which may be the fallback area, against "/saas/api/getweather" on
     * the app config's saasDomain, or on a fixed host when that is empty.
     */
    private void getWeather(String city) {
        // As TMMainHeadView: the news config's saasDomain, else the given host.
        Disposable disposable = ServerConfig.getAppConfig()
                .flatMap(appConfig -> {
                    String url = appConfig.config == null ? null : appConfig.config.saasDomain;
                    if (TextUtils.isEmpty(url)) {
                        url = "https://api.example";
                    }
                    return Api.getInstance().service.getWeather(url + "/saas/api/getweather", city);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tmWeather -> {
                    // Only the first weather item gets the data, and only when the response
                    // carries it; the list is redrawn either way.
                    for (Object o : adapter.getItems()) {
                        if (o instanceof WeatherPlate) {
                            if (tmWeather.dataBean != null && tmWeather.dataBean.weather != null) {
                                ((WeatherPlate) o).weather = tmWeather.dataBean.weather;
                                break;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    refreshLayout.finishRefresh(false);
                    throwable.printStackTrace();
                }, () -> {
                    refreshLayout.finishRefresh(true);
                });
        disposables.add(disposable);
    }

}
