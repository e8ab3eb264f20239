// Stand-in of kotlin-android-extensions' synthetic views of layout item_disclose_dynamic (View form): the views of that layout, looked up by id in a view.
package kotlinx.android.synthetic.main.item_disclose_dynamic.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.quavetor.app.R

/**
 * Typed non-null, so a view without this id fails on read instead of yielding null, as the
 * platform-typed kotlin-android-extensions property would.
 */
val View.iv_head: ImageView get() = findViewById(R.id.iv_head)
val View.iv_pic: ImageView get() = findViewById(R.id.iv_pic)
val View.tv_name: TextView get() = findViewById(R.id.tv_name)
val View.tv_desc: TextView get() = findViewById(R.id.tv_desc)
val View.tv_date: TextView get() = findViewById(R.id.tv_date)
val View.tv_status: TextView get() = findViewById(R.id.tv_status)
val View.tv_option: TextView get() = findViewById(R.id.tv_option)
val View.tv_reply: TextView get() = findViewById(R.id.tv_reply)
val View.tv_liked_me: TextView get() = findViewById(R.id.tv_liked_me)
val View.tv_my_publish: View get() = findViewById(R.id.tv_my_publish)
val View.tv_reason: TextView get() = findViewById(R.id.tv_reason)
val View.tv_more: TextView get() = findViewById(R.id.tv_more)
val View.ll_status: View get() = findViewById(R.id.ll_status)
val View.ll_more: View get() = findViewById(R.id.ll_more)
val View.rv_comments: RecyclerView get() = findViewById(R.id.rv_comments)
