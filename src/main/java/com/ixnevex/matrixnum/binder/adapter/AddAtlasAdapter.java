/*
 * Shows each AtlasDepictResp of the caller's list as an image slot and a description field. The
 * list belongs to the caller and is read on every bind, so the caller changes rows and then
 * notifies this adapter. Taps on the image or on the description change no data here. They report
 * the row position to OnItemAddImageListener, whose implementer picks an image or edits the text
 * and updates the row.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.AtlasDepictResp;
import com.ixnevex.matrixnum.databinding.ItemAddAtlasLayoutBinding;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.List;

/**
 * The rows of an atlas being composed: an image to pick and its description to edit.
 */
public class AddAtlasAdapter extends RecyclerView.Adapter<AddAtlasAdapter.AtlasViewHolder> {

    /**
     * The very list object the caller passed in, so the caller's changes show after a notify.
     */
    private final List<AtlasDepictResp> rows;
    private final Context context;
    /**
     * May be null, in which case taps do nothing.
     */
    private OnItemAddImageListener onItemAddImageListener;

    public AddAtlasAdapter(List<AtlasDepictResp> rows, Context context) {
        this.rows = rows;
        this.context = context;
    }

    public void setOnItemAddImageListener(OnItemAddImageListener onItemAddImageListener) {
        this.onItemAddImageListener = onItemAddImageListener;
    }

    @NonNull
    @Override
    public AtlasViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AtlasViewHolder(ItemAddAtlasLayoutBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AtlasViewHolder holder, int position) {
        AtlasDepictResp row = rows.get(position);
        // A null or empty imageUrl shows the default add-image picture. The reset is needed
        // because a recycled holder may still show an earlier row's image.
        if (TextUtils.isEmpty(row.imageUrl)) {
            holder.binding.imageCover.setImageResource(R.mipmap.ic_matrix_add_image_default);
        } else {
            Glide.with(context).load(row.imageUrl).into(holder.binding.imageCover);
        }
        // The text is set on every bind. This adapter attaches no text watcher, so text reaches
        // depict only through whatever editListener's implementer does.
        holder.binding.editDescrep.setText(row.depict);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Non-static so its click listeners read the current onItemAddImageListener, including one set
     * after the holders were created.
     */
    class AtlasViewHolder extends RecyclerView.ViewHolder {
        final ItemAddAtlasLayoutBinding binding;

        AtlasViewHolder(ItemAddAtlasLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Listeners are attached once per holder. getLayoutPosition at tap time gives the row
            // the holder shows now, not a position captured at creation.
            binding.imageCover.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (onItemAddImageListener != null) {
                    onItemAddImageListener.onAddImage(getLayoutPosition());
                }
            });
            binding.editDescrep.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                if (onItemAddImageListener != null) {
                    onItemAddImageListener.editListener(getLayoutPosition());
                }
            });
        }
    }

    /**
     * Both callbacks receive the tapped row's position in the caller's list.
     */
    public interface OnItemAddImageListener {
        void onAddImage(int position);

        void editListener(int position);
    }
}
