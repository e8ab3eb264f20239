/*
 * Holds a path, values in a Bundle, and an optional result callback; start resolves the route. A
 * RouteHandler target is created by reflection and given a copy of the values. An activity target
 * gets an intent with the values. It is launched for a result when a callback is set and a
 * FragmentActivity is found; otherwise it is started. Missing routes, wrong target types and
 * launch or reflection failures all return false.
 */
package me.bravanex.android.router

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import me.bravanex.android.activitylauncher.launchActivityForResult

/**
 * One navigation to a route, made by Router.build.
 */
class RouteRequest internal constructor(val path: String?) {

    /**
     * The values are copied into the intent or the handler's bundle when start runs.
     */
    val extras = Bundle()

    private var resultCallback: ((ActivityResult) -> Unit)? = null

    fun putString(key: String, value: String?): RouteRequest {
        extras.putString(key, value)
        return this
    }

    fun putInt(key: String, value: Int): RouteRequest {
        extras.putInt(key, value)
        return this
    }

    /**
     * The started activity's result goes to callback (when started from an activity or fragment).
     */
    fun setActivityResultCallback(callback: (ActivityResult) -> Unit): RouteRequest {
        resultCallback = callback
        return this
    }

    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    fun start(fragment: Fragment): Boolean = start(fragment.requireActivity())

    /**
     * Opens the route's activity or runs its handler; false when the path has no route or its
     * target cannot run.
     */
    fun start(context: Context?): Boolean {
        // A null context returns false before any route lookup.
        context ?: return false
        val meta = Router.find(path)
        if (meta == null) {
            Log.w(TAG, "no route for $path")
            return false
        }
        val destination = meta.destination
        return try {
            when {
                RouteHandler::class.java.isAssignableFrom(destination) -> {
                    (destination.getDeclaredConstructor().newInstance() as RouteHandler).handle(context, Bundle(extras))
                    true
                }
                Activity::class.java.isAssignableFrom(destination) -> {
                    val intent = Intent(context, destination).putExtras(extras)
                    val activity = findActivity(context)
                    val callback = resultCallback
                    // The result callback is used only when the context leads to a
                    // FragmentActivity; in every other case it is ignored.
                    if (callback != null && activity is FragmentActivity) {
                        activity.launchActivityForResult(intent, callback)
                    } else {
                        // With no activity in the context chain, as with an application context,
                        // starting an activity needs NEW_TASK.
                        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        (activity ?: context).startActivity(intent)
                    }
                    true
                }
                else -> {
                    Log.w(TAG, "$path: ${destination.name} is neither an activity nor a RouteHandler")
                    false
                }
            }
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "$path: ${e.message}")
            false
        } catch (e: ReflectiveOperationException) {
            Log.e(TAG, "$path: $e")
            false
        }
    }

    /**
     * Follows baseContext through the wrappers. An Activity is itself a ContextWrapper, so it is
     * checked inside the loop.
     */
    private fun findActivity(context: Context): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private companion object {
        const val TAG = "Router"
    }
}
