/*
 * Declares the attribute keys for styled list modules. They cover what each list item shows (time,
 * clicks, source, tags), title fonts and colours, rolling notice headers, menu paging, links for
 * marquee, harvest, anchor, vod and spot targets, and flags for ads and the back-to-top button.
 * Each field is a constant attrs/ path string and the class has no methods. Changing a value
 * therefore changes which configuration entry every user of that constant addresses. Link keys end
 * in some casing of link or outlink, and module identifiers end in ModuleSign or module_sign,
 * which helps when grouping related settings.
 */
package com.zenbefen.android.factory.constants;

/**
 * Extending ModuleData means any public static keys declared there can also be referenced through
 * StyleListModuleData. Names here mix camelCase, snake_case and capitalised forms
 * (HeaderImgMaxSize, module_titleColor, itemVIew48PicTag). In this class the text after attrs/ is
 * always exactly the field name, so a field can be found by searching for its key string.
 */
public class StyleListModuleData extends ModuleData {
    //是否显示日期
    public static final String isShowTime = "attrs/isShowTime";
    //是否显示点击量
    public static final String showClickNum = "attrs/showClickNum";
    //是否显示来源
    public static final String showSource = "attrs/showSource";

    /**
     * 列表时间格式
     */
    public static final String listTimeFormat = "attrs/listTimeFormat";

    /**
     * item的尺寸
     */
    public static final String item_size = "attrs/item_size";
    /**
     * item的数量
     */
    public static final String item_count = "attrs/item_count";
    /**
     * 标题的对齐方式
     */
    public static final String textAlignment = "attrs/textAlignment";
    /**
     * 是否固定模板
     */
    public static final String isFixStyle = "attrs/isFixStyle";

    /**
     * 是否卡片样式
     */
    public static final String isCardStyle = "attrs/isCardStyle";

    /** 跑马灯新闻链接 */
    public static final String marquee_news_link = "attrs/marquee_news_link";

    /** 滚动新闻链接 */
    public static final String rollNews_link = "attrs/rollNews_link";

    /** 收获跳转链接 */
    public static final String harvest_link = "attrs/harvest_link";

    /** 悬浮按钮 链接 */
    public static final String suspend_btn_link = "attrs/suspend_btn_link";


    /** 点击新闻是否进入新闻详情 */
    public static final String isEnterNewsDetail = "attrs/isEnterNewsDetail";

    /** 是否显示聆听新闻按钮 */
    public static final String showNewListen = "attrs/showNewListen";
    /** 聆听新闻按钮下是否显示标题 */
    public static final String listenNewsBtnHasTitle = "attrs/listenNewsBtnHasTitle";

    /** 热点模块类型标题 字体颜色 */
    public static final String hot_type_color = "attrs/hot_type_color";

    /** 是否隐藏热点标题 */
    public static final String isHideHotTitle = "attrs/isHideHotTitle";

    /** 是否显示置顶标签 */
    public static final String isShowTopTag = "attrs/isShowTopTag";

    /** 置顶时是否隐藏时间 */
    public static final String isShowTopHideTime = "attrs/isShowTopHideTime";

    /** 置顶类型 字体颜色 */
    public static final String top_type_color = "attrs/top_type_color";

    /** 圆角设置 */
    public static final String indexPicRadian = "attrs/indexPicRadian";

    /** 是否允许播放音频 */
    public static final String shouldPlayAudio = "attrs/shouldPlayAudio";

    /** 是否显示关注按钮 */
    public static final String showSubscribeBtn = "attrs/showSubscribeBtn";

    /** 模块标题 字体颜色 */
    public static final String module_titleColor = "attrs/module_titleColor";

    /** 头部图片最大尺寸 */
    public static final String HeaderImgMaxSize = "attrs/HeaderImgMaxSize";

    /** 首页列表模块标题的样式，设置字体颜色和大小等 */
    public static final String listTitleFont = "attrs/listTitleFont";
    /** 按钮标题字体 */
    public static final String buttonTitle_font = "attrs/buttonTitle_font";

    /** 卡片图片比例 */
    public static final String cardImageScale = "attrs/cardImageScale";
    /** 列表栏目头部滚动新闻的背景色 */
    public static final String rollNoticeBackgroundColor = "attrs/rollNoticeBackgroundColor";
    /** 列表栏目头部新闻的字体大小和字体颜色 */
    public static final String rollNoticeTitleFont = "attrs/rollNoticeTitleFont";
    /** 是否是长方形图片 */
    public static final String rollNoticeImgIsRectangle = "attrs/rollNoticeImgIsRectangle";
    /** 图片大小 */
    public static final String rollNoticeImgSize = "attrs/rollNoticeImgSize";
    /** 给置顶的内容加上一个是否是置顶的标志 */
    public static final String rollNoticeIsTop = "attrs/rollNoticeIsTop";
    /** 滚动新闻标题颜色 */
    public static final String rollNoticeTitleColor = "attrs/rollNoticeTitleColor";
    /** 订阅按钮样式 */
    public static final String subscribeButtonStyle = "attrs/subscribeButtonStyle";
    /** 样式17的字体大小 */
    public static final String view17TextSize = "attrs/view17TextSize";

    /**
     * These three keys carry no description. Like the rest, each is an attrs/ string equal to its
     * field name.
     */
    public static final String searchText = "attrs/searchText";
    public static final String searchSign = "attrs/searchSign";
    public static final String scanSign = "attrs/scanSign";

    /** 是否显示音频播放 */
    public static final String showAudioPlay = "attrs/showAudioPlay";
    /** 收获模块的标识 */
    public static final String harvestModuleSign = "attrs/harvestModuleSign";
    /** 广告弹出样式 */
    public static final String adPopupStyle = "attrs/adPopupStyle";
    /** 回到顶部按钮是否显示 */
    public static final String showBackTop = "attrs/showBackTop";
    /** 是否显示更多按钮 */
    public static final String isShowMoreBtn = "attrs/isShowMoreBtn";
    /** 主播详情外链 */
    public static final String anchorDetailOutlink = "attrs/anchorDetailOutlink";
    /** 普通列表默认样式 */
    public static final String listDefaultStyle = "attrs/listDefaultStyle";


    /** 短视频模块标识
     */
    public static final String shortVideoModuleSign = "attrs/shortVideoModuleSign";

    /** 点播外链 */
    public static final String vodOutlink = "attrs/vodOutlink";
    /** 点播详情链接 */
    public static final String vodDetailLink = "attrs/vodDetailLink";
    /** spot模块标识 */
    public static final String spotModuleSign = "attrs/spotModuleSign";


    /** spot详情外链
     */
    public static final String spotDetailOutlink = "attrs/spotDetailOutlink";

    /** 主播用户中心
     */
    public static final String anchor_userCenter = "attrs/anchor_userCenter";
    /** 相关点播展示的模块 */
    public static final String relation_vod_module_sign = "attrs/relation_vod_module_sign";
    /** itemView48的图片标签 */
    public static final String itemVIew48PicTag = "attrs/itemVIew48PicTag";

    /** 条目之间的间隔线颜色 */
    public static final String itemLineBetweenColor = "attrs/itemLineBetweenColor";

    /** 菜单视图是否显示页码指示器 */
    public static final String menuViewHasPageIndicator = "attrs/menuViewHasPageIndicator";

    /** 菜单视图是否允许分页滑动 */
    public static final String menuViewPagingEnabled = "attrs/menuViewPagingEnabled";


    /** 榜单图标跳转页面 */
    public static final String hotListIconOutLink = "attrs/hotListIconOutLink";

    /** 是否显示顶部背景图 */
    public static final String showTopBgImg = "attrs/showTopBgImg";

    /** 小横幅高度 */
    public static final String small_banner_height = "attrs/small_banner_height";

    /** 每行显示条目数 */
    public static final String numberOfRows = "attrs/numberOfRows";

    /** 是否打开弹窗广告 */
    public static final String openWindowAD = "attrs/openWindowAD";

}
