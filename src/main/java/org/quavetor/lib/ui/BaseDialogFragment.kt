/*
 * A DialogFragment base that joins the default EventBus for its lifetime and routes every dismiss
 * through the state-loss variant. It guards show against double adding with an isShowing flag.
 * That flag is set when a show transaction is committed and cleared on dismiss or onDismiss.
 * No-title and touch-outside choices are stored in fields, so they can be set before the dialog
 * exists and are applied once it does.
 */
package org.quavetor.lib.ui

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class BaseDialogFragment : DialogFragment() {
    protected var hostActivity: Activity? = null
    protected lateinit var okApplication: Application
    protected lateinit var eventBus: EventBus
    private var noTitle = false
    private var cancelableOnTouchOutside = true
    /**
     * Guards show against adding the fragment twice before the first transaction takes effect.
     * Subclasses can reset it through setIsShowing.
     */
    private var isShowing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs an attached activity, since the application is read through hostActivity with !!.
        hostActivity = getActivity()
        okApplication = hostActivity!!.application
        eventBus = EventBus.getDefault()
        // Registration succeeds because onEvent below gives this class a @Subscribe method.
        eventBus.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        eventBus.unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
    }

    /**
     * Exceptions from dismissing are printed and swallowed. isShowing is already cleared, so a
     * later show is allowed.
     */
    override fun dismissAllowingStateLoss() {
        isShowing = false
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun requestNoTitle() {
        val dialog = dialog
        // The flag takes effect in getLayoutInflater, which runs before the dialog is built.
        noTitle = true
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    fun setCanceledOnTouchOutside(cancelableOnTouchOutside: Boolean) {
        // Kept so onActivityCreated can apply it when the dialog did not exist yet.
        this.cancelableOnTouchOutside = cancelableOnTouchOutside
        val dialog = dialog
        dialog?.setCanceledOnTouchOutside(cancelableOnTouchOutside)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        dialog?.setCanceledOnTouchOutside(cancelableOnTouchOutside)
    }

    override fun getLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        if (noTitle) {
            setStyle(DialogFragment.STYLE_NO_TITLE, getTheme())
        }
        return super.getLayoutInflater(savedInstanceState)
    }

    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    fun show(manager: FragmentManager) {
        show(manager, javaClass.name)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()

        show(ft, tag)
    }

    /**
     * Returns 0 if the host activity is finishing, the fragment is already added or showing, or
     * the commit throws. Otherwise it returns the commit identifier.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        if (getActivity() != null && getActivity()!!.isFinishing) {
            return 0
        }
        try {
            if (!isAdded && !isShowing) {
                isShowing = true
                transaction.add(this, tag)
                return transaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 0
    }

    protected fun setIsShowing(isShowing: Boolean) {
        this.isShowing = isShowing
    }

    /**
     * 跳转页面
     * @param clazz 所跳转的目的Activity类
     */
    protected fun startActivity(clazz: Class<out Activity>) {
        val intent = Intent(hostActivity, clazz)
        startActivity(intent)
    }

    /**
     * An empty String subscriber that gives EventBus a subscriber method to find; subclasses add
     * their own.
     */
    @Subscribe
    fun onEvent(defaultEvent: String) {

    }
}
