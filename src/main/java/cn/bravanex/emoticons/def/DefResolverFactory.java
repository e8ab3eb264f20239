package cn.bravanex.emoticons.def;

import cn.bravanex.emoticons.emoticons.ResolverFactory;

/**
 * Resolves the tags of the default emoticon set.
 */
public class DefResolverFactory extends ResolverFactory {

    private DefResolverFactory() {
        super(DefEmoticonUtils.getEmoticonList());
    }

    public static DefResolverFactory create() {
        return new DefResolverFactory();
    }
}
