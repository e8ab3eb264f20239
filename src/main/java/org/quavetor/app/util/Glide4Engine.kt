package org.quavetor.app.util

import com.ixnevex.matisse.engine.impl.GlideEngine

/** The picker's Glide image engine. */
class Glide4Engine : GlideEngine()
