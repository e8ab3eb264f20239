/*
 * Shows a small creation popup next to an image button, or a service-terms dialog when the user
 * has no matrix identity yet. The constructor starts an asynchronous identity lookup that fills
 * matrixId. show() checks login and then branches on matrixId: zero opens the terms dialog, whose
 * agree button binds an identity and sets matrixId, and any other value opens the popup. The
 * popup's first row opens MicrographicsActivity with the stored group and topic, and its second
 * row is passed to OnCameraClickListener. Call destory() when finished so the lookup subscription
 * is cleared.
 */
package com.ixnevex.community.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.cjt2325.cameralibrary.util.ScreenUtils;
import com.ixnevex.community.R;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.config.callBack.IdentityCallBack;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.BaseData;
import com.ixnevex.community.pojo.GroupPojo;
import com.ixnevex.community.pojo.IdentityPojo;
import com.ixnevex.community.pojo.TopicPojo;
import com.ixnevex.community.ui.activity.MicrographicsActivity;
import com.ixnevex.community.utils.Disposables;
import com.ixnevex.community.utils.MatrixnumUtis;
import com.ixnevex.community.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CreatePopupWindow {

    /**
     * Holds the identity lookup subscription so destory() can clear it.
     */
    private Disposables disposables = new Disposables();
    private Context context;
    private PopupWindow popupWindow;
    private int[] windowPos;
    private GroupPojo groupPojo;
    private TopicPojo topicPojo;
    private Fragment fragment;
    /**
     * Stays zero until the identity lookup or the terms-dialog binding supplies an id; show()
     * treats zero as not yet bound.
     */
    private int matrixId;
    private String[] permission = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private OnCameraClickListener cameraClickListener;


    /**
     * A null fragment leaves every field unset and starts no lookup.
     */
    public CreatePopupWindow(Fragment fragment) {
        if (fragment != null) {
            this.fragment = fragment;
            this.context = fragment.getContext();
            getIndentity();
        }
    }

    /**
     * Requests the identity only when a user id is stored. The result is handled on the main
     * thread and sets matrixId only when data is present; errors are just printed, which leaves
     * matrixId at zero.
     */
    private void getIndentity() {
        String userId = ServerConfig.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            Disposable disposable = Api.getInstance().service.getIdentity(userId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe((BaseData<IdentityPojo> pojoBaseData) -> {
                        if (pojoBaseData.data != null) {
                            matrixId = pojoBaseData.data.matrixId;
                        }
                    }, e -> {
                        e.printStackTrace();
                    });
            disposables.add(disposable);
        }
    }


    /**
     * Does nothing when UITools.toLogin returns null. Otherwise it stores the group and topic in
     * fields, so the popup's click handler, which is built once, reads the latest values at click
     * time.
     */
    public void show(ImageView view, GroupPojo groupPojo, TopicPojo pojo) {
        if (UITools.toLogin(context) == null) {
            return;
        }
        this.groupPojo = groupPojo;
        this.topicPojo = pojo;
        // A tap that comes before the lookup answers also lands here, because matrixId starts at
        // zero.
        if (matrixId == 0) {
            showDialog();
        } else {
            showPopupWindows(view);

        }

    }

    private void showPopupWindows(ImageView view) {
        // The popup, its listeners and its position are built on the first call only. Later calls
        // reuse windowPos, so the anchor's screen location is read just once.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.fc_community_community_popup_layout, null);
            LinearLayout linearLayoutImgText = contentView.findViewById(R.id.linear_img_text);
            LinearLayout linearLayoutShort = contentView.findViewById(R.id.linear_short);

            linearLayoutImgText.setOnClickListener((View v) -> {
                AutoTrackerAgent.onViewClick(v);
                Intent intent = new Intent(context, MicrographicsActivity.class);
                intent.putExtra("group", groupPojo);
                intent.putExtra("topic", topicPojo);
                context.startActivity(intent);
                popupWindow.dismiss();
            });

            linearLayoutShort.setOnClickListener((View v) -> {
                AutoTrackerAgent.onViewClick(v);
                if (cameraClickListener != null) {
                    cameraClickListener.showDialog();
                }
            });
            // Fixed size of 150 by 110 dp, converted to pixels for this context.
            popupWindow = new PopupWindow(contentView, UITools.dip2px(context, 150), UITools.dip2px(context, 110));
            popupWindow.setOutsideTouchable(true);
            // Being focusable and outside touchable lets an outside tap or the back key dismiss
            // the popup.
            popupWindow.setFocusable(true);

            int[] location = new int[2];
            view.getLocationOnScreen(location);

            // contentView is passed as both view arguments; only its context and its measured size
            // are used.
            windowPos = calculatePopWindowPos(contentView, contentView, location[0], location[1]);
        }
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, windowPos[0], windowPos[1]);
    }

    /**
     * Returns screen coordinates. The popup opens upward when it would run past the bottom of the
     * screen, and otherwise sits 48 px below yoff. It stays at xoff when the anchor is in the left
     * half, and otherwise shifts left by its width less 72. Example: on a 1080x1920 screen with a
     * 300x330 popup and the anchor at (900, 1700), 1700+330 > 1920 gives y = 1370, and 900 >= 540
     * gives x = 900-300+72 = 672.
     */
    private int[] calculatePopWindowPos(final View anchorView, final View contentView, int xoff, int yoff) {

        final int windowPos[] = new int[2];
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = UIUtil.getScreenWidth(anchorView.getContext());
        // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the content's natural
        // size rather than the popup's fixed dp size.
        contentView.measure(0, 0);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (yoff + windowHeight > screenHeight);
        final boolean isNeedShowLeft = (xoff < screenWidth / 2);

        if (isNeedShowUp) {
            windowPos[1] = yoff - windowHeight;
        } else {
            windowPos[1] = yoff + 48;
        }
        if (isNeedShowLeft) {
            windowPos[0] = xoff;
        } else {
            windowPos[0] = xoff - windowWidth + 72;
        }
        return windowPos;
    }


    /**
     * Asks the user to accept the service terms. Agreeing calls MatrixnumUtis.bindMatrix; on
     * success it stores the new id in matrixId and shows a toast, and on failure it toasts the
     * reason. The dialog closes as soon as the call is made, before any result arrives.
     */
    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(context.getResources().getString(R.string.fc_community_service_terms))
                .setMessage(context.getString(R.string.fc_community_mic_register_protocol))
                .setPositiveButton(context.getResources().getString(R.string.fc_community_service_terms_agree), (DialogInterface di, int which) -> {
                    MatrixnumUtis.bindMatrix(context, new IdentityCallBack() {

                        @Override
                        public void onSuccess(int identityId) {
                            matrixId = identityId;
                            UITools.toastShowLong(context, context.getResources().getString(R.string.fc_community_asset_success));

                        }

                        @Override
                        public void onFailder(String errorReason) {
                            UITools.toastShowLong(context, errorReason);
                        }
                    });
                    di.dismiss();

                }).setNegativeButton(context.getResources().getString(R.string.fc_community_service_terms_cancle), (DialogInterface di, int which) ->
                di.dismiss()).create();
        dialog.show();

        // Uses reflection to read AlertDialog's private mAlert controller and its title and
        // message views, then sets both texts black. This runs after show() so the views exist,
        // and a missing or inaccessible field is only printed.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            //获得mAlert变量的值
            Object mAlertController = mAlert.get(dialog);
            //修改mMessageView的文字颜色
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(Color.BLACK);

            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(Color.BLACK);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the subscriptions held in disposables, which include the identity lookup started by
     * the constructor.
     */
    public void destory() {
        disposables.clear();
    }


    public void setCameraClickListener(OnCameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    /**
     * Implemented by the host to handle the popup's second row; the popup stays open after this
     * call.
     */
    public interface OnCameraClickListener {
        void showDialog();
    }
}
