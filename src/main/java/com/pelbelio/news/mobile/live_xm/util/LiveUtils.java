/*
 * Routes the user into a live broadcast. When showType is 1 it opens LiveRoomActivity with the
 * live, plate and plate-live ids, and otherwise it opens LiveH5Activity with a page URL in
 * "h5_url". The overloads differ in which model they read and which extras the web path adds.
 * getPlayBackUrl reports whether a replay link exists.
 */
package com.pelbelio.news.mobile.live_xm.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelbelio.news.mobile.live_xm.LiveH5Activity;
import com.pelbelio.news.mobile.live_xm.pojo.Live2Details;
import com.pelbelio.news.mobile.live_xm.pojo.LiveDetailsRes;
import com.ixnevex.fc.android.elive.ui.LiveRoomActivity;

public class LiveUtils {
    /**
     * The web path passes only the URL, with no live id.
     */
    public static void startLive(Context context, LiveDetailsRes data) {
        if(data.showType == 1){
            long liveId = data.getId();
            long plateId = data.plateId;
            long plateLiveId = data.plateliveId;
            LiveRoomActivity.start(context,liveId,plateId,plateLiveId);
        }else{
            Intent intent = new Intent(context, LiveH5Activity.class);
            intent.putExtra("h5_url", data.h5LiveUrl);
            context.startActivity(intent);
        }
    }

    /**
     * Same routing, but the web path also passes the id as "live_id".
     */
    public  static void startLiveAndId(Context context, LiveDetailsRes data){
        if(data.showType == 1){
            long liveId = data.getId();
            long plateId = data.plateId;
            long plateLiveId = data.plateliveId;
            LiveRoomActivity.start(context,liveId,plateId,plateLiveId);
        }else{
            Intent intent = new Intent(context, LiveH5Activity.class);
            intent.putExtra("h5_url", data.h5LiveUrl);
            intent.putExtra("live_id", data.getId());
            context.startActivity(intent);
        }
    }

    /**
     * For Live2Details, the web path loads the share URL and adds the id and name as "live_id" and
     * "live_title".
     */
    public  static void startLiveAndId(Context context, Live2Details data){
        if(data.showType == 1){
            long liveId = data.getId();
            long plateId = data.plateId;
            long plateLiveId = data.plateliveId;
            LiveRoomActivity.start(context,liveId,plateId,plateLiveId);
        }else{
            Intent intent = new Intent(context, LiveH5Activity.class);
            intent.putExtra("h5_url", data.getShare_url());
            intent.putExtra("live_id", data.getId());
            intent.putExtra("live_title", data.getName());
            context.startActivity(intent);
        }
    }

    /**
     * Returns true only for a non-empty playback_url; null and empty both give false.
     */
    public  static boolean getPlayBackUrl(LiveDetailsRes live){
        if (!TextUtils.isEmpty(live.playback_url)) {//有回看链接
            return true;
        }
        return false;
    }
}
