/*
 * Lists media accounts under the title from the extras, in one of two modes. In pick mode (type 5,
 * the default), a non-empty matrix_arr extra is shown directly, and a tap returns the account's
 * name and id to the caller as an activity result. In every other case the list comes from
 * getFieldMatrix for field_id, mapped into MatrixInfo rows. In field mode (type 3), a tap opens
 * that account's home page. matrixInfos is the one list shared by the loader, the inner adapter
 * and onPick. Requests are kept in disposables and cleared in onDestroy.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.bean.MatrixInfo;
import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.databinding.ItemCircleTopicLayoutBinding;
import com.ixnevex.matrixnum.databinding.MatrixActivitySubscriptionBinding;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.network.NetDataUtil;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.matrixnum.utils.StartClassUtils;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A list of media accounts under the title of extra "title". Type 5 picks the account a question
 * is put to (from "matrix_arr", else the site's accounts) and answers "title" and "matrix_id";
 * type 3 lists the accounts of a field ("field_id") and opens the one tapped.
 */
public class SubscriptionActivity extends BaseActivity {

    /**
     * Field mode: taps open the tapped account.
     */
    public static final int TYPE_FIELD = 3;
    /**
     * Pick mode: taps send the account back as the result and close the page.
     */
    public static final int TYPE_PICK = 5;

    private MatrixActivitySubscriptionBinding binding;
    private final List<MatrixInfo> matrixInfos = new ArrayList<>();
    private final Disposables disposables = new Disposables();
    private MatrixAdapter adapter;
    /**
     * Read once in onCreate; onPick uses it to choose between returning a result and opening a
     * page.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MatrixActivitySubscriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        UITools.initSecondTitleBar(this, binding.titleContainer);
        UITools.setImageColor(binding.ivBack);
        UITools.setTitleColor(binding.textTitleSubsc);
        binding.textTitleSubsc.setText(getIntent().getStringExtra("title"));
        binding.ivBack.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            finish();
        });
        // A missing type falls back to pick mode.
        type = getIntent().getIntExtra("type", TYPE_PICK);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MatrixAdapter();
        recyclerView.setAdapter(adapter);

        // getParcelableArrayListExtra gives null when the extra is absent.
        List<MatrixInfo> given = getIntent().getParcelableArrayListExtra("matrix_arr");
        // Only pick mode uses the given accounts; in field mode matrix_arr is ignored even if
        // present.
        if (type == TYPE_PICK && given != null && !given.isEmpty()) {
            matrixInfos.addAll(given);
            adapter.notifyDataSetChanged();
        } else {
            // Reached in field mode, and in pick mode when matrix_arr is missing or empty; a
            // missing field_id gives 0.
            loadMatrix(getIntent().getIntExtra("field_id", 0));
        }
    }

    /**
     * Loads page 1 of a field's accounts and replaces the whole list with them.
     */
    private void loadMatrix(int fieldId) {
        Disposable disposable = Api.getInstance().service.getFieldMatrix(fieldId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The old rows are cleared first, so a response replaces the list rather than
                    // adding to it.
                    matrixInfos.clear();
                    // A missing content object or list leaves the list empty after the clear.
                    if (result.contentBean != null && result.contentBean.contentLists != null) {
                        // Each Matrixlist item is copied into a MatrixInfo with only its id, name
                        // and logo, the fields the rows and onPick use.
                        for (Matrixlist item : result.contentBean.contentLists) {
                            MatrixInfo info = new MatrixInfo();
                            info.matrix_id = item.matrix_id;
                            info.matrix_name = item.matrix_name;
                            info.matrix_logo = item.matrix_logo;
                            matrixInfos.add(info);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }, throwable -> {
                    throwable.printStackTrace();
                    // On failure the list is left as it was and the error is shown as a toast.
                    UITools.toastShowLong(this, NetDataUtil.getMessage(throwable));
                });
        disposables.add(disposable);
    }

    /**
     * Pick mode returns RESULT_OK with "title" set to the account name and "matrix_id" set to its
     * id; any other type opens the account page and keeps this one open.
     */
    private void onPick(MatrixInfo info) {
        if (type == TYPE_PICK) {
            Intent data = new Intent();
            data.putExtra("title", info.matrix_name);
            data.putExtra("matrix_id", info.matrix_id);
            setResult(RESULT_OK, data);
            finish();
        } else {
            StartClassUtils.startPersonMatrix(this, info.matrix_id);
        }
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Binds rows directly from the enclosing activity's matrixInfos, so the activity's changes
     * appear after notifyDataSetChanged.
     */
    private class MatrixAdapter extends RecyclerView.Adapter<MatrixAdapter.MatrixHolder> {

        @NonNull
        @Override
        public MatrixHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MatrixHolder(ItemCircleTopicLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MatrixHolder holder, int position) {
            MatrixInfo info = matrixInfos.get(position);
            holder.binding.tvTitle.setText(info.matrix_name);
            // An empty or null logo skips the image load.
            if (!TextUtils.isEmpty(info.matrix_logo)) {
                GlideUtils.loadCircleImage(holder.itemView.getContext(), info.matrix_logo, holder.binding.imageIcon);
            }
            // The listener captures this row's info, so a tap acts on the account bound last to
            // that row.
            holder.itemView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                onPick(info);
            });
        }

        @Override
        public int getItemCount() {
            return matrixInfos.size();
        }

        class MatrixHolder extends RecyclerView.ViewHolder {
            final ItemCircleTopicLayoutBinding binding;

            MatrixHolder(ItemCircleTopicLayoutBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
