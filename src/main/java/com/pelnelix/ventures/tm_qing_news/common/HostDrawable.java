/*
 * Maps each placeholder kind to a mipmap id for the image loaders.
 */
package com.pelnelix.ventures.tm_qing_news.common;

import com.pelnelix.ventures.tm_qing_news.R;

/**
 * Placeholder images shown while list pictures load or when they fail.
 */
public class HostDrawable {

    public static int getItemDefaultImg() {
        return R.mipmap.tm_qing_news_placeholder;
    }

    public static int getItemRoundDefaultImg() {
        // Returns the same mipmap as getHorizantalRoundDefaultImg, so rounded item rows and
        // rounded horizontal rows share one placeholder.
        return R.mipmap.tm_qing_news_placeholder_nm_round;
    }

    public static int getHorizantalDefaultImg() {
        return R.mipmap.tm_qing_news_placeholder_nm;
    }

    public static int getHorizantalRoundDefaultImg() {
        return R.mipmap.tm_qing_news_placeholder_nm_round;
    }
}
