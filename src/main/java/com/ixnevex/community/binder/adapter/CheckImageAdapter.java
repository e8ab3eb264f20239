/*
 * Shows a grid of picked image URLs, up to nine, with one trailing add cell while fewer than nine
 * are picked. getItemCount and onBindViewHolder agree on that extra slot: positions 0 to size-1
 * show an image with a close button, and position size shows the add placeholder. onItemMove
 * reorders the list during a drag and keeps the add cell in place, close removes an entry, and a
 * tap on any cell goes to OnCheckImageListener. The constructor keeps the caller's list itself, so
 * the caller, getImageStrings and this adapter all see the same edits.
 */
package com.ixnevex.community.binder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.community.R;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.community.view.move.OnItemMoveListener;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckImageAdapter extends RecyclerView.Adapter<CheckImageAdapter.CheckImageViewHolder> implements OnItemMoveListener {
    private List<String> imageStrings=new ArrayList<>();
    private OnCheckImageListener onCheckImageListener;

    public CheckImageAdapter(List<String> imageStrings) {
        this.imageStrings = imageStrings;
    }

    public List<String> getImageStrings(){
        return imageStrings;
    }

    public void setOnCheckImageListener(OnCheckImageListener onCheckImageListener) {
        this.onCheckImageListener = onCheckImageListener;
    }

    @NonNull
    @Override
    public CheckImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fc_community_item_matrix_check_image,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull CheckImageViewHolder holder, final int position) {
        // Example: with 3 images there are 4 cells and position 3 is the add cell. The pending
        // Glide request is cleared first so an earlier load into this recycled view cannot replace
        // the placeholder.
        if (imageStrings.size() < 9 && position == imageStrings.size()) {
            Glide.with(holder.itemView).clear(holder.imageAdd);
            holder.imageAdd.setImageResource(R.mipmap.fc_community_atlas_background);
            holder.imageClose.setVisibility(View.GONE);
        } else {
            holder.imageClose.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView).load(imageStrings.get(position)).into(holder.imageAdd);
        }
        // The position is read at click time instead of using the bound position, because moves or
        // removals since binding may have shifted it. NO_POSITION is ignored.
        holder.imageAdd.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            int currentPosition = holder.getAdapterPosition();
            if (onCheckImageListener!=null && currentPosition != RecyclerView.NO_POSITION){
                onCheckImageListener.onItemClick(currentPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 8 images give 9 cells, the last one being the add cell; 9 images give 9 cells
        // and no add cell.
        if (imageStrings.size() < 9) {
            return imageStrings.size() + 1;
        } else {
            return imageStrings.size();
        }
    }






    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        // Moves are applied only within the images. With 9 there is no add cell; with fewer, a
        // target equal to size is the add cell and is refused. Adjacent swaps shift every item
        // between the two positions by one, so moving 0 to 2 on [a,b,c] gives [b,c,a], which is
        // the order notifyItemMoved expects.
        if (imageStrings.size() == 9 || (imageStrings.size() < 9 && toPosition < imageStrings.size())) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(imageStrings, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(imageStrings, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }
    }




    class CheckImageViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageAdd,imageClose;
        public CheckImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageAdd=itemView.findViewById(R.id.image_add);
            int width=UITools.getWindowWidth(itemView.getContext());
            ViewGroup.LayoutParams layoutParams=imageAdd.getLayoutParams();
            // The height is a third of the window width after subtracting dip2px of 40. Example:
            // at 1080 px wide with dip2px returning 120, the result is (1080-120)/3 = 320 px.
            layoutParams.height=(width- UITools.dip2px(itemView.getContext(),40))/3;
            imageAdd.setLayoutParams(layoutParams);

            imageClose=itemView.findViewById(R.id.image_close);
            imageClose.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // The list is then redrawn in full, so positions are recomputed and the add cell
                // comes back once the count drops below nine.
                imageStrings.remove(getLayoutPosition());
                notifyDataSetChanged();
            });
        }
    }

    public interface OnCheckImageListener{
        void onItemClick(int position);
    }
}
