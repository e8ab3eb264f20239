/*
 * Opens one special item through Go2Util.goTo: its outlink when set, otherwise its module on the
 * main screen with the item id in the bundle.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.os.Bundle;

import com.zenbefen.android.factory.bean.SpecialContent;

/** Opens the items of a special. */
public class SpecialStyle1Util {
    private final Context context;

    public SpecialStyle1Util(Context context) {
        this.context = context;
    }

    public void itemGoto(SpecialContent content) {
        Bundle bundle = new Bundle();
        bundle.putString("id", content.getId());
        // join with no page and no params yields the module id alone as the sign.
        Go2Util.goTo(context, Go2Util.join(content.getModule_id(), "", null), content.getOutlink(), content.getTitle(), bundle);
    }
}
