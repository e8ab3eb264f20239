/*
 * Hosts a full-screen video player: it reads the video list, start position and page number from
 * the launching intent and hands them to a CommunityVideoFragment placed in the frame_play
 * container.
 */
package com.ixnevex.community.ui.activity;

import android.os.Bundle;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ixnevex.community.R;
import com.ixnevex.community.ui.fragment.CommunityVideoFragment;
import com.ixnevex.community.utils.StatusBarHelper;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;

import java.util.ArrayList;

public class VideoPlayActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_community_activity_video_play);
        StatusBarHelper.translucent(this);
        ArrayList list = getIntent().getParcelableArrayListExtra("video_data");
        int position = getIntent().getIntExtra("position", 0);
        // When the caller gives no page, 2 is used; with no position the fragment starts at index
        // 0.
        int page = getIntent().getIntExtra("page", 2);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_play, CommunityVideoFragment.newInstance(list, position, page)).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, every GSY player is released so playback does not
        // continue once the screen is left.
        GSYVideoManager.releaseAllVideos();
    }
}
