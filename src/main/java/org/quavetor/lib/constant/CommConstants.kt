package org.quavetor.lib.constant

/**
 * Paging constants of the module's lists.
 */
object CommConstants {
    const val PAGE_START = 1
    const val PAGE_SIZE = 10
}
