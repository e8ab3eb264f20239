package com.pelnelix.ventures.tm_discover.pojo;

/**
 * Empty space at the end of a list, in px (0 or less: none).
 */
public class PlaceholderData {
    public int height;
}
