/*
 * Shows a live room's rich-text description in a WebView inside an ExpandableLayout, with a button
 * that expands or collapses it. The holder configures the WebView and the button listener once in
 * init. bind then syncs the button label to the layout's current state and loads the HTML. The
 * isLoad flag lives on the holder, so the HTML is loaded at most once per holder.
 */
package com.ixnevex.fc.android.elive.viewbinder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.pojo.LiveInfo
import com.ixnevex.fc.android.elive.view.expandablelayout.ExpandableLayout
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent

import kotlinx.android.extensions.LayoutContainer

import me.drakeet.multitype.ItemViewBinder

class LiveInfoBinder : ItemViewBinder<LiveInfo, LiveInfoBinder.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.elive_binder_live_info, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LiveInfo) {
        holder.bind(item)
    }

    class ViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer {
        /**
         * Becomes true after the first load of non-empty richText and is never reset.
         */
        private var isLoad = false

        init {
            initView()
        }

        override val containerView: View
            get() = itemView

        @SuppressLint("SetJavaScriptEnabled")
        private fun initView() {
            // Script is on and zoom is off. The page is laid out at its wide viewport width, then
            // scaled to fit the view.
            containerView.findViewById<WebView>(R.id.web_view).settings.also { settings ->
                settings.javaScriptEnabled = true
                settings.setSupportZoom(false)
                settings.builtInZoomControls = false
                settings.displayZoomControls = false
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
            }
            // The label is chosen from the state before toggle runs, so after the change it names
            // the action for the next tap.
            containerView.findViewById<TextView>(R.id.tv_look).setOnClickListener { view ->
                AutoTrackerAgent.onViewClick(view)
                //展开的时候
                if (containerView.findViewById<ExpandableLayout>(R.id.expandable_layout).isExpanded) {
                    containerView.findViewById<TextView>(R.id.tv_look).text = itemView.resources.getString(R.string.elive_look_more)
                } else {
                    //收起的时候
                    containerView.findViewById<TextView>(R.id.tv_look).text = itemView.resources.getString(R.string.elive_pack_up)
                }
                containerView.findViewById<ExpandableLayout>(R.id.expandable_layout).toggle()
            }
        }


        fun bind(item: LiveInfo) {
            // A recycled holder keeps its ExpandableLayout state, so the label is reset from that
            // state rather than from the item.
            if (containerView.findViewById<ExpandableLayout>(R.id.expandable_layout).isExpanded) {
                containerView.findViewById<TextView>(R.id.tv_look).text = itemView.resources.getString(R.string.elive_pack_up)
            } else {
                //收起的时候
                containerView.findViewById<TextView>(R.id.tv_look).text = itemView.resources.getString(R.string.elive_look_more)
            }
            if (!isLoad && !TextUtils.isEmpty(item.richText)) {
                // Uses a null base URL and no history URL, and the string is treated as UTF-8
                // HTML.
                containerView.findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(null, item.richText.toString(), "text/html", "utf-8", null)
                isLoad = true
            }
        }
    }
}
