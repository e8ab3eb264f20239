package me.bravanex.android.views.pop;

import android.content.Context;

public final class Popups {

    private Popups() {
    }

    /**
     * A new bubble popup; fill it with view(...) and show it at an anchor.
     */
    public static Popup popup(Context context) {
        return new Popup(context);
    }
}
