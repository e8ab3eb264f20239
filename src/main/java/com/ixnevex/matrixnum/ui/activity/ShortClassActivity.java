/*
 * Shows one group or one topic of the short-video home: its header and a single video feed in a
 * view pager. The class_type extra decides which header block is visible and which
 * ShortWaterPullFragment factory builds the feed for the given id. The title and head_url extras
 * fill the header, and the tab indicator is hidden because there is only one page.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.binder.adapter.ViewPagerAdapter;
import com.ixnevex.matrixnum.databinding.MatrixActivityShortClassBinding;
import com.ixnevex.matrixnum.ui.ShortWaterPullFragment;
import com.ixnevex.matrixnum.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A group (class_type "clas") or a topic ("topic") of the short-video home (extras id, title,
 * head_url): its name, picture and videos.
 */
public class ShortClassActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MatrixActivityShortClassBinding binding = MatrixActivityShortClassBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String title = getIntent().getStringExtra("title");
        int id = getIntent().getIntExtra("id", 0);
        // Any class_type other than "topic", including a missing one, is treated as a group.
        boolean topic = "topic".equals(getIntent().getStringExtra("class_type"));
        binding.constrainClas.setVisibility(topic ? View.GONE : View.VISIBLE);
        binding.linearTopic.setVisibility(topic ? View.VISIBLE : View.GONE);
        // Both headers get the title; only the visible one matters. For example, title "news"
        // shows "#news#" for a topic.
        binding.topicName.setText("#" + title + "#");
        binding.agencyName.setText(title);
        GlideUtils.loadCircleImage(this, getIntent().getStringExtra("head_url"), binding.agencyIcon);
        // With a single fragment the indicator would have nothing to switch between.
        binding.magicIndicator.setVisibility(View.GONE);
        List<Fragment> fragments = new ArrayList<>();
        // Topics use ofTopic(id) and groups use newInstance(id); an absent id extra gives 0.
        fragments.add(topic ? ShortWaterPullFragment.ofTopic(id) : ShortWaterPullFragment.newInstance(id));
        binding.viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), this, fragments));
    }
}
