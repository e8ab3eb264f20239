/*
 * Shows a popup of report options beside an anchor view and passes the tapped option's text, with
 * a caller-supplied item, to a listener. show builds the view, attaches one shared click handler
 * to the option views, then styles and displays the popup; nothing is kept between calls.
 */
package com.pelnelix.ventures.tm_qing_news.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;

import me.bravanex.android.views.pop.Popup;
import me.bravanex.android.views.pop.Popups;

public class ReportPop {

    public static <T> void show(View anchor, OnReportListener<T> listener, T bean) {
        Context context = anchor.getContext();
        Popup popup = Popups.popup(context);
        View root = LayoutInflater.from(context).inflate(R.layout.tm_qing_news_layout_report, null);
        // The click is recorded and the popup dismissed before reporting, so the listener runs
        // after the popup closes; a non-TextView click or a null listener gives no report.
        View.OnClickListener itemClickListener = view -> {
            AutoTrackerAgent.onViewClick(view);
            popup.dismiss();
            if (view instanceof TextView) {
                // The reported type is the option's displayed text, not its view id, so it follows
                // whatever wording the layout shows.
                String type = ((TextView) view).getText().toString();
                if (listener != null) {
                    listener.onReport(type, bean);
                }
            }
        };
        // The six options share one handler; an option view not wired here does nothing when
        // tapped.
        root.findViewById(R.id.tv_report_weifa).setOnClickListener(itemClickListener);
        root.findViewById(R.id.tv_report_xujia).setOnClickListener(itemClickListener);
        root.findViewById(R.id.tv_report_seq).setOnClickListener(itemClickListener);
        root.findViewById(R.id.tv_report_ad).setOnClickListener(itemClickListener);
        root.findViewById(R.id.tv_report_mm).setOnClickListener(itemClickListener);
        root.findViewById(R.id.tv_report_bk).setOnClickListener(itemClickListener);
        popup.view(root)
                .dimAmount(0.6f)
                .offsetX(-180)
                .bgColor(Color.WHITE)
                .preferredDirection(0)
                .arrow(true)
                .radius(10)
                .arrowSize(20, 20)
                .show(anchor);
    }

    public interface OnReportListener<T> {
        /**
         * poi receives the tapped option's text; bean is the same object given to show.
         */
        void onReport(String poi, T bean);
    }
}
