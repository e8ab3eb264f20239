/*
 * Lets the user check tags for a manuscript kind and returns the checked ones. onCreate reads the
 * kind and the previously chosen tags from the intent. loadTags fetches the kind's tags and marks
 * those whose id matches a chosen one. The adapter writes each checkbox change back into the tag's
 * isChecked field. The confirm button collects the checked tags from the same list and answers
 * them under RESULT_TAG.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.bean.GroupResp;
import com.ixnevex.matrixnum.databinding.ItemMatrixTagLayoutBinding;
import com.ixnevex.matrixnum.databinding.MatriaxActivityMatrixTagBinding;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.network.NetDataUtil;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 标签：the tags of a manuscript kind ("type": 1 article, 2 atlas, 4 video, 13 link), with the
 * ones in "datas" checked. Confirming answers RESULT_TAG with the checked tags in "datas".
 */
public class MatrixTagActivity extends BaseActivity {

    /**
     * A custom result code, not RESULT_OK, so callers must compare against this value.
     */
    public static final int RESULT_TAG = 11002;

    private MatriaxActivityMatrixTagBinding binding;
    /**
     * The shared list that both the adapter and the confirm button read; the isChecked flags in it
     * are the selection.
     */
    private final List<GroupResp> tags = new ArrayList<>();
    private final Disposables disposables = new Disposables();
    private TagAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MatriaxActivityMatrixTagBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        UITools.initSecondTitleBar(this, binding.titleContainer);
        UITools.setImageColor(binding.ivBack);
        UITools.setTitleColor(binding.tvTitle);
        UITools.setTitleColor(binding.tvSure);
        binding.ivBack.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        binding.tvSure.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // Checked tags are collected in list order; with none checked, an empty list is still
            // returned.
            ArrayList<GroupResp> checked = new ArrayList<>();
            for (GroupResp tag : tags) {
                if (tag.isChecked) {
                    checked.add(tag);
                }
            }
            Intent data = new Intent();
            data.putParcelableArrayListExtra("datas", checked);
            setResult(RESULT_TAG, data);
            finish();
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TagAdapter();
        binding.recyclerView.setAdapter(adapter);
        // A missing type defaults to 1 (article), and missing datas leaves every tag unchecked.
        loadTags(getIntent().getIntExtra("type", 1), getIntent().getParcelableArrayListExtra("datas"));
    }

    private void loadTags(int type, List<GroupResp> selected) {
        Disposable disposable = Api.getInstance().service.getTags(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Clearing first keeps a repeated load from duplicating rows.
                    tags.clear();
                    if (result.datas != null) {
                        for (GroupResp tag : result.datas) {
                            // Reset first so that only a match against the passed-in selection
                            // decides the checked state.
                            tag.isChecked = false;
                            if (selected != null) {
                                for (GroupResp chosen : selected) {
                                    // Matching is by id, not by object; for example, chosen ids 3
                                    // and 7 check the fetched tags with ids 3 and 7 and no others.
                                    if (chosen.id == tag.id) {
                                        tag.isChecked = true;
                                        break;
                                    }
                                }
                            }
                            tags.add(tag);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    throwable.printStackTrace();
                    // On failure the list keeps whatever it held before, and the error message is
                    // shown.
                    UITools.toastShowLong(this, NetDataUtil.getMessage(throwable));
                });
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {

        @NonNull
        @Override
        public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TagHolder(ItemMatrixTagLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TagHolder holder, int position) {
            GroupResp tag = tags.get(position);
            // The old listener is detached before setChecked; otherwise a recycled holder's
            // listener would write this row's state into the tag it was last bound to.
            holder.binding.checkbox.setOnCheckedChangeListener(null);
            holder.binding.checkbox.setText(tag.name);
            holder.binding.checkbox.setChecked(tag.isChecked);
            // The new listener captures this position's tag, so toggles update the shared list
            // that the confirm button reads.
            holder.binding.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> tag.isChecked = isChecked);
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        class TagHolder extends RecyclerView.ViewHolder {
            final ItemMatrixTagLayoutBinding binding;

            TagHolder(ItemMatrixTagLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
