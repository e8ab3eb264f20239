// Stand-in of kotlin-android-extensions' synthetic views of layout item_comment (View form): the views of that layout, looked up by id in a view.
package kotlinx.android.synthetic.main.item_comment.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.quavetor.app.R

val View.iv_head_comment: ImageView get() = findViewById(R.id.iv_head_comment)
val View.tv_name_comment: TextView get() = findViewById(R.id.tv_name_comment)
val View.tv_content: TextView get() = findViewById(R.id.tv_content)
val View.tv_time: TextView get() = findViewById(R.id.tv_time)
val View.tv_reply_count: TextView get() = findViewById(R.id.tv_reply_count)
val View.rb_like_comment: TextView get() = findViewById(R.id.rb_like_comment)
