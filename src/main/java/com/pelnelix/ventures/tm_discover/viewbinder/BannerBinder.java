/*
 * Shows a banner carousel as one list row. Each view holder builds and configures its Banner and
 * BannerAdapter once. Each bind feeds that adapter the service list of the item's first plate,
 * refreshes it and calls autoPay on the banner. Rebinding reuses the holder's objects rather than
 * creating new ones.
 */
package com.pelnelix.ventures.tm_discover.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravanex.android.banner.Banner;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.adapter.BannerAdapter;
import com.pelnelix.ventures.tm_discover.pojo.StyleServicePojo;

import me.drakeet.multitype.ItemViewBinder;

public class BannerBinder extends ItemViewBinder<StyleServicePojo.StyleService, BannerBinder.BannerViewHolder> {
    @NonNull
    @Override
    protected BannerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.tm_discover_item_banner_layout, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull BannerViewHolder holder, @NonNull StyleServicePojo.StyleService item) {
        // Only the first plate is read, so an empty plateList makes get(0) throw
        // IndexOutOfBoundsException.
        holder.bannerAdapter.setData(item.plateList.get(0).serviceLists);
        holder.bannerAdapter.notifyDataSetChanged();
        holder.mBanner.autoPay();
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private BannerAdapter bannerAdapter;
        private Banner mBanner;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);

            mBanner = (Banner) itemView.findViewById(R.id.banner);
            mBanner.setCyclicEnable(true);
            mBanner.setAutoInterval(5000);
            mBanner.setScrollDurationFactor(5);

            // The adapter is created and attached before any bind, so onBindViewHolder can push
            // data into it directly.
            bannerAdapter = new BannerAdapter("corner");
            mBanner.setAdapter(bannerAdapter);
        }
    }
}
