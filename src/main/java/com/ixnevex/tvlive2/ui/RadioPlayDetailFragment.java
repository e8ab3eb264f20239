/*
 * Shows one radio station's picture, name and description with a play checkbox. The station
 * arrives as a JSON string in the arguments, is parsed in onCreate and is drawn in onViewCreated.
 * Tapping the checkbox posts a ControlRadioPlayEvent with the new checked state. The parent
 * RadioPlayFragment calls changePlayState to mirror the player's real state.
 */
package com.ixnevex.tvlive2.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.data.ControlRadioPlayEvent;
import com.ixnevex.tvlive2.data.RadioTvData;
import com.xw.tvlive2.R;

import org.greenrobot.eventbus.EventBus;

public class RadioPlayDetailFragment extends BaseFragment {

    private Context mContext;
    private RadioTvData.ListBean radioBean;
    private ImageView imageView;
    private TextView tvTitle,tvName;
    private CheckBox checkbox;

    /**
     * Creating the fragment through this method guarantees the arguments Bundle that onCreate
     * reads without a null check.
     */
    public static RadioPlayDetailFragment newInstance(String data) {
        RadioPlayDetailFragment fragment = new RadioPlayDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String data = getArguments().getString("data", "");
        if (!TextUtils.isEmpty(data)) {
            try {
                // On bad JSON radioBean stays null, and the views keep their layout defaults.
                radioBean = new Gson().fromJson(data, RadioTvData.ListBean.class);
            } catch (Exception e) {
                Log.e("------------->>>>", "RadioPlayDetailFragment 解析异常");
            }
        }
    }

    /**
     * Valid only after onViewCreated has bound checkbox; before that checkbox is null. setChecked
     * does not fire the click listener, so it posts no new event.
     */
    public void changePlayState(boolean isPlay) {
        checkbox.setChecked(isPlay);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_radio_play_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.imageView);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvName = view.findViewById(R.id.tvName);
        checkbox = view.findViewById(R.id.checkbox);

        if (radioBean != null) {
            Glide.with(mContext).load(radioBean.getRadio_pic()).into(imageView);
            tvTitle.setText(radioBean.getRadio_name());
            tvName.setText(radioBean.getDescription());
        }


        checkbox.setOnClickListener(v -> {
            AutoTrackerAgent.onViewClick(v);
            // CheckBox toggles itself before calling the click listener, so isChecked is the new
            // state: checked asks to play, unchecked asks to pause.
            EventBus.getDefault().post(new ControlRadioPlayEvent(checkbox.isChecked()));

        });
    }
}
