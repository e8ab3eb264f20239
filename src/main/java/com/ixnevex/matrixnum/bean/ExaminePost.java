package com.ixnevex.matrixnum.bean;

/**
 * Body of a manuscript review: the content, its type and the new status (2 passed, 3 sent back).
 */
public class ExaminePost {
    private long content_id;
    private int type;
    private int status;

    public void setContent_id(long content_id) {
        this.content_id = content_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
