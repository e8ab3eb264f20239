/*
 * Hosts one posting screen that reads the "class_type" intent extra in onCreate, builds the
 * matching editor fragment and places it in the fragment_media container through a single
 * transaction. The toolbar's post button calls postMedia, which uses the same classType string to
 * call that fragment's publish method. postMedia relies on the fragment fields that onCreate
 * assigned. A positive "content_id" extra opens an existing item for editing in the article,
 * video, atlas and link types. progressBarShow lets callers show or hide a progress dialog shared
 * by the screen.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qiniu.pili.droid.streaming.StreamingEnv;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.ui.AddLiveFragment;
import com.ixnevex.matrixnum.ui.AtlasFragment;
import com.ixnevex.matrixnum.ui.HtmlEditorFragment;
import com.ixnevex.matrixnum.ui.LinkOutFragment;
import com.ixnevex.matrixnum.ui.MediaArticleFragment;
import com.ixnevex.matrixnum.ui.MediaVideoFragment;
import com.ixnevex.matrixnum.ui.QAPushFragment;
import com.ixnevex.matrixnum.ui.QaPolitcFragment;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.matrixnum.view.MDProgressDialog;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

/**
 *                 标识              类型
 * 发文             article_type      文章
 *
 * 上传视频          video_type       视频
 *
 * 发起提问          QA_type          QA提问
 *
 *  直播             live_type         直播
 *
 * 打开图集         Atlas_type       图集
 *
 * 政务提问          qa_politic       QA政务
 *
 * 外链             link_out          外链
 */


/**
 *   界面以Fragment + Activity 方式打造
 *
 *   文章
 *   政务问答
 *   直播
 *   图集发布
 *   视频上传
 *   问答
 *   外链
 *
 *   以上功能，以Activity+Fragment方式构建，主要逻辑在Fragment中完成，Activity业务很简单。
 *
 *
 */
public class PostMediaActivity extends BaseActivity {

    /**
     * 文章的标识符
     */
    public static final String ARTICLE_TYPE = "article_type";

    /**
     * 视频的标识符
     */
    public static final String VIDEO_TYPE = "video_type";

    /**
     * QA提问
     */
    public static final String QA_TYPE = "QA_type";

    /**
     * 直播
     */
    public static final String LIVE_TYPE = "live_type";

    /**
     * 图集
     */
    public static final String ATLAS_TYPE = "Atlas_type";


    /**
     * 政务号提问
     */
    public static final String QA_POLITIC="qa_politic";


    /**
     * Each identifier is matched against the "class_type" extra with equals, which is
     * case-sensitive, so "Atlas_type" and "QA_type" must be sent with exactly this casing.
     */
    public static final String LINK_OUT="link_out";


    /**
     * One transaction is begun in onCreate and committed by whichever type branch matches. A
     * FragmentTransaction can be committed only once, so a later fragment swap would need a new
     * beginTransaction.
     */
    private FragmentManager mManager;
    private FragmentTransaction mTransation;


    /**
     * 文章
     */
    private HtmlEditorFragment htmlEditorFragment;

    private MediaArticleFragment articleFragment;

    /**
     * 视频的Fragment
     */
    private MediaVideoFragment videoFragment;  // 视频


    /**
     * 问答发起的Fragment
     */
    private QAPushFragment qaPushFragment;


    /**
     * 新建直播的Fragment
     */
    private AddLiveFragment addLiveFragment; // 直播


    /**
     * 当前显示的fragmemt的id类型
     */
    private String classType;


    /**
     * Created in onCreate. progressBarShow recreates it if the field is null.
     */
    private MDProgressDialog mdProgressDialog;

    /**
     * 发布图集
     */
    private AtlasFragment atlasFragment;


    /**
     * 政务提问的Fragment
     */
    private QaPolitcFragment qaPolitcFragment;

    /**
     * Assigned only on the link branch. postMedia calls it only when classType is LINK_OUT, so the
     * two stay in step.
     */
    private LinkOutFragment linkOutFragment;

    /**
     * The manuscript being edited, 0 for a new one.
     */
    private int contentId;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must provide frame_head_media, image_back, tv_cancle, title, tv_post and the
        // fragment_media container that every branch below targets.
        setContentView(R.layout.matrix_post_media);

        UITools.initSecondTitleBar(this,findViewById(R.id.frame_head_media));









        View backView = findViewById(R.id.image_back);
        TextView cancelView = findViewById(R.id.tv_cancle);
        TextView title = findViewById(R.id.title);
        TextView postView = findViewById(R.id.tv_post);


        UITools.setImageColor((ImageView) backView);
        UITools.setTitleColor(title);
        UITools.setTitleColor(postView);
        UITools.setTitleColor(cancelView);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                finish();
            }
        });

        postView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                postMedia();
            }
        });



        mdProgressDialog=new MDProgressDialog(this);

        mManager = getSupportFragmentManager();
        mTransation = mManager.beginTransaction();

        // The extra is a precondition: the branch chain calls equals on it. A value matching none
        // of the seven types commits no fragment, so the container stays empty and the post button
        // does nothing.
        classType = getIntent().getStringExtra("class_type");
        // A manuscript opened for editing (JumpUtils.navigateEdit) carries its id.
        contentId = getIntent().getIntExtra("content_id", 0);


        if (classType.equals(ARTICLE_TYPE)) {
            // Example: content_id 42 gives newInstance(null, 42), which opens that article for
            // editing. A missing extra defaults to 0 and opens a blank editor.
            htmlEditorFragment= contentId > 0 ? HtmlEditorFragment.Companion.newInstance(null, contentId) : HtmlEditorFragment.Companion.newInstance();
            mTransation.replace(R.id.fragment_media, htmlEditorFragment).commit();
        }

        else if (classType.equals(VIDEO_TYPE)) {
            title.setText(getResources().getString(R.string.matrix_like_edit_info));
            // The video screen hides the post button, and postMedia has no video branch either.
            postView.setVisibility(View.GONE);
            additionVideoFragment();
        }

        else if (classType.equals(QA_TYPE)) {

            title.setVisibility(View.GONE);

            // A missing matrix_id defaults to 0 and a missing ban_change_matrix defaults to false.
            // matrix_name stays null if it is absent.
            qaPushFragment = QAPushFragment.newInstance(getIntent().getIntExtra("matrix_id",0),
                    getIntent().getStringExtra("matrix_name"),
                    getIntent().getBooleanExtra("ban_change_matrix",false));
            mTransation.replace(R.id.fragment_media, qaPushFragment).commit();

        }

        else if (classType.equals(LIVE_TYPE)) { // 新建直播
            //新建直播SDK使用的初始化方式

            StreamingEnv.init(getApplicationContext());

            title.setText(getResources().getString(R.string.matrix_like_push_live));
            postView.setVisibility(View.GONE);

            // StreamingEnv.init runs on the application context before the live fragment is
            // created and committed.
            addLiveFragment = AddLiveFragment.newInstance(getIntent().getIntExtra("matrix_id",0));
            mTransation.replace(R.id.fragment_media, addLiveFragment).commit();
        }

        //图集
        else if (classType.equals(ATLAS_TYPE)) {
            title.setText(getResources().getString(R.string.matrix_like_push_img_album));
            atlasFragment = contentId > 0 ? AtlasFragment.newInstance(contentId) : AtlasFragment.newInstance();
            mTransation.replace(R.id.fragment_media, atlasFragment).commit();
        }

        // 政务提问
        else if (classType.equals(QA_POLITIC)) {
            title.setText(getResources().getString(R.string.matrix_like_push_political));
            // A "matrix_arr" list takes priority. The single matrix_id, matrix_name and
            // ban_change_matrix extras are read only when that list is absent.
            if (getIntent().hasExtra("matrix_arr")){
                qaPolitcFragment = QaPolitcFragment.newInstance(getIntent().getParcelableArrayListExtra("matrix_arr"));
            }else{
                qaPolitcFragment = QaPolitcFragment.newInstance(
                        getIntent().getIntExtra("matrix_id",0),
                        getIntent().getStringExtra("matrix_name"),
                        getIntent().getBooleanExtra("ban_change_matrix",false));
            }

            mTransation.replace(R.id.fragment_media, qaPolitcFragment).commit();
        }

        //外链
        else if (classType.equals(LINK_OUT)){
            title.setText(getResources().getString(R.string.matrix_like_push_link));
            // Unlike the other edit-capable types, a new link post uses the public constructor
            // rather than a factory.
            linkOutFragment= contentId > 0 ? LinkOutFragment.newInstance(contentId) : new LinkOutFragment();
            mTransation.replace(R.id.fragment_media, linkOutFragment).commit();
        }

    }



    /**
     * 获取当前的视频路径，并将视频路径传入Fragment中
     */
    private void additionVideoFragment() {
        // With a positive contentId, the "extra_result_video_uri" extra is ignored. Otherwise that
        // URI string, possibly null, seeds the new upload.
        videoFragment= contentId > 0 ? MediaVideoFragment.newInstance(contentId) : MediaVideoFragment.newInstance(getIntent().getStringExtra("extra_result_video_uri"));
        mTransation.replace(R.id.fragment_media, videoFragment).commit();
    }


    /**
     * Forwards the tap to the fragment chosen in onCreate. VIDEO_TYPE and LIVE_TYPE have no
     * branch, which matches their hidden post button.
     */
    private void postMedia() {
        if (classType.equals(ARTICLE_TYPE)){
            htmlEditorFragment.postNews();
        } else if (classType.equals(QA_TYPE)) {
            qaPushFragment.pushQuestion();
        } else if (classType.equals(ATLAS_TYPE)){
            atlasFragment.pushAtlas();
        } else if (classType.equals(QA_POLITIC)){
            qaPolitcFragment.pushQuestion();
        }else if (classType.equals(LINK_OUT)){
            linkOutFragment.pushLink();
        }
    }




    /**
     * show and dismiss go to the same dialog instance, so a hide call closes the dialog opened by
     * an earlier show.
     */
    public void progressBarShow(boolean isShow) {
        if (mdProgressDialog==null){
            mdProgressDialog=new MDProgressDialog(this);
        }
        if (isShow){
            mdProgressDialog.show();
        }else{
            mdProgressDialog.dismiss();
        }
    }


}
