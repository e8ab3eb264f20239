/*
 * Marks a class with an annotation that exists only in source.
 */
package me.bravanex.android.router.annotaions

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class App
