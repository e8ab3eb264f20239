/*
 * Shows a grid of up to nine chosen images, plus a trailing add cell while there are fewer than
 * nine. Each image cell has a close icon. Taps on a cell and on its close icon are reported by
 * layout position through OnCheckImageListener. The list passed to the constructor is stored as
 * is, so the caller changes that list and then notifies the adapter.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class CheckImageAdapter extends RecyclerView.Adapter<CheckImageAdapter.CheckImageViewHolder> {

    private OnCheckImageListener onCheckImageListener;
    private List<String> imageStrings = new ArrayList<>();
    /**
     * Only chooses which add-cell icon is drawn.
     */
    private boolean isPolitcs = false;//是否是时政类型

    public void setOnCheckImageListener(OnCheckImageListener onCheckImageListener) {
        this.onCheckImageListener = onCheckImageListener;
    }

    /**
     * The given list is stored, not copied, replacing the empty list from the field initializer.
     */
    public CheckImageAdapter(List<String>imageStrings){
        this.imageStrings = imageStrings;
    }

    public CheckImageAdapter(List<String>imageStrings,boolean isPolitcs){
        this.imageStrings = imageStrings;
        this.isPolitcs = isPolitcs;
    }

    @NonNull
    @Override
    public CheckImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matrix_check_image,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull CheckImageViewHolder holder, int position) {
        // The add cell is the extra position equal to the list size, which exists only when there
        // are fewer than nine images. For example, with 3 images, positions 0 to 2 are images and
        // position 3 is the add cell, with its close icon hidden.
        if(imageStrings.size()< 9 && position == imageStrings.size()){
            if(isPolitcs){
                holder.imageAdd.setImageResource(R.mipmap.ic_matrix_add_image_default2);
            }else {
                holder.imageAdd.setImageResource(R.mipmap.ic_matrix_add_image_default);
            }
            holder.imageClose.setVisibility(View.GONE);
        }else {
            holder.imageClose.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView)
                    .load(imageStrings.get(position))
                    .into(holder.imageAdd);
        }
    }

    @Override
    public int getItemCount() {
        // One extra cell is added for the add cell while fewer than nine images exist: 3 images
        // give 4 cells, and 9 give 9.
        if(imageStrings.size()<9){
            return imageStrings.size()+1;
        }else{
            return imageStrings.size();
        }
    }

    class CheckImageViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageAdd;
        private ImageView imageClose;
        public CheckImageViewHolder(View itemView){
            super(itemView);
            imageAdd = itemView.findViewById(R.id.image_add);
            imageClose = itemView.findViewById(R.id.image_close);
            int windowWidth = UITools.getWindowWidth(itemView.getContext());
            ViewGroup.LayoutParams layoutParams = imageAdd.getLayoutParams();
            // The height is a third of the window width minus 40 dp; for example, 1080 px at
            // density 3 gives (1080 - 120) / 3 = 320 px.
            layoutParams.height = (windowWidth-UITools.dip2px(itemView.getContext(),40))/3;
            imageAdd.setLayoutParams(layoutParams);

            imageAdd.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if(onCheckImageListener!=null){
                    // Taps on the add cell also come here, so an index equal to the list size
                    // refers to the add cell, not an image.
                    onCheckImageListener.onItemClick(getLayoutPosition());
                }
            });

            imageClose.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if(onCheckImageListener!=null){
                    // The close icon is visible only on image cells, so these indices refer to
                    // images in the list.
                    onCheckImageListener.onDeleteClick(getLayoutPosition());
                }
            });
        }
    }

    /**
     * Both callbacks receive the layout position of the tapped cell.
     */
    public interface OnCheckImageListener{
        void onItemClick(int index);
        void onDeleteClick(int index);
    }

}
