package com.ixnevex.community.ui.fragment;

/**
 * Message centre page of the likes the member's posts received.
 */
public class MessageLikeFragment extends MessageContentFragment {

    @Override
    protected String messageType() {
        return "like";
    }

    @Override
    protected int listType() {
        return 2;
    }
}
