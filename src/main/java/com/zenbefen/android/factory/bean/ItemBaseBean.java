/*
 * Shared fields of list rows, all plain strings. The class is Serializable, so a subclass such as
 * StyleListBean can be passed whole only if its own fields serialize too.
 */
package com.zenbefen.android.factory.bean;

import java.io.Serializable;

/** What every list item of the factory has: its id, module, column, title and row style (cssid). */
public class ItemBaseBean implements Serializable {
    /**
     * Other beans key an item by module id and item id together, not by this id alone.
     */
    private String id;
    private String module_id;
    private String column_id;
    private String title;
    private String cssid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCssid() {
        return cssid;
    }

    public void setCssid(String cssid) {
        this.cssid = cssid;
    }
}
