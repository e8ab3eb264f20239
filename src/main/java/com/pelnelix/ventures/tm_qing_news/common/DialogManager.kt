/*
 * Builds a bottom-anchored, single-choice dialog over a list of SelectBean items.
 * createSelectDialog inflates the layout and fills the nested MyAdapter with the list. A row tap
 * clears every isSelect flag, sets the tapped one and redraws. Finish reports the first selected
 * item's content and index to onSelectListener, then dismisses. Selection state lives on the beans
 * themselves, so the caller's objects are changed.
 */
package com.pelnelix.ventures.tm_qing_news.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.pelnelix.ventures.tm_qing_news.R
import com.pelnelix.ventures.tm_qing_news.pojo.SelectBean

/**
 * 弹窗管理类
 */

object DialogManager {


    /**
     * 选择弹窗
     */
    fun createSelectDialog(
        wrapHeight: Boolean = false,
        list: List<SelectBean>,
        context: Context,
        onSelectListener: ((String, Int) -> Unit)
    ): Dialog {
        // Taps outside the dialog do not close it; the Cancel and Finish buttons both dismiss it.
        val dialog = Dialog(context, R.style.ios_dialog)

        dialog.setCanceledOnTouchOutside(false)
        // Inflated without a parent, so the root's XML layout params are not applied; the window
        // size is set by setLayout below.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select, null)

        dialogView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }
        // The adapter starts empty and receives the list through setNewData on the next lines.
        val adapter = MyAdapter(context, mutableListOf())
        val rv = dialogView.findViewById<RecyclerView>(R.id.recyclerView)
        rv.adapter = adapter
        adapter.setNewData(list)
        // Keeps at most one item selected: every flag is cleared before the tapped item is marked,
        // then all rows are redrawn to show the new highlight.
        adapter.onItemClickListener={
            for (selectBean in adapter.getData())
            {
                selectBean.isSelect = false
            }
            val selectBean = adapter.getItem(it)
            selectBean.isSelect = true
            adapter.notifyDataSetChanged()

        }

        // If no item is selected, onSelectListener is not called, yet the dialog still closes;
        // indexOf returns the index of the first element equal to the selected bean.
        dialogView.findViewById<TextView>(R.id.tvFinish).setOnClickListener { it ->
            for (bean in adapter.getData()) {
                if (bean.isSelect) {
                    onSelectListener.invoke(bean.content, adapter.getData().indexOf(bean))
                    break
                }
            }
            dialog.dismiss()
        }

        dialog.setContentView(dialogView)
        dialog.window?.let {
            //设置弹出动画
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.dialog_anim_in_bottom)
            // With wrapHeight false, the height is a fixed 326 dp (978 px at density 3); with
            // true, the window fits its content.
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, if (wrapHeight) WindowManager.LayoutParams.WRAP_CONTENT else ConvertUtils.dp2px(326F))
        }
        // The dialog is already visible when it is returned; callers only need the reference to
        // dismiss it.
        dialog.show()
        return dialog
    }


    /**
     * Renders each SelectBean as a text row, drawing the selected one larger and in a different
     * colour.
     */
    class MyAdapter(
        val context: Context, var dataList: List<SelectBean>
    ) : RecyclerView.Adapter<MyAdapter.MViewHolder>() {


        /**
         * Receives the position of the tapped row as it was at bind time.
         */
        var onItemClickListener: ((Int) -> Unit)? = null




        fun setNewData(list: List<SelectBean>) {
            this.dataList = list
            notifyDataSetChanged()
        }

        fun getData(): List<SelectBean> {
            return dataList
        }

       fun getItem(position: Int): SelectBean {
            return dataList[position]
        }



        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {

            return LayoutInflater.from(context).inflate(R.layout.item_select, parent, false)
                .let { MViewHolder(it) }
        }

        override fun getItemCount(): Int {

            return dataList.size
        }

        /**
         * Both branches below set the colour and size, so a recycled row never keeps another row's
         * highlight.
         */
        override fun onBindViewHolder(holder: MViewHolder, position: Int) {
            holder.tvContent.setOnClickListener {
                onItemClickListener?.invoke(position)
            }

            // Hides the divider on the last row only; with 4 items, the row at position 3 shows no
            // line.
            holder.viewLine.visibility =
                if (itemCount - 1 == holder.absoluteAdapterPosition) View.GONE else View.VISIBLE

            val selectBean = dataList[position]
            holder.tvContent.text = selectBean.content

            if (selectBean.isSelect) {
                holder.tvContent.setTextColor(Color.parseColor("#2549EC"))
                holder.tvContent.textSize = 18F
            }else {
                holder.tvContent.setTextColor(Color.parseColor("#333333"))
                holder.tvContent.textSize = 15F
            }


        }

        inner class MViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val viewLine = itemView.findViewById<View>(R.id.viewLine)
            val tvContent = itemView.findViewById<TextView>(R.id.tvContent)


        }
    }


}
