/*
 * Lists joined groups as square tiles sized from the screen width, each with a configurable
 * background, a rounded logo, the group name and a post-count line. Tile size and background do
 * not depend on the item, so they are set once when a holder is created. Binding only fills the
 * logo, name and count. A tap opens the group whose JoinPojo was last bound into that holder, and
 * setDatas replaces the whole list.
 */
package com.ixnevex.community.binder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.community.R;
import com.ixnevex.community.pojo.ConfigData;
import com.ixnevex.community.pojo.JoinPojo;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.JumpUtils;
import com.ixnevex.community.utils.RoundedCornersTransform;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {
    /**
     * Rounded-corner options are built once here and reused for every logo load, so binding never
     * creates a new transform.
     */
    private RequestOptions options;
    public GroupAdapter(Context _context) {
        options = new RequestOptions().transform(new RoundedCornersTransform(_context, 6, RoundedCornersTransform.CornerType.ALL));
    }

    private List<JoinPojo> joinPojos = new ArrayList<>();
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageGroupLogo;
        private TextView groupName;
        private TextView updateNums;
        /**
         * Set on each bind, so the click listener, which is created only once, navigates with the
         * id of the group currently shown.
         */
        private JoinPojo pojo;
        private ConfigData configData;
        public ViewHolder(View itemView) {
            super(itemView);
            imageGroupLogo  = itemView.findViewById(R.id.image_group_logo);
            ImageView imageBg=itemView.findViewById(R.id.image_bg);
            groupName = itemView.findViewById(R.id.group_name);
            updateNums = itemView.findViewById(R.id.update_nums);
            configData = CommunityUtils.getConfigData(itemView.getContext());
            int width = UITools.getWindowWidth(itemView.getContext());
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageBg.getLayoutParams();
            // The tile edge is the window width minus 60dp, divided by 3.5. For example, a 1080px
            // window where dip2px(60) gives 180px yields (1080-180)/3.5 = 257px after the int
            // cast. Height uses the same formula, which keeps the tile square. The cast requires
            // the image's parent to be a FrameLayout.
            layoutParams.width= (int) ((width-UITools.dip2px(itemView.getContext(),60))/3.5);
            layoutParams.height= (int) ((width-UITools.dip2px(itemView.getContext(),60))/3.5);
            imageBg.setLayoutParams(layoutParams);

            // A configured background URL takes priority and gets its own rounded transform. A
            // missing config or an empty URL falls back to the bundled mipmap image.
            if (configData!=null&& !TextUtils.isEmpty(configData.groupListBg)){
                Glide.with(itemView).load(configData.groupListBg)
                        .apply(new RequestOptions().transform(new RoundedCornersTransform(itemView.getContext(),5,RoundedCornersTransform.CornerType.ALL)))
                        .into(imageBg);
            }else{
                Glide.with(itemView).load(R.mipmap.fc_community_join_group_item_bg)
                        .into(imageBg);
            }
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                JumpUtils.navigateGroup(itemView.getContext(),pojo.id);
            });
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fc_community_group_items_join,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.pojo = joinPojos.get(position);
        Glide.with(holder.itemView.getContext())
                .load(joinPojos.get(position).img)
                .apply(options)
                .into(holder.imageGroupLogo);
        holder.groupName.setText(joinPojos.get(position).name);
        // The string resource is a format pattern that is filled with the group's post_num.
        holder.updateNums.setText(String.format(holder.itemView.getContext().getResources().getString(R.string.fc_community_group_update_size), joinPojos.get(position).post_num));
    }

    @Override
    public int getItemCount() {
        return joinPojos.size();
    }
    /**
     * Replaces rather than appends: the list is cleared, refilled from the argument and fully
     * redrawn.
     */
    public void setDatas(List<JoinPojo> _joinPojos) {
        joinPojos.clear();
        joinPojos.addAll(_joinPojos);
        notifyDataSetChanged();

    }
}
