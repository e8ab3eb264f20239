/*
 * Binds a WeatherPlate, which pairs a plate with weather that may still be missing. Each bind
 * fills the name from the plate, the date from the device clock, and the temperature and condition
 * from weather.nowWeather when present. The holder looks up its four views once, at creation.
 */
package com.pelnelix.ventures.tm_discover.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelix.ventures.tm_discover.R;
import com.pelnelix.ventures.tm_discover.pojo.TMWeather;
import com.pelnelix.ventures.tm_discover.pojo.WeatherPlate;

import me.drakeet.multitype.ItemViewBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The weather plate: its name, today's date, and the weather now once it has arrived ("--"
 * before).
 */
public class WeatherViewBinder extends ItemViewBinder<WeatherPlate, WeatherViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.tm_discover_item_weather, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull WeatherPlate item) {
        holder.name.setText(item.plate == null ? null : item.plate.plateName);
        // The date is formatted anew on each bind in the China locale, as month and day digits
        // followed by the full weekday name, so a rebind after midnight shows the new day.
        holder.date.setText(new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA).format(new Date()));
        TMWeather.NowWeather now = item.weather == null ? null : item.weather.nowWeather;
        // A missing weather and a missing now object both count as not yet arrived. The condition
        // text is cleared as well, so a recycled holder shows no old weather.
        if (now == null) {
            holder.temperature.setText("--");
            holder.weather.setText(null);
        } else {
            holder.temperature.setText(holder.itemView.getContext().getString(R.string.tm_temperature, now.temperature));
            holder.weather.setText(now.weather);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView date;
        private final TextView temperature;
        private final TextView weather;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            date = itemView.findViewById(R.id.tv_date);
            temperature = itemView.findViewById(R.id.tv_temperature);
            weather = itemView.findViewById(R.id.tv_weather);
        }
    }
}
