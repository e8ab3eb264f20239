package com.pelbelio.news.mobile.live_xm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment that loads its data once, when its view exists and it is first seen: in a pager when
 * it becomes the page shown (setUserVisibleHint), elsewhere when it resumes or is shown unhidden.
 */
public abstract class LazyFragment extends Fragment {
    protected boolean isViewCreated;
    protected boolean isUIVisible;

    protected abstract void loadLazyData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUIVisible = isVisibleToUser;
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            isUIVisible = true;
            lazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getUserVisibleHint()) {
            isUIVisible = true;
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            isViewCreated = false;
            isUIVisible = false;
            loadLazyData();
        }
    }
}
