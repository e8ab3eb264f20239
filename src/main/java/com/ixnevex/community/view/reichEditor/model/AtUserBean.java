/*
 * Holds the member id that AitEditText stores in a mention's span and the nickname it shows after
 * the @; both fields are final.
 */
package com.ixnevex.community.view.reichEditor.model;

/**
 * A member mentioned in an AitEditText.
 */
public class AtUserBean {
    private final int userId;
    private final String nickName;

    public AtUserBean(int userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }
}
