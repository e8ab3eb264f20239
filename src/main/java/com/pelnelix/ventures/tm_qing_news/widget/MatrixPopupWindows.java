/*
 * Shows a bottom popup with a five-column grid of publishing menu entries from the server, and
 * sends a tapped entry to a screen chosen by its numeric type. loadMenu fetches the menu off the
 * main thread, keeps the response and refills the list the adapter shares, adding one local
 * personal-opening entry. showNmPopupwindow builds the popup on its first call and reuses it after
 * that, dimming the host window while it is open. A click checks login first, then type 11, then
 * the account identity, then the frozen flag, and only then navigates or starts the video picker,
 * so clicks on types other than 11 need loadMenu to have stored a response.
 */
package com.pelnelix.ventures.tm_qing_news.widget;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.NmPopopWindowAdapter;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.MenuResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

public class MatrixPopupWindows {
    private NmPopopWindowAdapter nmPopopWindowAdapter;
    private PopupWindow popupWindow;
    private View view;
    /**
     * The adapter holds this same list object, so loadMenu changes its contents in place and never
     * assigns a new list.
     */
    private List<MenuResp.MenuData> menuDataList = new ArrayList<>();
    /**
     * Last response from the server; popupWindowClick reads identity, effect and matrix_id from
     * it. It stays null until loadMenu gets a non-null response.
     */
    private MenuResp menuResp;

    private Fragment mFragmment;

    public MatrixPopupWindows(Fragment fragment) {
        this.mFragmment = fragment;
    }

    public MenuResp getMenuResp() {
        return menuResp;
    }

    /**
     * The view, adapter and popup are created only when popupWindow is null, so later calls reuse
     * them; the adapter is refreshed each time because loadMenu may have changed the list since
     * the last show.
     */
    public void showNmPopupwindow() {
        if (popupWindow == null) {
            view = LayoutInflater.from(mFragmment.getContext()).inflate(R.layout.tm_qing_news_nm_popupwindow_layout, null);
            RecyclerView recycler = view.findViewById(R.id.recycler);

            recycler.setLayoutManager(new GridLayoutManager(mFragmment.getContext(), 5));
            nmPopopWindowAdapter = new NmPopopWindowAdapter(menuDataList, "main_list");
            recycler.setAdapter(nmPopopWindowAdapter);

            // The popup is dismissed after every click, even when popupWindowClick has already
            // dismissed it.
            nmPopopWindowAdapter.setOnItemClickListener(position -> {

                popupWindowClick(position);
                popupWindow.dismiss();
            });

            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(mFragmment.getContext().getDrawable(R.drawable.tm_qing_news_nm_popupwindow_bg));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // Closing the popup by any route brings back full opacity, which undoes the 0.4 set on
            // each show.
            popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
        }

        setBackgroundAlpha(0.4f);
        nmPopopWindowAdapter.notifyDataSetChanged();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Changes the alpha of the host activity's window and sets its dim flag, so the fragment has
     * to be attached to an activity.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mFragmment.getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mFragmment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mFragmment.getActivity().getWindow().setAttributes(lp);
    }

    private void popupWindowClick(int position) {
        // A null result means there is no logged-in member, and the click ends with only the popup
        // closed.
        Object member = CommonUtils.toLogin(mFragmment.getContext());
        if (member == null) {
            popupWindow.dismiss();
            return;
        }

        // Type 11 is handled before menuResp is read. An entry titled exactly 问政 opens qa_politic
        // and any other type-11 entry opens QA_type.
        if (menuDataList.get(position).type == 11) {
            if (TextUtils.equals("问政", menuDataList.get(position).title)) {
                NavigateUtils.navigateMedia(mFragmment.getContext(), "qa_politic");
            } else {
                NavigateUtils.navigateMedia(mFragmment.getContext(), "QA_type");
            }
            popupWindow.dismiss();
            return;
        } else {
            // Any identity other than 1 goes to an asset screen instead of publishing. Types 1, 2,
            // 4 and 99 map to article, atlas, video and manus, and every other type, such as -1, 6
            // or 10, falls back to usercenter.
            if (menuResp.identity != 1) {
                String type = "usercenter";
                switch (menuDataList.get(position).type) {
                    case 1:
                        type = "article";
                        break;
                    case 2:
                        type = "atlas";
                        break;
                    case 4:
                        type = "video";
                        break;
                    case 99:
                        type = "manus";
                        break;
                }

                NavigateUtils.navigateAsset(mFragmment.getContext(), type);
                popupWindow.dismiss();
                return;
            }
        }

        // An identity-1 account whose effect is 0 gets the frozen-account toast and cannot reach
        // any publishing screen below.
        if (menuResp.effect == 0) {
            ToastUtils.showToast(mFragmment.getContext(), "当前账号已冻结");
            popupWindow.dismiss();
            return;
        }
        // Types matched by none of these branches do nothing here; the item listener still closes
        // the popup.
        if (menuDataList.get(position).type == 1) {
            //文章
            NavigateUtils.navigateMedia(mFragmment.getContext(), "article_type");
        } else if (menuDataList.get(position).type == 4) {
            //视频
            List<String> permissions = new ArrayList<>();
            //android 13 版本
            if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 the video media read permission replaces the pair of external
                // storage permissions.
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            } else {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);


            }
            // The reason dialog is shown before the system request, and the ask interval is
            // 2×24×60×60×1000 = 172,800,000 ms, which is two days.
            PermissionX.with(mFragmment)
                    .permissions(permissions)
                    .setReasonStrategy(ReasonStrategy.BeforeRequest)
                    .setReasonDialog(new CustomPXDialog(mFragmment.getContext(), mFragmment.getContext().getResources().getString(R.string.tm_qing_news_permission9), mFragmment.getContext().getResources().getString(R.string.tm_qing_news_permission2)))
                    .setAskInterval(2 * 24 * 60 * 60 * 1000L).request((allGranted, grantedList, deniedList) -> {
                        // Only when every requested permission is granted does it open a picker
                        // for one video only, with request code 100, passing class_type=video_type
                        // on to the activity named in setTurnToClass.
                        if (allGranted) {
                            Map<String, String> values = new HashMap<>();
                            values.put("class_type", "video_type");
                            Matisse.from(mFragmment)
                                    .choose(MimeType.ofVideo())  //只允许选视频
                                    .showSingleMediaType(true)
                                    .countable(false)
                                    .maxSelectable(1)
                                    .imageEngine(new GlideEngine())
                                    .setTurnToClass("com.ixnevex.matrixnum.ui.activity.PostMediaActivity").setKeyValues(values)
                                    .forResult(100);
                        } else {
                            ToastUtils.showToast(mFragmment.getContext(), mFragmment.getContext().getResources().getString(R.string.tm_qing_news_permission_tips));
                        }
                    });
        } else if (menuDataList.get(position).type == 10) {
            //视频
            NavigateUtils.navigateShort(mFragmment.getContext());
        } else if (menuDataList.get(position).type == 6) {
            //直播
            NavigateUtils.navigateLive(mFragmment.getContext(), "live_type", menuResp.matrix_id);
        } else if (menuDataList.get(position).type == -1) {
            //个人开通界面
            NavigateUtils.navigatePersonMatrix(mFragmment.getContext(), menuResp.matrix_id);
        } else if (menuDataList.get(position).type == 2) {
            //图集
            NavigateUtils.navigatePic(mFragmment.getContext());
        } else if (menuDataList.get(position).type == 99) {
            //稿件
            NavigateUtils.navigateManuscript(mFragmment.getContext());
        }

    }

    public void loadMenu() {
        // The request runs on the io scheduler and the result is handled on the main thread, where
        // it is safe to change the list the adapter reads. An error is only printed, and the
        // earlier menuResp and list are kept.
        Api.getInstance().service.getPublishMenu(ServerConfig.getUserId(mFragmment.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menu -> {
                    if (menu.menuResp == null) {
                        return;
                    }
                    // menuResp is replaced even when the new list is empty, so identity and effect
                    // can come from the new response while the list still holds the older entries.
                    menuResp = menu.menuResp;
                    if (menuResp.menuDataList == null || menuResp.menuDataList.isEmpty()) {
                        return;
                    }

                    menuDataList.clear();
                    menuDataList.addAll(menuResp.menuDataList);
                    // The local entry with type -1 opens the personal matrix screen in
                    // popupWindowClick; because the list is cleared first, a reload never adds it
                    // twice.
                    menuDataList.add(new MenuResp.MenuData(-1, mFragmment.getContext().getString(R.string.tm_qing_news_matrix_persinal_str)));
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }
}
