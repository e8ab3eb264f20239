/*
 * Shows one text field prefilled with the "old_value" extra and titles the screen from the "title"
 * extra. The toolbar's back icon and its save label each get a click handler built from the view,
 * a 1000 ms value and this activity.
 */
package com.ixnevex.fc.usercenter.ui

import android.os.Bundle
import android.view.View
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityInputBinding

/**
 * Edits one text of the profile: extras "title" and "old_value"; saving returns the new text as
 * "data".
 */
class InputActivity : BaseActivity() {
    val binding by lazy { UActivityInputBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.tvTitle.text = intent.getStringExtra("title")
        binding.toolbar.tvMore.setText(R.string.u_save)
        binding.toolbar.tvMore.visibility = View.VISIBLE
        binding.toolbar.imvBack.let { it.setOnClickListener(InputActivityCloseClick(it, 1000L, this)) }
        binding.toolbar.tvMore.let { it.setOnClickListener(InputActivitySubmitClick(it, 1000L, this)) }
        val old = intent.getStringExtra("old_value")
        binding.et.setText(old)
        // Places the cursor after the prefilled text. A missing old value gives position 0, which
        // matches the empty text that setText(null) leaves.
        binding.et.setSelection(old?.length ?: 0)
    }
}
