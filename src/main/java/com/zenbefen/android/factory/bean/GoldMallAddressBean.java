/*
 * Every field is a string and read-only except is_default, the only one with a setter. That lets
 * the default flag change on an address already held without rebuilding it.
 */
package com.zenbefen.android.factory.bean;

/** A delivery address of the gold mall. */
public class GoldMallAddressBean {
    private String id;
    private String receiver;
    private String contact_number;
    private String local_area;
    private String address;
    private String is_default;

    public String getId() {
        return id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getLocal_area() {
        return local_area;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }
}
