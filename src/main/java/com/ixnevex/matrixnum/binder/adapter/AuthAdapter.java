/*
 * Shows one cover image for each MatrixAuth.TypeCls, loaded with Glide, and reports cell taps by
 * position to an OnItemClickListener. addList replaces all items and refreshes the whole list.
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
import com.ixnevex.matrixnum.bean.MatrixAuth;
import com.ixnevex.matrixnum.config.callBack.OnItemClickListener;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class AuthAdapter extends RecyclerView.Adapter<AuthAdapter.AuthViewHolder> {
    /**
     * It may be null, and then taps are ignored.
     */
    private OnItemClickListener onItemClickListener;
    private List<MatrixAuth.TypeCls> typeClsList = new ArrayList<>();
    public AuthAdapter(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public AuthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AuthViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matrix_auth_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AuthViewHolder holder, int position) {
        MatrixAuth.TypeCls typeCls = typeClsList.get(position);
        Glide.with(holder.itemView)
                .load(typeCls.cover)
                .into(holder.imageCover);
    }

    @Override
    public int getItemCount() {
        return typeClsList.size();
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the argument have no
     * effect until addList is called again.
     */
    public void addList(List<MatrixAuth.TypeCls> typeClsList){
        this.typeClsList.clear();
        this.typeClsList.addAll(typeClsList);
        notifyDataSetChanged();
    }

    class AuthViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageCover;
        public AuthViewHolder(View itemView){
            super(itemView);
            imageCover = itemView.findViewById(R.id.image_cover);
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if(onItemClickListener!=null){
                    // getLayoutPosition gives the position as currently laid out, which the
                    // listener maps back to the list it passed in.
                    onItemClickListener.onItemListener(getLayoutPosition());
                }
            });
        }
    }

}
