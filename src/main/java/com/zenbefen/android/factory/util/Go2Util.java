/*
 * Routes navigation. goTo opens an outlink in a web activity; otherwise it unpacks a module
 * address into an extra bundle and starts the main activity from ConfigureUtils with that bundle.
 * join builds these addresses and goTo takes them apart, so the two must agree on the
 * "sign/Page?k=v&k=v" layout. The other methods wrap goTo, the member pages, login and sharing.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixnevex.android.easysocial.pojo.WebPageObject;
import com.ixnevex.fc.android.sdk.core.share.ShareX;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.fc.android.sdk.navi.ui.WebActivity;

import java.util.Map;

import me.bravanex.android.router.Router;

/**
 * The factory's navigation. An outlink opens as a web page; a module address made by join
 * ("sign/Page?k=v") goes to the factory's main screen, whose tab menu switches to that module.
 */
public class Go2Util {

    /**
     * Builds the sign, then /className when one is given, then the pairs; e.g. ("news", "Comment",
     * {id=7}) gives "news/Comment?id=7", and a null sign starts from an empty string.
     */
    public static String join(String sign, String className, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(sign == null ? "" : sign);
        if (!TextUtils.isEmpty(className)) {
            sb.append('/').append(className);
        }
        if (params != null && !params.isEmpty()) {
            char sep = '?';
            for (Map.Entry<String, String> e : params.entrySet()) {
                // The separator is ? before the first pair and & after it, in the map's iteration
                // order; a null value gives "k=".
                sb.append(sep).append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
                sep = '&';
            }
        }
        return sb.toString();
    }

    public static void goTo(Context context, String sign, String outlink, String title, Bundle bundle) {
        if (context == null) {
            return;
        }
        // An outlink takes priority over the sign: the web page opens and nothing else is read.
        if (!TextUtils.isEmpty(outlink)) {
            WebActivity.Companion.start(context, outlink);
            return;
        }
        if (TextUtils.isEmpty(sign)) {
            return;
        }
        // The caller's bundle is copied, so the parsed keys are never written into it.
        Bundle extra = bundle == null ? new Bundle() : new Bundle(bundle);
        int query = sign.indexOf('?');
        String path = query < 0 ? sign : sign.substring(0, query);
        if (query >= 0) {
            // Each k=v pair becomes a string extra. A pair with no = or an empty key is skipped,
            // and a later duplicate, or a key already in the caller's bundle, is overwritten.
            for (String kv : sign.substring(query + 1).split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) extra.putString(kv.substring(0, eq), kv.substring(eq + 1));
            }
        }
        // Splits at the first slash: "news/Comment" gives sign "news" and page "Comment"; with no
        // slash the whole path is the sign and no page is set.
        int slash = path.indexOf('/');
        extra.putString("sign", slash < 0 ? path : path.substring(0, slash));
        if (slash >= 0) {
            extra.putString("page", path.substring(slash + 1));
        }
        if (!TextUtils.isEmpty(title)) {
            extra.putString("title", title);
        }
        Intent intent = new Intent(context, ConfigureUtils.getMainActivity());
        // SINGLE_TOP with CLEAR_TOP reuses a running main activity and closes the screens above
        // it, so that activity receives the new intent instead of a second copy starting.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Starting an activity from a context that is not an activity requires NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // All parsed values travel together in one bundle under "extra", not as top-level extras.
        intent.putExtra("extra", extra);
        context.startActivity(intent);
    }

    /** The member's own pages: the sign-in screen first when no member is signed in. */
    public static void goUserCenterActivity(Context context, String sign) {
        User user = UserManager.getInstance().getUser();
        // A member counts as signed in only with a non-null user whose id is non-empty.
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            Router.build("/user/activity/profile").start(context);
        } else {
            goLoginActivity(context, sign);
        }
    }

    /** Shares the bundle's page (title, content, content_url, pic_url) with the program's share sheet. */
    public static void goShareActivity(Context context, String sign, Bundle bundle, Object callBack) {
        // pic_url falls back to poster_img when the bundle has no pic_url; the bundle must not be
        // null.
        ShareX.with(context).shareWebPage(WebPageObject.obtain(bundle.getString("title"), bundle.getString("content_url"),
                bundle.getString("pic_url", bundle.getString("poster_img")), bundle.getString("content")));
    }

    /** The comments of an item: the module's comment page. */
    public static void goToComment(Context context, String sign, boolean showInput, Bundle bundle) {
        // No outlink and no title, so goTo sends "sign/Comment" to the main screen with page
        // "Comment".
        goTo(context, join(sign, "Comment", null), "", "", bundle);
    }

    public static void goLoginActivity(Context context, String sign) {
        UserManager.getInstance().toLogin();
    }
}
