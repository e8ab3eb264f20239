/*
 * Turns one Plates.Plate into a sideways-paged set of fixed grids. When a holder is made, the
 * binder sets the pager height from the row count. Each bind cuts the plate's services into pages
 * of rows*cols and hands them to the holder's PagesAdapter. That adapter's page holders are
 * RecyclerViews with cols spans, each showing one page through its own PagerGridAdapter.
 * PagesAdapter reads cols from the enclosing binder.
 */
package com.pelnelix.ventures.tm_discover.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.adapter.PagerGridAdapter;
import com.pelnelix.ventures.tm_discover.common.CommonUtils;
import com.pelnelix.ventures.tm_discover.pojo.Plates;

import me.drakeet.multitype.ItemViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner plate of the discover list: its services in pages of rows x cols icons, swiped
 * sideways.
 */
public class PagerGridViewBinder extends ItemViewBinder<Plates.Plate, PagerGridViewBinder.ViewHolder> {

    private final int rows;
    private final int cols;

    public PagerGridViewBinder(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.tm_discover_item_pager_grid, parent, false);
        ViewPager2 pager = view.findViewById(R.id.view_pager);
        ViewGroup.LayoutParams params = pager.getLayoutParams();
        // The pager gets a fixed height of rows times dip2px(80), so 2 rows make it twice that
        // value. Its pages fill it with MATCH_PARENT, so they cannot size it themselves.
        params.height = rows * CommonUtils.dip2px(parent.getContext(), 80);
        pager.setLayoutParams(params);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Plates.Plate item) {
        List<List<Plates.Service>> pages = new ArrayList<>();
        List<Plates.Service> services = item.serviceLists == null ? new ArrayList<>() : item.serviceLists;
        int size = rows * cols;
        // With rows 2, cols 4 and 10 services, the pages are [0,8) and [8,10); an empty or null
        // list gives no pages and an empty pager. Each page is a subList view that shares the
        // plate's list rather than copying it.
        for (int from = 0; from < services.size(); from += size) {
            pages.add(services.subList(from, Math.min(services.size(), from + size)));
        }
        holder.pages.setPages(pages);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final PagesAdapter pages = new PagesAdapter();

        ViewHolder(View itemView) {
            super(itemView);
            ViewPager2 pager = itemView.findViewById(R.id.view_pager);
            pager.setAdapter(pages);
        }
    }

    /**
     * One grid a page.
     */
    private class PagesAdapter extends RecyclerView.Adapter<PageHolder> {
        private final List<List<Plates.Service>> pages = new ArrayList<>();

        void setPages(List<List<Plates.Service>> newPages) {
            pages.clear();
            pages.addAll(newPages);
            // Pages are replaced wholesale on every bind, because the holder may be recycled for
            // another plate.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView grid = new RecyclerView(parent.getContext());
            // ViewPager2 requires its pages to fill it, so each grid matches the pager's size in
            // both directions.
            grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            grid.setLayoutManager(new GridLayoutManager(parent.getContext(), cols));
            return new PageHolder(grid);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            holder.adapter.setDatas(pages.get(position));
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        private final PagerGridAdapter adapter = new PagerGridAdapter();

        PageHolder(RecyclerView grid) {
            super(grid);
            grid.setAdapter(adapter);
        }
    }
}
