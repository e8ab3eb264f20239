package cn.bravanex.emoticons.emoticons;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the emoticon that a tag in text stands for, within one emoticon set.
 */
public class ResolverFactory {

    private final Map<String, Emoticon> byTag = new HashMap<>();

    public ResolverFactory(List<Emoticon> emoticons) {
        for (Emoticon emoticon : emoticons) {
            byTag.put(emoticon.getTag(), emoticon);
        }
    }

    /**
     * The emoticon of this set whose tag is {@code tag}, or null.
     */
    public Emoticon resolve(String tag) {
        return byTag.get(tag);
    }
}
