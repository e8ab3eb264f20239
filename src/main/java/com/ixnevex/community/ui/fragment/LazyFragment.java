package com.ixnevex.community.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevex.fc.android.sdk.core.base.BaseFragment;

/**
 * A page that loads its data only once it is shown: loadLazyData runs once per created view, when
 * the view exists and the page is visible to the user.
 */
public abstract class LazyFragment extends BaseFragment {
    private boolean viewCreated;
    private boolean lazyLoaded;

    protected abstract void loadLazyData();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLoad();
    }

    private void tryLoad() {
        if (viewCreated && !lazyLoaded && getUserVisibleHint() && getView() != null) {
            lazyLoaded = true;
            // Posted so that the subclass has finished onViewCreated before loading.
            getView().post(() -> {
                if (getView() != null) {
                    loadLazyData();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        lazyLoaded = false;
        super.onDestroyView();
    }
}
