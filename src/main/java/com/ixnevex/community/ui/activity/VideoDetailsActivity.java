/*
 * Shows one video post, found by the id in the launching intent: its author, title with
 * highlighted mentions, topic tags, optional group block, a player, and a paged comment list with
 * a reply overlay. onCreate wires views and listeners, then fetches the video details and
 * auto-refreshes the comments, and the detail callback fills the views and configures the player.
 * pojo stays null until that fetch succeeds, and mPage is shared by refresh, load-more and comment
 * events. Scrolling past the player pauses it and scrolling back resumes it, while a timer started
 * on first play reports playback points. RxJava subscriptions, the timer, the players and the
 * EventBus registration are released in onDestroy.
 */
package com.ixnevex.community.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.ixnevex.community.R;
import com.ixnevex.community.bean.TopicResp;
import com.ixnevex.community.binder.adapter.CommentAdapter;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.config.callBack.CommentCallBack;
import com.ixnevex.community.config.callBack.OnFcCallBack2;
import com.ixnevex.community.event.EventComment;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.CommentPojo;
import com.ixnevex.community.pojo.ConfigData;
import com.ixnevex.community.pojo.VideoPojo;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.FCUtils;
import com.ixnevex.community.utils.GlideUtils;
import com.ixnevex.community.utils.JumpUtils;
import com.ixnevex.community.utils.ShareH5Utils;
import com.ixnevex.community.utils.StatusBarHelper;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.community.view.VideoPlayer;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.network.PointUtils;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Collects every subscription made here so onDestroy can clear them together, dropping
     * callbacks that would otherwise reach views after the activity is gone.
     */
    private Disposables disposables = new Disposables();
    private ImageView iv_icon;
    private TextView tvUsername;
    private TextView tvCreateTime;
    private TextView detailsTitle;
    private VideoPlayer videoPaler;
    private FlowLayout flowLayout;
    private NestedScrollView scrollView;

    private OrientationUtils mOrientationUtils;
    /**
     * Null until loadVideoInfo succeeds; the comment, join, like and share click branches return
     * early while it is null.
     */
    private VideoPojo pojo;
    private GSYVideoOptionBuilder gsyVideoOptionBuilder;

    private TextView tvReplyNum;
    private TextView tvGreatNum;
    private RecyclerView recyclerComment;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout relativeShare;
    private RelativeLayout relativeComment;
    private RelativeLayout relativeLike;
    private ImageView imageLike;

    /**
     * Read from the intent with a default of 0; when it is not positive, no video or comment
     * request is made.
     */
    private int videoId;
    /**
     * Next comment page to request, starting at 1; refresh and comment events reset it to 1, and
     * it advances only after a non-empty page arrives.
     */
    private int mPage = 1;
    private int pageSize = 10;
    private List<CommentPojo> commentPojoList = new ArrayList<>();
    private CommentAdapter commentAdapter;
    private ImageView mPlayerCover;
    /**
     * Created on first play only, so a non-null handler also marks that the point timer is already
     * running and must be removed in onDestroy.
     */
    private Handler handler;
    /**
     * Position saved when scrolling hides the player, paired with pausedByScroll so that only
     * pauses caused by scrolling are resumed automatically.
     */
    private int playPosition;
    private boolean pausedByScroll;
    /**
     * Scroll threshold in pixels; 0 means not yet measured, and it is computed once on the first
     * scroll event and then cached.
     */
    private int allTotal;
    private FrameLayout commentChild;
    private RecyclerView recyclerChild;
    private CommentAdapter childAdapter;
    private ImageView imageClose;
    private List<CommentPojo> childComments = new ArrayList<>();
    private FCUtils fcUtils;
    private static final String TAG = "com.ixnevex.community.ui.activity.VideoDetailsActivity";
    private TextView textJoin;
    private ImageView imageLogo;
    private TextView personNum;
    private TextView tvGroup;

    /**
     * Each run records a point for the current video, then reschedules itself after the configured
     * interval in seconds while handleUpload returns true; a config value of 30 gives a 30000 ms
     * delay, and a false result stops the cycle.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            PointUtils.Companion.addPoint(PointUtils.Companion.getVideo(), String.valueOf(pojo.id));
            if (PointUtils.Companion.handleUpload(PointUtils.Companion.getVideo())) {
                handler.postDelayed(this, PointUtils.Companion.getConfig(PointUtils.Companion.getVideo()) * 1000L);
            } else {
                handler.removeCallbacks(this);
            }
        }
    };
    /**
     * The argument last given to showMore, which loadChildComment uses as the parent id; kept so a
     * comment event can reload the same replies while the overlay is open.
     */
    private int currentChildId = 0;

    private ConfigData configData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findView must run before initRefreshAndLoad and setListener, because both use the
        // refresh layout, player, adapters and orientation helper it creates.
        setContentView(R.layout.fc_community_activity_video_details);
        StatusBarHelper.translucent(this);
        // Releases both player managers before finishing, matching what the back key does.
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            GSYVideoManager.releaseAllVideos();
            GSYVideoADManager.releaseAllVideos();
            finish();
        });
        findView();
        initRefreshAndLoad();
        fcUtils = new FCUtils(this);
        configData = CommunityUtils.getConfigData(this);
        // Registered here and unregistered in onDestroy so loadComment receives EventComment posts
        // only while the activity exists.
        EventBus.getDefault().register(this);
        videoId = getIntent().getIntExtra("video_id", 0);
        if (videoId > 0) {
            loadVideoInfo();
            // autoRefresh fires the refresh listener from initRefreshAndLoad, which resets mPage
            // to 1 and loads the first comment page.
            refreshLayout.autoRefresh();
            fcUtils.scanVideo(videoId);
        }
        setListener();
    }

    private void setListener() {
        // Rotation is enabled only while fullscreen: this button enables it before entering
        // fullscreen, and onQuitFullscreen returns to portrait and disables it again.
        videoPaler.getFullscreenButton().setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            //直接横屏
            mOrientationUtils.setEnable(true);
            videoPaler.startWindowFullscreen(VideoDetailsActivity.this, false, true);
            videoPaler.showBackIcon();
        });
        // 关闭横屏监听事件
        videoPaler.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                mOrientationUtils.backToProtVideo();
                mOrientationUtils.setEnable(false);
                videoPaler.showBackIcon();
                super.onQuitFullscreen(url, objects);
            }
        });
        videoPaler.setOnPlayListener(() -> {
            // The null check limits the point timer to one start per activity, even when playback
            // starts again after a pause.
            if (handler == null) {
                handler = new Handler();
                handler.postDelayed(runnable, PointUtils.Companion.getConfig(PointUtils.Companion.getVideo()) * 1000L);
            }
        });
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (allTotal == 0) {
                    // Threshold is 100dp plus the title, player and topic heights; with 300 px for
                    // the margin, title 120, player 540 and topics 80, the player pauses once
                    // scrollY reaches 1040. Heights are read on the first scroll only, so later
                    // size changes do not update the cached value.
                    int title_margin = UITools.dip2px(VideoDetailsActivity.this, 100f);
                    int title_height = detailsTitle.getHeight();
                    int video_height = videoPaler.getHeight();
                    int flowLayout_height = flowLayout.getHeight();
                    allTotal = title_margin + title_height + video_height + flowLayout_height;
                }
                // player states 2, 1 and 3: playing, preparing, buffering
                if (scrollY >= allTotal) {
                    if (videoPaler.getCurrentState() == 2
                            || videoPaler.getCurrentState() == 1
                            || videoPaler.getCurrentState() == 3) {
                        // The position is captured before pausing so the resume branch can seek
                        // back to it.
                        playPosition = (int) videoPaler.getCurrentPositionWhenPlaying();
                        videoPaler.onVideoPause();
                        pausedByScroll = true;
                    }
                } else {
                    // The empty branch leaves an active player alone; only a player that is not
                    // active and was paused by scrolling is restarted.
                    if (videoPaler.getCurrentState() == 2
                            || videoPaler.getCurrentState() == 1
                            || videoPaler.getCurrentState() == 3) {
                    } else if (pausedByScroll) {
                        pausedByScroll = false;
                        // setSeekOnStart must precede startPlayLogic so playback restarts at the
                        // saved position instead of the beginning.
                        videoPaler.setSeekOnStart(playPosition);
                        videoPaler.startPlayLogic();
                    }
                }
            }
        });
        textJoin.setOnClickListener(this);
        imageLogo.setOnClickListener(this);
        tvGroup.setOnClickListener(this);
        personNum.setOnClickListener(this);
        imageClose.setOnClickListener(this);
        relativeComment.setOnClickListener(this);
        relativeLike.setOnClickListener(this);
        relativeShare.setOnClickListener(this);
        commentAdapter.setCommentCallBack(new CommentCallBack() {

            @Override
            public void onItemlickListener(int position) {
                // toLogin returns null when no user is available, and the handler then stops
                // before opening the editor.
                User user = UITools.toLogin(VideoDetailsActivity.this);
                if (user == null) {
                    return;
                }
                // position indexes commentPojoList, and the clicked comment's id becomes the pid
                // of the reply being written.
                CommentPojo commentPojo = commentPojoList.get(position);
                Intent intent = new Intent(VideoDetailsActivity.this, EditInputActivity.class);
                intent.putExtra("mic_id", videoId);
                intent.putExtra("pid", commentPojo.id);
                intent.putExtra("type", "video");
                startActivity(intent);
            }

            @Override
            public void showMore(int position) {
                loadChildComment(position);
                currentChildId = position;
                // The overlay is shown at once, before the reply request completes, so it first
                // shows whatever childComments held before.
                commentChild.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fetches replies under one parent in a single call (page 1, size 999) and replaces the
     * overlay list; it needs a logged-in user, and request errors are only printed.
     */
    private void loadChildComment(int pid) {
        User user = UITools.toLogin(this);
        if (user == null) {
            return;
        }
        Disposable d = Api.getInstance().service.getVideoComment(user.getId(), videoId, pid, 1, 999)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On an empty or missing result, the reply list and its adapter are emptied.
                    if (response.circleResp == null || response.circleResp.getData.isEmpty()) {
                        childComments.clear();
                        childAdapter.addList(childComments);
                        return;
                    }
                    // Clearing before addAll makes each reload replace the replies instead of
                    // appending to earlier ones.
                    childComments.clear();
                    childComments.addAll(response.circleResp.getData);
                    childAdapter.addList(childComments);
                }, Throwable::printStackTrace);
        disposables.add(d);
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        int i = v.getId();
        if (i == R.id.relative_comment) {
            User user = UITools.toLogin(this);
            if (user == null || pojo == null) {
                return;
            }
            Intent intent = new Intent(this, EditInputActivity.class);
            intent.putExtra("mic_id", pojo.id);
            intent.putExtra("pid", 0);
            intent.putExtra("type", "video");
            startActivity(intent);

        } else if (i == R.id.text_join) {
            // No join request is sent when joined is 2; on success the returned state is stored in
            // pojo and the button is restyled to match.
            if (pojo == null || pojo.joined == 2) {
                return;
            }
            fcUtils.joinGroup(pojo.group_id, pojo.joined, new OnFcCallBack2() {
                @Override
                public void onSuccess(String msg, int joined) {
                    UITools.toastShowLong(VideoDetailsActivity.this, msg);
                    pojo.joined = joined;
                    changeJoinBg(joined);
                }

                @Override
                public void onFailder(String msg) {
                    UITools.toastShowLong(VideoDetailsActivity.this, msg);
                }
            });

        } else if (i == R.id.image_logo || i == R.id.tv_group || i == R.id.person_num) {
            // The group logo, name and member count all open the same group page.
            JumpUtils.navigateGroup(this, pojo.group_id);

        } else if (i == R.id.relative_like) {
            if (pojo == null) {
                return;
            }

            // The current liked value is passed so fcUtils can choose the action; only the icon is
            // refreshed from the returned state, and tvGreatNum is left as set in setView.
            fcUtils.likeVideo(pojo.id, pojo.liked, new OnFcCallBack2() {

                @Override
                public void onSuccess(String msg, int liked) {
                    UITools.toastShowLong(VideoDetailsActivity.this, msg);
                    pojo.liked = liked;
                    changeLikeImg(liked);
                }

                @Override
                public void onFailder(String msg) {
                    UITools.toastShowLong(VideoDetailsActivity.this, msg);
                }
            });

        } else if (i == R.id.relative_share) {
            if (pojo == null) {
                return;
            }
            ShareH5Utils.share(this, "", pojo.title, pojo.h5Url, pojo.img, "video", pojo.id);

        } else if (i == R.id.image_close) {
            commentChild.setVisibility(View.GONE);

        }
    }

    /**
     * Only 1 selects the filled icon; every other value shows the outline icon.
     */
    private void changeLikeImg(int liked) {
        if (liked == 1) {
            imageLike.setImageResource(R.mipmap.fc_community_details_liked);
        } else {
            imageLike.setImageResource(R.mipmap.fc_community_details_like);
        }
    }

    private void changeJoinBg(int joined) {
        // Recolours the button's existing background in place, so the cast requires that
        // background to be a GradientDrawable.
        GradientDrawable background = (GradientDrawable) textJoin.getBackground();

        // 0 gets the theme colour with white text; any other value gets a grey background, with 2
        // and 3 each given their own label and every remaining value the joined label.
        if (joined == 0) {
            background.setColor(ServerConfig.getThemeColor(this));
            textJoin.setTextColor(Color.parseColor("#FFFFFF"));
            textJoin.setText("+ 加入");

        } else {
            background.setColor(Color.parseColor("#F4F4F4"));
            textJoin.setTextColor(Color.parseColor("#8F8F8F"));
            if (joined == 2) {
                textJoin.setText("审核中");

            } else if (joined == 3) {
                textJoin.setText("审核退回");

            } else {
                textJoin.setText("已加入");
            }
        }
    }

    /**
     * Page 1 replaces the list and updates the total; later pages append. mPage advances only
     * after a non-empty page. An empty page or an error on page 1 marks the footer as having no
     * more data.
     */
    private void loadComments() {
        // Parent id 0 requests top-level comments for this video.
        Disposable d = Api.getInstance().service.getVideoComment(ServerConfig.getUserId(), videoId, 0, mPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.circleResp == null || response.circleResp.getData.isEmpty()) {
                        // Example with 23 comments and pageSize 10: pages 1, 2 and 3 return 10, 10
                        // and 3 items, leaving mPage at 4, and the empty page 4 lands here and
                        // disables further loading.
                        if (mPage == 1) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    if (mPage == 1) {
                        commentPojoList.clear();
                        tvReplyNum.setText("(" + response.circleResp.total + ")");
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    commentPojoList.addAll(response.circleResp.getData);
                    // The adapter is given the whole accumulated list each time, not just the new
                    // page.
                    commentAdapter.addList(commentPojoList);
                    mPage++;
                }, throwable -> {
                    if (mPage == 1) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // mPage is not advanced after a failed load-more, so the next pull
                        // requests the same page again.
                        refreshLayout.finishLoadMore(false);
                    }
                    throwable.printStackTrace();
                });
        disposables.add(d);
    }

    private void loadVideoInfo() {
        // setView runs only when data is present; on error or empty data the views keep their
        // layout defaults.
        Disposable d = Api.getInstance().service.getVideoInfo(videoId, ServerConfig.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.data != null) {
                        pojo = response.data;
                        setView();
                    }
                }, Throwable::printStackTrace);
        disposables.add(d);
    }

    private void setView() {
        // The group name, member count, join button and logo are made visible only when group_id
        // is positive.
        if (pojo.group_id > 0) {
            tvGroup.setText(pojo.group_name);
            personNum.setText(pojo.user_num + "人加入");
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
        // For each reminder, the first "@nickname" occurrence in the title is coloured; in "hi
        // @Ann ok" the span runs from 3 to 3 + 1 + 3 = 7, covering "@Ann". Later repeats of the
        // same name stay plain.
        if (pojo.title.contains("@")) {
            SpannableString spannableString = new SpannableString(pojo.title);
            for (VideoPojo.Reminder reminder : pojo.reminders) {
                int pos = pojo.title.indexOf("@" + reminder.member_nickname);
                if (pos >= 0) {
                    ForegroundColorSpan mentionColorSpan = new ForegroundColorSpan(Color.parseColor("#6175A5"));
                    spannableString.setSpan(mentionColorSpan, pos, pos + 1 + reminder.member_nickname.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            detailsTitle.setText(spannableString);
        } else {
            detailsTitle.setText(pojo.title);
        }
        tvGreatNum.setText("(" + pojo.like_num + ")");
        changeLikeImg(pojo.liked);
        videoPaler.setParams(pojo);

        // A View can have only one parent, so the cover is detached from any previous player
        // before the builder attaches it again.
        if (mPlayerCover.getParent() != null) {
            ((ViewGroup) mPlayerCover.getParent()).removeView(mPlayerCover);
        }
        //加入封面展示
        Glide.with(mPlayerCover).load(pojo.img).into(mPlayerCover);

        // Touch gestures are disabled both inline and fullscreen, playback is not cached, TAG is
        // the play tag, and the controls hide after 3000 ms.
        gsyVideoOptionBuilder
                .setThumbImageView(mPlayerCover)
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setCacheWithPlay(false)
                .setPlayTag(TAG)
                .setShowFullAnimation(false)
                .setUrl(pojo.video_src)
                .setDismissControlTime(3000)
                .build(videoPaler);
        // Topic tags are rebuilt only when the list is non-empty; each tag's colours come from the
        // config hex strings, with fixed fallbacks when a string is empty or configData is null.
        if (!pojo.topics.isEmpty()) {
            flowLayout.removeAllViews();
            for (TopicResp resp : pojo.topics) {
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.fc_community_items_bottom_topic,
                        null);
                textView.setText(String.format(getResources().getString(R.string.fc_community_topic_string), resp.name));
                GradientDrawable background = (GradientDrawable) textView.getBackground();
                if (configData != null) {
                    if (!TextUtils.isEmpty(configData.topicFontBgColor)) {
                        background.setColor(Color.parseColor(configData.topicFontBgColor));
                    } else {
                        background.setColor(Color.parseColor("#FFEBEB"));
                    }
                    textView.setBackground(background);

                    if (!TextUtils.isEmpty(configData.topicFontColor)) {
                        textView.setTextColor(Color.parseColor(configData.topicFontColor));
                    } else {
                        textView.setTextColor(Color.parseColor("#FF271E"));
                    }
                } else {
                    background.setColor(
                            Color.parseColor("#FFEBEB"));
                    textView.setBackground(background);
                    textView.setTextColor(Color.parseColor("#FF271E"));
                }
                // Each listener captures its own resp, so a tag opens its own topic.
                textView.setOnClickListener(view -> {
                    AutoTrackerAgent.onViewClick(view);
                    JumpUtils.navigateTopic(VideoDetailsActivity.this, resp.id);
                });
                flowLayout.addView(textView);
            }
        }
    }

    private void findView() {
        imageLogo = findViewById(R.id.image_logo);
        tvGroup = findViewById(R.id.tv_group);
        personNum = findViewById(R.id.person_num);
        textJoin = findViewById(R.id.text_join);
        iv_icon = findViewById(R.id.iv_icon);
        tvUsername = findViewById(R.id.tv_username);
        tvCreateTime = findViewById(R.id.tv_create_time);
        detailsTitle = findViewById(R.id.details_title);
        videoPaler = findViewById(R.id.video_paler);
        flowLayout = findViewById(R.id.flowLayout);
        scrollView = findViewById(R.id.scrollView);

        /* GSYVideoOptionBuilder */
        LinearLayout.LayoutParams shadeLayoutParams = (LinearLayout.LayoutParams) videoPaler.getLayoutParams();
        // Width minus 40dp divided by 1.77, about 16:9; a 1080 px window with 40dp equal to 120 px
        // gives 960 / 1.77 = 542.37, so the height becomes 542. The cast requires the player's
        // parent to be a LinearLayout.
        double playerHeight = (UITools.getWindowWidth(this) - UITools.dip2px(this, 40f)) / 1.77;
        shadeLayoutParams.height = (int) playerHeight;
        videoPaler.setLayoutParams(shadeLayoutParams);

        // The cover view is created once here and reused by every setView call.
        mPlayerCover = new ImageView(this);
        mPlayerCover.setScaleType(ImageView.ScaleType.FIT_XY);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        //外部辅助的旋转，帮助全屏
        if (mOrientationUtils == null) {
            // Created once and disabled, so the screen does not follow device rotation until the
            // fullscreen button enables it.
            mOrientationUtils = new OrientationUtils(this, videoPaler);
            mOrientationUtils.setRotateWithSystem(false);
            //初始化不打开外部的旋转
            mOrientationUtils.setEnable(false);
        }

        tvReplyNum = findViewById(R.id.tv_reply_num);
        tvGreatNum = findViewById(R.id.tv_great_num);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerComment = findViewById(R.id.recycler_comment);
        recyclerComment.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter();
        recyclerComment.setAdapter(commentAdapter);

        relativeShare = findViewById(R.id.relative_share);
        relativeComment = findViewById(R.id.relative_comment);
        relativeLike = findViewById(R.id.relative_like);
        imageLike = findViewById(R.id.image_like);

        // The reply overlay holds its own list and adapter, separate from the top-level comments.
        commentChild = findViewById(R.id.comment_child);
        imageClose = findViewById(R.id.image_close);
        recyclerChild = findViewById(R.id.recyclerView);
        recyclerChild.setLayoutManager(new LinearLayoutManager(this));
        childAdapter = new CommentAdapter();
        recyclerChild.setAdapter(childAdapter);
    }

    /**
     * Auto load-more is off, so later pages load only when the user pulls the footer. Refresh
     * resets mPage to 1, while load-more keeps the current page.
     */
    private void initRefreshAndLoad() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setFooterHeight(80);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setDisableContentWhenRefresh(false);
        refreshLayout.setDisableContentWhenLoading(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            loadComments();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadComments();
        });
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared first so no pending response updates views during teardown;
        // then the timer, fcUtils, the players and the EventBus registration are released.
        disposables.clear();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        fcUtils.onDestory();
        GSYVideoManager.releaseAllVideos();
        GSYVideoADManager.releaseAllVideos();

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the activity lifecycle to the shared player manager so playback pauses and
        // resumes with the screen.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in priority order: leave fullscreen, then close the reply overlay, then
        // release the players and let the default handling finish the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (videoPaler.getScreenState()) {
                videoPaler.onBackFullscreen();
                return true;
            }
            if (commentChild.getVisibility() == View.VISIBLE) {
                commentChild.setVisibility(View.GONE);
                return true;
            }
            GSYVideoManager.releaseAllVideos();
            GSYVideoADManager.releaseAllVideos();
            return super.onKeyDown(keyCode, event);
        }
        // Keys other than a back press return false without reaching the superclass.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadComment(EventComment message) {
        if (commentChild.getVisibility() == View.VISIBLE) {
            loadChildComment(currentChildId);
        } else {
            mPage = 1;
            loadComments();
        }
    }
}
