// Stand-in of emojirelease (com.sqk.emojirelease): the emoji table, and showing a text with its emoji codes turned into faces (Unicode emoji stand for the pictures).
package com.sqk.emojirelease;

import android.content.Context;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtil {
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");
    private static final String[][] TABLE = {
            {"[微笑]", "😊"}, {"[大笑]", "😄"}, {"[偷笑]", "🤭"}, {"[可爱]", "😋"}, {"[色]", "😍"}, {"[得意]", "😎"},
            {"[害羞]", "😳"}, {"[调皮]", "😜"}, {"[惊讶]", "😮"}, {"[疑问]", "🤔"}, {"[流汗]", "😓"}, {"[难过]", "😞"},
            {"[大哭]", "😭"}, {"[发怒]", "😠"}, {"[睡]", "😴"}, {"[晕]", "😵"}, {"[再见]", "👋"}, {"[强]", "👍"},
            {"[弱]", "👎"}, {"[握手]", "🤝"}, {"[鼓掌]", "👏"}, {"[抱拳]", "🙏"}, {"[OK]", "👌"}, {"[爱心]", "❤️"},
            {"[心碎]", "💔"}, {"[玫瑰]", "🌹"}, {"[礼物]", "🎁"}, {"[蛋糕]", "🎂"}, {"[太阳]", "☀️"}, {"[月亮]", "🌙"},
            {"[咖啡]", "☕"}, {"[庆祝]", "🎉"},
    };
    private static List<Emoji> sEmojis;

    /** all emoji, in the order the panel shows them */
    public static synchronized List<Emoji> getEmojiList() {
        if (sEmojis == null) {
            List<Emoji> list = new ArrayList<>();
            for (String[] row : TABLE) {
                list.add(new Emoji(row[0], row[1]));
            }
            sEmojis = Collections.unmodifiableList(list);
        }
        return sEmojis;
    }

    static String faceOf(String code) {
        for (String[] row : TABLE) {
            if (row[0].equals(code)) {
                return row[1];
            }
        }
        return null;
    }

    /** shows content in tv, each known "[name]" code as its face; unknown codes stay as they are */
    public static void handlerEmojiText(TextView tv, String content, Context context) throws IOException {
        if (content == null) {
            tv.setText(null);
            return;
        }
        StringBuilder out = new StringBuilder();
        Matcher m = CODE.matcher(content);
        int last = 0;
        while (m.find()) {
            String face = faceOf(m.group());
            out.append(content, last, m.start()).append(face != null ? face : m.group());
            last = m.end();
        }
        out.append(content.substring(last));
        tv.setText(out.toString());
    }
}
