/*
 * Shows a coin count passed in with the starting intent and switches between two panels: a first
 * panel and a withdraw panel that has its own button. Back, from the title-bar icon or the system
 * key, first returns from the withdraw panel to the first panel and only then closes the screen.
 * The record link opens GoldRecordActivity and passes on the same matrix_id extra.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

public class MyGoldActivity extends BaseActivity {



    private ImageView imageBck;
    private TextView tvGlodNum;
    private TextView tvWithDraw;
    private TextView tvMode;
    private TextView tvRecord;
    private TextView tvGlodSum;
    private ConstraintLayout constranlayout2;
    private ConstraintLayout constranlayout1;
    private Button btnWithdraw;

    /**
     * Read from the "matrix_id" extra, 0 when the extra is absent; it is only passed on to
     * GoldRecordActivity.
     */
    private int matrixId;
    /**
     * Read from the "coin_num" extra, 0 when the extra is absent, and shown in tvGlodNum.
     */
    private int coinNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gold);

        UITools.initSecondTitleBar(MyGoldActivity.this, findViewById(R.id.mygold_head_layout));
        imageBck = findViewById(R.id.image_media_back);
        TextView tvTitle = findViewById(R.id.image_media_title);
        UITools.setImageColor(imageBck);
        UITools.setTitleColor(tvTitle);
        tvTitle.setText(getResources().getString(R.string.matrix_like_my_gold));

        // Must run before the extras are shown and before setListener, since both use the views it
        // looks up.
        findId();

        matrixId = getIntent().getIntExtra("matrix_id", 0);
        coinNum = getIntent().getIntExtra("coin_num", 0);
        // Appending "" makes a string; passing the int alone would select TextView.setText(int),
        // which treats the number as a resource id.
        tvGlodNum.setText(coinNum+"");

        setListener();
    }

    private void setListener() {
        // Behaves the same as onBackPressed: if the withdraw panel is visible it goes back to the
        // first panel, otherwise it finishes.
        imageBck.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            if(constranlayout2.getVisibility() == View.VISIBLE){
                constranlayout1.setVisibility(View.VISIBLE);
                constranlayout2.setVisibility(View.GONE);
                btnWithdraw.setVisibility(View.GONE);
            }else {
                finish();
            }
        });

        tvWithDraw.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            // Hides the first panel and shows the withdraw panel together with its button; back
            // reverses all three.
            constranlayout1.setVisibility(View.GONE);
            constranlayout2.setVisibility(View.VISIBLE);
            btnWithdraw.setVisibility(View.VISIBLE);
        });

        tvRecord.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            Intent intent = new Intent(MyGoldActivity.this, GoldRecordActivity.class);
            intent.putExtra("matrix_id", matrixId);
            startActivity(intent);
        });

        tvMode.setOnClickListener(view -> AutoTrackerAgent.onViewClick(view));

        btnWithdraw.setOnClickListener(view -> AutoTrackerAgent.onViewClick(view));
    }

    private void findId() {
        tvGlodNum=findViewById(R.id.gold_num);
        tvWithDraw=findViewById(R.id.tv_withdraw);
        tvRecord=findViewById(R.id.tv_record);
        tvGlodSum=findViewById(R.id.glod_sum);
        tvMode=findViewById(R.id.tv_mode);
        constranlayout2=findViewById(R.id.constranlayout2);
        constranlayout1=findViewById(R.id.constranlayout1);
        btnWithdraw=findViewById(R.id.btn_withdraw);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the activity closes only through the finish() call in the else
        // branch.
        if(constranlayout2.getVisibility() == View.VISIBLE){
            constranlayout1.setVisibility(View.VISIBLE);
            constranlayout2.setVisibility(View.GONE);
            btnWithdraw.setVisibility(View.GONE);
        }else {
            finish();
        }
    }
}
