/*
 * Plain holder of an item's id, title and picture, all settable; with no constructor arguments,
 * every field starts null until its setter is called.
 */
package com.zenbefen.android.factory.bean;

/** An audio or video item that plays in the background. */
public class VodBean {
    private String id;
    private String title;
    private String indexpic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndexpic() {
        return indexpic;
    }

    public void setIndexpic(String indexpic) {
        this.indexpic = indexpic;
    }
}
