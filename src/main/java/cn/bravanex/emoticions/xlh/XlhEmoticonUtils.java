/*
 * Supplies a fixed list of fourteen emoticons, each pairing a bracketed tag with an image id, for
 * XlhResolverFactory and other callers.
 */
package cn.bravanex.emoticions.xlh;

import java.util.ArrayList;

import cn.bravanex.emoticons.emoticons.Emoticon;

/**
 * The "lxh" emoticon set.
 */
public class XlhEmoticonUtils {

    /**
     * Never instantiated; only the static list method is used.
     */
    private XlhEmoticonUtils() {
    }

    /**
     * A new list of the set, in display order.
     */
    public static ArrayList<Emoticon> getEmoticonList() {
        // Returns a fresh list on every call, so one caller's changes cannot affect another's.
        // Under PageSet's default of seven columns, these fourteen entries fill exactly two rows.
        ArrayList<Emoticon> list = new ArrayList<>();
        list.add(new Emoticon("[笑哈哈]", R.mipmap.lxh_xiaohaha));
        list.add(new Emoticon("[好喜欢]", R.mipmap.lxh_haoxihuan));
        list.add(new Emoticon("[好爱哦]", R.mipmap.lxh_haoaio));
        list.add(new Emoticon("[得意地笑]", R.mipmap.lxh_deyidexiao));
        list.add(new Emoticon("[转发]", R.mipmap.lxh_zhuanfa));
        list.add(new Emoticon("[羞嗒嗒]", R.mipmap.lxh_xiudada));
        list.add(new Emoticon("[噢耶]", R.mipmap.lxh_oye));
        list.add(new Emoticon("[偷乐]", R.mipmap.lxh_toule));
        list.add(new Emoticon("[求关注]", R.mipmap.lxh_qiuguanzhu));
        list.add(new Emoticon("[泪流满面]", R.mipmap.lxh_leiliumanmian));
        list.add(new Emoticon("[好棒]", R.mipmap.lxh_haobang));
        list.add(new Emoticon("[加油]", R.mipmap.lxh_jiayou));
        list.add(new Emoticon("[玫瑰]", R.mipmap.lxh_meigui));
        list.add(new Emoticon("[困死了]", R.mipmap.lxh_kunsile));
        return list;
    }
}
