/*
 * A horizontal bar that holds one child view per menu entry and tracks which entry is selected.
 * Subclasses supply inflateItemView and setState. setMenu must run first, because it fills menus
 * and adds the children in menu order, so child positions match menu indices. A click or a direct
 * switchBottomMenu call asks the intercept listener before changing the selection; if it
 * intercepts, the selection stays and an Activity may be launched, otherwise the old and new items
 * are repainted and the change listener is told.
 */
package com.ixnevex.fc.android.sdk.navi.view.navigation

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.gson.JsonObject
import com.ixnevex.fc.android.sdk.navi.pojo.Param
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

abstract class INavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Used as an index into both menus and the child views, which share positions.
     */
    private var selectedIndex = 0
    /**
     * Calling switchBottomMenu before setMenu throws UninitializedPropertyAccessException.
     */
    private lateinit var menus: List<BottomMenu>

    init {
        orientation = HORIZONTAL
    }

    /**
     * Returning true vetoes the selection change.
     */
    private var onInterceptChangeListener: ((Int, BottomMenu) -> Boolean)? = null

    /**
     * Receives the new index, the previous index, the new menu and the previous menu, after both
     * items are repainted.
     */
    private var onSelectedChangeListener: ((Int, Int, BottomMenu, BottomMenu) -> Unit)? = null

    protected abstract fun inflateItemView(parentView: View, item: BottomMenu): View

    protected abstract fun setState(itemView: View, item: BottomMenu, isSelected: Boolean)

    fun setMenu(menus: List<BottomMenu>, selectedIndex: Int = 0) {

        val parent = getParent()
        if (parent is ViewGroup) {
            // Children drawn beyond their bounds are then not clipped by the parent.
            parent.clipChildren = false
            parent.clipToPadding = false
        }

        this.selectedIndex = selectedIndex
        this.menus = menus

        // Drops items from an earlier call so the children stay aligned with the new list.
        removeAllViews()
        menus.forEachIndexed { index, it ->
            val itemView = inflateItemView(this, it)
            itemView.setOnClickListener {
                AutoTrackerAgent.onViewClick(it)
                // index is captured per item, so each click switches to that item's own position.
                switchBottomMenu(index)
            }
            setState(itemView, it, index == this.selectedIndex)
            addView(itemView)
        }
    }

    fun switchBottomMenu(index: Int) {
        val menu = menus[index]
        // Selecting the current item again does nothing: neither listener is called.
        if (index != selectedIndex) {
            // A null listener gives null, not true, so the switch goes ahead.
            if (onInterceptChangeListener?.invoke(index, menu) == true) {
                // 被拦截时，若配置的是 Activity 则直接打开
                if (menu.androidSrc.contains("Activity")) {
                    val intent = Intent()
                    val activityClass = Class.forName(menu.androidSrc)
                    intent.setClass(context, activityClass)
                    intent.putExtra("tab_title", menu.title)
                    // 后台配置参数处理
                    if (!menu.androidParam.isNullOrEmpty()) {
                        val param = JsonObject().apply {
                            menu.androidParam.forEach {
                                // Parameters with a null or empty name are skipped; for example,
                                // entries named "a" and "" produce an object holding only "a".
                                if (null != it.name && it.name.isNotEmpty()) {
                                    addProperty(it.name, it.value)
                                }
                            }
                        }
                        intent.putExtra("json_parameter", param.toString())
                    }
                    context.startActivity(intent)
                }
                // Whenever the listener intercepts, the selection and the highlighted item stay
                // unchanged.
                return
            }
            val lastSelectMeun = menus[selectedIndex]
            val lastIndex = selectedIndex
            var itemView = getChildAt(index)
            setState(itemView, menu, true)
            // selectedIndex still holds the old index here, so it is updated only after both
            // repaints.
            itemView = getChildAt(selectedIndex)
            setState(itemView, lastSelectMeun, false)
            selectedIndex = index
            onSelectedChangeListener?.invoke(index, lastIndex, menu, lastSelectMeun)
        }
    }

    fun setOnSelectedChangeListener(listener: (Int, Int, BottomMenu, BottomMenu) -> Unit) {
        this.onSelectedChangeListener = listener
    }

    fun setOnInterceptChangeListener(listener: (Int, BottomMenu) -> Boolean) {
        this.onInterceptChangeListener = listener
    }
}
