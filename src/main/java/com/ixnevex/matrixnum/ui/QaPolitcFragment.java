/*
 * Collects a question (title, description, anonymity flag, target matrix number) plus either up to
 * nine images or one video, uploads any local media and submits the question. Media enters through
 * a bottom sheet that requests permissions and launches a picker or recorder; onActivityResult
 * fills imageStrings and selectType. pushQuestion validates input and routes to postVideo or
 * postImg, which upload each file under a date/MD5 key in the shared map and count completions in
 * uploadImageNum against allImageLenght. When every upload has finished, postQA or postQAByVideo
 * sends a PushQa, and success closes the host activity.
 */
package com.ixnevex.matrixnum.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.ixnevex.matisse.internal.entity.CaptureStrategy;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.MatrixInfo;
import com.ixnevex.matrixnum.bean.PushQa;
import com.ixnevex.matrixnum.bean.VideoInfo;
import com.ixnevex.matrixnum.binder.adapter.CheckImageAdapter;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.ui.activity.SubscriptionActivity;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.FileUtils;
import com.ixnevex.matrixnum.utils.GetUploaderConfig;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.matrixnum.view.MDProgressDialog;
import com.ixnevex.matrixnum.view.SelectPhotoBottom;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

public class QaPolitcFragment extends BaseFragment {
    private EditText qaTitle;
    private EditText qaComtent;
    private TextView tvMediaNum;
    private Switch switchView;
    /**
     * Stays 0 until a matrix is supplied by arguments or chosen in the picker; pushQuestion
     * refuses to submit while it is 0.
     */
    private int matrixId;
    /**
     * When true, openMatrixList ignores taps, so the matrix passed to the factory cannot be
     * changed.
     */
    private boolean banChangeMatrix;
    private Disposables disposables = new Disposables();
    /**
     * Mirrors the switch and is sent as 1 or 0 in the request.
     */
    private boolean isAnonymous = false;
    private List<MatrixInfo> matrixInfos;
    private CheckImageAdapter imageAdapter;
    /**
     * Same list instance the adapter displays; holds local image paths, http(s) URLs or a single
     * video path, and every change must be followed by notifyDataSetChanged.
     */
    private List<String> imageStrings = new ArrayList<>();
    private SelectPhotoBottom mSelectPhotoBottom;
    private GetUploaderConfig uploaderConfig;
    private UploadUtils uploadUtils;
    /**
     * Path of the thumbnail image saved from the chosen video; it is uploaded as the video cover.
     */
    private String coverPath;
    /**
     * Number of uploads expected in the current batch: 2 for a video plus cover, or the count of
     * distinct local image keys.
     */
    private int allImageLenght = 0;
    /**
     * Maps an upload key (date/md5.ext) to a local path, whose value is replaced in place by the
     * returned URL; insertion order keeps uploaded image URLs in picking order.
     */
    private LinkedHashMap<String, String> map = new LinkedHashMap<>();
    /**
     * Completed uploads whose URL matched a key; submission fires when it equals allImageLenght.
     */
    private int uploadImageNum = 0;
    /**
     * Final image URL list sent as PushQa.img: remote URLs already in imageStrings first, then
     * uploaded ones.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * "image", "video" or null when nothing is selected; decides routing in pushQuestion and
     * whether a new pick replaces the current media.
     */
    private String selectType;
    private MDProgressDialog mdProgressDialog;
    /**
     * Blocks a second addQa request while one is in flight; both result callbacks reset it.
     */
    private boolean isUploading = false;
    private static final int REQUEST_VIDEO = 1003;
    private static final int REQUEST_TAKE_IMAGE_VIDEO = 1004;

    /**
     * Only the matrix list is passed, so matrixId stays 0 and the user must pick a matrix before
     * submitting; the cast fails with ClassCastException unless the list is an ArrayList.
     */
    public static QaPolitcFragment newInstance(List<MatrixInfo> list) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("matrix_arr", (ArrayList<? extends Parcelable>) list);
        QaPolitcFragment fragment = new QaPolitcFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fixes the target matrix; with banChangeMatrix true the label cannot be tapped to change it.
     */
    public static QaPolitcFragment newInstance(int matrixId, String matrixName,boolean banChangeMatrix) {
        QaPolitcFragment fragment = new QaPolitcFragment();
        Bundle args = new Bundle();
        args.putInt("matrix_id", matrixId);
        args.putString("matrix_name", matrixName);
        args.putBoolean("ban_change_matrix", banChangeMatrix);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_politic_qa_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        qaTitle = view.findViewById(R.id.qa_title);
        qaComtent = view.findViewById(R.id.edit_qa_comtent);
        tvMediaNum = view.findViewById(R.id.tv_check_media);
        switchView = view.findViewById(R.id.switchView);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // Three-column grid of the chosen media.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        imageAdapter = new CheckImageAdapter(imageStrings, true);
        recyclerView.setAdapter(imageAdapter);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, as with the list-based factory.
            matrixId = arguments.getInt("matrix_id");
            String matrixName = arguments.getString("matrix_name");
            banChangeMatrix =  arguments.getBoolean("ban_change_matrix",false);
            matrixInfos = arguments.getParcelableArrayList("matrix_arr");
            // The label keeps its layout text unless a name was supplied.
            if (!TextUtils.isEmpty(matrixName)) {
                tvMediaNum.setText(matrixName);
            }
        }
        uploaderConfig = new GetUploaderConfig(getActivity());
        mdProgressDialog = new MDProgressDialog(getActivity());
        // Must follow the view lookups and adapter creation, since the listeners dereference those
        // fields.
        setListener();
    }

    private void setListener() {
        switchView.setOnCheckedChangeListener((compoundButton, isChecked) -> isAnonymous = isChecked);
        tvMediaNum.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            openMatrixList(view);
        });
        imageAdapter.setOnCheckImageListener(new CheckImageAdapter.OnCheckImageListener() {
            @Override
            public void onDeleteClick(int position) {
                // Clearing selectType once the list is empty lets the next pick be either kind
                // without the video-replacement rule.
                imageStrings.remove(position);
                if (imageStrings.isEmpty()) {
                    selectType = null;
                }
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(int position) {
                // Opens the sheet only for a tap on the position one past the last entry, or any
                // tap while the list is empty.
                if (imageStrings.size() == 0 || position == imageStrings.size()) {
                    mSelectPhotoBottom.show();
                }
            }
        });
        // The adapter listener above reads this field only on a click, by which time it has been
        // assigned.
        mSelectPhotoBottom = new SelectPhotoBottom(getContext());
        mSelectPhotoBottom.showPickPhoto();
        mSelectPhotoBottom.setOnSelectListener(new SelectPhotoBottom.OnSelectedListener() {
            @Override
            public void onTakePhoto() {
                // Camera and microphone for recording, plus media access; API 33 (Android 13) uses
                // READ_MEDIA_VIDEO, older levels the storage permissions.
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.CAMERA);
                permissionList.add(Manifest.permission.RECORD_AUDIO);
                if (Build.VERSION.SDK_INT >= 33) {
                    permissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
                } else {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                PermissionX.with(QaPolitcFragment.this)
                        .permissions(permissionList)
                        .setReasonStrategy(ReasonStrategy.BeforeRequest)
                        .setReasonDialog(
                                new CustomPXDialog(getContext(),
                                        "申请获取相机,录音,存储权限,用于完整使用问政发布相关的功能",
                                        "相机,录音,存储"))
                        .setAskInterval(48 * 60 * 60 * 1000L)
                        .request((allGranted, grantedList, deniedList) -> {
                            // Requires every requested permission granted; the recording result
                            // returns under REQUEST_TAKE_IMAGE_VIDEO.
                            if (allGranted && grantedList.size() == permissionList.size()) {
                                TakeVideoActivity.start(QaPolitcFragment.this, REQUEST_TAKE_IMAGE_VIDEO, true, false);
                            } else {
                                UITools.toastShowLong(getContext(), "需要获取相关权限");
                            }
                        });
            }

            @Override
            public void onPickPhoto() {
                // Camera is requested because the picker below enables in-picker capture.
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.CAMERA);
                if (Build.VERSION.SDK_INT >= 33) {
                    permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                PermissionX.with(QaPolitcFragment.this)
                        .permissions(permissionList)
                        .setReasonStrategy(ReasonStrategy.BeforeRequest)
                        .setReasonDialog(
                                new CustomPXDialog(getContext(),
                                        "申请获取相机,存储权限,用于完整使用问政发布相关的功能",
                                        "相机,存储"))
                        .setAskInterval(48 * 60 * 60 * 1000L)
                        .request((allGranted, grantedList, deniedList) -> {
                            // Proceeds only when the granted count equals the requested count.
                            if (grantedList.size() == permissionList.size()) {
                                Matisse.from(QaPolitcFragment.this)
                                        .choose(MimeType.ofImage())
                                        .theme(R.style.Matisse_Dracula_ixnevex)
                                        .showSingleMediaType(true)
                                        .capture(true)
                                        .countable(false)
                                        .maxSelectable(9 - imageStrings.size())
                                        .captureStrategy(
                                                new CaptureStrategy(true, getActivity().getPackageName() + ".MatrixFileProvider"))
                                        .imageEngine(new GlideEngine())
                                        .forResult(10020);
                            } else {
                                UITools.toastShowLong(getContext(), "请开启必要的权限");
                            }
                        });
            }

            @Override
            public void onPickVideo() {
                // Only media or storage access is needed to choose an existing video.
                List<String> permissionList = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= 33) {
                    permissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
                } else {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                PermissionX.with(QaPolitcFragment.this)
                        .permissions(permissionList)
                        .setReasonStrategy(ReasonStrategy.BeforeRequest)
                        .setReasonDialog(
                                new CustomPXDialog(getContext(),
                                        "申请获取存储权限,用于完整使用问政发布相关的功能",
                                        "存储"))
                        .setAskInterval(48 * 60 * 60 * 1000L)
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted && grantedList.size() == permissionList.size()) {
                                Matisse.from(QaPolitcFragment.this)
                                        .choose(MimeType.ofVideo())
                                        .theme(R.style.Matisse_Dracula_ixnevex)
                                        .showSingleMediaType(true)
                                        .countable(false)
                                        .maxSelectable(1)
                                        .captureStrategy(
                                                new CaptureStrategy(true, getActivity().getPackageName() + ".MatrixFileProvider"))
                                        .imageEngine(new GlideEngine())
                                        .forResult(REQUEST_VIDEO);
                            } else {
                                UITools.toastShowLong(getContext(), "需要获取相关权限");
                            }
                        });
            }
        });
    }

    /**
     * 打开矩阵号列表
     */
    private void openMatrixList(View view) {
        if(!banChangeMatrix){
            Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
            intent.putExtra("type", SubscriptionActivity.TYPE_PICK);
            // The list is forwarded only when non-empty; the cast assumes an ArrayList.
            if (matrixInfos != null && !matrixInfos.isEmpty()) {
                intent.putParcelableArrayListExtra("matrix_arr", (ArrayList<? extends Parcelable>) matrixInfos);
            }
            intent.putExtra("title", ServerConfig.matrixNumName + "列表");
            // The result arrives under 10101 and supplies the matrix name as title and the id as
            // matrix_id.
            startActivityForResult(intent, 10101);
        }
    }

    //提交问政
    public void pushQuestion() {
        // Checks run in order: empty title, title shorter than 5 characters after trimming (e.g.
        // "abcd" is rejected), then no matrix; the description may be empty.
        String title = qaTitle.getText().toString().trim();
        String content = qaComtent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            UITools.toastShowLong(getActivity(), "标题不能为空");
            return;
        }
        if (title.length() < 5) {
            UITools.toastShowLong(getActivity(), "标题不能少于5个字");
            return;
        }
        if (matrixId == 0) {
            UITools.toastShowLong(getActivity(), getResources().getString(R.string.matrix_qa_check_title));
            return;
        }
        // Anything but "video", including null with no media, goes to postImg, which submits
        // directly when there is nothing to upload.
        if (TextUtils.equals(selectType, "video")) {
            postVideo(title, content);
        } else {
            postImg(title, content);
        }

    }

    /**
     * 有视频上传
     */
    private void postVideo(String title, String content) {
        // With no video path it returns without feedback or a dialog.
        if (imageStrings.size() < 1) {
            return;
        }
        // The uploader is fetched per submission; when null a failure toast is shown before any
        // progress dialog opens.
        uploadUtils = uploaderConfig.getUploader();
        if (uploadUtils == null) {
            UITools.toastShowLong(getContext(), getResources().getString(R.string.matrix_like_upload_faild));
            return;
        }
        // Resets counters and the map so keys or counts from an earlier attempt cannot trigger
        // submission.
        uploadImageNum = 0;
        allImageLenght = 2;//视频和封面
        map.clear();
        // Builds the cover from a full-screen video thumbnail saved as an image file.
        VideoInfo videoInfo = UITools.getVideoThumbnail(imageStrings.get(0), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        coverPath = UITools.saveImageToGallery(getContext(), videoInfo.getBitmap(), "video");
        // Keys are built as <yyyy/MM/dd>/<md5>.mp4 and <yyyy/MM/dd>/<md5>.jpg, so the same file on
        // the same day always gets the same key.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String dateStr = formatter.format(curDate);//格式化成字符串
        String videoMd5 = FileUtils.getFileMD5(new File(imageStrings.get(0)));
        map.put(dateStr + "/" + videoMd5 + ".mp4", imageStrings.get(0));
        String coverMd5 = FileUtils.getFileMD5(new File(coverPath));
        map.put(dateStr + "/" + coverMd5 + ".jpg", coverPath);
        //上传
        mdProgressDialog.show();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Entries with an empty path are not uploaded.
            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            uploadUtils.uploadFiles(entry.getKey(), entry.getValue(), new UploadListener() {
                @Override
                public void updateProgress(int i) {
                    LogUtils.e("info", "====上传进度==" + i);
                }

                @Override
                public void uploadComplete(String url) {
                    LogUtils.e("info", "====上传地址==" + url);
                    // A completion is matched by checking that the URL contains the key; a URL
                    // containing no key is not counted.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        if (url.contains(entry.getKey())) {
                            entry.setValue(url);
                            uploadImageNum++;
                            break;
                        }
                    }
                    // Submits once both video and cover have completed.
                    if (uploadImageNum == allImageLenght) {
                        postQAByVideo(title, content);
                    }
                }

                @Override
                public void uploadFail(String s) {
                    LogUtils.e("info", "==上传失败==" + s);
                    // Only the dialog is closed; with this upload failed the count cannot reach 2,
                    // so no submission follows from this batch.
                    mdProgressDialog.dismiss();
                }
            });
        }
    }


    /**
     * Splits imageStrings into remote URLs, kept as they are, and local files that must be
     * uploaded under date/md5.jpg keys.
     */
    private void postImg(String title, String content) {
        allImageLenght = 0;
        map.clear();
        imagePaths.clear();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String dateStr = formatter.format(curDate);//格式化成字符串
        for (int i = 0; i < imageStrings.size(); i++) {
            if (!imageStrings.get(i).contains("https://") && !imageStrings.get(i).contains("http://")) {
                String md5 = FileUtils.getFileMD5(new File(imageStrings.get(i)));
                // put returns null only for a new key, so the same picture picked twice (same MD5
                // on the same day) gives one key and allImageLenght 1.
                if (map.put(dateStr + "/" + md5 + ".jpg", imageStrings.get(i)) == null) {
                    allImageLenght++;
                }
            } else {
                imagePaths.add(imageStrings.get(i));
            }
        }
        // With no local files the question goes out at once with only the remote URLs, or an empty
        // list.
        if (allImageLenght == 0) {
            mdProgressDialog.show();
            postQA(title, content);
            return;
        }
        uploadUtils = uploaderConfig.getUploader();
        if (uploadUtils == null) {
            // Returns before the dialog is shown, so nothing needs dismissing.
            UITools.toastShowLong(getActivity(), "上传失败");
            return;
        }
        mdProgressDialog.show();
        uploadImageNum = 0;
        // One upload per distinct key; callbacks complete in any order.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            uploadUtils.uploadFiles(entry.getKey(), entry.getValue(), new UploadListener() {
                @Override
                public void updateProgress(int i) {

                }

                @Override
                public void uploadComplete(String s) {
                    // Same matching rule as for video: the first key contained in the URL receives
                    // it and is counted.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        if (s.contains(entry.getKey())) {
                            entry.setValue(s);
                            uploadImageNum++;
                            break;
                        }
                    }
                    // Example: imageStrings [local A, http B] yields imagePaths [B, url of A],
                    // since remote entries were added first.
                    if (uploadImageNum == allImageLenght) {
                        for (Map.Entry<String, String> item : map.entrySet()) {
                            imagePaths.add(item.getValue());
                            Log.d("info", "==上传图片地址===" + item.getValue());
                        }
                        postQA(title, content);
                        // Reset after submission so a later completion in this batch cannot reach
                        // the count again.
                        uploadImageNum = 0;
                    }
                }

                @Override
                public void uploadFail(String s) {
                    // The dialog closes on the first failure; other uploads may still complete but
                    // the count stays short.
                    mdProgressDialog.dismiss();
                    UITools.toastShowLong(getContext(), "图片上传异常");
                }
            });
        }
    }

    /**
     * Sends the image variant; the isUploading check means only one request runs at a time.
     */
    private void postQA(String title, String content) {
        if (isUploading) {
            return;
        }
        isUploading = true;
        int anonymous = isAnonymous ? 1 : 0;
        PushQa pushQa = new PushQa();
        pushQa.member_id = ServerConfig.getUserId(getActivity());
        pushQa.matrix_id = matrixId;
        pushQa.question = title;
        pushQa.description = content;
        // The field list itself is assigned, so it must not be cleared before the request is
        // built.
        pushQa.img = imagePaths;
        pushQa.anonymous = anonymous;
        // Request runs on the io scheduler and results are delivered on the main thread, where the
        // dialog and toasts are touched.
        Disposable disposable = Api.getInstance().service.addQa(pushQa)
                .subscribeOn(Schedulers.io())
                // 切换到主线程执行结果处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            //成功
                            isUploading = false;
                            mdProgressDialog.dismiss();
                            // Shows showMsg when present, otherwise message.
                            if (!TextUtils.isEmpty(result.showMsg)) {
                                UITools.toastShowLong(getActivity(), result.showMsg);
                            } else {
                                UITools.toastShowLong(getActivity(), result.message);
                            }
                            // Any emitted result closes the host activity.
                            getActivity().finish();
                        }
                        , e -> {
                            //失败
                            isUploading = false;
                            mdProgressDialog.dismiss();
                            // On error the screen stays open with its input, so the user can
                            // submit again.
                            UITools.toastShowLong(getActivity(), e.getMessage());
                            e.printStackTrace();
                        });
        // Held so onDestroyView can dispose the request.
        disposables.add(disposable);
    }

    /**
     * Sends the video variant with video and cover URLs instead of an image list.
     */
    private void postQAByVideo(String title, String content) {
        if (isUploading) {
            return;
        }
        isUploading = true;
        int anonymous = isAnonymous ? 1 : 0;
        PushQa pushQa = new PushQa();
        pushQa.member_id = ServerConfig.getUserId(getActivity());
        pushQa.matrix_id = matrixId;
        pushQa.question = title;
        pushQa.description = content;
        // Relies on map holding only the two keys from postVideo: the .mp4 key gives videoInfo,
        // the other gives videoImg.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey().contains(".mp4")) {
                pushQa.videoInfo = entry.getValue();
            } else {
                pushQa.videoImg = entry.getValue();
            }
        }
        pushQa.anonymous = anonymous;
        Disposable disposable = Api.getInstance().service.addQa(pushQa)
                .subscribeOn(Schedulers.io())
                // 切换到主线程执行结果处理
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            //成功
                            isUploading = false;
                            mdProgressDialog.dismiss();
                            if (!TextUtils.isEmpty(result.showMsg)) {
                                UITools.toastShowLong(getActivity(), result.showMsg);
                            } else {
                                UITools.toastShowLong(getActivity(), result.message);
                            }
                            getActivity().finish();
                        }
                        , e -> {
                            //失败
                            isUploading = false;
                            mdProgressDialog.dismiss();
                            UITools.toastShowLong(getActivity(), e.getMessage());
                            e.printStackTrace();
                        });
        disposables.add(disposable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without a data intent is ignored; resultCode is not checked.
        if (data == null) {
            return;
        }
        // New images replace a chosen video, since the two kinds are not mixed, but are appended
        // to existing images.
        if (requestCode == 10020) {
            if (TextUtils.equals(selectType, "video")) {
                imageStrings.clear();
            }
            selectType = "image";
            List<String> images = Matisse.obtainPathResult(data);
            if (images != null && !images.isEmpty()) {
                imageStrings.addAll(images);
                imageAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 10101) {
            String matrixName = data.getStringExtra("title");
            // A missing id gives 0, which makes pushQuestion refuse to submit.
            matrixId = data.getIntExtra("matrix_id", 0);
            tvMediaNum.setText(matrixName);
        } else if (requestCode == REQUEST_VIDEO) {
            String videoPath = data.getStringExtra("extra_result_video_uri");
            // A picked video replaces all current media.
            imageStrings.clear();
            imageStrings.add(videoPath);
            imageAdapter.notifyDataSetChanged();
            selectType = "video";
        } else if (requestCode == REQUEST_TAKE_IMAGE_VIDEO) {
            // A recorded video likewise replaces all current media.
            String videoPath = TakeVideoActivity.obtain(data);
            imageStrings.clear();
            imageStrings.add(videoPath);
            imageAdapter.notifyDataSetChanged();
            selectType = "video";
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes pending requests before the view goes, so their callbacks no longer touch the
        // dialog or views.
        disposables.clear();
        super.onDestroyView();
    }
}
