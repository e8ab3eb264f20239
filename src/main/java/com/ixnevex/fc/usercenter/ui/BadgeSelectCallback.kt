package com.ixnevex.fc.usercenter.ui

/**
 * Takes the badge style chosen in the dialog (BadgeDialog.TYPE_DOT or TYPE_NUM) to the settings
 * screen.
 */
class BadgeSelectCallback(private val activity: MessageSettingActivity) : (Int) -> Unit {
    override fun invoke(type: Int) {
        activity.onBadgeSelected(type)
    }
}
