package com.ixnevex.fc.android.elive.carAnim

import android.animation.TypeEvaluator

/** The points of a quadratic Bezier curve from start to end, bent towards the control point. */
class BizierEvaluator2(private val control: Point) : TypeEvaluator<Point> {
    override fun evaluate(t: Float, start: Point, end: Point): Point {
        val u = 1 - t
        val x = u * u * start.x + 2 * t * u * control.x + t * t * end.x
        val y = u * u * start.y + 2 * t * u * control.y + t * t * end.y
        return Point(x.toInt(), y.toInt())
    }
}
