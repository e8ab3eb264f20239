/*
 * Sets the spacing around Information items in a MultiTypeAdapter list, using each item's position
 * in its group, the number of columns in that row (row) and its style. Items of other classes, and
 * any other adapter, get no spacing. The first row of a group gets a top margin and every row gets
 * a bottom margin. Columns at the edges get a wide outer margin and a narrow inner one, and some
 * styles use their own values or remove the margins altogether.
 */
package com.pelnelix.ventures.tm_qing_news.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class NewsRectBannerSpace extends RecyclerView.ItemDecoration {

    private int topBottom;
    private int space;
    private int startEnd;
    private Context mContext;

    public NewsRectBannerSpace(Context context) {
        this.mContext = context;
        // Defaults: a 4dp gap between columns and 10dp for the outer edges and for top and bottom.
        this.space = CommonUtils.dip2px(context, 4);
        this.topBottom = CommonUtils.dip2px(context, 10);
        this.startEnd = CommonUtils.dip2px(context, 10);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (!(adapter instanceof MultiTypeAdapter)) {
            return;
        }
        // This cast expects the adapter's item list to be an Items instance.
        Items data = (Items) ((MultiTypeAdapter) adapter).getItems();
        int adapterPosition = parent.getChildAdapterPosition(view);
        // Views that have no adapter position, which gives -1, fall outside this range and get no
        // spacing.
        if (adapterPosition >= 0 && adapterPosition < data.size()) {
            Object bean = data.get(adapterPosition);
            if (bean instanceof Information) {
                setOutRect(outRect, (Information) bean);
            }
        }
    }

    private void setOutRect(Rect outRect, Information information) {
        // 为空有可能是外部没有填充数据
        if (information.informationExtend == null) {
            return;
        }

        int row = information.informationExtend.row;
        // posInGroup below row means the first row of the group; with row 3, positions 0 to 2 get
        // the top margin.
        if (information.informationExtend.posInGroup < row) {
            outRect.top = topBottom;
        }
        outRect.bottom = topBottom;

        // Three-image items use local 5dp, 11dp, or 7dp values, so items of other styles keep
        // the constructor's 4dp and 10dp.
        if ("three_image".equals(information.style)) {
            int space = CommonUtils.dip2px(mContext, 5);
            int startEnd = CommonUtils.dip2px(mContext, 11);
            if (row == 1) {
                outRect.right = startEnd;
                outRect.left = startEnd;
            } else {
                // Left column: 11dp outside, 5dp inside. Right column: the same mirrored. Middle
                // columns: 7dp on both sides.
                if (information.informationExtend.posInGroup % row == 0) {
                    outRect.right = space;
                    outRect.left = startEnd;
                } else if (information.informationExtend.posInGroup % row == (row - 1)) {
                    outRect.right = startEnd;
                    outRect.left = space;
                } else {
                    space = CommonUtils.dip2px(mContext, 7);
                    outRect.right = space;
                    outRect.left = space;
                }
            }

        } else if ("live_horizontally".equals(information.style) || "live_vertical".equals(information.style)) {
            // Live styles use 12dp on the outer side and 4dp on the inner side. With row 1 every
            // position matches the first branch, and middle columns get no side margins.
            if (information.informationExtend.posInGroup % row == 0) {
                outRect.right = space;
                outRect.left = CommonUtils.dip2px(mContext, 12);
            } else if (information.informationExtend.posInGroup % row == (row - 1)) {
                outRect.right = CommonUtils.dip2px(mContext, 12);
                outRect.left = space;
            }
        } else if ("jx_banner".equals(information.style)) {
            // A single banner has no left, top or bottom margin.
            if (row == 1) {
                outRect.left = 0;
                outRect.top = 0;
                outRect.bottom = 0;
            } else if (row == 2) {
                // With two columns in dp: the left column's left margin is 10 - 4 = 6, and the
                // right column's left margin is 10 - 2 = 8 with a right margin of 10.
                if (information.informationExtend.posInGroup % row == 0) {
                    outRect.left = startEnd - space;
                } else {
                    outRect.right = startEnd;
                    outRect.left = startEnd - space / 2;
                }
            } else {
                // With three or more columns in dp: column 0 gets left 10, and column 1 gets left
                // 10 - 4×1.5 = 4. Every later column also gets left 4 plus right 10.
                if (information.informationExtend.posInGroup % row == 0) {
                    outRect.left = startEnd;
                } else if (information.informationExtend.posInGroup % row == 1) {
                    outRect.left = (int) (startEnd - (space * 1.5));
                } else {
                    outRect.right = startEnd;
                    outRect.left = (int) (startEnd - (space * 1.5));
                }
            }


        } else {
            // Other styles: a single column gets 10dp on each side except news_service16, which
            // has no margins. Multi-column rows get the 4dp/10dp edge pattern.
            if (row == 1) {
                if ("news_service16".equals(information.style)) {
                    outRect.right = 0;
                    outRect.left = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                } else {
                    outRect.right = startEnd;
                    outRect.left = startEnd;
                }

            } else {
                if (information.informationExtend.posInGroup % row == 0) {
                    outRect.right = space;
                    outRect.left = startEnd;
                } else if (information.informationExtend.posInGroup % row == (row - 1)) {
                    outRect.right = startEnd;
                    outRect.left = space;
                } else {
                    outRect.right = space;
                    outRect.left = space;
                }
            }

        }

        // news_service16 takes its vertical margins from styleMargin for any row count, which
        // replaces the top and bottom values set above.
        if ("news_service16".equals(information.style)) {
            outRect.top = information.styleMargin;
            outRect.bottom = information.styleMargin;
        }

    }
}
