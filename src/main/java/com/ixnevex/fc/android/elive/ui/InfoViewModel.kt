/*
 * Loads a person's card into mLiverInfo and follows a liver, reporting the outcome in
 * mFollowSucceed; each request runs on the io scheduler, posts its result on the main thread, and
 * is kept in mCompositeDisposable.
 */
package com.ixnevex.fc.android.elive.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ixnevex.fc.android.elive.network.SaasApi
import com.ixnevex.fc.android.elive.pojo.LiverInfo
import com.ixnevex.fc.android.elive.utils.add
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A liver's or viewer's card, and following the liver.
 */
class InfoViewModel(application: Application) : BaseLiveViewModel(application) {
    /**
     * Shared by getLiverInfo and getUserInfo; a failed request sets null, and the request that
     * finishes last wins.
     */
    val mLiverInfo = MutableLiveData<LiverInfo?>()
    /**
     * True only for response code 200; any other code or an error gives false.
     */
    val mFollowSucceed = MutableLiveData<Boolean>()

    fun getLiverInfo(matrixId: Long) {
        add(SaasApi.getService().getLiverInfo(matrixId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mLiverInfo.value = it.data }, { mLiverInfo.value = null }), mCompositeDisposable)
    }

    fun getUserInfo(userId: Long) {
        add(SaasApi.getService().getUserInfo(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mLiverInfo.value = it.data }, { mLiverInfo.value = null }), mCompositeDisposable)
    }

    fun follow(matrixId: Long) {
        add(SaasApi.getService().follow(matrixId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mFollowSucceed.value = it.code == 200 }, { mFollowSucceed.value = false }), mCompositeDisposable)
    }
}
