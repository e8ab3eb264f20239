package com.ixnevex.matrixnum.bean;

/**
 * One manuscript tab: the status it lists and its title.
 */
public class ManusPages {
    public int status;
    public String name;

    public ManusPages(int status, String name) {
        this.status = status;
        this.name = name;
    }
}
