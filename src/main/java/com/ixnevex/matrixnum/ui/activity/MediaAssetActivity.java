/*
 * Collects a media account application: the shared head fields inflated into frameHeadMediaType,
 * the organisation's own fields, a logo and a business licence picture. submit checks login, the
 * required fields, matching passwords and the agreement box, then disables the button and calls
 * upload. upload sends whichever of logo and business is still a local path, one at a time, and
 * calls itself again after each completion. When nothing local is left, post sends every field to
 * applyMatrix. The button is re-enabled after an upload failure or any response, and code 200
 * opens MediaAssetSuccActivity and closes this screen.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.ixnevex.matisse.internal.entity.CaptureStrategy;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.databinding.ActivityMediaAssetMechanismBinding;
import com.ixnevex.matrixnum.databinding.MatrixAssetCommHeadLayoutBinding;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.network.NetDataUtil;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.GetUploaderConfig;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.matrixnum.utils.UITools;
import com.pelnelix.ventures.devkit.common.UploadListener;
import com.pelnelix.ventures.devkit.utils.UploadUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.bravanex.android.permission.PermissionX;
import me.bravanex.android.permission.strategy.ReasonStrategy;

/**
 * The settle-in application of a media account (StartClassUtils.startAssetActivity): the common
 * head (logo, name, description, phone, password) above the mechanism's form and its business
 * licence. A sent application opens MediaAssetSuccActivity.
 */
public class MediaAssetActivity extends BaseActivity {
    /**
     * Separate request codes route the picker's answer to either the logo or the licence.
     */
    private static final int REQUEST_LOGO = 12001;
    private static final int REQUEST_BUSINESS = 12002;

    private final Disposables disposables = new Disposables();
    private ActivityMediaAssetMechanismBinding binding;
    private MatrixAssetCommHeadLayoutBinding head;
    /**
     * Local paths until uploaded, then the addresses the uploader returned.
     */
    private String logo;
    /**
     * Same lifecycle as logo: a local path until uploaded, then the uploader's address; unlike
     * logo, it is required.
     */
    private String business;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMediaAssetMechanismBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Attaching to the frame (true) puts the head views inside this screen's layout.
        head = MatrixAssetCommHeadLayoutBinding.inflate(getLayoutInflater(), binding.frameHeadMediaType, true);
        head.imageLogo.setOnClickListener(v -> pickImage(REQUEST_LOGO));
        binding.imageBusiness.setOnClickListener(v -> pickImage(REQUEST_BUSINESS));
        binding.btnNameAsset.setOnClickListener(v -> submit());
    }

    /**
     * Every field is trimmed, so input made only of spaces counts as empty.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void submit() {
        User user = UITools.toLogin(this);
        // A null user stops the submit.
        if (user == null) return;
        // The logo, code, registration number and email fields are not required; the licence
        // picture is.
        if (TextUtils.isEmpty(text(head.mediaName)) || TextUtils.isEmpty(text(head.editDipict))
                || TextUtils.isEmpty(text(head.editPhone)) || TextUtils.isEmpty(text(head.editPass))
                || TextUtils.isEmpty(text(binding.editMechanismName)) || TextUtils.isEmpty(text(binding.mechanismOperator))
                || TextUtils.isEmpty(text(binding.mechanismIdcard)) || TextUtils.isEmpty(text(binding.editMobile))
                || TextUtils.isEmpty(business)) {
            UITools.toastShowLong(this, "请填写完整信息");
            return;
        }
        // Passwords are compared after trimming.
        if (!text(head.editPass).equals(text(head.editSurePass))) {
            UITools.toastShowLong(this, "两次输入的密码不一致");
            return;
        }
        if (!binding.checkAgree.isChecked()) {
            UITools.toastShowLong(this, "请阅读并同意入驻协议");
            return;
        }
        // Disabled until the upload chain fails or the post answers, so a second tap cannot start
        // a parallel submit.
        binding.btnNameAsset.setEnabled(false);
        upload(user);
    }

    /**
     * Uploads the local images one after another, then posts the application.
     */
    private void upload(User user) {
        // A local logo goes first, then a local licence; paths starting with "http" count as done.
        // For example, with logo "/a/x.jpg" and business "/b/y.png", the logo is uploaded and
        // replaced with its address, then the next call uploads y.png, and the third call finds no
        // local file and posts.
        String local = logo != null && !logo.startsWith("http") ? logo
                : !business.startsWith("http") ? business : null;
        if (local == null) {
            post(user);
            return;
        }
        UploadUtils uploadUtils = new GetUploaderConfig(this).getUploader();
        // Keeps the text before the first dot, e.g. "IMG_01.edit.jpg" gives "IMG_01".
        String name = new File(local).getName().split("[.]")[0];
        // Remote name is today's yyyy/MM/dd folder, the base name, a millisecond stamp and ".jpg",
        // whatever the source extension.
        String dirName = new SimpleDateFormat("yyyy/MM/dd").format(new Date()) + "/" + name + "_" + System.currentTimeMillis() + ".jpg";
        uploadUtils.uploadFiles(dirName, local, new UploadListener() {
            @Override
            public void updateProgress(int i) {
            }

            @Override
            public void uploadComplete(String s) {
                // Field writes and the next upload step run on the UI thread, whichever thread the
                // uploader calls back on.
                runOnUiThread(() -> {
                    // The local path is compared with logo to decide which field receives the
                    // address; otherwise it is the licence.
                    if (local.equals(logo)) logo = s; else business = s;
                    upload(user);
                });
            }

            @Override
            public void uploadFail(String s) {
                runOnUiThread(() -> {
                    // A failed upload stops the chain; files uploaded earlier keep their
                    // addresses, so a retry does not upload them again.
                    UITools.toastShowLong(MediaAssetActivity.this, "上传失败");
                    binding.btnNameAsset.setEnabled(true);
                });
            }
        });
    }

    private void post(User user) {
        disposables.add(Api.getInstance().service.applyMatrix(user.getId(), text(head.mediaName), text(head.editDipict),
                        logo, text(head.editPhone), text(head.editCode), text(head.editPass),
                        text(binding.editMechanismName), text(binding.editMechanismNumber), text(binding.mechanismOperator),
                        text(binding.mechanismIdcard), text(binding.mechanismEmail), text(binding.editMobile), business)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    binding.btnNameAsset.setEnabled(true);
                    // showMsg is shown whatever the code, including for refusals.
                    UITools.toastShowLong(this, result.showMsg);
                    // Only code 200 leaves the form; any other code keeps the entered data for a
                    // retry.
                    if (result.code == 200) {
                        startActivity(new Intent(this, MediaAssetSuccActivity.class));
                        finish();
                    }
                }, throwable -> {
                    binding.btnNameAsset.setEnabled(true);
                    // A failed request leaves the form as it was and shows the error message.
                    UITools.toastShowLong(this, NetDataUtil.getMessage(throwable));
                }));
    }

    private void pickImage(int requestCode) {
        List<String> mList = new ArrayList<>();
        mList.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mList.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            mList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            mList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        PermissionX.with(this)
                .permissions(mList)
                .setReasonStrategy(ReasonStrategy.BeforeRequest)
                .setReasonDialog(new CustomPXDialog(this, "申请获取相机,存储权限,用于上传入驻资料图片", "相机,存储"))
                .setAskInterval(2 * 24 * 60 * 60 * 1000)
                .request((isGranted, grantedList, deniedList) -> {
                    // The picker opens only when every requested permission was granted.
                    if (isGranted && grantedList.size() == mList.size()) {
                        Matisse.from(this)
                                .choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Dracula_ixnevex)
                                .showSingleMediaType(true)
                                .capture(true)
                                .countable(false)
                                .maxSelectable(1)
                                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".MatrixFileProvider"))
                                .imageEngine(new GlideEngine())
                                .forResult(requestCode);
                    } else {
                        UITools.toastShowLong(this, "需要获取相关权限");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data and changes nothing.
        if (data == null) return;
        List<String> paths = Matisse.obtainPathResult(data);
        if (paths == null || paths.isEmpty()) return;
        if (requestCode == REQUEST_LOGO) {
            // A new pick replaces the field even after an upload, so the new local file is
            // uploaded on the next submit.
            logo = paths.get(0);
            GlideUtils.loadCircleImage(this, logo, head.imageLogo);
        } else if (requestCode == REQUEST_BUSINESS) {
            business = paths.get(0);
            GlideUtils.nornalImage(this, business, binding.imageBusiness);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are released before the activity is destroyed, since their callbacks
        // touch binding.
        disposables.clear();
        super.onDestroy();
    }
}
