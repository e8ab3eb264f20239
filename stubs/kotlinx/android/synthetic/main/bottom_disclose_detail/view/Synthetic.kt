// Stand-in of kotlin-android-extensions' synthetic views of layout bottom_disclose_detail (View form): the views of that layout, looked up by id in a view.
package kotlinx.android.synthetic.main.bottom_disclose_detail.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import org.quavetor.app.R

val View.et_content: EditText get() = findViewById(R.id.et_content)
val View.tv_send: View get() = findViewById(R.id.tv_send)
val View.iv_emoji: ImageView get() = findViewById(R.id.iv_emoji)
val View.fl_emoji: View get() = findViewById(R.id.fl_emoji)
