/*
 * Shows matrix accounts as fixed-width cards, each with a logo, name, scan count and optional
 * identity badge. At most the first ten items are shown. Tapping a card opens that account's
 * personal page, in the new or old style depending on ServerConfig.isNewHeadStyle(). addList
 * copies the items in and refreshes all cards.
 */
package com.ixnevex.matrixnum.binder.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixActivity;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixNewActivity;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class CardItemBinder extends RecyclerView.Adapter<CardItemBinder.CarditemViewHoldre>{
    /**
     * Holds every item given to addList, including any beyond the ten that are displayed.
     */
    private List<Matrixlist> stringList;
    public CardItemBinder(){
        stringList = new ArrayList<>();
    }

    @NonNull
    @Override
    public CarditemViewHoldre onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarditemViewHoldre(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.matrix_item_matrix_card,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull CarditemViewHoldre holdre, int position) {
        holdre.matrixlist = stringList.get(position);
        holdre.title.setText(stringList.get(position).matrix_name);
        holdre.scan_num.setText(String.valueOf(stringList.get(position).scan_num));
        GlideUtils.loadCircleImage(holdre.itemView.getContext(),stringList.get(position).matrix_logo,holdre.icon);
        // The badge appears only when identify is 1 and typeIcon is non-empty; otherwise it is set
        // to GONE so recycled cards drop the previous badge.
        if(stringList.get(position).identify == 1 && !TextUtils.isEmpty(stringList.get(position).typeIcon)){
            holdre.image_identify.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleImage(holdre.itemView.getContext(),stringList.get(position).typeIcon,holdre.image_identify);
        }else{
            holdre.image_identify.setVisibility(View.GONE);
        }
        // The scan count is always set, but its visibility comes only from
        // ServerConfig.showScanNum.
        if(ServerConfig.showScanNum==1){
            holdre.scan_num.setVisibility(View.VISIBLE);
        }else{
            holdre.scan_num.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is capped at ten: 15 items give 10, so items 10 to 14 are never bound; 4 items
        // give 4.
        return stringList.size()<=10 ? stringList.size() : 10;
    }
    public void addList(List<Matrixlist>stringList){
        this.stringList.clear();;
        this.stringList.addAll(stringList);
        notifyDataSetChanged();
    }

    class CarditemViewHoldre extends RecyclerView.ViewHolder{
        private ImageView icon;
        private TextView title;
        private TextView scan_num;
        private ImageView image_identify;
        private FrameLayout frameLayout;
        /**
         * Set on each bind and read by the card's click listener.
         */
        private Matrixlist matrixlist;
        public CarditemViewHoldre(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            scan_num = itemView.findViewById(R.id.scan_num);
            icon = itemView.findViewById(R.id.icon);
            image_identify = itemView.findViewById(R.id.image_identify);
            frameLayout = itemView.findViewById(R.id.cardview_layout);
            int screenWitdh = UITools.getWindowWidth(itemView.getContext());
            // The item view's layout params receive a width of the window width divided by 4.15
            // (1080 px gives 260 px) and are then applied to the card frame.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = (int) (screenWitdh/4.15);
            frameLayout.setLayoutParams(layoutParams);
            itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                Intent intent;
                if(ServerConfig.isNewHeadStyle()){
                    intent = new Intent(itemView.getContext(), PersonalMatrixNewActivity.class);
                }else {
                    intent = new Intent(itemView.getContext(), PersonalMatrixActivity.class);
                }
                // The matrix_id is read from the item bound to this holder when the click happens.
                intent.putExtra("matrix_id", matrixlist.matrix_id);
                itemView.getContext().startActivity(intent);
            });
        }
    }
}
