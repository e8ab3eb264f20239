/*
 * Backs a two-section channel editor grid: a header row, the user's channels, a second header,
 * then the remaining channels, all addressed by one flat adapter position. Edit mode is entered
 * from the header button or a long press. In edit mode, tapping a user channel moves it to the top
 * of the other list, and tapping an other channel appends it to the user list. A move that comes
 * more than 100 ms after pressing an editable channel starts an ItemTouchHelper drag, which
 * reorders the user list through onItemMove. Each move edits the two backing lists first and then
 * calls notifyItemMoved, so lists and positions must stay in step. The first fixedNumber user
 * channels cannot be tapped away or picked up for dragging.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.common.chanel.IOnDragVHListener;
import com.pelnelix.ventures.tm_qing_news.common.chanel.IOnItemMoveListener;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;

import java.util.List;

public class TMNewsChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IOnItemMoveListener {

    private LayoutInflater mInflater;
    private ItemTouchHelper mItemTouchHelper;
    private List<PCategory.Category> mMyChannelItems;
    private List<PCategory.Category> mOtherChannelItems;

    /**
     * Built with no looper, so it posts to the looper of the thread that creates the adapter; it
     * only postpones one kind of move notification.
     */
    private Handler delayHandler = new Handler();

    private boolean isEditMode;//是否是编辑模式

    /**
     * Delay in milliseconds before notifying a move that starts on the last visible cell, as
     * chosen in the other-channel click handler.
     */
    private static final long ANIM_TIME = 360L;

    /**
     * Rows before the first user channel, namely the header at position 0; subtracting it turns an
     * adapter position into an index in mMyChannelItems.
     */
    private static final int COUNT_PRE_MY_HEADER = 1;
    /**
     * Header rows before the first other channel, not counting user channels: an item at adapter
     * position p has index p - myCount - 2 in mOtherChannelItems.
     */
    private static final int COUNT_PRE_OTHER_HEADER = 2;

    /**
     * First adapter position that may be edited; the + 1 skips the header, so with fixedNumber 2
     * positions 1 and 2 stay locked and position 3 is the first movable channel.
     */
    private int mFixIndex;
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    private int themeColor;
    /**
     * Time of the last ACTION_DOWN on an editable channel, shared by all user-channel holders and
     * reset to 0 on up or cancel.
     */
    private long startTime;
    /**
     * Minimum milliseconds between press and move before a drag starts, so a quick tap stays a
     * click.
     */
    private static final long SPACE_TIME = 100;

    public TMNewsChannelAdapter(Context context, ItemTouchHelper itemTouchHelper, List<PCategory.Category> myChannelItems, List<PCategory.Category> otherChannelItems, int fixedNumber) {
        mInflater = LayoutInflater.from(context);
        mItemTouchHelper = itemTouchHelper;
        this.mMyChannelItems = myChannelItems;
        this.mOtherChannelItems = otherChannelItems;
        this.mFixIndex = fixedNumber + 1;
        themeColor = ServerConfig.getThemeColor(context);
    }

    /**
     * 是否可以编辑，前fixedNumber个不可以编辑
     */
    private boolean canEditItem(int position) {
        return position >= mFixIndex;
    }

    @Override
    public int getItemViewType(int position) {
        // With n user channels: 0 is the header, 1..n are user channels, n + 1 is the second
        // header and n + 2 onward are other channels; with n = 3, position 4 is the second header
        // and 5 the first other channel.
        if (position == 0) return TYPE_MY_CHANNEL_HEADER;
        else if (position == mMyChannelItems.size() + 1) return TYPE_OTHER_CHANNEL_HEADER;
        else if (position > 0 && position < mMyChannelItems.size() + 1) return TYPE_MY;
        return TYPE_OTHER;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
                MyChannelHeaderViewHolder mHeaderViewHolder = new MyChannelHeaderViewHolder(mInflater.inflate(R.layout.item_tm_qing_news_channel_my_header, parent, false));
                mHeaderViewHolder.tvBtnEdit.setTextColor(themeColor);
                mHeaderViewHolder.titleLeft.setBackgroundColor(themeColor);
                // Toggles edit mode; start and cancel rebind every row, and onComplete is reported
                // only when leaving edit mode.
                mHeaderViewHolder.tvBtnEdit.setOnClickListener(view -> {
                    AutoTrackerAgent.onViewClick(view);
                    if (!isEditMode) {
                        startEditMode((RecyclerView) parent);
                        mHeaderViewHolder.tvBtnEdit.setText(mHeaderViewHolder.itemView.getResources().getString(R.string.tm_qing_news_my_complete));
                    } else {
                        cancelEditMode((RecyclerView) parent);
                        mHeaderViewHolder.tvBtnEdit.setText(mHeaderViewHolder.itemView.getResources().getString(R.string.tm_qing_news_my_manage));
                        if (channelListener != null) {
                            channelListener.onComplete();
                        }
                    }
                });
                return mHeaderViewHolder;
            case TYPE_MY:
                MyViewHolder mMyViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_tm_qing_news_chanel, parent, false));
                mMyViewHolder.textView.setOnClickListener(view -> {
                    AutoTrackerAgent.onViewClick(view);
                    // Read at click time because the holder may have moved since it was created.
                    int position = mMyViewHolder.getAdapterPosition();
                    // Locked channels ignore taps in edit mode, and the user list is never
                    // emptied: with one channel left a toast is shown instead of moving it.
                    if (isEditMode && canEditItem(position)) {
                        if (mMyChannelItems.size() <= 1) {
                            ToastUtils.showToast(mMyViewHolder.itemView.getContext(), mMyViewHolder.itemView.getResources().getString(R.string.tm_qing_news_channel_cannot_less_than_one));
                            return;
                        }
                        //执行移动动画
                        moveMyToOther(mMyViewHolder);
                    }

                    // Outside edit mode the tap reports the channel's index in mMyChannelItems,
                    // e.g. adapter position 3 gives index 2.
                    if (!isEditMode) {
                        //点击监听，编辑模式下应该不能点击
                        if (channelListener != null) {
                            channelListener.onClickChannel(mMyViewHolder.getAdapterPosition() - COUNT_PRE_MY_HEADER);
                        }
                    }


                });
                // Enters edit mode from a long press; returning true consumes the press so no
                // click follows.
                mMyViewHolder.textView.setOnLongClickListener(view -> {

                    if (!isEditMode) {
                        RecyclerView mRecyclerView = (RecyclerView) parent;
                        startEditMode(mRecyclerView);
                        //需要更新我的标题栏为“完成”
                        View mChildView = mRecyclerView.getChildAt(0);//MyChannelHeaderViewHolder
                        // The header text is set directly only when the first attached child is
                        // the header, i.e. when it is scrolled into view.
                        if (mChildView == mRecyclerView.getLayoutManager().findViewByPosition(0)) {
                            TextView tv_edit = (TextView) mChildView.findViewById(R.id.tv_edit);
                            tv_edit.setText(mMyViewHolder.itemView.getResources().getString(R.string.tm_qing_news_my_complete));
                        }
                    }
                    return true;
                });
                // Returning false lets click and long-click still run; the drag starts only for
                // editable channels in edit mode.
                mMyViewHolder.textView.setOnTouchListener((v, event) -> {
                    int position = mMyViewHolder.getAdapterPosition();
                    if (isEditMode && canEditItem(position)) {
                        switch (MotionEventCompat.getActionMasked(event)) {
                            case MotionEvent.ACTION_DOWN:
                                startTime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                long intervalTime = System.currentTimeMillis() - startTime;
                                if (intervalTime > SPACE_TIME) {
                                    mItemTouchHelper.startDrag(mMyViewHolder);
                                }
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                startTime = 0;
                                break;
                        }
                    }
                    return false;
                });
                return mMyViewHolder;
            case TYPE_OTHER_CHANNEL_HEADER:
                // The second header needs no binding, so a plain anonymous holder is enough.
                return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_tm_qing_news_channel_other_header, parent, false)) {
                };
            case TYPE_OTHER:
                OtherViewHolder mOtherViewHolder = new OtherViewHolder(mInflater.inflate(R.layout.item_tm_qing_news_chanel, parent, false));
                mOtherViewHolder.textView.setOnClickListener(view -> {
                    AutoTrackerAgent.onViewClick(view);
                    // Other channels react to taps only in edit mode.
                    if (!isEditMode) {
                        return;
                    }
                    RecyclerView mRecyclerView = (RecyclerView) parent;
                    RecyclerView.LayoutManager mLayoutManager = mRecyclerView.getLayoutManager();
                    int position = mOtherViewHolder.getAdapterPosition();
                    //我的频道最后一项
                    View mChildView = mLayoutManager.findViewByPosition(mMyChannelItems.size() - COUNT_PRE_MY_HEADER + 1);
                    if (mRecyclerView.indexOfChild(mChildView) >= 0) {
                        // Position the moved channel will take as the last user channel, myCount +
                        // 1, e.g. 5 with four user channels.
                        int targetPosition = mMyChannelItems.size() - COUNT_PRE_MY_HEADER + COUNT_PRE_OTHER_HEADER;

                        GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
                        int paramSpanCount = gridLayoutManager.getSpanCount();
                        // The delayed path needs all three: the tapped cell is the last visible
                        // item, its other-list index is not a multiple of the span count, and
                        // targetPosition - 1 is not a multiple either; e.g. span 4 with four user
                        // channels gives target 5 and (5 - 1) % 4 = 0, so the move is notified at
                        // once.
                        if (position == gridLayoutManager.findLastVisibleItemPosition()
                                && (position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER) % paramSpanCount != 0
                                && (targetPosition - 1) % paramSpanCount != 0) {
                            moveOtherToMyWithDelay(mOtherViewHolder);
                        } else {
                            moveOtherToMy(mOtherViewHolder);
                        }
                    } else {
                        // The last user channel is off screen, so the move is notified at once.
                        moveOtherToMy(mOtherViewHolder);
                    }
                });
                return mOtherViewHolder;
        }
        return null;
    }

    /**
     * Holders are recycled, so each branch sets text, color and icon visibility for both modes.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //编辑和显示状态
        if (holder instanceof MyViewHolder) {
            final MyViewHolder mMyViewHolder = (MyViewHolder) holder;
            // User list index is position - 1.
            mMyViewHolder.textView.setText(mMyChannelItems.get(position - COUNT_PRE_MY_HEADER).plateName);
            if (isEditMode) {
                mMyViewHolder.imgEdit.setVisibility(View.VISIBLE);
                // In edit mode locked channels are grayed and lose the edit icon, while editable
                // ones show it.
                if (canEditItem(position)) {
                    mMyViewHolder.textView.setTextColor(Color.parseColor("#4B6E9F"));
                    mMyViewHolder.imgEdit.setVisibility(View.VISIBLE);
                } else {
                    mMyViewHolder.textView.setTextColor(Color.parseColor("#70333333"));
                    mMyViewHolder.imgEdit.setVisibility(View.INVISIBLE);
                }
            } else {
                mMyViewHolder.imgEdit.setVisibility(View.INVISIBLE);
                mMyViewHolder.textView.setTextColor(Color.parseColor("#4B6E9F"));
            }

        } else if (holder instanceof OtherViewHolder) {
            final OtherViewHolder mOtherViewHolder = (OtherViewHolder) holder;
            // Other list index is position - myCount - 2, e.g. position 6 with three user channels
            // gives index 1.
            mOtherViewHolder.textView.setText(mOtherChannelItems.get(position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER).plateName);
            mOtherViewHolder.imgEdit.setVisibility(View.INVISIBLE);
        } else if (holder instanceof MyChannelHeaderViewHolder) {
            MyChannelHeaderViewHolder mHeadViewHolder = (MyChannelHeaderViewHolder) holder;
            if (isEditMode) {
                mHeadViewHolder.tvBtnEdit.setText(holder.itemView.getResources().getString(R.string.tm_qing_news_my_complete));
            } else {
                mHeadViewHolder.tvBtnEdit.setText(mHeadViewHolder.itemView.getResources().getString(R.string.tm_qing_news_my_manage));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Two header rows plus both lists, so with no channels at all both headers still show.
        return mMyChannelItems.size() + mOtherChannelItems.size() + COUNT_PRE_OTHER_HEADER;
    }


    /**
     * Holds the edit toggle text and a side bar, both tinted with the theme color at creation.
     */
    static class MyChannelHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBtnEdit;
        private View titleLeft;

        public MyChannelHeaderViewHolder(View itemView) {
            super(itemView);
            tvBtnEdit = (TextView) itemView.findViewById(R.id.tv_edit);
            titleLeft = itemView.findViewById(R.id.title_left);
        }
    }

    /**
     * Switches the label background to a highlight color on onItemSelected and back to the normal
     * gray on onItemFinish.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements IOnDragVHListener {

        private TextView textView;
        private ImageView imgEdit;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            imgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
        }

        @Override
        public void onItemSelected() {
            textView.setBackgroundColor(Color.parseColor("#C64238"));
        }

        @Override
        public void onItemFinish() {
            //恢复
            textView.setBackgroundColor(Color.parseColor("#EFEFEF"));
        }
    }

    static class OtherViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView imgEdit;


        public OtherViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
            imgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
        }

    }


    /**
     * Moves a user channel to the front of the other list. After removal the user list is one
     * shorter, so myCount + 2 is the first other slot; e.g. five user channels, tapping position 3
     * removes index 2 and moves the row to 4 + 2 = 6, just below the second header now at 5.
     */
    private void moveMyToOther(MyViewHolder myViewHolder) {
        int position = myViewHolder.getAdapterPosition();
        int mPosition = position - COUNT_PRE_MY_HEADER;

        // Stops when the index lies past the end of the user list.
        if (mPosition > mMyChannelItems.size() - 1) {
            return;
        }

        PCategory.Category mData = mMyChannelItems.get(mPosition);
        mMyChannelItems.remove(mPosition);
        mOtherChannelItems.add(0, mData);
        notifyItemMoved(position, mMyChannelItems.size() + COUNT_PRE_OTHER_HEADER);

    }

    /**
     * The data moves at once and the move is notified right after it. The target,
     * my.size() after the append, is the last my slot.
     */
    private void moveOtherToMy(final OtherViewHolder otherViewHolder) {
        // The lists are already changed here; -1 means the holder did not map into the other list
        // and nothing moved.
        int position = processItemRemoveAdd(otherViewHolder);
        if (position == -1) return;

        notifyItemMoved(position, mMyChannelItems.size() - COUNT_PRE_MY_HEADER + COUNT_PRE_OTHER_HEADER - 1);
    }

    private void moveOtherToMyWithDelay(final OtherViewHolder otherViewHolder) {
        int position = processItemRemoveAdd(otherViewHolder);
        if (position == -1) return;

        // Same data change as moveOtherToMy, but the notification runs ANIM_TIME ms later, and its
        // target is computed when the post runs, from the user list size at that moment.
        delayHandler.postDelayed(() -> notifyItemMoved(position, mMyChannelItems.size() - COUNT_PRE_MY_HEADER + COUNT_PRE_OTHER_HEADER - 1), ANIM_TIME);
    }


    /**
     * Removes the tapped channel from the other list, appends it to the user list and returns its
     * old adapter position, or -1 when it falls outside the other list. The index uses the size
     * before the append; e.g. three user channels and adapter position 7 give index 7 - 3 - 2 = 2.
     */
    private int processItemRemoveAdd(OtherViewHolder otherViewHolder) {
        int position = otherViewHolder.getAdapterPosition();
        int mPosition = position - mMyChannelItems.size() - COUNT_PRE_OTHER_HEADER;
        if (mPosition > mOtherChannelItems.size() - 1 || mPosition < 0) {
            return -1;
        }
        PCategory.Category mData = mOtherChannelItems.get(mPosition);
        mOtherChannelItems.remove(mPosition);
        mMyChannelItems.add(mData);
        return position;
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        // Both arguments are adapter positions, minus one for list indexes; removing then
        // inserting at the end index matches notifyItemMoved, e.g. moving 2 to 4 takes index 1 out
        // and puts it at index 3, shifting the two between up by one.
        PCategory.Category category = mMyChannelItems.get(starPos - COUNT_PRE_MY_HEADER);
        mMyChannelItems.remove(starPos - COUNT_PRE_MY_HEADER);
        mMyChannelItems.add(endPos - COUNT_PRE_MY_HEADER, category);
        notifyItemMoved(starPos, endPos);
    }

    private void startEditMode(RecyclerView parentView) {
        // notifyDataSetChanged rebinds every row so edit icons, colors and header text follow the
        // flag.
        isEditMode = true;
        notifyDataSetChanged();
    }

    private void cancelEditMode(RecyclerView parentView) {
        isEditMode = false;
        notifyDataSetChanged();
    }


    /**
     * Optional; each call site checks it for null.
     */
    private OnChannelListener channelListener;

    public interface OnChannelListener {
        public void onClickChannel(int position);//查看点击事件

        public void onComplete();//完成或者管理
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnMyChannelItemClickListener(OnChannelListener onMyChannelItemClickListener) {
        this.channelListener = onMyChannelItemClickListener;
    }
}
