package com.zenbefen.android.factory.variables;

/** Settings of the style-list 3 module, set from its module data when it loads. */
public class StyleListStyle3Variable {
    public static boolean isCardStyle;
    public static int leftAndRightPadding;
    public static int listDefaultStyle = 6;
    public static boolean menuViewHasPageIndicator;
    public static boolean menuViewPagingEnabled;
    public static int menuViewPagingLineCount = 4;
    public static boolean rollNoticeImgIsRectangle;
    public static String rollNoticeImgSize = "";
    public static boolean rollNoticeIsTop;
}
