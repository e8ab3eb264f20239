// Stand-in of kotlin-android-extensions' synthetic views of layout header_disclose_detail (View form): the views of that layout, looked up by id in a view.
package kotlinx.android.synthetic.main.header_disclose_detail.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.quavetor.app.R

/**
 * Each property here is typed non-null, so reading one on a view that lacks the id fails with a
 * null check. kotlin-android-extensions gives these properties a platform type, so the same read
 * yields null.
 */
val View.tv_name: TextView get() = findViewById(R.id.tv_name)
val View.iv_head: ImageView get() = findViewById(R.id.iv_head)
val View.tv_date: TextView get() = findViewById(R.id.tv_date)
val View.tv_address: TextView get() = findViewById(R.id.tv_address)
val View.tv_category: TextView get() = findViewById(R.id.tv_category)
val View.tv_summary: TextView get() = findViewById(R.id.tv_summary)
val View.rv_medias: RecyclerView get() = findViewById(R.id.rv_medias)
val View.rl_video: View get() = findViewById(R.id.rl_video)
val View.iv_image_video: ImageView get() = findViewById(R.id.iv_image_video)
val View.image_play: ImageView get() = findViewById(R.id.image_play)
val View.tv_handle_suggestion: TextView get() = findViewById(R.id.tv_handle_suggestion)
val View.tv_status: TextView get() = findViewById(R.id.tv_status)
val View.tv_read_count: TextView get() = findViewById(R.id.tv_read_count)
val View.tv_comment_count: TextView get() = findViewById(R.id.tv_comment_count)
val View.tv_like: TextView get() = findViewById(R.id.tv_like)
val View.tv_dislike: TextView get() = findViewById(R.id.tv_dislike)
