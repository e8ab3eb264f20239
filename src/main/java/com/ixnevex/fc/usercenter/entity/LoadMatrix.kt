package com.ixnevex.fc.usercenter.entity

/**
 * EventBus event: open the creation centre of the media accounts.
 */
class LoadMatrix
