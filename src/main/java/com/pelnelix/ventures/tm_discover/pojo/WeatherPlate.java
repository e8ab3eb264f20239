package com.pelnelix.ventures.tm_discover.pojo;

/**
 * A "weather" plate of the discover list and the weather that arrives for it later.
 */
public class WeatherPlate {
    public Plates.Plate plate;
    public TMWeather.Weather weather;
}
