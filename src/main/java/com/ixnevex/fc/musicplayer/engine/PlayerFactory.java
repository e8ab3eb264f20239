/*
 * Holds one process-wide player class and creates new instances of it by reflection through its
 * no-argument constructor, with FcIjkMediaPlayer as the default.
 */
package com.ixnevex.fc.musicplayer.engine;

/**
 * @description :播放器管理类
 */
public class PlayerFactory {

    private static Class<? extends IMediaPlayer> sPlayerClazz;

    /**
     * 设置内核
     */
    public static void setPlayer(Class<? extends IMediaPlayer> playManagerClass) {
        sPlayerClazz = playManagerClass;
    }

    /**
     * 创建当前内核的播放器实例，未设置时默认使用 FcIjkMediaPlayer
     */
    public static IMediaPlayer getPlayManager() {
        if (sPlayerClazz == null) sPlayerClazz = FcIjkMediaPlayer.class;
        try {
            // Each call returns a new instance; if construction fails, the stack trace is printed
            // and null is returned, so callers must check.
            return sPlayerClazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

}
