package com.ixnevex.tvlive2.data;

import java.util.List;

/**
 * A radio station's programmes of one day: data.list, in airing order.
 */
public class RadioProgram extends BaseResult {
    public Data data;

    public static class Data {
        public List<TvProgramData.Program> list;
    }
}
