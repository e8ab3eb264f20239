/*
 * Builds a list whose first row is the room's introduction from the host's roomDetails, then
 * appends the other live rooms of the plate id taken from the activity's intent. Tapping one of
 * them starts a new LiveRoomActivity for it and finishes the current one; the share button passes
 * the same details to Utils.share.
 */
package com.ixnevex.fc.android.elive.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevex.fc.android.elive.R
import com.ixnevex.fc.android.elive.network.SaasApi
import com.ixnevex.fc.android.elive.pojo.LiveInfo
import com.ixnevex.fc.android.elive.pojo.LiveRoom
import com.ixnevex.fc.android.elive.utils.Utils
import com.ixnevex.fc.android.elive.viewbinder.LiveInfoBinder
import com.ixnevex.fc.android.elive.viewbinder.LiveRoomBinder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The "more" panel: the room's introduction, the other live rooms of its plate, and sharing the room.
 */
class LiveMoreFragment : BaseLiveFragment() {

    companion object {
        @JvmStatic
        fun newInstance(roomId: Long) = LiveMoreFragment().apply {
            arguments = Bundle().apply { putLong("room_id", roomId) }
        }
    }

    private val mAdapter = MultiTypeAdapter(Items())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.elive_fragment_live_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val roomId = arguments?.getLong("room_id") ?: 0L
        // Null when the host is not a LiveRoomInterface or its details have not arrived; then the
        // intro and share fields are null.
        val details = (activity as? LiveRoomInterface)?.roomDetails
        view.findViewById<View>(R.id.top_placeholder).setOnClickListener { activity?.onBackPressed() }
        view.findViewById<View>(R.id.tv_share).setOnClickListener {
            Utils.share(requireContext(), details?.name, details?.intro, details?.cover, details?.shareUrl, roomId)
        }
        // Each item class needs a registered binder before the list shows it.
        mAdapter.register(LiveInfo::class.java, LiveInfoBinder())
        // The new room keeps this plate id and passes plate live id 0.
        mAdapter.register(LiveRoom::class.java, LiveRoomBinder { room ->
            LiveRoomActivity.start(requireContext(), room.id, activity?.intent?.getLongExtra("plate_id", 0L) ?: 0L, 0L)
            activity?.finish()
        })
        val recycler = view.findViewById<RecyclerView>(R.id.recycler_more)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = mAdapter
        // The cast holds because the adapter was built with an Items list.
        val items = mAdapter.items as Items
        items.add(LiveInfo(details?.intro))
        mAdapter.notifyDataSetChanged()
        val plateId = activity?.intent?.getLongExtra("plate_id", 0L) ?: 0L
        // Example: plate rooms 5, 7 and 9 with roomId 7 append 5 and 9 after the intro row; null
        // data adds nothing.
        mDisposable.add(SaasApi.getService().getPlateLives(plateId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                resp.data?.filter { it.id != roomId }?.let { items.addAll(it) }
                mAdapter.notifyDataSetChanged()
            }, { it.printStackTrace() }))
    }
}
