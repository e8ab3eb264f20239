package com.zenbefen.android.factory.main.menu.tab;

/** The tab menu of menu style 7: the same tabs, text only. */
public class TabSimpleMenuFragment extends TabMenuFragment {
}
