/*
 * Holds appearance settings as public strings for topics, groups, the matrix and posts, plus an
 * int flag controlling whether statistics are shown.
 */
package com.ixnevex.community.pojo;

public class ConfigData {
    public String topicIcon;

    public String topicRecommendIcon;

    public String topicBackGround;

    public String topicFontColor;

    public String topicFontBgColor;

    public String groupIcon;

    public String groupBackGround;

    public String groupListBg;

    public String matrixBackground;

    public String postEnter;

    public int showStatistics;//是否显示群圈统计数据
}
