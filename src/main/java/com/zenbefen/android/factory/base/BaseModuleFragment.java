package com.zenbefen.android.factory.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.CustomToast;

import net.tsz.afinal.db.FinalDb;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of a factory module's screen: a title bar above the module's content (layout_4).
 * The module is named by its sign (argument "sign", or "sign" in a tab's json_parameter); its data is
 * the factory config's module of that sign with the tab's json_parameter over it; "api" holds its
 * addresses. The content is made once the view exists, after getModuleData.
 */
public abstract class BaseModuleFragment extends BaseFragment {
    protected Context mContext;
    protected Activity mActivity;
    protected RelativeLayout layout_4;
    protected Map<String, String> module_data = new HashMap<>();
    protected Map<String, String> api_data = new HashMap<>();
    protected String mxu_params;
    protected int menuHeight;
    protected String sign;
    protected FinalDb fdb;
    protected ModuleActionBar actionBar;
    /** The screen's status bar tint; none here. */
    protected Object tintManager;

    /** The module's title bar. */
    public static class ModuleActionBar extends FrameLayout {
        private final TextView title;

        public ModuleActionBar(Context context) {
            super(context);
            setBackgroundColor(Variable.MAIN_COLOR);
            title = new TextView(context);
            title.setTextColor(Color.WHITE);
            title.setTextSize(17);
            addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        public void setTitle(String text) {
            title.setText(text);
        }

        public void setHide_actionBar(boolean hide) {
            setVisibility(hide ? GONE : VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        mContext = mActivity;
        fdb = Util.getFinalDb();
        layout_4 = new RelativeLayout(mContext);
        actionBar = new ModuleActionBar(mContext);
        actionBar.setId(View.generateViewId());
        layout_4.addView(actionBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(44)));
        return layout_4;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getModuleData();
        String title = getArguments() == null ? null : getArguments().getString("title");
        actionBar.setTitle(title);
        actionBar.setHide_actionBar(TextUtils.isEmpty(title)
                || ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/hideActionBar", "0")));
        View content = getContentView(LayoutInflater.from(mContext));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, actionBar.getId());
        layout_4.addView(content, 0, lp);
    }

    protected void getModuleData() {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Map<String, String> params = ConfigureUtils.toMap(args.getString("json_parameter"));
        sign = args.getString("sign", params.get("sign"));
        module_data = new HashMap<>(ConfigureUtils.getModuleData(sign));
        module_data.putAll(params);
        api_data = ConfigureUtils.toMap(module_data.get("api"));
        mxu_params = args.getString("mxu_params", module_data.get("mxu_params"));
        menuHeight = args.getInt("menuHeight", 0);
    }

    protected abstract View getContentView(LayoutInflater inflater);

    /** Called by the module once its content view is made. */
    protected void onContentViewCreated(View view) {
    }

    /** Ends the module's requests when it goes. */
    protected void destoryRequest() {
    }

    @Override
    public void onDestroyView() {
        destoryRequest();
        super.onDestroyView();
    }

    protected void showToast(String text) {
        CustomToast.showToast(mContext, text);
    }

    /** Events of the factory's event bus, for a module that registers with EventUtil. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean event) {
    }
}
