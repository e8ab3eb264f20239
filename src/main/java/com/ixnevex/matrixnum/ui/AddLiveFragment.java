/*
 * Screen that creates a live. The user enters a title and picks one cover image; the next button
 * uploads the cover and, once the upload returns a URL, posts the title and URL for the account id
 * taken from the arguments. Picking first asks for camera and storage or media permissions, then
 * opens a single-image picker whose result arrives in onActivityResult and is kept in coverPath. A
 * progress dialog stays up across both the upload and the create call. The create subscription is
 * disposed with the view.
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
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.databinding.MatrixLayoutAddLiveBinding;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.network.NetDataUtil;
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
 * 新建直播：the title and cover of a new live of an account; "next" uploads the cover and creates
 * the live.
 */
public class AddLiveFragment extends BaseFragment {
    /**
     * Request code that marks the picker's result in onActivityResult; results with any other code
     * are ignored there.
     */
    private static final int REQUEST_COVER = 10040;

    private MatrixLayoutAddLiveBinding binding;
    private final Disposables disposables = new Disposables();
    private MDProgressDialog mdProgressDialog;
    /**
     * Account id from the "matrix_id" argument; stays 0 when the fragment has no arguments.
     */
    private int matrixId;
    /**
     * Local path of the chosen cover; null until the picker returns an image, and createLive stops
     * while it is empty.
     */
    private String coverPath;

    public static AddLiveFragment newInstance(int matrixId) {
        AddLiveFragment fragment = new AddLiveFragment();
        Bundle args = new Bundle();
        args.putInt("matrix_id", matrixId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MatrixLayoutAddLiveBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before any listener is attached, so the dialog exists before a button can start
        // an upload.
        mdProgressDialog = new MDProgressDialog(getActivity());
        if (getArguments() != null) {
            matrixId = getArguments().getInt("matrix_id");
        }
        // Both the add placeholder and the cover preview open the picker, so a cover already
        // chosen can be replaced.
        binding.imageAdd.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            pickCover();
        });
        binding.imageUrl.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            pickCover();
        });
        binding.btnNext.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            createLive();
        });
    }

    private void pickCover() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        // From API 33, reading images needs READ_MEDIA_IMAGES; older releases need the read and
        // write storage pair instead.
        if (Build.VERSION.SDK_INT >= 33) {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // The reason dialog appears before the system prompt. The ask interval is 48 hours written
        // in milliseconds: 48 × 60 × 60 × 1000 = 172,800,000.
        PermissionX.with(this)
                .permissions(permissionList)
                .setReasonStrategy(ReasonStrategy.BeforeRequest)
                .setReasonDialog(new CustomPXDialog(getContext(), "申请获取相机,存储权限,用于选择直播封面", "相机,存储"))
                .setAskInterval(48 * 60 * 60 * 1000L)
                .request((allGranted, grantedList, deniedList) -> {
                    // Opens the picker only when everything was granted and the granted list is as
                    // long as the requested one.
                    if (allGranted && grantedList.size() == permissionList.size()) {
                        Matisse.from(AddLiveFragment.this)
                                .choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Dracula_ixnevex)
                                .showSingleMediaType(true)
                                .capture(true)
                                .countable(false)
                                .maxSelectable(1)
                                .captureStrategy(new CaptureStrategy(true, requireActivity().getPackageName() + ".MatrixFileProvider"))
                                .imageEngine(new GlideEngine())
                                .forResult(REQUEST_COVER);
                    } else {
                        UITools.toastShowLong(getContext(), getString(R.string.matrix_like_permiss_tips));
                    }
                });
    }

    private void createLive() {
        // Trimmed so that a title made only of spaces counts as empty.
        String title = binding.liveTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            UITools.toastShowLong(getActivity(), getString(R.string.matrix_like_enter_the_title));
            return;
        }
        if (TextUtils.isEmpty(coverPath)) {
            UITools.toastShowLong(getActivity(), "请选择直播封面");
            return;
        }
        // A null uploader ends the flow with a toast before the progress dialog opens.
        UploadUtils uploadUtils = new GetUploaderConfig(getActivity()).getUploader();
        if (uploadUtils == null) {
            UITools.toastShowLong(getActivity(), getString(R.string.matrix_like_upload_faild));
            return;
        }
        // Dismissed in postLive's handlers or in uploadFail, whichever ends the flow.
        mdProgressDialog.show();
        // The object key is a date folder plus the file's MD5, as in yyyy/MM/dd/<md5>.jpg. The
        // same image picked on the same day maps to the same key, and the suffix is .jpg whatever
        // the real format.
        String remote = new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + "/"
                + FileUtils.getFileMD5(new File(coverPath)) + ".jpg";
        // updateProgress is left empty, so the dialog shows no percent.
        uploadUtils.uploadFiles(remote, coverPath, new UploadListener() {
            @Override
            public void updateProgress(int progress) {
            }

            @Override
            public void uploadComplete(String url) {
                // Posted to the view's thread before the create call; it uses the title read when
                // the button was pressed, not the current text.
                binding.getRoot().post(() -> postLive(title, url));
            }

            @Override
            public void uploadFail(String info) {
                // Failure also goes through the view's thread, because the dialog and the toast
                // touch the UI.
                binding.getRoot().post(() -> {
                    mdProgressDialog.dismiss();
                    UITools.toastShowLong(getContext(), getString(R.string.matrix_like_upload_faild));
                });
            }
        });
    }

    private void postLive(String title, String cover) {
        // Sends the create request on the io scheduler and handles the reply on the main thread;
        // the user id comes from ServerConfig.
        Disposable disposable = Api.getInstance().service.addLive(matrixId, ServerConfig.getUserId(getActivity()), title, cover)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mdProgressDialog.dismiss();
                    // Shows showMsg when the server filled it, otherwise message, and then closes
                    // the host activity.
                    UITools.toastShowLong(getActivity(), !TextUtils.isEmpty(result.showMsg) ? result.showMsg : result.message);
                    requireActivity().finish();
                }, e -> {
                    mdProgressDialog.dismiss();
                    // NetDataUtil turns the failure into short text for the toast.
                    UITools.toastShowLong(getActivity(), NetDataUtil.getMessage(e));
                    e.printStackTrace();
                });
        // Kept so that onDestroyView can dispose it.
        disposables.add(disposable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data and leaves the current cover as it was.
        if (data == null || requestCode != REQUEST_COVER) {
            return;
        }
        // The picker allows one selection, so only the first path is used.
        List<String> images = Matisse.obtainPathResult(data);
        if (images != null && !images.isEmpty()) {
            coverPath = images.get(0);
            Glide.with(this).load(coverPath).into(binding.imageUrl);
            // Hides the placeholder so the loaded preview shows in its place.
            binding.imageAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops postLive's handlers from running against a destroyed binding.
        disposables.clear();
        super.onDestroyView();
    }
}
