/*
 * Shows a non-cancelable pop-up that pages through PopData images in a Banner-driven RecyclerView.
 * The pager starts at a fixed aspect ratio. It is resized to the first image's size once that
 * image loads, and later to the size of whichever page is selected. Each page's image load reports
 * its size through OnPageChangeListener, and the adapter passes this on only for the selected
 * page. A page click goes through SingleClickListener, which navigates and then dismisses the
 * dialog through OnItemListener.
 */
package com.ixnevex.fc.android.sdk.navi.view

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.ixnevex.fc.android.sdk.navi.R
import com.ixnevex.fc.android.sdk.navi.databinding.NavDialogPopBinding
import com.ixnevex.fc.android.sdk.navi.databinding.NavItemPopBinding
import com.ixnevex.fc.android.sdk.navi.pojo.PopPojo
import com.ixnevex.fc.android.sdk.navi.utils.UITolls
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import me.bravanex.android.banner.Banner

/**
 * The list is read once in onCreate; its first entry sizes the pager and every entry becomes a
 * page.
 */
class PopDialog(context: Context, private val list: List<PopPojo.PopData>) : Dialog(context) {
    /**
     * Inflated lazily because layoutInflater is only used once onCreate runs.
     */
    private val binding by lazy {
        NavDialogPopBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.ibClose.setOnClickListener {
            AutoTrackerAgent.onViewClick(it)
            dismiss()
        }
        // Only the close button dismisses the dialog; outside touches do not, though the back key
        // is left at the Dialog default.
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val screen = UITolls.getWindowWidth(context)
        // The pager width is the window width less 60dp, kept for every later resize so only the
        // height changes.
        val screenWidth = screen - UITolls.dip2px(context, 60f)

        val layoutParams = binding.rv.layoutParams
        layoutParams.width = screenWidth
        // Default height before any image size is known, e.g. a width of 869px gives a height of
        // 1000px.
        layoutParams.height = (screenWidth / 0.869).toInt()
        binding.rv.layoutParams = layoutParams
        // The first image is fetched as a bitmap just to read its size, so the pager fits it
        // before any page is selected.
        if (list.isNotEmpty()) {
            Glide.with(context) //配置上下文
                .asBitmap() //必须
                .load(list[0].imageUrl) //图片地址
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves the failure to Glide, and the pager keeps its
                        // default size.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: com.bumptech.glide.request.target.Target<Bitmap>?,
                        dataSource: com.bumptech.glide.load.DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Example: a 600x400 bitmap gives ratio 1.5, so with screenWidth 960 the
                        // height becomes 640.
                        val width = resource?.width ?: 0
                        val height = resource?.height ?: 0
                        var ratio = width.toDouble() / height
                        val layoutParams = binding.rv.layoutParams
                        layoutParams.width = screenWidth
                        layoutParams.height = (screenWidth / ratio).toInt()
                        binding.rv.layoutParams = layoutParams
                        // Returning true tells Glide the listener consumed the result, so the
                        // bitmap is not set into binding.tag; only its size is used.
                        return true
                    }
                })
                .into(binding.tag)
        }
        val imageAdapter = PopAdapter()
        // The adapter gets its own copy of the entries; changing the list later does not change
        // the pages.
        imageAdapter.datas.addAll(list)
        imageAdapter.setOnItemListener(object : OnItemListener {
            override fun itemClick(position: Int) {
                // SingleClickListener calls this after it navigates, so a page click leaves the
                // dialog closed.
                dismiss()
            }
        })
        val pageChangeListener = object : OnPageChangeListener {
            override fun onChanged(width: Int, height: Int) {
                val layoutParams = binding.rv.layoutParams
                var ratio = width.toDouble() / height
                layoutParams.width = screenWidth
                // A zero or negative ratio, as when a drawable reports no intrinsic width (-1),
                // falls back to the default aspect.
                if (ratio > 0)
                    layoutParams.height = (screenWidth / ratio).toInt()
                else
                    layoutParams.height = (screenWidth / 0.869).toInt()
                binding.rv.layoutParams = layoutParams
            }
        }
        imageAdapter.setOnPageChangeListener(pageChangeListener)
        // The Banner takes over binding.rv as its pager; the adapter must be attached before page
        // selections arrive.
        val banner = Banner(binding.rv, 0, 0, false)
        banner.adapter = imageAdapter
        // The pager is refitted to the image of the page turned to.
        banner.setOnPageSelectedListener { position ->
            imageAdapter.selected = position
            // If the selected page is not laid out yet or has no drawable, nothing happens here.
            // Its image load refits the pager later, because selected is already updated.
            binding.rv.layoutManager?.findViewByPosition(position)?.findViewById<ImageView>(R.id.imv)?.drawable?.let {
                pageChangeListener.onChanged(it.intrinsicWidth, it.intrinsicHeight)
            }
        }
    }

    /**
     * The listeners are handed to each holder when it is created, so they must be set before the
     * Banner creates any holder.
     */
    private class PopAdapter : RecyclerView.Adapter<ViewHolder>() {
        private var onItemListener: OnItemListener? = null
        private var onPageChangeListener: OnPageChangeListener? = null
        val datas = arrayListOf<PopPojo.PopData>()

        /**
         * The page shown; only its image refits the pager when it loads.
         */
        var selected = 0

        fun setOnItemListener(onItemListener: OnItemListener) {
            this.onItemListener = onItemListener
        }

        fun setOnPageChangeListener(onPageChangeListener: OnPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemBinding =
                NavItemPopBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return ViewHolder(
                itemBinding, onItemListener, onPageChangeListener
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(datas[position], object : OnPageChangeListener {
                override fun onChanged(width: Int, height: Int) {
                    // Pages bound or loaded off-screen also report their size, but only the page
                    // matching selected may resize the pager. A holder with no position (-1) never
                    // matches.
                    if (holder.adapterPosition == selected) onPageChangeListener?.onChanged(width, height)
                }
            })
        }

        override fun getItemCount(): Int {
            return datas.size
        }
    }

    interface OnItemListener {
        fun itemClick(position: Int)
    }

    /**
     * Public so that SingleClickListener can read the bound item and the holder's layout position
     * on click.
     */
    class ViewHolder(
        private val binding: NavItemPopBinding,
        onItemListener: OnItemListener?,
        onPageChangeListener: OnPageChangeListener?
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on every bind. SingleClickListener reads it, so a click must not reach an unbound
         * holder.
         */
        lateinit var item: PopPojo.PopData
        var screenWidth: Int = 0
        fun bind(item: PopPojo.PopData, onPageChangeListener: OnPageChangeListener?) {
            this.item = item
            Glide.with(itemView) //配置上下文
                .load(item.imageUrl) //图片地址
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: com.bumptech.glide.request.target.Target<Drawable>?,
                        dataSource: com.bumptech.glide.load.DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The drawable's intrinsic size is reported so the adapter can refit the
                        // pager if this page is selected.
                        onPageChangeListener?.onChanged(resource.intrinsicWidth, resource.intrinsicHeight)
                        // Returning false lets Glide still put the drawable into binding.imv.
                        return false
                    }
                })
                .into(binding.imv)
        }

        init {
            itemView.apply {
                val screen = UITolls.getWindowWidth(context)
                screenWidth = screen - UITolls.dip2px(context, 100f)
                // Clicks within 1000 ms of the item's previous accepted click are ignored by
                // SingleClickListener.
                setOnClickListener(
                    SingleClickListener(
                        this,
                        1000L,
                        this@ViewHolder,
                        onItemListener
                    )
                )
            }
        }
    }

    interface OnPageChangeListener {
        fun onChanged(width: Int, height: Int)
    }
}
