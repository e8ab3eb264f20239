package com.ixnevex.matrixnum.ui.activity;

/**
 * An account's home page in the older head style (ServerConfig.isNewHeadStyle() false): the same
 * page, header, tabs and actions as the new style.
 */
public class PersonalMatrixActivity extends PersonalMatrixNewActivity {
}
