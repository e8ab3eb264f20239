package me.bravanex.android.permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog that tells why permissions are needed. PermissionX shows it and wires its buttons: the
 * positive one goes on to the request, the negative one (may be null) gives up.
 */
public abstract class RationaleDialog extends Dialog {

    public RationaleDialog(Context context) {
        super(context);
    }

    public RationaleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract View getPositiveButton();

    public abstract View getNegativeButton();
}
