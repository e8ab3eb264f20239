package com.ixnevex.tvlive2.data;

import java.util.List;

/**
 * The radio station list: data.list.
 */
public class RadioBsData extends BaseResult {
    public Data data;

    public static class Data {
        public List<RadioTvData.ListBean> list;
    }
}
