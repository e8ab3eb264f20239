/*
 * Adds nothing to BaseItemView; getInstance just calls the constructor, so each call gives a new
 * view rather than a shared one.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;

import com.zenbefen.android.factory.views.BaseItemView;

/** A special's article row: its title. */
public class SpecialItemView9 extends BaseItemView {

    public SpecialItemView9(Context context) {
        super(context);
    }

    public static SpecialItemView9 getInstance(Context context) {
        return new SpecialItemView9(context);
    }
}
