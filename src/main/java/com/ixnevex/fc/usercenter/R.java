package com.ixnevex.fc.usercenter;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int in_activity = 2130772031;
        public static final int out_activity = 2130772054;
        public static final int protocol_shake = 2130772061;

        private anim() {
        }
    }

    public static final class color {
        public static final int privacy_alert_btn_color = 2131100805;
        public static final int selector_bottom_item_color = 2131100871;
        public static final int u_black = 2131100929;
        public static final int u_btn_s = 2131100930;
        public static final int u_cb_s = 2131100931;
        public static final int u_colorAccent = 2131100932;
        public static final int u_colorPrimary = 2131100933;
        public static final int u_colorPrimaryDark = 2131100934;
        public static final int u_md_grey_700 = 2131100935;
        public static final int u_navColor = 2131100936;
        public static final int u_white = 2131100937;

        private color() {
        }
    }

    public static final class dimen {
        public static final int user_grid_expected_size = 2131166576;
        public static final int user_title_bar_height = 2131166577;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int a = 2131230767;
        public static final int alipay = 2131230847;
        public static final int b = 2131230862;
        public static final int bg_btn_radius10 = 2131230873;
        public static final int bg_btn_radius10_highlight = 2131230874;
        public static final int bg_white_radius_10 = 2131230911;
        public static final int checked = 2131231016;
        public static final int code = 2131231017;
        public static final int dialog_page_background = 2131231110;
        public static final int ic_launcher = 2131231548;
        public static final int ic_launcher_background = 2131231549;
        public static final int ic_launcher_foreground = 2131231550;
        public static final int ic_vector_bottom_home = 2131231762;
        public static final int ic_vector_bottom_personal = 2131231763;
        public static final int icon_close = 2131231774;
        public static final int icon_notification = 2131231778;
        public static final int login_btn_bg = 2131231856;
        public static final int login_btn_normal = 2131231857;
        public static final int login_btn_press = 2131231858;
        public static final int login_btn_unable = 2131231859;
        public static final int mytel_app_launcher = 2131232095;
        public static final int page_background_color = 2131232128;
        public static final int phone = 2131232130;
        public static final int right = 2131232255;
        public static final int selector_btn = 2131232274;
        public static final int shap_btn_normal = 2131232285;
        public static final int shap_btn_press = 2131232286;
        public static final int sina = 2131232294;
        public static final int taobao = 2131232321;
        public static final int u_back = 2131232446;
        public static final int u_badge_bg = 2131232447;
        public static final int u_bi = 2131232448;
        public static final int u_btn_bg = 2131232449;
        public static final int u_btn_s = 2131232450;
        public static final int u_btn_u = 2131232451;
        public static final int u_cancle_bg = 2131232452;
        public static final int u_cb_bg = 2131232453;
        public static final int u_cb_s = 2131232454;
        public static final int u_cb_u = 2131232455;
        public static final int u_cha = 2131232456;
        public static final int u_clean = 2131232457;
        public static final int u_clean_bg = 2131232458;
        public static final int u_close = 2131232459;
        public static final int u_collect_item_bg = 2131232460;
        public static final int u_delete = 2131232461;
        public static final int u_feedback_edit_bg = 2131232462;
        public static final int u_gou = 2131232463;
        public static final int u_gou_s = 2131232464;
        public static final int u_gou_u = 2131232465;
        public static final int u_grade = 2131232466;
        public static final int u_home_grid_bg = 2131232467;
        public static final int u_home_info_bg = 2131232468;
        public static final int u_home_info_right_arrow = 2131232469;
        public static final int u_home_item_btn_bg = 2131232470;
        public static final int u_home_tv_bg = 2131232471;
        public static final int u_item_address_bg = 2131232472;
        public static final int u_key_bg = 2131232473;
        public static final int u_key_defalut_bg = 2131232474;
        public static final int u_key_defalut_bg2 = 2131232475;
        public static final int u_key_defalut_bg3 = 2131232476;
        public static final int u_key_delete = 2131232477;
        public static final int u_key_shift = 2131232478;
        public static final int u_key_space = 2131232479;
        public static final int u_login_bg = 2131232480;
        public static final int u_login_btn_bg = 2131232481;
        public static final int u_login_et_bg = 2131232482;
        public static final int u_medal = 2131232483;
        public static final int u_msg_bg = 2131232484;
        public static final int u_no_read_msg_bg = 2131232485;
        public static final int u_point = 2131232486;
        public static final int u_ps_invisible = 2131232487;
        public static final int u_ps_visible = 2131232488;
        public static final int u_qq = 2131232489;
        public static final int u_rect = 2131232490;
        public static final int u_right_arrow = 2131232491;
        public static final int u_setting = 2131232492;
        public static final int u_switch_thumb_on = 2131232493;
        public static final int u_switch_thumb_selector = 2131232494;
        public static final int u_switch_track_off = 2131232495;
        public static final int u_switch_track_on = 2131232496;
        public static final int u_switch_track_selector = 2131232497;
        public static final int u_tab_indicator = 2131232498;
        public static final int u_verify_et_bg = 2131232499;
        public static final int u_wb = 2131232500;
        public static final int u_wx = 2131232501;
        public static final int unchecked = 2131232521;

        private drawable() {
        }
    }

    public static final class id {
        public static final int about = 2131361833;
        public static final int about_us = 2131361834;
        public static final int account = 2131361870;
        public static final int add_address = 2131361921;
        public static final int address = 2131361926;
        public static final int address_empty = 2131361927;
        public static final int auth_btn = 2131361978;
        public static final int badge_dot = 2131362011;
        public static final int badge_num = 2131362012;
        public static final int bg = 2131362030;
        public static final int birthday = 2131362033;
        public static final int btnAgreel = 2131362065;
        public static final int btn_back = 2131362074;
        public static final int btn_bind_new_phone = 2131362076;
        public static final int btn_cancle = 2131362078;
        public static final int btn_change_bind_phone = 2131362079;
        public static final int btn_close = 2131362080;
        public static final int btn_ensure = 2131362083;
        public static final int btn_login = 2131362084;
        public static final int btn_modify = 2131362085;
        public static final int btn_open = 2131362090;
        public static final int btn_save = 2131362094;
        public static final int cache = 2131362114;
        public static final int cancel = 2131362123;
        public static final int cb = 2131362156;
        public static final int cb_agreement = 2131362157;
        public static final int check_update = 2131362180;
        public static final int checkbox = 2131362182;
        public static final int clear_all = 2131362202;
        public static final int constraint = 2131362246;
        public static final int constraint_vip = 2131362250;
        public static final int container_icon = 2131362258;
        public static final int container_other = 2131362259;
        public static final int content = 2131362261;
        public static final int date = 2131362300;
        public static final int default_address = 2131362314;
        public static final int delete = 2131362316;
        public static final int desc = 2131362320;
        public static final int display_title = 2131362350;
        public static final int edit = 2131362375;
        public static final int edit_layout = 2131362396;
        public static final int et = 2131362438;
        public static final int et_account = 2131362439;
        public static final int et_code = 2131362441;
        public static final int et_mobile = 2131362448;
        public static final int et_number = 2131362449;
        public static final int et_ps = 2131362450;
        public static final int et_ps2 = 2131362451;
        public static final int et_ps_code = 2131362452;
        public static final int et_sms_code = 2131362456;
        public static final int et_verify = 2131362458;
        public static final int et_verify_code = 2131362459;
        public static final int feedback = 2131362570;
        public static final int fg_container = 2131362573;
        public static final int fly_container = 2131362612;
        public static final int font_size = 2131362618;
        public static final int frame_bar = 2131362642;
        public static final int frame_bg = 2131362643;
        public static final int frame_btn = 2131362646;
        public static final int frame_font = 2131362656;
        public static final int gender = 2131362702;
        public static final int grid_menu = 2131362734;
        public static final int group_ps = 2131362751;
        public static final int group_sms = 2131362752;
        public static final int group_third = 2131362753;
        public static final int head_bg = 2131362764;
        public static final int head_img = 2131362766;
        public static final int icon_dot = 2131362795;
        public static final int icon_num = 2131362797;
        public static final int idcard = 2131362800;
        public static final int image = 2131362804;
        public static final int image_icon = 2131362855;
        public static final int img = 2131362935;
        public static final int img0 = 2131362936;
        public static final int img1 = 2131362937;
        public static final int imv = 2131362948;
        public static final int imv_back = 2131362952;
        public static final int imv_cha = 2131362954;
        public static final int imv_close = 2131362955;
        public static final int imv_code = 2131362957;
        public static final int imv_drill = 2131362962;
        public static final int imv_head = 2131362966;
        public static final int imv_head_bg = 2131362967;
        public static final int imv_icon = 2131362969;
        public static final int imv_medal1 = 2131362976;
        public static final int imv_medal2 = 2131362977;
        public static final int imv_medal3 = 2131362978;
        public static final int imv_qq = 2131362982;
        public static final int imv_visible_ps = 2131362996;
        public static final int imv_wb = 2131362998;
        public static final int imv_wx = 2131362999;
        public static final int ivAuthenticationTag = 2131363024;
        public static final int ivBack = 2131363025;
        public static final int iv_login_bg = 2131363091;
        public static final int iv_tips1 = 2131363116;
        public static final int line = 2131363183;
        public static final int line2 = 2131363185;
        public static final int linear_login_other = 2131363231;
        public static final int linear_medal = 2131363234;
        public static final int linear_validity = 2131363269;
        public static final int llUserInfo = 2131363331;
        public static final int ll_dot = 2131363338;
        public static final int ll_num = 2131363344;
        public static final int ll_phone_code = 2131363345;
        public static final int ll_verify_code = 2131363353;
        public static final int logout = 2131363375;
        public static final int lv_type = 2131363376;
        public static final int mobile = 2131363486;
        public static final int modify_ps = 2131363487;
        public static final int name = 2131363581;
        public static final int net_push = 2131363591;
        public static final int phone = 2131363669;
        public static final int point = 2131363701;
        public static final int point_txt = 2131363702;
        public static final int privacy = 2131363714;
        public static final int privilege = 2131363715;
        public static final int profile = 2131363717;
        public static final int qq_name = 2131363744;
        public static final int recycler = 2131363776;
        public static final int recycler_view = 2131363822;
        public static final int recycler_vip = 2131363823;
        public static final int refresh_layout = 2131363829;
        public static final int save = 2131363901;
        public static final int seek_bar = 2131363954;
        public static final int setting = 2131363965;
        public static final int share = 2131363966;
        public static final int style = 2131364060;
        public static final int submit = 2131364063;
        public static final int sw_auto = 2131364075;
        public static final int sw_net = 2131364076;
        public static final int sw_qq = 2131364077;
        public static final int sw_wb = 2131364078;
        public static final int sw_wifi = 2131364079;
        public static final int sw_wx = 2131364080;
        public static final int tab_layout = 2131364094;
        public static final int title = 2131364195;
        public static final int title_bg = 2131364199;
        public static final int toolbar = 2131364215;
        public static final int tv = 2131364254;
        public static final int tvHint = 2131364275;
        public static final int tvName = 2131364285;
        public static final int tvNameHint = 2131364286;
        public static final int tvTitle = 2131364307;
        public static final int tv_account = 2131364316;
        public static final int tv_add_day = 2131364318;
        public static final int tv_address = 2131364320;
        public static final int tv_agreement = 2131364325;
        public static final int tv_bind_phone = 2131364345;
        public static final int tv_cancel = 2131364357;
        public static final int tv_cancel_account = 2131364358;
        public static final int tv_edit = 2131364399;
        public static final int tv_forget_ps = 2131364409;
        public static final int tv_get_code = 2131364410;
        public static final int tv_get_verify_code = 2131364411;
        public static final int tv_grade = 2131364417;
        public static final int tv_info = 2131364436;
        public static final int tv_invite_code = 2131364441;
        public static final int tv_know = 2131364447;
        public static final int tv_login_by = 2131364462;
        public static final int tv_medal = 2131364479;
        public static final int tv_more = 2131364490;
        public static final int tv_name = 2131364497;
        public static final int tv_not_opend = 2131364503;
        public static final int tv_open_time = 2131364509;
        public static final int tv_order = 2131364513;
        public static final int tv_point = 2131364528;
        public static final int tv_price = 2131364533;
        public static final int tv_price_old = 2131364534;
        public static final int tv_product_tips = 2131364536;
        public static final int tv_product_title = 2131364537;
        public static final int tv_ps_code = 2131364540;
        public static final int tv_result = 2131364565;
        public static final int tv_skip = 2131364587;
        public static final int tv_sms_code = 2131364589;
        public static final int tv_subz = 2131364602;
        public static final int tv_switch = 2131364606;
        public static final int tv_text = 2131364615;
        public static final int tv_text1 = 2131364616;
        public static final int tv_text2 = 2131364617;
        public static final int tv_title = 2131364626;
        public static final int tv_type = 2131364642;
        public static final int tv_user_name = 2131364648;
        public static final int tv_validity = 2131364650;
        public static final int tv_validity_tips = 2131364651;
        public static final int tv_vip_title = 2131364659;
        public static final int user_agreement = 2131364691;
        public static final int version = 2131364705;
        public static final int viewLine1 = 2131364730;
        public static final int view_line = 2131364762;
        public static final int view_pager = 2131364774;
        public static final int webView = 2131364818;
        public static final int web_view = 2131364822;
        public static final int wx_name = 2131364849;

        private id() {
        }
    }

    public static final class layout {
        public static final int u_activity_about = 2131559474;
        public static final int u_activity_account = 2131559475;
        public static final int u_activity_add_address = 2131559476;
        public static final int u_activity_address = 2131559477;
        public static final int u_activity_agrennment = 2131559478;
        public static final int u_activity_auth = 2131559479;
        public static final int u_activity_authentication_edit_user_info = 2131559480;
        public static final int u_activity_authentication_user_info = 2131559481;
        public static final int u_activity_cancel_account = 2131559482;
        public static final int u_activity_collect = 2131559483;
        public static final int u_activity_custom_web = 2131559484;
        public static final int u_activity_display = 2131559485;
        public static final int u_activity_feedback = 2131559486;
        public static final int u_activity_font_web = 2131559487;
        public static final int u_activity_forget_password = 2131559488;
        public static final int u_activity_history = 2131559489;
        public static final int u_activity_input = 2131559490;
        public static final int u_activity_login = 2131559491;
        public static final int u_activity_message = 2131559492;
        public static final int u_activity_message_setting = 2131559493;
        public static final int u_activity_net_push = 2131559494;
        public static final int u_activity_one_key_login = 2131559495;
        public static final int u_activity_one_key_message = 2131559496;
        public static final int u_activity_pay_record = 2131559497;
        public static final int u_activity_profile = 2131559498;
        public static final int u_activity_setting = 2131559499;
        public static final int u_activity_verify_bind = 2131559500;
        public static final int u_activity_vip_center = 2131559501;
        public static final int u_activity_web = 2131559502;
        public static final int u_activity_wrap = 2131559503;
        public static final int u_authsdk_widget_custom_layout = 2131559504;
        public static final int u_common_toolbar = 2131559505;
        public static final int u_custom_full_port = 2131559506;
        public static final int u_custom_land_dialog = 2131559507;
        public static final int u_custom_port_dialog_action_bar = 2131559508;
        public static final int u_custom_privacy_port = 2131559509;
        public static final int u_custom_switch_other = 2131559510;
        public static final int u_dialog_badge = 2131559511;
        public static final int u_dialog_task = 2131559512;
        public static final int u_dialog_verify = 2131559513;
        public static final int u_fragment_collect = 2131559514;
        public static final int u_fragment_home = 2131559515;
        public static final int u_item_address = 2131559516;
        public static final int u_item_grid_menu = 2131559517;
        public static final int u_item_image_adapter = 2131559518;
        public static final int u_item_message = 2131559519;
        public static final int u_item_popupwindow = 2131559520;
        public static final int u_item_record = 2131559521;
        public static final int u_item_record_pay = 2131559522;
        public static final int u_item_vip_center_privilege = 2131559523;
        public static final int u_item_vip_center_product = 2131559524;
        public static final int u_list_item = 2131559525;
        public static final int u_popupwindow_matrix_layout = 2131559526;
        public static final int u_vd_banner = 2131559527;
        public static final int u_vd_grid = 2131559528;
        public static final int u_vd_home_head = 2131559529;
        public static final int u_vd_mini_image = 2131559530;
        public static final int u_vd_tile = 2131559531;
        public static final int u_vip_layout = 2131559532;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_already_authentication_tag = 2131755280;
        public static final int ic_black_back = 2131755282;
        public static final int ic_not_authentication_tag = 2131755357;
        public static final int u_address_empty = 2131755773;
        public static final int u_default_menu = 2131755774;
        public static final int u_default_portrait = 2131755775;
        public static final int u_dialog_task_bg = 2131755776;
        public static final int u_home_item_vip_bg = 2131755777;
        public static final int u_home_item_vip_text = 2131755778;
        public static final int u_home_menu_bg = 2131755779;
        public static final int u_home_top = 2131755780;
        public static final int u_home_vip_center_default = 2131755781;
        public static final int u_home_vip_center_open = 2131755782;
        public static final int u_home_vip_drill = 2131755783;
        public static final int u_home_vip_product = 2131755784;
        public static final int u_home_vip_product_default = 2131755785;
        public static final int u_home_vip_right = 2131755786;
        public static final int u_home_vip_text2 = 2131755787;
        public static final int u_item_default = 2131755788;
        public static final int u_item_vip_center_privilege = 2131755789;
        public static final int u_login_top = 2131755790;
        public static final int u_matrix_media_article = 2131755791;
        public static final int u_matrix_media_atlas = 2131755792;
        public static final int u_matrix_media_camera = 2131755793;
        public static final int u_matrix_media_live = 2131755794;
        public static final int u_matrix_media_manuscript = 2131755795;
        public static final int u_matrix_media_person = 2131755796;
        public static final int u_matrix_media_qa = 2131755797;
        public static final int u_matrix_media_video = 2131755798;
        public static final int u_medal_right = 2131755799;
        public static final int u_share_white = 2131755800;
        public static final int u_store_dzqb_close = 2131755801;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int u_about = 2131953483;
        public static final int u_about_us = 2131953484;
        public static final int u_account = 2131953485;
        public static final int u_account_hint = 2131953486;
        public static final int u_account_safe = 2131953487;
        public static final int u_add_address = 2131953488;
        public static final int u_add_address2 = 2131953489;
        public static final int u_address = 2131953490;
        public static final int u_address_empty = 2131953491;
        public static final int u_badge_dot = 2131953492;
        public static final int u_badge_num = 2131953493;
        public static final int u_birthday = 2131953494;
        public static final int u_cancel = 2131953495;
        public static final int u_cancle_account = 2131953496;
        public static final int u_check_update = 2131953497;
        public static final int u_clean_all = 2131953498;
        public static final int u_clean_cache = 2131953499;
        public static final int u_close_account = 2131953500;
        public static final int u_consignee = 2131953501;
        public static final int u_consignee_hint = 2131953502;
        public static final int u_content_pay_record = 2131953503;
        public static final int u_custom_slogan = 2131953504;
        public static final int u_custom_title = 2131953505;
        public static final int u_custom_toast = 2131953506;
        public static final int u_delete = 2131953507;
        public static final int u_delivery_address = 2131953508;
        public static final int u_detailed_address = 2131953509;
        public static final int u_detailed_address_hint = 2131953510;
        public static final int u_district = 2131953511;
        public static final int u_district_hint = 2131953512;
        public static final int u_edit = 2131953513;
        public static final int u_edit_info = 2131953514;
        public static final int u_enable_push = 2131953515;
        public static final int u_ensure_modify = 2131953516;
        public static final int u_feedback = 2131953517;
        public static final int u_font_size = 2131953518;
        public static final int u_forget_ps = 2131953519;
        public static final int u_gender = 2131953520;
        public static final int u_get_verification_code = 2131953521;
        public static final int u_idcard = 2131953522;
        public static final int u_input_ps = 2131953523;
        public static final int u_invite = 2131953524;
        public static final int u_list_auto_play = 2131953525;
        public static final int u_login = 2131953526;
        public static final int u_login_by_code = 2131953527;
        public static final int u_login_by_password = 2131953528;
        public static final int u_login_out = 2131953529;
        public static final int u_mobile = 2131953530;
        public static final int u_mobile2 = 2131953531;
        public static final int u_mobile2_hint = 2131953532;
        public static final int u_modify_ps = 2131953533;
        public static final int u_motto = 2131953534;
        public static final int u_msg_setting = 2131953535;
        public static final int u_msg_style = 2131953536;
        public static final int u_new_ps = 2131953537;
        public static final int u_new_ps2 = 2131953538;
        public static final int u_new_set_ps = 2131953539;
        public static final int u_new_set_ps2 = 2131953540;
        public static final int u_nickname = 2131953541;
        public static final int u_only_wifi_pic = 2131953542;
        public static final int u_open_vip_now = 2131953543;
        public static final int u_open_vip_renew = 2131953544;
        public static final int u_open_vip_text = 2131953545;
        public static final int u_p_info = 2131953546;
        public static final int u_password = 2131953547;
        public static final int u_phone = 2131953548;
        public static final int u_phone_hint = 2131953549;
        public static final int u_phone_no_valide = 2131953550;
        public static final int u_portrait = 2131953551;
        public static final int u_push_net = 2131953552;
        public static final int u_qq_account = 2131953553;
        public static final int u_save = 2131953554;
        public static final int u_set_badge_style = 2131953555;
        public static final int u_setting = 2131953556;
        public static final int u_social_account = 2131953557;
        public static final int u_switch_msg = 2131953558;
        public static final int u_turn_fail = 2131953559;
        public static final int u_user_agreement = 2131953560;
        public static final int u_user_privacy = 2131953561;
        public static final int u_usercenter_head_bg = 2131953562;
        public static final int u_verification_code = 2131953563;
        public static final int u_verification_code_hint = 2131953564;
        public static final int u_version = 2131953565;
        public static final int u_vip_agree = 2131953566;
        public static final int u_vip_center = 2131953567;
        public static final int u_vip_not_opend = 2131953568;
        public static final int u_vip_open = 2131953569;
        public static final int u_vip_open_date = 2131953570;
        public static final int u_vip_open_record = 2131953571;
        public static final int u_vip_pay_record = 2131953572;
        public static final int u_vip_pay_record_title = 2131953573;
        public static final int u_vip_privilege = 2131953574;
        public static final int u_vip_select_goods = 2131953575;
        public static final int u_vip_validity = 2131953576;
        public static final int u_wb_account = 2131953577;
        public static final int u_wx_account = 2131953578;

        private string() {
        }
    }

    public static final class style {
        public static final int UTabCollectStyle = 2132018098;
        public static final int UTabMessageStyle = 2132018099;

        private style() {
        }
    }

    public static final class xml {
        public static final int tm_qing_news_file_paths = 2132148236;

        private xml() {
        }
    }
}
