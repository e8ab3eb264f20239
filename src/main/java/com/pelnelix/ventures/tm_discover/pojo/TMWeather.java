/*
 * Gson fills three nested holders, one per JSON level, each field matched by its @SerializedName
 * key; Gson leaves a level null when the reply lacks it, and temperature stays a string as sent.
 */
package com.pelnelix.ventures.tm_discover.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Weather reply: data.weather.now.
 */
public class TMWeather {
    @SerializedName("data")
    public DataBean dataBean;

    public static class DataBean {
        @SerializedName("weather")
        public Weather weather;
    }

    public static class Weather {
        @SerializedName("now")
        public NowWeather nowWeather;
    }

    public static class NowWeather {
        @SerializedName("temperature")
        public String temperature;
        @SerializedName("weather")
        public String weather;
    }
}
