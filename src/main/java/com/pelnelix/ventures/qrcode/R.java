package com.pelnelix.ventures.qrcode;

public final class R {
  private R() {
  }

  public static final class id {
    private id() {
    }

    public static final int back = 2131362002;

    public static final int container = 2131362254;

    public static final int dc_title_tv = 2131362308;

    public static final int image_check = 2131362828;

    public static final int toolbar = 2131364215;

    public static final int tv_content = 2131364378;

    public static final int view_line = 2131364762;

    public static final int zxing_barcode_scanner = 2131364878;

    public static final int title = 2131364195;

    public static final int zxing_barcode_surface = 2131364879;

    public static final int zxing_status_view = 2131364888;

    public static final int zxing_viewfinder_view = 2131364889;
  }

  public static final class layout {
    private layout() {
    }

    public static final int qr_activity_qr = 2131559241;

    public static final int qr_activity_qr_scanner = 2131559242;

    public static final int qr_zxing_barcode_scanner = 2131559243;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static final int qr_back_img = 2131755639;

    public static final int qr_ic_common_back = 2131755640;

    public static final int qr_ic_image_default = 2131755641;
  }

  public static final class string {
    private string() {
    }

    public static final int app_name = 2131951785;

    public static final int qr_back = 2131953152;

    public static final int qr_title = 2131953153;

    public static final int qr_title_res = 2131953154;
  }
}
