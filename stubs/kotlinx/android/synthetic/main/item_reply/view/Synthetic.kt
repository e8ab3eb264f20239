// Stand-in of kotlin-android-extensions' synthetic views of layout item_reply (View form): the views of that layout, looked up by id in a view.
package kotlinx.android.synthetic.main.item_reply.view

import android.view.View
import android.widget.TextView
import org.quavetor.app.R

val View.tv_message: TextView get() = findViewById(R.id.tv_message)
