/*
 * onCreate sets up the toolbar, shows the installed version and wires the three article rows; each
 * row goes through openArticle, which starts the agreement route with the article's title text and
 * its type key.
 */
package com.ixnevex.fc.usercenter.ui

import android.os.Bundle
import com.ixnevex.fc.usercenter.R
import com.ixnevex.fc.usercenter.base.BaseActivity
import com.ixnevex.fc.usercenter.databinding.UActivityAboutBinding
import me.bravanex.android.router.Router
import me.bravanex.android.tools.singleClick

/**
 * 关于: the app's version, and the about-us, user agreement and privacy articles.
 */
class AboutActivity : BaseActivity() {
    private val binding by lazy { UActivityAboutBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.root.immersionToolbar(binding.toolbar)
        binding.toolbar.tvTitle.setText(R.string.u_about)
        binding.toolbar.imvBack.singleClick { finish() }
        // If the package lookup throws, the version becomes null and the line shows the label with
        // nothing after it.
        val versionName = try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        binding.version.text = getString(R.string.u_version) + " " + (versionName ?: "")
        binding.aboutUs.singleClick { openArticle(R.string.u_about_us, AgreementActivity.TYPE_ABOUT_US) }
        binding.userAgreement.singleClick { openArticle(R.string.u_user_agreement, AgreementActivity.TYPE_RELIEF) }
        binding.privacy.singleClick { openArticle(R.string.u_user_privacy, AgreementActivity.TYPE_PRIVACY) }
    }

    /**
     * title is a string resource id, turned into text here before it goes into the route's bundle.
     */
    private fun openArticle(title: Int, type: String) {
        Router.build("/user/activity/agreement")
            .putString(AgreementActivity.KEY_TITLE, getString(title))
            .putString(AgreementActivity.KEY_TYPE, type)
            .start(this)
    }
}
