/*
 * The seek bar's progress, 0 to 3, maps to levels 1 to 4. Every move by the user stores the level,
 * redraws the label and sample text, and posts ChangeSize at once.
 */
package com.ixnevex.fc.usercenter.ui

import android.os.Bundle
import android.widget.SeekBar
import com.ixnevex.fc.android.sdk.core.ChangeSize
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityFontWebBinding
import me.bravanex.android.devkit.utils.SPEditor
import me.bravanex.android.tools.singleClick
import org.greenrobot.eventbus.EventBus

/**
 * 字体大小 of the news pages: levels 1 to 4 (2 is normal), kept under "fc_font" of the "fc_web"
 * preferences, which the web pages read; open pages hear of a change through ChangeSize.
 */
class FontWebActivity : BaseActivity() {
    private val binding by lazy { UActivityFontWebBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.tvTitle.setText(R.string.u_font_size)
        binding.toolbar.imvBack.singleClick { finish() }
        val level = currentLevel()
        // The bar is zero-based: level 2 sets progress 1.
        binding.seekBar.progress = level - 1
        showLevel(level)
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The fromUser check skips the change made by setting progress in onCreate, so
                // opening the page stores nothing.
                if (fromUser) setLevel(progress + 1)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun currentLevel(): Int {
        val level = SPEditor(this, "fc_web").getInt("fc_font")
        // Any stored value outside 1..4 falls back to 2; e.g. 0 and 5 both give 2.
        return if (level < 1 || level > LEVELS.size) 2 else level
    }

    fun setLevel(level: Int) {
        SPEditor(this, "fc_web").beginTransaction().put("fc_font", level).apply()
        showLevel(level)
        EventBus.getDefault().post(ChangeSize(level))
    }

    private fun showLevel(level: Int) {
        // LEVELS is zero-based, so level 3 picks its third label.
        binding.fontSize.text = getString(R.string.u_font_size) + "：" + LEVELS[level - 1]
        // The sample size grows by 2 per level: 16 at level 1 up to 22 at level 4.
        binding.tv.textSize = 14f + 2 * level
    }

    companion object {
        private val LEVELS = arrayOf("小", "标准", "大", "特大")
    }
}
