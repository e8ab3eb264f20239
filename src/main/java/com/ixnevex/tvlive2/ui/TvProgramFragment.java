/*
 * Shows a station's background image. Only when is_program is 1, it also builds a strip of day
 * buttons counting back from today. selectDay is the single path for choosing a day: it marks the
 * chosen button, empties the list and requests that day's programmes. A reply is kept only if its
 * day is still the one selected.
 */
package com.ixnevex.tvlive2.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnevex.fc.android.sdk.core.base.BaseFragment;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.ixnevex.tvlive2.ServerConfig;
import com.ixnevex.tvlive2.data.TvProgramData;
import com.ixnevex.tvlive2.network.Api;
import com.ixnevex.tvlive2.network.Disposables;
import com.ixnevex.tvlive2.utils.UITools;
import com.xw.tvlive2.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A station's programme list: one day at a time, the last ServerConfig.recentDays days to pick
 * from (today first selected); today's programme on air is marked.
 */
public class TvProgramFragment extends BaseFragment {

    private final Disposables disposables = new Disposables();
    private final ProgramAdapter adapter = new ProgramAdapter();
    private LinearLayout linearDays;
    private int tvId;
    private int isProgram;
    /**
     * The day last chosen, as "yyyy-MM-dd"; replies for any other day are dropped.
     */
    private String selectedDay;

    public static TvProgramFragment newInstance(int tvId, int isProgram, String backImg) {
        Bundle bundle = new Bundle();
        bundle.putInt("tv_id", tvId);
        bundle.putInt("is_program", isProgram);
        bundle.putString("back_img", backImg);
        TvProgramFragment fragment = new TvProgramFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tvlive2_program, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        tvId = args.getInt("tv_id");
        isProgram = args.getInt("is_program");
        String backImg = args.getString("back_img");
        ImageView imageBack = view.findViewById(R.id.image_back);
        if (!TextUtils.isEmpty(backImg)) {
            Glide.with(this).load(backImg).into(imageBack);
        }
        RecyclerView recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recycler.setAdapter(adapter);
        linearDays = view.findViewById(R.id.linear_days);

        // Stations without a programme list keep the background and an empty list, with no day
        // buttons and no request.
        if (isProgram != 1) {
            return;
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat labelFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // At least one button is built even when recentDays is 0 or negative. For example,
        // recentDays 3 gives today, yesterday and the day before.
        for (int i = 0; i < Math.max(1, ServerConfig.recentDays); i++) {
            Date date = calendar.getTime();
            String day = dayFormat.format(date);
            TextView dayView = (TextView) getLayoutInflater().inflate(R.layout.item_tvlive2_program_day, linearDays, false);
            dayView.setText(i == 0 ? getString(R.string.tv_radio_today) : labelFormat.format(date));
            // The tag holds the full date that selectDay compares; the label shows only month and
            // day, or the today text.
            dayView.setTag(day);
            dayView.setOnClickListener(v -> {
                AutoTrackerAgent.onViewClick(v);
                selectDay(day);
            });
            // Inserting each button at index 0 puts older days first: with 3 days the strip reads
            // day-2, day-1, today.
            linearDays.addView(dayView, 0);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        // Today's date string matches the tag of the first button built, so that button is marked.
        selectDay(dayFormat.format(new Date()));
    }

    private void selectDay(String day) {
        selectedDay = day;
        for (int i = 0; i < linearDays.getChildCount(); i++) {
            TextView dayView = (TextView) linearDays.getChildAt(i);
            boolean selected = day.equals(dayView.getTag());
            dayView.setSelected(selected);
            // Every button is recoloured on each selection, so only the chosen one keeps the theme
            // colour.
            dayView.setTextColor(selected ? ServerConfig.getThemeColor() : Color.parseColor("#2A2A2A"));
        }
        // The old list is cleared at once, so a previous day's programmes never show under the
        // newly chosen button.
        adapter.setPrograms(new ArrayList<>(), false);
        Disposable disposable = Api.getInstance().service
                .tvProgramList(ServerConfig.getHeader(getContext()), 1, tvId, day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Replies can arrive in any order. One for a day no longer selected is
                    // ignored, e.g. tapping day A and then day B drops A's late reply.
                    if (!day.equals(selectedDay)) {
                        return;
                    }
                    if (result.data == null || result.data.list == null || result.data.list.isEmpty()) {
                        // An empty day leaves the cleared list in place and only shows the toast.
                        UITools.toastShowLong(getContext(), getString(R.string.tv_radio_no_data_available));
                        return;
                    }
                    // Today is worked out again when the reply arrives, so only today's list gets
                    // the live mark.
                    boolean today = day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
                    adapter.setPrograms(result.data.list, today);
                }, throwable -> {
                    throwable.printStackTrace();
                    // Errors for a day no longer selected stay silent.
                    if (day.equals(selectedDay)) {
                        UITools.toastShowLong(getContext(), getString(R.string.tv_radio_no_data_available));
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are disposed, so no callback calls getContext or getString on a
        // detached fragment.
        disposables.clear();
    }

    /**
     * Programme rows: start time and name; on today's list the one on air (started, not yet
     * ended, by "HH:mm" times) shows the live mark.
     */
    static class ProgramAdapter extends RecyclerView.Adapter<ProgramAdapter.ProgramHolder> {
        private final List<TvProgramData.Program> programs = new ArrayList<>();
        private boolean today;

        void setPrograms(List<TvProgramData.Program> list, boolean today) {
            programs.clear();
            // The list is copied into the adapter's own, so the caller's list is not kept; a null
            // list throws here.
            programs.addAll(list);
            this.today = today;
            notifyDataSetChanged();
        }

        boolean isOnAir(TvProgramData.Program program) {
            // Outside today's list, or when either time is missing, no programme is on air.
            if (!today || program.start_time == null || program.end_time == null) {
                return false;
            }
            // Times are compared as strings, which orders correctly for zero-padded "HH:mm" values
            // like the one formatted here.
            String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
            // A programme is on air once it has started, and either it has not ended yet or its
            // end is at or before its start, which covers a run past midnight. For example, now
            // 23:30, start 23:00, end 00:30: 23:00 <= 23:30 and 00:30 <= 23:00, so it is on air.
            // At 00:15 the same row gives false, since 23:00 > 00:15.
            return program.start_time.compareTo(now) <= 0
                    && (now.compareTo(program.end_time) < 0 || program.end_time.compareTo(program.start_time) <= 0);
        }

        @NonNull
        @Override
        public ProgramHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProgramHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tvlive2_program, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProgramHolder holder, int position) {
            TvProgramData.Program program = programs.get(position);
            holder.tvTime.setText(program.start_time);
            holder.tvName.setText(program.program_name);
            boolean onAir = isOnAir(program);
            holder.tvLive.setVisibility(onAir ? View.VISIBLE : View.GONE);
            // The name colour is set on every bind, because holders are recycled between on-air
            // and other rows.
            holder.tvName.setTextColor(onAir ? ServerConfig.getThemeColor() : Color.parseColor("#2A2A2A"));
        }

        @Override
        public int getItemCount() {
            return programs.size();
        }

        static class ProgramHolder extends RecyclerView.ViewHolder {
            private final TextView tvTime;
            private final TextView tvName;
            private final TextView tvLive;

            ProgramHolder(View itemView) {
                super(itemView);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvName = itemView.findViewById(R.id.tv_name);
                tvLive = itemView.findViewById(R.id.tv_live);
            }
        }
    }
}
