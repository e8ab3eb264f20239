/*
 * Binds a list of comments into RecyclerView rows, each showing avatar, nickname, comment text,
 * time, a nested list of replies and a "show more" link. addList replaces the whole list and
 * redraws it. onBindViewHolder then fills a recycled holder: it colours @mention words when the
 * comment carries mention data, and otherwise passes the whole text to the emoticon parser. Each
 * holder builds its own child adapter and captures the callback when it is created, so
 * setCommentCallBack must be called before rows are created for clicks to reach it.
 */
package com.ixnevex.community.binder.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bravanex.emoticions.xlh.XlhResolverFactory;
import cn.bravanex.emoticons.def.DefResolverFactory;
import cn.bravanex.emoticons.emoticons.XEmoticon;

import com.ixnevex.community.R;
import com.ixnevex.community.config.callBack.CommentCallBack;
import com.ixnevex.community.pojo.CommentPojo;
import com.ixnevex.community.utils.GlideUtils;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.community.view.pop.ReportPop;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    /**
     * Captured by each holder's constructor, not read at click time; replacing it later affects
     * only holders created afterwards.
     */
    private CommentCallBack commentCallBack;
    private ReportPop.OnReportListener<CommentPojo> onReportListener;
    private List<CommentPojo> micCommentResps = new ArrayList<>();
    /**
     * One emoticon parser with two resolver factories, used both for per-word parsing in mention
     * mode and for whole-text display.
     */
    private XEmoticon xEmoticon = new XEmoticon.Builder()
            .addResolverFactory(XlhResolverFactory.create())
            .addResolverFactory(DefResolverFactory.create())
            .build();

    public void setCommentCallBack(CommentCallBack commentCallBack) {
        this.commentCallBack = commentCallBack;
    }

    public void setOnReportListener(ReportPop.OnReportListener<CommentPojo> onReportListener) {
        this.onReportListener = onReportListener;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fc_community_item_matrix_comment_layout, parent, false);
        return new CommentViewHolder(view, commentCallBack);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        CommentPojo pojo = micCommentResps.get(position);
        holder.items = pojo;
        GlideUtils.loadHeadImage(holder.itemView.getContext(), UITools.getHeadPicString(pojo.head_pic),holder.userHead);
        holder.tvUser.setText(pojo.member_nickname);
        // Mention mode builds the text with append, so the recycled view must be cleared first;
        // otherwise the text of the previously bound comment would stay in front.
        holder.tvComment.setText(null);
        // Mention mode needs a non-empty remindPojos list and an "@" in content; if either is
        // missing, the text goes to displayEmoticon unchanged. Example: "hi @bob yes" splits on
        // spaces into "hi", "@bob" and "yes". "hi" and "yes" are parsed and each gets a trailing
        // space, while "@bob" becomes "@bob " in the highlight colour, giving "hi @bob yes ".
        if (pojo.remindPojos != null && pojo.remindPojos.size() > 0 && pojo.content.contains("@")) {
            // Highlight @mentions word by word; other text goes through the emoticon parser
            String[] mess = pojo.content.split(" ");
            for (int i = 0; i < mess.length; i++) {
                if (mess[i].contains("@")) {
                    // For "a@bob" the pieces are "a" and "bob": "a" is parsed as plain text and
                    // "@bob " is coloured. A lone "@" splits into an empty array, so nothing is
                    // parsed and only "@" is coloured.
                    String[] name = mess[i].split("@");
                    // Skips the empty leading piece produced when the word starts with "@".
                    if (name.length > 0 && !TextUtils.isEmpty(name[0])){
                        CharSequence cs = xEmoticon.parserContent(holder.itemView.getContext(), name[0], getFontHeight(holder.tvComment));
                        holder.tvComment.append(cs);
                    }
                    String resultMessage;
                    if (name.length > 1) {
                        resultMessage = "@" + name[1] +" ";
                    }else {
                        resultMessage = "@";
                    }
                    SpannableString stringBuilder = new SpannableString(resultMessage);
                    stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#6175A5")),0,resultMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvComment.append(stringBuilder);
                }else{
                    CharSequence cs = xEmoticon.parserContent(holder.itemView.getContext(), mess[i], getFontHeight(holder.tvComment));
                    holder.tvComment.append(cs);
                    holder.tvComment.append(" ");
                }
            }
        }else{
            xEmoticon.displayEmoticon(holder.tvComment, pojo.content);
        }
        holder.commentTime.setText(pojo.format_create_time);
        // Only a non-empty childList is pushed to the nested adapter and shown; otherwise the
        // whole reply section is hidden.
        if (pojo.childList != null && pojo.childList.size() > 0) {
            holder.childCommentAdapter.addList(pojo.childList);
            holder.linearChild.setVisibility(View.VISIBLE);
        } else {
            holder.linearChild.setVisibility(View.GONE);
        }
        // The link depends on the count field exceeding 2, not on how many entries childList
        // holds.
        if (pojo.children_num > 2){
            holder.tvShowMore.setVisibility(View.VISIBLE);
        }else{
            holder.tvShowMore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return micCommentResps.size();
    }

    /**
     * Replaces rather than appends: the list is cleared, refilled from the argument, and every row
     * is redrawn.
     */
    public void addList(List<CommentPojo> list) {
        micCommentResps.clear();
        micCommentResps.addAll(list);
        notifyDataSetChanged();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView userHead;
        private TextView tvUser;
        private TextView tvComment;
        private TextView commentTime;
        private ImageView imageMore;
        private RecyclerView recyclerChild;
        private LinearLayout linearChild;
        private TextView tvShowMore;
        private ChildCommentAdapter childCommentAdapter;
        private CommentPojo items;

        public CommentViewHolder(View itemView, CommentCallBack commentCallBack) {
            super(itemView);
            userHead = itemView.findViewById(R.id.user_head);
            tvUser = itemView.findViewById(R.id.tv_user);
            tvComment = itemView.findViewById(R.id.tv_comment);
            commentTime = itemView.findViewById(R.id.comment_time);
            imageMore = itemView.findViewById(R.id.image_more);
            tvShowMore = itemView.findViewById(R.id.tv_show_more);
            recyclerChild = itemView.findViewById(R.id.recycler_child);
            linearChild = itemView.findViewById(R.id.linear_child);
            recyclerChild.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            childCommentAdapter = new ChildCommentAdapter(2);
            recyclerChild.setAdapter(childCommentAdapter);
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    if (commentCallBack != null){
                        // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the
                        // adapter is updating, and the callback receives that value as is.
                        commentCallBack.onItemlickListener(getAdapterPosition());
                    }
                }
            });

            tvShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    if (commentCallBack != null){
                        // Reads the items field set in onBindViewHolder, so it reports the id of
                        // the comment currently bound to this row.
                        commentCallBack.showMore(items.id);
                    }
                }
            });
        }
    }

    /**
     * 获取字体高度
     *
     * @return 字体的高度
     */
    private int getFontHeight(TextView tv) {
        // Measures with a fresh Paint at the view's text size and returns bottom minus top rounded
        // up. For example, top -30.2 and bottom 8.1 give 38.3, returned as 39. This value is
        // passed to parserContent for each parsed piece.
        Paint paint = new Paint();
        // textsize
        paint.setTextSize(tv.getTextSize());
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.bottom - fm.top);
    }
}
