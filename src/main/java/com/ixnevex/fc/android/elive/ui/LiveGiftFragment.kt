/*
 * Shows the room's gifts in a four-column grid and sends the one the user picked. The grid's
 * adapter is created only when the gift list arrives, and its callback records the pick in
 * mSelected, which the send button reads. A successful send hands the gift and the response data
 * to the LiveMainFragment found in the parent fragment manager and closes the panel.
 */
package com.ixnevex.fc.android.elive.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.adapter.GiftAdapter
import com.ixnevex.fc.android.elive.network.SaasApi
import com.ixnevex.fc.android.elive.pojo.Gift
import com.ixnevex.fc.android.elive.pojo.GiftWrap
import com.ixnevex.fc.android.elive.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The gift panel: the room's gifts, one selected, and sending it (signed-in viewers only).
 */
class LiveGiftFragment : BaseLiveFragment() {

    companion object {
        @JvmStatic
        fun newInstance(roomId: Long) = LiveGiftFragment().apply {
            arguments = Bundle().apply { putLong("room_id", roomId) }
        }
    }

    /**
     * Null until a gift is tapped; sending is skipped while it is null.
     */
    private var mSelected: Gift? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.elive_fragment_live_gift, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val roomId = arguments?.getLong("room_id") ?: 0L
        view.findViewById<View>(R.id.top_placeholder).setOnClickListener { activity?.onBackPressed() }
        val recycler = view.findViewById<RecyclerView>(R.id.recycler_gift)
        recycler.layoutManager = GridLayoutManager(context, 4)
        // On error no adapter is set, so the grid stays empty.
        mDisposable.add(SaasApi.getService().getGifts(roomId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                recycler.adapter = GiftAdapter(resp.data ?: emptyList()) { mSelected = it }
            }, { it.printStackTrace() }))
        view.findViewById<View>(R.id.tv_send_gift).setOnClickListener {
            // Sending stops when Utils.toLogin gives null.
            if (Utils.toLogin(context) == null) return@setOnClickListener
            val gift = mSelected ?: return@setOnClickListener
            // Only code 200 counts as sent; if no LiveMainFragment is among the parent's
            // fragments, the panel still closes. Any other code shows showMsg, or msg when that is
            // null.
            mDisposable.add(SaasApi.getService().sendGift(roomId, gift.id, gift.giftNum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    if (resp.code == 200) {
                        (parentFragmentManager.fragments.firstOrNull { f -> f is LiveMainFragment } as? LiveMainFragment)
                            ?.sendGift(GiftWrap(gift, resp.data))
                        // Closes the panel after the overlay has the gift.
                        activity?.onBackPressed()
                    } else {
                        Toast.makeText(context, resp.showMsg ?: resp.msg, Toast.LENGTH_SHORT).show()
                    }
                }, { Toast.makeText(context, R.string.elive_send_faild, Toast.LENGTH_SHORT).show() }))
        }
    }
}
