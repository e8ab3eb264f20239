/*
 * A Fragment base that inflates the layout named by getLayoutId, joins the default EventBus, and
 * styles an optional toolbar. onViewCreated sets up the toolbar first and then calls initViews, so
 * subclasses can rely on it being styled. The setTitle and setTitleImage helpers only act on views
 * the layout provides. Because they use requireView, they must be called between onViewCreated and
 * onDestroyView.
 */
package org.quavetor.lib.ui

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.example.componentslib.R
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.ixnevex.fc.android.sdk.core.config.Config

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.quavetor.lib.utils.CommUtils
import org.quavetor.lib.utils.ScreenUtil

open class BaseFragment : Fragment() {
    lateinit var mEventBus: EventBus
        protected set

    /**
     * Created eagerly for each fragment so subclasses can show it without building one.
     */
    var loadingDialog: LoadingDialogFragment = LoadingDialogFragment.newInstance()

    /**
     * 获取布局文件ID
     *
     * @return 返回对应的布局文件ID
     */
    @LayoutRes
    open fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mEventBus = EventBus.getDefault()
        mEventBus.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A layout id of 0 means no layout, so the default Fragment view, which is null, is used.
        return if(getLayoutId() != 0) inflater.inflate(getLayoutId(), container, false) else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroyView unregisters, so a view rebuilt while the fragment lives registers again
        // here.
        if (!mEventBus.isRegistered(this)) mEventBus.register(this)

        initActionBar()
        initViews()
    }

    /**
     * Every toolbar step uses ?. so layouts without R.id.toolbar are skipped; the status bar calls
     * still run. The toolbar height is the status bar height plus 48dp. For example, a 72px status
     * bar at density 3 gives 72 + 144 = 216px, with 72px of top padding.
     */
    private fun initActionBar() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setNavigationOnClickListener {
            activity?.finish()
        }
        CommUtils.translucentStatusBar(activity!!, true)
        val statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(activity)
        requireView().findViewById<Toolbar>(R.id.toolbar)?.setPadding(0, statusbarHeight, 0, 0)
        val toolbarHeight = statusbarHeight + ScreenUtil.dip2px(48f, activity!!)
        // LinearLayout.LayoutParams replaces whatever params the toolbar had.
        requireView().findViewById<Toolbar>(R.id.toolbar)?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarHeight)
        val titleBarBgBitmap = Config.getInstance().titleBarBgBitmap
        // A configured title bar bitmap wins. Otherwise the theme color is used, falling back to
        // colorPrimary if reading Config throws.
        if (titleBarBgBitmap != null) {
            requireView().findViewById<Toolbar>(R.id.toolbar)?.background = BitmapDrawable(resources, titleBarBgBitmap)
        } else {
            var themeColor: Int = try {
                Config.getInstance().themeColor
            } catch (e: Exception) {
                ContextCompat.getColor(activity!!, R.color.colorPrimary)
            }
            requireView().findViewById<Toolbar>(R.id.toolbar)?.setBackgroundColor(themeColor)
        }
    }

    protected fun setBackDisabled() {
        requireView().findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
        // A transparent icon and a null listener hide back navigation while keeping the toolbar
        // visible.
        requireView().findViewById<Toolbar>(R.id.toolbar)?.navigationIcon = ColorDrawable(Color.TRANSPARENT)
        requireView().findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener(null)
    }

    protected fun setTitle(title: CharSequence?) {
        requireView().findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.toolbarTitle)?.text = title
    }

    protected fun setTitle(@StringRes titleId: Int) {
        requireView().findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.toolbarTitle)?.setText(titleId)
    }

    protected fun setTitleImage(@DrawableRes resId: Int) {
        requireView().findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
        // The text title is hidden so the image takes its place. Calling setTitle later does not
        // undo this.
        requireView().findViewById<TextView>(R.id.toolbarTitle)?.visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_title)?.setImageResource(resId)
        requireView().findViewById<ImageView>(R.id.iv_title)?.visibility = View.VISIBLE
    }

    /**
     * 初始化控件
     */
    open fun initViews() {}

    override fun onDestroyView() {
        super.onDestroyView()
        mEventBus.unregister(this)
    }

    @Subscribe
    fun onEvent(event: String) {

    }
}
