package com.ixnevex.matrixnum.utils;

import android.content.Context;

import com.ixnevex.matrixnum.bean.BaseResult;
import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.bean.TResult;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.network.NetDataUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Follows an account, or cancels the follow when the caller says it is followed (follow 1).
 */
public class FollowUtils {

    public interface FollowCallBack {
        void onSucc(Matrixlist matrixlist, String msg);

        void onFail(String msg);
    }

    public interface FollowMatrixCallBack {
        void onSucc(String msg);

        void onFail(String msg);
    }

    /** A list row's follow button: on success the account as the server now has it (null on cancel). */
    public static void followOrCancel(Context context, int matrixId, String userId, int follow, FollowCallBack callBack) {
        request(matrixId, userId, follow, null).subscribe(result -> {
            if (result.code == 200) {
                callBack.onSucc(result instanceof TResult ? (Matrixlist) ((TResult<?>) result).data : null, result.showMsg);
            } else {
                callBack.onFail(result.showMsg);
            }
        }, throwable -> callBack.onFail(NetDataUtil.getMessage(throwable)));
    }

    /** The follow button of an account page; an invitation's inviter is sent along with a follow. */
    public static void matrixFollowState(Context context, int matrixId, String userId, int follow, String invitorId, FollowMatrixCallBack callBack) {
        request(matrixId, userId, follow, invitorId).subscribe(result -> {
            if (result.code == 200) {
                callBack.onSucc(result.showMsg);
            } else {
                callBack.onFail(result.showMsg);
            }
        }, throwable -> callBack.onFail(NetDataUtil.getMessage(throwable)));
    }

    private static Observable<? extends BaseResult> request(int matrixId, String userId, int follow, String invitorId) {
        Observable<? extends BaseResult> call = follow == 1
                ? Api.getInstance().service.cancelFollowMatrix(matrixId, userId)
                : Api.getInstance().service.followMatrix(matrixId, userId, invitorId);
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
