package com.zenbefen.android.factory.views.floatwindow.util;

import android.content.Context;
import android.os.Bundle;

import com.zenbefen.android.factory.util.Go2Util;

/** Opens the media a module asks to float: its page ("outlink") or its module ("sign"). */
public class MediaOpenFloat {

    public static void openMediaFloat(Context context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        Go2Util.goTo(context, bundle.getString("sign"), bundle.getString("outlink"), bundle.getString("title"), bundle);
    }
}
