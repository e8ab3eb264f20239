// Stand-in until the live room part lands: only the entry other parts call (start) and an empty host screen.
package com.ixnevex.fc.android.elive.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;

public class LiveRoomActivity extends BaseActivity {

    public static void start(Context context, long liveId, long plateId, long plateLiveId) {
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("live_id", liveId);
        intent.putExtra("plate_id", plateId);
        intent.putExtra("plate_live_id", plateLiveId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
