package me.bravanex.android.router

import android.net.Uri
import android.util.Log
import me.bravanex.android.router.annotaions.route.IRouteWarehouse
import me.bravanex.android.router.annotaions.route.RouteMeta
import java.util.concurrent.ConcurrentHashMap

/**
 * Opens screens and runs actions by path ("/user/activity/login"): Router.build(path), values
 * with putString / putInt, then start(context). The routes come from the warehouses given to init,
 * or else from the generated RouteWarehouse, found by its class name on first use. A deep-link URI
 * ("scheme://host/user/activity/web?url=...") is taken as its path, its query as string values.
 */
object Router {

    private const val TAG = "Router"
    private const val GENERATED_WAREHOUSE = "me.bravanex.android.router.annotaions.compiler.RouteWarehouse"

    private val routes = ConcurrentHashMap<String, RouteMeta>()

    @Volatile
    private var loaded = false

    /**
     * Adds the routes of these warehouses (a later one wins on a repeated path).
     */
    @JvmStatic
    fun init(vararg warehouses: IRouteWarehouse) {
        synchronized(this) {
            warehouses.forEach { routes.putAll(it.getRouteList()) }
            loaded = true
        }
    }

    @JvmStatic
    fun build(path: String?): RouteRequest {
        val request = RouteRequest(path)
        if (path != null && !path.startsWith("/") && path.contains("://")) {
            val uri = Uri.parse(path)
            for (name in uri.queryParameterNames) {
                request.putString(name, uri.getQueryParameter(name))
            }
        }
        return request
    }

    /**
     * The target of path; for a URI, its path, else host and path together.
     */
    internal fun find(path: String?): RouteMeta? {
        path ?: return null
        ensureLoaded()
        if (path.startsWith("/")) return routes[path.substringBefore('?')]
        val uri = Uri.parse(path)
        val uriPath = uri.path ?: ""
        return routes[uriPath] ?: uri.host?.let { routes["/$it$uriPath"] }
    }

    private fun ensureLoaded() {
        if (loaded) return
        synchronized(this) {
            if (loaded) return
            try {
                val warehouse = Class.forName(GENERATED_WAREHOUSE).getDeclaredConstructor().newInstance() as IRouteWarehouse
                routes.putAll(warehouse.getRouteList())
            } catch (e: Throwable) {
                Log.e(TAG, "no route table: $e")
            }
            loaded = true
        }
    }
}
