/*
 * Shows a profile card chosen by its factory: a liver by matrix id with a follow button, a viewer
 * by user id, or a guest with only the default name and head. The arguments supply the first name
 * and head. InfoViewModel's loaded info then replaces them and fills in fans and contribution. A
 * successful follow shows a tip, notifies LiveMainFragment and reloads the card.
 */
package com.ixnevex.fc.android.elive.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.utils.LiveConfiger
import com.ixnevex.fc.android.elive.utils.Utils

/**
 * The card of the liver (with follow), of a viewer, or of a guest, over the live room.
 */
class InfoFragment : BaseLiveFragment() {

    companion object {
        @JvmStatic
        fun instanceLiver(matrixId: Long, name: String?, head: String?) = InfoFragment().apply {
            arguments = Bundle().apply {
                putLong("matrix_id", matrixId)
                putString("name", name)
                putString("head", head)
            }
        }

        @JvmStatic
        fun instanceUser(userId: Long) = InfoFragment().apply {
            arguments = Bundle().apply { putLong("user_id", userId) }
        }

        @JvmStatic
        fun instanceGuest() = InfoFragment()
    }

    /**
     * Scoped to the fragment, so it outlives a single view of it.
     */
    private val mInfoVM by lazy { ViewModelProvider(this).get(InfoViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.elive_fragment_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the top placeholder acts as the back button.
        view.findViewById<View>(R.id.top_placeholder).setOnClickListener { activity?.onBackPressed() }
        val name = view.findViewById<TextView>(R.id.tv_info_name)
        val follow = view.findViewById<TextView>(R.id.tv_info_follow)
        // getLong gives 0 for a missing key, and missing arguments also give 0, so 0 means no id.
        val matrixId = arguments?.getLong("matrix_id") ?: 0L
        val userId = arguments?.getLong("user_id") ?: 0L
        // A guest card, or a liver created with a null name, shows the tourist string until info
        // arrives.
        name.text = arguments?.getString("name") ?: getString(R.string.elive_tourist)
        loadHead(arguments?.getString("head"))
        // The follow button stays hidden until a liver's info arrives.
        follow.visibility = View.GONE
        // Tied to the view's lifecycle, so updates stop once the view is destroyed.
        mInfoVM.mLiverInfo.observe(viewLifecycleOwner) { info ->
            info ?: return@observe
            info.name?.let { name.text = it }
            info.head?.let { loadHead(it) }
            view.findViewById<TextView>(R.id.tv_info_fans).text = (info.fansNum ?: 0).toString()
            view.findViewById<TextView>(R.id.tv_info_gxd).text = "${LiveConfiger.contribeName} ${info.getGxd ?: 0}"
            // Only liver cards, which have a nonzero matrix id, show the button; a nonzero
            // isFollow selects it and shows the followed text.
            if (matrixId != 0L) {
                follow.visibility = View.VISIBLE
                follow.isSelected = info.isFollow != 0
                follow.setText(if (info.isFollow != 0) R.string.elive_followed else R.string.elive_follow)
            }
        }
        mInfoVM.mFollowSucceed.observe(viewLifecycleOwner) {
            // Only a true value acts, so false or null does nothing.
            if (it == true) {
                (activity as? LiveRoomInterface)?.showTips(getString(R.string.elive_operat_success))
                (parentFragmentManager.fragments.firstOrNull { f -> f is LiveMainFragment } as? LiveMainFragment)?.followTrigger()
                // Reloads the liver info so the card shows the new follow state and fan count.
                mInfoVM.getLiverInfo(matrixId)
            }
        }
        follow.setOnClickListener {
            // A null result from Utils.toLogin ends the tap without following.
            if (Utils.toLogin(context) == null) return@setOnClickListener
            mInfoVM.follow(matrixId)
        }
        when {
            // When both ids are set, the liver id wins.
            matrixId != 0L -> mInfoVM.getLiverInfo(matrixId)
            userId != 0L -> mInfoVM.getUserInfo(userId)
        }
    }

    private fun loadHead(url: String?) {
        // Needs the view, so it may run only while the view exists. A null url shows the default
        // head, which is set as both placeholder and error image.
        Glide.with(this).load(url)
            .apply(RequestOptions().circleCrop().placeholder(R.mipmap.elive_default_head).error(R.mipmap.elive_default_head))
            .into(requireView().findViewById<ImageView>(R.id.iv_info_head))
    }
}
