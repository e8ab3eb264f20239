package com.ixnevex.fc.usercenter.entity

/**
 * EventBus event posted after the header background image was changed.
 */
class UpdateHeadBg
