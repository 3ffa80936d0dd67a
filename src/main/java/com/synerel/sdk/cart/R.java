package com.synerel.sdk.cart;

public final class R {

	public static final class styleable {
		public static final int CheckoutHintView_hintIcon = 1;
		public static final int CheckoutHintView_hintTitle = 0;
		public static final int GenericDraweeView_roundTopLeft = 17;
		public static final int GenericDraweeView_roundTopRight = 18;
		public static final int GenericDraweeView_roundBottomRight = 19;
		public static final int GenericDraweeView_roundBottomLeft = 20;
		public static final int GenericDraweeView_roundWithOverlayColor = 21;
		public static final int GenericDraweeView_roundingBorderColor = 23;
		public static final int GenericDraweeView_roundingBorderWidth = 22;
		public static final int GenericDraweeView_roundedCornerRadius = 16;
		public static final int GenericDraweeView_roundAsCircle = 15;
		public static final int GenericDraweeView_overlayImage = 13;
		public static final int GenericDraweeView_pressedStateOverlayImage = 14;
		public static final int GenericDraweeView_backgroundImage = 12;
		public static final int GenericDraweeView_actualImageScaleType = 11;
		public static final int GenericDraweeView_progressBarAutoRotateInterval = 10;
		public static final int GenericDraweeView_progressBarImageScaleType = 9;
		public static final int GenericDraweeView_progressBarImage = 8;
		public static final int GenericDraweeView_failureImageScaleType = 7;
		public static final int GenericDraweeView_failureImage = 6;
		public static final int GenericDraweeView_retryImageScaleType = 5;
		public static final int GenericDraweeView_retryImage = 4;
		public static final int GenericDraweeView_placeholderImageScaleType = 3;
		public static final int GenericDraweeView_placeholderImage = 2;
		public static final int GenericDraweeView_viewAspectRatio = 1;
		public static final int GenericDraweeView_fadeDuration = 0;
		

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
		public static final int GridLayout_alignmentMode = 4;
		public static final int GridLayout_columnCount = 2;
		public static final int GridLayout_columnOrderPreserved = 6;
		public static final int GridLayout_orientation = 0;
		public static final int GridLayout_rowCount = 1;
		public static final int GridLayout_rowOrderPreserved = 5;
		public static final int GridLayout_useDefaultMargins = 3;
		public static final int MobileEditTextConfig_rememberLastInputPhoneNumber = 0;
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
		public static final int VerifyIdCardView_verifyInnerLayout = 0;
		public static final int simpleProgressBar_bgDrawable = 1;
		public static final int simpleProgressBar_rotateDrawable = 0;
		public static final int[] CheckoutHintView = {
			2130771988, 2130771989
		};
		public static final int[] GenericDraweeView = {
			2130771997, 2130771998, 2130771999, 2130772000, 2130772001,
			2130772002, 2130772003, 2130772004, 2130772005, 2130772006,
			2130772007, 2130772008, 2130772009, 2130772010, 2130772011,
			2130772012, 2130772013, 2130772014, 2130772015, 2130772016,
			2130772017, 2130772018, 2130772019, 2130772020
		};
		public static final int[] GridLayout = {
			2130772021, 2130772022, 2130772023, 2130772024, 2130772025,
			2130772026, 2130772027
		};
		public static final int[] GridLayout_Layout = {
			16842996, 16842997, 16842998, 16842999, 16843000,
			16843001, 16843002, 2130772028, 2130772029, 2130772030,
			2130772031, 2130772032
		};
		public static final int[] MobileEditTextConfig = {
			2130772044
		};
		public static final int[] SDKTitleBar = {
			2130771969, 2130771970, 2130771971, 2130771972, 2130771973,
			2130771974, 2130771975, 2130771976, 2130771977, 2130771978,
			2130771979, 2130771980, 2130771983, 2130771984
		};
		public static final int[] VerifyIdCardView = {
			2130772091
		};
		public static final int[] simpleProgressBar = {
			2130772124, 2130772125
		};
	}
	
	 public static final class style {
		    public static final int AlertDialog = 2131492864;
		    public static final int AppBaseTheme = 2131492866;
		    public static final int AppStyle = 2131492867;
		    public static final int AppTheme = 2131492868;
		    public static final int CartTheme = 2131492869;
		    public static final int CartTheme_Activity = 2131492870;
		    public static final int CartTheme_Activity_Translucent = 2131492871;
		    public static final int CartTheme_AreaDialog = 2131492872;
		    public static final int CartTheme_AreaDialogAnim = 2131492873;
		    public static final int CustomUIStyle = 2131492876;
		    public static final int CustomUIStyle_ContainerLayout = 2131492877;
		    public static final int CustomUIStyle_ContainerLayout_FillParent = 2131492878;
		    public static final int CustomUIStyle_ContainerLayout_WrapContent = 2131492879;
		    public static final int CustomUIStyle_DialogInOutBottomAnimation = 2131492880;
		    public static final int CustomUIStyle_SimpleCustomDialog = 2131492881;
		    public static final int CustomUIStyle_SimpleProgressDialog = 2131492882;
		    public static final int CustomUIStyle_TitleBar = 2131492883;
		    public static final int CustomUIStyle_TitleBar_Container = 2131492884;
		    public static final int CustomUIStyle_TitleBar_Sub = 2131492885;
		    public static final int CustomUIStyle_TitleBar_SubContainer = 2131492888;
		    public static final int CustomUIStyle_TitleBar_SubContainer_Left = 2131492889;
		    public static final int CustomUIStyle_TitleBar_SubContainer_Right = 2131492890;
		    public static final int CustomUIStyle_TitleBar_Sub_Left = 2131492886;
		    public static final int CustomUIStyle_TitleBar_Sub_Right = 2131492887;
		    public static final int CustomUIStyle_TitleBar_Title = 2131492891;
		    public static final int DialogBtnsContainerStyle = 2131492895;
		    public static final int DialogBtnsStyle = 2131492896;
		    public static final int DialogBtnsStyle_Left = 2131492897;
		    public static final int DialogBtnsStyle_Mid = 2131492898;
		    public static final int DialogBtnsStyle_Right = 2131492899;
		    public static final int DialogContentContainerStyle = 2131492900;
		    public static final int DialogContentStyle = 2131492901;
		    public static final int DialogHorizontalSep = 2131492902;
		    public static final int DialogTitleContainerStyle = 2131492903;
		    public static final int DialogTitleStyle = 2131492904;
		    public static final int DialogVerticalSep = 2131492905;
		    public static final int Mine = 2131492909;
		    public static final int Mine_Main = 2131492911;
		    public static final int Mine_Main_BlockSep = 2131492913;
		    public static final int PayBaseUI = 2131492935;
		    public static final int PayBaseUI_BtnStyle = 2131492936;
		    public static final int PayBaseUI_BtnStyle_Main = 2131492937;
		    public static final int PayBaseUI_BtnStyle_Main_Small = 2131492938;
		    public static final int PayBaseUI_BtnStyle_Sub = 2131492939;
		    public static final int PayBaseUI_BtnStyle_Sub_Small = 2131492940;
		    public static final int PayBaseUI_SeperatorDashLine = 2131492941;
		    public static final int PayBaseUI_SeperatorLine = 2131492942;
		    public static final int PayBaseUI_SeperatorLine_Vertical = 2131492943;
		    public static final int PayBaseUI_TextStyle = 2131492944;
		    public static final int PayBaseUI_TextStyle_Main = 2131492945;
		    public static final int PayBaseUI_TextStyle_Sub = 2131492946;
		    public static final int SDKBaseUI = 2131492950;
		    public static final int SDKBaseUI_BtnStyle = 2131492951;
		    public static final int SDKBaseUI_BtnStyle_Main = 2131492952;
		    public static final int SDKBaseUI_BtnStyle_Main_Small = 2131492953;
		    public static final int SDKBaseUI_BtnStyle_Sub = 2131492954;
		    public static final int SDKBaseUI_BtnStyle_Sub_Small = 2131492955;
		    public static final int SDKBaseUI_EditTextStyle = 2131492956;
		    public static final int SDKBaseUI_EditTextStyle_Main = 2131492957;
		    public static final int SDKBaseUI_EditTextStyle_Sub = 2131492958;
		    public static final int SDKBaseUI_SelectPopList = 2131492959;
		    public static final int SDKBaseUI_SelectPopListItem = 2131492960;
		    public static final int SDKBaseUI_SelectPopTheme = 2131492961;
		    public static final int SDKBaseUI_SelectPopThemeAnim = 2131492962;
		    public static final int SDKBaseUI_SelectPopTitle = 2131492963;
		    public static final int SDKBaseUI_SeperatorDashLine = 2131492964;
		    public static final int SDKBaseUI_SeperatorLine = 2131492965;
		    public static final int SDKBaseUI_SeperatorLine_Vertical = 2131492966;
		    public static final int SDKBaseUI_TextStyle = 2131492967;
		    public static final int SDKBaseUI_TextStyle_Main = 2131492968;
		    public static final int SDKBaseUI_TextStyle_Sub = 2131492969;
		    public static final int SDKCartUI = 2131492970;
		    public static final int SDKCartUI_BtnStyle = 2131492971;
		    public static final int SDKCartUI_BtnStyle_Main = 2131492972;
		    public static final int SDKCartUI_BtnStyle_Sub = 2131492973;
		    public static final int SDKCartUI_GoodsList = 2131492974;
		    public static final int SDKCartUI_GoodsList_ActiveLabel = 2131492975;
		    public static final int SDKCartUI_SeperatorDashLine = 2131492976;
		    public static final int SDKCartUI_SeperatorLine = 2131492977;
		    public static final int SDKCartUI_SeperatorLine_Vertical = 2131492978;
		    public static final int SDKCartUI_TextStyle = 2131492979;
		    public static final int SDKCartUI_TextStyle_Main = 2131492980;
		    public static final int SDKCartUI_TextStyle_Sub = 2131492981;
		    public static final int SDKCheckoutUI = 2131492982;
		    public static final int SDKCheckoutUI_AddressListItemAddress = 2131492983;
		    public static final int SDKCheckoutUI_AddressListItemContact = 2131492984;
		    public static final int SDKCheckoutUI_AddressListItemOpt = 2131492985;
		    public static final int SDKCheckoutUI_BtnStyle = 2131492986;
		    public static final int SDKCheckoutUI_BtnStyle_Main = 2131492987;
		    public static final int SDKCheckoutUI_BtnStyle_Sub = 2131492988;
		    public static final int SDKCheckoutUI_Checkout = 2131492989;
		    public static final int SDKCheckoutUI_Checkout_BillTypeRadioButton = 2131492990;
		    public static final int SDKCheckoutUI_Checkout_BillTypeRadioButtonContainer = 2131492991;
		    public static final int SDKCheckoutUI_Checkout_Block = 2131492992;
		    public static final int SDKCheckoutUI_Checkout_BlockItem = 2131492993;
		    public static final int SDKCheckoutUI_Checkout_BlockItem_Value = 2131492994;
		    public static final int SDKCheckoutUI_Checkout_BlockSepDashLine = 2131492995;
		    public static final int SDKCheckoutUI_Checkout_BlockSepLine = 2131492996;
		    public static final int SDKCheckoutUI_Checkout_BlockSepLine_Vertical = 2131492997;
		    public static final int SDKCheckoutUI_Checkout_BlockTitleValue = 2131492998;
		    public static final int SDKCheckoutUI_Checkout_BlockTitleValueContainer = 2131492999;
		    public static final int SDKCheckoutUI_Checkout_InsetAddressListItemText = 2131493000;
		    public static final int SDKCheckoutUI_Checkout_InsetAddressListItemText_MultiLine = 2131493001;
		    public static final int SDKCheckoutUI_EditAddress = 2131493002;
		    public static final int SDKCheckoutUI_EditAddress_Block = 2131493003;
		    public static final int SDKCheckoutUI_EditAddress_HintText = 2131493004;
		    public static final int SDKCheckoutUI_EditAddress_SepLine = 2131493005;
		    public static final int SDKCheckoutUI_EditAddress_Value = 2131493006;
		    public static final int SDKCheckoutUI_SelectPop = 2131493007;
		    public static final int SDKCheckoutUI_SeperatorDashLine = 2131493008;
		    public static final int SDKCheckoutUI_SeperatorLine = 2131493009;
		    public static final int SDKCheckoutUI_SeperatorLine_Vertical = 2131493010;
		    public static final int SDKCheckoutUI_TextStyle = 2131493011;
		    public static final int SDKCheckoutUI_TextStyle_Main = 2131493012;
		    public static final int SDKCheckoutUI_TextStyle_Sub = 2131493013;
		    public static final int SDKCheckoutUI_VerifyIdcardDialogTitleText = 2131493014;
		    public static final int SDKCheckoutUI_VerifyIdcardDialogTitleTipText = 2131493015;
		    public static final int SDKOrderUI_TextStyle = 2131493016;
		    public static final int SDKOrderUI_TextStyle_Main = 2131493017;
		    public static final int SDKOrderUI_TextStyle_Sub = 2131493018;
		    public static final int SDKReturnUI = 2131493019;
		    public static final int SDKReturnUI_Block = 2131493020;
		    public static final int SDKReturnUI_BlockContent = 2131493021;
		    public static final int SDKReturnUI_BlockItem = 2131493022;
		    public static final int SDKReturnUI_BlockItem_Value = 2131493023;
		    public static final int SDKReturnUI_BlockTitle = 2131493024;
		    public static final int SDKReturnUI_BlockTitleSep = 2131493025;
		    public static final int SDKReturnUI_BlockTitleText = 2131493026;
		    public static final int SDKReturnUI_BlockTitleTop = 2131493027;
		    public static final int SDKReturnUI_BtnStyle = 2131493028;
		    public static final int SDKReturnUI_BtnStyle_Main = 2131493029;
		    public static final int SDKReturnUI_BtnStyle_Sub = 2131493030;
		    public static final int SDKReturnUI_ReturnGoods = 2131493031;
		    public static final int SDKReturnUI_ReturnGoods_ReturnableSection = 2131493032;
		    public static final int SDKReturnUI_ReturnGoods_UnReturnableSection = 2131493033;
		    public static final int SDKReturnUI_SeperatorDashLine = 2131493034;
		    public static final int SDKReturnUI_SeperatorLine = 2131493035;
		    public static final int SDKReturnUI_SeperatorLine_Vertical = 2131493036;
		    public static final int SDKReturnUI_TextStyle = 2131493037;
		    public static final int SDKReturnUI_TextStyle_Main = 2131493038;
		    public static final int SDKReturnUI_TextStyle_Sub = 2131493039;
		    public static final int SDKTitleBar = 2131493040;
		    public static final int SDKTitleBarStyle = 2131493046;
		    public static final int SDKTitleBar_Container = 2131493041;
		    public static final int SDKTitleBar_SubTitle = 2131493042;
		    public static final int SDKTitleBar_SubTitle_Left = 2131493043;
		    public static final int SDKTitleBar_SubTitle_Right = 2131493044;
		    public static final int SDKTitleBar_Title = 2131493045;
		    public static final int SessionUI = 2131493047;
		    public static final int SessionUI_BtnStyle_Main = 2131493048;
		    public static final int SessionUI_BtnStyle_Sub = 2131493049;
		    public static final int SessionUI_LoginBtnRaw = 2131493050;
		    public static final int SessionUI_LoginBtnRaw_Tag = 2131493051;
		    public static final int SessionUI_LoginInputRaw = 2131493052;
		    public static final int SessionUI_LoginInputRaw_Tag1 = 2131493053;
		    public static final int SessionUI_LoginInputRaw_Tag2 = 2131493054;
		    public static final int SessionUI_LoginInputRaw_Tag3 = 2131493055;
		    public static final int SessionUI_SeperatorDashLine = 2131493056;
		    public static final int SessionUI_SeperatorLine = 2131493057;
		    public static final int SessionUI_SeperatorLine_Vertical = 2131493058;
		    public static final int SessionUI_TextStyle_Main = 2131493059;
		    public static final int SessionUI_TextStyle_Sub = 2131493060;
		    public static final int SessionUI_sex_rb = 2131493061;
		    public static final int ThemeHolo = 2131493063;
		    public static final int WalletUI = 2131493067;
		    public static final int WalletUI_Withdraw = 2131493068;
		    public static final int WalletUI_Withdraw_InputLine = 2131493069;
		    public static final int WalletUI_Withdraw_Label = 2131493070;
		    public static final int WalletUI_Withdraw_Value = 2131493071;
		    public static final int Wm_Button = 2131493073;
		    public static final int Wm_Button_Size1 = 2131493074;
		    public static final int Wm_Button_Size1_Color1 = 2131493075;
		    public static final int Wm_Button_Size1_Color2 = 2131493076;
		    public static final int Wm_Button_Size1_Color3 = 2131493077;
		    public static final int Wm_Button_Size2 = 2131493079;
		    public static final int Wm_Button_Size2_Color1 = 2131493080;
		    public static final int Wm_Button_Size2_Color2 = 2131493081;
		    public static final int Wm_Button_Size2_Color3 = 2131493082;
		    public static final int Wm_Button_Size3 = 2131493083;
		    public static final int Wm_Button_Size3_Color1 = 2131493084;
		    public static final int Wm_Button_Size3_Color2 = 2131493085;
		    public static final int Wm_Button_Size3_Color3 = 2131493086;
		    public static final int Wm_TextView = 2131493087;
		    public static final int Wm_TextView_Size1 = 2131493088;
		    public static final int Wm_TextView_Size1_Color3 = 2131493089;
		    public static final int dialog = 2131493094;
		    public static final int left_right_margin = 2131493099;
		    public static final int register_eye_button_style = 2131493146;
		    public static final int sdk_order_btn_sub = 2131493147;
		    public static final int session_input_style = 2131493148;
		    public static final int session_style = 2131493149;
		    public static final int submit_red_button_style = 2131493157;
		    public static final int text_12_333333 = 2131493161;
		    public static final int text_12_431c0b = 2131493162;
		    public static final int text_12_666666 = 2131493163;
		    public static final int text_12_cccccc = 2131493164;
		    public static final int text_14_000000 = 2131493168;
		    public static final int text_14_333333 = 2131493169;
		    public static final int text_15_333333 = 2131493176;
		    public static final int text_15_666666 = 2131493177;
		    public static final int text_15_white = 2131493180;
		    public static final int title_shadow_style = 2131493195;
		    public static final int wm_style_Login_button = 2131493202;
		    public static final int wm_style_activity = 2131493203;
		    public static final int wm_style_item_divider1 = 2131493205;
		  }

	public static final class string {
		public static final int address_add_title = 0x7f0b0001;
		public static final int address_admin_title = 0x7f0b0002;
		public static final int address_arealevel_city = 0x7f0b0003;
		public static final int address_arealevel_district = 0x7f0b0004;
		public static final int address_arealevel_province = 0x7f0b0005;
		public static final int address_arealevel_street = 0x7f0b0006;
		public static final int address_del_cancel = 0x7f0b0007;
		public static final int address_del_confirm = 0x7f0b0008;
		public static final int address_del_ok = 0x7f0b0009;
		public static final int address_edit_arealevel_uncovered_label = 0x7f0b000a;
		public static final int address_edit_choose_transportday_title = 0x7f0b000b;
		public static final int address_edit_idcard_detail_tip = 0x7f0b0012;
		public static final int address_edit_idcard_detail_tip_confirm = 0x7f0b0013;
		public static final int address_edit_select_arealevel_label = 0x7f0b001c;
		public static final int address_edit_tip_add_success = 0x7f0b0020;
		public static final int address_edit_tip_address_over_length = 0x7f0b0021;
		public static final int address_edit_tip_del_success = 0x7f0b0022;
		public static final int address_edit_tip_getarealeveldetail_err = 0x7f0b0023;
		public static final int address_edit_tip_idcard_len_err = 0x7f0b0025;
		public static final int address_edit_tip_name_errchar = 0x7f0b0027;
		public static final int address_edit_tip_name_over_length = 0x7f0b0028;
		public static final int address_edit_tip_no_city = 0x7f0b0029;
		public static final int address_edit_tip_no_detailaddress = 0x7f0b002a;
		public static final int address_edit_tip_no_district = 0x7f0b002b;
		public static final int address_edit_tip_no_idcard = 0x7f0b002c;
		public static final int address_edit_tip_no_name = 0x7f0b002d;
		public static final int address_edit_tip_no_phone = 0x7f0b002e;
		public static final int address_edit_tip_no_province = 0x7f0b002f;
		public static final int address_edit_tip_no_street = 0x7f0b0030;
		public static final int address_edit_tip_no_transportday = 0x7f0b0031;
		public static final int address_edit_tip_phone_errchar = 0x7f0b0032;
		public static final int address_edit_tip_update_success = 0x7f0b0033;
		public static final int address_select_title = 0x7f0b0039;
		public static final int address_update_title = 0x7f0b003b;
		public static final int action_settings = 2131427328;
		public static final int address_edit_city_label = 2131427342;
		public static final int address_edit_del = 2131427343;
		public static final int address_edit_detail_label = 2131427344;
		public static final int address_edit_district_label = 2131427345;
		public static final int address_edit_idcard_label = 2131427348;
		public static final int address_edit_idcard_tip = 2131427349;
		public static final int address_edit_idcard_tip_input_digits = 2131427350;
		public static final int address_edit_idcard_verify_label = 2131427351;
		public static final int address_edit_longest_label = 2131427352;
		public static final int address_edit_name_label = 2131427353;
		public static final int address_edit_phone_label = 2131427354;
		public static final int address_edit_province_label = 2131427355;
		public static final int address_edit_set_default_address = 2131427357;
		public static final int address_edit_street_label = 2131427358;
		public static final int address_edit_submit = 2131427359;
		public static final int address_edit_tip_idcard_dismatch = 2131427364;
		public static final int address_edit_tip_idcard_verify_failed = 2131427366;
		public static final int address_edit_transportday_label = 2131427380;
		public static final int address_empty_hint = 2131427381;
		public static final int address_gotoadd = 2131427382;
		public static final int address_listitem_del = 2131427383;
		public static final int address_listitem_edit = 2131427384;
		public static final int address_update = 2131427386;
		public static final int app_name = 2131427390;

        public static final int app_tip = 0x7f0b003f;
        public static final int back_home_page = 0x7f0b0041;
        public static final int button_cancel = 0x7f0b0044;
        public static final int button_comfirm = 0x7f0b0045;
        public static final int buy_cross_warehouse_prompt = 0x7f0b0048;
        public static final int buy_cross_warehouse_prompt_left_btn = 0x7f0b0049;
        public static final int buy_cross_warehouse_prompt_right_btn = 0x7f0b004a;
        public static final int buyer_address_title = 0x7f0b0055;
        public static final int buyer_name_title = 0x7f0b0056;
        public static final int buyer_phone_title = 0x7f0b0057;
        public static final int buyer_time_title = 0x7f0b0058;
        public static final int cancel = 0x7f0b0059;
        public static final int cancel_install_alipay = 0x7f0b005a;
        public static final int cancel_install_msp = 0x7f0b005b;

        /**************************************** module:cart  ****************************************/

        public static final int cart_active_free_fee = 0x7f0b005d;
        public static final int cart_active_gift_cancel = 0x7f0b005e;
        public static final int cart_active_gift_discount = 0x7f0b005f;
        public static final int cart_active_gift_label = 0x7f0b0060;
        public static final int cart_active_gift_modify = 0x7f0b0061;
        public static final int cart_active_gift_use_explanation = 0x7f0b0062;
        public static final int cart_active_giftactive_label = 0x7f0b0063;
        public static final int cart_active_pms_label = 0x7f0b0064;
        public static final int cart_active_remaining_fee = 0x7f0b0065;
        public static final int cart_captcha_addtocart_err = 0x7f0b0066;
        public static final int cart_captcha_addtocart_label = 0x7f0b0067;
        public static final int cart_captcha_addtocart_tip_cancel = 0x7f0b0068;
        public static final int cart_captcha_addtocart_tip_noinput = 0x7f0b0069;
        public static final int cart_captcha_input_hint = 0x7f0b006a;
        public static final int cart_captcha_tip = 0x7f0b006b;
        public static final int cart_confirm_delete = 0x7f0b006c;
        public static final int cart_empty = 0x7f0b006e;
        public static final int cart_empty_goto_home = 0x7f0b006f;
        public static final int cart_empty_prompt = 0x7f0b0070;
        public static final int cart_goto_checkout_label = 0x7f0b0071;
        public static final int cart_history_confirm_delete = 0x7f0b0072;
        public static final int cart_history_rebuy_label = 0x7f0b0073;
        public static final int cart_history_sction_label = 0x7f0b0074;
        public static final int cart_history_sellover_label = 0x7f0b0075;
        public static final int cart_idcard_verify_detail_tip_confirm = 0x7f0b0076;
        public static final int cart_idcard_verify_detail_tip_content = 0x7f0b0077;
        public static final int cart_idcard_verify_detail_tip_title = 0x7f0b0078;
        public static final int cart_idcard_verify_tip = 0x7f0b0079;
        public static final int cart_money = 0x7f0b007a;
        public static final int cart_money_minus = 0x7f0b007b;
        public static final int cart_should_login_label = 0x7f0b007c;
        public static final int cart_submit_delete = 0x7f0b007d;
        public static final int cart_submit_delete_cancle = 0x7f0b007e;
        public static final int cart_submit_delete_history = 0x7f0b007f;
        public static final int cart_submit_delete_history_cancle = 0x7f0b0080;
        public static final int cart_supplier_from_others = 0x7f0b0083;
        public static final int cart_supplier_from_others_pay_fee = 0x7f0b0084;
        public static final int cart_supplier_from_vip = 0x7f0b0085;
        public static final int cart_tip_below_buymin = 0x7f0b0086;
        public static final int cart_tip_coupom_below_min = 0x7f0b0087;
        public static final int cart_tip_delete_failed = 0x7f0b0088;
        public static final int cart_tip_giftcard_below_min = 0x7f0b0089;
        public static final int cart_tip_over_buymax = 0x7f0b008a;
        public static final int cart_user_login = 0x7f0b008b;
        public static final int change_bank = 0x7f0b008c;

        /**************************************** module:checkout  ****************************************/

        public static final int checkout_address_add_label = 0x7f0b0091;
        public static final int checkout_address_colmore_label = 0x7f0b0092;
        public static final int checkout_address_expmore_label = 0x7f0b0093;
        public static final int checkout_address_item_edit_label = 0x7f0b0094;
        public static final int checkout_address_item_edit_withidverify_label = 0x7f0b0095;
        public static final int checkout_address_item_idverify_label = 0x7f0b0096;
        public static final int checkout_address_label = 0x7f0b0097;
        public static final int checkout_address_none_label = 0x7f0b0098;
        public static final int checkout_address_operr_add = 0x7f0b0099;
        public static final int checkout_address_operr_add_overrange = 0x7f0b009a;
        public static final int checkout_address_operr_area = 0x7f0b009b;
        public static final int checkout_address_operr_arealevel = 0x7f0b009c;
        public static final int checkout_address_operr_delete = 0x7f0b009d;
        public static final int checkout_address_operr_update = 0x7f0b009e;
        public static final int checkout_bill_label = 0x7f0b009f;
        public static final int checkout_bill_sub_label = 0x7f0b00a0;
        public static final int checkout_bill_title_hint = 0x7f0b00a1;
        public static final int checkout_bill_title_label = 0x7f0b00a2;
        public static final int checkout_bill_type_com_label = 0x7f0b00a3;
        public static final int checkout_bill_type_person_label = 0x7f0b00a4;
        public static final int checkout_goto_pay_label = 0x7f0b00a5;
        public static final int checkout_idcard_verify_detail_tip_confirm = 0x7f0b00a6;
        public static final int checkout_idcard_verify_detail_tip_content = 0x7f0b00a7;
        public static final int checkout_idcard_verify_detail_tip_title = 0x7f0b00a8;
        public static final int checkout_idcard_verify_dialog_cancel = 0x7f0b00a9;
        public static final int checkout_idcard_verify_dialog_idcard_hint = 0x7f0b00aa;
        public static final int checkout_idcard_verify_dialog_name_hint = 0x7f0b00ab;
        public static final int checkout_idcard_verify_dialog_ok = 0x7f0b00ac;
        public static final int checkout_idcard_verify_dialog_result_success = 0x7f0b00ad;
        public static final int checkout_idcard_verify_dialog_tip_name_errchar = 0x7f0b00ae;
        public static final int checkout_idcard_verify_dialog_tip_name_over_length = 0x7f0b00af;
        public static final int checkout_idcard_verify_dialog_tip_no_name = 0x7f0b00b0;
        public static final int checkout_idcard_verify_dialog_title = 0x7f0b00b1;
        public static final int checkout_idcard_verify_dialog_top_tip = 0x7f0b00b2;
        public static final int checkout_idcard_verify_idcard_input_digits = 0x7f0b00b3;
        public static final int checkout_idcard_verify_tip = 0x7f0b00b4;
        public static final int checkout_money_activefav_total_label = 0x7f0b00b5;
        public static final int checkout_money_coupon_total_label = 0x7f0b00b6;
        public static final int checkout_money_detail_label = 0x7f0b00b7;
        public static final int checkout_money_product_total_label = 0x7f0b00b8;
        public static final int checkout_nobill_label = 0x7f0b00b9;
        public static final int checkout_nobill_reason_tip = 0x7f0b00ba;
        public static final int checkout_nobill_why_label = 0x7f0b00bb;
        public static final int checkout_pay_type_label = 0x7f0b00bc;
        public static final int checkout_pay_type_select_hint = 0x7f0b00bd;
        public static final int checkout_pms_coupon_section_label = 0x7f0b00be;
        public static final int checkout_tip_address_unbind_idcard = 0x7f0b00bf;
        public static final int checkout_tip_no_address = 0x7f0b00c0;
        public static final int checkout_tip_no_bankcard = 0x7f0b00c1;
        public static final int checkout_tip_no_bill_title = 0x7f0b00c2;
        public static final int checkout_tip_no_bill_type = 0x7f0b00c3;
        public static final int checkout_tip_no_paytype = 0x7f0b00c4;
        public static final int checkout_title = 0x7f0b00c5;

        /**************************************** module:common  ****************************************/

        public static final int commom_error_no_result = 0x7f0b00d2;
        public static final int commom_list_loading_error = 0x7f0b00d3;
        public static final int commom_list_loading_retry = 0x7f0b00d4;
        public static final int confirm_title = 0x7f0b00d5;
        public static final int content_description_icon = 0x7f0b00d6;
        public static final int counting_down_seconds = 0x7f0b00d7;
        public static final int coupon_direct_send_prompt = 0x7f0b00d8;
        public static final int coupon_disabled_prompt = 0x7f0b00d9;
        public static final int download = 0x7f0b00e5;
        public static final int download_fail = 0x7f0b00e6;
        public static final int ensure = 0x7f0b00e8;
        public static final int errcode_cancel = 0x7f0b00e9;
        public static final int errcode_deny = 0x7f0b00ea;
        public static final int errcode_success = 0x7f0b00eb;
        public static final int errcode_unknown = 0x7f0b00ec;
        public static final int fail_content_1 = 0x7f0b00ef;
        public static final int fail_content_1_1 = 0x7f0b00f0;
        public static final int fail_content_1_2 = 0x7f0b00f1;
        public static final int fail_content_1_3 = 0x7f0b00f2;
        public static final int fail_content_2 = 0x7f0b00f3;
        public static final int fail_title_1 = 0x7f0b00f5;
        public static final int get_access_token_fail = 0x7f0b00fd;
        public static final int get_access_token_succ = 0x7f0b00fe;
        public static final int get_prepayid_fail = 0x7f0b0100;
        public static final int get_prepayid_succ = 0x7f0b0101;
        public static final int getting_access_token = 0x7f0b0102;
        public static final int getting_order_pay_info = 0x7f0b0103;
        public static final int getting_prepayid = 0x7f0b0104;
        public static final int hello_blank_fragment = 0x7f0b010a;
        public static final int hello_world = 0x7f0b010b;
        public static final int install_alipay = 0x7f0b010d;
        public static final int install_msp = 0x7f0b010e;
        public static final int invoice_title = 0x7f0b010f;
        public static final int know = 0x7f0b0110;
        public static final int lable_ok = 0x7f0b0113;
        public static final int lable_wallet_setting_notpwd = 0x7f0b0114;
        public static final int logistics_com = 0x7f0b011c;
        public static final int logistics_num = 0x7f0b011d;
        public static final int logistics_phone = 0x7f0b011e;
        public static final int logistics_title = 0x7f0b011f;
        public static final int network_error_prompt = 0x7f0b0135;
        public static final int ok = 0x7f0b0140;

        /**************************************** module:orders  ****************************************/

        public static final int order_addtime = 0x7f0b0144;
        public static final int order_all_empty = 0x7f0b0145;
        public static final int order_all_title = 0x7f0b0146;
        public static final int order_cancel = 0x7f0b0147;
        public static final int order_cancel_failed = 0x7f0b0148;
        public static final int order_cancel_order = 0x7f0b0149;
        public static final int order_cancel_order_conform_context = 0x7f0b014a;
        public static final int order_cancel_order_conform_no = 0x7f0b014b;
        public static final int order_cancel_order_conform_yes = 0x7f0b014c;
        public static final int order_cancel_order_dialog_context = 0x7f0b014d;
        public static final int order_cancel_order_dialog_no = 0x7f0b014e;
        public static final int order_cancel_order_dialog_yes = 0x7f0b014f;
        public static final int order_choose_pay_no_bankcard = 0x7f0b0150;
        public static final int order_choose_pay_toast = 0x7f0b0151;
        public static final int order_continue_pay = 0x7f0b0152;
        public static final int order_create_failed = 0x7f0b0153;
        public static final int order_create_tip_warehouse_error = 0x7f0b0154;
        public static final int order_create_tip_warehouse_error_op_change_address = 0x7f0b0155;
        public static final int order_create_tip_warehouse_error_op_change_warehouse = 0x7f0b0156;
        public static final int order_detail_failed = 0x7f0b0157;
        public static final int order_direct_send_failed = 0x7f0b0158;
        public static final int order_info_text = 0x7f0b0159;
        public static final int order_invoice_title = 0x7f0b015a;
        public static final int order_merge_title = 0x7f0b015b;
        public static final int order_pay_failed_title = 0x7f0b015c;
        public static final int order_paytype = 0x7f0b015d;
        public static final int order_price = 0x7f0b015e;
        public static final int order_price_title = 0x7f0b015f;
        public static final int order_product_success_toast = 0x7f0b0160;
        public static final int order_productlist_product_brand = 0x7f0b0161;
        public static final int order_productlist_product_name = 0x7f0b0162;
        public static final int order_receive_title = 0x7f0b0163;
        public static final int order_request_fail = 0x7f0b0164;
        public static final int order_request_success = 0x7f0b0165;
        public static final int order_return = 0x7f0b0166;
        public static final int order_return_order = 0x7f0b0167;
        public static final int order_return_title = 0x7f0b0168;
        public static final int order_sendtime = 0x7f0b0169;
        public static final int order_sn = 0x7f0b016a;
        public static final int order_status_name_cancel = 0x7f0b016b;
        public static final int order_status_packed = 0x7f0b016c;
        public static final int order_status_pickup = 0x7f0b016d;
        public static final int order_status_ship = 0x7f0b016e;
        public static final int order_status_sign = 0x7f0b016f;
        public static final int order_status_title = 0x7f0b0170;
        public static final int order_status_verify = 0x7f0b0171;
        public static final int order_unpaid_empty = 0x7f0b0172;
        public static final int order_unreceive_empty = 0x7f0b0173;

        /**************************************** module:pay  ****************************************/

        public static final int pay_ali_pay_bind_phone_success = 0x7f0b0174;
        public static final int pay_ali_pay_cancel_toast = 0x7f0b0175;
        public static final int pay_ali_pay_choose_fail = 0x7f0b0176;
        public static final int pay_ali_pay_dialog_context = 0x7f0b0177;
        public static final int pay_ali_pay_fail_toast = 0x7f0b0178;
        public static final int pay_ali_pay_invalidate_pwd_toast = 0x7f0b0179;
        public static final int pay_ali_pay_no_find_zhifubao = 0x7f0b017a;
        public static final int pay_ali_pay_sdk_change_pwd_success_toast = 0x7f0b017b;
        public static final int pay_ali_pay_sdk_pwd_exit_tip = 0x7f0b017c;
        public static final int pay_ali_pay_sdk_pwd_left_tip = 0x7f0b017d;
        public static final int pay_ali_pay_sdk_title_change_pwd = 0x7f0b017e;
        public static final int pay_ali_pay_sdk_title_set_pwd = 0x7f0b017f;
        public static final int pay_ali_pay_send_success_toast = 0x7f0b0180;
        public static final int pay_ali_pay_sign_error = 0x7f0b0181;
        public static final int pay_ali_pay_success_toast = 0x7f0b0182;
        public static final int pay_ali_pay_validate_pwd_toast = 0x7f0b0183;
        public static final int pay_ali_pay_verify_code_send_success_toast = 0x7f0b0184;
        public static final int pay_ali_result_account_error = 0x7f0b0185;
        public static final int pay_ali_result_account_unbind = 0x7f0b0186;
        public static final int pay_ali_result_bind_error = 0x7f0b0187;
        public static final int pay_ali_result_cancel_pay = 0x7f0b0188;
        public static final int pay_ali_result_format_error = 0x7f0b0189;
        public static final int pay_ali_result_parse_error = 0x7f0b018a;
        public static final int pay_ali_result_pay_fail = 0x7f0b018b;
        public static final int pay_ali_result_rebind = 0x7f0b018c;
        public static final int pay_ali_result_success = 0x7f0b018d;
        public static final int pay_ali_result_sysexception = 0x7f0b018e;
        public static final int pay_ali_result_system_updating = 0x7f0b018f;
        public static final int pay_ali_result_web_pay_fail = 0x7f0b0190;
        public static final int pay_alipay_client_unexist_label = 0x7f0b0191;
        public static final int pay_net_exception = 0x7f0b0197;
        public static final int pay_net_serialion_exception = 0x7f0b0198;
        public static final int pay_net_unknown_error = 0x7f0b0199;
        public static final int pay_type = 0x7f0b019e;
        public static final int pay_type_alipay = 0x7f0b019f;
        public static final int pay_type_card = 0x7f0b01a0;
        public static final int pay_type_card_desc = 0x7f0b01a1;
        public static final int pay_type_cod_card = 0x7f0b01a2;
        public static final int pay_type_cod_cash = 0x7f0b01a3;
        public static final int pay_type_getting_loading = 0x7f0b01a4;
        public static final int pay_type_weixin = 0x7f0b01a5;
        public static final int pay_wx_pay_client_unexist_label = 0x7f0b01a6;
        public static final int pay_wx_pay_client_unexist_tip_confirm = 0x7f0b01a7;
        public static final int pay_wx_pay_client_unexist_tip_message = 0x7f0b01a8;
        public static final int pay_wx_pay_client_unexist_tip_title = 0x7f0b01a9;
        public static final int pay_wx_pay_client_unsupport_label = 0x7f0b01aa;
        public static final int pay_wx_pay_client_unsupport_tip_confirm = 0x7f0b01ab;
        public static final int pay_wx_pay_client_unsupport_tip_message = 0x7f0b01ac;
        public static final int pay_wx_pay_client_unsupport_tip_title = 0x7f0b01ad;
        public static final int paying = 0x7f0b01ae;
        public static final int price_fav_title = 0x7f0b01b2;
        public static final int price_favor_title = 0x7f0b01b3;
        public static final int price_order_title = 0x7f0b01b4;
        public static final int price_save_title = 0x7f0b01b5;
        public static final int price_ship_title = 0x7f0b01b6;
        public static final int price_total_title = 0x7f0b01b7;
        public static final int price_total_title_short = 0x7f0b01b8;
        public static final int price_wallet_title = 0x7f0b01b9;
        public static final int processing = 0x7f0b01ba;
        public static final int product_info_text = 0x7f0b01bd;
        public static final int receive_address_text = 0x7f0b01c2;
        public static final int redo = 0x7f0b01c4;
        public static final int refresh = 0x7f0b01c5;
        public static final int register_btn_text = 0x7f0b01c6;
        public static final int retry = 0x7f0b01c9;

        /**************************************** module:return  ****************************************/

        public static final int return_detail_address_area_label = 0x7f0b01ca;
        public static final int return_detail_address_label = 0x7f0b01cb;
        public static final int return_detail_address_name_label = 0x7f0b01cc;
        public static final int return_detail_address_phone_label = 0x7f0b01cd;
        public static final int return_detail_address_postcode_label = 0x7f0b01ce;
        public static final int return_detail_amount_label = 0x7f0b01cf;
        public static final int return_detail_amount_return_coupon_label = 0x7f0b01d0;
        public static final int return_detail_amount_return_coupon_value = 0x7f0b01d1;
        public static final int return_detail_amount_return_wallet_label = 0x7f0b01d2;
        public static final int return_detail_checked_desc = 0x7f0b01d3;
        public static final int return_detail_checked_label = 0x7f0b01d4;
        public static final int return_detail_checked_short_label = 0x7f0b01d5;
        public static final int return_detail_failed_desc = 0x7f0b01d6;
        public static final int return_detail_failed_label = 0x7f0b01d7;
        public static final int return_detail_refunded_desc = 0x7f0b01d8;
        public static final int return_detail_refunded_label = 0x7f0b01d9;
        public static final int return_detail_refunded_short_label = 0x7f0b01da;
        public static final int return_detail_returned_desc = 0x7f0b01db;
        public static final int return_detail_returned_label = 0x7f0b01dc;
        public static final int return_detail_returned_short_label = 0x7f0b01dd;
        public static final int return_detail_status_label = 0x7f0b01de;
        public static final int return_detail_submitted_desc = 0x7f0b01df;
        public static final int return_detail_submitted_label = 0x7f0b01e0;
        public static final int return_detail_submitted_short_label = 0x7f0b01e1;
        public static final int return_detail_title = 0x7f0b01e2;
        public static final int return_explain_desc = 0x7f0b01e3;
        public static final int return_explain_desc_label = 0x7f0b01e4;
        public static final int return_explain_flow_label = 0x7f0b01e5;
        public static final int return_explain_title = 0x7f0b01e6;

        /**************************************** module:return:explain  ****************************************/

        public static final int return_flow_explain_arrive_time_content = 0x7f0b01e7;
        public static final int return_flow_explain_goods_content = 0x7f0b01e8;
        public static final int return_flow_explaint_arrive_time_title = 0x7f0b01e9;
        public static final int return_flow_explaint_goods_title = 0x7f0b01ea;
        public static final int return_flow_explaint_title = 0x7f0b01eb;
        public static final int return_flow_know = 0x7f0b01ec;
        public static final int return_goodslist_item_num_label = 0x7f0b01ed;
        public static final int return_goodslist_item_reason_label = 0x7f0b01ee;
        public static final int return_goodslist_item_size_label = 0x7f0b01ef;
        public static final int return_goodslist_returnable_section_label = 0x7f0b01f0;
        public static final int return_goodslist_sel_reason_title = 0x7f0b01f1;
        public static final int return_goodslist_submit_label = 0x7f0b01f2;
        public static final int return_goodslist_tip_goodsnum_max = 0x7f0b01f3;
        public static final int return_goodslist_tip_goodsnum_min = 0x7f0b01f4;
        public static final int return_goodslist_tip_no_sel_goods = 0x7f0b01f5;
        public static final int return_goodslist_title = 0x7f0b01f6;
        public static final int return_goodslist_unreturnable_section_label = 0x7f0b01f7;
        public static final int return_info = 0x7f0b01f8;
        public static final int return_info_flow_view = 0x7f0b01f9;
        public static final int return_notice_content1 = 0x7f0b01fa;
        public static final int return_notice_content2 = 0x7f0b01fb;
        public static final int return_products_title = 0x7f0b01fc;
        public static final int return_status_canback = 0x7f0b01fd;
        public static final int return_status_hasback = 0x7f0b01fe;
        public static final int return_total_gold = 0x7f0b01ff;

        /**************************************** module:Coupon ****************************************/

        public static final int sdk_cart_giftcard_getgiftcard_fail = 0x7f0b0200;
        public static final int sdk_cart_giftcard_nogiftcard = 0x7f0b0207;
        public static final int sdk_cart_giftcard_titile = 0x7f0b0208;
        public static final int sdk_cart_hitao_coupon_totlal = 0x7f0b0209;
        public static final int sdk_cart_hitao_warning_tip = 0x7f0b020a;
        public static final int sdk_cart_hitao_warning_tip_confirm = 0x7f0b020b;
        public static final int sdk_cart_hitao_yijiangou_submit = 0x7f0b020c;
        public static final int sdk_cart_title = 0x7f0b020d;
        public static final int sdk_coupon_date = 0x7f0b020e;
        public static final int sdk_coupon_nocoupon = 0x7f0b020f;
        public static final int sdk_coupon_section_incart_useable = 0x7f0b0210;
        public static final int sdk_coupon_section_incart_useless = 0x7f0b0211;
        public static final int sdk_coupon_section_useable = 0x7f0b0212;
        public static final int sdk_coupon_section_useless = 0x7f0b0213;
        public static final int sdk_coupon_uselimit = 0x7f0b0214;
        public static final int sdk_fail_content_1 = 0x7f0b0215;
        public static final int sdk_fail_content_2 = 0x7f0b0216;
        public static final int sdk_fail_set_network_button_label = 0x7f0b0217;
        public static final int sdk_fail_tell_us_button_label = 0x7f0b0218;
        public static final int sdk_fail_title_1 = 0x7f0b0219;
        public static final int sdk_fail_title_3 = 0x7f0b021a;
        public static final int sdk_fail_title_4 = 0x7f0b021b;
        public static final int sdk_pms_activate_coupon_input_digits = 0x7f0b021c;
        public static final int sdk_pms_activate_coupon_input_hint = 0x7f0b021d;
        public static final int sdk_pms_activate_coupon_invalid_sn = 0x7f0b021e;
        public static final int sdk_pms_activate_coupon_submit = 0x7f0b021f;
        public static final int sdk_pms_activate_coupon_tip_confirm_known = 0x7f0b0220;
        public static final int sdk_pms_activate_coupon_tip_failed = 0x7f0b0221;
        public static final int sdk_pms_activate_coupon_tip_invalid_input = 0x7f0b0222;
        public static final int sdk_pms_activate_coupon_tip_success = 0x7f0b0223;
        public static final int sdk_pms_activate_coupon_tip_success_notsuit = 0x7f0b0224;
        public static final int sdk_pms_activate_coupon_title = 0x7f0b0225;
        public static final int sdk_pms_admin_add_coupon_title = 0x7f0b0226;
        public static final int sdk_pms_admin_title = 0x7f0b0227;
        public static final int sdk_pms_coupon_section_label = 0x7f0b0228;
        public static final int sdk_pms_err_request_failed = 0x7f0b0229;
        public static final int sdk_pms_giftcard_section_label = 0x7f0b022a;
        public static final int sdk_pms_select_title = 0x7f0b022b;
        public static final int select_pay_type_title = 0x7f0b0232;

        /**************************************** module:login ****************************************/

        public static final int session_fds_input_captcha_tips = 0x7f0b0233;
        public static final int session_fds_input_hint = 0x7f0b0234;
        public static final int session_fds_risk_parity_fail_cancel_text = 0x7f0b0235;
        public static final int session_fds_risk_parity_fail_retry_text = 0x7f0b0236;
        public static final int session_fds_risk_parity_tips = 0x7f0b0237;
        public static final int session_findpassword_after_getcode_again = 0x7f0b0238;
        public static final int session_findpassword_btn_getcode_text = 0x7f0b0239;
        public static final int session_findpassword_btn_getverfycode_text = 0x7f0b023a;
        public static final int session_findpassword_btn_sure_getcode_text = 0x7f0b023b;
        public static final int session_findpassword_dialog_cancel = 0x7f0b023c;
        public static final int session_findpassword_dialog_sure = 0x7f0b023d;
        public static final int session_findpassword_exit_tips_text = 0x7f0b023e;
        public static final int session_findpassword_input_code_hint = 0x7f0b023f;
        public static final int session_findpassword_input_content_rule_hint = 0x7f0b0240;
        public static final int session_findpassword_input_phonenum_getcode_hint = 0x7f0b0241;
        public static final int session_findpassword_input_phonenum_getcode_text = 0x7f0b0242;
        public static final int session_findpassword_safe_tips_text = 0x7f0b0243;
        public static final int session_findpassword_send_code_ok_text = 0x7f0b0244;
        public static final int session_findpassword_set_password_success = 0x7f0b0245;
        public static final int session_findpassword_title_text = 0x7f0b0246;
        public static final int session_findpassword_validate_fail_tips1 = 0x7f0b0247;
        public static final int session_findpassword_validate_fail_tips2 = 0x7f0b0248;
        public static final int session_findpassword_validate_fail_tips3 = 0x7f0b0249;
        public static final int session_login_auto_login_text = 0x7f0b024a;
        public static final int session_login_btn_login_text = 0x7f0b024b;
        public static final int session_login_btn_register_text = 0x7f0b024c;
        public static final int session_login_forget_pw_text = 0x7f0b024d;
        public static final int session_login_other_login_tips = 0x7f0b024e;
        public static final int session_login_password_hint = 0x7f0b024f;
        public static final int session_login_password_text = 0x7f0b0250;
        public static final int session_login_title_text = 0x7f0b0251;
        public static final int session_login_username_hint = 0x7f0b0252;
        public static final int session_login_username_text = 0x7f0b0253;
    
		public static final int session_login_validate_login_fail_tips1 = 2131427924;

		public static final int session_login_validate_login_fail_tips2 = 2131427925;

		public static final int session_login_validate_login_fail_tips3 = 2131427926;

		public static final int session_login_vip_login_tips = 2131427927;

		public static final int session_login_weibo_login_text = 2131427928;

		public static final int session_login_weixin_login_text = 2131427929;

		public static final int session_network_fail_tips = 2131427930;

		public static final int session_register_btn_register_text = 2131427931;

		public static final int session_register_female_text = 2131427932;

		public static final int session_register_male_text = 2131427933;

		public static final int session_register_password_hint = 2131427934;

		public static final int session_register_password_text = 2131427935;

		public static final int session_register_sex_text = 2131427936;

		public static final int session_register_title_text = 2131427937;

		public static final int session_register_username_hint = 2131427938;

		public static final int session_register_username_text = 2131427939;

		public static final int session_register_validate_register_fail_tips1 = 2131427940;

		public static final int session_register_validate_register_fail_tips2 = 2131427941;

		public static final int session_register_validate_register_fail_tips3 = 2131427942;

		public static final int session_register_validate_register_fail_tips4 = 2131427943;

		public static final int session_register_validate_register_fail_tips5 = 2131427944;

		public static final int session_register_validate_register_fail_tips6 = 2131427945;

		public static final int session_register_validate_register_fail_tips7 = 2131427946;

		public static final int session_register_validate_register_fail_tips8 = 2131427947;

		public static final int session_request_data_fail_tips = 2131427948;

		public static final int session_weibo_auth_cancel_toast = 2131427949;

		public static final int session_weibo_auth_fail_retry_toast = 2131427950;

		public static final int session_weibo_auth_success_toast = 2131427951;

		public static final int session_weixin_auth_fail_toast = 2131427952;

		public static final int session_weixin_login_fail_toast = 2131427953;

		public static final int session_weixin_notinstall_toast = 2131427954;

		public static final int walletAlipay = 2131427979;

		public static final int walletCNP = 2131427980;

		public static final int walletCOD = 2131427981;

		public static final int walletCash = 2131427982;

		public static final int walletDate = 2131427983;

		public static final int walletDetail = 2131427984;

		public static final int walletFreezelMoney = 2131427985;

		public static final int walletName = 2131427986;

		public static final int walletNoUseCod = 2131427987;

		public static final int walletNormalMoney = 2131427988;

		public static final int walletNotBindTip = 2131427989;

		public static final int walletNum = 2131427990;

		public static final int walletPassWordWarning = 2131427991;

		public static final int walletPassword = 2131427992;

		public static final int walletPasswordError = 2131427993;

		public static final int walletPayAddress = 2131427994;

		public static final int walletPayAddressError = 2131427995;

		public static final int walletPayBank = 2131427996;

		public static final int walletPayDay = 2131427997;

		public static final int walletPayNull = 2131427998;

		public static final int walletPayPassword = 2131427999;

		public static final int walletPayType = 2131428000;

		public static final int walletPhone = 2131428001;

		public static final int walletSubmitOrderError = 2131428002;

		public static final int walletSubmitOrderSuccess = 2131428003;

		public static final int walletSummaryException = 2131428004;

		public static final int walletTarget = 2131428005;

		public static final int walletTime = 2131428006;

		public static final int walletTotalMoney = 2131428007;

		public static final int walletdetail = 2131428164;

		public static final int walletdip = 2131428165;

		public static final int walleteditpassword = 2131428166;

		public static final int walletisBindPhoneException = 2131428167;

		public static final int walletpaytext = 2131428168;

		public static final int wallet_about = 2131428008;

		public static final int wallet_about_url = 2131428009;

		public static final int wallet_add_Bind = 2131428010;

		public static final int wallet_add_bind_tips = 2131428011;

		public static final int wallet_baseinfo_fail = 2131428015;

		public static final int wallet_baseinfo_loading = 2131428016;

		public static final int wallet_bind = 2131428017;

		public static final int wallet_bind_bankcard_area_label = 2131428018;

		public static final int wallet_bind_bankcard_city_empty_tip = 2131428019;

		public static final int wallet_bind_bankcard_input_tip_invalid_number = 2131428020;

		public static final int wallet_bind_bankcard_input_tip_no_bank_type = 2131428021;

		public static final int wallet_bind_bankcard_input_tip_no_branch = 2131428022;

		public static final int wallet_bind_bankcard_input_tip_no_number = 2131428023;

		public static final int wallet_bind_bankcard_input_tip_no_province = 2131428024;

		public static final int wallet_bind_bankcard_input_tip_no_user = 2131428025;

		public static final int wallet_bind_bankcard_input_tip_user_format_err = 2131428026;

		public static final int wallet_bind_bankcard_name_label = 2131428027;

		public static final int wallet_bind_bankcard_number_label = 2131428028;

		public static final int wallet_bind_bankcard_province_empty_tip = 2131428029;

		public static final int wallet_bind_bankcard_province_hint = 2131428030;

		public static final int wallet_bind_bankcard_province_label = 2131428031;

		public static final int wallet_bind_bankcard_select_city_title = 2131428032;

		public static final int wallet_bind_bankcard_select_name_title = 2131428033;

		public static final int wallet_bind_bankcard_select_province_title = 2131428034;

		public static final int wallet_bind_bankcard_select_subbank_title = 2131428035;

		public static final int wallet_bind_bankcard_select_type_title = 2131428036;

		public static final int wallet_bind_bankcard_subbank_empty_tip = 2131428037;

		public static final int wallet_bind_bankcard_subbank_hint = 2131428038;

		public static final int wallet_bind_bankcard_subbank_label = 2131428039;

		public static final int wallet_bind_bankcard_submit_label = 2131428040;

		public static final int wallet_bind_bankcard_tip = 2131428041;

		public static final int wallet_bind_bankcard_title = 2131428042;

		public static final int wallet_bind_bankcard_type_empty_tip = 2131428043;

		public static final int wallet_bind_bankcard_type_hint = 2131428044;

		public static final int wallet_bind_bankcard_type_label = 2131428045;

		public static final int wallet_bind_bankcard_usercancel_tip = 2131428046;

		public static final int wallet_bind_bankcard_usercancel_tip_no = 2131428047;

		public static final int wallet_bind_bankcard_usercancel_tip_yes = 2131428048;

		public static final int wallet_bind_bankcard_verify_code_btn_label = 2131428049;

		public static final int wallet_bind_bankcard_verify_code_btn_wait_label = 2131428050;

		public static final int wallet_bind_bankcard_verify_code_hint = 2131428051;

		public static final int wallet_bind_bankcard_verify_code_send_success_tip = 2131428052;

		public static final int wallet_bind_bankcard_verify_inputcode_error = 2131428053;

		public static final int wallet_bind_bankcard_verify_nocode_error = 2131428054;

		public static final int wallet_bind_bankcard_verify_phone_label = 2131428055;

		public static final int wallet_bind_bankcard_verify_submit_label = 2131428056;

		public static final int wallet_bind_bankcard_verify_submit_success = 2131428057;

		public static final int wallet_bind_bankcard_verify_title = 2131428058;

		public static final int wallet_bind_bankcard_verify_unsendcode_error = 2131428059;

		public static final int wallet_bind_phone_getbaseinfo_failed = 2131428060;

		public static final int wallet_bindinfo_fail = 2131428061;

		public static final int wallet_bindinfo_loading = 2131428062;

		public static final int wallet_btn_fail = 2131428065;

		public static final int wallet_check_mobile = 2131428066;

		public static final int wallet_check_tel_pwd = 2131428067;

		public static final int wallet_detail_fail = 2131428069;

		public static final int wallet_detail_loading = 2131428070;

		public static final int wallet_ed_bind = 2131428071;

		public static final int wallet_edit_bottomnum = 2131428072;

		public static final int wallet_edit_bottomtext = 2131428073;

		public static final int wallet_edit_entersms = 2131428074;

		public static final int wallet_edit_entersms_error = 2131428075;

		public static final int wallet_edit_entersms_null_error = 2131428076;

		public static final int wallet_edit_finsihtips = 2131428077;

		public static final int wallet_edit_getsms = 2131428078;

		public static final int wallet_edit_num = 2131428079;

		public static final int wallet_edit_regetsms = 2131428080;

		public static final int wallet_edit_sendedsms_holdon = 2131428081;

		public static final int wallet_edit_sendingsms_holdon = 2131428082;

		public static final int wallet_edit_submit = 2131428083;

		public static final int wallet_get_verify_code = 2131428084;

		public static final int wallet_input_hint = 2131428085;

		public static final int wallet_input_password = 2131428086;

		public static final int wallet_input_tip = 2131428087;

		public static final int wallet_modify_bind = 2131428089;

		public static final int wallet_modify_mobile_verifysms_fail = 2131428090;

		public static final int wallet_money = 2131428091;

		public static final int wallet_money_minus = 2131428092;

		public static final int wallet_money_over_limit = 2131428093;

		public static final int wallet_next_text = 2131428094;

		public static final int wallet_old_password_hint = 2131428095;

		public static final int wallet_passnum_hint = 2131428096;

		public static final int wallet_passnum_tip = 2131428097;

		public static final int wallet_password_digits = 2131428098;

		public static final int wallet_password_hint_one = 2131428099;

		public static final int wallet_password_hint_two = 2131428100;

		public static final int wallet_phone_hint = 2131428103;

		public static final int wallet_phone_num_error = 2131428104;

		public static final int wallet_prompt_info = 2131428105;

		public static final int wallet_regulation1 = 2131428107;

		public static final int wallet_regulation2 = 2131428108;

		public static final int wallet_regulation3 = 2131428109;

		public static final int wallet_regulation4 = 2131428110;

		public static final int wallet_regulation_title = 2131428111;

		public static final int wallet_sendsms_fail = 2131428112;

		public static final int wallet_sendsms_loading = 2131428113;

		public static final int wallet_set_password = 2131428114;

		public static final int wallet_submit_text = 2131428115;

		public static final int wallet_update_password = 2131428117;

		public static final int wallet_verify_text = 2131428118;

		public static final int wallet_verifysms_fail = 2131428119;

		public static final int wallet_verifysms_wait = 2131428120;

		public static final int wallet_withdraw = 2131428121;

		public static final int wallet_withdraw_amount_label = 2131428122;

		public static final int wallet_withdraw_amount_tip_content = 2131428123;

		public static final int wallet_withdraw_amount_tip_title = 2131428124;

		public static final int wallet_withdraw_card_label = 2131428125;

		public static final int wallet_withdraw_change_card_label = 2131428126;

		public static final int wallet_withdraw_desc1 = 2131428127;

		public static final int wallet_withdraw_desc2 = 2131428128;

		public static final int wallet_withdraw_desc3 = 2131428129;

		public static final int wallet_withdraw_desc4 = 2131428130;

		public static final int wallet_withdraw_desc_label = 2131428131;

		public static final int wallet_withdraw_desc_title = 2131428132;

		public static final int wallet_withdraw_detail_card_label = 2131428133;

		public static final int wallet_withdraw_detail_card_value = 2131428134;

		public static final int wallet_withdraw_detail_desc_label = 2131428135;

		public static final int wallet_withdraw_detail_done_label = 2131428136;

		public static final int wallet_withdraw_detail_submit_success_label = 2131428137;

		public static final int wallet_withdraw_detail_title = 2131428138;

		public static final int wallet_withdraw_detail_withdraw_amount_label = 2131428139;

		public static final int wallet_withdraw_hint_max_money = 2131428140;

		public static final int wallet_withdraw_input_tip_empty = 2131428141;

		public static final int wallet_withdraw_input_tip_notanumber = 2131428142;

		public static final int wallet_withdraw_input_tip_over_maxmoney = 2131428143;

		public static final int wallet_withdraw_input_tip_zero = 2131428144;

		public static final int wallet_withdraw_submit_inputpwd_cancel = 2131428146;

		public static final int wallet_withdraw_submit_inputpwd_content_label = 2131428147;

		public static final int wallet_withdraw_submit_inputpwd_hint = 2131428148;

		public static final int wallet_withdraw_submit_inputpwd_ok = 2131428149;

		public static final int wallet_withdraw_submit_inputpwd_tip_empty = 2131428150;

		public static final int wallet_withdraw_submit_inputpwd_title = 2131428151;

		public static final int wallet_withdraw_tip_no_bankcard = 2131428152;

		public static final int wallet_withdraw_tip_no_bankcard_cancel = 2131428153;

		public static final int wallet_withdraw_tip_no_bankcard_ok = 2131428154;

		public static final int wallet_withdraw_tip_no_phone = 2131428155;

		public static final int wallet_withdraw_tip_no_phone_cancel = 2131428156;

		public static final int wallet_withdraw_tip_no_phone_ok = 2131428157;

		public static final int wallet_withdraw_tip_no_pwd = 2131428158;

		public static final int wallet_withdraw_tip_no_pwd_cancel = 2131428159;

		public static final int wallet_withdraw_tip_no_pwd_ok = 2131428160;

		public static final int wallet_withdraw_title = 2131428161;
	}
	public static final class drawable {

		public static final int account_pic_overtime_bg = 0x7f020001;
		public static final int account_pic_specate = 0x7f020002;
		public static final int acs_right_arrwo = 0x7f020003;
		public static final int address_list_add = 0x7f020004;
		public static final int all_angle_corner_808080_shape_normal = 0x7f020007;
		public static final int app_bg_highlight = 0x7f020013;
		public static final int app_btn_bg_normal = 0x7f020014;
		public static final int arrow_right_small_normal = 0x7f020017;
		public static final int ask_mark = 0x7f020018;
		public static final int auto_login_sel = 0x7f020019;
		public static final int back = 0x7f02001a;
		public static final int back_hover = 0x7f02001c;
		public static final int bg_alert = 0x7f020025;
		public static final int btn_again_active = 0x7f020049;
		public static final int btn_continue_active = 0x7f02004a;
		public static final int btn_dialog_selector = 0x7f02004b;
		public static final int btn_pink_normal = 0x7f02004c;
		public static final int btn_pink_selected = 0x7f02004d;
		public static final int car_address_check = 0x7f020066;
		public static final int car_address_check_nor = 0x7f020067;
		public static final int car_address_check_sel = 0x7f020068;
		public static final int cart_add_normal = 0x7f020069;
		public static final int cart_add_press = 0x7f02006a;
		public static final int cart_float_empty = 0x7f02006b;
		public static final int cart_float_not_empty = 0x7f02006c;
		public static final int cart_gifts_checkbox = 0x7f02006d;
		public static final int cart_history_op_btn_selector = 0x7f02006e;
		public static final int cart_input_captcha_bg = 0x7f02006f;
		public static final int cart_logo = 0x7f020070;
		public static final int cart_reduce_normal = 0x7f020072;
		public static final int cart_reduce_press = 0x7f020073;
		public static final int cart_white_icon = 0x7f020075;
		public static final int checkbox = 0x7f020077;
		public static final int checkbox_active = 0x7f020078;
		public static final int checkbox_box = 0x7f020079;
		public static final int checkbox_box_active = 0x7f02007a;
		public static final int checkout_address_del = 0x7f02007b;
		public static final int checkout_address_idverify_icon = 0x7f02007c;
		public static final int checkout_bill_cb_selected = 0x7f02007d;
		public static final int checkout_bill_cb_selector = 0x7f02007e;
		public static final int checkout_bill_cb_unselected = 0x7f02007f;
		public static final int checkout_bill_rb_selected = 0x7f020080;
		public static final int checkout_bill_rb_selector = 0x7f020081;
		public static final int checkout_bill_rb_unselected = 0x7f020082;
		public static final int checkout_block_title_value_arrow = 0x7f020083;
		public static final int checkout_idcard_verify_top_bg = 0x7f020084;
		public static final int common_bg_normal_shape = 0x7f02008f;
		public static final int common_bg_shape = 0x7f020090;
		public static final int common_btn_normal_shape = 0x7f020093;
		public static final int common_button_disable = 0x7f020094;
		public static final int common_button_style1_bg = 0x7f020095;
		public static final int common_button_style1_normal = 0x7f020096;
		public static final int common_button_style1_press = 0x7f020097;
		public static final int common_button_style2_bg = 0x7f020098;
		public static final int common_button_style2_normal = 0x7f020099;
		public static final int common_button_style2_press = 0x7f02009a;
		public static final int common_button_style3_bg = 0x7f02009b;
		public static final int common_button_style3_normal = 0x7f02009c;
		public static final int common_button_style3_press = 0x7f02009d;
		public static final int common_submit__sdk = 0x7f0200ac;
		public static final int consignee_del_btn_normal = 0x7f0200b1;
		public static final int consignee_del_btn_selector = 0x7f0200b2;
		public static final int corner_shape_disable_bg = 0x7f0200b4;
		public static final int corner_shape_yellow_bg = 0x7f0200b5;
		public static final int dash_driver = 0x7f0200c7;
		public static final int default_imageview_loading;
		public static final int default_img_holder = 0x7f0200c9;
		public static final int dialog_bg = 0x7f0200cb;
		public static final int dialog_bg_click = 0x7f0200cc;
		public static final int dialog_bg_normal = 0x7f0200cd;
		public static final int dialog_button_colorlist = 0x7f0200ce;
		public static final int dialog_button_submit = 0x7f0200cf;
		public static final int dialog_cut_line = 0x7f0200d0;
		public static final int dialog_left_btn_normal = 0x7f0200d1;
		public static final int dialog_right_btn_normal = 0x7f0200d2;
		public static final int dialog_split_h = 0x7f0200d3;
		public static final int dialog_split_v = 0x7f0200d4;
		public static final int dialog_viewer_bg = 0x7f0200d5;
		public static final int empty_common_btn_bg_main = 0x7f0200e0;
		public static final int empty_common_btn_bg_main_normal = 0x7f0200e1;
		public static final int empty_wallent = 0x7f0200e2;
		public static final int expired_card = 0x7f0200e3;
		public static final int eye_btn_selector = 0x7f0200e4;
		public static final int find_user = 0x7f0200f4;
		public static final int gift_card = 0x7f020102;
		public static final int gray_btn_bg = 0x7f020103;
		public static final int ic_bill_curselect;
		public static final int ic_launcher = 0x7f020149;
		public static final int ico_loading_l = 0x7f02014b;
		public static final int icon_arrow_right = 0x7f02014d;
		public static final int icon_login_eye = 0x7f02015e;
		public static final int icon_login_eye_press = 0x7f02015f;
		public static final int icon_login_head = 0x7f020160;
		public static final int icon_login_me = 0x7f020161;
		public static final int icon_login_password = 0x7f020162;
		public static final int icon_notice_purple = 0x7f020166;
		public static final int icon_pay_alipay_client = 0x7f020167;
		public static final int icon_pay_alipay_selector = 0x7f020168;
		public static final int icon_pay_bank = 0x7f020169;
		public static final int icon_pay_cod_card = 0x7f02016a;
		public static final int icon_pay_cod_cash = 0x7f02016b;
		public static final int icon_pay_disable_overlay = 0x7f02016c;
		public static final int icon_pay_weixin = 0x7f02016d;
		public static final int icon_pay_weixin_selector = 0x7f02016e;
		public static final int icon_register_phone = 0x7f020171;
		public static final int icon_success_green = 0x7f020173;
		public static final int icon_success_red = 0x7f020174;
		public static final int icon_wallet = 0x7f020176;
		public static final int icon_wechat = 0x7f02017a;
		public static final int icon_weibo = 0x7f02017b;
		public static final int icon_why_normal = 0x7f020180;
		public static final int idcard_verify_tip_icon = 0x7f020186;
		public static final int image_loading = 0x7f020187;
		public static final int line = 0x7f0201ce;
		public static final int lines = 0x7f0201d3;
		public static final int list_selected = 0x7f0201d5;
		public static final int load_fial_reason_icon = 0x7f02020f;
		public static final int loading_c = 0x7f020210;
		public static final int loading_dot = 0x7f020211;
		public static final int loading_drawable_progress = 0x7f020213;
		public static final int loading_i = 0x7f020214;
		public static final int loading_m = 0x7f020215;
		public static final int loading_o = 0x7f020216;
		public static final int loading_p = 0x7f020217;
		public static final int loading_v = 0x7f020218;
		public static final int login_password_icon = 0x7f02021a;
		public static final int login_weibo_bg_normal = 0x7f02021b;
		public static final int login_weibo_bg_press = 0x7f02021c;
		public static final int login_weibo_btn_bg = 0x7f02021d;
		public static final int login_weixin_bg_normal = 0x7f02021e;
		public static final int login_weixin_bg_press = 0x7f02021f;
		public static final int login_weixin_btn_bg = 0x7f020220;
		public static final int markt_price_bg = 0x7f020222;
		public static final int new_area_tip = 0x7f020244;
		public static final int new_cb_checked = 0x7f020246;
		public static final int new_cb_img = 0x7f020247;
		public static final int new_cb_normal = 0x7f020248;
		public static final int new_highlight_gou = 0x7f02024b;
		public static final int new_ic_edit_clear = 0x7f02024c;
		public static final int new_info_panel_down = 0x7f02024d;
		public static final int new_info_panel_up = 0x7f02024e;
		public static final int new_personal_tab_center_pressed = 0x7f020250;
		public static final int new_return_info_flow_bottom = 0x7f02025e;
		public static final int new_return_info_flow_bottom_bg_fcous = 0x7f02025f;
		public static final int new_return_info_flow_fcous1 = 0x7f020260;
		public static final int new_return_info_flow_left_narmal = 0x7f020261;
		public static final int new_return_info_flow_right_narmal = 0x7f020262;
		public static final int new_return_info_flow_step1 = 0x7f020263;
		public static final int new_return_info_flow_step2 = 0x7f020264;
		public static final int new_return_info_flow_step3 = 0x7f020265;
		public static final int new_return_info_flow_step4 = 0x7f020266;
		public static final int new_return_info_help = 0x7f020267;
		public static final int new_return_info_lins_vertical = 0x7f020268;
		public static final int new_titlebottom = 0x7f02026b;
		public static final int no_coupon_card = 0x7f02027c;
		public static final int no_gift_card = 0x7f02027d;
		public static final int no_net = 0x7f02027e;
		public static final int no_order_pic = 0x7f02027f;
		public static final int none_address = 0x7f020280;
		public static final int order_cancel_icon;
		public static final int order_dash_arrow = 0x7f02028f;
		public static final int order_dash_arrow_dis = 0x7f020290;
		public static final int order_dash_arrow_en = 0x7f020291;
		public static final int order_packed = 0x7f020292;
		public static final int order_packed_dis = 0x7f020293;
		public static final int order_packed_en = 0x7f020294;
		public static final int order_pickup = 0x7f020295;
		public static final int order_pickup_dis = 0x7f020296;
		public static final int order_pickup_en = 0x7f020297;
		public static final int order_return_icon;
		public static final int order_sales_return = 0x7f020299;
		public static final int order_ship = 0x7f02029a;
		public static final int order_ship_dis = 0x7f02029b;
		public static final int order_ship_en = 0x7f02029c;
		public static final int order_sign = 0x7f02029d;
		public static final int order_sign_dis = 0x7f02029e;
		public static final int order_sign_en = 0x7f02029f;
		public static final int order_verify = 0x7f0202a0;
		public static final int order_verify_dis = 0x7f0202a1;
		public static final int order_verify_en = 0x7f0202a2;
		public static final int pay_type_title_icon = 0x7f0202c3;
		public static final int paytype_select_frame_bg = 0x7f0202c4;
		public static final int paytype_select_frame_title_bg = 0x7f0202c5;
		public static final int personal_tab_center = 0x7f0202c6;
		public static final int popup_bg = 0x7f0202de;
		public static final int product_default = 0x7f0202e0;
		public static final int purple_corner_bg = 0x7f020300;
		public static final int purple_text_selector = 0x7f020303;
		public static final int red_text_selector = 0x7f020307;
		public static final int refresh = 0x7f020308;
		public static final int refresh_button = 0x7f020309;
		public static final int refresh_push = 0x7f02030a;
		public static final int register_eye_button_bg = 0x7f02030b;
		public static final int register_eye_button_bg_normal = 0x7f02030c;
		public static final int register_eye_button_bg_press = 0x7f02030d;
		public static final int request_code_sel = 0x7f02030e;
		public static final int resendcode_disabled = 0x7f02030f;
		public static final int return_block_bg = 0x7f020310;
		public static final int return_explain_icon = 0x7f020311;
		public static final int return_failed_status_icon = 0x7f020312;
		public static final int return_info_icon_left = 0x7f020313;
		public static final int return_info_icon_right = 0x7f020314;
		public static final int return_reason_arr_icon = 0x7f020315;
		public static final int return_refund_status_icon = 0x7f020316;
		public static final int return_status_checked = 0x7f020317;
		public static final int return_status_flow_arrow = 0x7f020318;
		public static final int return_status_refunded = 0x7f020319;
		public static final int return_status_returned = 0x7f02031a;
		public static final int return_status_submitted = 0x7f02031b;
		public static final int return_tag = 0x7f02031c;
		public static final int sdk_address_del = 0x7f020325;
		public static final int sdk_address_edit = 0x7f020326;
		public static final int sdk_address_list_ribbon = 0x7f020327;
		public static final int sdk_cart_favactive_icon = 0x7f020328;
		public static final int sdk_cart_goodslist_item_btm = 0x7f020329;
		public static final int sdk_cart_goodslist_item_mid = 0x7f02032a;
		public static final int sdk_cart_goodslist_item_top = 0x7f02032b;
		public static final int sdk_cart_goodslist_sep = 0x7f02032c;
		public static final int sdk_cart_product_dec = 0x7f02032d;
		public static final int sdk_cart_product_del = 0x7f02032e;
		public static final int sdk_cart_product_inc = 0x7f02032f;
		public static final int sdk_cart_product_num_bg = 0x7f020330;
		public static final int sdk_checkout_add_address_icon = 0x7f020331;
		public static final int sdk_checkout_address_icon = 0x7f020332;
		public static final int sdk_checkout_block_title_bg = 0x7f020333;
		public static final int sdk_checkout_consignee_arrow_down = 0x7f020334;
		public static final int sdk_checkout_consignee_arrow_right = 0x7f020335;
		public static final int sdk_checkout_consignee_arrow_up = 0x7f020336;
		public static final int sdk_checkout_dash_sep = 0x7f020337;
		public static final int sdk_checkout_detail_icon = 0x7f020338;
		public static final int sdk_checkout_pay_type_title_icon = 0x7f020339;
		public static final int sdk_clock_icon = 0x7f02033a;
		public static final int sdk_common_btn_bg_main = 0x7f02033b;
		public static final int sdk_common_btn_bg_main_disabled = 0x7f02033c;
		public static final int sdk_common_btn_bg_main_normal = 0x7f02033d;
		public static final int sdk_common_btn_bg_main_pressed = 0x7f02033e;
		public static final int sdk_common_btn_bg_sub = 0x7f02033f;
		public static final int sdk_common_btn_bg_sub_disabled = 0x7f020340;
		public static final int sdk_common_btn_bg_sub_normal = 0x7f020341;
		public static final int sdk_common_btn_bg_sub_pressed = 0x7f020342;
		public static final int sdk_common_checkbox = 0x7f020343;
		public static final int sdk_common_checkbox_active = 0x7f020344;
		public static final int sdk_common_checkbox_normal = 0x7f020345;
		public static final int sdk_common_radiobutton = 0x7f020346;
		public static final int sdk_common_radiobutton_active = 0x7f020347;
		public static final int sdk_common_radiobutton_normal = 0x7f020348;
		public static final int sdk_consignee_add_btn_normal = 0x7f020349;
		public static final int sdk_consignee_add_btn_selector = 0x7f02034a;
		public static final int sdk_coupon_content_bg = 0x7f02034b;
		public static final int sdk_coupon_money = 0x7f02034c;
		public static final int sdk_coupon_section = 0x7f02034d;
		public static final int sdk_coupon_selected = 0x7f02034e;
		public static final int sdk_coupon_useless_expired = 0x7f02034f;
		public static final int sdk_coupon_useless_used = 0x7f020350;
		public static final int sdk_fail_network_error = 0x7f020351;
		public static final int sdk_fail_server_error = 0x7f020352;
		public static final int sdk_input_clear = 0x7f020353;
		public static final int sdk_selectpop_listitem_bgcolor_selector = 0x7f020354;
		public static final int sdk_seperator_dashline = 0x7f020355;
		public static final int sdk_session_input_frame_bg = 0x7f020356;
		public static final int sdk_session_seperator_dashline = 0x7f020357;
		public static final int sdk_session_seperator_dashline_vertical = 0x7f020358;
		public static final int sdk_text_loading_bg = 0x7f020359;
		public static final int sdk_titlebar_bg = 0x7f02035a;
		public static final int secure_check_line = 0x7f020365;
		public static final int secure_check_refresh = 0x7f020366;
		public static final int shadow = 0x7f020395;
		public static final int shape_round = 0x7f020397;
		public static final int shoppingcart_btn_choose_normal = 0x7f020398;
		public static final int shoppingcart_btn_choose_selected = 0x7f020399;
		public static final int signin_code_icon = 0x7f02039c;
		public static final int simple_progressbar_round_1 = 0x7f02039d;
		public static final int simple_progressbar_round_2 = 0x7f02039e;
		public static final int stock_size_select_bg = 0x7f0203b7;
		public static final int stock_size_textcolor_seleor = 0x7f0203b8;
		public static final int submit_pink_button = 0x7f0203ba;
		public static final int submit_red_button = 0x7f0203bc;
		public static final int time_icon = 0x7f0203c3;
		public static final int time_icon_red = 0x7f0203c4;
		public static final int tip_phone = 0x7f0203c5;
		public static final int title = 0x7f0203c8;
		public static final int title_background = 0x7f0203c9;
		public static final int title_right_text_color = 0x7f0203ca;
		public static final int title_shadow_shape = 0x7f0203cb;
		public static final int titlebar_back = 0x7f0203cc;
		public static final int titlebar_back_purple = 0x7f0203cd;
		public static final int titlebar_bg_dash = 0x7f0203ce;
		public static final int titlebar_bg_highlight = 0x7f0203cf;
		public static final int titlebar_bg_shadow = 0x7f0203d0;
		public static final int topbar_icon_del_normal = 0x7f0203d6;
		public static final int topbar_icon_del_pressed = 0x7f0203d7;
		public static final int topbar_icon_del_selector = 0x7f0203d8;
		public static final int topbar_icon_edit_normal = 0x7f0203d9;
		public static final int topbar_icon_edit_pressed = 0x7f0203da;
		public static final int topbar_icon_edit_selector = 0x7f0203db;
		public static final int topbar_icon_submit_normal = 0x7f0203dd;
		public static final int transparent = 0x7f020438;
		public static final int use_coupon = 0x7f0203e9;
		public static final int vipwallet_bind_bankcard_sel_name_icon = 0x7f0203ec;
		public static final int vipwallet_cancel_icon = 0x7f0203ed;
		public static final int vipwallet_sign_pic = 0x7f0203ee;
		public static final int wallet_about_q = 0x7f02040c;
		public static final int wallet_detail_success = 0x7f02040d;
		public static final int wallet_prompt_frame_bg = 0x7f02040e;
		public static final int wallet_withdraw_amount_tip_icon = 0x7f020410;
		public static final int wallet_withdraw_submit_input_bg = 0x7f020411;
		public static final int weibo = 0x7f020419;
		public static final int weimei_btn_bg_1 = 0x7f02041a;
		public static final int weimei_btn_bg_1_normal = 0x7f02041b;
		public static final int weimei_btn_bg_1_press = 0x7f02041c;
		public static final int weimei_btn_bg_2 = 0x7f02041d;
		public static final int weimei_btn_bg_2_normal = 0x7f02041e;
		public static final int weimei_btn_bg_2_press = 0x7f02041f;
		public static final int weimei_btn_bg_3 = 0x7f020420;
		public static final int weimei_btn_bg_3_normal = 0x7f020421;
		public static final int weimei_btn_bg_3_press = 0x7f020422;
		public static final int weimei_cart_add_selector = 0x7f020423;
		public static final int weimei_cart_reduce_selector = 0x7f020424;
		public static final int weimei_checkout_hint_view_icon = 0x7f020425;
		public static final int weimei_text_selector_1 = 0x7f020426;
		public static final int weimei_text_selector_2 = 0x7f020427;
		public static final int weimei_text_selector_3 = 0x7f020428;
		public static final int weixin = 0x7f02042a;
		public static final int youhui_bg = 0x7f020433;
		public static final int yuan = 0x7f020436;

		static {
			default_imageview_loading = 0x7f0200c8;
			ic_bill_curselect = 0x7f020148;
			order_cancel_icon = 0x7f02028e;
			order_return_icon = 0x7f020298;
		}
	}

	public static final class anim {
        public static final int layout_list = 2130968600;
        public static final int slide_dialog_in_from_bottom = 2130968611;
        public static final int slide_dialog_out_to_bottom = 2130968612;
        public static final int slide_from_btm = 2130968613;
        public static final int slide_to_btm = 2130968614;
        public static final int slide_top_to_btm = 2130968615;
    }

	public static final class array {
        public static final int address_spec_cities = 2131034112;
        public static final int address_transportday_hinttexts = 2131034113;
        public static final int address_transportday_types = 2131034114;
    }

	public static final class attr {
        public static final int alignmentMode = 2130772025;
        public static final int columnCount = 2130772023;
        public static final int columnOrderPreserved = 2130772027;
        public static final int hintIcon = 2130771989;
        public static final int hintTitle = 2130771988;
        public static final int layout_column = 2130772030;
        public static final int layout_columnSpan = 2130772031;
        public static final int layout_gravity = 2130772032;
        public static final int layout_row = 2130772028;
        public static final int layout_rowSpan = 2130772029;
        public static final int leftIcon = 2130771969;
        public static final int leftIconAlign = 2130771970;
        public static final int leftIconSize = 2130771971;
        public static final int leftLabel = 2130771972;
        public static final int leftTextColor = 2130771973;
        public static final int leftTextSize = 2130771974;
        public static final int orientation = 2130772021;
        public static final int rememberLastInputPhoneNumber = 2130772044;
        public static final int rightIcon = 2130771975;
        public static final int rightIconAlign = 2130771976;
        public static final int rightIconSize = 2130771977;
        public static final int rightLabel = 2130771978;
        public static final int rightTextColor = 2130771979;
        public static final int rightTextSize = 2130771980;
        public static final int rowCount = 2130772022;
        public static final int rowOrderPreserved = 2130772026;
        public static final int title = 2130771983;
        public static final int titleTextColor = 2130771984;
        public static final int titleTextSize = 2130771985;
        public static final int useDefaultMargins = 2130772024;
        public static final int bgDrawable = 2130772125;
        public static final int rotateDrawable = 2130772124;
        public static final int fadeDuration = 2130771997;
        public static final int viewAspectRatio = 2130771998;
        public static final int placeholderImage = 2130771999;
        public static final int placeholderImageScaleType = 2130772000;
        public static final int retryImage = 2130772001;
        public static final int retryImageScaleType = 2130772002;
        public static final int failureImage = 2130772003;
        public static final int failureImageScaleType = 2130772004;
        public static final int progressBarImage = 2130772005;
        public static final int progressBarImageScaleType = 2130772006;
        public static final int progressBarAutoRotateInterval = 2130772007;
        public static final int actualImageScaleType = 2130772008;
        public static final int backgroundImage = 2130772009;
        public static final int overlayImage = 2130772010;
        public static final int pressedStateOverlayImage = 2130772011;
        public static final int roundAsCircle = 2130772012;
        public static final int roundedCornerRadius = 2130772013;
        public static final int roundTopLeft = 2130772014;
        public static final int roundTopRight = 2130772015;
        public static final int roundBottomRight = 2130772016;
        public static final int roundBottomLeft = 2130772017;
        public static final int roundWithOverlayColor = 2130772018;
        public static final int roundingBorderWidth = 2130772019;
        public static final int roundingBorderColor = 2130772020;
        public static final int verifyInnerLayout = 2130772091;
    }
	public static final class color {
		public static final int app_text_gray = 0x7f08001f;
		public static final int color_7a2b99 = 0x7f080a00;
	}
	public static final class id {
		public static final int address_edit_area_tv = 0x7f060a00;
		public static final int address_edit_default_cb = 0x7f060a01;
		public static final int address_edit_del_btn = 0x7f060a02;
		public static final int address_edit_detail_et = 0x7f060a03;
		public static final int address_edit_idcard_et = 0x7f060a04;
		public static final int address_edit_idcard_layout = 0x7f060a05;
		public static final int address_edit_name_et = 0x7f060a06;
		public static final int address_edit_phone_et = 0x7f060a07;
		public static final int address_edit_submit_btn = 0x7f060a08;
		public static final int address_edit_transportday_tv = 0x7f060a09;
		public static final int address_empty_tv = 0x7f060a0a;
		public static final int address_gotoadd_btn = 0x7f060a0b;
		public static final int address_list_lv = 0x7f060a0c;
		public static final int addresslist_item_address_tv = 0x7f060a0d;
		public static final int addresslist_item_del_layout = 0x7f060a0e;
		public static final int addresslist_item_edit_layout = 0x7f060a0f;
		public static final int addresslist_item_mobile_tv = 0x7f060a10;
		public static final int addresslist_item_name_tv = 0x7f060a11;
		public static final int bill_title_container = 0x7f060a12;
		public static final int bill_title_content = 0x7f060a13;
		public static final int bill_title_type = 0x7f060a14;
		public static final int canuse = 0x7f060a15;
		public static final int cart_active_gift_cancel = 0x7f060a16;
		public static final int cart_active_gift_label = 0x7f060a17;
		public static final int cart_active_gift_modify = 0x7f060a18;
		public static final int cart_active_modify_layout = 0x7f060a19;
		public static final int cart_active_products_total_price = 0x7f060a1a;
		public static final int cart_main_account_layout = 0x7f060a1b;
		public static final int cart_main_info_account_label = 0x7f060a1c;
		public static final int cart_main_info_account_ttv = 0x7f060a1d;
		public static final int cart_main_info_price_save_tv = 0x7f060a1e;
		public static final int cart_main_info_price_total_tv = 0x7f060a1f;
		public static final int cart_main_info_rl = 0x7f060a20;
		public static final int cart_supplier_section_name_tv = 0x7f060a21;
		public static final int checkout_address_list_container_frt = 0x7f060a22;
		public static final int checkout_bill_detail_container_rlt = 0x7f060a23;
		public static final int checkout_bill_hint_layout = 0x7f060a24;
		public static final int checkout_bill_hint_tv = 0x7f060a25;
		public static final int checkout_bill_layout = 0x7f060a26;
		public static final int checkout_bill_title_et = 0x7f060a27;
		public static final int checkout_bill_type_com_rb = 0x7f060a28;
		public static final int checkout_bill_type_per_rb = 0x7f060a29;
		public static final int checkout_bill_type_rg = 0x7f060a2a;
		public static final int checkout_consignee_container_rlt = 0x7f060a2b;
		public static final int checkout_coupon_total_value_tv = 0x7f060a2c;
		public static final int checkout_detail_container_rlt = 0x7f060a2d;
		public static final int checkout_detail_freight_container = 0x7f060a2e;
		public static final int checkout_detail_list_container_frt = 0x7f060a2f;
		public static final int checkout_extra_container_rlt = 0x7f060a30;
		public static final int checkout_favactive_total_layout = 0x7f060a31;
		public static final int checkout_favactive_total_value_tv = 0x7f060a32;
		public static final int checkout_freight_item_name_tv = 0x7f060a33;
		public static final int checkout_freight_item_value_tv = 0x7f060a34;
		public static final int checkout_giftcard_total_layout = 0x7f060a35;
		public static final int checkout_giftcard_total_tv = 0x7f060a36;
		public static final int checkout_giftcard_total_value_tv = 0x7f060a37;
		public static final int checkout_goods_total_layout = 0x7f060a38;
		public static final int checkout_goods_total_value_tv = 0x7f060a39;
		public static final int checkout_idcard_verify_tip_layout = 0x7f060a3a;
		public static final int checkout_main_sv = 0x7f060a3b;
		public static final int checkout_nobill_layout = 0x7f060a3c;
		public static final int checkout_nobill_why_v = 0x7f060a3d;
		public static final int checkout_nobill_why_v_in_billlayout = 0x7f060a3e;
		public static final int checkout_pay_container_rlt = 0x7f060a3f;
		public static final int checkout_pay_list_container_frt = 0x7f060a40;
		public static final int checkout_pay_noneselectmode_content_rlt = 0x7f060a41;
		public static final int checkout_pay_selectmode_content_rlt = 0x7f060a42;
		public static final int checkout_pay_value_layout = 0x7f060a43;
		public static final int checkout_pay_value_tv = 0x7f060a44;
		public static final int checkout_pms_container_rlt_new = 0x7f060a45;
		public static final int consignee_collapse_list_layout = 0x7f060a46;
		public static final int consignee_current_layout = 0x7f060a47;
		public static final int consignee_current_layout_container_llt = 0x7f060a48;
		public static final int consignee_current_selectmode_layout = 0x7f060a49;
		public static final int consignee_expand_list_layout = 0x7f060a4a;
		public static final int consignee_gotoadd_btn = 0x7f060a4b;
		public static final int consignee_gotoadd_btn_llt = 0x7f060a4c;
		public static final int consignee_gotoadd_layout = 0x7f060a4d;
		public static final int consignee_item_address_tv = 0x7f060a4e;
		public static final int consignee_item_edit_llt = 0x7f060a4f;
		public static final int consignee_item_edit_tv = 0x7f060a50;
		public static final int consignee_item_idverify_llt = 0x7f060a51;
		public static final int consignee_item_mobile_tv = 0x7f060a52;
		public static final int consignee_item_name_tv = 0x7f060a53;
		public static final int consignee_item_selstate_rb = 0x7f060a54;
		public static final int consignee_item_transport_tv = 0x7f060a55;
		public static final int consignee_list_container_llt = 0x7f060a56;
		public static final int consignee_list_lv = 0x7f060a57;
		public static final int coupon_descript = 0x7f060a58;
		public static final int coupon_item_date_tv = 0x7f060a59;
		public static final int coupon_item_desc_tv = 0x7f060a5a;
		public static final int coupon_item_fav_tv = 0x7f060a5b;
		public static final int coupon_item_limit_tv = 0x7f060a5c;
		public static final int coupon_item_name_tv = 0x7f060a5d;
		public static final int coupon_item_status_tv = 0x7f060a5e;
		public static final int edit_input_continue = 0x7f060a5f;
		public static final int et_content = 0x7f060a60;
		public static final int giftcard_layout = 0x7f060a61;
		public static final int giftcard_money_tv = 0x7f060a62;
		public static final int giftcard_stoptime_tv = 0x7f060a63;
		public static final int jihuo = 0x7f060a64;
		public static final int logistics_item_content_tv = 0x7f060a65;
		public static final int logistics_item_time_tv = 0x7f060a66;
		public static final int money_txt = 0x7f060a67;
		public static final int order_add_time_tv = 0x7f060a68;
		public static final int order_base_lv = 0x7f060a69;
		public static final int order_detail_address_tv = 0x7f060a6a;
		public static final int order_detail_addtime_tv = 0x7f060a6b;
		public static final int order_detail_cancel_btn = 0x7f060a6c;
		public static final int order_detail_consignee_tv = 0x7f060a6d;
		public static final int order_detail_coupon_total_tv = 0x7f060a6e;
		public static final int order_detail_fav_total_tv = 0x7f060a6f;
		public static final int order_detail_goods_total_tv = 0x7f060a70;
		public static final int order_detail_invoice_tv = 0x7f060a71;
		public static final int order_detail_logistics_layout = 0x7f060a72;
		public static final int order_detail_logistics_lv = 0x7f060a73;
		public static final int order_detail_mobile_tv = 0x7f060a74;
		public static final int order_detail_pay_btn = 0x7f060a75;
		public static final int order_detail_pay_total_tv = 0x7f060a76;
		public static final int order_detail_paytype_tv = 0x7f060a77;
		public static final int order_detail_product_lv = 0x7f060a78;
		public static final int order_detail_ship_fee_tv = 0x7f060a79;
		public static final int order_detail_sn_tv = 0x7f060a7a;
		public static final int order_detail_status_tv = 0x7f060a7b;
		public static final int order_detail_transport_name_tv = 0x7f060a7c;
		public static final int order_detail_transport_no_tv = 0x7f060a7d;
		public static final int order_detail_unpaid_layout = 0x7f060a7e;
		public static final int order_empty_tv = 0x7f060a7f;
		public static final int order_pay_commit_btn = 0x7f060a80;
		public static final int order_price_tv = 0x7f060a81;
		public static final int order_product_brand_tv = 0x7f060a82;
		public static final int order_product_iv = 0x7f060a83;
		public static final int order_product_name_tv = 0x7f060a84;
		public static final int order_product_num_tv = 0x7f060a85;
		public static final int order_product_price_tv = 0x7f060a86;
		public static final int order_product_size_tv = 0x7f060a87;
		public static final int order_status_tv = 0x7f060a88;
		public static final int pay_container_rl = 0x7f060a89;
		public static final int pms_empty_tv = 0x7f060a8a;
		public static final int pms_fragment_container = 0x7f060a8b;
		public static final int pms_list_lv = 0x7f060a8c;
		public static final int pms_tab_coupon_tv = 0x7f060a8d;
		public static final int pms_tab_giftcard_tv = 0x7f060a8e;
		public static final int pms_tab_layout = 0x7f060a8f;
		public static final int return_detail_desc_tv = 0x7f060a90;
		public static final int return_detail_status_tv = 0x7f060a91;
		public static final int return_goods_item_cb = 0x7f060a92;
		public static final int return_goods_item_name_tv = 0x7f060a93;
		public static final int return_goods_item_num_tv = 0x7f060a94;
		public static final int return_goods_item_size_tv = 0x7f060a95;
		public static final int return_goods_lv = 0x7f060a96;
		public static final int return_goods_submit_btn = 0x7f060a97;
		public static final int return_success_know_btn = 0x7f060a98;
		public static final int return_tag_tv = 0x7f060a99;
		public static final int save_bill_info = 0x7f060a9a;
		public static final int sdk_activity_fragment_container = 0x7f06007b;
		public static final int sdk_activity_fragment_container_father = 0x7f060a9b;
		public static final int sdk_titlebar = 0x7f060022;
		public static final int select_coupon_list_container = 0x7f060a9c;
		public static final int select_couponandcard_list = 0x7f060a9d;
		public static final int tag_first = 0x7f060a9e;
		public static final int tag_second = 0x7f060a9f;
		public static final int title_left = 0x7f060aa0;
		public static final int tv_com = 0x7f060aa1;
		public static final int tv_per = 0x7f060aa2;
		public static final int type_text = 0x7f060aa3;
	}
	public static final class layout {
		public static final int activity_pay_container = 0x7f030a00;
		public static final int activity_pay_failed_container = 0x7f030a01;
		public static final int activity_sdk_container = 0x7f030a02;
		public static final int coupon_card_infor_item = 0x7f030a03;
		public static final int order_product_item = 0x7f030a04;
		public static final int sdk_adapter_cart_main_listitem_xiaoji_info = 0x7f030a05;
		public static final int sdk_adapter_cart_main_supplier_section = 0x7f030a06;
		public static final int sdk_address_edit_fragment = 0x7f030a07;
		public static final int sdk_address_list_fragment = 0x7f030a08;
		public static final int sdk_addresslist_item = 0x7f030a09;
		public static final int sdk_checkout_address_item = 0x7f030a0a;
		public static final int sdk_checkout_address_main = 0x7f030a0b;
		public static final int sdk_checkout_billmodify1 = 0x7f030a0c;
		public static final int sdk_checkout_detail = 0x7f030a0d;
		public static final int sdk_checkout_detail_freight_item = 0x7f030a0e;
		public static final int sdk_coupon_list_item = 0x7f030a0f;
		public static final int sdk_fragment_checkout_main = 0x7f030a10;
		public static final int sdk_fragment_haitao_checkout_main = 0x7f030a11;
		public static final int sdk_logistics_item = 0x7f030a12;
		public static final int sdk_order_detail_fragment = 0x7f030a13;
		public static final int sdk_order_list_fragment = 0x7f030a14;
		public static final int sdk_order_list_item = 0x7f030a15;
		public static final int sdk_pms_activity = 0x7f030a16;
		public static final int sdk_pms_giftcard_fragment = 0x7f030a17;
		public static final int sdk_pms_list_fragment = 0x7f030a18;
		public static final int sdk_return_detail_fragment = 0x7f030a19;
		public static final int sdk_return_explain_fragment = 0x7f030a1a;
		public static final int sdk_return_goods_fragment = 0x7f030a1b;
		public static final int sdk_return_goods_item = 0x7f030a1c;
		public static final int sdk_return_success_fragment = 0x7f030a1d;
		public static final int sdk_select_list_item = 0x7f030a1e;
		public static final int weimei_sdk_fragment_checkout_main = 0x7f030a1f;
	}
}
