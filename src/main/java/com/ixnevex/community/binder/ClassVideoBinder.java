/*
 * Binds a MainPojo to a video row. setView fills the parts handled by the base holder, then
 * item.img is loaded as a center-cropped cover into image_video through GlideUtils, using the
 * holder's context. The showSelect flag given to the constructor is passed to every holder this
 * binder creates.
 */
package com.ixnevex.community.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixnevex.community.R;
import com.ixnevex.community.pojo.MainPojo;
import com.ixnevex.community.utils.GlideUtils;

import me.drakeet.multitype.ItemViewBinder;

public class ClassVideoBinder extends ItemViewBinder<MainPojo, ClassVideoBinder.VideoViewHolder> {
    private boolean showSelect;

    public ClassVideoBinder(boolean showSelect){
        this.showSelect=showSelect;
    }

    @Override
    protected VideoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VideoViewHolder(inflater.inflate(R.layout.fc_community_item_class_video,parent,false),showSelect);
    }

    @Override
    protected void onBindViewHolder(@NonNull VideoViewHolder holder, @NonNull MainPojo item) {
        // setView takes no arguments, so the item has to be on the holder first.
        holder.mainPojo=item;
        holder.setView();
          GlideUtils.loadCenCrop(holder.itemView.getContext(),item.img,holder.image_video);
    }


    class VideoViewHolder extends BaseViewHolder{
        private ImageView image_video;

        public VideoViewHolder(@NonNull View itemView,boolean showSelect) {
            super(itemView,showSelect);
            image_video=itemView.findViewById(R.id.image_video);

        }
    }
}
