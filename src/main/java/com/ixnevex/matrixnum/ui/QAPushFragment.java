/*
 * Builds a question for a media account and posts it as a PushQa: a title, a description, at most
 * one image and an anonymous flag. The account id comes from the arguments or from
 * SubscriptionActivity's result, and the image path comes from Matisse's result; both sit in
 * fields that pushQuestion reads later. pushQuestion validates the form, then posts at once when
 * there is no image or the image is already an http address. Otherwise it uploads the local file
 * first and posts with the address the uploader returns. postQA's isUploading flag drops a second
 * post while one is in flight, and a successful post finishes the host activity.
 */
package com.ixnevex.matrixnum.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.ixnevex.matisse.internal.entity.CaptureStrategy;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.PushQa;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.databinding.MediaQaLayoutBinding;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.network.NetDataUtil;
import com.ixnevex.matrixnum.ui.activity.SubscriptionActivity;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.FileUtils;
import com.ixnevex.matrixnum.utils.GetUploaderConfig;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.matrixnum.view.MDProgressDialog;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.common.UploadListener;
import com.pelnelix.ventures.devkit.utils.UploadUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

/**
 * 问答提问：a question to a media account, with an optional picture and the anonymous switch.
 * The host's post button calls pushQuestion.
 */
public class QAPushFragment extends BaseFragment {
    /**
     * Distinct request codes let onActivityResult tell the picker's answer from the account list's
     * answer.
     */
    private static final int REQUEST_IMAGE = 10030;
    private static final int REQUEST_MATRIX = 10101;

    private MediaQaLayoutBinding binding;
    private final Disposables disposables = new Disposables();
    private MDProgressDialog mdProgressDialog;
    /**
     * 0 means no account chosen, and pushQuestion refuses to post in that case.
     */
    private int matrixId;
    /**
     * When true, tapping the account label does nothing, so the account passed in the arguments
     * stays fixed.
     */
    private boolean banChangeMatrix;
    private boolean isAnonymous;
    /**
     * Either a local file path from the picker or an http address; null or empty means the
     * question has no picture.
     */
    private String imagePath;
    /**
     * True from the start of an addQa request until its success or error callback.
     */
    private boolean isUploading;

    public static QAPushFragment newInstance(int matrixId, String matrixName, boolean banChangeMatrix) {
        QAPushFragment fragment = new QAPushFragment();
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
        binding = MediaQaLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mdProgressDialog = new MDProgressDialog(getActivity());
        Bundle arguments = getArguments();
        // Without arguments, matrixId stays 0 and the account can be changed.
        if (arguments != null) {
            // A missing matrix_id reads as 0, which forces the user to pick an account before
            // posting.
            matrixId = arguments.getInt("matrix_id");
            banChangeMatrix = arguments.getBoolean("ban_change_matrix", false);
            String matrixName = arguments.getString("matrix_name");
            // An empty name keeps the label from the layout.
            if (!TextUtils.isEmpty(matrixName)) {
                binding.tvCheckMedia.setText(matrixName);
            }
        }
        // The flag only follows the switch; it is read when postQA builds the request.
        binding.switchView.setOnCheckedChangeListener((compoundButton, isChecked) -> isAnonymous = isChecked);
        binding.tvCheckMedia.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (!banChangeMatrix) {
                Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
                intent.putExtra("type", SubscriptionActivity.TYPE_PICK);
                intent.putExtra("title", ServerConfig.matrixNumName + "列表");
                // The chosen account returns through onActivityResult as the matrix_id and title
                // extras.
                startActivityForResult(intent, REQUEST_MATRIX);
            }
        });
        binding.imageAdd.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            pickImage();
        });
        // Tapping the preview opens the same picker, so the user can replace the picture.
        binding.imageUrl.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            pickImage();
        });
    }

    private void pickImage() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        // API 33 and above asks for READ_MEDIA_IMAGES instead of the two storage permissions; the
        // camera permission is always requested.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        PermissionX.with(this)
                .permissions(permissionList)
                .setReasonStrategy(ReasonStrategy.BeforeRequest)
                .setReasonDialog(new CustomPXDialog(getContext(), "申请获取相机,存储权限,用于完整使用问答发布相关的功能", "相机,存储"))
                .setAskInterval(48 * 60 * 60 * 1000L)
                .request((allGranted, grantedList, deniedList) -> {
                    // The picker opens only when every requested permission was granted; any
                    // denial shows a toast instead.
                    if (allGranted && grantedList.size() == permissionList.size()) {
                        Matisse.from(QAPushFragment.this)
                                .choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Dracula_ixnevex)
                                .showSingleMediaType(true)
                                .capture(true)
                                .countable(false)
                                .maxSelectable(1)
                                .captureStrategy(new CaptureStrategy(true, requireActivity().getPackageName() + ".MatrixFileProvider"))
                                .imageEngine(new GlideEngine())
                                .forResult(REQUEST_IMAGE);
                    } else {
                        UITools.toastShowLong(getContext(), getString(R.string.matrix_like_permiss_tips));
                    }
                });
    }

    //提交提问
    public void pushQuestion() {
        String title = binding.qaTitle.getText().toString().trim();
        String content = binding.editQaComtent.getText().toString().trim();
        // Title checks run in this order: empty, then shorter than 5 characters after trimming
        // (e.g. "abcd" is refused), then a missing account.
        if (TextUtils.isEmpty(title)) {
            UITools.toastShowLong(getActivity(), "标题不能为空");
            return;
        }
        if (title.length() < 5) {
            UITools.toastShowLong(getActivity(), "标题不能少于5个字");
            return;
        }
        if (matrixId == 0) {
            UITools.toastShowLong(getActivity(), getString(R.string.matrix_qa_check_title));
            return;
        }
        // No upload is needed here: the list is empty for no picture, or holds the existing http
        // address as is.
        if (TextUtils.isEmpty(imagePath) || imagePath.startsWith("http")) {
            List<String> images = new ArrayList<>();
            if (!TextUtils.isEmpty(imagePath)) {
                images.add(imagePath);
            }
            mdProgressDialog.show();
            postQA(title, content, images);
            return;
        }
        // A local file needs an uploader; without one the method stops before the progress dialog
        // is shown.
        UploadUtils uploadUtils = new GetUploaderConfig(getActivity()).getUploader();
        if (uploadUtils == null) {
            UITools.toastShowLong(getActivity(), getString(R.string.matrix_like_upload_faild));
            return;
        }
        mdProgressDialog.show();
        // Remote name is today's yyyy/MM/dd folder plus the file's MD5 and ".jpg", so the same
        // picture uploaded on the same day maps to the same name.
        String remote = new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + "/"
                + FileUtils.getFileMD5(new File(imagePath)) + ".jpg";
        uploadUtils.uploadFiles(remote, imagePath, new UploadListener() {
            @Override
            public void updateProgress(int progress) {
            }

            @Override
            public void uploadComplete(String url) {
                List<String> images = new ArrayList<>();
                images.add(url);
                // The listener's thread is not known here, so postQA is posted to the view to run
                // on the UI thread; the progress dialog stays up until postQA's result.
                binding.getRoot().post(() -> postQA(title, content, images));
            }

            @Override
            public void uploadFail(String info) {
                // Failure dismisses the dialog shown before the upload started, and no post is
                // sent.
                binding.getRoot().post(() -> {
                    mdProgressDialog.dismiss();
                    UITools.toastShowLong(getContext(), "图片上传异常");
                });
            }
        });
    }

    private void postQA(String title, String content, List<String> images) {
        // Drops a repeated post while a request is in flight, so one question is not sent twice.
        if (isUploading) {
            return;
        }
        isUploading = true;
        PushQa pushQa = new PushQa();
        pushQa.member_id = ServerConfig.getUserId(getActivity());
        pushQa.matrix_id = matrixId;
        pushQa.question = title;
        pushQa.description = content;
        pushQa.img = images;
        // The server takes the anonymous flag as 1 or 0.
        pushQa.anonymous = isAnonymous ? 1 : 0;
        Disposable disposable = Api.getInstance().service.addQa(pushQa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    isUploading = false;
                    mdProgressDialog.dismiss();
                    // Prefers the server's showMsg and falls back to message when showMsg is
                    // empty.
                    UITools.toastShowLong(getActivity(), !TextUtils.isEmpty(result.showMsg) ? result.showMsg : result.message);
                    // Success closes the host activity, so the form is never reused for a second
                    // question.
                    requireActivity().finish();
                }, e -> {
                    isUploading = false;
                    mdProgressDialog.dismiss();
                    UITools.toastShowLong(getActivity(), NetDataUtil.getMessage(e));
                    e.printStackTrace();
                });
        disposables.add(disposable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or account list returns null data and is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_IMAGE) {
            List<String> images = Matisse.obtainPathResult(data);
            if (images != null && !images.isEmpty()) {
                // maxSelectable(1) means only the first path matters.
                imagePath = images.get(0);
                Glide.with(this).load(imagePath).into(binding.imageUrl);
                // Once a picture is shown, the add button is hidden and the preview itself becomes
                // the way to re-pick.
                binding.imageAdd.setVisibility(View.GONE);
            }
        } else if (requestCode == REQUEST_MATRIX) {
            // A result without matrix_id sets the account back to 0, which pushQuestion then
            // refuses.
            matrixId = data.getIntExtra("matrix_id", 0);
            binding.tvCheckMedia.setText(data.getStringExtra("title"));
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        // Dismissing here keeps the dialog from outliving the fragment's view.
        if (mdProgressDialog != null) {
            mdProgressDialog.dismiss();
        }
        super.onDestroyView();
    }
}
