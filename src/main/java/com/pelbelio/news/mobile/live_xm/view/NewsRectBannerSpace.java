/*
 * Spaces only the VideoItem entries of a MultiTypeAdapter list whose style is "small" (two to a
 * row) or "video_zj" (three to a row). Any other adapter, position or entry gets no offsets. The
 * column comes from the item's smallIndex rather than from its list position, so a plate's grid
 * keeps its shape whatever comes before it in the list.
 */
package com.pelbelio.news.mobile.live_xm.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelio.news.mobile.live_xm.pojo.VideoItem;
import com.pelbelio.news.mobile.live_xm.util.CommonUtils;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Gaps of the video list's grid entries: "small" sits two to a row, "video_zj" three, each by its
 * place in its plate (smallIndex); the outer columns keep 10dp from the edge.
 */
public class NewsRectBannerSpace extends RecyclerView.ItemDecoration {
    private final int space;
    private final int startEnd;

    public NewsRectBannerSpace(Context context) {
        space = CommonUtils.dip2px(context, 4);
        startEnd = CommonUtils.dip2px(context, 10);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (!(adapter instanceof MultiTypeAdapter)) {
            return;
        }
        List<?> items = ((MultiTypeAdapter) adapter).getItems();
        int position = parent.getChildAdapterPosition(view);
        // Positions of removed views, and positions past the end of the list, are skipped before
        // the list is indexed.
        if (position < 0 || position >= items.size() || !(items.get(position) instanceof VideoItem)) {
            return;
        }
        VideoItem item = (VideoItem) items.get(position);
        int row;
        if ("small".equals(item.style)) {
            row = 2;
        } else if ("video_zj".equals(item.style)) {
            row = 3;
        } else {
            return;
        }
        // A "video_zj" item with smallIndex 5 falls in column 2 of 0..2, so it gets space on its
        // left and startEnd on its right.
        int column = item.smallIndex % row;
        outRect.left = column == 0 ? startEnd : space;
        outRect.right = column == row - 1 ? startEnd : space;
        outRect.bottom = space * 2;
    }
}
