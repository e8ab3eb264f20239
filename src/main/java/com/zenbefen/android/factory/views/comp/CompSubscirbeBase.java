package com.zenbefen.android.factory.views.comp;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Map;

/** A component that a list shows among its rows (the subscribe strip). */
public abstract class CompSubscirbeBase extends FrameLayout {

    public CompSubscirbeBase(Context context) {
        super(context);
    }

    public abstract CompSubscirbeBase setModule_data(Map<String, String> module_data);

    /** Puts the component's row into the list's data at its place. */
    public abstract ArrayList setDataList(ArrayList array, Object data);

    public abstract void setSubscribe_pos(int subscribe_pos);

    public abstract CompSubscirbeBase setAdapter(Object adapter);

    public abstract CompSubscirbeBase refreshData();

    public abstract boolean hasData();

    public abstract void hideTopLayout();
}
