/*
 * Plain holder for a title and a string flag named isHideTitle.
 */
package com.ixnevex.tvlive2.data;

public class TvParams {

    public String title;

    public String isHideTitle;

}
