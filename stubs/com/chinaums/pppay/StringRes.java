// Stand-in for the payment SDK's missing part (not served): the string ids of the pay pieces (texts in strings_pppay.xml).
package com.chinaums.pppay;

public final class StringRes {
    public static final int Set_free_password_threshold_success = R.string.Set_free_password_threshold_success;
    public static final int cancel = R.string.cancel;
    public static final int confirm = R.string.confirm;
    public static final int connect_timeout = R.string.connect_timeout;
    public static final int empty_response = R.string.empty_response;
    public static final int forget_pwd = R.string.forget_pwd;
    public static final int format_count_down = R.string.format_count_down;
    public static final int modify_phone_number_success = R.string.modify_phone_number_success;
    public static final int param_cancel = R.string.param_cancel;
    public static final int param_success = R.string.param_success;
    public static final int pay_code_order_state_paying_loading_title = R.string.pay_code_order_state_paying_loading_title;
    public static final int pos_pay_status_1000 = R.string.pos_pay_status_1000;
    public static final int pos_pay_status_1019 = R.string.pos_pay_status_1019;
    public static final int ppplugin_bindcard_success_prompt = R.string.ppplugin_bindcard_success_prompt;
    public static final int ppplugin_firstvisit_no_network_prompt = R.string.ppplugin_firstvisit_no_network_prompt;
    public static final int ppplugin_getsmscode_ok_prompt = R.string.ppplugin_getsmscode_ok_prompt;
    public static final int ppplugin_getstringcode_error_prompt = R.string.ppplugin_getstringcode_error_prompt;
    public static final int ppplugin_inputpwddialog_update_seed_prompt = R.string.ppplugin_inputpwddialog_update_seed_prompt;
    public static final int ppplugin_modifypaypwd_ok = R.string.ppplugin_modifypaypwd_ok;
    public static final int ppplugin_no_network_prompt = R.string.ppplugin_no_network_prompt;
    public static final int ppplugin_no_supportcard_list = R.string.ppplugin_no_supportcard_list;
    public static final int ppplugin_not_supportcard_prompt = R.string.ppplugin_not_supportcard_prompt;
    public static final int ppplugin_remove_bindcard_ok = R.string.ppplugin_remove_bindcard_ok;
    public static final int ppplugin_request_cardname_empty_hint = R.string.ppplugin_request_cardname_empty_hint;
    public static final int ppplugin_resetpaypwd_ok = R.string.ppplugin_resetpaypwd_ok;
    public static final int ppplugin_save_userinfo_prompt = R.string.ppplugin_save_userinfo_prompt;
    public static final int quick_pay_success = R.string.quick_pay_success;
    public static final int re_input = R.string.re_input;
    public static final int statuecode_error_prompt = R.string.statuecode_error_prompt;
    public static final int text_download_seed_success = R.string.text_download_seed_success;
    public static final int title_dialog_disconnect_network = R.string.title_dialog_disconnect_network;
}
