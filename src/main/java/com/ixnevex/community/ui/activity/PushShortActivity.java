/*
 * Lets the user publish a short video with a caption, @-mentions, topics and a group. It reads a
 * local video path from the launching intent, takes a thumbnail plus width, height and duration
 * from it, and shows the thumbnail as the cover. Topic, group, mention and replacement-video
 * choices come back from other screens through onActivityResult, keyed by request code, and update
 * the lists and fields that post() reads later. On publish, pustToALY uploads the video and the
 * cover under date-based remote paths. Each upload callback swaps a remote path in fileMap for the
 * returned URL, and post() sends the JSON request only once both entries hold an http URL.
 */
package com.ixnevex.community.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nex3z.flowlayout.FlowLayout;
import com.ixnevex.community.R;
import com.ixnevex.community.bean.VideoInfo;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.ConfigData;
import com.ixnevex.community.pojo.GroupPojo;
import com.ixnevex.community.pojo.PostVideo;
import com.ixnevex.community.pojo.RemindPojo;
import com.ixnevex.community.pojo.TopicGroupDetails;
import com.ixnevex.community.pojo.TopicPojo;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.Config;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.GetUploaderConfig;
import com.ixnevex.community.utils.JumpUtils;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.community.view.MDProgressDialog;
import com.ixnevex.community.view.at_edit.AtRichParser;
import com.ixnevex.community.view.at_edit.RichEdittext;
import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.common.UploadListener;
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

import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PushShortActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageCover;
    private RichEdittext etComment;
    private TextView tvTopic;
    private TextView tvCircle;
    private Button btnPush;
    private CheckBox checkSave;
    /**
     * Local path of the saved cover thumbnail; it is uploaded under the "img" key.
     */
    private String imageFilePath;
    /**
     * Local video path. The intent extra replaces it in onCreate, and the video picker can replace
     * it later.
     */
    private String filePath = "";
    private String videoWidth;
    private String videoHeight;
    private long duration;//时长
    /**
     * Stays 0 until a group is picked or passed in through the "details" extra.
     */
    private int groupId;
    private String comment;
    private boolean isSaveToFile;
    private MDProgressDialog mdProgressDialog;
    private GetUploaderConfig uploaderConfig;
    private UploadUtils uploadUtils;//上传工具
    private User tmUser;
    private FlowLayout flowLayout;
    private List<TopicPojo> topicPojos = new ArrayList<>();
    private List<RemindPojo> remindPojos = new ArrayList<>();
    /**
     * Maps "video"/"img" to the remote upload path first, then to the URL returned when that
     * upload completes.
     */
    private Map<String, String> fileMap = new HashMap<>();
    /**
     * Maps "video"/"img" to the local file to upload; it is refilled on every publish attempt.
     */
    private Map<String, String> map = new HashMap<>();
    private Disposables disposables = new Disposables();
    /**
     * Start and length of the latest insertion, recorded by the text watcher. startIndex is also
     * where the typed '@' is deleted once a mention is picked.
     */
    private int startIndex = 0;
    private int textCount = 0;
    /**
     * Time of the last jump to RemindActivity; '@' triggers within 200 ms of it are ignored.
     */
    private long lastEditBack = 0;
    private static final int REQUEST_VIDEO = 1003;

    /**
     * Starts the screen with only a video path, so no topic or group is preselected.
     */
    public static void pushNewVideo(Context context, String filePath) {
        Intent intent = new Intent(context, PushShortActivity.class);
        intent.putExtra("filePath", filePath);
        context.startActivity(intent);
    }

    public static void pushNewVideo(Fragment fragment, String filePath) {
        Intent intent = new Intent(fragment.getContext(), PushShortActivity.class);
        intent.putExtra("filePath", filePath);
        fragment.startActivity(intent);
    }

    /**
     * If type is "topic", details becomes a preselected topic; any other type treats details as a
     * group.
     */
    public static void pushNewVideo(Fragment fragment, String filePath, TopicGroupDetails details, String type) {
        Intent intent = new Intent(fragment.getContext(), PushShortActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("details", details);
        intent.putExtra("type", type);
        fragment.startActivity(intent);
    }

    private ConfigData configData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_community_activity_push_short);
        UITools.initSecondTitleBar(this, findViewById(R.id.push_short_frame));
        findId();
        // May be null; setFlowLayout then uses fixed default colors for topic chips.
        configData= CommunityUtils.getConfigData(this);
        filePath = getIntent().getStringExtra("filePath");
        TopicGroupDetails details = (TopicGroupDetails) getIntent().getSerializableExtra("details");
        // Only a topic or a group is preset here, never both.
        if (details != null) {
            if ("topic".equals(getIntent().getStringExtra("type"))) {
                TopicPojo pojo = new TopicPojo();
                pojo.id = details.id;
                pojo.name = details.name;
                topicPojos.add(pojo);
                setFlowLayout();
            } else {
                groupId = details.id;
                tvCircle.setText(details.name);
            }

        }
        // Must run after filePath is read and after findId, because it loads the thumbnail into
        // imageCover.
        getFilePath();
        uploaderConfig = new GetUploaderConfig(this);
        mdProgressDialog = new MDProgressDialog(this);
        // May be null; the publish button then does nothing.
        tmUser = UserManager.getInstance().getUser();

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Only insertions are recorded here: pure deletions (after == 0) and same-length
                // replacements keep the previous startIndex but clear textCount.
                if (after > 0 && after != count) {
                    startIndex = start;
                    textCount = after;
                } else {
                    textCount = 0;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The '@' test reads the text with the mention count appended, at the
                // start and length saved in beforeTextChanged; the length check keeps subSequence
                // inside the string.
                String edit = s.toString() + remindPojos.size();
                // Worked example: typing "@" at the end of "hi" with no mentions gives startIndex
                // 2 and textCount 1, so edit is "hi@0" and subSequence(2, 3) is "@", which opens
                // RemindActivity.
                if (!TextUtils.isEmpty(edit) && textCount > 0 && edit.length() >= startIndex + textCount) {
                    if (textCount == 1 && "@".equals(String.valueOf(edit.subSequence(startIndex, startIndex + textCount)))) {
                        if (System.currentTimeMillis() - lastEditBack > 200) {
                            lastEditBack = System.currentTimeMillis();
                            //跳转联系人
                            Intent intent = new Intent(PushShortActivity.this, RemindActivity.class);
                            // The picked contact comes back under request code 10021.
                            startActivityForResult(intent, 10021);
                        }
                    }
                }

            }
        });
        // When the edit text reports that a mention was deleted, the entry at that index is
        // dropped, so it is no longer posted.
        etComment.setDelPos(position -> remindPojos.remove(position));
        // A tap forces focus and opens the soft keyboard on the caption field.
        etComment.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            etComment.setFocusable(true);
            etComment.setFocusableInTouchMode(true);
            etComment.requestFocus();
            InputMethodManager imm = (InputMethodManager) etComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etComment, 0);
        });
    }

    /**
     * Refreshes the cover and video metadata from filePath. It runs on create and again whenever
     * the picker returns a new video.
     */
    private void getFilePath() {
        // If the given file is missing, filePath is replaced with the path UITools.getNewsShort
        // gives for the video storage directory.
        if (!new File(filePath).exists()) {
            filePath = UITools.getNewsShort(Config.VIDEO_STORAGE_DIR);
        }
        if (!TextUtils.isEmpty(filePath)) {
            // Width, height and duration are taken from the same VideoInfo as the thumbnail
            // bitmap.
            VideoInfo info = UITools.getVideoThumbnail(filePath, 2);
            // The thumbnail is written out as a file so that it can be shown with Glide and
            // uploaded as the cover.
            imageFilePath = UITools.saveImageToGallery(PushShortActivity.this, info.getBitmap(), "short");
            Glide.with(PushShortActivity.this)
                    .load(imageFilePath)
                    .into(imageCover);
            videoWidth = info.getWidth();
            videoHeight = info.getHeight();
            duration = info.getVideoTime();
            // 5 minutes in milliseconds
            if(duration>300000L){
                // This is only a warning; pustToALY refuses to upload while duration is still
                // above the limit.
                UITools.toastShowLong(PushShortActivity.this,getResources().getString(R.string.fc_community_restrict_video_size));
            }
        } else {
            // Without a video path there is nothing to publish, so the screen closes.
            UITools.toastShowLong(PushShortActivity.this,getResources().getString(R.string.fc_community_no_video_info));
            finish();
        }
    }

    /**
     * Binds the views and wires their listeners; onClick dispatches on the view id.
     */
    private void findId() {
        ImageView imageBack = findViewById(R.id.image_media_back);
        TextView tvTitle = findViewById(R.id.image_media_title);
        UITools.setImageColor(imageBack);
        UITools.setTitleColor(tvTitle);
        tvTitle.setText(getResources().getString(R.string.fc_community_push_paikeo));
        imageBack.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        imageCover = findViewById(R.id.short_cover);
        etComment = findViewById(R.id.et_comment);
        tvTopic = findViewById(R.id.tv_topic);
        tvCircle = findViewById(R.id.tv_circle);
        btnPush = findViewById(R.id.btn_push);
        checkSave = findViewById(R.id.check_save);
        flowLayout = findViewById(R.id.flowLayout);
        imageCover.setOnClickListener(this);
        tvTopic.setOnClickListener(this);
        tvCircle.setOnClickListener(this);
        btnPush.setOnClickListener(this);
        // Only records the checkbox state in isSaveToFile.
        checkSave.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isSaveToFile = isChecked;
        });

    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        int viewId = v.getId();
        if (viewId == R.id.tv_topic) {
            Intent intent = new Intent(this, AllTopicActivity.class);
            intent.putExtra("type", "select");
            // Opens topic selection; the result is handled under 10019.
            startActivityForResult(intent, 10019);
        } else if (viewId == R.id.tv_circle) {
            Intent intent = new Intent(this, AllGroupActivity.class);
            intent.putExtra("type", "select");
            // Opens group selection; the result is handled under 10018.
            startActivityForResult(intent, 10018);
        } else if (viewId == R.id.btn_push) {
            // Stored in a field because post() runs later, from an upload callback.
            comment = etComment.getText().toString().trim();
            if (TextUtils.isEmpty(comment)) {
                UITools.toastShowLong(PushShortActivity.this,getResources().getString(R.string.fc_community_title_no_empty));
                return;
            }
            if (tmUser != null) {
                pustToALY();
            }
        } else if (viewId == R.id.short_cover) {
            Map<String, Object> keyValues = new HashMap<>();
            keyValues.put("type", "modify");
            List<String> stringList = new ArrayList<>();

            // API 33 and above use the media-specific video permission; older versions ask for the
            // external storage pair.
            if (Build.VERSION.SDK_INT >= 33) {
                stringList.add(Manifest.permission.READ_MEDIA_VIDEO);

            } else {
                stringList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                stringList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            PermissionX.with(PushShortActivity.this).permissions(stringList).setReasonStrategy(ReasonStrategy.BeforeRequest)
                    .setReasonDialog(
                            new CustomPXDialog(PushShortActivity.this, getResources().getString(R.string.fc_community_permission1),
                                    getResources().getString(R.string.fc_community_permission2)))
                    .setAskInterval(2 * 24 * 60 * 60 * 1000L)
                    .request((allGranted, grantedList, deniedList) -> {

                        if (allGranted) {

                            // Single-video picker; its result returns under REQUEST_VIDEO with the
                            // path in "extra_result_video_uri".
                            Matisse.from(PushShortActivity.this)
                                    .choose(MimeType.ofVideo())
                                    .showSingleMediaType(true)
                                    .theme(R.style.Matisse_Dracula_ixnevex)
                                    .countable(false)
                                    .maxSelectable(1)
                                    .imageEngine(new GlideEngine())
                                    .setKeyValues(keyValues)
                                    .forResult(REQUEST_VIDEO);
                        } else {
                            UITools.toastShowLong(PushShortActivity.this, getResources().getString(R.string.fc_community_permission_tip));
                        }
                    });

        }
    }

    /**
     * Starts one upload per non-empty local file. The dialog stays open until post() finishes or
     * an upload fails.
     */
    private void pustToALY() {
        uploadUtils = uploaderConfig.getUploader();
        // Without an uploader from the config, nothing is uploaded.
        if (uploadUtils == null) {
            UITools.toastShowLong(this, getResources().getString(R.string.fc_community_short_upload_faild));
            return;
        }
        // Same 5-minute limit as the warning in getFilePath, but here it blocks publishing.
        if(duration>300000L){
            UITools.toastShowLong(PushShortActivity.this,getResources().getString(R.string.fc_community_restrict_video_size));
            return;
        }
        map.put("video", filePath);
        map.put("img", imageFilePath);
        mdProgressDialog.show();
        // The date becomes the first path segments, year/month/day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String datePath = dateFormat.format(new Date());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Entries with an empty local path are not uploaded and get no fileMap entry.
            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            //上传过程
            String path = datePath + "/" + System.currentTimeMillis() + tmUser.getId();
            String fileType = "";
            if (entry.getKey().equals("video")) {
                fileType = ".mp4";
            } else {
                fileType = ".png";
            }
            path += fileType;
            // The remote path is recorded before the upload starts so the completion callback can
            // recognise its own file.
            fileMap.put(entry.getKey(), path);
            uploadUtils.uploadFiles(path, entry.getValue(), new UploadListener() {
                @Override
                public void updateProgress(int progress) {
                }

                @Override
                public void uploadComplete(String url) {
                    // The returned URL is matched by containing a recorded remote path, and that
                    // entry is overwritten with the URL.
                    for (Map.Entry<String, String> entry : fileMap.entrySet()) {
                        if (url.contains(entry.getValue())) {
                            entry.setValue(url);
                            break;
                        }
                    }
                    String img = fileMap.get("img");
                    String video = fileMap.get("video");
                    // A URL containing "http" marks an upload as done; post() waits until both the
                    // cover and the video are done.
                    if (img.contains("http") && video.contains("http")) {
                        post();
                    }
                }

                @Override
                public void uploadFail(String filePath) {
                    Log.e("Create", filePath);
                    mdProgressDialog.dismiss();
                }
            });
        }

    }

    /**
     * Builds the PostVideo body from the caption, the uploaded URLs, the group, the size, the
     * duration, the topic ids and the mentions, then sends it.
     */
    private void post() {
        // Only topic ids are sent, not the topic names.
        List<Integer> topicId = new ArrayList<>();
        for (TopicPojo pojo : topicPojos) {
            topicId.add(pojo.id);
        }
        PostVideo postVideo = new PostVideo();
        postVideo.memberId = tmUser.getId();
        postVideo.title = comment;
        postVideo.img = fileMap.get("img");
        postVideo.videoSrc = fileMap.get("video");
        postVideo.groupId = groupId;
        postVideo.videoWidth = videoWidth;
        postVideo.videoHeight = videoHeight;
        postVideo.topicId = topicId;
        postVideo.duration = duration;
        postVideo.remindPojos = remindPojos;
        String jsData = new Gson().toJson(postVideo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsData);
        // The request runs on the io scheduler and its result is handled on the main thread.
        Disposable disposable = Api.getInstance()
                .service
                .postVideo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    mdProgressDialog.dismiss();
                    // The server's showMsg is preferred for the toast, with message as the
                    // fallback.
                    if (!TextUtils.isEmpty(data.showMsg)) {
                        UITools.toastShowLong(PushShortActivity.this, data.showMsg);
                    } else {
                        UITools.toastShowLong(PushShortActivity.this, data.message);
                    }
                    // Only code 200 closes the screen; any other code leaves it open so the user
                    // can retry.
                    if (data.code == 200) {
                        finish();
                    }
                }, throwable -> {
                    UITools.toastShowLong(PushShortActivity.this, getResources().getString(R.string.fc_community_short_upload_faild));
                    mdProgressDialog.dismiss();
                    throwable.printStackTrace();
                });
        disposables.add(disposable);
    }

    /**
     * Each request code carries its pick in a different extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the user backs out of a picker, changes nothing.
        if (data == null) {
            return;
        }
        // A topic is added only if no topic with the same id is already selected, and the chips
        // are then rebuilt.
        if (requestCode == 10019) {
            TopicPojo pojo = (TopicPojo) data.getSerializableExtra("topic");
            if (pojo != null) {
                boolean hasTopic = false;
                for (int i=0;i<topicPojos.size();i++){
                    if(topicPojos.get(i).id == pojo.id){
                        hasTopic = true;
                        break;
                    }
                }
                if (!hasTopic) {
                    topicPojos.add(pojo);
                    setFlowLayout();
                }
            }
        } else if (requestCode == 10018) {
            // A newly picked group replaces the previous name and id.
            GroupPojo group = (GroupPojo) data.getSerializableExtra("group");
            if (group != null) {
                tvCircle.setText(group.name);
                groupId = group.id;
            }
        }else if(requestCode==REQUEST_VIDEO){
            String path = data.getStringExtra("extra_result_video_uri");
            if (!TextUtils.isEmpty(path)) {
                // A new picked video reruns getFilePath to refresh the cover and the metadata.
                filePath=path;
                getFilePath();
            }
        }
        else if(requestCode == 10021){
            // A mention is added only if its memberId is not already present.
            RemindPojo remindPojo = data.getParcelableExtra("remind_data");
            if (remindPojo != null) {
                boolean hasAdd = false;
                for (int i=0;i<remindPojos.size();i++){
                    if(remindPojo.memberId==remindPojos.get(i).memberId){
                        hasAdd = true;
                        break;
                    }
                }
                if (!hasAdd) {
                    remindPojos.add(remindPojo);
                    // Removes the '@' that opened the contact picker; it was recorded at
                    // startIndex by the text watcher.
                    etComment.getText().delete(startIndex, startIndex+1);
                    AtRichParser parser = new AtRichParser();
                    // Inserts the nickname as a rich mention item using AtRichParser.
                    etComment.insertRichItem(remindPojo.member_nickname, parser);
                }

            }
        }
    }

    /**
     * Rebuilds every topic chip from topicPojos.
     */
    private void setFlowLayout() {
        flowLayout.removeAllViews();
        for (TopicPojo pojo : topicPojos) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.fc_community_items_bottom_topic, null);
            textView.setText(String.format(getResources().getString(R.string.fc_community_topic_string), pojo.name));
            GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground();
            // Colors come from configData when it has them, otherwise from fixed defaults.
            if(configData!=null){
                if(!TextUtils.isEmpty(configData.topicFontBgColor)){
                    gradientDrawable.setColor(Color.parseColor(configData.topicFontBgColor));
                }else{
                    gradientDrawable.setColor(Color.parseColor("#FFEBEB"));
                }
                textView.setBackground(gradientDrawable);
                if(!TextUtils.isEmpty(configData.topicFontColor)){
                    textView.setTextColor(Color.parseColor(configData.topicFontColor));
                }else{
                    textView.setTextColor(Color.parseColor("#FF271E"));
                }
            }else{
                gradientDrawable.setColor(Color.parseColor("#FFEBEB"));
                textView.setBackground(gradientDrawable);
                textView.setTextColor(Color.parseColor("#FF271E"));
            }

            // Tapping a chip opens that topic's page.
            textView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                JumpUtils.navigateTopic(PushShortActivity.this, pojo.id);
            });
            flowLayout.addView(textView);
            // The layout becomes visible only once at least one chip is added.
            flowLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onDestroy() {
        // Clears the collected request subscriptions before the activity is destroyed.
        disposables.clear();
        super.onDestroy();
    }
}
