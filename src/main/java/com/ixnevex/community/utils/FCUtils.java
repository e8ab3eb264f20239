/*
 * Sends content interaction requests through the Api service: view and forward counts for videos
 * and micro posts, liking and unliking, following communities, and joining topics or groups. Each
 * request runs on an io thread, its result is handled on the main thread, and the subscription is
 * added to one shared Disposables so onDestory can clear them all together. The toggle methods
 * first ask UITools.toLogin for a user and return quietly when there is none. They report through
 * OnFcCallBack2 with a message and the new state: 1 after like, follow or join, 0 after undoing,
 * and the server's state for a group join. The counter methods use ServerConfig.getUserId and need
 * no login.
 */
package com.ixnevex.community.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixnevex.community.R;
import com.ixnevex.community.bean.BaseResult;
import com.ixnevex.community.config.ServerConfig;
import com.ixnevex.community.config.callBack.OnFcCallBack2;
import com.ixnevex.community.network.Api;
import com.ixnevex.community.pojo.BaseData;
import com.ixnevex.community.pojo.JoinResult;
import com.ixnevex.fc.android.sdk.core.user.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FCUtils {

    /**
     * Used by the toggle methods for the login check, toasts and string lookups; the counter
     * methods that show toasts use their own context argument instead.
     */
    private Context mContexxt;
    /**
     * Collects every subscription this instance starts, so onDestory can release them together.
     */
    private Disposables disposables;

    public FCUtils(Context context) {
        this.mContexxt = context;
        disposables = new Disposables();
    }

    /**
     * 更新视频浏览量
     */
    public void scanVideo(int id) {
        // Only a log line on success and a printed stack trace on error; the caller gets no
        // result.
        Disposable disposable = Api.getInstance().service.scanVideo(ServerConfig.getUserId(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult publicResult) throws Exception {
                        Log.d("info", "======更新视频浏览量====");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        disposables.add(disposable);

    }

    /**
     * 更新视频转发量
     */
    public void forwardVideo(int id, Context context) {
        // Shows the server's showMsg as a toast only when it is non-empty; errors are just
        // printed.
        Disposable disposable = Api.getInstance().service.forwardVideo(ServerConfig.getUserId(), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult result) throws Exception {
                if (!TextUtils.isEmpty(result.showMsg)) {
                    UITools.toastShowLong(context, result.showMsg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        disposables.add(disposable);

    }

    /**
     * 更新微图文浏览量
     *
     * @param id 内容id
     */
    public void scanMic(int id, Context context) {
        // Same pattern as forwardVideo, plus a debug log after the optional toast.
        Disposable disposable = Api.getInstance().service.scanMic(ServerConfig.getUserId(), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult result) throws Exception {
                if (!TextUtils.isEmpty(result.showMsg)) {
                    UITools.toastShowLong(context, result.showMsg);
                }
                Log.d("info", "======更新微图文浏览量====");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();

            }
        });
        disposables.add(disposable);
    }

    /**
     * 更新微图文转发量
     */
    public void forwardMic(int id, Context context) {
        // Same pattern as forwardVideo, against the micro-post forward endpoint.
        Disposable disposable = Api.getInstance().service.forwardMic(ServerConfig.getUserId(), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult result) throws Exception {
                if (!TextUtils.isEmpty(result.showMsg)) {
                    UITools.toastShowLong(context, result.showMsg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        disposables.add(disposable);
    }

    /**
     * 点赞和取消点赞
     *
     * @param id    内容id
     * @param state 0点赞 1取消
     */
    public void likeVideo(int id, int state, OnFcCallBack2 callBack2) {
        // When toLogin returns null, nothing is sent and the callback gets neither success nor
        // failure, so callers must not wait on it.
        User user = UITools.toLogin(mContexxt);
        if (user == null) {
            return;
        }
        // Only 0 likes; any other state value unlikes. The tracking event is recorded before the
        // request, whatever its outcome.
        if (state == 0) {
            Track.like(id);
            Disposable disposable = Api.getInstance().service.likeVideo(user.getId(), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResult>() {
                @Override
                public void accept(BaseResult result) throws Exception {
                    // Only code 200 counts as success, which reports state 1 (now liked); any
                    // other code passes the server's message to onFailder.
                    if (result.code == 200) {
                        if (!TextUtils.isEmpty(result.showMsg)) {
                            UITools.toastShowLong(mContexxt, result.showMsg);
                        }
                        callBack2.onSuccess(mContexxt.getResources().getString(R.string.fc_community_praise_success), 1);
                    } else {
                        callBack2.onFailder(result.message);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Network and parsing errors report a generic failure string instead of a
                    // server message.
                    callBack2.onFailder(mContexxt.getResources().getString(R.string.fc_community_praise_faild));
                    throwable.printStackTrace();
                }
            });
            disposables.add(disposable);
        } else {
            Track.disLike(id);
            // The unlike path reports state 0 on code 200 and, unlike the like path, shows no
            // showMsg toast.
            Disposable disposable = Api.getInstance().service.deLikeVideo(user.getId(), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResult>() {
                @Override
                public void accept(BaseResult baseResult) throws Exception {
                    if (baseResult.code == 200) {
                        callBack2.onSuccess(mContexxt.getResources().getString(R.string.fc_community_cancle_praise_success), 0);
                    } else {
                        callBack2.onFailder(baseResult.message);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callBack2.onFailder(mContexxt.getResources().getString(R.string.fc_community_praise_faild));
                    throwable.printStackTrace();
                }
            });
            disposables.add(disposable);
        }


    }

    /**
     * 微图文点赞和取消点赞
     *
     * @param id    微图文id
     * @param state 0点赞 1取消
     */
    public void likeMic(int id, int state, OnFcCallBack2 callBack2) {
        // Mirrors likeVideo step for step against the micro-post like and unlike endpoints.
        User user = UITools.toLogin(mContexxt);
        if (user == null) {
            return;
        }
        if (state == 0) {
            Track.like(id);
            Disposable disposable = Api.getInstance().service.likeMic(user.getId(), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResult>() {
                @Override
                public void accept(BaseResult result) throws Exception {
                    // Code 200 shows any showMsg toast, then reports state 1; other codes pass the
                    // server's message.
                    if (result.code == 200) {
                        if (!TextUtils.isEmpty(result.showMsg)) {
                            UITools.toastShowLong(mContexxt, result.showMsg);
                        }
                        callBack2.onSuccess(mContexxt.getResources().getString(R.string.fc_community_praise_success), 1);
                    } else {
                        callBack2.onFailder(result.message);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callBack2.onFailder(mContexxt.getResources().getString(R.string.fc_community_praise_faild));
                    throwable.printStackTrace();
                }
            });
            disposables.add(disposable);
        } else {
            Track.disLike(id);
            Disposable disposable = Api.getInstance().service.deLikeMic(user.getId(), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResult>() {
                @Override
                public void accept(BaseResult baseResult) throws Exception {
                    if (baseResult.code == 200) {
                        // Success reports state 0, meaning the micro post is no longer liked.
                        callBack2.onSuccess(mContexxt.getResources().getString(R.string.fc_community_cancle_praise_success), 0);
                    } else {
                        callBack2.onFailder(baseResult.message);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callBack2.onFailder(mContexxt.getResources().getString(R.string.fc_community_praise_faild));
                    throwable.printStackTrace();
                }
            });
            disposables.add(disposable);
        }

    }

    /**
     * 关注和取消关注社区
     *
     * @param id    社区id
     * @param state 0关注 1取消
     */
    public void followCommunity(int id, int state, OnFcCallBack2 callBack2) {
        User user = UITools.toLogin(mContexxt);
        if (user == null) {
            return;
        }
        // State 0 follows and any other value unfollows. No tracking events are sent for follows.
        if (state == 0) {
            Disposable disposable = Api.getInstance().service.followCommunity(user.getId(), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResult>() {
                @Override
                public void accept(BaseResult result) throws Exception {
                    if (result.code == 200) {
                        // Code 200 reports state 1 (now following); other codes report the
                        // server's message.
                        callBack2.onSuccess(mContexxt.getResources().getString(R.string.fc_community_attentd_success), 1);
                    } else {
                        callBack2.onFailder(result.message);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Request errors reuse the same failure string as the like methods.
                    callBack2.onFailder(mContexxt.getResources().getString(R.string.fc_community_praise_faild));
                    throwable.printStackTrace();
                }
            });
            disposables.add(disposable);
        } else {
            Disposable disposable = Api.getInstance().service.deFollowCommunity(user.getId(), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResult>() {
                @Override
                public void accept(BaseResult baseResult) throws Exception {
                    if (baseResult.code == 200) {
                        // Success reports state 0, meaning the community is no longer followed.
                        callBack2.onSuccess(mContexxt.getResources().getString(R.string.fc_community_cancle_attentd_success), 0);
                    } else {
                        callBack2.onFailder(baseResult.message);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callBack2.onFailder(mContexxt.getResources().getString(R.string.fc_community_praise_faild));
                    throwable.printStackTrace();
                }
            });
            disposables.add(disposable);
        }
    }

    /**
     * 话题参与取消参与
     *
     * @param id    话题id
     * @param state 0参与 1取消
     */
    public void joinTopic(int id, int state, OnFcCallBack2 callBack2) {
        User user = UITools.toLogin(mContexxt);
        if (user == null) {
            return;
        }
        // State 0 joins the topic and any other value quits it; success reports 1 for a join and 0
        // for a quit.
        if (state == 0) {
            Disposable disposable = Api.getInstance().service.joinTopic(user.getId(), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResult>() {
                @Override
                public void accept(BaseResult result) throws Exception {
                    if (result.code == 200) {
                        callBack2.onSuccess(mContexxt.getResources().getString(R.string.fc_community_topis_join_success), 1);
                    } else {
                        callBack2.onFailder(result.message);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Request errors reuse the same failure string as the like methods.
                    callBack2.onFailder(mContexxt.getResources().getString(R.string.fc_community_praise_faild));
                    throwable.printStackTrace();
                }
            });
            disposables.add(disposable);
        } else {
            Disposable disposable = Api.getInstance().service.quitTopic(user.getId(), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResult>() {
                @Override
                public void accept(BaseResult baseResult) throws Exception {
                    if (baseResult.code == 200) {
                        callBack2.onSuccess(mContexxt.getResources().getString(R.string.fc_community_topis_quit_success), 0);
                    } else {
                        callBack2.onFailder(baseResult.message);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callBack2.onFailder(mContexxt.getResources().getString(R.string.fc_community_praise_faild));
                    throwable.printStackTrace();
                }
            });
            disposables.add(disposable);
        }
    }

    /**
     * 加入群圈子
     *
     * @param id    圈子id
     * @param state 0或3加入 其他取消
     */
    public void joinGroup(int id, int state, OnFcCallBack2 callBack2) {
        User user = UITools.toLogin(mContexxt);
        if (user == null) {
            return;
        }
        // Both 0 and 3 send a join, so a caller passing 3 joins rather than quits; any other value
        // quits.
        if (state == 0 || state == 3) {
            Disposable disposable = Api.getInstance().service.joinGroup(user.getId(), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseData<JoinResult>>() {
                @Override
                public void accept(BaseData<JoinResult> result) throws Exception {
                    if (result.code == 200) {
                        // The reported state is whatever the server returns in result.data.state,
                        // not a fixed 1, and result.data must be present whenever code is 200.
                        callBack2.onSuccess(mContexxt.getResources().getString(R.string.fc_community_topis_join_success), result.data.state);
                    } else {
                        callBack2.onFailder(result.message);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callBack2.onFailder(mContexxt.getResources().getString(R.string.fc_community_praise_faild));
                    throwable.printStackTrace();
                }
            });
            disposables.add(disposable);
        } else {
            Disposable disposable = Api.getInstance().service.quitGroup(user.getId(), id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResult>() {
                @Override
                public void accept(BaseResult baseResult) throws Exception {
                    if (baseResult.code == 200) {
                        // A successful quit always reports state 0.
                        callBack2.onSuccess(mContexxt.getResources().getString(R.string.fc_community_circle_quit_success), 0);
                    } else {
                        callBack2.onFailder(baseResult.message);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callBack2.onFailder(mContexxt.getResources().getString(R.string.fc_community_praise_faild));
                    throwable.printStackTrace();
                }
            });
            disposables.add(disposable);
        }
    }


    /**
     * Call this when the owner goes away so pending results stop reaching callbacks and contexts
     * that may be gone.
     */
    public void onDestory() {
        disposables.clear();
    }
}
