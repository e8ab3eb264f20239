// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): a message sent to the room's users.
package com.qiniu.droid.rtc;

public class QNCustomMessage {
    private final String messageId;
    private final String userId;
    private final String content;

    public QNCustomMessage(String messageId, String userId, String content) {
        this.messageId = messageId;
        this.userId = userId;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }
}
