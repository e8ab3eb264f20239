/*
 * Lists the default set's 108 emoticons, each pairing a bracketed tag with an image resource id.
 * DefResolverFactory indexes them by tag, and their order here is the order a page's grid shows
 * them.
 */
package cn.bravanex.emoticons.def;

import java.util.ArrayList;

import cn.bravanex.emoticon.def.R;
import cn.bravanex.emoticons.emoticons.Emoticon;

/**
 * The default emoticon set: one tag per image of {@code cn.bravanex.emoticon.def.R.mipmap}.
 */
public class DefEmoticonUtils {

    /**
     * Never instantiated; it holds only the static list method.
     */
    private DefEmoticonUtils() {
    }

    /**
     * A new list of the default set, in display order.
     */
    public static ArrayList<Emoticon> getEmoticonList() {
        // Builds a new list on each call, so callers may reorder or trim it freely.
        // DefResolverFactory calls it once for each factory it creates.
        ArrayList<Emoticon> list = new ArrayList<>();
        // Entries follow the alphabetical order of their resource names, not of their tags, and
        // inserting one shifts every later emoticon by one grid cell. Under seven columns this
        // entry is the top-left cell, and the 108 entries make fifteen full rows plus three cells
        // of a sixteenth.
        list.add(new Emoticon("[爱你]", R.mipmap.d_aini));
        list.add(new Emoticon("[奥特曼]", R.mipmap.d_aoteman));
        list.add(new Emoticon("[拜拜]", R.mipmap.d_baibai));
        list.add(new Emoticon("[悲伤]", R.mipmap.d_beishang));
        list.add(new Emoticon("[鄙视]", R.mipmap.d_bishi));
        list.add(new Emoticon("[闭嘴]", R.mipmap.d_bizui));
        list.add(new Emoticon("[不要]", R.mipmap.d_buyao));
        list.add(new Emoticon("[馋嘴]", R.mipmap.d_chanzui));
        list.add(new Emoticon("[吃惊]", R.mipmap.d_chijing));
        list.add(new Emoticon("[吃汤圆]", R.mipmap.d_chitangyuan));
        list.add(new Emoticon("[哈欠]", R.mipmap.d_dahaqi));
        list.add(new Emoticon("[打脸]", R.mipmap.d_dalian));
        list.add(new Emoticon("[蛋糕]", R.mipmap.d_dangao));
        list.add(new Emoticon("[顶]", R.mipmap.d_ding));
        // Tags are looked up as exact strings in a HashMap, so text containing [Doge] or [DOGE]
        // stays plain; only this lowercase form resolves.
        list.add(new Emoticon("[doge]", R.mipmap.d_doge));
        list.add(new Emoticon("[对象]", R.mipmap.d_duixiang));
        list.add(new Emoticon("[发红包]", R.mipmap.d_fahongbao));
        list.add(new Emoticon("[飞机]", R.mipmap.d_feiji));
        list.add(new Emoticon("[肥皂]", R.mipmap.d_feizao));
        list.add(new Emoticon("[浮云]", R.mipmap.d_fuyun));
        list.add(new Emoticon("[干杯]", R.mipmap.d_ganbei));
        list.add(new Emoticon("[感冒]", R.mipmap.d_ganmao));
        list.add(new Emoticon("[给力]", R.mipmap.d_geili));
        list.add(new Emoticon("[good]", R.mipmap.d_good));
        list.add(new Emoticon("[鼓掌]", R.mipmap.d_guzhang));
        list.add(new Emoticon("[哈哈]", R.mipmap.d_haha));
        list.add(new Emoticon("[害羞]", R.mipmap.d_haixiu));
        list.add(new Emoticon("[汗]", R.mipmap.d_han));
        list.add(new Emoticon("[黑线]", R.mipmap.d_heixian));
        list.add(new Emoticon("[哼]", R.mipmap.d_heng));
        list.add(new Emoticon("[话筒]", R.mipmap.d_huatong));
        list.add(new Emoticon("[花心]", R.mipmap.d_huaxin));
        list.add(new Emoticon("[互粉]", R.mipmap.d_hufen));
        list.add(new Emoticon("[囧]", R.mipmap.d_jiong));
        list.add(new Emoticon("[挤眼]", R.mipmap.d_jiyan));
        list.add(new Emoticon("[可爱]", R.mipmap.d_keai));
        list.add(new Emoticon("[可怜]", R.mipmap.d_kelian));
        list.add(new Emoticon("[酷]", R.mipmap.d_ku));
        // [困] and the lxh set's [困死了] are distinct tags, because XEmoticon's pattern takes the
        // whole bracketed token; [困死了] is therefore never read as [困].
        list.add(new Emoticon("[困]", R.mipmap.d_kun));
        list.add(new Emoticon("[来]", R.mipmap.d_lai));
        list.add(new Emoticon("[懒得理你]", R.mipmap.d_landelini));
        list.add(new Emoticon("[狼]", R.mipmap.d_lang));
        list.add(new Emoticon("[蜡烛]", R.mipmap.d_lazhu));
        list.add(new Emoticon("[泪]", R.mipmap.d_lei));
        list.add(new Emoticon("[礼物]", R.mipmap.d_liwu));
        list.add(new Emoticon("[绿丝带]", R.mipmap.d_lvsidai));
        list.add(new Emoticon("[马到成功]", R.mipmap.d_madaochenggong));
        list.add(new Emoticon("[萌]", R.mipmap.d_meng));
        list.add(new Emoticon("[喵喵]", R.mipmap.d_miao));
        list.add(new Emoticon("[男孩儿]", R.mipmap.d_nanhaier));
        list.add(new Emoticon("[怒]", R.mipmap.d_nu));
        list.add(new Emoticon("[怒骂]", R.mipmap.d_numa));
        list.add(new Emoticon("[女孩儿]", R.mipmap.d_nvhaier));
        // Like [doge] and [good], this Latin tag resolves only in the exact lowercase form written
        // here.
        list.add(new Emoticon("[ok]", R.mipmap.d_ok));
        list.add(new Emoticon("[钱]", R.mipmap.d_qian));
        list.add(new Emoticon("[亲亲]", R.mipmap.d_qinqin));
        list.add(new Emoticon("[拳头]", R.mipmap.d_quantou));
        list.add(new Emoticon("[弱]", R.mipmap.d_ruo));
        list.add(new Emoticon("[沙尘暴]", R.mipmap.d_shachenbao));
        list.add(new Emoticon("[伤心]", R.mipmap.d_shangxin));
        list.add(new Emoticon("[傻眼]", R.mipmap.d_shayan));
        list.add(new Emoticon("[生病]", R.mipmap.d_shengbing));
        list.add(new Emoticon("[神马]", R.mipmap.d_shenma));
        list.add(new Emoticon("[神兽]", R.mipmap.d_shenshou));
        list.add(new Emoticon("[失望]", R.mipmap.d_shiwang));
        // [爱你手势] and [爱你] are separate keys, and the pattern always matches a full bracket pair,
        // so neither tag resolves to the other's image.
        list.add(new Emoticon("[爱你手势]", R.mipmap.d_shouaini));
        list.add(new Emoticon("[帅]", R.mipmap.d_shuai));
        list.add(new Emoticon("[睡觉]", R.mipmap.d_shuijiao));
        list.add(new Emoticon("[思考]", R.mipmap.d_sikao));
        list.add(new Emoticon("[太开心]", R.mipmap.d_taikaixin));
        list.add(new Emoticon("[太阳]", R.mipmap.d_taiyang));
        list.add(new Emoticon("[偷笑]", R.mipmap.d_touxiao));
        // A tag and its resource name need not correspond; [旅行] is paired with d_travel.
        list.add(new Emoticon("[旅行]", R.mipmap.d_travel));
        list.add(new Emoticon("[吐]", R.mipmap.d_tu));
        list.add(new Emoticon("[兔子]", R.mipmap.d_tuzi));
        // The pairing is exactly what this line states: [威武] gets d_v5, so renaming an image means
        // editing its line here.
        list.add(new Emoticon("[威武]", R.mipmap.d_v5));
        list.add(new Emoticon("[挖鼻]", R.mipmap.d_wabishi));
        list.add(new Emoticon("[微博]", R.mipmap.d_weibo));
        list.add(new Emoticon("[微风]", R.mipmap.d_weifeng));
        list.add(new Emoticon("[围观]", R.mipmap.d_weiguan));
        list.add(new Emoticon("[委屈]", R.mipmap.d_weiqu));
        list.add(new Emoticon("[微笑]", R.mipmap.d_weixiao));
        list.add(new Emoticon("[握手]", R.mipmap.d_woshou));
        list.add(new Emoticon("[喜]", R.mipmap.d_xi));
        list.add(new Emoticon("[鲜花]", R.mipmap.d_xianhua));
        list.add(new Emoticon("[笑哭]", R.mipmap.d_xiaoku));
        list.add(new Emoticon("[下雨]", R.mipmap.d_xiayu));
        list.add(new Emoticon("[心]", R.mipmap.d_xin));
        list.add(new Emoticon("[熊猫]", R.mipmap.d_xiongmao));
        list.add(new Emoticon("[嘻嘻]", R.mipmap.d_xixi));
        list.add(new Emoticon("[嘘]", R.mipmap.d_xu));
        list.add(new Emoticon("[耶]", R.mipmap.d_ye));
        list.add(new Emoticon("[阴险]", R.mipmap.d_yinxian));
        list.add(new Emoticon("[音乐]", R.mipmap.d_yinyue));
        list.add(new Emoticon("[疑问]", R.mipmap.d_yiwen));
        list.add(new Emoticon("[右哼哼]", R.mipmap.d_youhengheng));
        list.add(new Emoticon("[月亮]", R.mipmap.d_yueliang));
        list.add(new Emoticon("[晕]", R.mipmap.d_yun));
        list.add(new Emoticon("[赞]", R.mipmap.d_zan));
        list.add(new Emoticon("[炸鸡啤酒]", R.mipmap.d_zhajipijiu));
        list.add(new Emoticon("[照相机]", R.mipmap.d_zhaoxiangji));
        list.add(new Emoticon("[织]", R.mipmap.d_zhi));
        list.add(new Emoticon("[钟]", R.mipmap.d_zhong));
        list.add(new Emoticon("[抓狂]", R.mipmap.d_zhuakuang));
        list.add(new Emoticon("[猪头]", R.mipmap.d_zhutou));
        list.add(new Emoticon("[最右]", R.mipmap.d_zuiyou));
        list.add(new Emoticon("[左哼哼]", R.mipmap.d_zuohengheng));
        list.add(new Emoticon("[作揖]", R.mipmap.d_zuoyi));
        // Every tag here is one bracket pair with no bracket inside, the form XEmoticon's TAG
        // pattern finds. No two tags are equal, so none replaces another in ResolverFactory's map.
        return list;
    }
}
