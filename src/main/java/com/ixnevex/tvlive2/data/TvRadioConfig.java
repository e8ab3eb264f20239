package com.ixnevex.tvlive2.data;

/**
 * Live settings of the TV/radio module: how many days back the programme list goes and which
 * engine plays audio.
 */
public class TvRadioConfig {
    public int recentDays;
    public String audioPlayerManager;
}
