package org.quavetor.app.model

class Category {
    var id: String? = null
    var name: String = ""
}
