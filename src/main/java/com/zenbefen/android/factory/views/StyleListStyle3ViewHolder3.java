/*
 * Binds a paged menu grid: a RecyclerView fed by StyleListStyle3ViewHolder3Adapter shows the child
 * beans of a StyleListBean in pages of row by column cells, with optional indicator dots below.
 * setModuleData reads the row and column counts, initView builds the adapter and attaches a grid
 * pager snap helper that reports the selected page to setPointsBackground, and setData refills the
 * adapter and rebuilds the layout manager and dots only when the bean's JSON form differs from the
 * last one bound. setModuleData must run before initView, because the adapter and the snap helper
 * are created with the column and row values held at that moment.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.adapter.StyleListStyle3ViewHolder3Adapter;
import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle3.R;
import com.zenbefen.android.factory.snaphelp.StyleListStyle3GridPagerSnapHelper;
import com.zenbefen.android.factory.ui.views.interfaces.OnPageSelectListener;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.variables.StyleListStyle3Variable;

import java.util.Map;

public class StyleListStyle3ViewHolder3 extends StyleListStyle3BaseHolder {
    private RecyclerView recyclerView;
    /**
     * Columns per page, from attrs/item_count.
     */
    private int colum;
    /**
     * Span count for the paged grid layout manager.
     */
    private int spanCount;
    private int row;
    /**
     * 0 is RecyclerView's horizontal orientation constant, so the paged grid scrolls sideways.
     */
    private int orientation;
    private StyleListStyle3ViewHolder3Adapter adapter;
    /**
     * One dot per page, rebuilt when the data changes; null until the indicator is first built.
     */
    private ImageView[] ivPoints;
    private LinearLayout points;
    private LinearLayout style_list_module_pl;
    private LinearLayout style_list_module_ll;


    public StyleListStyle3ViewHolder3(Context context, ViewGroup parent) {
        super(context, R.layout.style3_list_item3, parent);
    }

    @Override
    public void setModuleData(Map<String, String> module_data) {
        super.setModuleData(module_data);
        // 2 rows and 4 columns are the fallbacks passed in, giving 8 cells per page.
        row = ConfigureUtils.getMultiNum(module_data, "attrs/numberOfRows", 2);
        colum = ConfigureUtils.getMultiNum(module_data, "attrs/item_count", 4);
        orientation = 0;
        boolean menuViewPagingEnabled = true;
        // The local flag is always true, so spanCount is always row; colum is used for the
        // adapter, the snap helper, the page count and the non-paged grid.
        spanCount = menuViewPagingEnabled ? row : colum;
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = (RecyclerView) retrieveView(R.id.style_list_rv);
        adapter = new StyleListStyle3ViewHolder3Adapter(mContext, readedHistoryUtil, fdb, module_data, colum);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setNestedScrollingEnabled(false);
        // Pages are colum by row cells, and each page index the helper reports goes to
        // setPointsBackground to move the highlighted dot.
        StyleListStyle3GridPagerSnapHelper styleListStyle3GridPagerSnapHelper = new StyleListStyle3GridPagerSnapHelper(colum, row);
        styleListStyle3GridPagerSnapHelper.attachToRecyclerView(recyclerView);
        styleListStyle3GridPagerSnapHelper.setPageSelectListener(new OnPageSelectListener() {
            @Override
            public void onPageSelect(int position) {
                setPointsBackground(position);
            }
        });
        style_list_module_pl = (LinearLayout) retrieveView(R.id.style_list_module_pl);
        style_list_module_ll = (LinearLayout) retrieveView(R.id.style_list_module_ll);

        // Card styling is applied once at view setup rather than on each bind, so it follows the
        // flag value at creation time.
        if (StyleListStyle3Variable.isCardStyle) {
            if (style_list_module_ll != null) {
                style_list_module_ll.setBackgroundResource(R.drawable.style3_list_card_bg);
            }
            if (style_list_module_pl != null) {
                style_list_module_pl.setPadding(StyleListStyle3Variable.leftAndRightPadding, 0,
                        StyleListStyle3Variable.leftAndRightPadding, 0);
            }
        }

        points = (LinearLayout) retrieveView(R.id.style_list_points_ll);
    }

    @Override
    public void setData(StyleListBean bean) {
        super.setData(bean);
        // The bean's JSON text is the change key: binding an equal bean again skips all work and
        // leaves the adapter and dots untouched.
        String mixListKey = JsonUtil.getJsonString(bean);
        if (!TextUtils.equals(styleListKey, mixListKey)) {
            styleListKey = mixListKey;
            if (bean != null && bean.getSubStyeListBeans().size() > 0 && adapter != null) {
                adapter.clearData();
                adapter.appendData(bean.getSubStyeListBeans());
                // Ceiling of items over cells per page; 10 items with 2 rows and 4 columns give 10
                // / 8 = 1, plus 1 for the remainder of 2, so 2 pages.
                int subCount = bean.getSubStyeListBeans().size() / (row * colum) + (0 == bean.getSubStyeListBeans().size() % (row * colum) ? 0 : 1);
                // subCount is at least 1 whenever this branch is reached because the list is
                // non-empty, so menuViewPagingEnabled alone chooses between the paged and the
                // plain grid.
                if (StyleListStyle3Variable.menuViewPagingEnabled && subCount >= 1) {
                    // Horizontal grid with row spans, so items fill each column from top to bottom
                    // before moving right.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, spanCount, orientation, false);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    if (StyleListStyle3Variable.menuViewHasPageIndicator) {
                        Util.setVisibility(points, View.VISIBLE);
                        ivPoints = new ImageView[subCount];
                        // Old dots are removed before one 6dp dot per page is added, with only the
                        // first page's dot enabled.
                        points.removeAllViews();
                        for (int i = 0; i < ivPoints.length; i++) {
                            ImageView imageView = new ImageView(mContext);
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(Util.dip2px(6.0F), Util.dip2px(6.0F)));
                            points.addView(imageView);
                            imageView.setBackgroundResource(R.drawable.style3_list_pager_dot_selector);
                            imageView.setPadding(0, 0, 0, 0);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            if (i == 0) {
                                imageView.setEnabled(true);
                            } else {
                                imageView.setEnabled(false);
                            }
                            ivPoints[i] = imageView;
                            // The params read back are the LinearLayout.LayoutParams set above, so
                            // the cast holds; 3dp at the sides and 5dp above and below space the
                            // dots.
                            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                            ll.leftMargin = Util.dip2px(3.0F);
                            ll.rightMargin = Util.dip2px(3.0F);
                            ll.topMargin = Util.dip2px(5.0F);
                            ll.bottomMargin = Util.dip2px(5.0F);
                            imageView.setLayoutParams(ll);
                        }
                    } else {
                        Util.setVisibility(points, View.GONE);
                    }
                } else {
                    // Without paging the grid uses the default vertical orientation with colum
                    // columns.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, colum);
                    recyclerView.setLayoutManager(gridLayoutManager);
                }
            } else if (adapter != null) {
                adapter.clearData();
                adapter.notifyDataSetChanged();
                Util.setVisibility(points, View.GONE);
            }
        }
    }


    private void setPointsBackground(int selectItems) {
        // no indicator dots are built when the page indicator is off
        if (ivPoints == null) {
            return;
        }
        // Only the dot at selectItems is enabled; an index outside the array leaves every dot
        // disabled.
        for (int i = 0; i < ivPoints.length; i++) {
            if (i == selectItems) {
                ivPoints[i].setEnabled(true);
            } else {
                ivPoints[i].setEnabled(false);
            }
        }
    }

    /**
     * Empty and without a super call, so none of the base holder's listener setup runs for this
     * grid.
     */
    @Override
    public void setListener() {

    }
}
