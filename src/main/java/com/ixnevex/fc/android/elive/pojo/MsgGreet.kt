package com.ixnevex.fc.android.elive.pojo

/**
 * The room's greeting, shown first in the chat.
 */
class MsgGreet(val content: String?)
