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
 * A group of the short-video home (extras id, title, head_url): its name, picture and videos.
 */
public class ShortClassActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MatrixActivityShortClassBinding binding = MatrixActivityShortClassBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.agencyName.setText(getIntent().getStringExtra("title"));
        GlideUtils.loadCircleImage(this, getIntent().getStringExtra("head_url"), binding.agencyIcon);
        binding.linearTopic.setVisibility(View.GONE);
        binding.magicIndicator.setVisibility(View.GONE);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ShortWaterPullFragment.newInstance(getIntent().getIntExtra("id", 0)));
        binding.viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), this, fragments));
    }
}
