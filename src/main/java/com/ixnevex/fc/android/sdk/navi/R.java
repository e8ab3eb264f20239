package com.ixnevex.fc.android.sdk.navi;

public final class R {

	private R() {
	}
	
	public static final class attr {
		public static final int nav_progress_reached_color
				= 0x7f0404be;

		public static final int nav_progress_text_color
				= 0x7f0404bf;

		public static final int nav_progress_text_size
				= 0x7f0404c0;

		public static final int nav_progress_unreached_color
				= 0x7f0404c1;

		private attr() {
		}
	}


	public static final class drawable {
		public static final int core_bg_button
				= 0x7f08013e;

		public static final int core_bg_white_radius_6
				= 0x7f08013f;

		public static final int core_ic_dialog_default
				= 0x7f080140;

		public static final int nav_big_top_bg
				= 0x7f080560;

		public static final int nav_count_bg
				= 0x7f080561;

		public static final int nav_greement_btn_bg
				= 0x7f080562;

		public static final int nav_start_bg
				= 0x7f080563;

		private drawable() {
		}
	}


	public static final class id {
		public static final int bottom_navigation
				= 0x7f0a0102;

		public static final int btn_update
				= 0x7f0a0131;

		public static final int fg_container
				= 0x7f0a030d;

		public static final int fragment_id
				= 0x7f0a0341;

		public static final int ib_close
				= 0x7f0a03e7;

		public static final int imv
				= 0x7f0a0484;

		public static final int imv_back
				= 0x7f0a0488;

		public static final int imv_launch
				= 0x7f0a049c;

		public static final int iv_bg
				= 0x7f0a04f9;

		public static final int line
				= 0x7f0a056f;

		public static final int llbg
				= 0x7f0a061a;

		public static final int np_bar
				= 0x7f0a0721;

		public static final int rv
				= 0x7f0a0828;

		public static final int status_bar_bg
				= 0x7f0a08d2;

		public static final int tag
				= 0x7f0a0900;

		public static final int title_bg
				= 0x7f0a0967;

		public static final int title_layout
				= 0x7f0a096b;

		public static final int title_navigation
				= 0x7f0a096e;

		public static final int tv_agree
				= 0x7f0a09e3;

		public static final int tv_back
				= 0x7f0a09f5;

		public static final int tv_content
				= 0x7f0a0a1a;

		public static final int tv_count
				= 0x7f0a0a1d;

		public static final int tv_description
				= 0x7f0a0a2b;

		public static final int tv_reason
				= 0x7f0a0ac4;

		public static final int tv_refuse
				= 0x7f0a0ac7;

		public static final int tv_size
				= 0x7f0a0aea;

		public static final int tv_title
				= 0x7f0a0b12;

		public static final int view_pager
				= 0x7f0a0ba6;

		public static final int web_view
				= 0x7f0a0bd6;

		private id() {
		}
	}


	public static final class layout {
		public static final int nav_activity_main
				= 0x7f0d030e;

		public static final int nav_activity_splash
				= 0x7f0d030f;

		public static final int nav_activity_web
				= 0x7f0d0310;

		public static final int nav_activity_wrap
				= 0x7f0d0311;

		public static final int nav_dialog_pop
				= 0x7f0d0312;

		public static final int nav_dialog_update
				= 0x7f0d0313;

		public static final int nav_fragment_default
				= 0x7f0d0314;

		public static final int nav_fragment_web
				= 0x7f0d0315;

		public static final int nav_fragment_wrap
				= 0x7f0d0316;

		public static final int nav_item_navigatior
				= 0x7f0d0317;

		public static final int nav_item_navigatior_style2
				= 0x7f0d0318;

		public static final int nav_item_navigatior_style3
				= 0x7f0d0319;

		public static final int nav_item_navigatior_style4
				= 0x7f0d031a;

		public static final int nav_item_pop
				= 0x7f0d031b;

		public static final int nav_privacy_service_dialog
				= 0x7f0d031c;


		private layout() {
		}
	}


	public static final class mipmap {
		public static final int ic_logo
				= 0x7f100157;

		public static final int launch_image
				= 0x7f1001bc;

		public static final int nav_default_navigation_icon
				= 0x7f10026b;

		public static final int nav_dialog_close
				= 0x7f10026c;

		public static final int nav_ic_back
				= 0x7f10026d;

		public static final int splash1
				= 0x7f10027d;

		public static final int splash2
				= 0x7f10027e;

		public static final int splash3
				= 0x7f10027f;

		public static final int splash4
				= 0x7f100280;

		public static final int splash5
				= 0x7f100281;

		public static final int splash6
				= 0x7f100282;

		private mipmap() {
		}
	}


	public static final class string {
		public static final int nav_background_downloading
				= 0x7f1305ae;

		public static final int nav_click_hint
				= 0x7f1305af;

		public static final int nav_complete_dwonload_install
				= 0x7f1305b0;

		public static final int nav_continue_downloading
				= 0x7f1305b1;

		public static final int nav_disagree_and_exit
				= 0x7f1305b2;

		public static final int nav_download_completed
				= 0x7f1305b3;

		public static final int nav_download_error
				= 0x7f1305b4;

		public static final int nav_download_faild
				= 0x7f1305b5;

		public static final int nav_dwonloading_news
				= 0x7f1305b6;

		public static final int nav_get_config_faild
				= 0x7f1305b7;

		public static final int nav_goto_update
				= 0x7f1305b8;

		public static final int nav_invalid_address
				= 0x7f1305b9;

		public static final int nav_load_config_faild
				= 0x7f1305ba;

		public static final int nav_loading_faild_tips
				= 0x7f1305bb;

		public static final int nav_loading_tips
				= 0x7f1305bc;

		public static final int nav_login_info_lose
				= 0x7f1305bd;

		public static final int nav_privacy_summary
				= 0x7f1305be;

		public static final int nav_privacy_summary_agree
				= 0x7f1305bf;

		public static final int nav_service_and
				= 0x7f1305c0;

		public static final int nav_skip
				= 0x7f1305c1;

		public static final int nav_start_download
				= 0x7f1305c2;

		public static final int nav_start_download_hint
				= 0x7f1305c3;

		public static final int nav_start_downloading
				= 0x7f1305c4;

		public static final int nav_startup_params_error
				= 0x7f1305c5;

		public static final int nav_startup_params_faild
				= 0x7f1305c6;

		public static final int nav_sure
				= 0x7f1305c7;

		public static final int nav_touch_agen_quit_eixt
				= 0x7f1305c8;

		public static final int nav_touch_agree_service
				= 0x7f1305c9;

		public static final int nav_update
				= 0x7f1305ca;

		public static final int nav_update_tips
				= 0x7f1305cb;

		public static final int nav_use_agreement
				= 0x7f1305cc;

		public static final int nav_use_privacy
				= 0x7f1305cd;

		public static final int nav_user_privacy
				= 0x7f1305ce;

		public static final int nav_user_service
				= 0x7f1305cf;

		public static final int nav_wait_update
				= 0x7f1305d0;

		public static final int nav_welcome_use
				= 0x7f1305d1;

		public static final int nav_write_service
				= 0x7f1305d2;

		private string() {
		}
	}


	public static final class style {
		public static final int NavTransparentActivityTheme
				= 0x7f1401a0;

		public static final int Nav_StartingWindowTheme
				= 0x7f14019f;

		public static final int nav_UpdateDialog
				= 0x7f14054a;

		private style() {
		}
	}


	public static final class styleable {
		public static final int nav_NumberProgressBar_nav_progress_reached_color
				= 0x0000000;

		public static final int nav_NumberProgressBar_nav_progress_text_color
				= 0x0000001;

		public static final int nav_NumberProgressBar_nav_progress_text_size
				= 0x0000002;

		public static final int nav_NumberProgressBar_nav_progress_unreached_color
				= 0x0000003;

		public static final int[] nav_NumberProgressBar
				= {0x7f0404be, 0x7f0404bf, 0x7f0404c0, 0x7f0404c1};

		private styleable() {
		}
	}


	public static final class xml {
		public static final int nav_app_update_file
				= 0x7f160009;

		private xml() {
		}
	}

}
