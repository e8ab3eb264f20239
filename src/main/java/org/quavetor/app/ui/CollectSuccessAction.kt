/*
 * Runs after a collection succeeds. It ignores its result, switches the toolbar icon to the yellow
 * collect drawable and recolours it. It then sets the disclose's collection status to 1, announces
 * the change on the fragment's event bus and shows a success toast.
 */
package org.quavetor.app.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import org.quavetor.app.R
import org.quavetor.app.event.CollectStatusChangedEvent
import org.quavetor.app.model.Disclose
import org.quavetor.app.util.ToolUtil
import org.quavetor.lib.utils.ToastUtil

internal class CollectSuccessAction(
    private val menuItem: MenuItem,
    private val fragment: DiscloseDetailFragment,
    private val disclose: Disclose
) : ((Any?) -> Unit) {
    override fun invoke(result: Any?) {
        menuItem.setIcon(R.drawable.ic_collect_yellow)
        // The non-null assertion on fragment.view throws if the fragment has no view at that
        // moment.
        val menuWhiteItem = fragment.view!!.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.ab_collect)
        ToolUtil.changeDrawableColor(menuWhiteItem.icon)
        // The status is set before posting, so subscribers see 1 on the disclose they receive.
        disclose.collectionStatus = 1
        fragment.mEventBus.post(CollectStatusChangedEvent(disclose))
        ToastUtil.showToast(fragment.resources.getString(R.string.disclose_pro_collect_success))
    }
}
