/*
 * Builds a bottom tab bar from the config's "menu" array and shows one child fragment per tab in a
 * container above it. onCreateView reads the tabs into parallel lists, signs and tabs, whose index
 * is the tab number. onViewCreated then shows tab 0. select hides the shown fragment and shows or
 * creates the chosen one. onResume and switchModual pick tabs from a stored "index" or from a
 * caller's bundle.
 */
package com.zenbefen.android.factory.main.menu.tab;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zenbefen.android.factory.base.BaseFragment;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.ConvertUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The factory's tab menu: the config's "menu" ([{"title", "sign"}]) as tabs under the module of
 * the chosen tab; each module's fragment class is its "androidSrc" in the config's modules.
 */
public class TabMenuFragment extends BaseFragment {
    /**
     * Module sign per tab, at the same index as its TextView in tabs.
     */
    private final List<String> signs = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    /**
     * Holds an "index" that onResume uses once to pick a tab; callers fill it through getBundle.
     */
    private final Bundle bundle = new Bundle();
    private FrameLayout container;
    /**
     * Kept across recreation so restored child fragments find a container with the same id.
     */
    private int containerId;
    /**
     * -1 means no tab is shown yet, so the first select hides nothing.
     */
    private int current = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(getContext());
        if (containerId == 0) {
            // A saved id is reused; 0 means none was saved, and a new id is generated.
            containerId = savedInstanceState != null ? savedInstanceState.getInt("container_id", 0) : 0;
            if (containerId == 0) {
                containerId = View.generateViewId();
            }
        }
        container.setId(containerId);
        // Weight 1 with zero height gives the container all height left above the 50 dp bar.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout menu = new LinearLayout(getContext());
        menu.setBackgroundColor(Color.WHITE);
        root.addView(menu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(50)));
        signs.clear();
        tabs.clear();
        try {
            // A missing "menu" gives an empty array and so no tabs.
            JSONArray items = new JSONArray(ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "menu", "[]"));
            for (int i = 0; i < items.length(); i++) {
                // If an item is not an object, the exception ends the loop; tabs read before it
                // are kept.
                JSONObject item = items.getJSONObject(i);
                final int index = i;
                TextView tab = new TextView(getContext());
                tab.setText(item.optString("title"));
                tab.setGravity(Gravity.CENTER);
                // Each click carries its own index, captured per loop turn.
                tab.setOnClickListener(v -> select(index));
                menu.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                // optString gives "" for a missing sign, which then finds no module source.
                signs.add(item.optString("sign"));
                tabs.add(tab);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A single tab, or none, hides the bar.
        menu.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset because the view is new and the earlier fragment is not assumed to be shown.
        current = -1;
        if (!signs.isEmpty()) {
            select(0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the container id that onCreateView reads back.
        outState.putInt("container_id", containerId);
    }

    @Override
    public void onResume() {
        super.onResume();
        String index = bundle.getString("index");
        if (!TextUtils.isEmpty(index)) {
            // Removed before selecting so the same index is not applied again on the next resume.
            bundle.remove("index");
            select(ConvertUtils.toInt(index, 0));
        }
    }

    /** Shows the module of the tab; a module's fragment is made once and kept. */
    void select(int index) {
        // Out-of-range, already shown, or detached requests do nothing.
        if (index < 0 || index >= signs.size() || index == current || !isAdded()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        // Tags tie each tab to its fragment, for example tab 2 to "module_2", so a tab's fragment
        // is found again rather than made again.
        String tag = "module_" + index;
        Fragment next = fm.findFragmentByTag(tag);
        Fragment shown = current < 0 ? null : fm.findFragmentByTag("module_" + current);
        androidx.fragment.app.FragmentTransaction t = fm.beginTransaction();
        if (shown != null) {
            t.hide(shown);
        }
        if (next == null) {
            String sign = signs.get(index);
            String src = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "module/" + sign + "/androidSrc", "");
            try {
                // The module's fragment class is named by "module/<sign>/androidSrc"; a missing or
                // wrong name throws here.
                next = fm.getFragmentFactory().instantiate(requireContext().getClassLoader(), src);
            } catch (Exception e) {
                e.printStackTrace();
                // Returning before commit drops the transaction, so the shown fragment stays
                // visible and current is unchanged.
                return;
            }
            Bundle args = new Bundle();
            args.putString("sign", sign);
            args.putString("title", tabs.get(index).getText().toString());
            next.setArguments(args);
            // The new fragment gets its module sign and the tab's title as arguments.
            t.add(container.getId(), next, tag);
        } else {
            t.show(next);
        }
        // Committed at once so the fragment exists under its tag before current changes and later
        // selects look it up; state loss is allowed.
        t.commitNowAllowingStateLoss();
        for (int i = 0; i < tabs.size(); i++) {
            // The chosen tab takes the app's main colour and the others dark grey.
            tabs.get(i).setTextColor(i == index ? Variable.MAIN_COLOR : Color.DKGRAY);
        }
        current = index;
    }

    /** Goes to the tab of the bundle's "change_position", else of its module "sign". */
    public void switchModual(Bundle bundle) {
        if (bundle == null || signs.isEmpty()) {
            return;
        }
        // A position given in the bundle wins over its sign.
        String position = bundle.getString("change_position");
        if (!TextUtils.isEmpty(position)) {
            select(ConvertUtils.toInt(position, 0));
            return;
        }
        // A sign not among the tabs gives -1 and nothing is switched.
        int index = signs.indexOf(bundle.getString("sign"));
        if (index >= 0) {
            select(index);
        }
    }

    public Bundle getBundle() {
        return bundle;
    }
}
