package me.bravanex.android.router.annotaions.route

/**
 * A table of routes: path -> its target.
 */
interface IRouteWarehouse {
    fun getRouteList(): HashMap<String, RouteMeta>
}
