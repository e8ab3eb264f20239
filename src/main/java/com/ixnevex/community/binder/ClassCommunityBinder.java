/*
 * Binds entries whose images appear in a nested three-column grid. The shared card is filled by
 * setView, then the comma-separated img string is split and handed to the grid's adapter. Each
 * holder creates its grid and adapter once and reuses them whenever it is rebound.
 */
package com.ixnevex.community.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.community.R;
import com.ixnevex.community.binder.adapter.CommunityImage9Adapter;
import com.ixnevex.community.pojo.MainPojo;

import me.drakeet.multitype.ItemViewBinder;

public class ClassCommunityBinder extends ItemViewBinder<MainPojo,ClassCommunityBinder.ViewHolder> {
    private boolean showSelect;
    public ClassCommunityBinder(boolean showSelect)
    {
        this.showSelect =showSelect;
    }
    @NonNull
    @Override
    protected ClassCommunityBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ClassCommunityBinder.ViewHolder(inflater.inflate(R.layout.fc_community_class_item_matrix_community1_layout, parent, false),showSelect);
    }

    @Override
    protected void onBindViewHolder(@NonNull ClassCommunityBinder.ViewHolder holder, @NonNull MainPojo mainPojo) {
        holder.mainPojo=mainPojo;
        holder.setView();
        // img must be non-null here. For example, "a.jpg,b.jpg,c.jpg" gives three grid cells.
        String[] images=mainPojo.img.split(",");
        holder.image9Adapter.addItems(images);
    }
    class ViewHolder extends BaseViewHolder {
        private RecyclerView recyclerImage9;
        private CommunityImage9Adapter image9Adapter;
        public ViewHolder(@NonNull View itemView, boolean showSelect) {
            super(itemView,showSelect);
            recyclerImage9 = (RecyclerView) itemView.findViewById(R.id.recycler_image9);
            // Three columns, so four images wrap onto a second row.
            recyclerImage9.setLayoutManager(new GridLayoutManager(itemView.getContext(),3));
            image9Adapter = new CommunityImage9Adapter();
            recyclerImage9.setAdapter(image9Adapter);
        }
    }
}
