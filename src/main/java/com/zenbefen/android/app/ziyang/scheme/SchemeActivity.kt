/*
 * Hands an incoming link's URI to the router and finishes immediately, so it never shows its own
 * screen.
 */
package com.zenbefen.android.app.ziyang.scheme

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import me.bravanex.android.router.Router

class SchemeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent?.data?.toString()
        Router.build(uri).start(this)
        finish()
    }


}
