package cn.pritera.plugin.scan2code;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class color {
        public static final int edittext_line_color=0x7f080000;
        public static final int line_color=0x7f080001;
        public static final int scan_bg=0x7f080002;
    }
    public static final class mipmap {
        public static final int back=0x7f030000;
        public static final int ic_launcher=0x7f030001;
    }
    public static final class string {
        public static final int action_settings=0x7f0a0000;
        public static final int app_name=0x7f0a0001;
        public static final int hello_world=0x7f0a0002;
        public static final int scan_allcode_hint=0x7f0a0003;
        public static final int scan_allcode_title=0x7f0a0004;
        public static final int scan_barcode_hint=0x7f0a0005;
        public static final int scan_barcode_title=0x7f0a0006;
        public static final int scan_qrcode_hint=0x7f0a0007;
        public static final int scan_qrcode_title=0x7f0a0008;
        public static final int title_activity_jump_to=0x7f0a0009;
        public static final int title_activity_sao_mao=0x7f0a000a;
    }
    public static final class style {
        public static final int AppTheme=0x7f0b0000;
        public static final int Transparent=0x7f0b0001;
        public static final int dialog_show_style=0x7f0b0002;
        public static final int lineStyle=0x7f0b0003;
        public static final int my_style=0x7f0b0004;
        public static final int popwin_nearpenson_anim_style=0x7f0b0005;
    }
    public static final class anim {
        public static final int popupwin_nearperson_exit=0x7f050000;
        public static final int popupwin_nearperson_show=0x7f050001;
        public static final int shouquan_dialog_enter=0x7f050002;
        public static final int shouquan_dialog_exit=0x7f050003;
    }
    public static final class id {
        public static final int action_settings=0x7f090040;
        public static final int authorize_return=0x7f090012;
        public static final int bottom_mask=0x7f090034;
        public static final int btn=0x7f09003e;
        public static final int cancel=0x7f090026;
        public static final int capture_container=0x7f09002b;
        public static final int capture_containter=0x7f090017;
        public static final int capture_crop_view=0x7f09003a;
        public static final int capture_mask_bottom=0x7f090037;
        public static final int capture_preview=0x7f090018;
        public static final int capture_scan_error=0x7f09002f;
        public static final int capture_scan_line=0x7f09001f;
        public static final int capture_scan_ok=0x7f09002e;
        public static final int capture_tel=0x7f090031;
        public static final int capture_weixin=0x7f090030;
        public static final int common_title_TV_center=0x7f090013;
        public static final int confirm=0x7f090028;
        public static final int decode=0x7f090000;
        public static final int decode_error=0x7f090001;
        public static final int decode_failed=0x7f090002;
        public static final int decode_succeeded=0x7f090003;
        public static final int dialog_shopping_num_conot=0x7f09003c;
        public static final int good_name=0x7f090008;
        public static final int good_xiang=0x7f090009;
        public static final int good_zhi=0x7f09000a;
        public static final int hint_content=0x7f09003b;
        public static final int id_tv_loading_dialog_text=0x7f09003d;
        public static final int iv_code=0x7f09002a;
        public static final int iv_good=0x7f090007;
        public static final int iv_light=0x7f090023;
        public static final int left_mask=0x7f090032;
        public static final int listview_good_num=0x7f090014;
        public static final int ll_xiang=0x7f09000d;
        public static final int ll_zhi=0x7f090010;
        public static final int order_fahuo=0x7f090016;
        public static final int qrcode_g_gallery=0x7f090038;
        public static final int qrcode_ic_back=0x7f090021;
        public static final int quit=0x7f090004;
        public static final int restart_preview=0x7f090005;
        public static final int return_scan_result=0x7f090006;
        public static final int right_mask=0x7f090033;
        public static final int rl_orderinfo_countpay=0x7f090015;
        public static final int rl_title=0x7f09002d;
        public static final int rl_tv_xiang=0x7f09000c;
        public static final int rl_tv_zhi=0x7f09000f;
        public static final int rl_xiang=0x7f09000b;
        public static final int rl_zhi=0x7f09000e;
        public static final int scan_bottom=0x7f090020;
        public static final int scan_goodname=0x7f09001a;
        public static final int scan_hint=0x7f090036;
        public static final int scan_image=0x7f09001e;
        public static final int scan_rl=0x7f09001d;
        public static final int scan_title=0x7f090011;
        public static final int scan_xiang=0x7f09001b;
        public static final int scan_yundancount=0x7f090022;
        public static final int scan_zhi=0x7f09001c;
        public static final int service_register_rescan=0x7f090039;
        public static final int status_view=0x7f090035;
        public static final int top_mask=0x7f09002c;
        public static final int tv=0x7f09003f;
        public static final int tv_goodnum=0x7f090029;
        public static final int tv_tips=0x7f090024;
        public static final int v_center=0x7f090027;
        public static final int view=0x7f090025;
        public static final int yundan_num=0x7f090019;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int back=0x7f020001;
        public static final int base_bgpic=0x7f020002;
        public static final int defaultpic=0x7f020003;
        public static final int flashlight=0x7f020004;
        public static final int goods=0x7f020005;
        public static final int ic_my_returns_arrow=0x7f020006;
        public static final int ic_orderform_arrow_fanhui=0x7f020007;
        public static final int ic_seller_seeps=0x7f020008;
        public static final int kai=0x7f020009;
        public static final int rescan_shape_button=0x7f02000a;
        public static final int scan2code_icon_back_nor=0x7f02000b;
        public static final int scan2code_icon_back_sel=0x7f02000c;
        public static final int scan2code_icon_light_nor=0x7f02000d;
        public static final int scan2code_icon_light_sel=0x7f02000e;
        public static final int scan2code_icon_xiangce=0x7f02000f;
        public static final int scan2code_icon_xiangce_sel=0x7f020010;
        public static final int scan_yundan_shanguang=0x7f020011;
        public static final int scanning_line=0x7f020012;
        public static final int shape_dialog_upper=0x7f020013;
        public static final int shape_item_goods_edittext=0x7f020014;
        public static final int shouquan_bg_loading_dialog_shape=0x7f020015;
        public static final int shouquan_icon_error=0x7f020016;
        public static final int shouquan_icon_ok=0x7f020017;
        public static final int shouquan_iloading_progress=0x7f020018;
        public static final int shouquan_loading_dialog_progressbar=0x7f020019;
        public static final int shouquan_qrcode_g_gallery=0x7f02001a;
        public static final int shouquan_qrcode_ic_back=0x7f02001b;
        public static final int shouquan_qrcode_s_flashgun=0x7f02001c;
        public static final int yundan_scanline=0x7f02001d;
    }
    public static final class layout {
        public static final int activity_main=0x7f040000;
        public static final int activity_sao_mao_item=0x7f040001;
        public static final int activity_saomiao=0x7f040002;
        public static final int activity_shangpinnum=0x7f040003;
        public static final int activity_yundan_scan=0x7f040004;
        public static final int dialog_confirm=0x7f040005;
        public static final int item_add_good=0x7f040006;
        public static final int shouquan_activity_capture=0x7f040007;
        public static final int shouquan_dialog_shouquan=0x7f040008;
        public static final int shouquan_dialog_textview=0x7f040009;
        public static final int shouquan_layout_loading_dialog=0x7f04000a;
        public static final int shouquan_layout_loading_dialog1=0x7f04000b;
        public static final int testactivity=0x7f04000c;
    }
    public static final class menu {
        public static final int menu_jump_to=0x7f0c0000;
        public static final int menu_sao_mao=0x7f0c0001;
    }
    public static final class raw {
        public static final int beep=0x7f060000;
    }
}
