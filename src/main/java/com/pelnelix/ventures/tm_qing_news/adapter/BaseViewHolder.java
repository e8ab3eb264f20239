/*
 * Subclasses put a LiveModuleInfo into moduleInfo and call setLive. setLive picks the badge text
 * and colour from UIUtils.getLiveState and, for one state, runs a one-second CountDownTimer that
 * updates liveDownTime. The holder owns the timer: setLive cancels the previous one, and an attach
 * listener stops it when the row leaves the window and restarts it when the row returns. Both
 * badge views are optional, so layouts without them skip this work.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.LiveModuleInfo;

/**
 * Row holder that can show the live badge (R.id.live_state) and the count-down to the start
 * (R.id.live_down_time) of a live item, and knows the site config.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public AppConfig.Config config;
    public LiveModuleInfo moduleInfo;
    public TextView liveState;
    public TextView liveDownTime;
    private CountDownTimer countDownTimer;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        // The config is read once per holder, so rows made before a config change keep the old
        // one.
        config = AppConfiger.getInstance().getConfig(itemView.getContext());
        liveState = itemView.findViewById(R.id.live_state);
        liveDownTime = itemView.findViewById(R.id.live_down_time);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    // A restart runs the full span again. Each tick recomputes the time left from
                    // startTime, so the value shown does not drift.
                    countDownTimer.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
    }

    /**
     * Badge of moduleInfo: upcoming (red, with the count-down), live (theme colour), ended (shown
     * only when there is a playback).
     */
    public void setLive() {
        if (liveState == null) {
            return;
        }
        // A recycled holder may still be running its previous item's timer, so the timer is
        // stopped before anything else.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (moduleInfo == null) {
            liveState.setVisibility(View.GONE);
            setLiveDownViewState(false);
            return;
        }
        liveState.setVisibility(View.VISIBLE);
        String status = UIUtils.getLiveState(liveState.getContext(), moduleInfo.startTime, moduleInfo.endTime);
        liveState.setText(status);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UIUtils.dip2px(liveState.getContext(), 2));
        if (TextUtils.equals(liveState.getResources().getString(R.string.tm_qing_news_live_state_after), status)) {
            drawable.setColor(Color.parseColor("#F65656"));
            // The timer keeps using this module even if moduleInfo is later replaced, until
            // setLive cancels it.
            final LiveModuleInfo info = moduleInfo;
            // Runs for one day (86,400,000 ms) and ticks each second. onFinish does nothing, so
            // after a day the count-down stops updating until the row is bound or attached again.
            countDownTimer = new CountDownTimer(86400 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (liveDownTime == null) {
                        return;
                    }
                    String remainingTime = UIUtils.getRemainingTime(info.startTime, liveDownTime.getContext());
                    // A remaining time that contains 00:00:00 hides the count-down, while the
                    // badge stays visible.
                    if (remainingTime.contains("00:00:00")) {
                        setLiveDownViewState(false);
                    } else {
                        liveDownTime.setText(remainingTime);
                        setLiveDownViewState(true);
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
        } else {
            setLiveDownViewState(false);
            if (TextUtils.equals(liveState.getResources().getString(R.string.tm_qing_news_live_state_now), status)) {
                drawable.setColor(ServerConfig.getThemeColor(liveState.getContext()));
            } else if (UIUtils.getPlayBackUrl(moduleInfo)) {
                if (config != null && !TextUtils.isEmpty(config.helpColor)) {
                    drawable.setColor(Color.parseColor(config.helpColor));
                } else {
                    drawable.setColor(ServerConfig.getThemeColor(liveState.getContext()));
                }
            } else {
                liveState.setVisibility(View.GONE);
            }
        }
        liveState.setBackground(drawable);
    }

    public void setLiveDownViewState(boolean show) {
        if (liveDownTime != null) {
            liveDownTime.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
