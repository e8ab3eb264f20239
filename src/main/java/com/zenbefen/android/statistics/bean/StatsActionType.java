/*
 * Names of statistics actions; the menu click is the only one.
 */
package com.zenbefen.android.statistics.bean;

public enum StatsActionType {
    menu_click
}
