/*
 * Builds and publishes a post made of text, images, topics, one discussion group and @-mentioned
 * members. onCreate wires the views and reads the optional "group" and "topic" extras. The topic,
 * group, image and mention pickers report back through onActivityResult with request codes 10019,
 * 10018, 10020 and 10021, and each result updates the shared lists or groupId. The publish button
 * calls postImage, which uploads local images and gathers their addresses, and then post sends
 * everything as JSON through Api. Network subscriptions go into disposables, which onDestroy
 * clears.
 */
package com.ixnevex.community.ui.activity;

import android.Manifest;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nex3z.flowlayout.FlowLayout;
import com.ixnevex.community.R;
import com.ixnevex.community.binder.adapter.CheckImageAdapter;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.ConfigData;
import com.ixnevex.community.pojo.GroupPojo;
import com.ixnevex.community.pojo.MicPojo;
import com.ixnevex.community.pojo.RemindPojo;
import com.ixnevex.community.pojo.TopicPojo;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.FileUtils;
import com.ixnevex.community.utils.GetUploaderConfig;
import com.ixnevex.community.utils.JumpUtils;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.community.view.MDProgressDialog;
import com.ixnevex.community.view.move.FcItemHelperCallback;
import com.ixnevex.community.view.reichEditor.AitEditText;
import com.ixnevex.community.view.reichEditor.model.AtUserBean;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Handles the clicks for the topic, group and publish views itself. The image grid, the editor
 * watcher and the mention-deletion callback get their own listeners in setListener.
 */
public class MicrographicsActivity extends BaseActivity implements View.OnClickListener{
    private FlowLayout flowLayout;
    private TextView tvTopic, tvCircle;
    private Button btnPush;
    private AitEditText etComment;
    private RecyclerView mRecycler;
    private MDProgressDialog mdProgressDialog;
    private GetUploaderConfig uploaderConfig;
    private UploadUtils uploadUtils;
    //话题
    private List<TopicPojo> topicPojos = new ArrayList<>();
    /**
     * Members mentioned with @. onActivityResult keeps them unique by memberId, and the delete
     * listener removes one when its span is removed from the editor.
     */
    private List<RemindPojo> remindPojos =  new ArrayList<>();
    /**
     * comment holds the trimmed editor text taken at publish time. imagePaths gathers image
     * addresses separated by commas and is reset at the start of each postImage.
     */
    private String comment, imagePaths;
    //讨论组id
    private int groupId;
    private User tmUser;
    private ConfigData configData;
    private Disposables disposables = new Disposables();
    private CheckImageAdapter checkImageAdapter;
    /**
     * Backs the CheckImageAdapter directly, so adding to this list and calling
     * notifyDataSetChanged updates the grid. Entries are local file paths or addresses containing
     * "http".
     */
    private List<String> imageStrings = new ArrayList<>();
    /**
     * Maps an upload key "yyyy/MM/dd/<md5>" to a local path, and the value is swapped for the
     * uploaded address once that upload finishes. Insertion order is kept, so the final addresses
     * are joined in the order the images were selected.
     */
    private LinkedHashMap<String, String> map = new LinkedHashMap<>();
    //已上传的图片数
    private int uploadImageNum = 0;
    private int startIndex = 0;
    private int textCount = 0;
    private long lastEditBack = 0;
    /**
     * Number of distinct local files that need uploading in the current publish attempt.
     */
    private int allImageLenght = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_community_activity_micrographics);
        UITools.initSecondTitleBar(this, findViewById(R.id.push_short_frame));
        findId();
        uploaderConfig = new GetUploaderConfig(this);
        mdProgressDialog =  new MDProgressDialog(this);
        this.tmUser = UserManager.getInstance().getUser();
        configData = CommunityUtils.getConfigData(this);
        // Both extras are optional, so a screen opened with a group or topic starts with it
        // already applied.
        GroupPojo groupPojo = (GroupPojo) getIntent().getSerializableExtra("group");
        TopicPojo topicPojo = (TopicPojo) getIntent().getSerializableExtra("topic");
        if (groupPojo != null){
            groupId = groupPojo.id;
            tvCircle.setText(groupPojo.name);
        }
        if (topicPojo != null){
            topicPojos.add(topicPojo);
            setFlowLayout();
        }
        setListener();
    }
    private void setListener(){
        tvTopic.setOnClickListener(this);
        tvCircle.setOnClickListener(this);
        btnPush.setOnClickListener(this);
        // The adapter passes the tapped position. Only the add tile leads to the picker.
        checkImageAdapter.setOnCheckImageListener(position -> {
            List<String> permissions = new ArrayList<>();
            // From API 33 image access uses READ_MEDIA_IMAGES; older versions ask for the external
            // storage pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            }else {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // The picker opens when the list is empty or when the tapped position equals the list
            // size, which is the slot after the last image. Tapping an existing image does nothing
            // here.
            if (imageStrings.size() == 0 || position == imageStrings.size()){//添加图片
                PermissionX.with(this)
                        .permissions(permissions)
                        .setReasonStrategy(ReasonStrategy.BeforeRequest)
                        .setReasonDialog(new CustomPXDialog(this, "申请获取存储权限,用于完整使用图文发布相关的功能", "存储"))
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                // Runs only if every requested permission was granted. The
                                // selection limit is 9 minus the images already chosen; with 4
                                // chosen, at most 5 more can be picked. The paths come back under
                                // request code 10020.
                                Matisse.from(MicrographicsActivity.this)
                                        .choose(MimeType.ofImage())
                                        .theme(R.style.Matisse_Dracula_ixnevex)
                                        .showSingleMediaType(true)
                                        .countable(false)
                                        .maxSelectable(9 - imageStrings.size())
                                        .imageEngine(new GlideEngine())
                                        .forResult(10020);
                            }
                        });
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Deletions or replacements inside existing text go to AitEditText so it can
                // handle @mention spans. Edits at the very end are skipped because start equals the
                // length there.
                if (start < etComment.getText().length()) {
                    etComment.whenDelText(start, start + count, after - count);
                }
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reacts only when exactly one character is inserted, as in normal typing. A
                // pasted block containing '@' does not open the mention picker.
                if(count == 1){
                    if (!TextUtils.isEmpty(charSequence)) {
                        char c = charSequence.toString().charAt(start);
                        int startIndex = etComment.getSelectionStart();
                        if ('@' == c) {
                            Intent intent = new Intent(MicrographicsActivity.this, RemindActivity.class);
                            startActivityForResult(intent, 10021);
                            // The cursor sits just after the typed '@', so the range startIndex-1
                            // to startIndex removes it. The mention is inserted later as a span
                            // when RemindActivity returns code 10021. This startIndex is a local
                            // that hides the field of the same name.
                            etComment.getText().delete(startIndex - 1, startIndex);
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });

        // Removes the first reminder whose memberId matches the deleted mention. Adding keeps
        // memberIds unique, so at most one entry exists.
        etComment.setDeleteAiteListener(userId -> {
            int rePosition = -1;
            for (int z = 0; z < remindPojos.size(); z++) {
                if (remindPojos.get(z).memberId == userId) {
                    rePosition = z;
                    break;
                }
            }
            if (rePosition >= 0)
                remindPojos.remove(rePosition);
        });

    }
    /**
     * Looks up the views, styles the title bar and builds the image grid.
     */
    private void findId(){
        ImageView back = (ImageView) findViewById(R.id.image_media_back);
        TextView titleText = (TextView) findViewById(R.id.image_media_title);
        UITools.setTitleColor(titleText);
        UITools.setImageColor(back);
        titleText.setText(getResources().getString(R.string.fc_community_push_mic));
        back.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            finish();
        });

        etComment = (AitEditText) findViewById(R.id.et_comment);
        tvTopic = (TextView) findViewById(R.id.tv_topic);
        tvCircle = (TextView) findViewById(R.id.tv_circle);
        btnPush = (Button) findViewById(R.id.btn_push);
        mRecycler = (RecyclerView) findViewById(R.id.recycler_image);
        //图片列表
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecycler.setLayoutManager(layoutManager);
        FcItemHelperCallback fcItemHelperCallback = new FcItemHelperCallback();
        ItemTouchHelper itemTouchHelper  = new ItemTouchHelper(fcItemHelperCallback);
        itemTouchHelper.attachToRecyclerView(mRecycler);
        // The adapter gets the same imageStrings instance, so later addAll calls change what it
        // shows.
        checkImageAdapter = new CheckImageAdapter(imageStrings);
        mRecycler.setAdapter(checkImageAdapter);
        flowLayout = (FlowLayout) findViewById(R.id.flowLayout);
    }
    @Override
    public void onClick(View view) {
        AutoTrackerAgent.onViewClick(view);
        int id = view.getId();
        if (id == R.id.tv_topic){//添加话题
            Intent topicIntent = new Intent(this, AllTopicActivity.class);
            topicIntent.putExtra("type", "select");
            startActivityForResult(topicIntent, 10019);

        }else if (id == R.id.tv_circle){
            Intent groupIntent = new Intent(this, AllGroupActivity.class);
            groupIntent.putExtra("type", "select");
            startActivityForResult(groupIntent, 10018);
        }else if (id == R.id.btn_push){
            // Trimming means text made only of whitespace counts as empty and is rejected.
            comment = etComment.getText().toString().trim();
            if (TextUtils.isEmpty(comment)){
                UITools.toastShowLong(this, "标题不能为空");
            }else {
                // With no logged-in user, publishing does nothing and shows no message.
                if (tmUser != null){
                    postImage();
                }
            }
        }
    }

    /**
     * Splits the images into remote ones, which go into imagePaths right away, and local ones,
     * which are queued in map for upload. If nothing needs uploading it posts at once; otherwise
     * post runs after the last upload callback.
     */
    private void postImage() {
        allImageLenght = 0;
        imagePaths = "";
        map.clear();
        // The date prefix groups upload keys by day, for example "2020/01/31/<md5>".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        String date = formatter.format(new Date());
        for (int i=0; i< imageStrings.size(); i++){
            // Anything containing "http" counts as already uploaded and is added with a trailing
            // comma.
            if (!imageStrings.get(i).contains("http")){
                String fileMd5 = FileUtils.getFileMD5(new File(imageStrings.get(i)));
                String filename = date + "/" + fileMd5;
                // put returns null only for a new key, so the same file chosen twice (same day,
                // same MD5) is counted and uploaded once. Example: three local picks, two of them
                // the same file, give allImageLenght 2.
                if (map.put(filename, imageStrings.get(i)) == null) {
                    allImageLenght = allImageLenght + 1;
                }
            }else {
                imagePaths = imagePaths + imageStrings.get(i) + ",";
            }
        }
        // With no local files, the remote addresses (or an empty string) are posted right away.
        if (allImageLenght == 0){
            mdProgressDialog.show();
            post(imagePaths);
        }else {
            // With no uploader available, the user gets a failure toast and no progress dialog is
            // shown.
            uploadUtils = uploaderConfig.getUploader();
            if (uploadUtils == null){
                UITools.toastShowLong(this, "上传失败");
            }else {
                mdProgressDialog.show();
                uploadImageNum = 0;
                // Starts every upload at the same time, so completions can arrive in any order.
                for (Map.Entry<String, String> me : map.entrySet()) {
                    uploadUtils.uploadFiles(me.getKey(), me.getValue(), new UploadListener() {
                        @Override
                        public void uploadComplete(String s) {
                            Log.d("info", "====上传地址==="+s);
                            for (Map.Entry<String, String> mp : map.entrySet()) {
                                // Finds the entry whose key appears in the returned address,
                                // replaces its local path with that address and counts one
                                // finished upload.
                                if (s.contains(mp.getKey())){
                                    mp.setValue(s);
                                    uploadImageNum = uploadImageNum + 1;
                                    break;
                                }
                            }
                            // With a single local file the address is appended with no trailing
                            // comma. Example: remote "a" plus one upload "b" gives "a,b".
                            if (allImageLenght == 1){//只有一张图片
                                imagePaths = imagePaths + s;
                                post(imagePaths);
                                uploadImageNum = 0;
                            }else {//两张以上的图片
                                // Once every upload has finished, all addresses are joined in map
                                // order, each followed by a comma. Example: remote "a" plus
                                // uploads "b" and "c" gives "a,b,c,".
                                if (uploadImageNum == allImageLenght){//上传完成
                                    for (Map.Entry<String, String> mp : map.entrySet()) {
                                        imagePaths = imagePaths + mp.getValue() + ",";
                                    }
                                    post(imagePaths);
                                    uploadImageNum = 0;
                                }
                            }

                        }

                        @Override
                        public void uploadFail(String s) {
                            Log.e("Create", s);
                            mdProgressDialog.dismiss();
                        }

                        @Override
                        public void updateProgress(int i) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds the post from the captured comment, the current user, groupId, the image address
     * string, the topic ids and the mentioned members.
     */
    private void post(String img) {
        List<Integer> topicIds = new ArrayList<>();
        for (TopicPojo topicPojo : topicPojos){
            topicIds.add(topicPojo.id);
        }
        MicPojo micPojo = new MicPojo();
        micPojo.content = comment;
        // tmUser is non-null here because onClick only starts publishing when a user exists.
        micPojo.memberId = tmUser.getId();
        micPojo.groupId = groupId;
        micPojo.img = img;
        micPojo.position = null;
        micPojo.topidId = topicIds;
        micPojo.remindPojos = remindPojos;
        String json = new Gson().toJson(micPojo);
        // Gson serializes MicPojo into the JSON body sent with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the io scheduler and its result is handled on the main thread, so UI
        // calls in the callbacks are allowed.
        Disposable disposable = Api.getInstance().service.postMic(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            mdProgressDialog.dismiss();
            // Shows showMsg when the server provides one and falls back to message otherwise.
            if (!TextUtils.isEmpty(result.showMsg))
                UITools.toastShowLong(this, result.showMsg);
            else
                UITools.toastShowLong(this, result.message);
            // The screen closes only on code 200. Any other code leaves it open with the draft
            // intact.
            if (result.code == 200)
                finish();
        }, throwable -> {
            // Network or parsing errors show a failure toast and hide the dialog. The activity
            // stays open.
            UITools.toastShowLong(this, "上传失败");
            mdProgressDialog.dismiss();
            throwable.printStackTrace();
        });
        // Kept so that onDestroy can dispose the request if the screen closes first.
        disposables.add(disposable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }
        // A topic is added only if no existing topic has the same id; the chips are then rebuilt.
        if (requestCode == 10019) {
            TopicPojo topic = (TopicPojo) intent.getSerializableExtra("topic");
            if (topic != null) {
                boolean hasTopic = false;
                for (TopicPojo topicPojo : topicPojos){
                    if (topicPojo.id == topic.id){
                        hasTopic = true;
                        break;
                    }
                }
                if (!hasTopic){
                    topicPojos.add(topic);
                    setFlowLayout();
                }
            }
            return;
        }
        // A newly chosen group replaces the current name and groupId.
        if (requestCode == 10018) {
            GroupPojo groupPojo = (GroupPojo) intent.getSerializableExtra("group");
            if (groupPojo != null) {
                tvCircle.setText(groupPojo.name);
                groupId = groupPojo.id;
            }
            return;
        }
        // New image paths are appended after the existing ones. There is no return here, but the
        // 10021 check below does not match this code.
        if (requestCode == 10020) {
            List<String> stringList = Matisse.obtainPathResult(intent);
            if (stringList != null && !stringList.isEmpty()) {
                imageStrings.addAll(stringList);
                checkImageAdapter.notifyDataSetChanged();
            }
        }
        // Adds a mentioned member only once per memberId and inserts their nickname into the
        // editor as an AtUserBean, which ties the span to the delete listener.
        if (requestCode == 10021){
            RemindPojo remindPojo = intent.getParcelableExtra("remind_data");
            if (remindPojo != null) {
                boolean hasAdd = false;
                for (int p = 0; p < remindPojos.size(); p++) {
                    if (remindPojo.memberId == remindPojos.get(p).memberId) {
                        hasAdd = true;
                        break;
                    }
                }
                if (!hasAdd) {
                    remindPojos.add(remindPojo);
                    AtUserBean atUserBean = new AtUserBean(remindPojo.memberId, remindPojo.member_nickname);
                    etComment.insertText(atUserBean);
                }
            }
        }
    }
    /**
     * Rebuilds every topic chip from topicPojos. Each chip uses the colors from configData, or the
     * fixed defaults when configData or a color value is missing, and opens the topic's page when
     * tapped.
     */
    private void setFlowLayout(){
        flowLayout.removeAllViews();
        for (TopicPojo topicPojo : topicPojos){
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.fc_community_items_bottom_topic,null);
            textView.setText(String.format(getResources().getString(R.string.fc_community_topic_string), topicPojo.name));
            GradientDrawable drawable = (GradientDrawable) textView.getBackground();
            if (this.configData != null){
                if (!TextUtils.isEmpty(this.configData.topicFontBgColor)){
                    // Color.parseColor throws IllegalArgumentException on an unparseable string,
                    // so a bad configured color would fail here.
                    drawable.setColor(Color.parseColor(this.configData.topicFontBgColor));
                }else {
                    drawable.setColor(Color.parseColor("#FFEBEB"));
                }
                textView.setBackground(drawable);
                if (!TextUtils.isEmpty(this.configData.topicFontColor)){
                    textView.setTextColor(Color.parseColor(this.configData.topicFontColor));
                }else {
                    textView.setTextColor(Color.parseColor("#FF271E"));
                }
            }else {
                drawable.setColor(Color.parseColor("#FFEBEB"));
                textView.setBackground(drawable);
                textView.setTextColor(Color.parseColor("#FF271E"));
            }
            textView.setOnClickListener(view -> {
                AutoTrackerAgent.onViewClick(view);
                JumpUtils.navigateTopic(this, topicPojo.id);
            });
            flowLayout.addView(textView);
            // Visibility is set only while adding chips, so an empty topic list leaves the layout
            // as it was.
            flowLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onDestroy() {
        // Disposes any post request still running before the activity is torn down.
        disposables.clear();
        super.onDestroy();
    }
}
