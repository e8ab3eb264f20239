package com.ixnevex.tvlive2.data;

/**
 * The header of one album of a show; id is the album (theme) that "more" opens.
 */
public class ShowTitle {
    public int id;
    public String name;
    public String icon;
}
