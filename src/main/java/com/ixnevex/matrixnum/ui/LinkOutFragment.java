/*
 * Creates or edits a link-type manuscript, with fields for title, link URL, keywords, source,
 * intro, tags and up to three cover images. When a positive content id is given, onViewCreated
 * fetches the existing manuscript, and setView copies it into the form, respList and coverList.
 * pushLink checks the form and uploads any local cover paths through the uploader from
 * GetUploaderConfig. Each returned address replaces its local path in coverList, and once all
 * uploads report completion, postData sends either an add request or a JSON update and finishes
 * the host activity. coverList and coverNum are shared by the radio group, the cover slots, the
 * picker and the submit path; Rx subscriptions are collected in disposables and cleared in
 * onDestroyView.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.ixnevex.matisse.internal.entity.CaptureStrategy;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.GroupResp;
import com.ixnevex.matrixnum.bean.InformationResp;
import com.ixnevex.matrixnum.binder.adapter.TagItemAdapter;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.databinding.FragmentMatrixLinkOutBinding;
import com.ixnevex.matrixnum.event.EventManusRefresh;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.network.NetDataUtil;
import com.ixnevex.matrixnum.ui.activity.MatrixTagActivity;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.GetUploaderConfig;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.matrixnum.view.MDProgressDialog;
import com.ixnevex.matrixnum.vm.HtmlEditorViewModel;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.common.UploadListener;
import com.pelnelix.ventures.devkit.utils.LogUtils;
import com.pelnelix.ventures.devkit.utils.UploadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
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

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 外链稿件
 */
public class LinkOutFragment extends BaseFragment {
    /**
     * Passing 0 opens an empty form for a new manuscript; a positive id makes onViewCreated load
     * that manuscript for editing.
     */
    public static LinkOutFragment newInstance(int contentId) {
        Bundle bundle = new Bundle();
        bundle.putInt("content_id", contentId);
        LinkOutFragment fragment = new LinkOutFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private FragmentMatrixLinkOutBinding binding;
    private int contentId;           //判断是新增。还是编辑 ==0 表示新增的文稿
    private Disposables disposables = new Disposables();
    private MDProgressDialog mdProgressDialog;//dialog

    private HtmlEditorViewModel viewModel;
    private GetUploaderConfig uploaderConfig;
    private UploadUtils uploadUtils;

    /**
     * The same list object is handed to itemAdapter, so it is always cleared and refilled in place
     * and followed by notifyDataSetChanged; it is also sent to the tag screen and joined into tag
     * ids by postData.
     */
    private ArrayList<GroupResp> respList = new ArrayList<>();
    private TagItemAdapter itemAdapter;

    /**
     * Stays null until loadArtical succeeds; postData reads its informationId when editing, so
     * pushLink refuses an edit while it is still null.
     */
    private InformationResp.Information information;//用来编辑资源的文件信息

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMatrixLinkOutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog, uploader config and horizontal tag list are built before the arguments are
        // read, because setView and the listeners rely on them.
        mdProgressDialog = new MDProgressDialog(view.getContext());
        uploaderConfig = new GetUploaderConfig(view.getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.linearLayoutTag.recyclerType.setLayoutManager(linearLayoutManager);

        itemAdapter = new TagItemAdapter(respList);

        binding.linearLayoutTag.recyclerType.setAdapter(itemAdapter);

        Bundle bundle = getArguments();

        // Without an arguments bundle contentId keeps its default of 0, so the screen acts as a
        // new manuscript.
        if (bundle != null) {
            contentId = bundle.getInt("content_id");
        }
        viewModel = new ViewModelProvider(this).get(HtmlEditorViewModel.class);

        if (contentId > 0) {//编辑文稿
            loadArtical();
        }

        // Listeners are attached whether or not a load was started, so the form is usable before
        // the details arrive.
        setListener();
    }

    private void loadArtical() {
        //获取文稿详情
        io.reactivex.disposables.Disposable disposable_information = Api.getInstance().service.getManusInformation(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(informationResp -> {
                    // The response is handled on the main thread; a response without information
                    // is ignored and errors are only printed, leaving the form empty and
                    // information null.
                    if (informationResp.information != null) {
                        information = informationResp.information;
                        setView();
                    }
                }, Throwable::printStackTrace);
        disposables.add(disposable_information);
    }

    private void setView() {
        binding.mediaTitle.setText(information.title);
        binding.etLink.setText(information.content);
        binding.etKey.setText(information.keywords);
        binding.etResource.setText(information.source);
        binding.etIntro.setText(information.intro);

        // Loaded tags are all marked as checked, and a non-empty tag list hides the search hint.
        if (information.tagList != null && information.tagList.size() > 0) {
            respList.clear();
            respList.addAll(information.tagList);
            for (GroupResp resp : respList) {
                resp.isChecked = true;
            }
            itemAdapter.notifyDataSetChanged();
            binding.linearLayoutTag.searchType.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(information.img)) {
            // img holds comma-separated addresses; a trailing comma, as postData writes, gives no
            // empty entry because String.split drops trailing empty strings, e.g. "a.jpg,b.jpg,"
            // yields two covers.
            String[] imgs = information.img.split(",");
            for (String img : imgs) {
                coverList.add(img);
            }
            // More than one cover selects three-cover mode and exactly one selects single mode;
            // setChecked on a button in the group notifies the group's listener when its state
            // changes, which in single mode trims coverList to its first entry.
            if (coverList.size() > 1) {
                coverNum = 3;
                binding.radioThreeImg.setChecked(true);
            } else {
                coverNum = 1;
                binding.radioSingleImg.setChecked(true);
            }

            setCover();
            binding.linearCover.setVisibility(View.VISIBLE);

        } else {
            coverNum = 0;
            binding.radioNoImg.setChecked(true);
        }
    }

    private void setListener() {
        binding.linearLayoutTag.lineatTag.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            //新增标签
            Intent intent = new Intent(getActivity(), MatrixTagActivity.class);
            // The current selection is passed so the tag screen opens with it; its result returns
            // to onActivityResult under request code 11001, and the type 13 sent here equals the
            // type postData submits.
            intent.putParcelableArrayListExtra("datas", respList);
            intent.putExtra("type", 13);
            startActivityForResult(intent, 11001);
        });

        // coverNum limits how many covers checkPermission lets the picker add: 0 clears every
        // cover and hides the cover row, 1 hides slots 2 and 3 and keeps only the first cover, 3
        // shows all slots and leaves coverList unchanged.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_no_img) {
                coverNum = 0;
                coverList.clear();
                binding.linearCover.setVisibility(View.GONE);
            } else if (checkedId == R.id.radio_single_img) {
                coverNum = 1;
                binding.linearCover.setVisibility(View.VISIBLE);
                binding.frameCover2.setVisibility(View.INVISIBLE);
                binding.frameCover3.setVisibility(View.INVISIBLE);
                // 只保留第一张封面
                for (int i = coverList.size() - 1; i > 0; i--) {
                    coverList.remove(i);
                }
                setCover();
            } else {
                coverNum = 3;
                binding.linearCover.setVisibility(View.VISIBLE);
                binding.frameCover2.setVisibility(View.VISIBLE);
                binding.frameCover3.setVisibility(View.VISIBLE);
            }

        });

        //设置三个封面
        binding.imageCover1.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            //选择图片
            checkPermission(REQUEST_COVER);
        });

        binding.imageCover2.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            //选择图片
            checkPermission(REQUEST_COVER);
        });

        binding.imageCover3.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            //选择图片
            checkPermission(REQUEST_COVER);
        });

        //删除封面
        binding.imageDelet1.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (!coverList.isEmpty()) {
                coverList.remove(0);
                setCover();
            }
        });

        binding.imageDelet2.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (coverList.size() > 1) {
                coverList.remove(1);
                setCover();
            }
        });

        binding.imageDelet3.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            if (coverList.size() > 2) {
                coverList.remove(2);
                setCover();
            }
        });
    }

    /**
     * Cover entries in slot order, either local file paths or uploaded addresses; pushLink treats
     * entries starting with "http" as already uploaded.
     */
    private List<String> coverList = new ArrayList<>();
    /**
     * Takes the values 0, 1 or 3, set by the radio group or setView.
     */
    private int coverNum = 0;

    /**
     * All three images are cleared first so a slot whose cover was removed goes blank; the first
     * up to three entries are then loaded into the slots in order, and entries past index 2 are
     * not shown.
     */
    private void setCover() {
        binding.imageCover1.setImageBitmap(null);
        binding.imageCover2.setImageBitmap(null);
        binding.imageCover3.setImageBitmap(null);

        if (coverList.size() < 1) {
            return;
        } else if (coverList.size() == 1) {
            GlideUtils.nornalImage(getContext(), coverList.get(0), binding.imageCover1);
        } else if (coverList.size() == 2) {
            GlideUtils.nornalImage(getContext(), coverList.get(0), binding.imageCover1);
            GlideUtils.nornalImage(getContext(), coverList.get(1), binding.imageCover2);
        } else {
            GlideUtils.nornalImage(getContext(), coverList.get(0), binding.imageCover1);
            GlideUtils.nornalImage(getContext(), coverList.get(1), binding.imageCover2);
            GlideUtils.nornalImage(getContext(), coverList.get(2), binding.imageCover3);
        }


    }

    public void pushLink() {
        final String title = binding.mediaTitle.getText().toString().trim();
        String url = binding.etLink.getText().toString().trim();

        // Title and URL are required; keywords, source, intro, tags and covers may be empty.
        if (TextUtils.isEmpty(title)) {
            UITools.toastShowLong(getContext(), getResources().getString(R.string.matrix_like_enter_the_title));
            return;
        }

        if (TextUtils.isEmpty(url)) {
            UITools.toastShowLong(getContext(), getResources().getString(R.string.matrix_like_enter_link_url));
            return;
        }
        // An edit whose manuscript never loaded has nothing to update.
        if (contentId != 0 && information == null) {
            UITools.toastShowLong(getContext(), "稿件信息加载失败");
            return;
        }

        //处理图片
        imageAllLenght = 0;
        // Local covers are keyed by the file name up to its first dot, e.g. /x/IMG_01.jpg is
        // stored under IMG_01, and imageAllLenght counts them; entries starting with "http" are
        // skipped.
        map.clear();
        for (int i = 0; i < coverList.size(); i++) {
            if (!coverList.get(i).startsWith("http")) {
                File file = new File(coverList.get(i));
                String[] split = file.getName().split("[.]");
                map.put(split[0], coverList.get(i));
                imageAllLenght++;
            }
        }
        // The dialog stays up during uploads; postData shows it again, and the upload failure path
        // and the request callbacks dismiss it.
        mdProgressDialog.show();
        // With nothing to upload, the covers already hold addresses and submission goes straight
        // on.
        if (imageAllLenght == 0) {
            postData(title, url);
        } else {
            uploadUtils = uploaderConfig.getUploader();
            // Without an uploader no upload is started and nothing is submitted.
            if (uploadUtils == null) {
                mdProgressDialog.dismiss();
                UITools.toastShowLong(getActivity(), "上传失败");
                return;
            }
            uploadImageIndex = 0;

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            String format = simpleDateFormat.format(new Date());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    // Remote names have the form <yyyy/MM/dd>/<key>_<current millis>.jpg, so the
                    // key can later be found inside the returned address.
                    String dirName = format + "/" + entry.getKey() + "_" + System.currentTimeMillis() + ".jpg";
                    // fileMap first records the planned remote name; uploadComplete overwrites it
                    // with the reported address.
                    fileMap.put(entry.getKey(), dirName);
                    uploadUtils.uploadFiles(dirName, entry.getValue(), new UploadListener() {
                        @Override
                        public void updateProgress(int i) {
                        }

                        @Override
                        public void uploadComplete(String s) {
                            // Each completion counts one upload. The returned address s is matched
                            // to its entry by containing that entry's file-name key, the
                            // containsValue check keeps one address from being recorded twice, and
                            // the matching coverList path is replaced so postData sends addresses
                            // instead of local paths.
                            uploadImageIndex++;
                            //给fileMap设置值
                            for (Map.Entry<String, String> entry : fileMap.entrySet()) {
                                if (!fileMap.containsValue(s)) {//map中不包含这个值
                                    if (s.contains(entry.getKey())) {
                                        fileMap.put(entry.getKey(), s);

                                        //判断coverList中包含对应的，就更换地址
                                        for (int i = 0; i < coverList.size(); i++) {
                                            if (s.contains(new File(coverList.get(i)).getName().split("[.]")[0])) {
                                                coverList.set(i, s);
                                            }
                                        }

                                    }
                                }
                            }

                            // Submission goes on only when the count of completions equals the
                            // number of local covers; the counter is then reset for a later
                            // attempt.
                            if (uploadImageIndex == imageAllLenght) {
                                postData(title, url);
                                uploadImageIndex = 0;
                            }
                        }

                        @Override
                        public void uploadFail(String s) {
                            // A failed upload only logs and dismisses the dialog; postData is not
                            // called, so nothing is submitted.
                            LogUtils.e("Create", s);
                            mdProgressDialog.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * uploadImageIndex counts completed uploads and imageAllLenght the local covers pushLink set
     * out to upload; uploadComplete compares the two.
     */
    int uploadImageIndex = 0;
    int imageAllLenght = 0;
    private Map<String, String> map = new HashMap<>();//存放本地路径的
    private Map<String, String> fileMap = new HashMap<>();//存放上传后的地址

    /**
     * Tag ids and covers are each joined with a trailing comma, e.g. tags 5 and 8 give "5,8," and
     * no covers give ""; tagId stays null when no tag is selected.
     */
    private void postData(String title, String url) {
        //推送稿件
        final String keywork = binding.etKey.getText().toString().trim();
        String source = binding.etResource.getText().toString().trim();
        String intro = binding.etIntro.getText().toString().trim();
        String tagId = null;

        for (GroupResp resp : respList) {
            if (TextUtils.isEmpty(tagId)) {
                tagId = resp.id + ",";
            } else {
                tagId += resp.id + ",";
            }
        }

        String cover = "";
        for (String str : coverList) {
            cover += str + ",";
        }

        mdProgressDialog.show();
        // A contentId of 0 creates through addLink with the form values as parameters; any other
        // id updates the loaded manuscript through a JSON body. Both paths finish the host
        // activity on success and show a message from the server or from NetDataUtil on error.
        if (contentId == 0) {//新增
            io.reactivex.disposables.Disposable disposable = Api.getInstance().service.addLink(
                            ServerConfig.getUserId(getContext()),
                            title,
                            url,
                            cover,
                            1,
                            1,
                            1,
                            1,
                            0,
                            13,
                            null,
                            tagId,
                            keywork,
                            intro,
                            source)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseResult -> {
                        mdProgressDialog.dismiss();
                        // showMsg is shown when present, otherwise message.
                        if (!TextUtils.isEmpty(baseResult.showMsg)) {
                            UITools.toastShowLong(getContext(), baseResult.showMsg);
                        } else {
                            UITools.toastShowLong(getContext(), baseResult.message);
                        }
                        getActivity().finish();
                    }, throwable -> {
                        String message = NetDataUtil.getMessage(throwable);
                        UITools.toastShowLong(getContext(), message);
                        mdProgressDialog.dismiss();
                        throwable.printStackTrace();
                    });
            disposables.add(disposable);
        } else {//编辑
            // A new object carries only the fields set here, with the id taken from the loaded
            // manuscript.
            InformationResp.Information information_push = new InformationResp.Information();
            information_push.informationId = information.informationId;
            information_push.title = title;
            information_push.url = url;
            information_push.img = cover;
            information_push.is_comment = 1;
            information_push.is_check_comment = 1;
            information_push.is_original = 1;
            information_push.is_reprint = 1;
            information_push.type = 13;
            information_push.tagIds = tagId;
            information_push.keywords = keywork;
            information_push.source = source;
            information_push.intro = intro;

            String json = new Gson().toJson(information_push);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            io.reactivex.disposables.Disposable disposable = Api.getInstance().service.updataManusInfo(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseResult -> {
                        UITools.toastShowLong(getActivity(), baseResult.message);
                        mdProgressDialog.dismiss();
                        // Only the edit path posts EventManusRefresh on EventBus after a
                        // successful update.
                        EventBus.getDefault().post(new EventManusRefresh());
                        getActivity().finish();
                    }, throwable -> {
                        mdProgressDialog.dismiss();
                        String message = NetDataUtil.getMessage(throwable);
                        UITools.toastShowLong(getContext(), message);
                        throwable.printStackTrace();
                    });
            disposables.add(disposable);

        }


    }

    /**
     * Request code for the Matisse picker, kept apart from 11001 used for the tag screen.
     */
    private static final int REQUEST_COVER = 1007;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored for both request codes.
        if (data == null) {
            return;
        }

        // The tag screen returns the whole selection, which replaces respList; an empty selection
        // shows the search hint again. Exceptions, such as a null list from a missing extra, are
        // caught and printed.
        if (requestCode == 11001 && resultCode == MatrixTagActivity.RESULT_TAG) {//新增标签的回调
            try {
                ArrayList<GroupResp> datas = data.getParcelableArrayListExtra("datas");
                respList.clear();
                if (!datas.isEmpty()) {
                    respList.addAll(datas);
                    binding.linearLayoutTag.searchType.setVisibility(View.GONE);
                } else {
                    binding.linearLayoutTag.searchType.setVisibility(View.VISIBLE);
                }
                itemAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == REQUEST_COVER) {
            //处理上传图片
            List<String> imags = Matisse.obtainPathResult(data);
            // Picked paths are appended after existing covers; maxSelectable in checkPermission
            // keeps the total within coverNum.
            if (imags.size() > 0) {
                coverList.addAll(imags);
                setCover();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the subscriptions collected in disposables once the fragment's view is gone.
        disposables.clear();
    }


    /**
     * The picker opens only while fewer covers than coverNum are present. API 33 (TIRAMISU) and later
     * ask for READ_MEDIA_IMAGES, and older versions ask for the two storage permissions instead.
     */
    private void checkPermission(int requestCode) {
        if (coverList.size() < coverNum) {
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
                    .setReasonDialog(new CustomPXDialog(requireContext(), "申请获取相机,存储权限,用于完整使用图集发布相关的功能", "相机,存储"))
                    .setAskInterval(2 * 24 * 60 * 60 * 1000)// 2天，会重新弹出
                    .request((isGranted, grantedList, deniedList) -> {
                        // The picker opens only if every requested permission was granted;
                        // maxSelectable is the number of free slots, e.g. coverNum 3 with one
                        // cover present allows two more.
                        if (isGranted && grantedList.size() == mList.size()) {
                            Matisse.from(LinkOutFragment.this)
                                    .choose(MimeType.ofImage())
                                    .theme(R.style.Matisse_Dracula_ixnevex)
                                    .showSingleMediaType(true)
                                    .capture(true)
                                    .countable(false)
                                    .maxSelectable(coverNum - coverList.size())
                                    .captureStrategy(new CaptureStrategy(true, getActivity().getPackageName() + ".MatrixFileProvider"))
                                    .imageEngine(new GlideEngine())
                                    .forResult(requestCode);

                        } else {
                            UITools.toastShowLong(getContext(), "需要获取相关权限");
                        }
                    });
        }

    }
}
