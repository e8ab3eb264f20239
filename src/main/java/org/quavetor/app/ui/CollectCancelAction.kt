/*
 * Runs after a collection is cancelled. It ignores the result it is given, switches the toolbar
 * icon back to the white collect drawable and recolours it. It then sets the disclose's collection
 * status to 0, announces the change on the fragment's event bus and shows a toast.
 */
package org.quavetor.app.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import org.quavetor.app.R
import org.quavetor.app.event.CollectStatusChangedEvent
import org.quavetor.app.model.Disclose
import org.quavetor.app.util.ToolUtil
import org.quavetor.lib.utils.ToastUtil

internal class CollectCancelAction(
    private val menuItem: MenuItem,
    private val fragment: DiscloseDetailFragment,
    private val disclose: Disclose
) : ((Any?) -> Unit) {
    override fun invoke(result: Any?) {
        menuItem.setIcon(R.drawable.ic_collect_white)
        // The non-null assertion on fragment.view throws if the fragment has no view when this
        // runs.
        val menuWhiteItem = fragment.view!!.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.ab_collect)
        ToolUtil.changeDrawableColor(menuWhiteItem.icon)
        // The status is updated before the event is posted, so subscribers reading the disclose
        // see 0.
        disclose.collectionStatus = 0
        fragment.mEventBus.post(CollectStatusChangedEvent(disclose))
        ToastUtil.showToast(fragment.resources.getString(R.string.disclose_pro_cancle_success))
    }
}
