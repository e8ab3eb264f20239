package com.ixnevex.fc.usercenter.entity

/**
 * EventBus event posted after a successful login.
 */
class LoginEvent
