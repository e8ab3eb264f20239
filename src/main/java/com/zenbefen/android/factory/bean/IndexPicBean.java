/*
 * Wraps one URL, set only at construction; it is Serializable, as are the beans that hold it.
 */
package com.zenbefen.android.factory.bean;

import java.io.Serializable;

/** One picture of an item. */
public class IndexPicBean implements Serializable {
    private String url;

    public IndexPicBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
