/*
 * Shows a Plates.Plate as a header row with a title, above a horizontal list of MatrixListInfo
 * entries that are fed to an AtteentAdapter. Each holder keeps its own copy of the last list it
 * pushed. The plain bind compares the incoming list with that copy to avoid needless updates,
 * while the payload bind always pushes the list. Tapping the header loads a class by name through
 * reflection and calls its startAttentManager(Context, int) with 0; if any step throws, it shows a
 * failure toast.
 */
package com.pelnelix.ventures.tm_qing_news.viewbinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.AtteentAdapter;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.MatrixListInfo;
import com.pelnelix.ventures.tm_qing_news.pojo.Plates;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class AttentionGridBinder extends ItemViewBinder<Plates.Plate, AttentionGridBinder.AttetGridViewHolder> {


    @Override
    protected AttetGridViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_tm_news_qing_layout_grid, viewGroup, false);
        return new AttetGridViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull AttetGridViewHolder holder, @NonNull Plates.Plate mails) {
        // A full bind is skipped when the cached list equals the incoming items, in the same order.
        if (!holder.matrixlists.equals(mails.matrixListInfos)){
            holder.text_title.setText(mails.plateName);
            // The cache gets its own copy instead of the plate's list, so later changes to the
            // plate's list still show up as a difference on the next bind.
            holder.matrixlists.clear();
            holder.matrixlists.addAll(mails.matrixListInfos);
            holder.atteentAdapter.addList(mails.matrixListInfos);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull AttetGridViewHolder holder, @NonNull Plates.Plate item, @NonNull List<Object> payloads) {
        // Empty payloads means a normal full bind. Any payload bypasses the equality check,
        // always pushes the list, shows the header row and leaves the title as it was.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            holder.linear_head.setVisibility(View.VISIBLE);
            holder.matrixlists.clear();
            holder.matrixlists.addAll(item.matrixListInfos);
            holder.atteentAdapter.addList(item.matrixListInfos);

        }

    }



    class AttetGridViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView grid_recycler;
        private TextView text_title;
        private LinearLayout linear_head;
        private AtteentAdapter atteentAdapter;
        /**
         * Starts empty, so a first bind with an empty matrixListInfos compares equal and skips the
         * block, which leaves the title at its layout default.
         */
        private List<MatrixListInfo> matrixlists = new ArrayList<>();//recyclerview数据
        private View image;

        public AttetGridViewHolder(View view) {
            super(view);
            grid_recycler = view.findViewById(R.id.grid_recycler);
            text_title = view.findViewById(R.id.text_title);
            linear_head = view.findViewById(R.id.linear_head);
            image = view.findViewById(R.id.image);
            // The theme colour is read once, when the holder is created; later binds do not
            // refresh it.
            image.setBackgroundColor(ServerConfig.getThemeColor(view.getContext()));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            grid_recycler.setLayoutManager(linearLayoutManager);
            atteentAdapter = new AtteentAdapter();
            grid_recycler.setAdapter(atteentAdapter);
            linear_head.setOnClickListener(view1 -> {
                AutoTrackerAgent.onViewClick(view1);
                Method method = null;
                try {
                    // When the class is not present, Class.forName throws and the catch below
                    // shows the failure toast instead of crashing.
                    Class cls = Class.forName("com.ixnevex.matrixnum.utils.StartClassUtils");
                    method = cls.getMethod("startAttentManager", Context.class,int.class);
                    method.invoke(method,view.getContext(),0);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(view.getContext(),view.getContext().getResources().getString(R.string.tm_qing_news_turn_fail));
                }
            });

        }
    }
}
