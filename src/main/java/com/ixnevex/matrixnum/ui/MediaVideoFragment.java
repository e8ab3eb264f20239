/*
 * Lets the user publish a new video post or edit an existing draft. A local path argument starts a
 * new post, while a content id makes the fragment fetch the draft and fill the form with it. Text
 * fields are edited through one shared bottom dialog, the checkboxes mirror into 0/1 ints, and the
 * chosen tags live in respList, which the tag picker activity and the horizontal list both use. On
 * submit, sendMediaMsg checks the form, uploads any local video and cover, and once both remote
 * URLs are known calls postVideo, which either creates the post or updates the draft. Network
 * subscriptions are collected in disposables and cleared in onDestroyView.
 */
package com.ixnevex.matrixnum.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.ixnevex.matisse.internal.entity.CaptureStrategy;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.GroupResp;
import com.ixnevex.matrixnum.bean.ManusVideoInfo;
import com.ixnevex.matrixnum.bean.VideoInfo;
import com.ixnevex.matrixnum.binder.adapter.TagItemAdapter;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.event.EventManusRefresh;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.ui.activity.MatrixTagActivity;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.GetUploaderConfig;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.matrixnum.view.MDProgressDialog;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.common.UploadListener;
import com.pelnelix.ventures.devkit.utils.LogUtils;
import com.pelnelix.ventures.devkit.utils.UploadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布视频
 */
public class MediaVideoFragment extends BaseFragment {
    private ImageView ivCover;
    /**
     * Selects which field the shared input dialog reads from and writes back to: 1 title, 2
     * synopsis, 3 keywords, 4 source, 5 intro. Each click listener sets it just before calling
     * showDialogs.
     */
    private int hintType = 1;
    /**
     * Built once by showDialogs and reused for every field; editInput belongs to this dialog.
     */
    private Dialog dialog;
    private EditText editInput;
    private TextView tvTitle;
    private TextView tvSynopsis;
    private Button btnPost;
    /**
     * Starts as a local file path; after setView or an upload it holds a remote URL, and
     * sendMediaMsg uses the presence of "http" to tell the two apart.
     */
    private String videoPath = ""; //视频路径
    /**
     * Holds either the thumbnail saved to the gallery for a local video or the draft's cover URL;
     * post and updateVideo delete it afterwards only when it names an existing file.
     */
    private String coverPath = ""; //封面图路径
    private Disposables disposables = new Disposables();
    /**
     * Maps "video" and "img" to the remote path each upload was started with; uploadComplete swaps
     * each value for the returned URL, and postVideo waits until both values contain "http".
     */
    private Map<String, String> fileMap = new HashMap<>();
    /**
     * Maps "video" and "img" to the local files to upload; an empty value is skipped by the upload
     * loop.
     */
    private Map<String, String> typeMap = new HashMap<>();
    private UploadUtils uploadUtils;
    private GetUploaderConfig uploaderConfig;
    private int isComment = 0;   //是否允许评论 0.不允许 1.允许
    private CheckBox allowComm;  //允许评论
    private int isCheckComm = 0;   //评论是否需要社区审核 0.不允许 1.允许
    private CheckBox commNeedCheck;  //评论需要审核
    private int isOriginal = 0;   //是否原创 0.不允许 1.允许
    private CheckBox original;
    private int isReprint = 0;   //是否转载 0.不允许 1.允许
    private CheckBox reprint;
    private TextView etKey; //关键词
    private TextView etResource; //来源
    private TextView etIntro; //简介
    private LinearLayout lineatTag;   //打开标签页
    private TextView searchType; //搜索标签
    private RecyclerView recyclerType; //显示选择后的标签
    private TagItemAdapter itemAdapter;
    private Context mContext;
    private MDProgressDialog mdProgressDialog;
    /**
     * Zero when the fragment was built from a video path, since getInt falls back to 0; a non-zero
     * value means an existing draft is being edited.
     */
    private int contentId; //视频id
    /**
     * Filled only by a successful loadVideoInfo; updateVideo reads the video id and dimensions
     * from it.
     */
    private ManusVideoInfo.VideoData videoData; //视频信息

    public MediaVideoFragment() {
        // Required empty public constructor
    }

    /**
     * Starts a new post for a local video; content_id is never put, so contentId reads as 0 in
     * onViewCreated.
     */
    public static MediaVideoFragment newInstance(String videoPath) {
        MediaVideoFragment fragment = new MediaVideoFragment();
        Bundle args = new Bundle();
        args.putString("url_path", videoPath);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens an existing draft for editing; with no url_path argument, onViewCreated fetches the
     * draft by this id.
     */
    public static MediaVideoFragment newInstance(int id) {
        MediaVideoFragment fragment = new MediaVideoFragment();
        Bundle args = new Bundle();
        args.putInt("content_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.matrix_video_media, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivCover = view.findViewById(R.id.image_cover);
        tvTitle = view.findViewById(R.id.tv_video_title);
        tvSynopsis = view.findViewById(R.id.tv_video_synopsis);
        btnPost = view.findViewById(R.id.btn_post);
        allowComm = view.findViewById(R.id.allow_comm); //允许评论
        commNeedCheck = view.findViewById(R.id.comm_need_check); //评论需要审核
        original = view.findViewById(R.id.original); //原创
        reprint = view.findViewById(R.id.reprint); //转载
        etKey = view.findViewById(R.id.tv_key); //关键词
        etResource = view.findViewById(R.id.tv_resource); //来源
        etIntro = view.findViewById(R.id.tv_intro); //简介
        lineatTag = view.findViewById(R.id.lineat_tag); //选择标签
        searchType = view.findViewById(R.id.search_type); //搜索标签
        recyclerType = view.findViewById(R.id.recycler_type); //显示已选标签
        // Selected tags scroll horizontally. The adapter shares respList, so replacing that list's
        // contents and calling notifyDataSetChanged is all a refresh needs.
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());//创建布局管理
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerType.setLayoutManager(layoutManager);
        itemAdapter = new TagItemAdapter(respList);
        recyclerType.setAdapter(itemAdapter);
        mContext = view.getContext();
        mdProgressDialog = new MDProgressDialog(mContext);
        Bundle bundle = getArguments();
        if (bundle != null) {
            videoPath = bundle.getString("url_path");
            contentId = bundle.getInt("content_id");
            // A local path means a new post: a full-screen thumbnail is taken from the video and
            // saved as the cover file that is uploaded with it. Otherwise the draft is loaded and
            // setView fills the form.
            if (!TextUtils.isEmpty(videoPath)) {
                Glide.with(mContext).load(videoPath).into(ivCover);
                VideoInfo videoInfo = UITools.getVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                coverPath = UITools.saveImageToGallery(mContext, videoInfo.getBitmap(), "video");
            } else {
                loadVideoInfo();
            }
        }
        // The uploader config is built here, but the uploader itself is fetched only when a post
        // is sent.
        uploaderConfig = new GetUploaderConfig(mContext);
        setListener();
    }

    private void setListener() {
        // Each text field opens the same dialog prefilled with its current text; hintType records
        // which field the confirm button should write to.
        tvTitle.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            String tvTitles = tvTitle.getText().toString().trim();
            hintType = 1;
            showDialogs(tvTitles);
        });
        tvSynopsis.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            String tvTitles = tvSynopsis.getText().toString().trim();
            hintType = 2;
            showDialogs(tvTitles);
        });
        etKey.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            String etKeys = etKey.getText().toString().trim();
            hintType = 3;
            showDialogs(etKeys);
        });
        etResource.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            String etResources = etResource.getText().toString().trim();
            hintType = 4;
            showDialogs(etResources);
        });
        etIntro.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            String etIntros = etIntro.getText().toString().trim();
            hintType = 5;
            showDialogs(etIntros);
        });
        btnPost.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            sendMediaMsg();
        });
        // Each checkbox keeps its int flag in step, so the setChecked calls in setView also pass
        // through these listeners with the same values.
        allowComm.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked)
                isComment = 1;
            else
                isComment = 0;
        });
        commNeedCheck.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked)
                isCheckComm = 1;
            else
                isCheckComm = 0;
        });
        original.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked)
                isOriginal = 1;
            else
                isOriginal = 0;
        });
        reprint.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked)
                isReprint = 1;
            else
                isReprint = 0;
        });
        // Tapping the cover picks a replacement video. From TIRAMISU on only the video media
        // permission is asked for; older versions ask for external storage read and write. The
        // reason dialog is shown before the system request.
        ivCover.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            List<String> permissList = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissList.add(Manifest.permission.READ_MEDIA_VIDEO);
            } else {
                permissList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            PermissionX.with(this)
                    .permissions(permissList)
                    .setReasonStrategy(ReasonStrategy.BeforeRequest)
                    .setReasonDialog(new CustomPXDialog(getContext(), getResources().getString(R.string.matrix_like_permiss1),
                            getResources().getString(R.string.matrix_like_permiss2)))
                    .setAskInterval(172800000L)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            // Matisse picks exactly one video, with capture enabled through the
                            // app's MatrixFileProvider authority; the result returns to
                            // onActivityResult under request code 100.
                            Matisse.from(this)
                                    .choose(MimeType.ofVideo())
                                    .theme(R.style.Matisse_Dracula_ixnevex)
                                    .showSingleMediaType(true)
                                    .countable(false)
                                    .maxSelectable(1)
                                    .captureStrategy(new CaptureStrategy(true, getActivity().getPackageName() + ".MatrixFileProvider"))
                                    .imageEngine(new GlideEngine())
                                    .setTurnToClass(null)
                                    .forResult(100);
                        } else {
                            // When any permission is denied the picker is not opened and a toast
                            // explains why.
                            UITools.toastShowLong(getContext(), getResources().getString(R.string.matrix_like_permiss_tips));
                        }
                    });
        });
        // The tag picker receives the current selection and returns the new one to
        // onActivityResult under request code 11001; tapping any selected tag in the list opens it
        // too.
        lineatTag.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            Intent intent = new Intent(getActivity(), MatrixTagActivity.class);
            intent.putParcelableArrayListExtra("datas", respList);
            intent.putExtra("type", 4);
            startActivityForResult(intent, 11001);
        });
        itemAdapter.setOnItemClickListener(position -> lineatTag.performClick());
    }

    /**
     * Fetches the draft on the io scheduler and applies it on the main thread. An empty or failed
     * response leaves videoData null, which sendMediaMsg later rejects for an edit.
     */
    private void loadVideoInfo() {
        Disposable subscribe = Api.getInstance().service.getManusVideo(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoInfo -> {
                    if (videoInfo != null && videoInfo.videoData != null) {
                        videoData = videoInfo.videoData;
                        setView();
                    }
                }, Throwable::printStackTrace);
        disposables.add(subscribe);
    }

    /**
     * Copies the draft into the form. videoPath becomes the stored remote source, so a submit
     * without picking a new video skips uploading. Tags are marked checked so the picker shows
     * them as selected, and the search hint is hidden only when the draft has tags.
     */
    private void setView() {
        coverPath = videoData.img;
        videoPath = videoData.video_src;
        Glide.with(mContext).load(coverPath).into(ivCover);
        tvTitle.setText(videoData.video_title);
        tvSynopsis.setText(videoData.video_intro);
        isComment = videoData.is_comment;
        isCheckComm = videoData.is_check_comment;
        isOriginal = videoData.is_original;
        isReprint = videoData.is_reprint;
        allowComm.setChecked(isComment == 1);
        commNeedCheck.setChecked(isCheckComm == 1);
        original.setChecked(isOriginal == 1);
        reprint.setChecked(isReprint == 1);
        etKey.setText(videoData.keywords);
        etIntro.setText(videoData.intro);
        etResource.setText(videoData.source);
        if (videoData.tagList != null && !videoData.tagList.isEmpty()) {
            respList.clear();
            respList.addAll(videoData.tagList);
            for (GroupResp resp : respList) {
                resp.isChecked = true;
            }
            itemAdapter.notifyDataSetChanged();
            searchType.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog and its confirm listener are created once. Because the listener reads hintType
     * when pressed, it writes to whichever field opened the dialog last. On reuse the hint is
     * reset only when there is no text to show.
     */
    private void showDialogs(String content) {
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.matrix_base_dialog);
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.matrix_media_dialog_input_video, null);
            editInput = dialogView.findViewById(R.id.edit_input);
            if (!TextUtils.isEmpty(content)) {
                editInput.setText(content);
            }
            TextView textSure = dialogView.findViewById(R.id.tv_sure);
            if (hintType == 1) {
                editInput.setHint(getString(R.string.matrix_video_dialog_edit_title));
            } else if (hintType == 2) {
                editInput.setHint(getString(R.string.matrix_video_dialog_edit_synopsis));
            } else {
                editInput.setHint("");
            }
            textSure.setOnClickListener(view -> {
                AutoTrackerAgent.onViewClick(view);
                String editContent = editInput.getText().toString().trim();
                // Confirming the title also recolors the post button: the stronger red when a
                // title exists, the pale one when it was cleared, matching the title check in
                // sendMediaMsg.
                if (hintType == 1) {
                    tvTitle.setText(editContent);
                    if (!TextUtils.isEmpty(editContent)) {
                        setBtnPostBg("#E54749");
                    } else {
                        setBtnPostBg("#F4B8B8");
                    }
                } else if (hintType == 2) {
                    tvSynopsis.setText(editContent);
                } else if (hintType == 3) {
                    etKey.setText(editContent);
                } else if (hintType == 4) {
                    etResource.setText(editContent);
                } else if (hintType == 5) {
                    etIntro.setText(editContent);
                }
                // Clearing the input keeps the next field from opening with this text.
                editInput.setText(null);
                dialog.dismiss();
            });
            dialog.setContentView(dialogView);
            // The dialog sits at the bottom with a transparent window background, full width (-1,
            // MATCH_PARENT) and wrap-content height (-2).
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(-1, -2);
        } else {
            if (!TextUtils.isEmpty(content)) {
                editInput.setText(content);
            } else {
                editInput.setText(null);
                if (hintType == 1) {
                    editInput.setHint(getString(R.string.matrix_video_dialog_edit_title));
                } else if (hintType == 2) {
                    editInput.setHint(getString(R.string.matrix_video_dialog_edit_synopsis));
                } else {
                    editInput.setHint("");
                }
            }
        }
        dialog.show();
    }

    private void setBtnPostBg(String color) {
        // mutate gives the button its own drawable state, so recoloring does not change other
        // views sharing the same background resource; the cast requires that background to be a
        // GradientDrawable.
        GradientDrawable background = (GradientDrawable) btnPost.getBackground().mutate();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(UITools.dip2px(getContext(), 8));
        background.setColor(Color.parseColor(color));
        btnPost.setBackground(background);
    }

    //发布视频
    private long lastUploadTime;

    /**
     * Ignores taps within 1500 ms of the previous one: a tap at 10000 ms after one at 9000 ms
     * returns at once. The timestamp is saved before any check, so a tap rejected by validation
     * also starts the window. A remote videoPath goes straight to updateVideo; a local one starts
     * one upload per non-empty entry of typeMap.
     */
    public void sendMediaMsg() {
        if (System.currentTimeMillis() - lastUploadTime < 1500) {
            return;
        }
        lastUploadTime = System.currentTimeMillis();
        User user = UserManager.getInstance().getUser();
        // Without a logged-in user nothing is sent; the upload file names also need the user id.
        if (user == null) return;
        String title = tvTitle.getText().toString().trim();
        String synopsis = tvSynopsis.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            UITools.toastShowLong(mContext, getResources().getString(R.string.matrix_like_enter_the_title));
            return;
        }
        if (TextUtils.isEmpty(videoPath)) {
            UITools.toastShowLong(mContext, getResources().getString(R.string.matrix_like_select_video));
            return;
        }
        // An edit whose entry never loaded has no video to update.
        if (contentId != 0 && videoData == null) {
            UITools.toastShowLong(mContext, getResources().getString(R.string.matrix_like_get_info_faild));
            return;
        }
        // A path containing "http" is already on the server, as after setView, so only the form
        // data is sent.
        if (videoPath.contains("http")) {
            updateVideo(title, synopsis);
        } else {
            // The uploader is fetched on each send; if none is available the send stops before the
            // progress dialog opens.
            uploadUtils = uploaderConfig.getUploader();
            if (uploadUtils == null) {
                UITools.toastShowLong(mContext, getResources().getString(R.string.matrix_like_upload_faild));
                return;
            }
            typeMap.put("video", videoPath);
            typeMap.put("img", coverPath);
            // The progress dialog stays open until the post call returns or an upload fails.
            mdProgressDialog.show();
            // Files go under a date folder, and each name is the current millis followed by the
            // user id: millis 5000 and user 7 give "<date folder>/50007.mp4" for the video and a
            // ".jpg" name for the cover.
            String uploadDirPath = new SimpleDateFormat("yyyy/MM/dd")
                    .format(new Date());
            for (Map.Entry<String, String> map : typeMap.entrySet()) {
                if (!TextUtils.isEmpty(map.getValue())) {
                    String fileTime = System.currentTimeMillis() + "" + user.getId();
                    String filePath = uploadDirPath + "/" + fileTime;
                    if (map.getKey().equals("img"))
                        filePath = filePath + ".jpg";
                    else
                        filePath = filePath + ".mp4";
                    fileMap.put(map.getKey(), filePath);
                    uploadUtils.uploadFiles(filePath, map.getValue(), new UploadListener() {
                        @Override
                        public void updateProgress(int i) {
                            LogUtils.e("info", "====上传进度==" + i);
                        }

                        @Override
                        public void uploadComplete(String s) {
                            LogUtils.e("info", "====上传地址==" + s);
                            // The returned URL is matched by containing the requested remote path,
                            // and the matching entry takes the full URL. postVideo runs after each
                            // completion but proceeds only once both entries have been replaced.
                            Set<Map.Entry<String, String>> fileSet = fileMap.entrySet();
                            for (Map.Entry<String, String> entry : fileSet) {
                                if (s.contains(entry.getValue())) {
                                    entry.setValue(s);
                                }
                            }
                            postVideo(title, synopsis);
                        }

                        @Override
                        public void uploadFail(String s) {
                            LogUtils.e("info", "==上传失败==" + s);
                            mdProgressDialog.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * Proceeds only when both the cover and the video entries hold URLs, so the first finished
     * upload returns here without effect. A new post goes to post; an edit that uploaded a new
     * video first copies the URLs into coverPath and videoPath, which updateVideo sends.
     */
    private void postVideo(String title, String synopsis) {
        if (!TextUtils.isEmpty(fileMap.get("img")) && fileMap.get("img").contains("http")
                && fileMap.get("video").contains("http")) {
            if (contentId == 0) {
                post(title, synopsis);
            } else {
                coverPath = fileMap.get("img");
                videoPath = fileMap.get("video");
                updateVideo(title, synopsis);
            }
        }
    }

    /**
     * Selected tags, shared by reference with itemAdapter and passed to and from the tag picker;
     * field initializers run before onViewCreated, so the list exists when the adapter is built.
     */
    private ArrayList<GroupResp> respList = new ArrayList<>();

    private void post(String title, String synopsis) {
        //视频发表
        String tagIds = null;
        // Tag ids are joined with a trailing comma: ids 3 and 9 give "3,9,", and no tags leave
        // tagIds null.
        for (GroupResp resp : respList) {
            if (TextUtils.isEmpty(tagIds)) {
                tagIds = resp.id + ",";
            } else {
                tagIds = tagIds + resp.id + ",";
            }
        }
        String keywords = etKey.getText().toString().trim();
        String source = etResource.getText().toString().trim();
        String intro = etIntro.getText().toString().trim();
        // Creates the post with the uploaded URLs from fileMap rather than the local paths.
        Disposable subscribe = Api.getInstance().service.addVideo(
                ServerConfig.getUserId(mContext), title, fileMap.get("img"), fileMap.get("video"),
                synopsis, isComment, isCheckComm, isOriginal, isReprint, tagIds, keywords, intro, source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResult -> {
                    mdProgressDialog.dismiss();
                    // The server's showMsg is preferred for the toast, falling back to message.
                    if (!TextUtils.isEmpty(baseResult.showMsg)) {
                        UITools.toastShowLong(mContext, baseResult.showMsg);
                    } else {
                        UITools.toastShowLong(mContext, baseResult.message);
                    }
                    // After success the host activity finishes and the local thumbnail saved as
                    // the cover file is removed.
                    getActivity().finish();
                    File file = new File(coverPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }, throwable -> {
                    mdProgressDialog.dismiss();
                    UITools.toastShowLong(mContext, throwable.getMessage());
                    throwable.printStackTrace();
                });
        disposables.add(subscribe);
    }

    /**
     * Needs videoData for the video id and the stored width and height, which are sent back
     * unchanged; coverPath and videoPath are the remote URLs from setView or from the uploads.
     */
    private void updateVideo(String title, String synopsis) {
        //视频发表
        String tagIds = null;
        for (GroupResp resp : respList) {
            if (TextUtils.isEmpty(tagIds)) {
                tagIds = resp.id + ",";
            } else {
                tagIds = tagIds + resp.id + ",";
            }
        }
        String keywords = etKey.getText().toString().trim();
        String source = etResource.getText().toString().trim();
        String intro = etIntro.getText().toString().trim();
        Disposable subscribe = Api.getInstance().service.updateManusVideo(
                videoData.video_id, title, videoPath, coverPath, synopsis,
                videoData.video_width, videoData.video_height, isComment, isCheckComm, isOriginal,
                isReprint, tagIds, keywords, intro, source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResult -> {
                    mdProgressDialog.dismiss();
                    UITools.toastShowLong(mContext, baseResult.message);
                    //刷新稿箱数据
                    EventBus.getDefault().post(new EventManusRefresh());
                    getActivity().finish();
                    // The delete acts only when coverPath names an existing local file; a cover
                    // URL does not.
                    File file = new File(coverPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }, throwable -> {
                    mdProgressDialog.dismiss();
                    UITools.toastShowLong(mContext, throwable.getMessage());
                    throwable.printStackTrace();
                });
        disposables.add(subscribe);
    }

    @Override
    public void onDestroyView() {
        // Clears the subscriptions gathered by loadVideoInfo, post and updateVideo before the
        // views their callbacks write to are destroyed.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for both request codes.
        if (data == null) return;
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // A new local video replaces the current one and gets a fresh thumbnail cover;
            // videoPath no longer holds "http", so an edit will now upload before updating.
            String videoApth = data.getStringExtra("extra_result_video_uri");
            if (!TextUtils.isEmpty(videoApth)) {
                Glide.with(mContext).load(videoApth).into(ivCover);
                VideoInfo videoInfo = UITools.getVideoThumbnail(videoApth, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                coverPath = UITools.saveImageToGallery(mContext, videoInfo.getBitmap(), "video");
                videoPath = videoApth;
            }
        } else if (requestCode == 11001 && resultCode == MatrixTagActivity.RESULT_TAG) {
            // The returned list replaces the selection, and an empty list shows the search hint
            // again; any exception while reading the result is caught and printed.
            try {
                ArrayList<GroupResp> respResults = data.getParcelableArrayListExtra("datas");
                respList.clear();
                if (!respResults.isEmpty()) {
                    respList.addAll(respResults);
                    searchType.setVisibility(View.GONE);
                } else {
                    searchType.setVisibility(View.VISIBLE);
                }
                itemAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
