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
		public static final int address_add_title;
		public static final int address_admin_title;
		public static final int address_arealevel_city;
		public static final int address_arealevel_district;
		public static final int address_arealevel_province;
		public static final int address_arealevel_street;
		public static final int address_del_cancel;
		public static final int address_del_confirm;
		public static final int address_del_ok;
		public static final int address_edit_arealevel_uncovered_label;
		public static final int address_edit_choose_transportday_title;
		public static final int address_edit_idcard_detail_tip;
		public static final int address_edit_idcard_detail_tip_confirm;
		public static final int address_edit_select_arealevel_label;
		public static final int address_edit_tip_add_success;
		public static final int address_edit_tip_address_over_length;
		public static final int address_edit_tip_del_success;
		public static final int address_edit_tip_getarealeveldetail_err;
		public static final int address_edit_tip_idcard_len_err;
		public static final int address_edit_tip_name_errchar;
		public static final int address_edit_tip_name_over_length;
		public static final int address_edit_tip_no_city;
		public static final int address_edit_tip_no_detailaddress;
		public static final int address_edit_tip_no_district;
		public static final int address_edit_tip_no_idcard;
		public static final int address_edit_tip_no_name;
		public static final int address_edit_tip_no_phone;
		public static final int address_edit_tip_no_province;
		public static final int address_edit_tip_no_street;
		public static final int address_edit_tip_no_transportday;
		public static final int address_edit_tip_phone_errchar;
		public static final int address_edit_tip_update_success;
		public static final int address_select_title;
		public static final int address_update_title;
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
	}
}
