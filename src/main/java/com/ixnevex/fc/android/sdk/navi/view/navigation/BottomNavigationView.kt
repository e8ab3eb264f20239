/*
 * Draws each bottom-menu item with one of four item layouts, chosen by iconStyle, and paints its
 * title and Glide-loaded icon for the selected or normal state. INavigationView calls
 * inflateItemView once per menu entry during setMenu, then calls setState for the first paint and
 * again on each switch. inflateItemView records the current text size for each view and tints
 * styles 3 and 4 with the last color passed to setBackgroundColor, so that color must be set
 * before setMenu to reach those items.
 */
package com.ixnevex.fc.android.sdk.navi.view.navigation

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixnevex.fc.android.sdk.core.config.Config
import com.ixnevex.fc.android.sdk.navi.R
import java.util.WeakHashMap

/**
 * iconStyle
 * 2、3、4 各自使用不同的条目布局，3 和 4 会按背景色给条目背景着色
 */
class BottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : INavigationView(context, attrs, defStyleAttr) {

    /**
     * Stays null until setBackgroundColor runs; while it is null, setTopOutBg leaves item
     * backgrounds untinted.
     */
    private var bgColor: Int? = null

    /**
     * 特定站点使用的文字大小
     */
    private var textSizeForEZ = 14f

    /**
     * 每个条目在创建时记录的文字大小
     */
    private val itemTextSizes = WeakHashMap<View, Float>()

    /**
     * One set of options shared by every icon load: a failed load shows the default navigation
     * icon instead.
     */
    private val options = RequestOptions().error(R.mipmap.nav_default_navigation_icon)

    override fun inflateItemView(parentView: View, item: BottomMenu): View {
        // textSizeForEZ is shared by all items. Style 4 keeps whatever the previous item set.
        // Each item records the value at its inflation, and setState uses that recorded value.
        return when (item.iconStyle) {
            // Styles 2 and 3 set 16 and the fallback sets 14; for example, styles [2, 4] give both
            // items 16, because style 4 leaves the value unchanged.
            2 -> {
                textSizeForEZ = 16f
                LayoutInflater.from(parentView.context).inflate(R.layout.nav_item_navigatior_style2, this, false)
            }

            3 -> {
                textSizeForEZ = 16f
                LayoutInflater.from(parentView.context).inflate(R.layout.nav_item_navigatior_style3, this, false)
                    .also { setTopOutBg(it) }
            }

            // As the first item of a menu, style 4 gets whatever the previous setMenu left, or the
            // initial 14.
            4 ->
                LayoutInflater.from(parentView.context).inflate(R.layout.nav_item_navigatior_style4, this, false)
                    .also { setTopOutBg(it) }
            else -> {
                textSizeForEZ = 14f
                LayoutInflater.from(parentView.context).inflate(R.layout.nav_item_navigatior, this, false)
            }
        }.also { itemTextSizes[it] = textSizeForEZ }
    }

    /**
     * 用背景色给条目背景（多层时为第二层）着色
     */
    private fun setTopOutBg(itemView: View) {
        // If the layout has no llbg view, the safe calls below skip the tint.
        val llbg = itemView.findViewById<View>(R.id.llbg)
        bgColor?.apply {
            var drawble = llbg?.background
            // For a multi-layer background only layer 1 is tinted and the other layers keep their
            // colors; a single drawable is tinted as a whole.
            if (drawble is LayerDrawable && drawble.numberOfLayers > 1) {
                drawble = drawble.getDrawable(1)
            }
            drawble?.setTint(this)
        }

    }

    override fun setState(itemView: View, item: BottomMenu, isSelected: Boolean) {
        val imageView = itemView.findViewById<ImageView>(R.id.imv)
        val title = itemView.findViewById<TextView>(R.id.title_navigation)
        title?.text = item.title

        val baseUrl = Config.getInstance().baseUrl
        // The title size is forced only when the configured base URL contains this host fragment;
        // otherwise the layout's own size stays.
        if (baseUrl.contains("//app.tenant.example") && title != null) {
            // Uses the size recorded when this view was inflated, and falls back to the shared
            // field for views missing from the map.
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, itemTextSizes[itemView] ?: textSizeForEZ)
        }

        val iconUrl: String
        if (isSelected) {
            iconUrl = item.selectedIcon
            title?.setTextColor(item.selectedTxtColor)
        } else {
            iconUrl = item.normalIcon
            title?.setTextColor(item.normalTxtColor)
        }

        // The icon is reloaded on every state change, using the selected or normal URL picked
        // above.
        Glide.with(itemView.context).load(iconUrl).apply(options).into(imageView)

    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        // Only items inflated after this call pick up the color; items already inflated keep their
        // tint.
        bgColor = color
    }
}
