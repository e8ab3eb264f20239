/*
 * Binds entries with no images by inflating fc_community_item_zero_img. Its holder adds nothing to
 * BaseViewHolder, so all binding happens in setView.
 */
package com.ixnevex.community.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ixnevex.community.R;
import com.ixnevex.community.pojo.MainPojo;

import me.drakeet.multitype.ItemViewBinder;

public class Class0ImageBinder extends ItemViewBinder<MainPojo,Class0ImageBinder.Image0ViewHolder> {
    private boolean showSelect;
    public Class0ImageBinder(boolean showSelect)
    {
        this.showSelect =showSelect;
    }
    @NonNull
    @Override
    protected Image0ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Image0ViewHolder(inflater.inflate(R.layout.fc_community_item_zero_img,parent,false),showSelect);
    }

    @Override
    protected void onBindViewHolder(@NonNull Image0ViewHolder holder, @NonNull MainPojo mainPojo) {
        // mainPojo must be set before setView, which reads it, and it stays in place for the
        // holder's click listeners.
        holder.mainPojo=mainPojo;
        holder.setView();
    }



    class Image0ViewHolder extends BaseViewHolder {

        public Image0ViewHolder(@NonNull View itemView, boolean showSelect) {
            super(itemView,showSelect);

        }
    }

}
