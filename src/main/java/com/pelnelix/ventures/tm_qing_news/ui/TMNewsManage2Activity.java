/*
 * Edits the channel set of a news home. onCreate loads "my" and "other" channels through
 * ChannelUtils for plate_id and the configured fixed count, records the starting ids of my
 * channels, and shows both sets in a four-column grid with drag support through ItemTouchHelper.
 * Every exit, whether by the back button or a channel tap, goes through finish. finish saves my
 * channels when their id order changed, and always returns is_edited and click_position with
 * RESULT_OK.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.TMNewsChannelAdapter;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;
import com.pelnelix.ventures.tm_qing_news.common.ChannelUtils;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.chanel.ItemDragHelperCallback;
import com.pelnelix.ventures.tm_qing_news.pojo.ChannelWarp;
import com.pelnelix.ventures.tm_qing_news.pojo.PCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel manager of a news home (plate_id): my channels, sorted, edited and filled from the
 * others. It answers is_edited (my channels changed; they are saved) and click_position (the
 * channel of mine tapped, -1 for none).
 */
public class TMNewsManage2Activity extends BaseActivity {

    /**
     * A null build type is sent as -666 and read back with the same default.
     */
    private Integer buildType;
    private List<PCategory.Category> myChannels;
    /**
     * The plateIds of my channels in their starting order. finish compares against this.
     */
    private List<Integer> startIds;
    /**
     * Stays -1 unless one of my channels is tapped.
     */
    private int clickPosition = -1;

    public static void start(Fragment fragment, Integer buildType, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), TMNewsManage2Activity.class);
        intent.putExtra("plate_id", buildType == null ? -666 : buildType);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tm_qing_news_activity_manage2);
        CommonUtils.initSecondTitleBar(this, findViewById(R.id.title_container));
        ImageView back = findViewById(R.id.back);
        CommonUtils.setImageColor(back);
        TextView title = findViewById(R.id.title);
        CommonUtils.setTitleColor(title);
        back.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });

        buildType = getIntent().getIntExtra("plate_id", -666);
        AppConfig.Config config = AppConfiger.getInstance().getConfig(this);
        // Without a config, the fixed count is 0. The same count goes to both ChannelUtils and the
        // adapter.
        int fixCount = config == null ? 0 : config.fixedCount;
        ChannelWarp warp = ChannelUtils.getChannelWarp(this, buildType, fixCount);
        myChannels = warp.myChannel;
        startIds = ids(myChannels);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemDragHelperCallback());
        // The adapter receives myChannels, which is the list finish compares with startIds.
        TMNewsChannelAdapter adapter = new TMNewsChannelAdapter(this, touchHelper, myChannels, warp.otherChannel, fixCount);
        adapter.setOnMyChannelItemClickListener(new TMNewsChannelAdapter.OnChannelListener() {
            @Override
            public void onClickChannel(int position) {
                // The tap is recorded before finish, so it is included in the result.
                clickPosition = position;
                finish();
            }

            @Override
            public void onComplete() {
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // My channels and other channels take one of the four columns each. Every other
                // row type, such as a header, takes the full row.
                int type = adapter.getItemViewType(position);
                return type == TMNewsChannelAdapter.TYPE_MY || type == TMNewsChannelAdapter.TYPE_OTHER ? 1 : 4;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Attaching the helper to the list is what lets drags start.
        touchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Collects the plateIds in list order, so the order matters when comparing.
     */
    private static List<Integer> ids(List<PCategory.Category> channels) {
        List<Integer> ids = new ArrayList<>();
        for (PCategory.Category channel : channels) {
            ids.add(channel.plateId);
        }
        return ids;
    }

    @Override
    public void finish() {
        // List.equals compares elements in order. Going from [3, 5, 8] to [5, 3, 8] counts as
        // edited, while the same ids in the same order do not.
        boolean edited = !startIds.equals(ids(myChannels));
        if (edited) {
            ChannelUtils.saveMyChannel(this, buildType, myChannels);
        }
        Intent data = new Intent();
        data.putExtra("is_edited", edited);
        data.putExtra("click_position", clickPosition);
        // The result is always RESULT_OK, even when leaving by the back button.
        setResult(RESULT_OK, data);
        super.finish();
    }
}
