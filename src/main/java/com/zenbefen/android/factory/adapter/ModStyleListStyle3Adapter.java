/*
 * Each StyleListBean's cssid becomes the view type. onCreateViewHolder builds the matching holder
 * and gives it the module data, and onBindViewHolder fills the holder and wires its picture for
 * inline video. appendData and clearData change the list and then redraw every row. Holders are
 * recycled across rows, so each bind sets the picture's tag and click state again.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modstyleliststyle3.R;
import com.zenbefen.android.factory.util.StyleListUtil;
import com.zenbefen.android.factory.variables.StyleListStyle3Variable;
import com.zenbefen.android.factory.views.StyleListStyle3BaseHolder;
import com.zenbefen.android.factory.views.StyleListStyle3ViewHolder11;
import com.zenbefen.android.factory.views.StyleListStyle3ViewHolder12;
import com.zenbefen.android.factory.views.StyleListStyle3ViewHolder13;
import com.zenbefen.android.factory.views.StyleListStyle3ViewHolder14;
import com.zenbefen.android.factory.views.StyleListStyle3ViewHolder15;
import com.zenbefen.android.factory.views.StyleListStyle3ViewHolder16;
import com.zenbefen.android.factory.views.StyleListStyle3ViewHolder2;
import com.zenbefen.android.factory.views.StyleListStyle3ViewHolder3;
import com.zenbefen.android.factory.views.StyleListStyle3ViewHolder4;
import com.zenbefen.android.factory.views.StyleListStyle3ViewHolder5;
import com.zenbefen.android.factory.views.StyleListStyle3ViewHolder6;
import com.zenbefen.android.factory.views.StyleListStyle3ViewHolder7;
import com.zenbefen.android.factory.views.StyleListStyle3ViewHolder8;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The rows of the style-list 3 module. A row's cssid picks its holder (2-8, 11-16); any other value
 * takes the module's default style. A video row's picture plays the video inline on a tap.
 */
public class ModStyleListStyle3Adapter extends RecyclerView.Adapter<StyleListStyle3BaseHolder> {
    /**
     * getItemViewType returns only values from this list, so onCreateViewHolder never receives a
     * type outside it.
     */
    static final List<Integer> STYLES = Arrays.asList(2, 3, 4, 5, 6, 7, 8, 11, 12, 13, 14, 15, 16);
    private final ArrayList<StyleListBean> items = new ArrayList<>();
    private final Context mContext;
    private final Map<String, String> module_data;
    /**
     * Read at bind time, so rows bound before setVideoPlayListener keep a null click until they
     * are bound again.
     */
    private OnClickEffectiveListener videoPlayListener;

    public ModStyleListStyle3Adapter(Context context, Map<String, String> module_data) {
        this.mContext = context;
        this.module_data = module_data;
    }

    public void setVideoPlayListener(OnClickEffectiveListener listener) {
        this.videoPlayListener = listener;
    }

    public int getAdapterItemCount() {
        return items.size();
    }

    public void appendData(ArrayList<StyleListBean> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int style;
        try {
            // A null or non-numeric cssid throws NumberFormatException and falls back to 0, which
            // is not a style.
            style = Integer.parseInt(items.get(position).getCssid());
        } catch (NumberFormatException e) {
            style = 0;
        }
        if (STYLES.contains(style)) {
            return style;
        }
        // With cssid "9" and a default of 3, the type is 3; with a default of 0, it is 6.
        return STYLES.contains(StyleListStyle3Variable.listDefaultStyle) ? StyleListStyle3Variable.listDefaultStyle : 6;
    }

    @Override
    public StyleListStyle3BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StyleListStyle3BaseHolder holder;
        // Type 6 has no case of its own: it and any other value take the default branch and get
        // holder 6.
        switch (viewType) {
            case 2: holder = new StyleListStyle3ViewHolder2(mContext, parent); break;
            case 3: holder = new StyleListStyle3ViewHolder3(mContext, parent); break;
            case 4: holder = new StyleListStyle3ViewHolder4(mContext, parent); break;
            case 5: holder = new StyleListStyle3ViewHolder5(mContext, parent); break;
            case 7: holder = new StyleListStyle3ViewHolder7(mContext, parent); break;
            case 8: holder = new StyleListStyle3ViewHolder8(mContext, parent); break;
            case 11: holder = new StyleListStyle3ViewHolder11(mContext, parent); break;
            case 12: holder = new StyleListStyle3ViewHolder12(mContext, parent); break;
            case 13: holder = new StyleListStyle3ViewHolder13(mContext, parent); break;
            case 14: holder = new StyleListStyle3ViewHolder14(mContext, parent); break;
            case 15: holder = new StyleListStyle3ViewHolder15(mContext, parent); break;
            case 16: holder = new StyleListStyle3ViewHolder16(mContext, parent); break;
            default: holder = new StyleListStyle3ViewHolder6(mContext, parent); break;
        }
        // Runs once per new holder, not on each bind; module data goes in before image sizing and
        // view setup.
        holder.setModuleData(module_data);
        holder.setImageSize();
        holder.initView();
        return holder;
    }

    @Override
    public void onBindViewHolder(StyleListStyle3BaseHolder holder, int position) {
        StyleListBean bean = items.get(position);
        // Runs on every bind, since a recycled holder may have shown another row.
        holder.setData(bean);
        holder.setListener();
        View picture = holder.retrieveView(R.id.style_list_index_iv);
        if (picture != null) {
            // Both checks are needed: a video-typed row without a video bean is wired as a plain
            // row.
            boolean video = StyleListUtil.isVideo(bean) && bean.getVideoBean() != null;
            // The tag carries the video bean to whatever handles the click, and it is cleared on
            // plain rows, so a recycled picture holds no earlier video.
            picture.setTag(video ? bean.getVideoBean() : null);
            picture.setOnClickListener(video ? videoPlayListener : null);
            // setOnClickListener makes the view clickable even with a null listener, so this line
            // sets plain-row pictures back to not clickable.
            picture.setClickable(video);
        }
    }
}
