/*
 * Hosts one live room. onCreate requests the room details for the live, plate and plate-live ids
 * in its intent; a null body or an error shows a toast and finishes, otherwise showRoom keeps the
 * details, plays the first stream and installs LiveMainFragment. Fragments reach the activity
 * through LiveRoomInterface: panels stack in panel_container, the co-host room takes the player's
 * place in rtc_container, and narrations and camera switches go through play. mLiveUrl holds the
 * live stream's address while mPlayUrl holds whatever is shown, so a narration can end with
 * backPlayUrl.
 */
package com.ixnevex.fc.android.elive.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ixnevex.fc.android.elive.R;
import com.ixnevex.fc.android.elive.network.SaasApi;
import com.ixnevex.fc.android.elive.pojo.LiveState;
import com.ixnevex.fc.android.elive.pojo.LiveStream;
import com.ixnevex.fc.android.elive.pojo.RoomDetails;
import com.ixnevex.fc.android.elive.pojo.TxtImgLive;
import com.ixnevex.fc.android.elive.web.H5Activity;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The live room: loads the room's details, then shows the stream under the live overlay
 * (LiveMainFragment), the panels that the overlay opens, and the co-host (RTC) room.
 */
public class LiveRoomActivity extends BaseActivity implements LiveRoomInterface {

    /**
     * Lets exitRtcRoom find the fragment that enterRtcRoom added.
     */
    private static final String TAG_RTC = "rtc_room";

    /**
     * Cleared in onDestroy, which drops a details request still in flight.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Null until the details arrive; until then updateLiveState and clickActive do nothing and
     * getRoomDetails gives null.
     */
    private RoomDetails mRoomDetails;
    private LiveMainFragment mMainFragment;
    /** The address the player shows: the selected camera's stream, or a goods narration. */
    private String mPlayUrl;
    /**
     * The selected camera's stream; stays null when the details list no stream.
     */
    private String mLiveUrl;

    public static void start(Context context, long liveId, long plateId, long plateLiveId) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("live_id", liveId);
        intent.putExtra("plate_id", plateId);
        intent.putExtra("plate_live_id", plateLiveId);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elive_activity_live_room);
        long liveId = getIntent().getLongExtra("live_id", 0);
        mDisposable.add(SaasApi.INSTANCE.getService()
                .getRoomDetails(liveId, getIntent().getLongExtra("plate_id", 0), getIntent().getLongExtra("plate_live_id", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // A response without data counts as a failure, like a network error.
                    if (resp.getData() == null) {
                        onLoadFailed();
                        return;
                    }
                    showRoom(liveId, resp.getData());
                }, e -> onLoadFailed()));
    }

    private void onLoadFailed() {
        Toast.makeText(this, R.string.elive_sercice_error_network, Toast.LENGTH_SHORT).show();
        finish();
    }

    private void showRoom(long liveId, RoomDetails details) {
        mRoomDetails = details;
        Glide.with(this).load(details.getCover()).into((ImageView) findViewById(R.id.iv_live_cover));
        // The first stream is the default camera until switchCameraPosition picks another.
        if (details.getLiveStreamList() != null && !details.getLiveStreamList().isEmpty()) {
            mLiveUrl = details.getLiveStreamList().get(0).getPullUrl();
        }
        play(mLiveUrl);
        mMainFragment = LiveMainFragment.newInstance(liveId);
        // commitNow runs the transaction at once, before setActiveDatas is called on the fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, mMainFragment).commitNow();
        if (details.getActiveList() != null && !details.getActiveList().isEmpty()) {
            mMainFragment.setActiveDatas(details.getActiveList());
        }
    }

    private void play(String url) {
        mPlayUrl = url;
        // The player view gets the address as its tag.
        findViewById(R.id.live_player).setTag(url);
    }

    /** The address the player shows. */
    public String getPlayUrl() {
        return mPlayUrl;
    }

    @Nullable
    @Override
    public RoomDetails getRoomDetails() {
        return mRoomDetails;
    }

    @Override
    public void onBuyNow() {
        if (mMainFragment != null) mMainFragment.onBuyNow();
    }

    @Override
    public void switchExplanation(@NonNull String url) {
        // mLiveUrl is left alone, so backPlayUrl returns to the same stream.
        play(url);
        if (mMainFragment != null) mMainFragment.switchExplanation();
    }

    @Override
    public void backPlayUrl() {
        play(mLiveUrl);
    }

    @Override
    public void startFragment(@NonNull Fragment fragment) {
        // Each panel replaces the previous one and goes on the back stack, so the back key closes
        // it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.panel_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void enterRtcRoom(@NonNull String roomToken) {
        // INVISIBLE hides the player but keeps its place in the layout.
        findViewById(R.id.live_player).setVisibility(View.INVISIBLE);
        // commitAllowingStateLoss does not throw when the state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rtc_container, RTCRoomFragment.Companion.newInstance(roomToken), TAG_RTC)
                .commitAllowingStateLoss();
    }

    @Override
    public void exitRtcRoom() {
        // Without an RTC fragment only the player and the main fragment are restored.
        Fragment rtc = getSupportFragmentManager().findFragmentByTag(TAG_RTC);
        if (rtc != null) {
            getSupportFragmentManager().beginTransaction().remove(rtc).commitAllowingStateLoss();
        }
        findViewById(R.id.live_player).setVisibility(View.VISIBLE);
        if (mMainFragment != null) mMainFragment.onExitRTCRoomComplete();
    }

    @Override
    public void hideAll() {
        // Only the overlay hides; the player and any panel stay.
        findViewById(R.id.main_container).setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAll() {
        findViewById(R.id.main_container).setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshImgTxt(@Nullable TxtImgLive txtImgLive) {
        // the image-text live changed: its page shows it when opened
    }

    @Override
    public void showSvga(@Nullable String url) {
        // SVGA animations need a player this app does not have; the gift row already shows the gift
    }

    @Override
    public void updateLiveState(@Nullable LiveState liveState) {
        if (liveState == null || mRoomDetails == null) return;
        // Keeps the stored details in step with the latest status.
        mRoomDetails.setStatus(liveState.getStatus());
        if (mMainFragment != null) mMainFragment.updateRoomStatus(liveState.getStatus());
    }

    @Override
    public void switchCameraPosition(@Nullable LiveStream liveStream) {
        if (liveStream == null) return;
        // Replacing mLiveUrl makes a later backPlayUrl return to this camera.
        mLiveUrl = liveStream.getPullUrl();
        play(mLiveUrl);
    }

    @Override
    public void clickActive(int type) {
        if (mRoomDetails == null || mRoomDetails.getActiveList() == null) return;
        for (RoomDetails.Active active : mRoomDetails.getActiveList()) {
            String activeType = active.getType();
            // Types compare as decimal text: type 3 matches "3". The first match opens; no match
            // does nothing.
            if (activeType != null && activeType.equals(String.valueOf(type))) {
                H5Activity.start(this, active.getActiveUrl(), null);
                return;
            }
        }
    }

    @Override
    public void showTips(@NonNull String tips) {
        if (mMainFragment != null) mMainFragment.showTips(tips);
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests before the activity is torn down.
        mDisposable.clear();
        super.onDestroy();
    }
}
