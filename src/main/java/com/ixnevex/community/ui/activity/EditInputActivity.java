/*
 * Full-screen screen for writing a comment on a "mic" item or a video, with an emoticon panel and
 * mentions of members. It reads the target type, pid and id from the intent, collects mentioned
 * members from RemindActivity into remindPojos, and posts the text with those mentions as JSON. A
 * mic target and a video target each use their own endpoint. remindPojos is kept in step with the
 * rich text through editInput's delete callback. A touch that starts outside linear_content closes
 * the screen, and pending sends are cleared in onDestroy.
 */
package com.ixnevex.community.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravanex.chatkeyboard.lib.Kb;
import cn.bravanex.chatkeyboard.lib.callback.OnEmoticonClickListener;
import cn.bravanex.chatkeyboard.lib.data.PageSet;
import cn.bravanex.emoticions.xlh.XlhEmoticonUtils;
import cn.bravanex.emoticions.xlh.XlhResolverFactory;
import cn.bravanex.emoticons.def.DefEmoticonUtils;
import cn.bravanex.emoticons.def.DefResolverFactory;
import cn.bravanex.emoticons.emoticons.Emoticon;
import cn.bravanex.emoticons.emoticons.XEmoticon;

import com.google.gson.Gson;
import com.ixnevex.community.R;
import com.ixnevex.community.event.EventComment;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.PutComment;
import com.ixnevex.community.pojo.RemindPojo;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.Track;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.community.view.at_edit.AtRichParser;
import com.ixnevex.community.view.at_edit.KRichEdiText;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:This is EditInputActivity
 */
public class EditInputActivity extends BaseActivity {
    /**
     * Holds each send subscription so onDestroy can clear the ones still pending.
     */
    private Disposables disposables = new Disposables();
    private LinearLayout linear_content;
    /**
     * Read from the "mic_id" extra; sent as micinfoId when type is "mic", otherwise as video_id.
     */
    private int commentId;
    private String type;
    //当前键盘状态
    private int state;
    private Kb mKb;
    private XEmoticon xEmoticon;
    private LinearLayout ckbContainer;
    private KRichEdiText editInput;
    private CheckBox cbEmoticons;
    private int pid;
    private TextView callUser;
    /**
     * Mentioned members in insertion order. Entries are added in onActivityResult and dropped by
     * editInput's delete callback, and the whole list goes out with every comment.
     */
    private List<RemindPojo> remindPojos = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fc_community_mic_edit_dialog_layout);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ckbContainer = findViewById(R.id.ckb_face_container);
        editInput = findViewById(R.id.et_send);
        cbEmoticons = findViewById(R.id.cb_emoticons);
        linear_content = findViewById(R.id.linear_content);
        callUser = findViewById(R.id.call_user);

        // Must follow the findViewById calls, since initEmoji uses cbEmoticons, ckbContainer and
        // editInput.
        initEmoji();
        type = getIntent().getStringExtra("type");
        // A missing pid or mic_id extra falls back to 0 and is sent as is.
        pid = getIntent().getIntExtra("pid",0);
        commentId = getIntent().getIntExtra("mic_id", 0);
        setListener();

    }
    private void setListener(){
        callUser.setOnClickListener(view->{
            AutoTrackerAgent.onViewClick(view);
            // 艾特好友
            Intent intent = new Intent(EditInputActivity.this,RemindActivity.class);
            // 10101 is the request code that onActivityResult checks before reading "remind_data".
            startActivityForResult(intent, 10101);
        });
        // When editInput reports that a mention was deleted, the matching remindPojos entry is
        // removed too, so the list and the text stay aligned.
        editInput.setDelPos(pos -> remindPojos.remove(pos));
        editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text, such as "  ", moves the cursor back to the start.
                if (s.toString().trim().length() == 0) {
                    editInput.setSelection(0,0);
                }
            }
        });
        findViewById(R.id.send_comment_ib).setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            String commentStr = editInput.getText().toString();
            // Only a truly empty string is refused here; text such as " " is not empty and is
            // sent.
            if (TextUtils.isEmpty(commentStr)) {
                UITools.toastShowLong(this, getResources().getString(R.string.fc_community_comment_content_empty));
            } else {
                sendComments(commentStr);
            }
        });
    }
    /**
     * The request is built from the current user's id, the text, pid and the mention list. The
     * target field and the endpoint both depend on type. The call runs on the IO scheduler and its
     * result is handled on the main thread.
     */
    private void sendComments(String str) {
        User user = UserManager.getInstance().getUser();
        PutComment putComment = new PutComment();
        putComment.memberId = user.getId();
        putComment.content = str;
        putComment.pid = pid;
        putComment.remindPojos = remindPojos;
        // Any type other than "mic", including a missing extra, is treated as a video.
        if ("mic".equals(type)){
            putComment.micinfoId = commentId;
        }else{
            putComment.video_id = commentId;
        }
        Track.sendComment(commentId);
        Gson gson = new Gson();
        String json = gson.toJson(putComment);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        Disposable putCommentDis;

        // Uses the same test on type as the field choice above, so micinfoId always goes to
        // addMicComment and video_id to addVideoComment.
        putCommentDis = ("mic".equals(type)
                ? Api.getInstance().service.addMicComment(body)
                : Api.getInstance().service.addVideoComment(body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                     // Only code 200 tells listeners a comment was added and clears the text, so
                     // a refused comment stays in the input. A toast is shown for every code, using
                     // showMsg and falling back to message.
                     if (result.code == 200){
                         EventBus.getDefault().post(new EventComment());
                         //每次发布结束，之前文本清空
                         editInput.setText(null);
                     }
                    if (!TextUtils.isEmpty(result.showMsg)){
                        UITools.toastShowLong(this,result.showMsg);
                    }else{
                        UITools.toastShowLong(this,result.message);
                    }

                }, throwable -> {
                    // A network failure keeps the text in the input and says the send failed.
                    throwable.printStackTrace();
                    UITools.toastShowLong(this, getResources().getString(R.string.fc_community_praise_faild));
                });
        // Registered so onDestroy can stop a result from arriving after the screen is gone.
        disposables.add(putCommentDis);
    }
    /**
     * Sets up the toggle that switches between the soft keyboard and the emoticon panel. It then
     * builds one 7-column PageSet each for the default and xlh lists, and attaches mKb to
     * ckbContainer. Picking an emoticon inserts it into editInput, and the "DELETE_OPERATION"
     * operation deletes from editInput.
     */
    private void initEmoji() {
        cbEmoticons.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 0 means the state has not been read yet, so it is taken from mKb once. After that
            // only this listener changes it. From KB_STATE_NONE it shows the panel, then it alternates
            // between the soft keyboard and the panel. Any other value does nothing.
            if (state == 0) {
                state = mKb.getKbState();
            }

            if (state == Kb.KB_STATE_NONE) {
                mKb.showKb();
                state = Kb.KB_STATE_EMOTICON;
            } else if (state == Kb.KB_STATE_EMOTICON) {
                mKb.openSoftKeyboard(editInput);
                state = Kb.KB_STATE_SOFT;
            } else if (state == Kb.KB_STATE_SOFT) {
                mKb.closeSoftKeyboard();
                state = Kb.KB_STATE_EMOTICON;
            }
        });
        // Registers resolver factories for both emoticon sets that the panel below offers.
        xEmoticon = new XEmoticon.Builder()
                .addResolverFactory(XlhResolverFactory.create())
                .addResolverFactory(DefResolverFactory.create())
                .build();

        //生成默认表情列表
        ArrayList<Emoticon> defEmoticons = DefEmoticonUtils.getEmoticonList();
        //生成一个laXiaoHua小黄鸡表情列表
        ArrayList<Emoticon> laXiaoHuaEmoticons = XlhEmoticonUtils.getEmoticonList();

        //Emoticon PageSet Build

        //默认表情的 PageSet 构建
        PageSet defPageSet = new PageSet.Builder()
                .setColumn(7)
                .setEmoticons(defEmoticons)
                .setIcon(R.mipmap.d_weixiao)
                .build();
        //xlh表情的 PageSet 构建
        PageSet xlhPageSet = new PageSet.Builder()
                .setColumn(7)
                .setEmoticons(laXiaoHuaEmoticons)
                .setIcon(R.mipmap.lxh_xiaohaha)
                .build();

        // The checkbox listener above reads mKb only when the box changes, which first happens at
        // the setChecked calls after this build.
        mKb = new Kb.Builder(this)
                .addPageSet(defPageSet)
                .addPageSet(xlhPageSet)
                .setOnEmoticonClickListener(new OnEmoticonClickListener() {
                    @Override
                    public void onEmoticonClick(Emoticon emoticon, int actionType, int position) {
                        xEmoticon.insert2View(editInput, emoticon);

                    }
                    @Override
                    public void onOperation(String type) {
                        if ("DELETE_OPERATION".equals(type)) {
                            XEmoticon.deleteEvent(editInput);
                        }
                    }
                })
                .with(ckbContainer)
                .build();

        // Each change of the box runs the listener. If the box starts unchecked, checking it first
        // reads the state from mKb; from KB_STATE_NONE that shows the panel and sets EMOTICON.
        // Unchecking it 100 ms later moves from EMOTICON to opening the soft keyboard and sets
        // SOFT.
        cbEmoticons.setChecked(true);
        cbEmoticons.postDelayed(()->cbEmoticons.setChecked(false),100);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN the touch is checked against linear_content and may close the screen, but
        // it is still dispatched normally. All other actions go to the window first, then to
        // onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldFinish(v, event)) {
                finish();
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }
    /**
     * Compares the touch point with linear_content's bounds in window coordinates and returns true
     * when the point lies outside. The bounds are exclusive: with left 0 and width 1080, x = 0 and
     * x = 1080 both count as outside.
     */
    public  boolean isShouldFinish(View v, MotionEvent event) {
        int[] location = {0, 0};
        linear_content.getLocationInWindow(location);
        int left = location[0], top = location[1], bottom = top + linear_content.getHeight(), right = left
                + linear_content.getWidth();
        boolean isInLWC = event.getX() > left && event.getX() < right && event.getY() > top
                && event.getY() < bottom;

        return !isInLWC;
    }
    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from RemindActivity with no data, as on back, changes nothing.
        if (data == null){
            return;
        }
        if(requestCode == 10101){
            RemindPojo remindPojo = data.getParcelableExtra("remind_data");
            if (remindPojo == null){
                return;
            }
            // Matches by memberId, so picking a member who is already mentioned adds neither a
            // second list entry nor a second mention to the text.
            boolean alreadyReminded = false;
            for (int i = 0; i < remindPojos.size(); i++) {
                if (remindPojo.memberId == remindPojos.get(i).memberId){
                    alreadyReminded = true;
                    break;
                }
            }
            if (!alreadyReminded){
                remindPojos.add(remindPojo);
                // The nickname goes in as a rich item parsed by AtRichParser, which editInput can
                // later report as deleted.
                editInput.insertRichItem(remindPojo.member_nickname,new AtRichParser());
            }
        }
    }
}
