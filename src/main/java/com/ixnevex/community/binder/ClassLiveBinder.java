/*
 * Binds entries shown with a single cover image, using the fc_community_item_class_live layout.
 * setView fills the shared card, then img is loaded center-cropped into image_short.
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

public class ClassLiveBinder extends ItemViewBinder<MainPojo,ClassLiveBinder.LiveViewHolder> {
    private boolean showSelect;
    public ClassLiveBinder(boolean showSelect)
    {
        this.showSelect =showSelect;
    }
    @NonNull
    @Override
    protected LiveViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new LiveViewHolder(inflater.inflate(R.layout.fc_community_item_class_live,parent,false),showSelect);
    }

    @Override
    protected void onBindViewHolder(@NonNull LiveViewHolder holder, @NonNull MainPojo mainPojo) {
        holder.mainPojo=mainPojo;
        holder.setView();
        // img is used as one URL here and is not split on commas as in the image binders.
        GlideUtils.loadCenCrop( holder.itemView.getContext(),mainPojo.img,holder.image_short);

    }
    class LiveViewHolder extends BaseViewHolder {
        private ImageView image_short;
        public LiveViewHolder(@NonNull View itemView,boolean showSelect) {
            super(itemView,showSelect);
            // The cover view is looked up once per holder and reused whenever it is rebound.
            image_short =(ImageView)itemView.findViewById(R.id.image_short);
        }
    }
}
