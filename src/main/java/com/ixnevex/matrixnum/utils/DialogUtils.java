package com.ixnevex.matrixnum.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.config.callBack.ViewMsgCallBack;

/**
 * The "more" menu of a list item: follow, or cancel the follow of, the item's account.
 */
public class DialogUtils {
    private static final DialogUtils INSTANCE = new DialogUtils();

    public static DialogUtils getInstance() {
        return INSTANCE;
    }

    /**
     * follow is the account's current state (1 followed). On success the caller's view is told to
     * refresh.
     */
    public void showDialog(Context context, int matrixId, String userId, int type, int contentId, int userSelf,
                           int status, int follow, ViewMsgCallBack callBack) {
        String action = follow == 1 ? "取消关注" : "关注";
        new AlertDialog.Builder(context)
                .setItems(new String[]{action}, (d, which) -> {
                    if (UITools.toLogin(context) == null) return;
                    FollowUtils.followOrCancel(context, matrixId, userId, follow, new FollowUtils.FollowCallBack() {
                        @Override
                        public void onSucc(Matrixlist matrixlist, String msg) {
                            UITools.toastShowLong(context, msg);
                            callBack.onRefresh();
                        }

                        @Override
                        public void onFail(String msg) {
                            UITools.toastShowLong(context, msg);
                        }
                    });
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
