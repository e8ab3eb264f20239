package org.quavetor.app.model

/**
 * A page of a list answer: {"data": [...]}.
 */
class PageData<T> {
    var data: T? = null
}
