/*
 * Runs the news search screen. Until a search, it shows the saved history from shared preferences
 * and a hot-search list that is loaded once in onCreate. Every search path (the search button, the
 * keyboard search action and a history tap) goes through search. That method records the word,
 * asks the server for the search config, and then swaps the history panel for a result fragment.
 * Each request is added to disposables, which onDestroy clears.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.HotSearchAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.SearchTxtAdapter;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.databinding.TmQingNewsActivitySearchBinding;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.network.NetDataUtil;
import com.pelnelix.ventures.tm_qing_news.pojo.SearchItems;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The news search: the member's last searches and the hot searches until a word is searched, then
 * one result tab for each kind that the server's search config lists (extra tab_position 1 opens
 * the services tab).
 */
public class TMNewsSearchActivity extends BaseActivity {
    private static final String SP_NAME = "tm_qing_news_search";
    private static final String KEY_HISTORY = "history";
    /**
     * saveHistory trims the stored list to this many entries.
     */
    private static final int MAX_HISTORY = 10;

    private TmQingNewsActivitySearchBinding binding;
    private SearchTxtAdapter historyAdapter;
    private final Disposables disposables = new Disposables();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TmQingNewsActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        CommonUtils.initSecondTitleBar(this, binding.titleContainer);
        CommonUtils.setImageColor(binding.back);
        binding.back.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        binding.searchCancel.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        binding.tvSearch.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            search(binding.searchEt.getText().toString().trim());
        });
        // Only the keyboard's search action is consumed (true); other editor actions return false
        // and keep their default handling.
        binding.searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        });

        historyAdapter = new SearchTxtAdapter();
        // A history tap fills the box first so the field shows the word being searched, then runs
        // the same search path.
        historyAdapter.setOnItemClickListener((view, item, position) -> {
            binding.searchEt.setText(item);
            search(item);
        });
        // History words are laid out three per row.
        binding.searchHistoryLayout.searchHistoryRv.setLayoutManager(new GridLayoutManager(this, 3));
        binding.searchHistoryLayout.searchHistoryRv.setAdapter(historyAdapter);
        historyAdapter.setDatas(getHistory(this));
        binding.searchHistoryLayout.clearHistoryBtn.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // Removing the key makes the next getHistory return an empty list.
            sp(this).edit().remove(KEY_HISTORY).apply();
            historyAdapter.setDatas(null);
        });

        HotSearchAdapter hotAdapter = new HotSearchAdapter();
        binding.searchHistoryLayout.recyclerHot.setLayoutManager(new LinearLayoutManager(this));
        binding.searchHistoryLayout.recyclerHot.setAdapter(hotAdapter);
        // The hot list is filled once per screen; a failed request is only printed, so the list
        // simply stays empty.
        disposables.add(Api.getInstance().service.getHotSearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.data != null) {
                        hotAdapter.addList(result.data);
                    }
                }, Throwable::printStackTrace));
    }

    private void search(String key) {
        // An empty or blank entry (already trimmed by callers) shows the hint and sends no
        // request.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showToast(this, getString(R.string.tm_qing_news_search_hint));
            return;
        }
        // The word is saved and the history list refreshed before the network call, so a search
        // whose config request fails is still remembered.
        saveHistory(this, key);
        historyAdapter.setDatas(getHistory(this));
        // tab_position is read on each search and defaults to 0 when the extra is absent.
        int tabPosition = getIntent().getIntExtra("tab_position", 0);
        disposables.add(Api.getInstance().service.getSearchConfig(ServerConfig.getHeader(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An empty config leaves the history panel showing and only warns.
                    if (result.data == null || result.data.isEmpty()) {
                        ToastUtils.showToast(this, getString(R.string.tm_qing_news_data_error));
                        return;
                    }
                    binding.searchHistoryLayout.getRoot().setVisibility(View.GONE);
                    // Replacing the container means a second search swaps out the previous result
                    // fragment. commitAllowingStateLoss lets the commit go through even if the
                    // response arrives after the state has been saved, where a plain commit would
                    // throw.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.search_group, TMNewsSearchPageFragment.newInstance(new ArrayList<>(result.data), key, tabPosition))
                            .commitAllowingStateLoss();
                }, e -> ToastUtils.showToast(this, NetDataUtil.getMessage(e))));
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The last searches, the latest first.
     */
    static List<String> getHistory(Context context) {
        // With no stored value, getString returns null and Gson returns null for null input, so
        // the method falls back to a new empty list. The list is mutable either way, which
        // saveHistory relies on.
        List<String> history = new Gson().fromJson(sp(context).getString(KEY_HISTORY, null), new TypeToken<List<String>>() {
        }.getType());
        return history == null ? new ArrayList<>() : history;
    }

    /**
     * Puts the word first; a word searched before moves up, and only the last ten stay.
     */
    static void saveHistory(Context context, String key) {
        // Example: with a stored list of b, a, c and a search for a, remove gives b, c and
        // inserting at 0 gives a, b, c. If a new word makes the list eleven long, the loop drops
        // the oldest entry at the end.
        List<String> history = getHistory(context);
        history.remove(key);
        history.add(0, key);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        sp(context).edit().putString(KEY_HISTORY, new Gson().toJson(history)).apply();
    }

    @Override
    protected void onDestroy() {
        // Every request started by this screen was added to disposables, which are cleared here
        // before the base teardown runs.
        disposables.clear();
        super.onDestroy();
    }
}
