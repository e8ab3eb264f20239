/*
 * Lists an account's questions and answers and, for the account's own members, offers a button
 * that opens PostMediaActivity to ask a new one. start packs the account id, name, membership
 * flag, button icon and Q&A flag into extras, and onCreate reads them back. The list is a
 * RecyclerView built in code and added to a container; it is filled from the first page of
 * getQaList, with the result applied on the main thread. The follow state passed to and from the
 * adapter is one field shared by all rows.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.bean.QuestionResp;
import com.ixnevex.matrixnum.binder.adapter.QaListAdapter;
import com.ixnevex.matrixnum.config.callBack.BinderViewCallBack;
import com.ixnevex.matrixnum.databinding.AcitivtyQaListBinding;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.matrixnum.utils.UITools;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The questions of an account and their answers; the account's own members (user_self 1) may
 * start a new one (Q&A, or a political question).
 */
public class QaListActivity extends BaseActivity implements BinderViewCallBack {
    private final List<QuestionResp.QuestionData> questions = new ArrayList<>();
    private final Disposables disposables = new Disposables();
    /**
     * Kept as a field so that the response handler can notify it after adding questions.
     */
    private QaListAdapter adapter;
    private int followState;

    /**
     * The extra keys written here are the ones onCreate reads; a key renamed on only one side
     * falls back to the defaults there (0, null or false).
     */
    public static void start(Context context, int matrixId, String matrixName, int userSelf, String qaIcon, boolean isQa) {
        Intent intent = new Intent(context, QaListActivity.class);
        intent.putExtra("matrix_id", matrixId);
        intent.putExtra("matrix_name", matrixName);
        intent.putExtra("user_self", userSelf);
        intent.putExtra("qa_icon", qaIcon);
        intent.putExtra("is_qa", isQa);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AcitivtyQaListBinding binding = AcitivtyQaListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra gives id 0, which is then sent to the server and passed on to the
        // posting page.
        int matrixId = getIntent().getIntExtra("matrix_id", 0);
        binding.imageTitle.setText(getIntent().getStringExtra("matrix_name"));
        binding.ivBack.setOnClickListener(v -> finish());
        // The icon is loaded whether or not the button ends up visible.
        GlideUtils.nornalImage(this, getIntent().getStringExtra("qa_icon"), binding.imageCreate);
        // Only user_self == 1 shows the create button; the default 0 and any other value hide it.
        binding.imageCreate.setVisibility(getIntent().getIntExtra("user_self", 0) == 1 ? View.VISIBLE : View.GONE);
        binding.imageCreate.setOnClickListener(v -> {
            // Without a signed-in user the tap does nothing further.
            if (UITools.toLogin(this) == null) return;
            Intent intent = new Intent(this, PostMediaActivity.class);
            // is_qa picks the kind of post: true asks a Q&A question ("QA_type"), false or missing
            // a political question ("qa_politic").
            intent.putExtra("class_type", getIntent().getBooleanExtra("is_qa", false) ? "QA_type" : "qa_politic");
            // The target account is fixed to this page's account, which is passed along with its
            // name.
            intent.putExtra("ban_change_matrix", true);
            intent.putExtra("matrix_id", matrixId);
            intent.putExtra("matrix_name", getIntent().getStringExtra("matrix_name"));
            startActivity(intent);
        });
        // The list view is created in code rather than in the layout, so the container holds it as
        // its only added child.
        RecyclerView recycler = new RecyclerView(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QaListAdapter(questions, this, this);
        recycler.setAdapter(adapter);
        binding.flQaContainer.addView(recycler);
        // Only page 1 is fetched; network and parsing run on the io scheduler and the handler on
        // the main thread, which it needs to touch the adapter.
        disposables.add(Api.getInstance().service.getQaList(matrixId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null data field leaves the list as it was; unlike MyAskActivity, there is
                    // no empty view to show.
                    if (result.data != null) questions.addAll(result.data);
                    adapter.notifyDataSetChanged();
                }, Throwable::printStackTrace));
    }

    @Override
    public void onRefreshView(int state) {
        followState = state;
    }

    @Override
    public int getState(int matrixId) {
        // The matrixId argument is ignored; each row receives the last state any row reported.
        return followState;
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
