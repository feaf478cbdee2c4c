/*
 * Republishes drawable resource ids from R.drawable as public static int fields of a single class.
 * Each field has the same name as its resource and is assigned when the class is initialized.
 * Callers reference these names instead of R.drawable, so renaming or deleting a drawable breaks
 * compilation at the matching field.
 */
package com.chinaums.pppay;

/**
 * Holds only constants. Declaration order, blank-line grouping and the mix of "static final" and
 * "final static" modifiers have no effect on any value.
 */
public final class DrawableIds {
	public static final int welcome_bg = R.drawable.welcome_bg;

	public static final int app_icon = R.drawable.app_icon;

	/**
	 * Seven login drawables, one field per resource. The select and unselect button variants are
	 * separate ids alongside login_btn.
	 */
	public final static int login_logo = R.drawable.login_logo;
	public final static int login_user = R.drawable.login_user;
	public final static int login_psd = R.drawable.login_psd;
	public final static int login_input_bg = R.drawable.login_input_bg;
	public final static int login_btn = R.drawable.login_btn;
	public final static int login_btn_select = R.drawable.login_btn_select;
	public final static int login_btn_unselect = R.drawable.login_btn_unselect;
	/**
	 * The ppplugin_ prefix is part of the resource names and must match R.drawable exactly.
	 */
	public final static int ppplugin_icon_warn = R.drawable.ppplugin_icon_warn;
	public final static int ppplugin_tips_img = R.drawable.ppplugin_tips_img;
	public final static int ppplugin_addcard_img = R.drawable.ppplugin_addcard_img;
	public final static int ppplugin_query_bankcardlist_img = R.drawable.ppplugin_query_bankcardlist_img;
	public final static int click_pwd = R.drawable.click_pwd;
	public final static int ad_image = R.drawable.ad_image;
	public final static int ad_del_img = R.drawable.ad_del_img;

    public final static int zlogonew = R.drawable.zlogonew;

    /**
     * button_initail is used exactly as the resource is named, and a field name that differs from
     * R.drawable does not compile.
     */
    public final static int button_initail = R.drawable.button_initail;
    public final static int button_status_qr = R.drawable.button_status_qr;
    public final static int button_status_nfc = R.drawable.button_status_nfc;

	public final static int hce_finish_animation = R.drawable.hce_finish_animation;
	
	/**
	 * These ids share the pos_ prefix, but the two nfc_ entries mixed into this block are ordinary
	 * drawables like the rest.
	 */
	public final static int pos_tong_logo_special = R.drawable.pos_tong_logo_special;
	public final static int pos_tong_logo = R.drawable.pos_tong_logo;
	public final static int pos_pos_tong_logo = R.drawable.pos_pos_tong_logo;
	public final static int pos_pos_tongzhifu_delete = R.drawable.pos_pos_tongzhifu_delete;
	public final static int pos_pos_tong_logo_move_pay = R.drawable.pos_pos_tong_logo_move_pay;
	public final static int pos_wangjimima_zhuyi = R.drawable.pos_wangjimima_zhuyi;
	public final static int pos_zhifufangshi_add = R.drawable.pos_zhifufangshi_add;
	public final static int pos_zhifufangshi_set_up = R.drawable.pos_zhifufangshi_set_up;
	public final static int nfc_close_normal_blue_theme = R.drawable.nfc_close_normal_blue_theme;
	public final static int nfc_open_normal_blue_theme = R.drawable.nfc_open_normal_blue_theme;
    public final static int pos_zhifufangshi_back = R.drawable.pos_zhifufangshi_back;
    public final static int pos_zhifufangshi_choice = R.drawable.pos_zhifufangshi_choice;
    public final static int pos_icon = R.drawable.pos_icon;
    
	public final static int ani_user_bg = R.drawable.ani_user_bg;
	public final static int ani_pos_bg = R.drawable.ani_pos_bg;
	public final static int rightarrow = R.drawable.rightarrow;
	/**
	 * The numbered pay_help ids are declared in the order 6, 7, 2, 4, 5, 3, and that order is
	 * irrelevant because each is looked up by name.
	 */
	public final static int pay_help_6 = R.drawable.pay_help_6;
	public final static int pay_help_7 = R.drawable.pay_help_7;
	public final static int pay_help_2 = R.drawable.pay_help_2;
	public final static int pay_help_4 = R.drawable.pay_help_4;
	public final static int pay_help_5 = R.drawable.pay_help_5;
	public final static int pay_help_3 = R.drawable.pay_help_3;
	public final static int pay_help_icon = R.drawable.pay_help_icon;

	/**
	 * The display_view background shapes each have their own id, so changing one shape affects
	 * only the views that use that id.
	 */
	public static final int bg_shape_display_view_password = R.drawable.bg_shape_display_view_password;
	public static final int bg_shape_display_view_divider = R.drawable.bg_shape_display_view_divider;
	public static final int bg_shape_display_view_top = R.drawable.bg_shape_display_view_top;
	public static final int bg_shape_display_view_homepage = R.drawable.bg_shape_display_view_homepage;
	public static final int bg_shape_display_view_homepage_bottom = R.drawable.bg_shape_display_view_homepage_bottom;
	public static final int bg_shape_display_view_bottom = R.drawable.bg_shape_display_view_bottom;
	public static final int btn_color = R.drawable.btn_color;
	public static final int btn_color_blue_theme = R.drawable.btn_color_blue_theme;
	public static final int btn_color_blue_theme_dialog = R.drawable.btn_color_blue_theme_dialog;
	public static final int bg_shape_display_view_root = R.drawable.bg_shape_display_view_root;
	/**
	 * icon_add_bankcard and icon_add_bank_card are two distinct resources with two distinct ids,
	 * and one cannot be substituted for the other without changing which drawable appears.
	 */
	public static final int icon_add_bankcard = R.drawable.icon_add_bankcard;
	public static final int icon_add_bank_card = R.drawable.icon_add_bank_card;
	public static final int icon_display_view_free_pwd = R.drawable.icon_display_view_free_pwd;
	public static final int icon_nfc_show = R.drawable.icon_nfc_show;
	public static final int icon_yinlian = R.drawable.icon_yinlian;
	public static final int bg_shape_nfc_container = R.drawable.bg_shape_nfc_container;
	public static final int bluetooth = R.drawable.bluetooth;

    public static final int home_icon = R.drawable.home_icon;
    public static final int segment = R.drawable.segment;
    public static final int return_normal = R.drawable.return_normal;
    public static final int help_normal = R.drawable.help_normal;
    public static final int setting_btn_blue = R.drawable.setting_btn_blue;
    public static final int home_btn_blue = R.drawable.home_btn_blue;
    public static final int return_btn_blue = R.drawable.return_btn_blue;
    /**
     * State variants share a stem and differ by suffix, such as _normal, _press, _pressed,
     * _disable or _selector. Each suffix is its own resource, so a new state needs both a drawable
     * and a field here.
     */
    public static final int button_blue_normal = R.drawable.button_blue_normal;
    public static final int button_blue_press = R.drawable.button_blue_press;
    public static final int update_normal_blue_theme = R.drawable.update_normal_blue_theme;
    public static final int update_pressed_blue_theme = R.drawable.update_pressed_blue_theme;
    public static final int update_disable_blue_theme = R.drawable.update_disable_blue_theme;
    public static final int update_btn_blue_theme = R.drawable.update_btn_blue_theme;
    public static final int purse_icon = R.drawable.purse_icon;
    public static final int color_cursor = R.drawable.color_cursor;
    public static final int input_bg = R.drawable.input_bg;
    public static final int input_bg_current = R.drawable.input_bg_current;
    public static final int input_bg_init = R.drawable.input_bg_init;
    public static final int btn_bg_color_shape_gray = R.drawable.btn_bg_color_shape_gray;
    public static final int bg_shape_btn_rounded_rect_red = R.drawable.bg_shape_btn_rounded_rect_red;
    public static final int bg_shape_btn_rounded_rect_red_pressed = R.drawable.bg_shape_btn_rounded_rect_red_pressed;
    public static final int bg_shape_btn_rounded_rect_red_selector = R.drawable.bg_shape_btn_rounded_rect_red_selector;
    public static final int remind_icon = R.drawable.remind_icon;
    public static final int card_info_icon = R.drawable.card_info_icon;
    public static final int item_coupon_blue = R.drawable.item_coupon_blue;
	public final static int promotion_right_arrow = R.drawable.promotion_right_arrow;
    /**
     * Four load_anim variants (plain, blue, rotation, rotation_special) are declared separately
     * here and further down.
     */
    public static final int load_anim = R.drawable.load_anim;
    public static final int load_anim_blue = R.drawable.load_anim_blue;
    public static final int dialog_ani_user_bg = R.drawable.dialog_ani_user_bg;
    public static final int dialog_ani_pos_bg = R.drawable.dialog_ani_pos_bg;
    public static final int icon_delete = R.drawable.icon_delete;
    public static final int bg_shape_display_view_setting_cancel = R.drawable.bg_shape_display_view_setting_cancel;
    public static final int bg_shape_display_view_setting_bottom = R.drawable.bg_shape_display_view_setting_bottom;
    public static final int bg_shape_display_view_setting_top = R.drawable.bg_shape_display_view_setting_top;
    public static final int selector_cb_pay_check = R.drawable.selector_cb_pay_check;
    public static final int load_anim_rotation = R.drawable.load_anim_rotation;
    public static final int load_anim_rotation_special = R.drawable.load_anim_rotation_special;
    /**
     * Dialog drawables with the dialog_ prefix, each mapped one to one to R.drawable.
     */
    public static final int dialog_bg = R.drawable.dialog_bg;
    public static final int dialog_btn_blue = R.drawable.dialog_btn_blue;
    public static final int dialog_btn_white = R.drawable.dialog_btn_white;
    public static final int dialog_input_paypwd_bg = R.drawable.dialog_input_paypwd_bg;
    public static final int dialog_internet_bg = R.drawable.dialog_internet_bg;
    public static final int dialog_internet_gray_bg = R.drawable.dialog_internet_gray_bg;
    public static final int dialog_pospassport_background = R.drawable.dialog_pospassport_background;
    public static final int coupon_add_icon = R.drawable.coupon_add_icon;
    public static final int support_none_card_flag = R.drawable.support_none_card_flag;
    public static final int support_some_card_flag = R.drawable.support_some_card_flag;
    public static final int none = R.drawable.none;
    public static final int arrow_down = R.drawable.arrow_down;
    public static final int icon_change_pay = R.drawable.icon_change_pay;
    public final static int loading_dialog_gray = R.drawable.loading_dialog_gray;
    public final static int red_dot = R.drawable.red_dot;
    public final static int icon_nfc_logo = R.drawable.icon_nfc_logo;
    public final static int icon_qrcode_logo = R.drawable.icon_qrcode_logo;
    public final static int icon_close_fullscreen_qr = R.drawable.icon_close_fullscreen_qr;
    public final static int icon_download_right_away = R.drawable.icon_download_right_away;

    /**
     * Twenty-four bankimg_ ids follow, one per bank name as written in the resource.
     * bank_logo_default is a separate id declared after them.
     */
    public final static int bankimg_zhongguo = R.drawable.bankimg_zhongguo;
    public final static int bankimg_gongshang = R.drawable.bankimg_gongshang;
    public final static int bankimg_beijing = R.drawable.bankimg_beijing;
    public final static int bankimg_minsheng = R.drawable.bankimg_minsheng;
    public final static int bankimg_jiaotong = R.drawable.bankimg_jiaotong;
    public final static int bankimg_nongye = R.drawable.bankimg_nongye;
    public final static int bankimg_zhaoshang = R.drawable.bankimg_zhaoshang;
    public final static int bankimg_huaxia = R.drawable.bankimg_huaxia;
    public final static int bankimg_youchu = R.drawable.bankimg_youchu;
    public final static int bankimg_dongya = R.drawable.bankimg_dongya;
    public final static int bankimg_xingye = R.drawable.bankimg_xingye;
    public final static int bankimg_guangda = R.drawable.bankimg_guangda;
    public final static int bankimg_shenfa = R.drawable.bankimg_shenfa;
    public final static int bankimg_hengfeng = R.drawable.bankimg_hengfeng;
    public final static int bankimg_jianshe = R.drawable.bankimg_jianshe;
    public final static int bankimg_zhongxin = R.drawable.bankimg_zhongxin;
    public final static int bankimg_shanghaipufa = R.drawable.bankimg_shanghaipufa;
    public final static int bankimg_guangfa = R.drawable.bankimg_guangfa;
    public final static int bankimg_shanghai = R.drawable.bankimg_shanghai;
    public final static int bankimg_zhada = R.drawable.bankimg_zhada;
    public final static int bankimg_pingan = R.drawable.bankimg_pingan;
    public final static int bankimg_huaqi = R.drawable.bankimg_huaqi;
    public final static int bankimg_quanminhua = R.drawable.bankimg_quanminhua;
    public final static int bankimg_dongying = R.drawable.bankimg_dongying;

    public final static int bank_logo_default = R.drawable.bank_logo_default;

    /**
     * Three home_page background ids paired with three image_home_page ids, by matching suffixes
     * devices, detail and bind_card.
     */
    public final static int home_page_devices_bg = R.drawable.home_page_devices_bg;
    public final static int home_page_detail_bg = R.drawable.home_page_detail_bg;
    public final static int home_page_bind_card_bg = R.drawable.home_page_bind_card_bg;
    public final static int image_home_page_devices = R.drawable.image_home_page_devices;
    public final static int image_home_page_detail = R.drawable.image_home_page_detail;
    public final static int image_home_page_bind_card = R.drawable.image_home_page_bind_card;

    public final static int result_page_ok = R.drawable.result_page_ok;
    public final static int result_page_false = R.drawable.result_page_false;
    public final static int bg_list_coupon_item = R.drawable.bg_list_coupon_item;
    public final static int bg_list_coupon_selector = R.drawable.bg_list_coupon_selector;
    public final static int bg_shadow_blur = R.drawable.bg_shadow_blur;
    public final static int bg_shadow_white = R.drawable.bg_shadow_white;
    public final static int btn_common_bg_blue = R.drawable.btn_common_bg_blue;
    public final static int bg_common_title_bar = R.drawable.bg_common_title_bar;
    public final static int icon_list_coupon_item_default = R.drawable.icon_list_coupon_item_default;
    public final static int bg_shape_btn_rounded_rect_gray = R.drawable.bg_shape_btn_rounded_rect_gray;
    public final static int list_item_check_box_dark = R.drawable.list_item_check_box_dark;
    public final static int icon_white_back = R.drawable.icon_white_back;
    public final static int countdown_bg = R.drawable.countdown_bg;
    public final static int public_listview_or_layout_bg = R.drawable.public_listview_or_layout_bg;
    public final static int coupon_icon = R.drawable.coupon_icon;
    public final static int icon_support_bank_card = R.drawable.icon_support_bank_card;
    public final static int icon_unsupport_bank_card = R.drawable.icon_unsupport_bank_card;

    public final static int input_icon_clear_input = R.drawable.input_icon_clear_input;
    /**
     * Seventeen number-picker ids: input, up and down entries, each with its own set of state
     * variants.
     */
    public final static int numberpicker_down_btn = R.drawable.numberpicker_down_btn;
    public final static int numberpicker_down_disabled = R.drawable.numberpicker_down_disabled;
    public final static int numberpicker_down_disabled_focused = R.drawable.numberpicker_down_disabled_focused;
    public final static int numberpicker_down_normal = R.drawable.numberpicker_down_normal;
    public final static int numberpicker_down_pressed = R.drawable.numberpicker_down_pressed;
    public final static int numberpicker_down_selected = R.drawable.numberpicker_down_selected;
    public final static int numberpicker_input = R.drawable.numberpicker_input;
    public final static int numberpicker_input_disabled = R.drawable.numberpicker_input_disabled;
    public final static int numberpicker_input_normal = R.drawable.numberpicker_input_normal;
    public final static int numberpicker_input_pressed = R.drawable.numberpicker_input_pressed;
    public final static int numberpicker_input_selected = R.drawable.numberpicker_input_selected;
    public final static int numberpicker_up_btn = R.drawable.numberpicker_up_btn;
    public final static int numberpicker_up_disabled = R.drawable.numberpicker_up_disabled;
    public final static int numberpicker_up_disabled_focused = R.drawable.numberpicker_up_disabled_focused;
    public final static int numberpicker_up_normal = R.drawable.numberpicker_up_normal;
    public final static int numberpicker_up_pressed = R.drawable.numberpicker_up_pressed;
    public final static int numberpicker_up_selected = R.drawable.numberpicker_up_selected;

    /**
     * Sixteen sendmassage ids, 1 through 15 plus _last, listed in text order 1, 10 to 15, then 2
     * to 9.
     */
    public final static int sendmassage_1 = R.drawable.sendmassage_1;
    public final static int sendmassage_10 = R.drawable.sendmassage_10;
    public final static int sendmassage_11 = R.drawable.sendmassage_11;
    public final static int sendmassage_12 = R.drawable.sendmassage_12;
    public final static int sendmassage_13 = R.drawable.sendmassage_13;
    public final static int sendmassage_14 = R.drawable.sendmassage_14;
    public final static int sendmassage_15 = R.drawable.sendmassage_15;
    public final static int sendmassage_2 = R.drawable.sendmassage_2;
    public final static int sendmassage_3 = R.drawable.sendmassage_3;
    public final static int sendmassage_4 = R.drawable.sendmassage_4;
    public final static int sendmassage_5 = R.drawable.sendmassage_5;
    public final static int sendmassage_6 = R.drawable.sendmassage_6;
    public final static int sendmassage_7 = R.drawable.sendmassage_7;
    public final static int sendmassage_8 = R.drawable.sendmassage_8;
    public final static int sendmassage_9 = R.drawable.sendmassage_9;
    public final static int sendmassage_last = R.drawable.sendmassage_last;

    /**
     * count_down_bg sits beside separate disable and normal variants, each its own resource.
     */
    public final static int count_down_bg = R.drawable.count_down_bg;
    public final static int count_down_disable_bg = R.drawable.count_down_disable_bg;
    public final static int count_down_normal_bg = R.drawable.count_down_normal_bg;


    public final static int qmf_icon = R.drawable.qmf_icon;
    public static final int unionpay_plug_main_bg = R.drawable.unionpay_plug_main_bg;
    public static final int unionpay_plug_share_btn = R.drawable.unionpay_plug_share_btn;
    public static final int unionpay_plug_share_btn_selector = R.drawable.unionpay_plug_share_btn_selector;
    public static final int unionpay_plug_share_btn_unselector = R.drawable.unionpay_plug_share_btn_unselector;
    /**
     * The double underscore in coupon_used_item__bg must match the resource name exactly.
     */
    public static final int coupon_used_item__bg = R.drawable.coupon_used_item__bg;
    public static final int coupon_disuse = R.drawable.coupon_disuse;
    public static final int coupon_used = R.drawable.coupon_used;
    public static final int send_massage = R.drawable.send_massage;
    /**
     * Twelve gif ids, listed as 11, 12, 1, 10 and then 2 to 9, with each name bound to its own
     * resource.
     */
    public static final int gif11 = R.drawable.gif11;
    public static final int gif12 = R.drawable.gif12;
    public static final int gif1 = R.drawable.gif1;
    public static final int gif10 = R.drawable.gif10;
    public static final int gif2 = R.drawable.gif2;
    public static final int gif3 = R.drawable.gif3;
    public static final int gif4 = R.drawable.gif4;
    public static final int gif5 = R.drawable.gif5;
    public static final int gif6 = R.drawable.gif6;
    public static final int gif7 = R.drawable.gif7;
    public static final int gif8 = R.drawable.gif8;
    public static final int gif9 = R.drawable.gif9;

    public static final int radiobutton_not_select = R.drawable.radiobutton_not_select;
    public static final int radiobutton_selected = R.drawable.radiobutton_selected;
    public static final int coupon_item_bg = R.drawable.coupon_item_bg;
    /**
     * The coupon selection pair and the checkbox_coupon trio are separate resources from the
     * radiobutton pair above.
     */
    public static final int icon_not_select_coupon = R.drawable.icon_not_select_coupon;
    public static final int icon_select_coupon = R.drawable.icon_select_coupon;
    public static final int coupon_right_arrow = R.drawable.coupon_right_arrow;
    public static final int icon_coupon_more = R.drawable.icon_coupon_more;
    public static final int icon_coupon_switch = R.drawable.icon_coupon_switch;
    public static final int icon_expired = R.drawable.icon_expired;
    public static final int icon_expiring = R.drawable.icon_expiring;
    public final static int icon_used = R.drawable.icon_used;
    public static final int item_coupon_gray = R.drawable.item_coupon_gray;
    public static final int checkbox_coupon_choice_selector = R.drawable.checkbox_coupon_choice_selector;
    public static final int checkbox_coupon_choiced = R.drawable.checkbox_coupon_choiced;
    public static final int checkbox_coupon_no_choiced = R.drawable.checkbox_coupon_no_choiced;
    public static final int splitline_pay = R.drawable.splitline_pay;
    public static final int pay_type_splitline = R.drawable.pay_type_splitline;
    public static final int coupon_split_arrow_line = R.drawable.coupon_split_arrow_line;
	/**
	 * Micro free-password drawables, with off and on switch images as two separate ids.
	 */
	public static final int micro_freepwd_checkbox = R.drawable.micro_freepwd_checkbox;
    public static final int micro_freepwd_radiobutton = R.drawable.micro_freepwd_radiobutton;
	public static final int microfreepwd_switch_off = R.drawable.microfreepwd_switch_off;
    public static final int microfreepwd_switch_on = R.drawable.microfreepwd_switch_on;
	public static final int microfreepwd_virtual_line = R.drawable.microfreepwd_virtual_line;
	public static final int pwd_item_bg = R.drawable.pwd_item_bg;
	
	//nfc
	public static final int nfc_switch_checkbox = R.drawable.nfc_switch_checkbox;
	/**
	 * Switch images come as separate off and on ids, and the brush checkbox likewise as false and
	 * true.
	 */
	public static final int nfc_switch_off = R.drawable.nfc_switch_off;
	public static final int nfc_switch_on = R.drawable.nfc_switch_on;
	public static final int brush_checkbox_false = R.drawable.brush_checkbox_false;
	public static final int brush_checkbox_true = R.drawable.brush_checkbox_true;

    public static final int selector_white_blue = R.drawable.selector_white_blue;
    public static final int bg_test = R.drawable.bg_test;
    public static final int codelist_splitline_bg = R.drawable.codelist_splitline_bg;
    public static final int code_logo = R.drawable.code_logo;
    /**
     * coupon_expired is a different resource from icon_expired declared earlier.
     */
    public final static int coupon_expired = R.drawable.coupon_expired;

    /**
     * icon_orange_back and icon_back_orange are two separate resources despite their similar
     * names.
     */
    public final static int icon_orange_back = R.drawable.icon_orange_back;
    public final static int icon_back_orange = R.drawable.icon_back_orange;
}
