package com.ixnevex.community.ui.fragment;

/**
 * Message centre page of the comments on the member's posts; each can be replied to.
 */
public class MessageConmentFragment extends MessageContentFragment {

    @Override
    protected String messageType() {
        return "comment";
    }

    @Override
    protected int listType() {
        return 1;
    }
}
