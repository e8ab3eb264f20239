package me.bravanex.android.router.annotaions.route

/**
 * One route's target: destination is an Activity (started) or a RouteHandler (run). group and
 * name are the route's labels and needLogin its sign-in flag, as the generated table gives them.
 */
class RouteMeta(
    val group: String?,
    val name: String?,
    val needLogin: Boolean,
    val destination: Class<*>
)
