/*
 * Hosts a single MatrixSearchFragment in a pager with the tab indicator hidden, and passes the
 * search box's text to it when the keyboard's search action fires.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.binder.adapter.ViewPagerAdapter;
import com.ixnevex.matrixnum.databinding.MatrixActivityConcerMoreBinding;
import com.ixnevex.matrixnum.ui.MatrixSearchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * More accounts to follow: a search of the accounts by name.
 */
public class ConcerMoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MatrixActivityConcerMoreBinding binding = MatrixActivityConcerMoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
        // The pager holds only one page, so the indicator has nothing to switch between.
        binding.concerIndicator.setVisibility(View.GONE);
        MatrixSearchFragment searchFragment = new MatrixSearchFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(searchFragment);
        binding.concerviewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), this, fragments));
        binding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false so their default handling still runs.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            // The text is trimmed before it is passed on, and an empty query is passed on too.
            searchFragment.setkeyWords(v.getText().toString().trim());
            return true;
        });
    }
}
