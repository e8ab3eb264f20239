/*
 * Lists the questions the signed-in member has asked. onCreate attaches the adapter to the
 * activity's question list, then requires a signed-in user and requests the first page of that
 * user's questions on the io scheduler. The results are appended on the main thread, and an
 * empty-state view is toggled. The adapter reports and reads follow state through the two
 * BinderViewCallBack methods, which share one field. The request is kept in disposables so that
 * onDestroy can clear it.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.matrixnum.bean.QuestionResp;
import com.ixnevex.matrixnum.binder.adapter.QaListAdapter;
import com.ixnevex.matrixnum.config.callBack.BinderViewCallBack;
import com.ixnevex.matrixnum.databinding.MatrixActivityMyAskBinding;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.UITools;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in member's own political questions.
 */
public class MyAskActivity extends BaseActivity implements BinderViewCallBack {
    /**
     * Filled only by the response handler; the adapter is told after each change through
     * notifyDataSetChanged.
     */
    private final List<QuestionResp.QuestionData> questions = new ArrayList<>();
    private final Disposables disposables = new Disposables();
    /**
     * The last state reported by the adapter, kept as one value for the whole page rather than one
     * per account.
     */
    private int followState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MatrixActivityMyAskBinding binding = MatrixActivityMyAskBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imageMediaBack.setOnClickListener(v -> finish());
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // The list and adapter are set up before the login check, so the layout is complete even
        // when the page then closes.
        QaListAdapter adapter = new QaListAdapter(questions, this, this);
        binding.recycler.setAdapter(adapter);
        User user = UITools.toLogin(this);
        // A null user ends the page, because the request below needs the user's id.
        if (user == null) {
            finish();
            return;
        }
        // Only page 1 is requested; nothing here loads further pages.
        disposables.add(Api.getInstance().service.getMyAsk(user.getId(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null data field adds nothing, so the empty view shows just as it does for
                    // an empty list.
                    if (result.data != null) questions.addAll(result.data);
                    adapter.notifyDataSetChanged();
                    binding.linearNothing.setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    throwable.printStackTrace();
                    // A failed request also shows the empty view, so an error looks the same as
                    // having no questions.
                    binding.linearNothing.setVisibility(View.VISIBLE);
                }));
    }

    @Override
    public void onRefreshView(int state) {
        followState = state;
    }

    @Override
    public int getState(int matrixId) {
        return followState;
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so that pending requests are handed back while the page's
        // views still exist.
        disposables.clear();
        super.onDestroy();
    }
}
