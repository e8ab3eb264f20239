/*
 * Declares an empty class with no members in the route package.
 */
package me.bravanex.android.router.annotaions.compiler.route

class LRouteIndex_b3d4445d_550e_3642_b0e1_fd378a7ddc5f
