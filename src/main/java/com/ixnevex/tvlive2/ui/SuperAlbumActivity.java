/*
 * Shows a vertical list of VideoItem entries passed in as the parcelable "album_list" extra.
 * Tapping an entry returns it to the caller as the "select_data" extra and closes the screen. The
 * back arrow closes without setting a result, so the caller gets the default cancelled result.
 */
package com.ixnevex.tvlive2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.adapter.AlbumListAdapter;
import com.ixnevex.tvlive2.data.VideoItem;
import com.ixnevex.tvlive2.utils.UITools;
import com.xw.tvlive2.R;

import java.util.List;

public class SuperAlbumActivity extends BaseActivity {

    private List<VideoItem> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_album);

        FrameLayout titleContainer = findViewById(R.id.title_container);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView textTitle = findViewById(R.id.text_title);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        UITools.initTitleBar(this, titleContainer);

        ivBack.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });

        UITools.setImageColor(ivBack);
        UITools.setTitleColor(textTitle);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The list is handed to the adapter as received. Items are only read for display and for
        // returning a selection.
        mList = getIntent().getParcelableArrayListExtra("album_list");

        AlbumListAdapter albumListAdapter = new AlbumListAdapter(mList, data -> {
            //返回选中数据，回到之前页面
            Intent intent = new Intent();
            intent.putExtra("select_data",data);

            // The result code is 20003 rather than RESULT_OK, so the caller must check for that
            // exact value when handling the returned selection.
            this.setResult(20003,intent);
            this.finish();
        });
        recyclerView.setAdapter(albumListAdapter);

    }
}
