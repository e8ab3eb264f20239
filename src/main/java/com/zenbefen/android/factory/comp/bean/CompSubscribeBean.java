/*
 * A read-only site record with no setters or constructor, so its fields are filled from outside.
 * Flags such as is_subscribe and is_outlink are kept as strings, so callers compare text, not
 * booleans.
 */
package com.zenbefen.android.factory.comp.bean;

/** A site of the subscribe strip. */
public class CompSubscribeBean {
    private String id;
    private String name;
    private String brief;
    private String indexpic;
    private String is_subscribe;
    private String is_outlink;
    private String mcrosite_url;
    private String app_uuid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getIndexpic() {
        return indexpic;
    }

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public String getIs_outlink() {
        return is_outlink;
    }

    public String getMcrosite_url() {
        return mcrosite_url;
    }

    public String getApp_uuid() {
        return app_uuid;
    }
}
