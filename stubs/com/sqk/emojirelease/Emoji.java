// Stand-in of emojirelease (com.sqk.emojirelease): one emoji: its code in the text ("[微笑]") and the face shown for it.
package com.sqk.emojirelease;

public class Emoji {
    private final String content;
    private final String face;

    public Emoji(String content, String face) {
        this.content = content;
        this.face = face;
    }

    /** the code that goes into the text */
    public String getContent() {
        return content;
    }

    /** what is shown for the code */
    public String getFace() {
        return face;
    }
}
