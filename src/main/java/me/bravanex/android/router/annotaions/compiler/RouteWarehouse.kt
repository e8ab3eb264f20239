/*
 * Provides a fixed lookup table from route path strings to RouteMeta entries naming the Activity
 * or handler class behind each path. The table is filled once, when a RouteWarehouse is
 * constructed, and handed out through getRouteList, where callers resolve a path by exact key.
 * Every entry passes the same arguments null, null and false before the target class, so entries
 * differ only in path and class.
 */
package me.bravanex.android.router.annotaions.compiler

import com.ixnevex.fc.android.sdk.navi.ui.MainActivity
import com.ixnevex.fc.android.sdk.navi.ui.SecondMainActivity
import com.ixnevex.fc.usercenter.handle.CleanCacheHandler
import com.ixnevex.fc.usercenter.handle.NetPushHandler
import com.ixnevex.fc.usercenter.handle.ShareDownloadHandler
import com.ixnevex.fc.usercenter.handle.ShareHandler
import com.ixnevex.fc.usercenter.handle.ShowPointDialogHandler
import com.ixnevex.fc.usercenter.handle.StartNativeHandler
import com.ixnevex.fc.usercenter.ui.AboutActivity
import com.ixnevex.fc.usercenter.ui.AccountActivity
import com.ixnevex.fc.usercenter.ui.AddAddressActivity
import com.ixnevex.fc.usercenter.ui.AddressActivity
import com.ixnevex.fc.usercenter.ui.AgreementActivity
import com.ixnevex.fc.usercenter.ui.CancelAccountActivity
import com.ixnevex.fc.usercenter.ui.CollectActivity
import com.ixnevex.fc.usercenter.ui.FeedbackActivity
import com.ixnevex.fc.usercenter.ui.FontWebActivity
import com.ixnevex.fc.usercenter.ui.ForgetPasswordActivity
import com.ixnevex.fc.usercenter.ui.HistoryActivity
import com.ixnevex.fc.usercenter.ui.LoginActivity
import com.ixnevex.fc.usercenter.ui.MessageActivity
import com.ixnevex.fc.usercenter.ui.MessageSettingActivity
import com.ixnevex.fc.usercenter.ui.NetPushActivity
import com.ixnevex.fc.usercenter.ui.PayRecordActivity
import com.ixnevex.fc.usercenter.ui.ProfileActivity
import com.ixnevex.fc.usercenter.ui.ReportActivity
import com.ixnevex.fc.usercenter.ui.SettingActivity
import com.ixnevex.fc.usercenter.ui.VerifyBindActivity
import com.ixnevex.fc.usercenter.ui.VipCenterActivity
import com.ixnevex.fc.usercenter.ui.WebActivity
import me.bravanex.android.router.annotaions.route.IRouteWarehouse
import me.bravanex.android.router.annotaions.route.RouteMeta

/**
 * Implements IRouteWarehouse with 30 routes: 28 under /user, split into activity and handler
 * segments, and 2 under /navi for the two main activities.
 */
class RouteWarehouse : IRouteWarehouse {

    /**
     * Built in the apply block at construction. Because HashMap keeps no insertion order,
     * iterating the map will not follow the order of these put calls. All 30 keys are distinct, so
     * no put overwrites an earlier one.
     */
    private val routes = hashMapOf<String, RouteMeta>().apply {
        put("/user/activity/font/web", RouteMeta(null, null, false, FontWebActivity::class.java))
        put("/user/activity/vipcenter", RouteMeta(null, null, false, VipCenterActivity::class.java))
        put("/user/activity/agreement", RouteMeta(null, null, false, AgreementActivity::class.java))
        put("/user/activity/history", RouteMeta(null, null, false, HistoryActivity::class.java))
        put("/user/activity/cancel_account", RouteMeta(null, null, false, CancelAccountActivity::class.java))
        put("/user/activity/addAddress", RouteMeta(null, null, false, AddAddressActivity::class.java))
        put("/user/activity/profile", RouteMeta(null, null, false, ProfileActivity::class.java))
        put("/user/activity/message", RouteMeta(null, null, false, MessageActivity::class.java))
        put("/user/activity/forgetPassword", RouteMeta(null, null, false, ForgetPasswordActivity::class.java))
        put("/user/activity/verifyBind", RouteMeta(null, null, false, VerifyBindActivity::class.java))
        put("/user/activity/address", RouteMeta(null, null, false, AddressActivity::class.java))
        put("/user/handler/cleanCache", RouteMeta(null, null, false, CleanCacheHandler::class.java))
        put("/user/activity/web", RouteMeta(null, null, false, WebActivity::class.java))
        // Keys are matched case-sensitively, so this path must be requested with the capital S; a
        // lookup of /user/handler/startNative finds nothing.
        put("/user/handler/StartNative", RouteMeta(null, null, false, StartNativeHandler::class.java))
        put("/user/activity/messageSetting", RouteMeta(null, null, false, MessageSettingActivity::class.java))
        // Differs from /user/handler/netPush only in its middle segment, which maps the same name
        // to NetPushActivity here and to NetPushHandler there.
        put("/user/activity/netPush", RouteMeta(null, null, false, NetPushActivity::class.java))
        put("/navi/activity/main2", RouteMeta(null, null, false, SecondMainActivity::class.java))
        put("/user/activity/about", RouteMeta(null, null, false, AboutActivity::class.java))
        put("/user/activity/login", RouteMeta(null, null, false, LoginActivity::class.java))
        put("/user/activity/report", RouteMeta(null, null, false, ReportActivity::class.java))
        put("/user/handler/shareDownload", RouteMeta(null, null, false, ShareDownloadHandler::class.java))
        put("/navi/activity/main", RouteMeta(null, null, false, MainActivity::class.java))
        put("/user/handler/showPointDialog", RouteMeta(null, null, false, ShowPointDialogHandler::class.java))
        put("/user/activity/pay_record", RouteMeta(null, null, false, PayRecordActivity::class.java))
        put("/user/activity/feedback", RouteMeta(null, null, false, FeedbackActivity::class.java))
        put("/user/activity/setting", RouteMeta(null, null, false, SettingActivity::class.java))
        put("/user/handler/share", RouteMeta(null, null, false, ShareHandler::class.java))
        put("/user/handler/netPush", RouteMeta(null, null, false, NetPushHandler::class.java))
        put("/user/activity/account", RouteMeta(null, null, false, AccountActivity::class.java))
        put("/user/activity/collect", RouteMeta(null, null, false, CollectActivity::class.java))
    }

    /**
     * Returns the backing map itself rather than a copy, so an entry added or removed by one
     * caller is seen by every later call on this instance.
     */
    override fun getRouteList(): HashMap<String, RouteMeta> {
        return routes
    }
}
