package com.zenbefen.android.factory;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixnevex.fc.android.sdk.navi.ui.MainActivity;

import backend.AppTestBase;

/**
 * The backend stand-in with the data of src/test/resources/factory/backend (plus each test's own
 * files); the main screen builds its tabs from that data's app config: tab 0 is the style-list
 * module, tab 1 the factory's main screen (an activity tab).
 */
public abstract class FactoryTestBase extends AppTestBase {
    protected FactoryTestBase() {
        super("/factory/backend");
    }

    protected MainActivity main() {
        return launch(MainActivity.class, new Intent());
    }

    /** Clicks the bottom tab of that index on the main screen. */
    protected static void clickTab(MainActivity main, int index) {
        ViewGroup bottom = main.findViewById(com.ixnevex.fc.android.sdk.navi.R.id.bottom_navigation);
        waitUntil(() -> bottom.getChildCount() > index);
        bottom.getChildAt(index).performClick();
        idle(100);
    }

    /** The style-list module of tab 0 with its rows loaded. */
    protected ModStyleListStyle3Fragment openStyleList() {
        MainActivity main = main();
        ViewGroup bottom = main.findViewById(com.ixnevex.fc.android.sdk.navi.R.id.bottom_navigation);
        waitUntil(() -> bottom.getChildCount() > 0);
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) shown = f;
        }
        ModStyleListStyle3Fragment list = (ModStyleListStyle3Fragment) shown;
        waitUntil(() -> list.getView() != null && find(list.getView(), androidx.recyclerview.widget.RecyclerView.class) != null
                && find(list.getView(), androidx.recyclerview.widget.RecyclerView.class).getChildCount() > 0);
        return list;
    }
}
