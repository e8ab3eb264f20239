package cn.bravanex.emoticions.xlh;

import cn.bravanex.emoticons.emoticons.ResolverFactory;

/**
 * Resolves the tags of the "lxh" emoticon set.
 */
public class XlhResolverFactory extends ResolverFactory {

    private XlhResolverFactory() {
        super(XlhEmoticonUtils.getEmoticonList());
    }

    public static XlhResolverFactory create() {
        return new XlhResolverFactory();
    }
}
