/*
 * Shows one post's detail screen for the id passed in the "mic_id" extra. loadMicInfo fills pojo
 * and calls setViews, which draws the group, author, content, images and topics, and starts a
 * repeating point timer. loadComments pages top-level comments into commentPojoList. The showMore
 * callback loads one comment's replies into an overlay list. Join, like, share, reply and image
 * taps go through onClick, and most of its branches depend on pojo having arrived. EventComment
 * events reload either the overlay list or the top-level list. onDestroy tears down the
 * subscriptions, the EventBus registration and the timer.
 */
package com.ixnevex.community.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ixnevex.community.R;
import com.ixnevex.community.bean.TopicResp;
import com.ixnevex.community.binder.adapter.CommentAdapter;
import com.ixnevex.community.binder.adapter.CommunityImage9Adapter;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.config.callBack.CommentCallBack;
import com.ixnevex.community.config.callBack.OnFcCallBack2;
import com.ixnevex.community.event.EventComment;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.CommentPojo;
import com.ixnevex.community.pojo.ConfigData;
import com.ixnevex.community.pojo.MicDetailsPojo;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.FCUtils;
import com.ixnevex.community.utils.GlideUtils;
import com.ixnevex.community.utils.JumpUtils;
import com.ixnevex.community.utils.ShareH5Utils;
import com.ixnevex.community.utils.StatusBarHelper;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.network.PointUtils;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微圈详情
 */
public class CommunityDetailsActivity extends BaseActivity implements View.OnClickListener {


    private ImageView imageLogo;
    private TextView tvGroup;
    private TextView personNum;
    private TextView textJoin;
    private ImageView iv_icon;
    private TextView tvUsername;
    private TextView tvCreateTime;
    private TextView detailsTitle;
    private ImageView imageCover1;
    private LinearLayout linearCover2;
    private ImageView imageCover2;
    private ImageView imageCover3;
    private RecyclerView recyclerCover3;
    private FlowLayout flowLayout;
    private TextView tvReplyNum;
    private TextView tvGreatNum;
    private RecyclerView recyclerComment;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout relativeShare;
    private RelativeLayout relativeComment;
    private RelativeLayout relativeLike;
    private ImageView imageLike;
    /**
     * Collects every subscription made by the three loaders so onDestroy can dispose them
     * together.
     */
    private Disposables disposables = new Disposables();
    private FCUtils fcUtils;
    /**
     * Read from the intent and defaulting to 0, in which case onCreate loads nothing.
     */
    private int micId;
    /**
     * Stays null until loadMicInfo receives non-null data; most click branches return early while
     * it is null.
     */
    private MicDetailsPojo pojo;
    /**
     * 1-based number of the next top-level comment page to request; reset to 1 by pull-to-refresh
     * and by EventComment.
     */
    private int mPage = 1;
    private int pageSize = 10;
    /**
     * Accumulates every loaded page; the whole list is handed to commentAdapter after each page.
     */
    private List<CommentPojo> commentPojoList = new ArrayList<>();
    private CommentAdapter commentAdapter;
    private FrameLayout commentChild;
    private RecyclerView recyclerChild;
    private CommentAdapter childAdapter;
    /**
     * Replies shown in the overlay, fully replaced on each loadChildComment.
     */
    private List<CommentPojo> childComments = new ArrayList<>();
    private ImageView imageClose;
    /**
     * Holds the value last passed to showMore, so an EventComment while the overlay is open
     * reloads the same replies.
     */
    private int currentChildId = 0;
    private CommunityImage9Adapter image9Adapter;
    private ConfigData configData;
    private List<String> imageItems = new ArrayList<>();
    /**
     * Created lazily by the first setViews call, so it also marks that the point timer has already
     * been started.
     */
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_community_activity_details);
        StatusBarHelper.translucent(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();});
        // Must run before initRefreshAndLoad and setListener, because both dereference
        // refreshLayout, commentAdapter and other views that findView assigns.
        findView();
        initRefreshAndLoad();
        // Registration lets loadComment receive EventComment; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        fcUtils = new FCUtils(this);
        configData = CommunityUtils.getConfigData(this);
        micId = getIntent().getIntExtra("mic_id", 0);
        // With a missing or non-positive id, no request is made and pojo stays null, so the screen
        // stays empty.
        if (micId > 0) {
            loadMicInfo();
            loadComments();
            fcUtils.scanMic(micId, this);
        }
        // Listeners are attached whether or not a valid id was supplied.
        setListener();
    }


    //设置监听
    private void setListener() {
        textJoin.setOnClickListener(this);
        imageLogo.setOnClickListener(this);
        tvGroup.setOnClickListener(this);
        personNum.setOnClickListener(this);
        relativeComment.setOnClickListener(this);
        relativeLike.setOnClickListener(this);
        relativeShare.setOnClickListener(this);
        imageClose.setOnClickListener(this);
        imageCover1.setOnClickListener(this);
        imageCover2.setOnClickListener(this);
        imageCover3.setOnClickListener(this);
        // The adapter reports taps by position: a plain tap opens the reply editor for that
        // comment, and showMore opens the reply overlay.
        commentAdapter.setCommentCallBack(new CommentCallBack() {
            @Override
            public void onItemlickListener(int position) {
                // toLogin returning null means there is no user, and the reply is abandoned.
                User user = UITools.toLogin(CommunityDetailsActivity.this);
                if (user == null) {
                    return;
                }
                // The clicked comment's id becomes the pid, so the editor posts a reply under it
                // rather than a top-level comment.
                CommentPojo pojo = commentPojoList.get(position);
                Intent intent = new Intent(CommunityDetailsActivity.this, EditInputActivity.class);
                intent.putExtra("mic_id", micId);
                intent.putExtra("pid", pojo.id);
                intent.putExtra("type", "mic");
                startActivity(intent);
            }

            @Override
            public void showMore(int position) {
                loadChildComment(position);
                // The value used as the pid for the query is also kept for later reloads.
                currentChildId = position;
                commentChild.setVisibility(View.VISIBLE);
            }
        });
    }

    //加载子评论
    private void loadChildComment(int pid) {
        User user = UITools.toLogin(this);
        if (user == null) {
            return;
        }
        Disposable disposable = Api.getInstance().service.getMicComment(user.getId(), micId, pid, 1, 999).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // On an empty or missing response, the child list and its adapter are emptied.
                    if (resp.circleResp == null || resp.circleResp.getData.isEmpty()) {
                        childComments.clear();
                        childAdapter.addList(childComments);
                        return;
                    }
                    // Clearing before addAll makes each response replace, not append to, the
                    // previous replies.
                    childComments.clear();
                    childComments.addAll(resp.circleResp.getData);
                    childAdapter.addList(childComments);
                }, e -> e.printStackTrace());
        disposables.add(disposable);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; every branch except join, like, share and reply
        // assumes the matching views exist.
        AutoTrackerAgent.onViewClick(v);
        int id = v.getId();
        if (id == R.id.text_join) {
            // State 2, which changeJoinBg labels as checking, ignores taps, as does a tap before
            // pojo arrives.
            if (pojo == null || pojo.joined == 2) {
                return;
            }
            // The current joined state is passed in. The state returned on success is written back
            // into pojo and restyles the button.
            fcUtils.joinGroup(pojo.group_id, pojo.joined, new OnFcCallBack2() {
                @Override
                public void onSuccess(String msg, int joined) {
                    UITools.toastShowLong(CommunityDetailsActivity.this, msg);
                    pojo.joined = joined;
                    changeJoinBg(joined);
                }

                @Override
                public void onFailder(String msg) {
                    UITools.toastShowLong(CommunityDetailsActivity.this, msg);
                }
            });
        } else if (id == R.id.relative_comment) {
            User user = UITools.toLogin(this);
            if (user == null) {
                return;
            }
            if (pojo == null) {
                return;
            }
            // A pid of 0 marks a top-level comment, the same value loadComments uses to query
            // top-level comments.
            Intent intent = new Intent(CommunityDetailsActivity.this, EditInputActivity.class);
            intent.putExtra("mic_id", pojo.id);
            intent.putExtra("pid", 0);
            intent.putExtra("type", "mic");
            startActivity(intent);
        } else if (id == R.id.relative_like) {
            if (pojo == null) {
                return;
            }
            // The current liked flag is sent. On success the returned flag replaces it and the
            // like icon is swapped.
            fcUtils.likeMic(pojo.id, pojo.liked, new OnFcCallBack2() {
                @Override
                public void onSuccess(String msg, int isLike) {
                    UITools.toastShowLong(CommunityDetailsActivity.this, msg);
                    pojo.liked = isLike;
                    changeLikeImg(isLike);
                }

                @Override
                public void onFailder(String msg) {
                    UITools.toastShowLong(CommunityDetailsActivity.this, msg);
                }
            });
        } else if (id == R.id.relative_share) {
            if (pojo == null) {
                return;
            }
            String title = pojo.content;
            String url = pojo.h5Url;
            // The share thumbnail is the first comma-separated image, or null when img is empty;
            // for "a.jpg,b.jpg" it is "a.jpg".
            String thumb = null;
            if (!TextUtils.isEmpty(pojo.img)) {
                String[] images = pojo.img.split(",");
                if (images.length > 0) {
                    thumb = images[0];
                }
            }
            ShareH5Utils.share(CommunityDetailsActivity.this, "", title, url, thumb, "mic", pojo.id);
        } else if (id == R.id.image_logo || id == R.id.tv_group || id == R.id.person_num) {
            JumpUtils.navigateGroup(CommunityDetailsActivity.this, pojo.group_id);
        } else if (id == R.id.image_close) {
            commentChild.setVisibility(View.GONE);
        } else if (id == R.id.image_cover1 || id == R.id.image_cover2 || id == R.id.image_cover3) {
            // The list is rebuilt from pojo.img on each tap. The index matches setViews' layout:
            // with two images, cover2 shows item 0 and cover3 shows item 1.
            imageItems = Arrays.asList(pojo.img.split(","));
            if (id == R.id.image_cover1) {
                CommunityUtils.showImageBigView(imageCover1, imageItems, 0);
            } else if (id == R.id.image_cover2) {
                CommunityUtils.showImageBigView(imageCover2, imageItems, 0);
            } else {
                CommunityUtils.showImageBigView(imageCover3, imageItems, 1);
            }
        }
    }

    /**
     * Only 1 counts as liked; any other value shows the unliked icon.
     */
    private void changeLikeImg(int isLike) {
        if (isLike == 1) {
            imageLike.setImageResource(R.mipmap.fc_community_details_liked);
        } else {
            imageLike.setImageResource(R.mipmap.fc_community_details_like);
        }
    }


    /**
     * Mutates the button's existing GradientDrawable in place. 0 gives the theme colour with white
     * text and the join label. Any other value gives grey: 2 shows checking, 3 shows not passed,
     * and anything else shows joined.
     */
    private void changeJoinBg(int joined) {
        GradientDrawable gradientDrawable = (GradientDrawable) textJoin.getBackground();
        if (joined == 0) {
            gradientDrawable.setColor(ServerConfig.getThemeColor(this));
            textJoin.setTextColor(Color.parseColor("#FFFFFF"));
            textJoin.setText(getResources().getString(R.string.fc_community_circle_add));
        } else {
            gradientDrawable.setColor(Color.parseColor("#F4F4F4"));
            textJoin.setTextColor(Color.parseColor("#8F8F8F"));
            if (joined == 2) {
                textJoin.setText(getResources().getString(R.string.fc_community_group_checking));
            } else if (joined == 3) {
                textJoin.setText(getResources().getString(R.string.fc_community_group_check_no_pass));
            } else {
                textJoin.setText(getResources().getString(R.string.fc_community_group_joined));
            }
        }
    }


    /**
     * Requests top-level comments (pid 0) for micId. For example, page 1 returning 10 items sets
     * mPage to 2; a load-more returning 4 grows the list to 14 and sets mPage to 3; a further
     * empty page shows no more data.
     */
    private void loadComments() {

        // mPage is 1-based and advances only after a non-empty page. An empty page or an error on
        // page 1 ends load-more with "no more data". On page 1 it also ends the refresh, so the
        // header never stays spinning.
        Disposable disposable = Api.getInstance().service.getMicComment(ServerConfig.getUserId(), micId, 0, mPage, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.circleResp == null || resp.circleResp.getData.isEmpty()) {
                        if (mPage == 1) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    if (mPage == 1) {
                        commentPojoList.clear();
                        // The total count is updated only from page-1 responses.
                        tvReplyNum.setText("(" + resp.circleResp.total + ")");
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    commentPojoList.addAll(resp.circleResp.getData);
                    commentAdapter.addList(commentPojoList);
                    mPage++;
                }, e -> {
                    if (mPage == 1) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // A failed later page ends loading as unsuccessful without advancing
                        // mPage, so the next pull retries the same page.
                        refreshLayout.finishLoadMore(false);
                    }
                    e.printStackTrace();
                });

        disposables.add(disposable);

    }


    //加载微圈信息
    private void loadMicInfo() {
        // Null data is ignored and errors are only printed; either way pojo stays null and
        // setViews is not called.
        Disposable disposable = Api.getInstance().service.getMicInfo(micId, ServerConfig.getUserId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.data != null) {
                        pojo = data.data;
                        setViews();
                    }
                }, e -> e.printStackTrace());
        disposables.add(disposable);
    }


    private void setViews() {
        // Because the timer starts only when handler is null, repeated setViews calls never start
        // a second timer. The delay is the configured seconds times 1000, so a config of 5 waits
        // 5000 ms.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(runnable, PointUtils.Companion.getConfig(PointUtils.Companion.getCommunity()) * 1000L);
        }

        // Group views are filled only for a positive group_id; otherwise they are left as the
        // layout declares them.
        if (pojo.group_id > 0) {
            tvGroup.setText(pojo.group_name);
            personNum.setText(String.format(getResources().getString(R.string.fc_community_group_add_person_size), pojo.user_num));
            tvGroup.setVisibility(View.VISIBLE);
            personNum.setVisibility(View.VISIBLE);
            changeJoinBg(pojo.joined);
            textJoin.setVisibility(View.VISIBLE);
            GlideUtils.loadCircleImage(this, pojo.group_img, imageLogo);
            imageLogo.setVisibility(View.VISIBLE);
        }
        GlideUtils.loadCircleImage(this, UITools.getHeadPicString(pojo.matrix_logo), iv_icon);
        tvUsername.setText(pojo.matrix_name);
        tvCreateTime.setText(pojo.format_state_time);
        changeLikeImg(pojo.liked);

        // Each reminder's first "@nickname" occurrence is coloured, and the span length adds 1 to
        // cover the "@". For "hi @Ann" with nickname "Ann", the span covers 3 to 7. Reminders not
        // found in the text are skipped.
        if (pojo.content.contains("@")) {
            SpannableString spannableString = new SpannableString(pojo.content);
            for (MicDetailsPojo.Reminder reminder : pojo.reminders) {
                int start = pojo.content.indexOf("@" + reminder.member_nickname);
                if (start < 0) {
                    continue;
                }
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6175A5")), start,
                        start + reminder.member_nickname.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            }
            detailsTitle.setText(spannableString);
        } else {
            detailsTitle.setText(pojo.content);
        }

        tvGreatNum.setText("(" + pojo.likeNum + ")");
        // One image fills cover1, two fill the side-by-side pair, and three or more go into a
        // three-column grid holding all of them.
        if (!TextUtils.isEmpty(pojo.img)) {
            String[] imgs = pojo.img.split(",");
            if (imgs.length == 1) {
                GlideUtils.nornalImage(this, imgs[0], imageCover1);
                imageCover1.setVisibility(View.VISIBLE);
            } else if (imgs.length == 2) {
                GlideUtils.nornalImage(this, imgs[0], imageCover2);
                GlideUtils.nornalImage(this, imgs[1], imageCover3);
                linearCover2.setVisibility(View.VISIBLE);
            } else if (imgs.length >= 3) {
                List<String> strings = Arrays.asList(imgs);
                GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                recyclerCover3.setLayoutManager(layoutManager);
                image9Adapter = new CommunityImage9Adapter(strings);
                recyclerCover3.setAdapter(image9Adapter);
                recyclerCover3.setVisibility(View.VISIBLE);
            }
        }
        if (!pojo.topics.isEmpty()) {
            // Clearing first keeps the topic chips from duplicating if setViews runs again.
            flowLayout.removeAllViews();
            for (TopicResp topicResp : pojo.topics) {
                // Each topic gets its own inflated chip whose GradientDrawable background is
                // recoloured. Config colours are used when present, with the hard-coded pair as
                // fallback.
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.fc_community_items_bottom_topic, null);
                textView.setText(String.format(getResources().getString(R.string.fc_community_topic_string), topicResp.name));
                GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
                if (configData != null) {
                    if (!TextUtils.isEmpty(configData.topicFontBgColor)) {
                        gradientDrawable.setColor(Color.parseColor(configData.topicFontBgColor));
                    } else {
                        gradientDrawable.setColor(Color.parseColor("#FFEBEB"));
                    }
                    textView.setBackground(gradientDrawable);

                    if (!TextUtils.isEmpty(configData.topicFontColor)) {
                        textView.setTextColor(Color.parseColor(configData.topicFontColor));
                    } else {
                        textView.setTextColor(Color.parseColor("#FF271E"));
                    }
                } else {
                    gradientDrawable.setColor(Color.parseColor("#FFEBEB"));
                    textView.setBackground(gradientDrawable);
                    textView.setTextColor(Color.parseColor("#FF271E"));
                }
                // Each chip captures its own topicResp, so a tap opens that topic.
                textView.setOnClickListener(v -> {
                    AutoTrackerAgent.onViewClick(v);
                    JumpUtils.navigateTopic(this, topicResp.id);
                });
                flowLayout.addView(textView);
            }
        }

    }

    private void findView() {
        imageLogo = (ImageView) findViewById(R.id.image_logo);
        tvGroup = (TextView) findViewById(R.id.tv_group);
        personNum = (TextView) findViewById(R.id.person_num);
        textJoin = (TextView) findViewById(R.id.text_join);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        tvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        detailsTitle = (TextView) findViewById(R.id.details_title);
        imageCover1 = (ImageView) findViewById(R.id.image_cover1);
        linearCover2 = (LinearLayout) findViewById(R.id.linear_cover2);
        imageCover2 = (ImageView) findViewById(R.id.image_cover2);
        imageCover3 = (ImageView) findViewById(R.id.image_cover3);
        recyclerCover3 = (RecyclerView) findViewById(R.id.recycler_cover3);
        flowLayout = (FlowLayout) findViewById(R.id.flowLayout);
        tvReplyNum = (TextView) findViewById(R.id.tv_reply_num);
        tvGreatNum = (TextView) findViewById(R.id.tv_great_num);
        recyclerComment = (RecyclerView) findViewById(R.id.recycler_comment);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // The comment adapter is created and attached here, so setListener can install its
        // callback afterwards.
        recyclerComment.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter();
        recyclerComment.setAdapter(commentAdapter);
        relativeShare = (RelativeLayout) findViewById(R.id.relative_share);
        relativeComment = (RelativeLayout) findViewById(R.id.relative_comment);
        relativeLike = (RelativeLayout) findViewById(R.id.relative_like);
        imageLike = (ImageView) findViewById(R.id.image_like);
        commentChild = (FrameLayout) findViewById(R.id.comment_child);
        imageClose = (ImageView) findViewById(R.id.image_close);
        recyclerChild = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerChild.setLayoutManager(new LinearLayoutManager(this));
        // The overlay uses a separate CommentAdapter instance from the main list, so the two lists
        // never share state.
        childAdapter = new CommentAdapter();
        recyclerChild.setAdapter(childAdapter);
    }

    //刷新和加载更多
    private void initRefreshAndLoad() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setFooterHeight(80f);
        // With auto load-more off, the next page loads only when the user pulls the footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts from page 1; load-more keeps the current mPage.
            mPage = 1;
            loadComments();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadComments());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first closes an open reply overlay and consumes the key. Other keys and actions
        // return false without reaching the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (commentChild.getVisibility() == View.VISIBLE) {
                    commentChild.setVisibility(View.GONE);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests keeps late responses from touching views after destruction.
        // Removing the runnable stops the point timer.
        disposables.clear();
        fcUtils.onDestory();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

        super.onDestroy();

    }

    /**
     * Delivered on the main thread. It reloads the overlay's replies when the overlay is open,
     * otherwise top-level comments from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadComment(EventComment eventComment) {
        if (commentChild.getVisibility() == View.VISIBLE) {
            loadChildComment(currentChildId);
        } else {
            mPage = 1;
            loadComments();
        }
    }

    /**
     * pojo is non-null here, since the runnable is only scheduled from setViews after pojo is set.
     * It records a point for the post, then reschedules with the same delay while handleUpload
     * returns true, and stops once it returns false.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            PointUtils.Companion.addPoint(PointUtils.Companion.getCommunity(),
                    String.valueOf(pojo.id));
            if (PointUtils.Companion.handleUpload(PointUtils.Companion.getCommunity())) {
                handler.postDelayed(this,
                        PointUtils.Companion.getConfig(PointUtils.Companion.getCommunity()) * 1000L);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

}
