package com.synerel.sdk.customui;

public final class R {
    public static final class attr {
        public static final int actualImageScaleType=0x7f010028;
        public static final int alignmentMode=0x7f010039;
        public static final int backgroundImage=0x7f010029;
        public static final int bgDrawable=0x7f01009d;
        public static final int columnCount=0x7f010037;
        public static final int columnOrderPreserved=0x7f01003b;
        public static final int fadeDuration=0x7f01001d;
        public static final int failureImage=0x7f010023;
        public static final int failureImageScaleType=0x7f010024;
        public static final int layout_column=0x7f01003e;
        public static final int layout_columnSpan=0x7f01003f;
        public static final int layout_gravity=0x7f010040;
        public static final int layout_row=0x7f01003c;
        public static final int layout_rowSpan=0x7f01003d;
        public static final int leftIcon=0x7f010001;
        public static final int leftIconAlign=0x7f010002;
        public static final int leftIconSize=0x7f010003;
        public static final int leftLabel=0x7f010004;
        public static final int leftTextColor=0x7f010005;
        public static final int leftTextSize=0x7f010006;
        public static final int orientation=0x7f010035;
        public static final int overlayImage=0x7f01002a;
        public static final int placeholderImage=0x7f01001f;
        public static final int placeholderImageScaleType=0x7f010020;
        public static final int pressedStateOverlayImage=0x7f01002b;
        public static final int progressBarAutoRotateInterval=0x7f010027;
        public static final int progressBarImage=0x7f010025;
        public static final int progressBarImageScaleType=0x7f010026;
        public static final int retryImage=0x7f010021;
        public static final int retryImageScaleType=0x7f010022;
        public static final int rightIcon=0x7f010007;
        public static final int rightIconAlign=0x7f010008;
        public static final int rightIconSize=0x7f010009;
        public static final int rightLabel=0x7f01000a;
        public static final int rightTextColor=0x7f01000b;
        public static final int rightTextSize=0x7f01000c;
        public static final int rotateDrawable=0x7f01009c;
        public static final int roundAsCircle=0x7f01002c;
        public static final int roundBottomLeft=0x7f010031;
        public static final int roundBottomRight=0x7f010030;
        public static final int roundTopLeft=0x7f01002e;
        public static final int roundTopRight=0x7f01002f;
        public static final int roundWithOverlayColor=0x7f010032;
        /**  圆角矩形半径 
         */
        public static final int roundedCornerRadius=0x7f01002d;
        public static final int roundingBorderColor=0x7f010034;
        public static final int roundingBorderWidth=0x7f010033;
        public static final int rowCount=0x7f010036;
        public static final int rowOrderPreserved=0x7f01003a;
        public static final int title=0x7f01000f;
        public static final int titleTextColor=0x7f010010;
        public static final int titleTextSize=0x7f010011;
        public static final int useDefaultMargins=0x7f010038;
        public static final int viewAspectRatio=0x7f01001e;
    }
    public static final class drawable {
        public static final int back=0x7f02001a;
        public static final int back_hover=0x7f02001c;
        public static final int cart_add_normal=0x7f020069;
        public static final int cart_add_press=0x7f02006a;
        public static final int cart_reduce_normal=0x7f020072;
        public static final int cart_reduce_press=0x7f020073;
        public static final int common_button_disable=0x7f020094;
        public static final int common_button_style1_bg=0x7f020095;
        public static final int common_button_style1_normal=0x7f020096;
        public static final int common_button_style1_press=0x7f020097;
        public static final int common_button_style2_bg=0x7f020098;
        public static final int common_button_style2_normal=0x7f020099;
        public static final int common_button_style2_press=0x7f02009a;
        public static final int common_button_style3_bg=0x7f02009b;
        public static final int common_button_style3_normal=0x7f02009c;
        public static final int common_button_style3_press=0x7f02009d;
        public static final int default_img_holder=0x7f0200c9;
        public static final int dialog_bg=0x7f0200cb;
        /**  弹出窗口的左边按钮 
         */
        public static final int dialog_left_btn_normal=0x7f0200d1;
        /**  弹出窗口的右边按钮 
         */
        public static final int dialog_right_btn_normal=0x7f0200d2;
        public static final int dialog_viewer_bg=0x7f0200d5;
        public static final int empty_common_btn_bg_main=0x7f0200e0;
        public static final int empty_common_btn_bg_main_normal=0x7f0200e1;
        public static final int eye_btn_selector=0x7f0200e4;
        /**  应用程序图标 
         */
        public static final int ic_launcher=0x7f020149;
        public static final int icon_login_eye=0x7f02015e;
        public static final int icon_login_eye_press=0x7f02015f;
        public static final int icon_login_head=0x7f020160;
        public static final int icon_login_me=0x7f020161;
        public static final int icon_login_password=0x7f020162;
        public static final int icon_register_phone=0x7f020171;
        /**  微信图标 
         */
        public static final int icon_wechat=0x7f02017a;
        public static final int icon_weibo=0x7f02017b;
        public static final int icon_why_normal=0x7f020180;
        public static final int image_loading=0x7f020187;
        public static final int lines=0x7f0201d3;
        public static final int loading_c=0x7f020210;
        public static final int loading_dot=0x7f020211;
        public static final int loading_i=0x7f020214;
        public static final int loading_m=0x7f020215;
        public static final int loading_o=0x7f020216;
        public static final int loading_p=0x7f020217;
        public static final int loading_v=0x7f020218;
        /**  登陆微博相关 
         */
        public static final int login_weibo_bg_normal=0x7f02021b;
        /**  登陆微博相关 
         */
        public static final int login_weibo_bg_press=0x7f02021c;
        /**  登陆微博相关 
         */
        public static final int login_weibo_btn_bg=0x7f02021d;
        /**  登陆微信相关 
         */
        public static final int login_weixin_bg_normal=0x7f02021e;
        /**  登陆微信相关 
         */
        public static final int login_weixin_bg_press=0x7f02021f;
        /**  登陆微信相关 
         */
        public static final int login_weixin_btn_bg=0x7f020220;
        public static final int register_eye_button_bg=0x7f02030b;
        /**  眼睛按钮 
         */
        public static final int register_eye_button_bg_normal=0x7f02030c;
        public static final int register_eye_button_bg_press=0x7f02030d;
        public static final int sdk_common_btn_bg_main=0x7f02033b;
        public static final int sdk_common_btn_bg_main_disabled=0x7f02033c;
        public static final int sdk_common_btn_bg_main_normal=0x7f02033d;
        public static final int sdk_common_btn_bg_main_pressed=0x7f02033e;
        public static final int sdk_common_btn_bg_sub=0x7f02033f;
        public static final int sdk_common_btn_bg_sub_disabled=0x7f020340;
        public static final int sdk_common_btn_bg_sub_normal=0x7f020341;
        public static final int sdk_common_btn_bg_sub_pressed=0x7f020342;
        /**  多选框 
         */
        public static final int sdk_common_checkbox=0x7f020343;
        public static final int sdk_common_checkbox_active=0x7f020344;
        public static final int sdk_common_checkbox_normal=0x7f020345;
        /**  单选框 
         */
        public static final int sdk_common_radiobutton=0x7f020346;
        public static final int sdk_common_radiobutton_active=0x7f020347;
        public static final int sdk_common_radiobutton_normal=0x7f020348;
        public static final int sdk_fail_network_error=0x7f020351;
        /**  服务器错误图片 
         */
        public static final int sdk_fail_server_error=0x7f020352;
        /**  弹出窗口的列表类型背景色设置 
         */
        public static final int sdk_selectpop_listitem_bgcolor_selector=0x7f020354;
        /**  虚线分割线 
         */
        public static final int sdk_seperator_dashline=0x7f020355;
        public static final int sdk_text_loading_bg=0x7f020359;
        public static final int sdk_titlebar_bg=0x7f02035a;
        /**  loading 
         */
        public static final int simple_progressbar_round_1=0x7f02039d;
        public static final int simple_progressbar_round_2=0x7f02039e;
        public static final int title_right_text_color=0x7f0203ca;
        public static final int title_shadow_shape=0x7f0203cb;
        /**  返回按钮 
         */
        public static final int titlebar_back=0x7f0203cc;
        public static final int titlebar_back_purple=0x7f0203cd;
        public static final int titlebar_bg_dash=0x7f0203ce;
        public static final int titlebar_bg_highlight=0x7f0203cf;
        /**  标题栏 
         */
        public static final int titlebar_bg_shadow=0x7f0203d0;
        /**  删除按钮 
         */
        public static final int topbar_icon_del_normal=0x7f0203d6;
        public static final int topbar_icon_del_pressed=0x7f0203d7;
        public static final int topbar_icon_del_selector=0x7f0203d8;
        /**  编辑按钮 
         */
        public static final int topbar_icon_edit_normal=0x7f0203d9;
        public static final int topbar_icon_edit_pressed=0x7f0203da;
        public static final int topbar_icon_edit_selector=0x7f0203db;
        public static final int weimei_btn_bg_1=0x7f02041a;
        public static final int weimei_btn_bg_1_normal=0x7f02041b;
        public static final int weimei_btn_bg_1_press=0x7f02041c;
        public static final int weimei_btn_bg_2=0x7f02041d;
        public static final int weimei_btn_bg_2_normal=0x7f02041e;
        public static final int weimei_btn_bg_2_press=0x7f02041f;
        public static final int weimei_btn_bg_3=0x7f020420;
        public static final int weimei_btn_bg_3_normal=0x7f020421;
        public static final int weimei_btn_bg_3_press=0x7f020422;
        public static final int weimei_cart_add_selector=0x7f020423;
        public static final int weimei_cart_reduce_selector=0x7f020424;
        public static final int weimei_checkout_hint_view_icon=0x7f020425;
        public static final int weimei_text_selector_1=0x7f020426;
        public static final int weimei_text_selector_2=0x7f020427;
        public static final int weimei_text_selector_3=0x7f020428;
    }
    public static final class layout {
        /**  对话框按钮 
         */
        public static final int custom_dialog_btns=0x7f030063;
        public static final int custom_dialog_title=0x7f030064;
        public static final int customprogressdialog_text=0x7f030066;
        public static final int dialog_context_simple_text=0x7f030068;
        public static final int popup_select_window__sdk=0x7f03011d;
        public static final int popup_select_window_listitem__sdk=0x7f03011e;
        public static final int popup_select_window_title__sdk=0x7f03011f;
        public static final int sdk_load_fail_layout=0x7f030167;
        public static final int sdk_titlebar=0x7f03017c;
        public static final int submit_dialog=0x7f0301ab;
        public static final int test=0x7f0301ad;
        public static final int titlebar=0x7f0301b0;
    }
    public static final class string {
        public static final int app_name=0x7f0b003e;
        public static final int sdk_fail_content_1=0x7f0b0215;
        public static final int sdk_fail_content_2=0x7f0b0216;
        public static final int sdk_fail_set_network_button_label=0x7f0b0217;
        public static final int sdk_fail_tell_us_button_label=0x7f0b0218;
        public static final int sdk_fail_title_1=0x7f0b0219;
        public static final int sdk_fail_title_3=0x7f0b021a;
        public static final int sdk_fail_title_4=0x7f0b021b;
        public static final int sdk_titlebar_back=0x7f0b0e00;
    }
    public static final class dimen {
        public static final int common_dialog_bg_radius=0x7f090026;
        public static final int common_dialog_btn_height=0x7f090027;
        public static final int common_dialog_btn_textsize=0x7f090028;
        public static final int common_dialog_content_minheight=0x7f090029;
        public static final int common_dialog_margin=0x7f09002a;
        public static final int common_dialog_sep_size=0x7f09002b;
        public static final int common_dialog_simpletext_textsize=0x7f09002c;
        public static final int common_dialog_title_height=0x7f09002d;
        public static final int common_dialog_title_textsize=0x7f09002e;
        /**  general dimen size 
         */
        public static final int default_gap=0x7f090032;
        public static final int sdk_btn_padding_horizotal=0x7f0900ad;
        public static final int sdk_btn_padding_vertical=0x7f0900ae;
        public static final int sdk_btn_radius_main=0x7f0900af;
        public static final int sdk_btn_radius_sub=0x7f0900b0;
        public static final int sdk_btn_txtsize_main=0x7f0900b1;
        public static final int sdk_btn_txtsize_sub=0x7f0900b2;
        public static final int sdk_common_border_stroke_width=0x7f0900bc;
        public static final int sdk_common_horizontal_margin=0x7f0900bd;
        public static final int sdk_common_horizontal_padding=0x7f0900be;
        public static final int sdk_common_margin=0x7f0900bf;
        public static final int sdk_common_padding=0x7f0900c0;
        public static final int sdk_common_radius=0x7f0900c1;
        public static final int sdk_common_seperator_size=0x7f0900c2;
        public static final int sdk_common_seperator_size_double=0x7f0900c3;
        public static final int sdk_common_vertical_margin=0x7f0900c4;
        public static final int sdk_common_vertical_padding=0x7f0900c5;
        public static final int sdk_content_txtsize_main=0x7f0900c6;
        public static final int sdk_content_txtsize_sub=0x7f0900c7;
        public static final int sdk_selectpop_horizontal_padding=0x7f0900cc;
        public static final int sdk_selectpop_listitem_height=0x7f0900cd;
        public static final int sdk_selectpop_listitem_textsize=0x7f0900ce;
        public static final int sdk_selectpop_title_height=0x7f0900cf;
        public static final int sdk_selectpop_title_textsize=0x7f0900d0;
        public static final int sdk_title_txtsize_main=0x7f0900d1;
        public static final int sdk_title_txtsize_sub=0x7f0900d2;
        public static final int sdk_titlebar_height=0x7f0900d3;
        public static final int sdk_titlebar_icon_size=0x7f0900d4;
        public static final int sdk_titlebar_side_padding=0x7f0900d5;
        public static final int sdk_titlebar_sideicon_padding=0x7f0900d6;
        public static final int sdk_titlebar_sideicon_size=0x7f0900d7;
        public static final int sdk_titlebar_subtitle_textsize=0x7f0900d8;
        public static final int sdk_titlebar_title_textsize=0x7f0900d9;
        /**  导航栏尺寸 
         */
        public static final int titlebar_height=0x7f0900ef;
        public static final int titlebar_horizontal_padding=0x7f0900f0;
        public static final int titlebar_subtitle_icon_size=0x7f0900f1;
        public static final int titlebar_subtitle_texticon_margin=0x7f0900f2;
        public static final int titlebar_subtitle_textsize=0x7f0900f3;
        public static final int titlebar_title_textsize=0x7f0900f4;
        public static final int weimei_font_t1=0x7f090113;
        public static final int weimei_font_t2=0x7f090114;
        public static final int weimei_font_t3=0x7f090115;
        public static final int weimei_font_t4=0x7f090116;
        public static final int wm_dim_divid_margin=0x7f090117;
        public static final int wm_dim_img_left_margin=0x7f090118;
    }
    public static final class color {
        public static final int app_body_bg=0x7f08000a;
        public static final int app_body_bg_press=0x7f08000b;
        public static final int app_body_gray=0x7f08000c;
        public static final int app_body_purple=0x7f08000d;
        public static final int app_body_purple_press=0x7f08000e;
        public static final int app_body_red=0x7f08000f;
        public static final int app_body_white=0x7f080010;
        public static final int app_btn_bg_disable1=0x7f080011;
        public static final int app_btn_bg_disable2=0x7f080012;
        public static final int app_half_trans_bg=0x7f080014;
        public static final int app_text_black=0x7f080018;
        public static final int app_text_dark=0x7f08001b;
        public static final int app_text_disable1=0x7f08001c;
        public static final int app_text_disable2=0x7f08001d;
        public static final int app_text_gray=0x7f08001f;
        public static final int app_text_green=0x7f080021;
        public static final int app_text_pink=0x7f080023;
        public static final int app_text_purple=0x7f080024;
        public static final int app_text_red=0x7f080025;
        public static final int app_text_white=0x7f080028;
        public static final int app_text_yellow=0x7f080029;
        public static final int bg_white_select=0x7f080030;
        public static final int color_activity=0x7f080045;
        public static final int color_item_divider=0x7f08004a;
        public static final int color_layout_item=0x7f08004b;
        public static final int common_dialog_btns_container_bg=0x7f08004c;
        /**  对话框的分割线颜色设置 
         */
        public static final int common_dialog_sep_color=0x7f08004d;
        /**  对话框里面简单文字的背景 
         */
        public static final int common_dialog_simpletext_container_bg=0x7f08004e;
        public static final int common_dialog_simpletext_textcolor=0x7f08004f;
        /**  对话框标题背景设置 
         */
        public static final int common_dialog_title_container_bg=0x7f080050;
        public static final int common_dialog_title_textcolor=0x7f080051;
        public static final int conpon_txt_main=0x7f080052;
        public static final int dialog_bg_color=0x7f08005f;
        public static final int dialog_content_color=0x7f080060;
        public static final int order_no_color=0x7f0800c7;
        public static final int sdk_btn_bgcolor_main=0x7f0800f2;
        public static final int sdk_btn_bgcolor_main_active=0x7f0800f3;
        public static final int sdk_btn_bgcolor_main_disabled=0x7f0800f4;
        public static final int sdk_btn_bgcolor_sub=0x7f0800f5;
        public static final int sdk_btn_bgcolor_sub_active=0x7f0800f6;
        public static final int sdk_btn_bgcolor_sub_disabled=0x7f0800f7;
        public static final int sdk_btn_textcolor_main=0x7f0800f8;
        public static final int sdk_btn_textcolor_main_active=0x7f0800f9;
        public static final int sdk_btn_textcolor_main_disabled=0x7f0800fa;
        public static final int sdk_btn_textcolor_sub=0x7f0800fb;
        public static final int sdk_btn_textcolor_sub_active=0x7f0800fc;
        public static final int sdk_btn_textcolor_sub_disabled=0x7f0800fd;
        public static final int sdk_color_main=0x7f0800fe;
        public static final int sdk_color_sub=0x7f0800ff;
        public static final int sdk_common_border_color=0x7f080100;
        public static final int sdk_common_btn_textcolor_main_selector=0x7f080164;
        public static final int sdk_common_btn_textcolor_sub_selector=0x7f080165;
        public static final int sdk_common_seperator_color=0x7f080101;
        public static final int sdk_content_bgcolor_main=0x7f080102;
        public static final int sdk_content_bgcolor_sub=0x7f080103;
        public static final int sdk_content_textcolor_hint=0x7f080104;
        public static final int sdk_content_textcolor_main=0x7f080105;
        public static final int sdk_content_textcolor_main_active=0x7f080106;
        public static final int sdk_content_textcolor_main_disabled=0x7f080107;
        public static final int sdk_content_textcolor_sub=0x7f080108;
        public static final int sdk_content_textcolor_sub_active=0x7f080109;
        public static final int sdk_content_textcolor_sub_disabled=0x7f08010a;
        public static final int sdk_selectpop_listitem_bgcolor_normal=0x7f08010b;
        public static final int sdk_selectpop_listitem_bgcolor_pressed=0x7f08010c;
        public static final int sdk_selectpop_listitem_textcolor_normal=0x7f08010d;
        public static final int sdk_selectpop_listitem_textcolor_pressed=0x7f08010e;
        public static final int sdk_selectpop_listitem_textcolor_selector=0x7f080166;
        public static final int sdk_selectpop_title_bgcolor=0x7f08010f;
        public static final int sdk_selectpop_title_textcolor=0x7f080110;
        public static final int sdk_title_bgcolor_main=0x7f080111;
        public static final int sdk_title_bgcolor_sub=0x7f080112;
        public static final int sdk_title_textcolor_main=0x7f080113;
        public static final int sdk_title_textcolor_sub=0x7f080114;
        public static final int session_hint_text=0x7f080120;
        public static final int session_input_text=0x7f080122;
        public static final int session_text=0x7f080124;
        public static final int textarea_divider=0x7f08012d;
        public static final int titlebar_bg=0x7f080131;
        public static final int titlebar_subtitle_text=0x7f080132;
        public static final int titlebar_title_text=0x7f080133;
        public static final int wallet_background=0x7f080148;
        public static final int weimei_font_c1=0x7f080154;
        public static final int weimei_font_c2=0x7f080155;
        public static final int weimei_font_c3=0x7f080156;
        public static final int weimei_font_c4=0x7f080157;
        public static final int weimei_font_c5=0x7f080158;
        public static final int weimei_font_c6=0x7f080159;
        public static final int weimei_font_c7=0x7f08015a;
        public static final int weimei_font_c8=0x7f08015b;
        public static final int weimei_font_c9=0x7f08015c;
        public static final int white=0x7f08015d;
    }
    public static final class id {
        public static final int alignBounds=0x7f06000d;
        public static final int alignMargins=0x7f06000e;
        public static final int bottom=0x7f060010;
        public static final int center=0x7f060007;
        public static final int centerCrop=0x7f060009;
        public static final int centerInside=0x7f060008;
        public static final int center_horizontal=0x7f060013;
        public static final int center_vertical=0x7f060011;
        public static final int clip_horizontal=0x7f060017;
        public static final int clip_vertical=0x7f060016;
        public static final int content_view=0x7f060567;
        public static final int content_view_notit=0x7f0603d4;
        public static final int custom_dialog_btns_sep_v=0x7f060182;
        public static final int custom_dialog_title_tv=0x7f060185;
        public static final int dialog_simple_text_content_rl=0x7f060194;
        public static final int dialog_simple_text_tv=0x7f060195;
        public static final int end=0x7f060019;
        public static final int fill=0x7f060015;
        public static final int fill_horizontal=0x7f060014;
        public static final int fill_vertical=0x7f060012;
        public static final int fitCenter=0x7f060005;
        public static final int fitEnd=0x7f060006;
        public static final int fitStart=0x7f060004;
        public static final int fitXY=0x7f060003;
        public static final int focusCrop=0x7f06000a;
        public static final int horizontal=0x7f06000b;
        public static final int left=0x7f060000;
        public static final int left_button=0x7f060184;
        public static final int linearLayout=0x7f060493;
        public static final int load_fail_button_1=0x7f060496;
        public static final int load_fail_content=0x7f060495;
        public static final int load_fail_image=0x7f060492;
        public static final int load_fail_title=0x7f060494;
        public static final int loading_text_c=0x7f06018b;
        public static final int loading_text_dot=0x7f06018a;
        public static final int loading_text_i=0x7f060188;
        public static final int loading_text_m=0x7f06018d;
        public static final int loading_text_o=0x7f06018c;
        public static final int loading_text_p=0x7f060189;
        public static final int loading_text_v=0x7f060187;
        public static final int none=0x7f060002;
        public static final int popup_select_window__sdk_lv=0x7f06039b;
        public static final int popup_select_window__sdk_title_layout=0x7f06039a;
        public static final int progressbar=0x7f0600ee;
        public static final int relay_havetit=0x7f0603d2;
        public static final int right=0x7f060001;
        public static final int right_button=0x7f060183;
        public static final int sdk_titlebar=0x7f060022;
        public static final int start=0x7f060018;
        public static final int title_text=0x7f06004c;
        public static final int titlebar_left_container=0x7f060573;
        public static final int titlebar_left_tv=0x7f06050a;
        public static final int titlebar_right2_tv=0x7f060575;
        public static final int titlebar_right_container=0x7f060574;
        public static final int titlebar_right_tv=0x7f06050c;
        public static final int titlebar_title_tv=0x7f06050b;
        public static final int top=0x7f06000f;
        public static final int vertical=0x7f06000c;
        public static final int vip_com=0x7f060186;
    }
    public static final class style {
        public static final int CustomUIStyle=0x7f0c000c;
        public static final int CustomUIStyle_ContainerLayout=0x7f0c000d;
        public static final int CustomUIStyle_ContainerLayout_FillParent=0x7f0c000e;
        public static final int CustomUIStyle_ContainerLayout_WrapContent=0x7f0c000f;
        public static final int CustomUIStyle_DialogInOutBottomAnimation=0x7f0c0010;
        /**  dialog样式 
         */
        public static final int CustomUIStyle_SimpleCustomDialog=0x7f0c0011;
        public static final int CustomUIStyle_SimpleProgressDialog=0x7f0c0012;
        public static final int CustomUIStyle_TitleBar=0x7f0c0013;
        public static final int CustomUIStyle_TitleBar_Container=0x7f0c0014;
        public static final int CustomUIStyle_TitleBar_Sub=0x7f0c0015;
        public static final int CustomUIStyle_TitleBar_SubContainer=0x7f0c0018;
        public static final int CustomUIStyle_TitleBar_SubContainer_Left=0x7f0c0019;
        public static final int CustomUIStyle_TitleBar_SubContainer_Right=0x7f0c001a;
        public static final int CustomUIStyle_TitleBar_Sub_Left=0x7f0c0016;
        public static final int CustomUIStyle_TitleBar_Sub_Right=0x7f0c0017;
        public static final int CustomUIStyle_TitleBar_Title=0x7f0c001b;
        public static final int DialogBtnsContainerStyle=0x7f0c001f;
        public static final int DialogBtnsStyle=0x7f0c0020;
        public static final int DialogBtnsStyle_Left=0x7f0c0021;
        public static final int DialogBtnsStyle_Mid=0x7f0c0022;
        public static final int DialogBtnsStyle_Right=0x7f0c0023;
        public static final int DialogContentContainerStyle=0x7f0c0024;
        public static final int DialogContentStyle=0x7f0c0025;
        public static final int DialogHorizontalSep=0x7f0c0026;
        public static final int DialogTitleContainerStyle=0x7f0c0027;
        public static final int DialogTitleStyle=0x7f0c0028;
        public static final int DialogVerticalSep=0x7f0c0029;
        public static final int SDKBaseUI=0x7f0c0056;
        public static final int SDKBaseUI_BtnStyle=0x7f0c0057;
        public static final int SDKBaseUI_BtnStyle_Main=0x7f0c0058;
        public static final int SDKBaseUI_BtnStyle_Main_Small=0x7f0c0059;
        public static final int SDKBaseUI_BtnStyle_Sub=0x7f0c005a;
        public static final int SDKBaseUI_BtnStyle_Sub_Small=0x7f0c005b;
        public static final int SDKBaseUI_EditTextStyle=0x7f0c005c;
        public static final int SDKBaseUI_EditTextStyle_Main=0x7f0c005d;
        public static final int SDKBaseUI_EditTextStyle_Sub=0x7f0c005e;
        public static final int SDKBaseUI_SelectPopList=0x7f0c005f;
        public static final int SDKBaseUI_SelectPopListItem=0x7f0c0060;
        public static final int SDKBaseUI_SelectPopTheme=0x7f0c0061;
        public static final int SDKBaseUI_SelectPopThemeAnim=0x7f0c0062;
        public static final int SDKBaseUI_SelectPopTitle=0x7f0c0063;
        public static final int SDKBaseUI_SeperatorDashLine=0x7f0c0064;
        public static final int SDKBaseUI_SeperatorLine=0x7f0c0065;
        public static final int SDKBaseUI_SeperatorLine_Vertical=0x7f0c0066;
        public static final int SDKBaseUI_TextStyle=0x7f0c0067;
        public static final int SDKBaseUI_TextStyle_Main=0x7f0c0068;
        public static final int SDKBaseUI_TextStyle_Sub=0x7f0c0069;
        public static final int SDKTitleBar=0x7f0c00b0;
        public static final int SDKTitleBarStyle=0x7f0c00b6;
        public static final int SDKTitleBar_Container=0x7f0c00b1;
        public static final int SDKTitleBar_SubTitle=0x7f0c00b2;
        public static final int SDKTitleBar_SubTitle_Left=0x7f0c00b3;
        public static final int SDKTitleBar_SubTitle_Right=0x7f0c00b4;
        public static final int SDKTitleBar_Title=0x7f0c00b5;
        public static final int Wm_Button=0x7f0c00d1;
        public static final int Wm_Button_Size1=0x7f0c00d2;
        public static final int Wm_Button_Size1_Color1=0x7f0c00d3;
        public static final int Wm_Button_Size1_Color2=0x7f0c00d4;
        public static final int Wm_Button_Size1_Color3=0x7f0c00d5;
        public static final int Wm_Button_Size2=0x7f0c00d7;
        public static final int Wm_Button_Size2_Color1=0x7f0c00d8;
        public static final int Wm_Button_Size2_Color2=0x7f0c00d9;
        public static final int Wm_Button_Size2_Color3=0x7f0c00da;
        public static final int Wm_Button_Size3=0x7f0c00db;
        public static final int Wm_Button_Size3_Color1=0x7f0c00dc;
        public static final int Wm_Button_Size3_Color2=0x7f0c00dd;
        public static final int Wm_Button_Size3_Color3=0x7f0c00de;
        public static final int Wm_TextView=0x7f0c00df;
        public static final int Wm_TextView_Size1=0x7f0c00e0;
        public static final int Wm_TextView_Size1_Color3=0x7f0c00e1;
        public static final int dialog=0x7f0c00e6;
        public static final int left_right_margin=0x7f0c00eb;
        public static final int register_eye_button_style=0x7f0c011a;
        public static final int session_input_style=0x7f0c011c;
        public static final int session_style=0x7f0c011d;
        public static final int title_shadow_style=0x7f0c014b;
        public static final int wm_style_Login_button=0x7f0c0152;
        public static final int wm_style_activity=0x7f0c0153;
        public static final int wm_style_item_divider1=0x7f0c0155;
    }
    public static final class styleable {
        public static final int[] GenericDraweeView = {
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
            0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
            0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
            0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c,
            0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
            0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034
        };
        public static final int GenericDraweeView_actualImageScaleType = 11;
        public static final int GenericDraweeView_backgroundImage = 12;
        public static final int GenericDraweeView_fadeDuration = 0;
        public static final int GenericDraweeView_viewAspectRatio = 1;
        public static final int GenericDraweeView_placeholderImage = 2;
        public static final int GenericDraweeView_placeholderImageScaleType = 3;
        public static final int GenericDraweeView_retryImage = 4;
        public static final int GenericDraweeView_retryImageScaleType = 5;
        public static final int GenericDraweeView_failureImage = 6;
        public static final int GenericDraweeView_failureImageScaleType = 7;
        public static final int GenericDraweeView_progressBarImage = 8;
        public static final int GenericDraweeView_progressBarImageScaleType = 9;
        public static final int GenericDraweeView_progressBarAutoRotateInterval = 10;
        public static final int GenericDraweeView_overlayImage = 13;
        public static final int GenericDraweeView_pressedStateOverlayImage = 14;
        public static final int GenericDraweeView_roundAsCircle = 15;
        /**  圆角矩形半径 
         */
        public static final int GenericDraweeView_roundedCornerRadius = 16;
        public static final int GenericDraweeView_roundTopLeft = 17;
        public static final int GenericDraweeView_roundTopRight = 18;
        public static final int GenericDraweeView_roundBottomRight = 19;
        public static final int GenericDraweeView_roundBottomLeft = 20;
        public static final int GenericDraweeView_roundWithOverlayColor = 21;
        public static final int GenericDraweeView_roundingBorderWidth = 22;
        public static final int GenericDraweeView_roundingBorderColor = 23;
        public static final int[] GridLayout = {
            0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038,
            0x7f010039, 0x7f01003a, 0x7f01003b
        };
        public static final int GridLayout_alignmentMode = 4;
        public static final int GridLayout_columnCount = 2;
        public static final int GridLayout_columnOrderPreserved = 6;
        public static final int GridLayout_orientation = 0;
        public static final int GridLayout_rowCount = 1;
        public static final int GridLayout_rowOrderPreserved = 5;
        public static final int GridLayout_useDefaultMargins = 3;
        public static final int[] GridLayout_Layout = {
            0x10100f4, 0x10100f5, 0x10100f6, 0x10100f7,
            0x10100f8, 0x10100f9, 0x10100fa, 0x7f01003c,
            0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040
        };
        public static final int GridLayout_Layout_android_layout_height = 1;
        public static final int GridLayout_Layout_android_layout_margin = 2;
        public static final int GridLayout_Layout_android_layout_marginBottom = 6;
        public static final int GridLayout_Layout_android_layout_marginLeft = 3;
        public static final int GridLayout_Layout_android_layout_marginRight = 5;
        public static final int GridLayout_Layout_android_layout_marginTop = 4;
        public static final int GridLayout_Layout_android_layout_width = 0;
        public static final int GridLayout_Layout_layout_column = 9;
        public static final int GridLayout_Layout_layout_columnSpan = 10;
        public static final int GridLayout_Layout_layout_gravity = 11;
        public static final int GridLayout_Layout_layout_row = 7;
        public static final int GridLayout_Layout_layout_rowSpan = 8;
        public static final int[] SDKTitleBar = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000f, 0x7f010010
        };
        public static final int SDKTitleBar_leftIcon = 0;
        public static final int SDKTitleBar_leftIconAlign = 1;
        public static final int SDKTitleBar_leftIconSize = 2;
        public static final int SDKTitleBar_leftLabel = 3;
        public static final int SDKTitleBar_leftTextColor = 4;
        public static final int SDKTitleBar_leftTextSize = 5;
        public static final int SDKTitleBar_rightIcon = 6;
        public static final int SDKTitleBar_rightIconAlign = 7;
        public static final int SDKTitleBar_rightIconSize = 8;
        public static final int SDKTitleBar_rightLabel = 9;
        public static final int SDKTitleBar_rightTextColor = 10;
        public static final int SDKTitleBar_rightTextSize = 11;
        public static final int SDKTitleBar_title = 12;
        public static final int SDKTitleBar_titleTextColor = 13;
        /**  load 
         */
        public static final int[] simpleProgressBar = {
            0x7f01009c, 0x7f01009d
        };
        public static final int simpleProgressBar_bgDrawable = 1;
        public static final int simpleProgressBar_rotateDrawable = 0;
    }
    public static final class anim {
        public static final int slide_dialog_in_from_bottom=0x7f040023;
        public static final int slide_dialog_out_to_bottom=0x7f040024;
        public static final int slide_from_btm=0x7f040025;
        public static final int slide_to_btm=0x7f040026;
    }
}
