/*
 * A tree node: childs_column_data holds nodes of the same type, so levels nest to any depth. There
 * are only getters, so fields are filled from outside, and childs_column_data stays null unless
 * filled.
 */
package com.zenbefen.android.factory.bean;

import java.util.ArrayList;

/** An area, duty or official of the politicians module, with its children. */
public class Politicians2Bean {
    private String id;
    private String name;
    private String indexpic;
    private String keywords;
    private ArrayList<Politicians2Bean> childs_column_data;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIndexpic() {
        return indexpic;
    }

    public String getKeywords() {
        return keywords;
    }

    public ArrayList<Politicians2Bean> getChilds_column_data() {
        return childs_column_data;
    }
}
