/*
 * Shows the user's chosen home services in a grid. In an edit mode toggled by showMinusTag, the
 * user can reorder them by long-press drag and remove them by tapping. Dragging goes through the
 * ItemTouchHelper built in the constructor: onMove only records the start and end positions, and
 * clearView moves the entry in the shared list once the drag ends, then asks the save listener to
 * store it. A tap outside edit mode passes the entry to the click listener; a tap in edit mode
 * removes it and reports it to the child listener as a ServiceBean.
 */
package com.pelnelix.ventures.tm_discover.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.pojo.HomeServiceListBean;
import com.pelnelix.ventures.tm_discover.pojo.ServiceBean;

import java.util.ArrayList;
import java.util.List;

public class HomeServiceListAdapter extends RecyclerView.Adapter<HomeServiceListAdapter.HomeServiceViewHolder> {

    private List<HomeServiceListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Edit-mode flag. It shows the minus badge on removable items and also turns on long-press
     * dragging through isLongPressDragEnabled.
     */
    private boolean isShowMinusTag = false;
    private Context mContext;
    private OnClickListener mOnClickListener;
    private onClickChildListener mChildListener;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Drag bookkeeping. A value of -1 in either field means no move is pending, and clearView
     * resets both to -1 after each drag.
     */
    private int fromPosition = -1;
    private int targetPosition = -1;

    public HomeServiceListAdapter(Context context) {
        this.mContext = context;

        // callback is a field initialiser, which runs before the constructor body, so it is
        // already set here.
        itemTouchHelper = new ItemTouchHelper(callback);
    }

    //长按拖拽 是否显示 删除按钮
    public void showMinusTag(boolean isShow) {
        this.isShowMinusTag = isShow;
        // A full refresh is needed because each bound item decides its badge visibility at bind
        // time.
        notifyDataSetChanged();
    }

    /**
     * Shows the caller's list itself, so a drag or a removal here changes the list the caller
     * saves.
     */
    public void setNewDatas(@NonNull List<HomeServiceListBean.DataBean> list) {
        dataBeanList = list;
        notifyDataSetChanged();
    }


    public void setOnChildClickListener(onClickChildListener listener) {
        this.mChildListener = listener;
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            Log.e("-------------->>>>>", "onDown");
            return false;
        }

        @Override
        public void onShowPress(@NonNull MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(@NonNull MotionEvent e) {

        }

        @Override
        public boolean onFling(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    public interface ISaveListener {
        void save();
    }

    /**
     * Called after a drag has reordered the list, so the new order can be stored.
     */
    private ISaveListener saveListener;

    public void setNotifySaveListener(ISaveListener listener) {
        this.saveListener = listener;
    }

   private ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // 决定上下左右拖动还是固定 flag=0 表示禁止拖拽,让长按失效
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // 不是最后一项 就可以拖动
            if (viewHolder.getAbsoluteAdapterPosition() != dataBeanList.size() - 1 && target.getAbsoluteAdapterPosition() != dataBeanList.size() - 1) {
                fromPosition = viewHolder.getAbsoluteAdapterPosition();
                targetPosition = target.getAbsoluteAdapterPosition();
                return true;
            } else {
                return false;
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // 位置改变时 刷新
            if (fromPosition != -1 && targetPosition != -1 && fromPosition != targetPosition) {
                HomeServiceListBean.DataBean remove = dataBeanList.remove(fromPosition);//移除拖动的item数据
                dataBeanList.add(targetPosition, remove);

                notifyDataSetChanged();
                if (saveListener != null) {
                    saveListener.save();//保存当前移动的item数据
                }

            }
            // Reset here so that a later touch ending without any move does not replay this one.
            fromPosition = -1;
            targetPosition = -1;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            // 长按用于拖动
            return isShowMinusTag;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            // 禁止滑动
            return false;
        }

    };


    // 启动拖拽
    public ItemTouchHelper getItemTouchHelper() {
        // Dragging only works once this helper is attached to a RecyclerView with
        // attachToRecyclerView.
        return itemTouchHelper;
    }


    @Override
    public HomeServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeServiceViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tm_discover7_pager_grid_item2, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(HomeServiceViewHolder holder, int position) {
        HomeServiceListBean.DataBean bean = dataBeanList.get(position);
        holder.title.setText(bean.getName());
        Glide.with(mContext).load(bean.getImg()).into(holder.icon);

        // An entry with is_more equal to 1 never shows the badge and ignores taps in both modes,
        // because the click handler below only acts on is_more equal to 0.
        if (bean.getIs_more() == 1) {
            holder.ivMinesHomeService.setVisibility(View.GONE);
        } else {
            holder.ivMinesHomeService.setVisibility(isShowMinusTag ? View.VISIBLE : View.GONE);
        }

        //长按拖拽 显示或隐藏 减 按钮。移除或添加
        holder.rootView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (isShowMinusTag && bean.getIs_more() == 0) {//只有不是更多才可以移除或添加
                // The position is looked up again at click time because earlier removals shift
                // entries, so the position this holder was bound with may be stale.
                int i = dataBeanList.indexOf(bean);
                dataBeanList.remove(i);
                notifyItemRemoved(i);
                // The removed entry is passed on as a ServiceBean built from its ids, image and
                // name.
                if (mChildListener != null) {
                    ServiceBean serviceBean = new ServiceBean();
                    serviceBean.setId(bean.getPlate_service_id());
                    serviceBean.setIcon(bean.getImg());
                    serviceBean.setTitle(bean.getName());
                    serviceBean.setServiceID(bean.getService_id());
                    mChildListener.onClick(serviceBean);
                }
            } else if (!isShowMinusTag && bean.getIs_more() == 0) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    public class HomeServiceViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView title;
        private ImageView ivMinesHomeService;
        private ConstraintLayout rootView;

        public HomeServiceViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
            icon = itemView.findViewById(R.id.icon);
            ivMinesHomeService = itemView.findViewById(R.id.ivMinesHomeService);
            rootView = itemView.findViewById(R.id.root_view);
        }
    }


    public interface OnClickListener {
        void onClick(HomeServiceListBean.DataBean bean);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

}
