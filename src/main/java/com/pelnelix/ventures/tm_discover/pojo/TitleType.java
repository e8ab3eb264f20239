package com.pelnelix.ventures.tm_discover.pojo;

/**
 * A section title of a service list: centred (over a banner plate) or with a clear button (over
 * the history).
 */
public class TitleType {
    public String title;
    public boolean isCenter;
    public boolean haveClear;
}
