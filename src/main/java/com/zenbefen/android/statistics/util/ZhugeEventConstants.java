package com.zenbefen.android.statistics.util;

/**
 * One constant per tracked event. name() and valueOf() use each identifier exactly as spelled, so
 * renaming a constant changes its string and which strings valueOf accepts.
 */
public enum ZhugeEventConstants {

     /**
      * Declaration order fixes ordinal() and the order of values(). Appending new constants keeps
      * existing ordinals unchanged.
      */
     click //点击"
    ,share//分享"
    ,app_launch //打开app"
    ,app_terminate //关闭APP"
    ,login_enter //点击登录"
    ,login_success //登录成功"
    ,login_failure //登录失败"
    ,launch_ad //点击安屏"
    ,first_enter //进入首页"
    ,video_details_enter //进入微视详情"
    ,fspot_list_enter
    ,newsSpecial_list_enter //专题列表"
    ,special_detail_enter //专题详情"
    ,column_switch
    ,tabbar //专题栏目tabbar点击"
    ,fvod_list_enter //进入微视列表"
    ,hd_list_enter
    ,contribute1_list_enter //进入市民记者"
    ,contribute1_detail_enter //进入详情"
    ,Fmy_enter //进入我的"
    ,contribute1_mine_enter
    ,fx_list_enter
    ,login_bind_enter //进入登陆"
    ,news_xinwen
    ,specail_xinwen //专题栏目点击"
    ,banner_tuijian //首页推荐栏目"
    ,vod_tuijian //视频首页推荐栏目"
    ,map_position //点击定位"
    ,news_harvest
    ,banner_rzj
    ,special_newsSpecial
    ,special_mix //混合栏目点击"
    ,special_column //专题栏目点击"
    ,fvod_column //微视栏目点击"
    ,fvod_item //微视栏目item点击"
    ,news_hd //新闻跟帖点击"
    ,contribute1_tabbar //点击市民记者tabbar"
    ,contribute1_list_click
    ,fx_hot //热门问答点击"
    ,fx_help  //话题征集点击"
    ,news_share
    ,news_like
    ,video_like
    ,video_share
    ,news_comment
    ,video_comment
    ,newsdetail_like
    ,newsdetail_share
    ,newsdetail_comment;


}
