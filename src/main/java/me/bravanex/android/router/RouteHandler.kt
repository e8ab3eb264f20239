package me.bravanex.android.router

import android.content.Context
import android.os.Bundle

/**
 * A route target that is an action, not a screen: Router creates it (no-argument constructor) and
 * calls handle with the caller's context and the request's values.
 */
interface RouteHandler {
    fun handle(context: Context, bundle: Bundle)
}
