package org.quavetor.app.util

/** Where the module keeps its files. */
class PathManager private constructor() {
    companion object {
        private val instance = PathManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
