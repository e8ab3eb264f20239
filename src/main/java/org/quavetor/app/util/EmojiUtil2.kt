package org.quavetor.app.util

import android.content.Context
import android.widget.TextView
import com.sqk.emojirelease.EmojiUtil

/**
 * A reply line: "name label follower" then the content, its emoji codes drawn as emoji.
 */
object EmojiUtil2 {
    @JvmStatic
    fun handlerText(tv: TextView, content: String?, context: Context?, name: String?, label: String, follower: String) {
        EmojiUtil.handlerEmojiText(tv, "${name ?: ""}$label$follower${content ?: ""}", context)
    }
}
