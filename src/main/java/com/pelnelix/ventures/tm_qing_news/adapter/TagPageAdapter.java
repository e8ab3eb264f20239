/*
 * Pages through article classes: each page is a TagFragment that gets only its class id, builds
 * its own list view, and loads that class's articles once when its view is created. The list uses
 * one of three binders per article, chosen by how many pictures the article's thumbnail field
 * names, and the request lives only as long as the view.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.Disposables;
import com.pelnelix.ventures.tm_qing_news.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;
import com.pelnelix.ventures.tm_qing_news.pojo.NewsTag;
import com.pelnelix.ventures.tm_qing_news.viewbinder.NewsItem0Binder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.NewsItem1Binder;
import com.pelnelix.ventures.tm_qing_news.viewbinder.NewsItem3Binder;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * One page a tag (article class): the articles of that class.
 */
public class TagPageAdapter extends FragmentStatePagerAdapter {
    private final List<NewsTag> tags;

    public TagPageAdapter(FragmentManager fm, List<NewsTag> tags) {
        // Only the visible class page is resumed; off-screen pages may be destroyed and rebuilt
        // from their saved arguments.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tags = tags;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        TagFragment fragment = new TagFragment();
        Bundle args = new Bundle();
        // TagFragment reads this key back with requireArguments, which throws when a fragment has
        // no arguments at all.
        args.putLong("class_id", tags.get(position).id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position).showName;
    }

    /**
     * The articles of one class, drawn by the number of their pictures.
     */
    public static class TagFragment extends Fragment {
        private final Disposables disposables = new Disposables();

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            RecyclerView list = new RecyclerView(inflater.getContext());
            // The view needs an id for the list to save and restore its scroll state with the
            // fragment.
            list.setId(R.id.recycler_view);
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(Information.class)
                    .to(new NewsItem0Binder(), new NewsItem1Binder(), new NewsItem3Binder())
                    .withLinker((position, item) -> TextUtils.isEmpty(item.thumbnail) ? 0 : item.thumbnail.split(",").length > 1 ? 2 : 1);
            Items items = new Items();
            // The adapter keeps this same Items object, so adding to it later and notifying is
            // enough to show the results.
            adapter.setItems(items);
            list.setAdapter(adapter);
            long classId = requireArguments().getLong("class_id");
            disposables.add(Api.getInstance().service.getInformationListByClass(classId, 1, ServerConfig.getUserId(getContext()), 20, 1, null, ServerConfig.areaCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // A response without page or list leaves the list as it is; errors are
                        // only printed.
                        if (result.page != null && result.page.list != null) {
                            items.addAll(result.page.list);
                            adapter.notifyDataSetChanged();
                        }
                    }, Throwable::printStackTrace));
            return list;
        }

        @Override
        public void onDestroyView() {
            disposables.clear();
            super.onDestroyView();
        }
    }
}
