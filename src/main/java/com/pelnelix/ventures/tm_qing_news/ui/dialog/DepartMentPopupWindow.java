/*
 * Shows a list of departments in a popup placed at the bottom of the screen and reports the tapped
 * one to a listener. The list and listener are set beforehand, and the popup is built on the first
 * showPopWindow call and reused after that. Tapping a row sends its item to the listener and then
 * closes the popup.
 */
package com.pelnelix.ventures.tm_qing_news.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.DepartmentAdapter;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.DepartMent;

import java.util.List;

public class DepartMentPopupWindow {

    private Context mContext;
    private PopupWindow popupWindow;
    /**
     * Bound to the adapter once, when the popup is first built, so it must be set before the first
     * showPopWindow.
     */
    private List<DepartMent.DepartData> departDataList;
    private OnSelectDepart onSelectDepart;

    public DepartMentPopupWindow(Context context) {
        mContext = context;
    }

    public void setDepartDataList(List<DepartMent.DepartData> departDataList) {
        this.departDataList = departDataList;
    }

    public void setOnSelectDepart(OnSelectDepart onSelectDepart) {
        this.onSelectDepart = onSelectDepart;
    }

    public void showPopWindow(View parent) {
        // Later calls skip building and reuse the same popup and adapter, so a newly set list does
        // not reach the adapter.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.tm_qing_news_popup_department, null);
            RecyclerView recycler = contentView.findViewById(R.id.recycler);
            recycler.setLayoutManager(new LinearLayoutManager(mContext));

            DepartmentAdapter departmentAdapter = new DepartmentAdapter(departDataList);
            recycler.setAdapter(departmentAdapter);
            departmentAdapter.setOnItemClickListener(position -> {
                // The position is checked against the list the field holds now, so an index past
                // its end is ignored rather than looked up.
                if (onSelectDepart != null && position < departDataList.size()) {
                    onSelectDepart.onSelect(departDataList.get(position));
                }
                // Dismissed after every tap, whether or not a listener was notified.
                popupWindow.dismiss();
            });

            // Screen width less 20dp on each side: on a 1080px screen at density 3, 1080 - 120 =
            // 960px wide, and 200dp is 600px high.
            int width = ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 40);
            int height = CommonUtils.dip2px(mContext, 200);
            popupWindow = new PopupWindow(contentView, width, height);
            // Focusable plus outside-touchable lets a tap outside the popup or the back key close
            // it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
        // The parent view only serves to find its window; the popup sits against that window's
        // bottom edge with no offset.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface OnSelectDepart {
        void onSelect(DepartMent.DepartData data);
    }
}
