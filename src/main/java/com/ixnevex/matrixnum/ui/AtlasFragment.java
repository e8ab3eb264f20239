/*
 * Builds the screen for writing a new image gallery post or editing an existing one. The form
 * holds a title, one or three cover images, up to nine image rows that each carry a description,
 * comment and originality flags, tags, keywords, source and intro. When it is created with a
 * positive content id, it fetches that post and fills the form before the user edits. Image
 * pickers and the tag screen go through checkPermission or startActivityForResult, and their
 * results come back to onActivityResult under request codes 1000 (row image), 1001 (covers) and
 * 11001 (tags). pushAtlas is public and has no caller here; it validates the form, uploads every
 * local file, counts the completions and then hands off to postAtlas, which sends JSON to the add
 * or the update endpoint.
 */
package com.ixnevex.matrixnum.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.ixnevex.matisse.internal.entity.CaptureStrategy;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.AtlasDepictResp;
import com.ixnevex.matrixnum.bean.BaseResult;
import com.ixnevex.matrixnum.bean.GroupResp;
import com.ixnevex.matrixnum.bean.ImageArr;
import com.ixnevex.matrixnum.bean.InformationResp;
import com.ixnevex.matrixnum.bean.PostAtlasInfo;
import com.ixnevex.matrixnum.binder.adapter.AddAtlasAdapter;
import com.ixnevex.matrixnum.binder.adapter.TagItemAdapter;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.event.EventManusRefresh;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.ui.activity.MatrixTagActivity;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.GetUploaderConfig;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.matrixnum.view.MDProgressDialog;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.common.UploadListener;
import com.pelnelix.ventures.devkit.utils.LogUtils;
import com.pelnelix.ventures.devkit.utils.UploadUtils;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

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
 * pushAtlas reads views, adapters and the uploader config that onViewCreated sets up, so it can
 * only run once the view exists.
 */
public class AtlasFragment extends BaseFragment implements View.OnClickListener {
    private AddAtlasAdapter atlasAdapter;
    /**
     * Rows backing atlasAdapter. A row starts as one empty entry, swipe-delete keeps at least one
     * row, and the add button stops at nine rows.
     */
    private List<AtlasDepictResp> depictRespList = new ArrayList<>();
    private Button btnAdd;
    private Button btnAddCover;
    private SwipeRecyclerView mRecycler;
    private ImageView image_cover1, image_cover2, image_cover3, image_delet1, image_delet2, image_delet3;
    private EditText mEtTitle;
    private RadioGroup radioGroup;
    private RadioButton radioSingleImg, radioThreeImg;
    private CheckBox allowComm, commNeedCheck, original, reprint;
    /**
     * Each flag is 0 or 1 and mirrors its checkbox. setView seeds them from a loaded post, and
     * postAtlas sends them in both the add and the update request.
     */
    private int isComment, isCheckComm, isOriginal, isReprint;
    private FrameLayout frameCover2, frameCover3;
    /**
     * Cover sources in slot order, holding local file paths from the picker or remote URLs that
     * contain "http" from a loaded post; index 0 to 2 maps to image_cover1 to image_cover3.
     */
    private List<String> coverList = new ArrayList<>();

    private GetUploaderConfig uploaderConfig;
    private MDProgressDialog mdProgressDialog;

    private UploadUtils uploadUtils;
    /**
     * Row index that the next picker result with request code 1000 fills; onAddImage sets it just
     * before the picker opens.
     */
    private int imagePosition = 0;

    private Disposables disposables = new Disposables();

    /**
     * Number of covers the post needs, 1 or 3, switched by the radio group; pushAtlas refuses to
     * post unless coverList has exactly this many entries.
     */
    private int coverNum = 1;
    /**
     * Comma-joined cover list sent as img; pushAtlas resets it and postAtlas builds it with a
     * trailing comma.
     */
    private String coverUrl;

    private LinearLayout lineatTag;
    private TextView searchType;
    private RecyclerView recyclerType;

    private TagItemAdapter itemAdapter;
    /**
     * The selected tags. TagItemAdapter shows this same list instance, and it travels to and from
     * MatrixTagActivity as a parcelable extra.
     */
    private ArrayList<GroupResp> respList = new ArrayList<>();
    private EditText etKey, etResource, etIntro;

    /**
     * Zero means a new post and a positive value means an update of that post.
     */
    private int contentId;//用于编辑
    private InformationResp.Information information;

    public static AtlasFragment newInstance() {
        return new AtlasFragment();
    }

    /**
     * The id is stored under "content_id", which onViewCreated reads to decide whether to load an
     * existing post.
     */
    public static AtlasFragment newInstance(int id) {
        AtlasFragment fragment = new AtlasFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("content_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.activity_atlas, container, false );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnAdd = view.findViewById(R.id.btn_add_image);
        mRecycler = view.findViewById(R.id.recycler);
        btnAddCover = view.findViewById(R.id.btn_add_cover);
        image_cover1 = view.findViewById(R.id.image_cover_1);
        image_cover2 = view.findViewById(R.id.image_cover_2);
        image_cover3 = view.findViewById(R.id.image_cover_3);
        image_delet1 = view.findViewById(R.id.image_delet1);
        image_delet2 = view.findViewById(R.id.image_delet2);
        image_delet3 = view.findViewById(R.id.image_delet3);
        mEtTitle = view.findViewById(R.id.edit_title);
        radioGroup = view.findViewById(R.id.radioGroup);
        radioSingleImg = view.findViewById(R.id.radio_single_img);
        radioThreeImg = view.findViewById(R.id.radio_three_img);
        allowComm = view.findViewById(R.id.allow_comm);
        commNeedCheck = view.findViewById(R.id.comm_need_check);
        original = view.findViewById(R.id.original);
        reprint = view.findViewById(R.id.reprint);
        etKey = view.findViewById(R.id.et_key);
        etResource = view.findViewById(R.id.et_resource);
        etIntro = view.findViewById(R.id.et_intro);

        frameCover2 = view.findViewById(R.id.frame_cover2);
        frameCover3 = view.findViewById(R.id.frame_cover3);

        lineatTag = view.findViewById(R.id.lineat_tag);
        searchType = view.findViewById(R.id.search_type);
        recyclerType = view.findViewById(R.id.recycler_type);
        // Selected tags scroll horizontally in one row.
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerType.setLayoutManager(manager);
        itemAdapter = new TagItemAdapter(respList);
        recyclerType.setAdapter(itemAdapter);

        uploaderConfig = new GetUploaderConfig(view.getContext());
        mdProgressDialog = new MDProgressDialog(view.getContext());

        // Each row gets a single right-side delete action from menuCreator.
        mRecycler.setSwipeMenuCreator(menuCreator);
        mRecycler.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            // Deletion is refused when one row or fewer is left, or when the position is past the
            // end; the list therefore never becomes empty, and a stale position cannot throw.
            if(depictRespList.isEmpty() || depictRespList.size()<=1 || depictRespList.size()<=adapterPosition) {
                UITools.toastShowLong(view.getContext(),"图集必须包含一张图片内容");
                return;
            }
            depictRespList.remove(adapterPosition);
            atlasAdapter.notifyDataSetChanged();
        });
        mRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The seeded empty row gives the user a first slot to fill; setView replaces it when a
        // loaded post has images.
        depictRespList.add(new AtlasDepictResp());
        atlasAdapter=new AddAtlasAdapter(depictRespList,view.getContext());
        mRecycler.setAdapter(atlasAdapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            contentId = bundle.getInt("content_id");
            // A missing or zero id leaves the form empty for a new post.
            if (contentId > 0) {
                loadArtical();
            }
        }

        // Runs after atlasAdapter exists, because setListener registers the add-image and edit
        // callbacks on it.
        setListener();
    }

    /**
     * The progress dialog shown here is dismissed on every path: by setView on success, by the
     * else branch for a null payload, and by the error consumer.
     */
    private void loadArtical() {
        mdProgressDialog.show();
        Disposable disposable = Api.getInstance().service.getManusInformation(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InformationResp>() {
                    @Override
                    public void accept(InformationResp resp) throws Exception {
                        // A response without information leaves the form blank, yet contentId
                        // stays set, so pushAtlas later blocks the update with its load-failed
                        // check.
                        if (resp.information != null) {
                            information = resp.information;
                            setView();
                        } else {
                            mdProgressDialog.dismiss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mdProgressDialog.dismiss();
                    }
                });
        disposables.add(disposable);
    }

    private void setView() {
        mdProgressDialog.dismiss();
        mEtTitle.setText(information.title);
        // String.split drops trailing empty strings, so a stored value such as "a,b," becomes the
        // two covers a and b.
        String[] img = information.img.split(",");
        etIntro.setText(information.intro);
        etKey.setText(information.keywords);
        etResource.setText(information.source);
        isComment = information.is_comment;
        isCheckComm = information.is_check_comment;
        isOriginal = information.is_original;
        isReprint = information.is_reprint;
        allowComm.setChecked(isComment == 1);
        commNeedCheck.setChecked(isCheckComm == 1);
        original.setChecked(isOriginal == 1);
        reprint.setChecked(isReprint == 1);
        // The loaded URLs replace any covers already picked and contain "http", so pushAtlas will
        // not upload them again.
        coverList.clear();
        for (int i = 0; i < img.length; i++) {
            coverList.add(img[i]);
        }
        // setCover checks the matching radio button, which also runs the radio group listener and
        // sets coverNum for a loaded one- or three-cover post.
        setCover();
        // Rows are replaced only when the post has images; otherwise the seeded empty row stays.
        if (information.imageArrs.size() > 0) {
            depictRespList.clear();
            for (ImageArr arr : information.imageArrs) {
                AtlasDepictResp resp = new AtlasDepictResp();
                resp.imageUrl = arr.imgPath;
                resp.depict = arr.imgIntro;
                // When a stored image has no intro, its title fills the description so the row
                // still passes the non-empty check in pushAtlas.
                if (TextUtils.isEmpty(resp.depict)) {
                    resp.depict = arr.imgTitle;
                }
                depictRespList.add(resp);
            }
            atlasAdapter.notifyDataSetChanged();
        }
        if (information.tagList != null && !information.tagList.isEmpty()) {
            respList.clear();
            respList.addAll(information.tagList);
            // Loaded tags are marked checked before display, and the empty-tags hint is hidden.
            for (GroupResp resp : respList) {
                resp.isChecked = true;
            }
            itemAdapter.notifyDataSetChanged();
            searchType.setVisibility(View.GONE);
        }
    }

    private SwipeMenuCreator menuCreator = (leftMenu, rightMenu, position) -> {
        // 1. MATCH_PARENT 自适应高度，保持和Item一样高;  2. 指定具体的高，比如80;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // The menu is 70 dp wide, converted to pixels for the current screen density.
        int width = UITools.dip2px(getActivity(), 70);

        int red = Color.RED;
        SwipeMenuItem red_menu = new SwipeMenuItem(getActivity())
                .setBackgroundColor(red)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(red_menu);

    };

    private void setListener() {
        btnAdd.setOnClickListener(this);
        btnAddCover.setOnClickListener(this);
        image_delet1.setOnClickListener(this);
        image_delet2.setOnClickListener(this);
        image_delet3.setOnClickListener(this);


        // Each of the four checkbox listeners keeps its 0/1 field in step, so postAtlas reads the
        // fields and never queries the checkboxes.
        allowComm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isComment = 1;
            } else {
                isComment = 0;
            }
        });

        commNeedCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isCheckComm = 1;
            } else {
                isCheckComm = 0;
            }
        });

        original.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isOriginal = 1;
            } else {
                isOriginal = 0;
            }
        });

        reprint.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isReprint = 1;
            } else {
                isReprint = 0;
            }
        });

        // The adapter reports the row position; it is saved before the permission flow, because
        // the picker result arrives later in onActivityResult without a position.
        atlasAdapter.setOnItemAddImageListener(new AddAtlasAdapter.OnItemAddImageListener() {
            @Override
            public void onAddImage(int position) {
                imagePosition = position;
                checkPermission(1000, 1);
            }

            @Override
            public void editListener(int position) {
                showEditDialog(position);
            }
        });
        // Single-image mode hides slots 2 and 3 and trims coverList to its first entry;
        // three-image mode only reveals the slots and keeps the existing covers.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_single_img) {
                coverNum = 1;
                frameCover2.setVisibility(View.INVISIBLE);
                frameCover3.setVisibility(View.INVISIBLE);
                // Removal walks from the end so that earlier indices do not shift while items are
                // removed; for example, three covers lose index 2 and then index 1.
                for (int i = coverList.size() - 1; i >= 0; --i) {
                    if (i > 0) {
                        coverList.remove(i);
                    }
                }
                setCover();
            } else {
                coverNum = 3;
                frameCover2.setVisibility(View.VISIBLE);
                frameCover3.setVisibility(View.VISIBLE);
            }
        });

        // The tag screen receives the current selection with type 2, and its answer returns under
        // request code 11001.
        lineatTag.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            Intent intent = new Intent(getActivity(), MatrixTagActivity.class);
            intent.putParcelableArrayListExtra("datas", respList);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 11001);
        });
        // Tapping a shown tag opens the same tag screen as the tag row.
        itemAdapter.setOnItemClickListener(position -> lineatTag.performClick());
    }

    private void showEditDialog(int position){
        // Guards against a position that a deletion has made stale.
        if(depictRespList.size()<=position) return;
        Dialog dialog=new Dialog(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.matrix_atlas_edit_dialog_layout, null);
        TextView cancelView=view.findViewById(R.id.tv_cancel);
        TextView sureView=view.findViewById(R.id.tv_sure);
        EditText editText=view.findViewById(R.id.edit_content);
        // The dialog starts from the row's current description so the user edits it in place.
        editText.setText(depictRespList.get(position).depict);
        cancelView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            dialog.dismiss();
        });
        sureView.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            String text= editText.getText().toString().trim();
            // Blank input, after trimming, leaves the old description untouched, but the dialog
            // still closes.
            if(!TextUtils.isEmpty(text))
            {
                depictRespList.get(position).depict=text;
                atlasAdapter.notifyDataSetChanged();
            }
            dialog.dismiss();
        });
        dialog.getWindow().setGravity(Gravity.CENTER);
        // requestFeature has to come before setContentView, because Android rejects window
        // features requested after content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent background and full-width layout let the inflated layout draw its own
        // card.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        int id = v.getId();
        if (id == R.id.btn_add_image) {
            // Caps the gallery at nine rows.
            if (depictRespList.size() >= 9) {
                UITools.toastShowLong(getActivity(), "最多只能选取9张图片");
                return;
            }
            // Closes any open swipe menu first, so the menu does not stay open over a row that
            // shifts when the list changes.
            mRecycler.smoothCloseMenu();
            depictRespList.add(new AtlasDepictResp());
            atlasAdapter.notifyDataSetChanged();
        } else if (id == R.id.btn_add_cover) {
            if (coverNum == 0) {
                UITools.toastShowLong(getActivity(), "无图模式不能上传图片");
                return;
            }
            // A full cover set is cleared so the user can pick a new one. Otherwise the picker
            // allows only the missing count; for example, three-image mode with one cover gives 3
            // - 1 = 2.
            if (coverNum - coverList.size() == 0) {
                coverList.clear();
            }
            checkPermission(1001, coverNum - coverList.size());
        } else if (id == R.id.image_delet1) {
            // Each delete button removes its slot only when that slot holds a cover; later covers
            // shift left, so removing slot 1 of three moves the third cover into slot 2.
            if (coverList.size() > 0) {
                coverList.remove(0);
                setCover();
            }
        } else if (id == R.id.image_delet2) {
            if (coverList.size() > 1) {
                coverList.remove(1);
                setCover();
            }
        } else if (id == R.id.image_delet3) {
            if (coverList.size() > 2) {
                coverList.remove(2);
                setCover();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or tag screen returns no Intent and changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == 1000) {
            List<String> list = Matisse.obtainPathResult(data);
            if (list.size() > 0) {
                // Only the first selected path is used, because the row picker is opened with a
                // limit of one.
                depictRespList.get(imagePosition).imageUrl = list.get(0);
                atlasAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == 1001) {
            List<String> list = Matisse.obtainPathResult(data);
            if (list.size() > 0) {
                // New covers are appended after the ones already kept, matching the missing count
                // requested in onClick.
                coverList.addAll(list);
                setCover();
            }
        } else if (requestCode == 11001) {
            // Tags change only when the tag screen answers with its own result code, and any
            // exception while reading the list is printed and ignored.
            if (resultCode == MatrixTagActivity.RESULT_TAG) {
                try {
                    ArrayList<GroupResp> list = data.getParcelableArrayListExtra("datas");
                    respList.clear();
                    // The empty-tags hint shows again only when the returned selection is empty.
                    if (!list.isEmpty()) {
                        respList.addAll(list);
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

    private void setCover() {
        // All three slots are cleared first, so a slot whose cover was removed does not keep its
        // old bitmap.
        image_cover1.setImageBitmap(null);
        image_cover2.setImageBitmap(null);
        image_cover3.setImageBitmap(null);
        // An empty list leaves every slot blank and the radio mode unchanged.
        if (coverList.size() < 1) return;
        if (coverList.size() == 1) {
            GlideUtils.nornalImage(getActivity(), coverList.get(0), image_cover1);
            // Checking a button fires the radio group listener; with one cover this keeps single
            // mode, and with three covers it switches to three-image mode and shows slots 2 and 3.
            // Two covers change no mode.
            radioSingleImg.setChecked(true);
        } else if (coverList.size() == 2) {
            GlideUtils.nornalImage(getActivity(), coverList.get(0), image_cover1);
            GlideUtils.nornalImage(getActivity(), coverList.get(1), image_cover2);
        } else {
            GlideUtils.nornalImage(getActivity(), coverList.get(0), image_cover1);
            GlideUtils.nornalImage(getActivity(), coverList.get(1), image_cover2);
            GlideUtils.nornalImage(getActivity(), coverList.get(2), image_cover3);
            radioThreeImg.setChecked(true);
        }
    }

    /**
     * map holds local paths still to upload, keyed "cover<i>" or "item<i>". fileMap holds the same
     * keys with the remote path each upload is given, and entries are later overwritten with
     * the path reported on completion.
     */
    private Map<String, String> map = new HashMap<>();
    private Map<String, String> fileMap = new HashMap<>();

    public void pushAtlas() {
        // Without a signed-in user nothing is sent and no message is shown.
        if (UserManager.getInstance().getUser() == null) {
            return;
        }
        String title = mEtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            UITools.toastShowLong(getActivity(), "标题不能为空");
            return;
        }
        // The limit counts the trimmed title's characters, so 6 to 60 passes, and for example a
        // 5-character title is refused.
        if (title.length() < 6 || title.length() > 60) {
            UITools.toastShowLong(getActivity(), "标题字数在6-60个字范围内");
            return;
        }
        // An edit whose atlas never loaded has nothing to update.
        if (contentId != 0 && information == null) {
            UITools.toastShowLong(getActivity(), "稿件信息加载失败");
            return;
        }
        // For example, three-image mode with two covers is refused.
        if (coverList.size() != coverNum) {

            UITools.toastShowLong(getActivity(), "封面图数量不正确");
            return;
        }
        // Both maps and the counters are reset on each attempt, so entries from an earlier failed
        // attempt are not uploaded or posted again.
        map.clear();
        fileMap.clear();
        imageAllLenght = 0;
        coverUrl = "";
        for (int i = 0; i < coverList.size(); ++i) {
            // Only local cover paths are queued for upload; entries that contain "http" are
            // already remote and keep their URLs.
            if (!TextUtils.isEmpty(coverList.get(i)) && !coverList.get(i).contains("http")) {
                map.put("cover" + i, coverList.get(i));
                imageAllLenght++;
            }
        }
        boolean flag = false;
        // The first row that breaks a rule shows its message and stops the loop: each row needs a
        // non-empty description of at most 200 characters and an image.
        for (int i = 0; i < depictRespList.size(); i++) {
            if (TextUtils.isEmpty(depictRespList.get(i).depict)) {
                flag = true;
                UITools.toastShowLong(getActivity(), "描述不能为空");
                break;
            } else if (depictRespList.get(i).depict.length() > 200) {
                flag = true;
                UITools.toastShowLong(getActivity(), "描述字数限制200字以内");
                break;
            }
            if (TextUtils.isEmpty(depictRespList.get(i).imageUrl)) {
                flag = true;
                UITools.toastShowLong(getActivity(), "图片地址不能为空");
                break;
            }
            // A row whose image is not yet remote is queued under "item" plus its index, and
            // postAtlas later swaps in the uploaded path by that same key.
            if (!depictRespList.get(i).imageUrl.contains("http")) {
                map.put("item" + i, depictRespList.get(i).imageUrl);
                imageAllLenght++;
            }
        }

        if (flag) return;

        // When every image is already remote, the post goes out at once with no progress dialog
        // and no upload.
        if (imageAllLenght == 0) {
            postAtlas(title);
        } else {
            // A missing uploader stops the publish before the progress dialog appears.
            uploadUtils = uploaderConfig.getUploader();
            if (uploadUtils == null) {
                UITools.toastShowLong(getActivity(), "上传失败");
                return;
            }
            mdProgressDialog.show();
            uploadImageIndex = 0;

            // Remote paths are grouped under a year/month/day directory built from today's date.
            String date = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
            for (Map.Entry<String, String> item : map.entrySet()) {
                if (!TextUtils.isEmpty(item.getValue())) {
                    // The key is part of the file name, for example "<date>/cover0_<millis>.jpg";
                    // uploadComplete relies on this to match the reported path back to its key.
                    String path = date + "/" + item.getKey() + "_" + System.currentTimeMillis() + ".jpg";
                    fileMap.put(item.getKey(), path);
                    uploadUtils.uploadFiles(path, item.getValue(), new UploadListener() {
                        @Override
                        public void uploadComplete(String path) {

                            uploadImageIndex++;
                            // A completed path replaces its entry's value so postAtlas can read
                            // it back.
                            for (Map.Entry<String, String> item : fileMap.entrySet()) {
                                // The reported path is matched to its fileMap entry by the key it
                                // contains.
                                if (path.contains(item.getKey())) {
                                    item.setValue(path);
                                }
                            }
                            // The post goes out only after completions reach the number of queued
                            // files; for example, two covers and three rows make five uploads, and
                            // the fifth completion posts.
                            if (uploadImageIndex == imageAllLenght) {
                                postAtlas(title);
                                uploadImageIndex = 0;
                            }
                        }

                        @Override
                        public void updateProgress(int i) {

                        }

                        @Override
                        public void uploadFail(String msg) {
                            // A failure dismisses the dialog, and the post is not sent, because
                            // the completion count can no longer reach imageAllLenght.
                            LogUtils.e("Create", msg);
                            mdProgressDialog.dismiss();
                            // The uploader calls back on its worker thread; a toast needs the main one.
                            mEtTitle.post(() -> UITools.toastShowLong(getActivity(), "上传失败"));
                        }
                    });
                }
            }

        }
    }
    /**
     * uploadImageIndex counts finished uploads in the current attempt, and imageAllLenght counts
     * the files queued by pushAtlas; both are reset when an attempt starts.
     */
    int uploadImageIndex = 0;
    int imageAllLenght = 0;


    private void postAtlas(String title) {
        // Covers are read by index from fileMap, so only uploaded covers appear here; for example,
        // uploaded paths p0 and p1 give "p0,p1,".
        for (int i = 0; i < coverList.size(); i++) {
            if (!TextUtils.isEmpty(fileMap.get("cover" + i))) {
                coverUrl = coverUrl + fileMap.get("cover" + i) + ",";
            }
        }
        // Rows that were uploaded get their remote path, and rows that were already remote keep
        // their URL.
        for (int i = 0; i < depictRespList.size(); i++) {
            if (!TextUtils.isEmpty(fileMap.get("item" + i))) {
                depictRespList.get(i).imageUrl = fileMap.get("item" + i);
            }
        }
        // Tag ids are joined with a trailing comma, so ids 3 and 7 give "3,7,", and no tags leaves
        // null.
        String tagIds = null;
        for (GroupResp resp : respList) {
            if (TextUtils.isEmpty(tagIds)) {
                tagIds = resp.id + ",";
            } else {
                tagIds = tagIds + resp.id + ",";
            }
        }
        String keywords = etKey.getText().toString().trim();
        String resource = etResource.getText().toString().trim();
        String intro = etIntro.getText().toString().trim();

        // A zero contentId sends a new post; any other value updates the loaded post.
        if (contentId == 0) {
            PostAtlasInfo info = new PostAtlasInfo();
            info.setType(2);
            info.setTitle(title);
            info.setContent("");
            info.setImg(coverUrl);
            // The add request sends the same comma list as both img and information_img, with type
            // 2, empty content and plate 0.
            info.setInformation_img(coverUrl);
            info.setIs_check_comment(isCheckComm);
            info.setIs_comment(isComment);
            info.setIs_original(isOriginal);
            info.setIs_reprint(isReprint);
            info.setMember_id(ServerConfig.getUserId(getActivity()));
            info.setPlate_id(0);
            info.setImg_arr(depictRespList);
            info.setTag_ids(tagIds);
            info.setKeywords(keywords);
            info.setIntro(intro);
            info.setSource(resource);
            // The body is the Gson JSON of the bean, sent as UTF-8 JSON.
            String json = new Gson().toJson(info);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            Disposable disposable = Api.getInstance().service.addArticle(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResult>() {
                        @Override
                        public void accept(BaseResult result) throws Exception {
                            if (!TextUtils.isEmpty(result.showMsg)) {
                                UITools.toastShowLong(getActivity(), result.showMsg);
                            } else {
                                UITools.toastShowLong(getActivity(), result.message);
                            }
                            mdProgressDialog.dismiss();
                            // The host activity closes after both success and failure, once the
                            // message is shown.
                            getActivity().finish();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            UITools.toastShowLong(getActivity(), throwable.getMessage());
                            mdProgressDialog.dismiss();
                            getActivity().finish();
                        }
                    });
            disposables.add(disposable);
        } else {
            // For an edit, kept remote covers are appended after the uploaded ones, and a URL
            // already in the string is skipped.
            for (String url : coverList) {
                if (url.contains("http") && !coverUrl.contains(url)) {
                    coverUrl = coverUrl + url + ",";
                }
            }

            // Each row becomes an ImageArr whose description goes to imgIntro, the field setView
            // read it from.
            List<ImageArr> imageArrs = new ArrayList<>();
            for (AtlasDepictResp resp : depictRespList) {
                ImageArr arr = new ImageArr();
                arr.imgIntro = resp.depict;
                arr.imgPath = resp.imageUrl;
                imageArrs.add(arr);
            }

            InformationResp.Information info = new InformationResp.Information();
            // The update reuses the loaded post's informationId, which is why pushAtlas requires
            // information for an edit.
            info.informationId = information.informationId;
            info.title = title;
            info.img = coverUrl;
            info.is_check_comment = isCheckComm;
            info.is_comment = isComment;
            info.is_original = isOriginal;
            info.is_reprint = isReprint;
            info.imageArrs = imageArrs;
            info.type = 2;
            info.tagIds = tagIds;
            info.keywords = keywords;
            info.intro = intro;
            info.source = resource;

            String json = new Gson().toJson(info);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            Disposable disposable = Api.getInstance().service.updataManusInfo(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResult>() {
                        @Override
                        public void accept(BaseResult result) throws Exception {
                            UITools.toastShowLong(getActivity(), result.message);
                            // On success, EventManusRefresh is posted to EventBus so that
                            // subscribers can reload before the activity closes.
                            EventBus.getDefault().post(new EventManusRefresh());
                            mdProgressDialog.dismiss();
                            getActivity().finish();
                        }
                    }, new Consumer<Throwable>() {
                        // A failed update keeps the activity open, so the form stays filled and
                        // can be sent again.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            UITools.toastShowLong(getActivity(), throwable.getMessage());
                            mdProgressDialog.dismiss();
                        }
                    });
            disposables.add(disposable);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the request subscriptions collected by loadArtical and postAtlas before the view
        // is torn down.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * The requestCode argument is handed to the picker, and maxCount caps how many
     * images it returns. From API 33 (TIRAMISU), READ_MEDIA_IMAGES replaces the two
     * external-storage permissions.
     */
    private void checkPermission(int requestCode, int maxCount) {
        // Camera is always requested, together with image read access for this API level.
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.CAMERA");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add("android.permission.READ_MEDIA_IMAGES");
        } else {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        }

        PermissionX.with( this).permissions(permissions)
                .setReasonStrategy(ReasonStrategy.BeforeRequest)
                .setReasonDialog(new CustomPXDialog(getContext(), "申请获取相机,存储权限,用于完整使用图集发布相关的功能", "相机,存储"))
                .setAskInterval(172800000L)
                .request((allGranted, grantedList, deniedList) -> {
                    // The picker opens only when every requested permission is granted; otherwise
                    // the user gets a toast and nothing else happens.
                    if (allGranted && grantedList.size()==permissions.size()) {
                        // The picker shows only images, with camera capture through the app's
                        // ".MatrixFileProvider" authority, a selection limit of maxCount, and the
                        // result sent under the given request code.
                        Matisse.from(this)
                                .choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Dracula_ixnevex)
                                .showSingleMediaType(true)
                                .capture(true)
                                .countable(false)
                                .maxSelectable(maxCount)
                                .captureStrategy(new CaptureStrategy(true, getActivity().getPackageName() + ".MatrixFileProvider"))
                                .imageEngine(new GlideEngine())
                                .forResult(requestCode);
                    } else {
                        UITools.toastShowLong(getContext(), "需要获取相关权限");
                    }

                });
    }
}
