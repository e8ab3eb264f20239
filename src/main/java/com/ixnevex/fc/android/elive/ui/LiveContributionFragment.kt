/*
 * Shows the contribution ranking of the room whose id newInstance stores under room_id:
 * onViewCreated builds a horizontal list, fetches the ranking once and fills the adapter on the
 * main thread; tapping a user opens that user's card through the host's startFragment.
 */
package com.ixnevex.fc.android.elive.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.adapter.UserAdapter
import com.ixnevex.fc.android.elive.network.SaasApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The room's contribution ranking: the viewers who sent the most gifts.
 */
class LiveContributionFragment : BaseLiveFragment() {

    companion object {
        @JvmStatic
        fun newInstance(roomId: Long) = LiveContributionFragment().apply {
            arguments = Bundle().apply { putLong("room_id", roomId) }
        }
    }

    private val mAdapter = UserAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.elive_fragment_contribution, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on the area above the panel closes it like the back key.
        view.findViewById<View>(R.id.top_placeholder).setOnClickListener { activity?.onBackPressed() }
        val recycler = view.findViewById<RecyclerView>(R.id.recycler_contribution)
        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycler.adapter = mAdapter
        // A user without an id opens the card for id 0; a host that is not a LiveRoomInterface
        // ignores the tap.
        mAdapter.setOnItemClickListener { _, user, _ ->
            (activity as? LiveRoomInterface)?.startFragment(InfoFragment.instanceUser(user.userId ?: 0L))
        }
        // A missing argument asks for room 0; null data empties the list, and an error is only
        // printed, leaving the list as it was.
        mDisposable.add(SaasApi.getService().getContribution(arguments?.getLong("room_id") ?: 0L)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                mAdapter.resetData(resp.data ?: emptyList())
                mAdapter.notifyDataSetChanged()
            }, { it.printStackTrace() }))
    }
}
