package com.ixnevex.fc.android.sdk.core;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int fc_share_dialog_in
                = 0x7f01002d;

        public static final int fc_share_dialog_out
                = 0x7f01002e;

        private anim() {
        }
    }


    public static final class attr {
        public static final int fc_share_ratio
                = 0x7f0402a2;

        public static final int lineColor
                = 0x7f0403de;

        public static final int padding
                = 0x7f0404d8;

        public static final int pointColor
                = 0x7f040506;

        public static final int smallPic
                = 0x7f0406a6;

        public static final int valueCountent
                = 0x7f04082f;

        private attr() {
        }
    }


    public static final class dimen {
        public static final int fc_share_title_bar_height
                = 0x7f070282;

        private dimen() {
        }
    }


    public static final class drawable {
        public static final int ic_fc_share_back
                = 0x7f08030d;

        public static final int ic_fc_share_menu_bg
                = 0x7f08030e;

        public static final int ic_fc_share_poster_rq_bg
                = 0x7f08030f;

        private drawable() {
        }
    }


    public static final class id {
        public static final int constraint
                = 0x7f0a01c6;

        public static final int frame_poster
                = 0x7f0a036e;

        public static final int image
                = 0x7f0a03f4;

        public static final int image_bg
                = 0x7f0a0405;

        public static final int image_thumb
                = 0x7f0a045f;

        public static final int imv_back
                = 0x7f0a0488;

        public static final int iv_logo
                = 0x7f0a0514;

        public static final int iv_rqcode
                = 0x7f0a0522;

        public static final int line
                = 0x7f0a056f;

        public static final int line2
                = 0x7f0a0571;

        public static final int linear_menu
                = 0x7f0a05a3;

        public static final int linear_poster
                = 0x7f0a05ac;

        public static final int message_text
                = 0x7f0a0696;

        public static final int negative_btn
                = 0x7f0a0706;

        public static final int positive_btn
                = 0x7f0a077c;

        public static final int recycler_view
                = 0x7f0a07ee;

        public static final int seek_bar
                = 0x7f0a0872;

        public static final int text
                = 0x7f0a0916;

        public static final int toolbar
                = 0x7f0a0977;

        public static final int tv_cancle
                = 0x7f0a0a07;

        public static final int tv_content
                = 0x7f0a0a1a;

        public static final int tv_mday
                = 0x7f0a0a7e;

        public static final int tv_text
                = 0x7f0a0b07;

        public static final int tv_title
                = 0x7f0a0b12;

        public static final int tv_weak
                = 0x7f0a0b34;

        public static final int tv_year
                = 0x7f0a0b38;

        public static final int view_line
                = 0x7f0a0b9a;

        public static final int web_view
                = 0x7f0a0bd6;

        private id() {
        }
    }


    public static final class layout {
        public static final int fc_dialog_share
                = 0x7f0d0147;

        public static final int fc_item_share
                = 0x7f0d0148;

        public static final int fc_px_dialog_default
                = 0x7f0d014c;

        public static final int fc_share_report_h5_activity
                = 0x7f0d014d;

        private layout() {
        }
    }


    public static final class mipmap {
        public static final int fc_share_1
                = 0x7f1000f3;

        public static final int fc_share_10
                = 0x7f1000f4;

        public static final int fc_share_2
                = 0x7f1000f5;

        public static final int fc_share_3
                = 0x7f1000f6;

        public static final int fc_share_4
                = 0x7f1000f7;

        public static final int fc_share_5
                = 0x7f1000f8;

        public static final int fc_share_6
                = 0x7f1000f9;

        public static final int fc_share_7
                = 0x7f1000fa;

        public static final int fc_share_8
                = 0x7f1000fb;

        public static final int fc_share_9
                = 0x7f1000fc;

        public static final int ic_fc_share_seekbar_point
                = 0x7f100125;

        public static final int ic_share_more
                = 0x7f10016b;

        private mipmap() {
        }
    }


    public static final class style {
        public static final int FcShareDialogAnimation
                = 0x7f14016c;

        public static final int FcTransparentActivityTheme
                = 0x7f14016d;

        private style() {
        }
    }


    public static final class styleable {
        public static final int BeautySeekBarView_lineColor
                = 0x0000000;

        public static final int BeautySeekBarView_padding
                = 0x0000001;

        public static final int BeautySeekBarView_pointColor
                = 0x0000002;

        public static final int BeautySeekBarView_smallPic
                = 0x0000003;

        public static final int BeautySeekBarView_valueCountent
                = 0x0000004;

        public static final int ShareRatioImageView_fc_share_ratio
                = 0x0000000;

        public static final int[] BeautySeekBarView
                = {0x7f0403de, 0x7f0404d8, 0x7f040506, 0x7f0406a6, 0x7f04082f};

        public static final int[] ShareRatioImageView
                = {0x7f0402a2};

        private styleable() {
        }
    }


    public static final class xml {
        public static final int fc_file_paths
                = 0x7f160005;

        private xml() {
        }
    }

}
