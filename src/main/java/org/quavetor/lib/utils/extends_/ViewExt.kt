/*
 * View helpers: compound drawables on TextViews, Glide image loading with one default image,
 * debug/error logging under one tag, a timestamp format, and a fragment's loading dialog posted to
 * the main thread.
 */
package org.quavetor.lib.utils.extends_

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.quavetor.lib.ui.BaseFragment

private const val TAG = "disclose"

fun TextView.drawableLeft(@DrawableRes resId: Int) {
    // Resource id 0 clears that side.
    val d = if (resId == 0) null else context.resources.getDrawable(resId, context.theme)
    // setCompoundDrawables draws only with bounds set, so the intrinsic size is applied here.
    d?.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
    // The other three sides are passed back unchanged.
    setCompoundDrawables(d, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
}

fun TextView.drawableRight(@DrawableRes resId: Int) {
    val d = if (resId == 0) null else context.resources.getDrawable(resId, context.theme)
    d?.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
    setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], d, compoundDrawables[3])
}

/**
 * A null collection counts as empty.
 */
fun Collection<*>?.isNotEmpty(): Boolean = !isNullOrEmpty()

/**
 * Loads url with Glide, imageDefault showing while it loads and on failure; isCircle crops a
 * circle, round rounds the corners by that many pixels.
 */
fun ImageView.loadImage(fragment: Fragment, url: String?, @DrawableRes imageDefault: Int = 0, isCircle: Boolean = false, round: Int? = null, centerCrop: Boolean = false) =
    load(Glide.with(fragment), url, imageDefault, isCircle, round, centerCrop)

fun ImageView.loadImage(context: Context, url: String?, @DrawableRes imageDefault: Int = 0, isCircle: Boolean = false, round: Int? = null, centerCrop: Boolean = false) =
    load(Glide.with(context), url, imageDefault, isCircle, round, centerCrop)

private fun ImageView.load(manager: com.bumptech.glide.RequestManager, url: String?, imageDefault: Int, isCircle: Boolean, round: Int?, centerCrop: Boolean) {
    // The default image stands in while loading, on error and when url is null.
    var options = RequestOptions().placeholder(imageDefault).error(imageDefault).fallback(imageDefault)
    // Only one shape applies, in this order: isCircle wins, then a positive round, then
    // centerCrop; round = 0 falls through to centerCrop.
    if (isCircle) options = options.circleCrop()
    else if (round != null && round > 0) options = options.transform(RoundedCorners(round))
    else if (centerCrop) options = options.centerCrop()
    manager.load(url).apply(options).into(this)
}

fun Any.logd(message: String) { Log.d(TAG, message) }

fun String.logd() { Log.d(TAG, this) }

fun Any.loge(message: String) { Log.e(TAG, message) }

fun String.loge() { Log.e(TAG, this) }

/**
 * Formats milliseconds since the epoch in the device's time zone and locale, 24-hour clock.
 */
fun Long.toDateText(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(this))

fun BaseFragment.showLoading() {
    // Posted to the main looper so any thread may call it; it shows only while attached, not
    // already shown and before state is saved.
    Handler(Looper.getMainLooper()).post {
        if (isAdded && !loadingDialog.isAdded && !childFragmentManager.isStateSaved) loadingDialog.show(childFragmentManager, "loading")
    }
}

fun BaseFragment.hideLoading() {
    // Posted as well, so it runs after a pending showLoading.
    Handler(Looper.getMainLooper()).post {
        if (loadingDialog.isAdded) loadingDialog.dismissAllowingStateLoss()
    }
}
