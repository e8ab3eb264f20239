/*
 * Holds two action strings, for switching a course chapter and playing its video.
 */
package com.zenbefen.android.factory.constants;

public class SpecialStyle1Constants {

    /** 切换课程章节 */
    public static String ACTION_CURRICULUM_CHANGE = "curriculum_change";
    /** 播放课程视频 */
    public static String ACTION_CURRICULUM_VIDEO_PLAY = "curriculum_video_play";

}
