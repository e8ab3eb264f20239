/*
 * Binds ShowTitle items in a multitype list to a header row. Each bind loads the icon URL through
 * Glide, sets the name, and stores the item on the holder so the "more" button's handler can read
 * it later. On a click, the handler logs it, then looks up a class and method by name at runtime
 * and calls the method with the row's context and the title's id. Any failure on that path shows a
 * long toast instead of crashing.
 */
package com.ixnevex.tvlive2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.data.ShowTitle;
import com.ixnevex.tvlive2.utils.UITools;
import com.xw.tvlive2.R;

import java.lang.reflect.Method;

import me.drakeet.multitype.ItemViewBinder;

public class ShowTitleBinder extends ItemViewBinder<ShowTitle, ShowTitleBinder.TitleViewHolder> {

    @NonNull
    @Override
    protected TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        View view = inflater.inflate(R.layout.tv_live2_item_title_layout, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TitleViewHolder holder, @NonNull ShowTitle showTitle) {
        // Kept on the holder because the click listener is created once in the constructor and
        // must read whichever item the recycled row shows now.
        holder.showTitle = showTitle;

        Glide.with(holder.itemView.getContext())
                .load(showTitle.icon)
                .into(holder.imageIcon);

        holder.tvTitle.setText(showTitle.name);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageIcon;
        private TextView tvTitle, tvMore;
        private ShowTitle showTitle;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);

            imageIcon = itemView.findViewById(R.id.image_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMore = itemView.findViewById(R.id.tv_more);
            // The listener is registered once per holder, not once per bind, so it reads showTitle
            // when the click happens rather than capturing a value.
            tvMore.setOnClickListener((new View.OnClickListener() {
                public final void onClick(View view) {
                    AutoTrackerAgent.onViewClick(view);
                    // Resolved by reflection so this module has no compile-time dependency on the host app
                    try {
                        String className = "com.pelbelio.news.mobile.live_xm.util.StartVideoDetailUtil";
                        String methodName = "startAudioActivity";

                        // Catching Exception covers a missing class or method, a failure inside
                        // the invoked method, and a null showTitle if the button is tapped before
                        // any bind. All of these end in the same toast.
                        Class cls = Class.forName(className);
                        Method startMethod = cls.getMethod(methodName, Context.class, int.class);

                        startMethod.invoke(startMethod, itemView.getContext(), showTitle.id);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UITools.toastShowLong(itemView.getContext(), itemView.getContext().getResources().getString(R.string.tv_radio_turn_faild));
                    }
                }
            }));
        }
    }
}
