/*
 * Adds to the base result a nested data object whose own data list holds the found live
 * broadcasts.
 */
package com.pelbelio.news.mobile.live_xm.pojo;

import java.util.List;

/**
 * One page of live search results.
 */
public class LiveSearchRes extends BaseResult {
    public Data data;

    public static class Data {
        private List<Live2Details> data;

        public List<Live2Details> getData() {
            return data;
        }
    }
}
