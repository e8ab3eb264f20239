/*
 * A bottom sheet that offers take photo, pick photo, pick video or cancel. Every constructor
 * inflates the layout and routes all four rows through onClick. onClick calls the matching
 * OnSelectedListener method and closes the sheet. setDateType hides rows and is meant to be called
 * after construction, because the views must already exist.
 */
package org.quavetor.app.widget

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import org.quavetor.app.R

class SelectPhotoBottom : BottomSheetDialog {
    private var listener: OnSelectedListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, theme: Int) : super(context, theme) {
        init()
    }

    protected constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener
    ) : super(context, cancelable, cancelListener) {
        init()
    }

    /**
     * The content view must be set before the findViewById calls, or they return null and the
     * casts fail.
     */
    private fun init() {
        setContentView(layoutInflater.inflate(R.layout.bottom_select_photo, null))
        (findViewById<View>(R.id.tv_pick_photo) as TextView).setOnClickListener {
            onClick(it!!)
        }
        (findViewById<View>(R.id.tv_pick_video) as TextView).setOnClickListener {
            onClick(it!!)
        }
        (findViewById<View>(R.id.tv_take) as TextView).setOnClickListener {
            onClick(it!!)
        }
        (findViewById<View>(R.id.tv_cancel) as TextView).setOnClickListener {
            onClick(it!!)
        }
    }

    /**
     * The expand is posted so it runs after the sheet view is laid out. Setting the state right
     * after show() could act on a view with no size yet.
     */
    override fun show() {
        super.show()
        val view = findViewById<View>(R.id.design_bottom_sheet)
        view!!.post {
            BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun setOnSelectListener(listener: OnSelectedListener) {
        this.listener = listener
    }

    // 3: hide video picking and taking; 2: hide photo picking
    fun setDateType(dateType: Int) {
        // Any value other than 3 or 2 leaves every row visible. Hidden rows are never shown again,
        // so calling with 3 and then 2 hides all three choices and leaves only cancel.
        when (dateType) {
            3 -> {
                (findViewById<View>(R.id.tv_pick_video) as TextView).visibility = View.GONE
                (findViewById<View>(R.id.tv_take) as TextView).visibility = View.GONE
            }
            2 -> {
                (findViewById<View>(R.id.tv_pick_photo) as TextView).visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * With no listener set, tapping a choice still dismisses the sheet. Cancel only dismisses. Ids
     * not listed here are ignored.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_take -> {
                listener?.onTakePhoto()
                dismiss()
            }
            R.id.tv_pick_photo -> {
                listener?.onPickPhoto()
                dismiss()
            }
            R.id.tv_pick_video -> {
                listener?.onPickVideo()
                dismiss()
            }
            R.id.tv_cancel -> dismiss()
            else -> {
            }
        }
    }

    interface OnSelectedListener {
        fun onTakePhoto()
        fun onPickPhoto()
        fun onPickVideo()
    }
}
