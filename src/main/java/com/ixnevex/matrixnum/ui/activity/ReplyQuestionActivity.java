/*
 * Sends an account's answer to one question. The question id comes from the qa_id extra. On a tap
 * of the push button, the trimmed answer is sent together with the signed-in user's id, and the
 * server's message is shown as a toast. Only a response code of 200 posts EventManusRefresh on the
 * default EventBus, so other screens can reload their manuscripts, and then closes the page. On
 * any other code, or on a network error, the page stays open with the text kept for another try.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.matrixnum.databinding.ActivityReplyQuestionBinding;
import com.ixnevex.matrixnum.event.EventManusRefresh;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.network.NetDataUtil;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.UITools;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The answer to a question (extra qa_id) by its account; a sent answer refreshes the manuscripts.
 */
public class ReplyQuestionActivity extends BaseActivity {
    private final Disposables disposables = new Disposables();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityReplyQuestionBinding binding = ActivityReplyQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra gives 0, which is sent to the server as is.
        long qaId = getIntent().getLongExtra("qa_id", 0);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvPush.setOnClickListener(v -> {
            String answer = binding.editAnswer.getText().toString().trim();
            // Blank input, including only spaces since it is trimmed first, sends nothing and
            // shows no message.
            if (TextUtils.isEmpty(answer)) return;
            User user = UITools.toLogin(this);
            // With no signed-in user the tap stops here.
            if (user == null) return;
            disposables.add(Api.getInstance().service.replyQa(qaId, user.getId(), answer)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        UITools.toastShowLong(this, result.showMsg);
                        // showMsg is shown for every response, and only code 200 counts as
                        // success; for example, a code of 500 shows its message and keeps the page
                        // open.
                        if (result.code == 200) {
                            EventBus.getDefault().post(new EventManusRefresh());
                            finish();
                        }
                    }, throwable -> UITools.toastShowLong(this, NetDataUtil.getMessage(throwable))));
        });
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
