/*
 * Both setters rebuild the key id from module_id and content_id, so it is right whichever is set
 * last. Until both are set, the missing part shows as "null": for example, setId("7") alone gives
 * "null_7".
 */
package com.zenbefen.android.factory.bean;

/** A local praise (like) of an item (id: module id and item id). */
public class CloudStatisticsShareBean {
    private String id;
    private String content_id;
    private String module_id;
    private String praise_num;

    public void setId(String id) {
        this.content_id = id;
        this.id = module_id + "_" + id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
        this.id = module_id + "_" + content_id;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getModule_id() {
        return module_id;
    }

    public String getPraise_num() {
        return praise_num;
    }
}
