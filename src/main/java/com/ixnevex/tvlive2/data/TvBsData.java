/*
 * Station list reply in the shared envelope; each entry is a TvShowData.ListBean.
 */
package com.ixnevex.tvlive2.data;

import java.util.List;

/**
 * The station list: data.list.
 */
public class TvBsData extends BaseResult {
    public Data data;

    public static class Data {
        public List<TvShowData.ListBean> list;
    }
}
