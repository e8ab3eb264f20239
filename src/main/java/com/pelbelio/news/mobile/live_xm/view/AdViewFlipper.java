/*
 * Shows a list of picture adverts one at a time in a ViewFlipper, fading between them every three
 * seconds while flipping. setDatas rebuilds one child view per advert, each sized by the current
 * ratio, and updateRatioLayout resizes the existing children when the ratio changes later. A tap
 * on a child hands its advert to the most recently registered listener.
 */
package com.pelbelio.news.mobile.live_xm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.pojo.VideoAdResp;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture adverts under a video, turning one after the other; a tap reports the advert shown.
 */
public class AdViewFlipper extends ViewFlipper {

    public interface OnAdItemClickListener {
        void onAdItemClick(VideoAdResp resp);
    }

    private final List<VideoAdResp> datas = new ArrayList<>();
    private OnAdItemClickListener onAdItemClickListener;
    /**
     * Kept so that views built by a later setDatas use the last ratio given; starts at 16:9.
     */
    private float ratio = 16f / 9f;

    public AdViewFlipper(Context context) {
        this(context, null);
    }

    public AdViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /**
     * The adverts' width-to-height ratio.
     */
    public void updateRatioLayout(float ratio) {
        // A ratio of zero or below is ignored and the current one stays.
        if (ratio > 0) {
            this.ratio = ratio;
            for (int i = 0; i < getChildCount(); i++) {
                XRatioImageView image = getChildAt(i).findViewById(R.id.image_ad);
                image.setRatioRequest(ratio);
            }
        }
    }

    public void setDatas(List<VideoAdResp> list) {
        // Flipping stops and all children are removed first, so a new list never mixes with the
        // old adverts; a null list leaves the flipper empty.
        stopFlipping();
        removeAllViews();
        datas.clear();
        if (list == null) {
            return;
        }
        datas.addAll(list);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (VideoAdResp resp : datas) {
            View item = inflater.inflate(R.layout.item_biz_live_xm_ad_flipper, this, false);
            XRatioImageView image = item.findViewById(R.id.image_ad);
            image.setRatioRequest(ratio);
            Glide.with(image).load(resp.getResource_url()).into(image);
            ((TextView) item.findViewById(R.id.tv_title)).setText(resp.getName());
            TextView tag = item.findViewById(R.id.tv_type);
            tag.setText(resp.getTag());
            // The tag label is hidden when the advert's tag is null or empty.
            tag.setVisibility(resp.getTag() == null || resp.getTag().isEmpty() ? GONE : VISIBLE);
            item.setOnClickListener(v -> {
                // The listener is read at click time, so one set after setDatas still receives the
                // clicks.
                if (onAdItemClickListener != null) {
                    onAdItemClickListener.onAdItemClick(resp);
                }
            });
            addView(item);
        }
    }

    public void setOnAdItemClickListener(OnAdItemClickListener listener) {
        this.onAdItemClickListener = listener;
    }
}
