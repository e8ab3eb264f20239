/*
 * Parses a tappable entry with Gson, and jump opens it according to params.androidUrl and
 * routeType. A url containing wx: is read as JSON and opens a mini program through ShareX. A
 * native url opens an in-app Router path, posts LoadMatrix or calls startNative. An h5 url has its
 * user placeholders filled and opens the web route.
 */
package com.ixnevex.fc.usercenter.entity

import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.ixnevex.fc.android.sdk.core.share.ShareX
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.fc.usercenter.repo.WXAppResp
import com.ixnevex.fc.usercenter.utils.SaasConfig
import me.bravanex.android.router.Router
import org.greenrobot.eventbus.EventBus

/**
 * msgNum is transient, so Gson skips it, and it stays 0 after parsing.
 */
data class Item(
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("routeType")
    var routeType: String? = null,
    @SerializedName("params")
    var params: ItemParams? = null,
    @Transient
    var msgNum: Int = 0
) {
    /**
     * Nothing happens when androidUrl is null or routeType is neither native nor h5, compared
     * ignoring case.
     */
    fun jump(context: Context) {

        params?.androidUrl?.let { url ->

            if (url.contains("wx:")) {
                // 微信小程序加跳转路径
                val json = url.replace("wx:", "")
                // replace removes every wx:, not only a leading one, and the remainder must be
                // JSON that matches WXAppResp.
                val wx = Gson().fromJson(json, WXAppResp::class.java)
                // Runs only when userName is present; a null path becomes "" and a null type
                // becomes 0.
                wx?.userName?.let { userName ->
                    ShareX.with(context).goWXApp(userName, wx.path ?: "", wx.type ?: 0)
                }
            } else {
                // This local list shadows the params property, which is why the next line uses
                // this.params.
                val params = arrayListOf<Param>()
                // Arguments with a null or empty name or value are dropped, so the pair id=""
                // never reaches a route.
                this.params?.androidArg?.forEach { param ->
                    param.name?.let { name ->
                        param.value?.run {
                            // 只保留名称和值都不为空的参数
                            if (name.isNotEmpty() && this.isNotEmpty()) {
                                params.add(Param(name, this))
                            }
                        }
                    }
                }

                // 如果 routeType 为 native，执行路由跳转
                if (routeType?.equals("native", true) == true) {
                    // 如果地址是 / 执行内部跳转
                    if (url.startsWith(prefix = "/")) {
                        val request = Router.build(url)
                            .putString("title", name ?: "")
                        // Inside these blocks, name is the argument's name, not the item's name.
                        params.forEach { it ->
                            it.name?.run {
                                val name = this
                                it.value?.run {
                                    val value = this
                                    if (name.isNotEmpty() && value.isNotEmpty()) {
                                        request.putString(name, value)
                                    }
                                }
                            }
                        }
                        request.start(context)
                    } else {
                        // 处理其他应用跳转
                        try {
                            // Any exception from either branch is caught and printed here, so
                            // these calls never escape jump.
                            if (url.contains("com.ixnevex.matrixnum")) {
                                EventBus.getDefault().post(LoadMatrix())
                            } else {
                                startNative(context, name ?: "", url, params)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                }
                // 如果 routeType 为 h5，拼接参数
                else if (routeType?.equals(other = "h5", true) == true) {
                    // Login is needed only for the token or member id placeholder; with no user,
                    // the login route opens and jump returns.
                    val userInfo = UserManager.getInstance().getUser()
                    if (url.contains("\${user_token}") || url.contains("\${member_id}")) {
                        userInfo ?: run {
                            Router.build("/user/activity/login").start(context)
                            // 未登录时跳转登录页后直接 return
                            return
                        }
                    }
                    // Any other missing value becomes the text null, for example key=${access_key}
                    // becomes key=null when accessKey is null.
                    val token = userInfo?.token ?: "null"
                    val id = userInfo?.id ?: "null"
                    val access = SaasConfig.accessKey ?: "null"

                    // Each placeholder is replaced wherever it occurs, so t=${user_token} with
                    // token abc gives t=abc.
                    val queryUrl =
                        url.replace("\${user_token}", token).replace("\${member_id}", id)
                            .replace("\${access_key}", access)

                    // androidArg values are not passed on the h5 path, only the title and the
                    // filled url.
                    Router.build("/user/activity/web")
                        .putString("title", name ?: "")
                        .putString("url", queryUrl)
                        .start(context)
                }
            }


        }
    }
}
