package cn.bravanex.emoticions.xlh;

import cn.bravanex.emoticons.emoticons.ResolverFactory;

/**
 * Resolves the tags of the "lxh" emoticon set.
 */
public class XlhResolverFactory {

    private XlhResolverFactory() {
    }

    public static ResolverFactory create() {
        return new ResolverFactory(XlhEmoticonUtils.getEmoticonList());
    }
}
