/*
 * Plain holder of a content id, a type and a publishing state with getters and setters. It has no
 * annotations, so Gson keys equal the field names, such as content_id.
 */
package com.ixnevex.matrixnum.bean;

public class UpPost {
    public static final int STATE_NO_LISTED = 0;//待上稿
    public static final int STATE_LISTED = 1;//已上稿

    private long content_id;
    private int type;
    /**
     * setState does not check its argument against the two constants; any int is stored.
     */
    private int state;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getContent_id() {
        return content_id;
    }

    public void setContent_id(long content_id) {
        this.content_id = content_id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
