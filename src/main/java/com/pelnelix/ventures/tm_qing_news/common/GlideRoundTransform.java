package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;

/**
 * Glide transformation: centre crop with the corners rounded by radius dp.
 */
public class GlideRoundTransform extends RoundTransformation {
    public GlideRoundTransform(Context context, int radiusDp) {
        super(CommonUtils.dip2px(context, radiusDp));
    }
}
