package org.quavetor.app.context

/**
 * The points and limits of the module's settings (AppCache).
 */
object AppCookie {
    val sharePoints: Int
        @JvmName("sharePoints") get() = getSharePoints()

    fun getLikePoints(): Int = AppCache.current()?.like_points ?: 0

    fun getCommentPoints(): Int = AppCache.current()?.comment_points ?: 0

    fun getSharePoints(): Int = AppCache.current()?.share_points ?: 0

    fun getNoticeText(): String? = AppCache.current()?.notice_text

    fun getVideoSize(): Int = AppCache.current()?.video_size ?: 0
}
