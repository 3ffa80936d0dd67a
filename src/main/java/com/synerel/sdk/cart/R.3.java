package com.synerel.sdk.cart;

public final class R {
	public static final class string {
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

}
