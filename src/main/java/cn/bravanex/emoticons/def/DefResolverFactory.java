package cn.bravanex.emoticons.def;

import cn.bravanex.emoticons.emoticons.ResolverFactory;

/**
 * Resolves the tags of the default emoticon set.
 */
public class DefResolverFactory {

    private DefResolverFactory() {
    }

    public static ResolverFactory create() {
        return new ResolverFactory(DefEmoticonUtils.getEmoticonList());
    }
}
