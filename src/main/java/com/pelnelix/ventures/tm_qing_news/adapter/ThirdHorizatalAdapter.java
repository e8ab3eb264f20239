/*
 * Shows Information items as horizontal cards, each with a rounded cover, a title, a
 * navigation-type label and a VIP icon, and opens the item when a card is tapped. The host fills
 * the list through addList and sets the title flag, the mode and the plate id through the setters.
 * onBindViewHolder applies the title flag on every bind. The click listener reads mMode and
 * plateId only at tap time, so later setter calls also reach cards already on screen.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import java.util.ArrayList;
import java.util.List;

public class ThirdHorizatalAdapter extends RecyclerView.Adapter<ThirdHorizatalAdapter.ThirdItemViewHolder> {

    /**
     * Owned by the adapter; addList replaces its whole contents rather than holding the caller's
     * list.
     */
    private List<Information> informationList = new ArrayList<>();
    private Context mContext;
    private boolean isShowPlayIcon = false;
    private boolean isShowTitle = false;
    private int mMode;
    private int plateId;
    /**
     * Built once and shared by every bind: the same default image serves as the placeholder while
     * loading, the image on load failure and the fallback for a null URL, and corners are rounded
     * with radius 8.
     */
    private RequestOptions options;

    public ThirdHorizatalAdapter(Context context) {
        mContext = context;
        int drawable = HostDrawable.getHorizantalDefaultImg();
        options = new RequestOptions()
                .placeholder(drawable)
                .error(drawable)
                .fallback(drawable)
                .transform(new GlideRoundTransform(context,8));
    }


    /**
     * Only the value 1 turns a flag on; 0 or any other number turns it off.
     */
    public void setIconAndTitle(int showIcon, int showTitle) {
        isShowPlayIcon = showIcon == 1;
        isShowTitle = showTitle == 1;
    }

    public void setmMode(int mode) {
        mMode = mode;
    }

    public void setPlateId(int plateId) {
        this.plateId = plateId;
    }

    @NonNull
    @Override
    public ThirdItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThirdItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tm_qing_news_third_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThirdItemViewHolder holder, int position) {
        // Stored so the holder's click listener navigates with the item it currently shows, not
        // the one it showed before being recycled.
        holder.information = informationList.get(position);
        Glide.with(holder.itemView.getContext()).load(informationList.get(position).informationImg).apply(options).into(holder.imageCover);
        holder.tvTitle.setText(informationList.get(position).informationTitle);
        // The "fslive" check is written as a constant equals call, so a null moduleName takes the
        // else branch instead of throwing.
        if ("fslive".equals(informationList.get(position).moduleName)) {
            holder.moduleInfo = informationList.get(position).moduleInfo;
            holder.setLive();
        } else {
            // Recycled holders may still show the live badge from an earlier "fslive" item, so it
            // has to be hidden explicitly here.
            holder.liveState.setVisibility(View.GONE);
        }
        NavigateUtils.Type navigateType = NavigateUtils.getNavigateType(holder.itemView.getContext(), informationList.get(position));
        if (navigateType == null) {
            // INVISIBLE rather than GONE keeps the label's space, so cards with and without a type
            // stay aligned.
            holder.tvType.setVisibility(View.INVISIBLE);
        } else {
            holder.tvType.setVisibility(View.VISIBLE);
            Drawable iconDrawable = holder.tvType.getContext().getDrawable(navigateType.resId);
            // getCompoundDrawables returns left, top, right and bottom; only the left icon is
            // replaced and entries 1 to 3 are passed back unchanged.
            holder.tvType.setCompoundDrawablesWithIntrinsicBounds(iconDrawable,
                    holder.tvType.getCompoundDrawables()[1],
                    holder.tvType.getCompoundDrawables()[2],
                    holder.tvType.getCompoundDrawables()[3]);
            holder.tvType.setText(navigateType.name);
        }
        CommonUtils.setItemTextColor(holder.tvTitle);
        CommonUtils.setVipIcon(holder.imvVip, informationList.get(position).payType);

        // Applied on every bind, so a change made through setIconAndTitle shows on the next
        // rebind.
        if (isShowTitle) {
            holder.tvTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return informationList.size();
    }

    public void addList(List<Information> serviceLists) {
        // Clears and copies before notifying, so the view never sees a half-updated list; a null
        // argument throws from addAll.
        this.informationList.clear();
        this.informationList.addAll(serviceLists);
        notifyDataSetChanged();
    }

    class ThirdItemViewHolder extends BaseViewHolder {

        private ImageView imageCover;
        private TextView tvTitle;
        private TextView tvType;
        private ImageView imvVip;
        private Information information;
        public ThirdItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageCover = itemView.findViewById(R.id.image_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvType = itemView.findViewById(R.id.type);
            imvVip = itemView.findViewById(R.id.imv_vip);

            CommonUtils.setTextSpance(tvTitle);

            // The cover is a third of the window width less a 45 dp margin; for example, a 1080 px
            // window with a 135 px margin gives covers of 945 / 3 = 315 px.
            int width = UIUtils.getWindowWidth(itemView.getContext()) - CommonUtils.dip2px(itemView.getContext(), 45);
            ViewGroup.LayoutParams layoutParams = imageCover.getLayoutParams();
            layoutParams.width = width/3;
            imageCover.setLayoutParams(layoutParams);

            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // Mode 1 opens the vertical video player with this item's video id and the
                // adapter's plate id; any other mode uses the general navigation for the item.
                if (mMode == 1) {
                    NavigateUtils.navigateTikTok(itemView.getContext(),information.videoInfo.videoId,plateId);
                } else {
                    NavigateUtils.navigate(itemView.getContext(), information);
                }
            });
        }
    }
}
