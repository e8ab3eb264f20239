/*
 * Feeds a horizontally scrolled RecyclerView with Information items, sizing each card's thumbnail
 * so that numInScreen cards fill the window width at a fixed height-to-width ratio.
 * onBindViewHolder splits on isAdv: ad items show the first AdvertisResp's image, name and tag,
 * while news items show thumbnail, title, source, time, a navigation-type badge, live state, play
 * icon and VIP icon. The setters change state shared by every card and are only read at bind time,
 * so they take effect on the next bind, for example after addList. The holder keeps its bound item
 * so its click listener can route to ad, short-video or general navigation.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.GlideRoundTransform;
import com.pelnelix.ventures.tm_qing_news.common.HostDrawable;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.AdvertisResp;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import java.util.List;

public class HorizantalAdapter extends RecyclerView.Adapter<HorizantalAdapter.ItemViewHolder> {

    /**
     * Backing list supplied by the caller; addList clears and refills this same list object rather
     * than replacing it.
     */
    private List<Information> informationList ;
    private Context context;
    /**
     * Rounded-corner image options (8 radius) used when the holder's config has picType "yj";
     * options1 below is the plain variant used otherwise.
     */
    private RequestOptions options;
    private RequestOptions options1 ;
    /**
     * Thumbnail height as a fraction of its width, so 0.75 gives a 4:3 card.
     */
    private double widthHeight = 0.75 ;//默认显示的是4:3
    private String titlePosition;
    /**
     * How many cards fit across the window; fractional values leave part of the next card visible
     * as a scroll hint.
     */
    private double numInScreen = 1.5 ;
    /**
     * Click routing mode; 1 sends news items that carry videoInfo to the short-video screen
     * instead of normal navigation.
     */
    private int jumpMode = 0;
    private boolean isShowPlayIcon = false ;
    private boolean isShowTitle = false ;

    public HorizantalAdapter(List<Information> informations, Context context) {
        informationList = informations;
        this.context = context;
        options = new RequestOptions()
                .placeholder(HostDrawable.getHorizantalRoundDefaultImg())
                .error(HostDrawable.getHorizantalRoundDefaultImg())
                .fallback(HostDrawable.getHorizantalRoundDefaultImg())
                .transform(new GlideRoundTransform(context,8));
        options1 = new RequestOptions()
                .placeholder(HostDrawable.getHorizantalDefaultImg())
                .error(HostDrawable.getHorizantalDefaultImg())
                .fallback(HostDrawable.getHorizantalDefaultImg());
    }

    /**
     * Only the value 1 turns each flag on; any other value turns it off.
     */
    public void setIconAndTitle(int showPlay, int showTitle){
        this.isShowPlayIcon = showPlay == 1 ? true : false ;
        this.isShowTitle = showTitle == 1 ? true : false ;
    }

    /**
     * Zero or negative values are ignored, which keeps the division by numInScreen in
     * onBindViewHolder from dividing by zero or going negative.
     */
    public void setNumInScreen(double numInScreen){
        if (numInScreen > 0){
            this.numInScreen = numInScreen ;
        }
    }
    public void setWidthHeight(double widthHeight) {
        this.widthHeight = widthHeight;
    }

    /**
     * The value "outer" puts the title in tvOutTitle; anything else, including null, uses tvTitle.
     */
    public void setTitlePosition(String titlePosition) {
        this.titlePosition = titlePosition;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tm_qing_news_horizatal,parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
        final Information information = informationList.get(position);
        holder.information = information ;
        // Card width is recomputed on every bind from the window width. Example: numInScreen 1.5
        // gives needDpNum 2 and 22 dp of padding; on a 1080 px window where that is 66 px, width
        // is 1014 px, each card 676 px wide and 507 px tall at ratio 0.75.
        int needDpNum = (int) (numInScreen + 1);
        int allPadding = needDpNum * 11 ;//一倍padding距离的间距是11
        holder.width = UIUtils.getWindowWidth(holder.itemView.getContext()) - CommonUtils.dip2px(holder.itemView.getContext(),allPadding) ;
        int itemWidth = (int) (holder.width/numInScreen) ;
        holder.layoutParams.width = itemWidth ;
        holder.layoutParams.height = (int) (itemWidth * widthHeight) ;
        // The same LayoutParams object read in the holder constructor is mutated and reapplied, so
        // the new size takes effect on a recycled view.
        holder.imageThumbnail.setLayoutParams(holder.layoutParams);
        // Ad items hide the play, live and VIP views up front; if the ad list is null or empty,
        // the image, title and tag are left as the recycled view had them.
        if(information.isAdv == 1){
            holder.imagePlay.setVisibility(View.GONE);
            holder.liveState.setVisibility(View.GONE);
            holder.imvVip.setVisibility(View.GONE);
            if(information.advertisResps != null && !information.advertisResps.isEmpty()){
                final AdvertisResp advertisResp = information.advertisResps.get(0);
                // config comes from the base holder; the "yj" style picks rounded images, with a
                // null config falling back to square ones.
                if (holder.config != null && "yj".equals(holder.config.picType)){
                    Glide.with(holder.itemView.getContext())
                            .load(advertisResp.getResource_url())
                            .apply(options)
                            .into(holder.imageThumbnail);
                }else {
                    Glide.with(holder.itemView.getContext())
                            .load(advertisResp.getResource_url())
                            .apply(options1)
                            .into(holder.imageThumbnail);
                }
                if(TextUtils.equals(titlePosition,"outer")){
                    holder.tvOutTitle.setText(advertisResp.getName());
                    holder.tvOutTitle.setVisibility(View.VISIBLE);
                    holder.tvTitle.setVisibility(View.GONE);
                }else{
                    holder.tvTitle.setText(advertisResp.getName());
                    holder.tvOutTitle.setVisibility(View.GONE);
                    holder.tvTitle.setVisibility(View.VISIBLE);
                }
                // An empty or null tag hides the ad label so a recycled card does not keep a
                // previous ad's tag.
                if(!TextUtils.isEmpty(advertisResp.getTag())){
                    holder.advType.setVisibility(View.VISIBLE);
                    holder.advType.setText(advertisResp.getTag());
                }else{
                    holder.advType.setVisibility(View.GONE);
                }
            }
        }else{
            holder.advType.setVisibility(View.GONE);
            // When thumbnail holds several comma-separated URLs only the first is loaded, so "a,b"
            // loads "a"; a null or empty value is passed to Glide unchanged.
            String thumbnail  = information.thumbnail ;
            if (!TextUtils.isEmpty(information.thumbnail) && information.thumbnail.contains(",")){
                String[] split = information.thumbnail.split(",");
                thumbnail = split[0] ;
            }
            if (holder.config != null && "yj".equals(holder.config.picType)){
                Glide.with(holder.itemView.getContext())
                        .load(thumbnail)
                        .apply(options)
                        .into(holder.imageThumbnail);
            }else {
                Glide.with(holder.itemView.getContext())
                        .load(thumbnail)
                        .apply(options1)
                        .into(holder.imageThumbnail);
            }

            if(TextUtils.equals(titlePosition,"outer")){
                holder.tvOutTitle.setText(information.informationTitle);
                holder.tvOutTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setVisibility(View.GONE);
            }else{
                holder.tvTitle.setText(information.informationTitle);
                holder.tvOutTitle.setVisibility(View.GONE);
                holder.tvTitle.setVisibility(View.VISIBLE);
            }

            holder.tvCreate.setText(information.time);
            holder.tvStation.setText(information.resource);
            // Only "fslive" items get their moduleInfo copied into the holder before setLive,
            // which uses it to show the live state.
            if ("fslive".equals(information.moduleName)){
                holder.moduleInfo = information.moduleInfo ;
                holder.setLive();
            }else{
                holder.liveState.setVisibility(View.GONE);
            }
            // A null type means no badge; INVISIBLE rather than GONE keeps the badge's space in
            // the layout.
            NavigateUtils.Type type = NavigateUtils.getNavigateType(holder.itemView.getContext(), information);
            if (type == null) {
                holder.tvType.setVisibility(View.INVISIBLE);
            } else {
                holder.tvType.setVisibility(View.VISIBLE);
                Drawable drawable = holder.tvType.getContext().getDrawable(type.resId);
                // Replaces only the left drawable, keeping the existing top, right and bottom
                // compound drawables.
                holder.tvType.setCompoundDrawablesWithIntrinsicBounds(drawable,
                        holder.tvType.getCompoundDrawables()[1],
                        holder.tvType.getCompoundDrawables()[2],
                        holder.tvType.getCompoundDrawables()[3]);
                holder.tvType.setText(type.name);
            }
            // The play icon is only possible for type 0 items whose moduleName is "fcvideo" or
            // type 3 items whose bannerModuleName is "fcvideo", and then only when isShowPlayIcon
            // is set.
            if ((information.type == 0 && "fcvideo".equals(information.moduleName))
                    || information.type == 3 && "fcvideo".equals(information.bannerModuleName)) {
                if (isShowPlayIcon){
                    holder.imagePlay.setVisibility(View.VISIBLE);
                }else{
                    holder.imagePlay.setVisibility(View.GONE);
                }
            } else {
                holder.imagePlay.setVisibility(View.GONE);
            }

            if (holder.config != null && "yj".equals(holder.config.picType)){
                holder.tvTitle.setBackgroundResource(R.drawable.tm_qing_news_horizantal_view_yj_bg);
            }else{
                holder.tvTitle.setBackgroundResource(R.drawable.tm_qing_news_horizantal_view_zj_bg);
            }
            CommonUtils.setVipIcon(holder.imvVip, information.payType);
        }

        // Runs last for both ad and news items, so it overrides the outer/inner title choice
        // above: true shows both title views, false hides both.
        if (isShowTitle){
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvOutTitle.setVisibility(View.VISIBLE);
        }else{
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvOutTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return informationList.size();
    }

    class ItemViewHolder extends BaseViewHolder{
        private ImageView imageThumbnail;
        private TextView tvType;
        private TextView tvTitle;
        private TextView tvStation;
        private TextView tvCreate;
        private TextView advType;
        private TextView tvOutTitle ;
        private ImageView imagePlay;
        private ImageView imvVip;
        /**
         * Captured once so every bind can resize the thumbnail without allocating new params.
         */
        private ViewGroup.LayoutParams layoutParams ;
        private int width ;
        private int height ;
        private Information information ;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageThumbnail=itemView.findViewById(R.id.image_thumbnail);
            tvType=itemView.findViewById(R.id.tv_type);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvStation=itemView.findViewById(R.id.tv_station);
            tvCreate=itemView.findViewById(R.id.tv_create);
            advType=itemView.findViewById(R.id.adv_type);
            tvOutTitle = itemView.findViewById(R.id.tv_out_title);
            imagePlay = itemView.findViewById(R.id.image_play);
            imvVip   = itemView.findViewById(R.id.imv_vip);
            CommonUtils.setTextSpance(tvTitle);
            CommonUtils.setTextSpance(tvOutTitle);

            layoutParams = imageThumbnail.getLayoutParams();

            // Reads the holder's information field, which onBindViewHolder updates on every bind,
            // so the click always acts on the currently shown item.
            itemView.setOnClickListener(v->{
                AutoTrackerAgent.onViewClick(v);
                // Ad clicks use only the first AdvertisResp; an ad with none does nothing.
                if (information.isAdv == 1){
                    if (information.advertisResps != null && !information.advertisResps.isEmpty()){
                        AdvertisResp advertisResp = information.advertisResps.get(0);
                        NavigateUtils.navigate2Ad(v.getContext(), advertisResp);
                    }
                }else if (jumpMode == 1 && information.videoInfo != null){
                    // 按每页10条计算当前页数
                    int i = informationList.size() / 10;
                    // Rounds the page count up from the list size at ten items per page. Example:
                    // 25 items gives 2 plus 1 for the remainder, so page 3; 20 items gives page 2.
                    if (informationList.size() % 10 > 0){
                        i ++ ;
                    }
                    int currentPage = i ;
                    NavigateUtils.navigateTikTok(context, information.videoInfo.videoId,information.videoInfo.plateId,currentPage);
                }else{
                    NavigateUtils.navigate(v.getContext(),information);
                }
            });


        }
    }

    /**
     * Copies the new items into the existing list before notifying, so the argument must not be
     * that same list, or clear would empty it first.
     */
    public void addList(List<Information> informationList) {
        this.informationList.clear();
        this.informationList.addAll(informationList);

        notifyDataSetChanged();
    }

    /**
     * Takes effect on the next click, since the listener reads jumpMode when it fires.
     */
    public void setJumpMode(int jumpMode) {
        this.jumpMode = jumpMode;
    }
}
