package com.ixnevex.android.easysocial.base

/**
 * Where an auth, share or pay request goes.
 */
enum class Scene {
    /** WeChat chat. */
    WXSession,
    /** WeChat moments. */
    WXTimeline,
    /** Weibo, through its app or the web. */
    WEIBO,
    /** Weibo, through its app only. */
    WbClientOnly,
    /** QQ chat. */
    QQ,
    /** Qzone. */
    Qzone
}
