package com.ixnevex.fc.usercenter.mytel.login

/**
 * EventBus event: the one-key login got the carrier's token for this phone.
 */
class OneQuickLoginBean(val token: String)
