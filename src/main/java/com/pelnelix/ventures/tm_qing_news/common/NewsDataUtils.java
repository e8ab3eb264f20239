package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;
import android.icu.util.ChineseCalendar;

import com.pelnelix.ventures.tm_qing_news.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date for the date headers of the news home: the solar date, the weekday and the lunar
 * date ("正月初一").
 */
public class NewsDataUtils {
    private static final int[] MONTHS = {R.string.tm_qing_news_month_1, R.string.tm_qing_news_month_2,
            R.string.tm_qing_news_month_3, R.string.tm_qing_news_month_4, R.string.tm_qing_news_month_5,
            R.string.tm_qing_news_month_6, R.string.tm_qing_news_month_7, R.string.tm_qing_news_month_8,
            R.string.tm_qing_news_month_9, R.string.tm_qing_news_month_10, R.string.tm_qing_news_month_11,
            R.string.tm_qing_news_month_12};
    private static final int[] NUMBERS = {R.string.tm_qing_news_nunber_1, R.string.tm_qing_news_nunber_2,
            R.string.tm_qing_news_nunber_3, R.string.tm_qing_news_nunber_4, R.string.tm_qing_news_nunber_5,
            R.string.tm_qing_news_nunber_6, R.string.tm_qing_news_nunber_7, R.string.tm_qing_news_nunber_8,
            R.string.tm_qing_news_nunber_9, R.string.tm_qing_news_nunber_10};
    private static final int[] WEEKS = {R.string.tm_qing_news_week_1, R.string.tm_qing_news_week_2,
            R.string.tm_qing_news_week_3, R.string.tm_qing_news_week_4, R.string.tm_qing_news_week_5,
            R.string.tm_qing_news_week_6, R.string.tm_qing_news_week_7};

    public static String getYLDate() {
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date());
    }

    public static String getWeek(Context context) {
        return context.getString(WEEKS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]);
    }

    public static String lunar(Context context) {
        return lunar(context, new Date());
    }

    static String lunar(Context context, Date date) {
        ChineseCalendar calendar = new ChineseCalendar(date);
        int month = calendar.get(ChineseCalendar.MONTH);
        int day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
        return context.getString(MONTHS[month]) + "月" + lunarDay(context, day);
    }

    private static String lunarDay(Context context, int day) {
        if (day <= 10) {
            return context.getString(R.string.tm_qing_news_lunar_unit_1) + context.getString(NUMBERS[day - 1]);
        } else if (day < 20) {
            return context.getString(R.string.tm_qing_news_lunar_unit_2) + context.getString(NUMBERS[day - 11]);
        } else if (day == 20) {
            return context.getString(NUMBERS[1]) + context.getString(NUMBERS[9]);
        } else if (day < 30) {
            return context.getString(R.string.tm_qing_news_lunar_unit_3) + context.getString(NUMBERS[day - 21]);
        }
        return context.getString(R.string.tm_qing_news_lunar_unit_4);
    }
}
