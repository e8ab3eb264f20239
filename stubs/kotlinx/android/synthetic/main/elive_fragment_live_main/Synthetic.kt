// Stand-in of kotlin-android-extensions' synthetic views of layout elive_fragment_live_main: the views of that layout, looked up by id in the fragment's view.
package kotlinx.android.synthetic.main.elive_fragment_live_main

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.view.FloatingGoodsView
import com.ixnevex.fc.android.elive.view.HeartLayout
import com.ixnevex.fc.android.elive.view.UserTickerView
import com.ixnevex.fc.android.elive.view.gift.GiftGroupView

/**
 * These properties go through requireView(), so reading one before the fragment has a view, or
 * after the view is destroyed, throws IllegalStateException. Every read also runs findViewById
 * again. kotlin-android-extensions instead looks the view up through getView(), gives null when
 * there is no view, and keeps found views in a per-fragment cache.
 */
val Fragment.root_view: View get() = requireView().findViewById(R.id.root_view)
val Fragment.top_right: View get() = requireView().findViewById(R.id.top_right)
val Fragment.ll_gx: View get() = requireView().findViewById(R.id.ll_gx)
val Fragment.tv_top_tips: TextView get() = requireView().findViewById(R.id.tv_top_tips)
val Fragment.tv_live_status: TextView get() = requireView().findViewById(R.id.tv_live_status)
val Fragment.tv_name: TextView get() = requireView().findViewById(R.id.tv_name)
val Fragment.tv_title: TextView get() = requireView().findViewById(R.id.tv_title)
val Fragment.iv_head: ImageView get() = requireView().findViewById(R.id.iv_head)
val Fragment.iv_follow: View get() = requireView().findViewById(R.id.iv_follow)
val Fragment.tv_followed: View get() = requireView().findViewById(R.id.tv_followed)
val Fragment.tv_fans_num: TextView get() = requireView().findViewById(R.id.tv_fans_num)
val Fragment.tv_like_num: TextView get() = requireView().findViewById(R.id.tv_like_num)
val Fragment.tv_scan_num: TextView get() = requireView().findViewById(R.id.tv_scan_num)
val Fragment.tv_gx: TextView get() = requireView().findViewById(R.id.tv_gx)
val Fragment.tv_gx_name: TextView get() = requireView().findViewById(R.id.tv_gx_name)
val Fragment.iv_close: View get() = requireView().findViewById(R.id.iv_close)
val Fragment.imv_goods: View get() = requireView().findViewById(R.id.imv_goods)
val Fragment.imv_gift: View get() = requireView().findViewById(R.id.imv_gift)
val Fragment.imv_more: View get() = requireView().findViewById(R.id.imv_more)
val Fragment.imv_heart: View get() = requireView().findViewById(R.id.imv_heart)
val Fragment.tv_input: View get() = requireView().findViewById(R.id.tv_input)
val Fragment.tv_send: View get() = requireView().findViewById(R.id.tv_send)
val Fragment.tv_back_live: View get() = requireView().findViewById(R.id.tv_back_live)
val Fragment.tv_rtc_room: TextView get() = requireView().findViewById(R.id.tv_rtc_room)
val Fragment.et_input: EditText get() = requireView().findViewById(R.id.et_input)
val Fragment.input_layout: View get() = requireView().findViewById(R.id.input_layout)
val Fragment.input_outside: View get() = requireView().findViewById(R.id.input_outside)
val Fragment.bottom_menu: View get() = requireView().findViewById(R.id.bottom_menu)
val Fragment.bottom_control: View get() = requireView().findViewById(R.id.bottom_control)
val Fragment.msg_recycler_view: RecyclerView get() = requireView().findViewById(R.id.msg_recycler_view)
val Fragment.user_rv: RecyclerView get() = requireView().findViewById(R.id.user_rv)
val Fragment.camera_recycler_view: RecyclerView get() = requireView().findViewById(R.id.camera_recycler_view)
val Fragment.recycler_active: RecyclerView get() = requireView().findViewById(R.id.recycler_active)
val Fragment.heart_view: HeartLayout get() = requireView().findViewById(R.id.heart_view)
val Fragment.floating_goods: FloatingGoodsView get() = requireView().findViewById(R.id.floating_goods)
val Fragment.buy_view: UserTickerView get() = requireView().findViewById(R.id.buy_view)
val Fragment.welcome_view: UserTickerView get() = requireView().findViewById(R.id.welcome_view)
val Fragment.gift_group_view: GiftGroupView get() = requireView().findViewById(R.id.gift_group_view)
