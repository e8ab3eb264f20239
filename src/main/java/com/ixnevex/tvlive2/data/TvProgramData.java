package com.ixnevex.tvlive2.data;

import java.util.List;

/**
 * A station's programmes of one day: data.list, in airing order.
 */
public class TvProgramData extends BaseResult {
    public Data data;

    public static class Data {
        public List<Program> list;
    }

    public static class Program {
        public String program_name;
        public String start_time;
        public String end_time;
    }
}
