/*
 * An immutable pair of integer coordinates, the value BizierEvaluator2 interpolates.
 */
package com.ixnevex.fc.android.elive.carAnim

class Point(val x: Int, val y: Int)
