/*
 * Shows a vertical, one-video-per-page feed that starts from the list, start position and next
 * page number passed in its arguments. It plays the page that becomes current, releases the page
 * that leaves, and fetches another page when the current item is within two of the end. The
 * current item lives in nowPlayIndex and videoItem, which the like and follow callbacks, the
 * comment sheet and the view-report timer all read. While a video plays, a Handler reposts a
 * runnable that records a view point at the interval PointUtils gives. A reusable bottom sheet
 * pages the current video's comments, and an EventBus comment event reloads them and raises the
 * count. onDestroyView releases players, unregisters from EventBus, clears requests and stops the
 * timer.
 */
package com.ixnevex.community.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.community.R;
import com.ixnevex.community.bean.VideoData;
import com.ixnevex.community.binder.adapter.CommentAdapter;
import com.ixnevex.community.binder.adapter.DyVideoAdapter;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.config.callBack.CommentCallBack;
import com.ixnevex.community.config.callBack.OnFcCallBack2;
import com.ixnevex.community.event.EventComment;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.CommentPojo;
import com.ixnevex.community.ui.activity.EditInputActivity;
import com.ixnevex.community.ui.activity.SecondCommentActivity;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.FCUtils;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.community.view.FcDyPlayer;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.network.PointUtils;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 官方视频流播放页面fragment
 */
public class CommunityVideoFragment extends BaseFragment {
    private RecyclerView recycler, comm_recycler;
    private DyVideoAdapter dyVideoAdapter;
    private ViewPagerLayoutManager layoutManager;
    /**
     * Next feed page to request; the "page" argument replaces it, and it goes up by one after each
     * non-empty page.
     */
    private int mPage = 2;
    private int pageSize = 10;
    private SmartRefreshLayout mRefreshLayout;
    private Disposables mDisposables = new Disposables();
    private List<VideoData> videoDataList;
    private FCUtils fcUtils;
    /**
     * Item at nowPlayIndex; likes, follows, the comment sheet, the edit screens and the report
     * timer all act on it.
     */
    private VideoData videoItem; //我此刻播放的视频item
    private BottomSheetDialog sheetDialog;
    private int nowPlayIndex = 0;//正在播放的 position
    private TextView text_comm_num;
    private ImageView image_close;
    private RefreshLayout btmRefresh;
    private LinearLayout linear_bottom;
    /**
     * Next comment page to request; it resets to 1 each time the sheet opens and after each
     * comment event.
     */
    private int commentPage = 1;
    private CommentAdapter commentAdapter;
    /**
     * Top-level comments loaded so far for the current video; adapter positions passed to
     * startEditActivity index into it.
     */
    private List<CommentPojo> listFirstComment = new ArrayList<>();
    /**
     * Created on the first playVideo call with a view and shared with runnable, which reposts
     * itself on it.
     */
    private Handler handler;
    /**
     * Start position from the arguments; onInitComplete plays this item first.
     */
    private int comminIndex = 0;//选中的第几一个position
    /**
     * Stops the two load triggers (reaching the last two pages and the footer load-more) from
     * sending overlapping requests.
     */
    private boolean isLoadingVideo = false;

    /**
     * The three values are read back in onViewCreated: page must be the next unloaded page,
     * because loadData requests mPage before it increments it.
     */
    public static CommunityVideoFragment newInstance(ArrayList<VideoData> videoData, int position, int page) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("video_data", videoData);
        args.putInt("position", position);
        args.putInt("page", page);
        CommunityVideoFragment fragment = new CommunityVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fc_community_fragment_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        recycler = view.findViewById(R.id.recycler);
        ImageView backImage = view.findViewById(R.id.image_back);
        backImage.setVisibility(View.VISIBLE);
        // Registered here and unregistered in onDestroyView, so loadComment gets events only while
        // the view exists.
        EventBus.getDefault().register(this);
        layoutManager = new ViewPagerLayoutManager(view.getContext(), RecyclerView.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        initRefreshAndLoad(view.getContext());
        backImage.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            getActivity().finish();
        });
        fcUtils = new FCUtils(view.getContext());
        Bundle arguments = getArguments();
        if (null != arguments) {
            // This same list backs the adapter; loadData appends to it and then calls
            // notifyDataSetChanged.
            videoDataList = arguments.getParcelableArrayList("video_data");
            comminIndex = arguments.getInt("position");
            mPage = arguments.getInt("page");
        }

        dyVideoAdapter = new DyVideoAdapter(videoDataList);
        recycler.setAdapter(dyVideoAdapter);
        setListener();
        // Position 0 is already at the top, so only positions from 1 to size - 1 are scrolled to.
        if (comminIndex > 0 && comminIndex < videoDataList.size()) {
            recycler.scrollToPosition(comminIndex);
        }
    }


    /**
     * 监听
     */
    private void setListener() {
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Runs once the pager first lays out, playing the start item from the arguments.
                if (comminIndex >= 0) {
                    nowPlayIndex = comminIndex;
                }
                videoItem = videoDataList.get(nowPlayIndex);
                playVideo(nowPlayIndex);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Stops playback for the page that is leaving the screen.
                releaseVideo(position);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                nowPlayIndex = position;
                videoItem = videoDataList.get(nowPlayIndex);
                playVideo(position);
                // Example: with 10 items, selecting position 8 (8 >= 10 - 2) calls loadData, and
                // isLoadingVideo turns a second trigger into a no-op.
                if (position >= dyVideoAdapter.getItemCount() - 2) {
                    loadData();
                }
            }
        });

        dyVideoAdapter.setCommentItemClick(new DyVideoAdapter.DyCommentItemClick() {
            @Override
            public void CommItemClick() {
                showCommentView();
            }

            @Override
            public void onClickListener(boolean isCheck, CheckBox praiseCb, TextView praiseCountTv) {
                // Sends the current liked state; on success resultIndex becomes the new state. 1
                // adds one to the count, checks the box and tints the filled icon with the theme
                // colour; any other value takes one off and shows the plain icon.
                fcUtils.likeVideo(videoItem.id, videoItem.liked, new OnFcCallBack2() {
                    @Override
                    public void onSuccess(String str, int resultIndex) {
                        UITools.toastShowLong(getContext(), str);
                        videoItem.liked = resultIndex;
                        Drawable drawable;
                        if (videoItem.liked == 1) {
                            videoItem.likeNum++;
                            praiseCb.setChecked(true);
                            drawable = praiseCb.getResources().getDrawable(R.mipmap.fc_community_video_dy_like_pre);
                            drawable.setColorFilter(Config.getInstance().getThemeColor(), PorterDuff.Mode.SRC_ATOP);
                        } else {
                            videoItem.likeNum--;
                            praiseCb.setChecked(false);
                            drawable = praiseCb.getResources().getDrawable(R.mipmap.fc_community_video_dy_like_default);
                        }
                        praiseCb.setBackground(drawable);
                        praiseCb.setEnabled(true);
                        praiseCountTv.setText(String.valueOf(videoItem.likeNum));
                    }

                    @Override
                    public void onFailder(String str) {
                        UITools.toastShowLong(getContext(), str);
                    }
                });
            }

            @Override
            public void MatrixAttent(ImageView imageView) {
                // On success the returned follow state is stored, and only the value 1 hides the
                // follow button.
                fcUtils.followCommunity(videoItem.matrixId, videoItem.followed, new OnFcCallBack2() {
                    @Override
                    public void onSuccess(String str, int resultIndex) {
                        UITools.toastShowLong(getContext(), str);
                        videoItem.followed = resultIndex;
                        if (resultIndex == 1) {
                            imageView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailder(String str) {
                        UITools.toastShowLong(getContext(), str);
                    }
                });
            }

            @Override
            public void ItemTxtClick() {
                showCommentView();
            }
        });

    }


    /**
     * 释放
     *
     * @param position 位置
     */
    private void releaseVideo(int position) {
        // Releases only when the leaving position still has a view, but releaseAllVideos stops
        // every player, not just that page's.
        View itemView = recycler.getLayoutManager().findViewByPosition(position);
        if (itemView != null) {
            GSYVideoManager.releaseAllVideos();
        }
    }


    /**
     * 开始播放
     *
     * @param position 位置
     */
    private void playVideo(int position) {
        View itemView = recycler.getLayoutManager().findViewByPosition(position);
        if (itemView != null) {
            FcDyPlayer videoPlayer = itemView.findViewById(R.id.fc_dy_player);
            // Start is posted 200 ms later on the player view itself.
            videoPlayer.postDelayed(() -> videoPlayer.startVideo(), 200);

            //开启上报监控
            if (handler == null) {
                handler = new Handler();
            }
            //这个参数是每隔n秒刷新当前播放日志
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, PointUtils.Companion.getConfig(PointUtils.Companion.getVideo()) * 1000L);
            // Reports the view of the current video once per playVideo call that finds the page's
            // view.
            fcUtils.scanVideo(videoItem.id);
        }
    }


    /**
     * Records a point for the video that is current when it fires, not the one that scheduled it;
     * it reschedules itself with the same interval while handleUpload returns true and stops when
     * it returns false.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            PointUtils.Companion.addPoint(PointUtils.Companion.getVideo(), String.valueOf(videoItem.id));
            if (PointUtils.Companion.handleUpload(PointUtils.Companion.getVideo())) {
                handler.postDelayed(this, PointUtils.Companion.getConfig(PointUtils.Companion.getVideo()) * 1000L);   //重复定时器，在onDestroyView停止
            } else {
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * 初始化刷新和加载更多
     */
    private void initRefreshAndLoad(Context context) {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        mRefreshLayout.setFooterHeight(80f);
        mRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);//加载完成时滚动列表显示新的内容
        mRefreshLayout.setDisableContentWhenRefresh(false);
        mRefreshLayout.setDisableContentWhenLoading(false);
        //关闭刷新
        mRefreshLayout.setEnableRefresh(false);
        //加载
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData();
        });
    }

    /**
     * 获取并加载列表
     */
    private void loadData() {
        // The flag is cleared in both callbacks and in onDestroyView, because clearing the
        // disposables there can end a request before either callback runs.
        if (isLoadingVideo) return;
        isLoadingVideo = true;
        Disposable disposable = Api.getInstance().service.videoList(ServerConfig.getUserId(), mPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                            isLoadingVideo = false;
                            mRefreshLayout.finishLoadMore();//完成加载
                            // An empty or missing page leaves mPage as it is, so the next load
                            // asks for the same page again.
                            if (resp.circleResp != null && resp.circleResp.getData != null && !resp.circleResp.getData.isEmpty()) {
                                videoDataList.addAll(resp.circleResp.getData);
                                dyVideoAdapter.notifyDataSetChanged();
                                mPage++;
                            }
                        }, e -> {
                            isLoadingVideo = false;
                            e.printStackTrace();
                            // A request error ends this load-more; the same page can be loaded
                            // again.
                            mRefreshLayout.finishLoadMore(false);//完成加载
                        }
                );
        mDisposables.add(disposable);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroyView() {
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        mDisposables.clear();
        isLoadingVideo = false;
        if (handler != null)
            handler.removeCallbacks(runnable);
        super.onDestroyView();
    }


    /**
     * 添加评论item
     */
    private void showCommentView() {
        // Each opening restarts comment paging from the first page of the current video.
        commentPage = 1;
        View view;
        // The sheet is built once and reused. Later openings only refresh the count and the
        // comments, and clear the footer's no-more-data state left by the last video.
        if (sheetDialog == null) {
            view = View.inflate(getContext(), R.layout.fc_community_dyin_dialog_layout, null);
            text_comm_num = view.findViewById(R.id.text_comm_num);
            image_close = view.findViewById(R.id.image_close);
            comm_recycler = view.findViewById(R.id.comm_recycler);
            linear_bottom = view.findViewById(R.id.linear_bottom);
            btmRefresh = (RefreshLayout) view.findViewById(R.id.btm_refresh);

            btmRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
            btmRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
            btmRefresh.setEnableRefresh(false);
            btmRefresh.setOnLoadMoreListener(refreshLayout -> {
                getFirstComment();
            });


            sheetDialog = new BottomSheetDialog(getContext());
            sheetDialog.setContentView(view);

            View parent = (View) view.getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            // Measuring with both specs 0 (UNSPECIFIED) gives the content's natural height, which
            // becomes the peek height so the sheet first opens at that height.
            view.measure(0, 0);
            behavior.setPeekHeight(view.getMeasuredHeight());

            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            // The gravity is set on the sheet's container view inside the dialog's
            // CoordinatorLayout.
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            parent.setLayoutParams(params);

            comm_recycler.setNestedScrollingEnabled(false);
            comm_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            commentAdapter = new CommentAdapter();
            comm_recycler.setAdapter(commentAdapter);

            commentAdapter.setCommentCallBack(new CommentCallBack() {
                @Override
                public void onItemlickListener(int position) {
                    startEditActivity(position);
                }

                @Override
                public void showMore(int pid) {
                    Intent intent = new Intent(getContext(), SecondCommentActivity.class);
                    intent.putExtra("pid", pid);
                    // Opens the reply thread of comment pid for the current video.
                    intent.putExtra("video_id", videoItem.id);
                    startActivity(intent);
                }
            });


            image_close.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                sheetDialog.dismiss();
            });

            linear_bottom.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                // -1 marks a new top-level comment; startEditActivity sends pid 0 for it.
                startEditActivity(-1);
            });
            sheetDialog.setCanceledOnTouchOutside(true);//点击外部消失
        }

        setCommentCount(videoItem.commentNum);
        btmRefresh.setNoMoreData(false);
        getFirstComment();
        sheetDialog.show();
    }

    private void startEditActivity(int position) {
        // The editor opens only when UITools.toLogin returns non-null; otherwise nothing is
        // started here.
        if (UITools.toLogin(getContext()) != null) {
            Intent intent = new Intent(getContext(), EditInputActivity.class);
            if (position >= 0) {
                // A reply carries the id of the comment at that adapter position in
                // listFirstComment.
                intent.putExtra("pid", listFirstComment.get(position).id);
            } else {
                intent.putExtra("pid", 0);
            }
            intent.putExtra("mic_id", videoItem.id);
            intent.putExtra("type", "video");
            startActivity(intent);
        }
    }


    private void setCommentCount(int count) {
        if (text_comm_num != null) {
            // The sheet header updates only after the sheet has been built; before that
            // text_comm_num is null.
            text_comm_num.setText(String.format(getResources().getString(R.string.fc_community_comment_size), count));
        }
        // A count of 0 leaves the counter on the video page as it is; the sheet header still shows
        // it.
        if (count == 0) return;
        // Finds the counter inside the page view at nowPlayIndex.
        View video = recycler.getLayoutManager().findViewByPosition(nowPlayIndex);
        TextView text_comment = video.findViewById(R.id.text_comment);
        text_comment.setText(String.valueOf(count));
    }

    private void getFirstComment() {
        // Without a current item there is no video id to query, so nothing is requested.
        if (videoItem == null) return;

        // Requests page commentPage with 20 comments per page for the current video.
        Disposable disposable = Api.getInstance().service.getVideoComment(ServerConfig.getUserId(), videoItem.id, 0, commentPage, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Page 1 clears the list first, so reopening the sheet or a comment event
                    // replaces the old comments instead of adding to them.
                    if (commentPage == 1) {
                        listFirstComment.clear();//完成刷新
                        btmRefresh.finishRefresh();
                    } else {//完成加载
                        btmRefresh.finishLoadMore();
                    }
                    // A non-empty page is appended and moves commentPage on; an empty one marks no
                    // more data, which the next opening clears with setNoMoreData(false).
                    if (resp.circleResp != null && resp.circleResp.getData.size() > 0) {
                        listFirstComment.addAll(resp.circleResp.getData);
                        // The adapter receives the whole list built up so far, not only the new
                        // page.
                        commentAdapter.addList(listFirstComment);
                        commentPage++;
                    } else {
                        btmRefresh.finishLoadMoreWithNoMoreData();
                    }
                }, e -> {
                    // On failure a first-page refresh is closed and paging ends; a failed later
                    // page can be loaded again.
                    if (commentPage == 1) {
                        btmRefresh.finishRefresh();
                        btmRefresh.finishLoadMoreWithNoMoreData();
                    } else {
                        btmRefresh.finishLoadMore(false);
                    }
                    e.printStackTrace();
                });

        mDisposables.add(disposable);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadComment(EventComment eventComment) {
        // Reloads from page 1 and adds one to the local count for each event, then shows it in the
        // sheet and on the video page.
        commentPage = 1;
        getFirstComment();
        videoItem.commentNum++;
        setCommentCount(videoItem.commentNum);
    }


}
