/*
 * Binds a MainPojo to a list row that shows up to two images taken from the comma-separated img
 * field. onCreateViewHolder inflates the row and hands showSelect to the holder. onBindViewHolder
 * stores the item on the holder, calls setView, then refills the holder's image list and loads the
 * images with Glide. The holder's click listeners read that same list, so a tap opens the
 * big-image view at index 0 or 1 for whatever the row shows at that moment.
 */
package com.ixnevex.community.binder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.ixnevex.community.R;
import com.ixnevex.community.pojo.MainPojo;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.XRatioImageView;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class ClassOneImgBinder extends ItemViewBinder<MainPojo,ClassOneImgBinder.RightViewHolder> {
    private boolean showSelect;

    public ClassOneImgBinder(boolean showSelect){
        this.showSelect=showSelect;
    }

    @Override
    protected RightViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RightViewHolder(inflater.inflate(R.layout.fc_community_item_class_right,parent,false),showSelect);
    }

    @Override
    protected void onBindViewHolder(@NonNull RightViewHolder holder, @NonNull MainPojo item) {
        // setView takes no arguments, so the item has to be on the holder before it is called.
        holder.mainPojo=item;
        holder.setView();
        try {
            // Holders are recycled and keep this list between binds, so it must be emptied first
            // or the big-image view would also show URLs from earlier items.
            holder.imageItems.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(item.img)){
            // Example: "a.jpg,b.jpg" fills both views; "a.jpg" leaves image2 INVISIBLE so it still
            // takes its space; three URLs give length 3, which is not 2, so only the first is
            // shown and added to the list.
            String[] strings = item.img.split(",");
            if (strings.length>0){
                holder.imageItems.add(strings[0]);
                Glide.with(holder.image).load(strings[0]).into(holder.image);
                if (strings.length==2){
                    holder.imageItems.add(strings[1]);
                    Glide.with(holder.image2).load(strings[1]).into(holder.image2);
                    holder.image2.setVisibility(View.VISIBLE);
                }else {
                    holder.image2.setVisibility(View.INVISIBLE);
                };
                holder.image.setVisibility(View.VISIBLE);
            }else {
                // split drops trailing empty strings, so an img made only of commas, such as ",",
                // yields an empty array and both views are removed.
                holder.image.setVisibility(View.GONE);
                holder.image2.setVisibility(View.GONE);
            };
        }else {
            holder.image.setVisibility(View.GONE);
            holder.image2.setVisibility(View.GONE);
        };
    }


    class RightViewHolder extends BaseViewHolder{
        /**
         * Holds the URLs shown in this row in order: index 0 belongs to image and index 1 to
         * image2, matching the indexes the click listeners pass.
         */
        private List<String> imageItems=new ArrayList<>();
        private XRatioImageView image,image2;
        public RightViewHolder(@NonNull View itemView, boolean showSelect) {
            super(itemView,showSelect);
            image=itemView.findViewById(R.id.image);
            image2=itemView.findViewById(R.id.image2);
            image.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                CommunityUtils.showImageBigView(image,imageItems,0);
            });
            image2.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                CommunityUtils.showImageBigView(image2,imageItems,1);
            });
        }
    }

}
