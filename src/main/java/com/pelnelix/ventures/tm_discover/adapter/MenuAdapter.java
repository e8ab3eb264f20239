/*
 * Shows a list of menu names with one selected entry. The selected entry is drawn in the theme
 * color over a tinted background drawable; the others use dark gray text and no background.
 * Tapping another entry rebinds the old and new rows and tells the listener the old and new
 * positions.
 */
package com.pelnelix.ventures.tm_discover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.config.ServerConfig;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private List<String> _datas = new ArrayList<>();
    private int _selectedPosition;
    private OnMenuSelectedChangeListener _onMenuSelectedChangeListener;

    /**
     * Background for the selected row, with its first layer tinted to the theme color in the
     * constructor. It stays null if the drawable resource is not a LayerDrawable.
     */
    private LayerDrawable bg;

    /**
     * Read once, when the adapter is created.
     */
    private int themeColor = ServerConfig.getThemeColor();

    public MenuAdapter(Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.tm_discover_menu_bg);
        if (drawable instanceof LayerDrawable) {
            bg = (LayerDrawable) drawable;
            Drawable indicator = bg.getDrawable(0);
            indicator.setTint(themeColor);
        }
    }

    /**
     * Copies the names into the adapter's own list and moves the selection back to the first
     * entry, reporting this as a change from 0 to 0. Null or empty input leaves the list empty.
     */
    public void resetData(List<String> newDatas) {
        _datas.clear();
        if (newDatas != null && !newDatas.isEmpty()) {
            _datas.addAll(newDatas);
        }
        _selectedPosition = 0;
        if (_onMenuSelectedChangeListener != null) {
            _onMenuSelectedChangeListener.onMenuSelectedChange(0, 0);
        }
    }

    public void setOnMenuSelectedChangeListener(OnMenuSelectedChangeListener onMenuSelectedChangeListener) {
        _onMenuSelectedChangeListener = onMenuSelectedChangeListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tm_discover_menu_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder stores its position so its click listener, set once in the constructor, knows
        // which row was tapped.
        holder._position = holder.getAdapterPosition();
        if (holder._position == _selectedPosition) {
            holder._tvMenu.setTextColor(themeColor);
            // The same drawable object is set on whichever row is selected.
            holder.itemView.setBackground(bg);
        } else {
            // Unselected rows use dark gray text, rgb(51, 51, 51).
            holder._tvMenu.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            holder.itemView.setBackground(null);
        }
        String name = _datas.get(position);
        holder._tvMenu.setText(name);
    }

    @Override
    public int getItemCount() {
        return _datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private int _position;

        private TextView _tvMenu;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            _tvMenu = (TextView) itemView;
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // Tapping the row that is already selected does nothing.
                if (_position == _selectedPosition) {
                    return;
                }

                // Both the previously selected row and the tapped row are rebound, so their colors
                // and backgrounds swap.
                notifyItemChanged(_selectedPosition);
                notifyItemChanged(_position);
                if (_onMenuSelectedChangeListener != null) {
                    int oldPosition = _selectedPosition;
                    _selectedPosition = _position;
                    _onMenuSelectedChangeListener.onMenuSelectedChange(oldPosition, _position);
                }
            });
        }

    }

    public interface OnMenuSelectedChangeListener {

        void onMenuSelectedChange(int oldPosition, int newPosition);

    }

}
