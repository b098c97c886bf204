package com.renrovik.p2p.edingtou;

public final class R {
    public static final class anim {
        public static final int fade = 0x7f040000;
        public static final int load_animation = 0x7f040001;
        public static final int shake = 0x7f040002;
        public static final int slide_in_from_bottom = 0x7f040003;
        public static final int slide_in_from_top = 0x7f040004;
        public static final int slide_out_to_bottom = 0x7f040005;
        public static final int slide_out_to_top = 0x7f040006;
    }
    public static final class attr {
        public static final int ptrAdapterViewBackground = 0x7f010010;
        public static final int ptrAnimationStyle = 0x7f01000c;
        public static final int ptrDrawable = 0x7f010006;
        public static final int ptrDrawableBottom = 0x7f010012;
        public static final int ptrDrawableEnd = 0x7f010008;
        public static final int ptrDrawableStart = 0x7f010007;
        public static final int ptrDrawableTop = 0x7f010011;
        public static final int ptrHeaderBackground = 0x7f010001;
        public static final int ptrHeaderSubTextColor = 0x7f010003;
        public static final int ptrHeaderTextAppearance = 0x7f01000a;
        public static final int ptrHeaderTextColor = 0x7f010002;
        public static final int ptrListViewExtrasEnabled = 0x7f01000e;
        public static final int ptrMode = 0x7f010004;
        public static final int ptrOverScroll = 0x7f010009;
        public static final int ptrRefreshableViewBackground = 0x7f010000;
        public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
        public static final int ptrShowIndicator = 0x7f010005;
        public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
    }
    public static final class color {
        public static final int all_title = 0x7f08000d;
        public static final int area = 0x7f08002d;
        public static final int auth_code_button_blue = 0x7f080010;
        public static final int bg = 0x7f08001a;
        public static final int bg_gray = 0x7f080017;
        public static final int black = 0x7f080001;
        public static final int black2 = 0x7f080026;
        public static final int black_text = 0x7f080003;
        public static final int blue = 0x7f080006;
        public static final int buttom_buttom = 0x7f08002a;
        public static final int buttom_centre = 0x7f080029;
        public static final int buttom_top = 0x7f080028;
        public static final int click_color = 0x7f080027;
        public static final int coffee = 0x7f080025;
        public static final int coupon_frg = 0x7f080032;
        public static final int coupon_raise = 0x7f080002;
        public static final int coupon_rule = 0x7f080031;
        public static final int coupon_titile_line = 0x7f08002e;
        public static final int dead_blue = 0x7f08000b;
        public static final int dead_orange = 0x7f08000c;
        public static final int deep_red = 0x7f080005;
        public static final int gray = 0x7f080008;
        public static final int gray_home_title = 0x7f080013;
        public static final int gray_line = 0x7f08000e;
        public static final int gray_text = 0x7f080012;
        public static final int gray_tv = 0x7f080011;
        public static final int light_blue = 0x7f08001f;
        public static final int light_gray = 0x7f080020;
        public static final int light_orange = 0x7f080024;
        public static final int lightblue = 0x7f08001b;
        public static final int lightorange = 0x7f08001c;
        public static final int no_coupon = 0x7f080033;
        public static final int nomalGray = 0x7f080023;
        public static final int orange = 0x7f080018;
        public static final int orange_red = 0x7f080021;
        public static final int prange = 0x7f080009;
        public static final int red = 0x7f080004;
        public static final int shudu_dark = 0x7f08002c;
        public static final int shudu_light = 0x7f08002b;
        public static final int text_color = 0x7f08000f;
        public static final int text_coupon = 0x7f08002f;
        public static final int text_past_coupon = 0x7f080030;
        public static final int title_blue = 0x7f08000a;
        public static final int transparent = 0x7f080019;
        public static final int transparentdarkgray = 0x7f08001d;
        public static final int transparentgray = 0x7f08001e;
        public static final int txt_blue = 0x7f080014;
        public static final int txt_gray = 0x7f080015;
        public static final int txt_orange = 0x7f080016;
        public static final int white = 0x7f080000;
        public static final int whiteGray = 0x7f080022;
        public static final int yellow = 0x7f080007;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f050005;
        public static final int activity_vertical_margin = 0x7f050006;
        public static final int default_layout_padding = 0x7f050007;
        public static final int header_footer_left_right_padding = 0x7f050003;
        public static final int header_footer_top_bottom_padding = 0x7f050004;
        public static final int height_145 = 0x7f050022;
        public static final int height_150 = 0x7f050021;
        public static final int height_170 = 0x7f050023;
        public static final int height_25 = 0x7f050031;
        public static final int height_30 = 0x7f050032;
        public static final int height_50 = 0x7f050020;
        public static final int indicator_corner_radius = 0x7f050001;
        public static final int indicator_internal_padding = 0x7f050002;
        public static final int indicator_right_padding = 0x7f050000;
        public static final int margin_10 = 0x7f05001c;
        public static final int margin_12 = 0x7f05001d;
        public static final int margin_2 = 0x7f050014;
        public static final int margin_20 = 0x7f05001e;
        public static final int margin_3 = 0x7f050015;
        public static final int margin_4 = 0x7f050016;
        public static final int margin_5 = 0x7f050017;
        public static final int margin_6 = 0x7f050018;
        public static final int margin_7 = 0x7f050019;
        public static final int margin_8 = 0x7f05001a;
        public static final int margin_9 = 0x7f05001b;
        public static final int no_record = 0x7f05001f;
        public static final int padding_12 = 0x7f050013;
        public static final int size_12 = 0x7f050008;
        public static final int size_13 = 0x7f050009;
        public static final int size_14 = 0x7f05000a;
        public static final int size_15 = 0x7f05000b;
        public static final int size_16 = 0x7f05000c;
        public static final int size_17 = 0x7f05000d;
        public static final int size_18 = 0x7f05000e;
        public static final int size_19 = 0x7f05000f;
        public static final int size_20 = 0x7f050010;
        public static final int size_25 = 0x7f050011;
        public static final int size_27 = 0x7f050012;
        public static final int text_size_10 = 0x7f050030;
        public static final int text_size_12 = 0x7f050024;
        public static final int text_size_13 = 0x7f050025;
        public static final int text_size_14 = 0x7f050026;
        public static final int text_size_15 = 0x7f050027;
        public static final int text_size_16 = 0x7f050028;
        public static final int text_size_17 = 0x7f050029;
        public static final int text_size_18 = 0x7f05002a;
        public static final int text_size_19 = 0x7f05002b;
        public static final int text_size_20 = 0x7f05002c;
        public static final int text_size_22 = 0x7f05002d;
        public static final int text_size_30 = 0x7f05002e;
        public static final int text_size_50 = 0x7f05002f;
    }
    public static final class drawable {
        public static final int account_line = 0x7f020000;
        public static final int account_management = 0x7f020001;
        public static final int account_mesage = 0x7f020002;
        public static final int account_selected = 0x7f020003;
        public static final int account_unselected = 0x7f020004;
        public static final int alert_dialog_right = 0x7f020005;
        public static final int amount_frozen = 0x7f020006;
        public static final int available_money = 0x7f020007;
        public static final int back_title = 0x7f020008;
        public static final int balance_ico = 0x7f020009;
        public static final int bg = 0x7f02000a;
        public static final int blue_round_rect = 0x7f02000b;
        public static final int button_gray_selected = 0x7f02000c;
        public static final int button_gray_selector = 0x7f02000d;
        public static final int button_gray_unselect = 0x7f02000e;
        public static final int button_red_selected = 0x7f02000f;
        public static final int button_red_selector = 0x7f020010;
        public static final int button_red_unselect = 0x7f020011;
        public static final int call_bond_cancel = 0x7f020012;
        public static final int call_bond_confirm = 0x7f020013;
        public static final int circle = 0x7f020014;
        public static final int circle_hide = 0x7f020015;
        public static final int circle_show = 0x7f020016;
        public static final int coupon_rule_close = 0x7f020017;
        public static final int coupon_rule_line = 0x7f020018;
        public static final int deal_history = 0x7f020019;
        public static final int default_ptr_flip = 0x7f02001a;
        public static final int default_ptr_rotate = 0x7f02001b;
        public static final int dialog_bg = 0x7f02001c;
        public static final int dialog_error_icon = 0x7f02001d;
        public static final int draw_but_bg = 0x7f02001e;
        public static final int edingtou = 0x7f02001f;
        public static final int gesture_show = 0x7f020020;
        public static final int gray_btn = 0x7f020021;
        public static final int gray_btn_small = 0x7f020022;
        public static final int gray_lin = 0x7f020023;
        public static final int green_round_rect = 0x7f020024;
        public static final int have_coupon = 0x7f020025;
        public static final int have_rate_coupon = 0x7f020026;
        public static final int home_page_rb_selector = 0x7f020027;
        public static final int ic_launcher = 0x7f020028;
        public static final int id_card = 0x7f020029;
        public static final int income = 0x7f02002a;
        public static final int indicator_arrow = 0x7f02002b;
        public static final int indicator_bg_bottom = 0x7f02002c;
        public static final int indicator_bg_top = 0x7f02002d;
        public static final int invest = 0x7f02002e;
        public static final int invite_friends = 0x7f02002f;
        public static final int jiaxi_bord = 0x7f020030;
        public static final int jiaxi_line = 0x7f020031;
        public static final int jk_page_rb_selector = 0x7f020032;
        public static final int line_between = 0x7f020033;
        public static final int list_page_rb_selector = 0x7f020034;
        public static final int loading = 0x7f020035;
        public static final int lock_icon = 0x7f020036;
        public static final int login_bg = 0x7f020037;
        public static final int login_bt = 0x7f020038;
        public static final int login_rectangle = 0x7f020039;
        public static final int logopage = 0x7f02003a;
        public static final int mail = 0x7f02003b;
        public static final int money_symbol = 0x7f02003c;
        public static final int more_selected = 0x7f02003d;
        public static final int more_unselected = 0x7f02003e;
        public static final int mustjiaxi_bg = 0x7f02003f;
        public static final int my_income = 0x7f020040;
        public static final int no_coupon_data = 0x7f020041;
        public static final int no_record = 0x7f020042;
        public static final int no_use_coupon = 0x7f020043;
        public static final int nomal = 0x7f020044;
        public static final int person_page_rb_selector = 0x7f020045;
        public static final int phone = 0x7f020046;
        public static final int progress_small = 0x7f020047;
        public static final int question_mark = 0x7f020048;
        public static final int raise_coupon_cancel = 0x7f020049;
        public static final int raise_coupon_confirm = 0x7f02004a;
        public static final int raise_rate_success = 0x7f02004b;
        public static final int rate_coupon = 0x7f02004c;
        public static final int rb_home_selected = 0x7f02004d;
        public static final int rb_home_unselected = 0x7f02004e;
        public static final int rb_list_selected = 0x7f02004f;
        public static final int rb_list_unselected = 0x7f020050;
        public static final int recharge = 0x7f020051;
        public static final int red_but = 0x7f020052;
        public static final int redeem = 0x7f020053;
        public static final int redeem_select = 0x7f020054;
        public static final int redemption_audit = 0x7f020055;
        public static final int redemption_confirm = 0x7f020056;
        public static final int redemption_query = 0x7f020057;
        public static final int redenveoutdated = 0x7f020058;
        public static final int refresh_arrow = 0x7f020059;
        public static final int rental_ico = 0x7f02005a;
        public static final int right_arrow = 0x7f02005b;
        public static final int round_rect = 0x7f02005c;
        public static final int rule = 0x7f02005d;
        public static final int shape_circle_white = 0x7f02005e;
        public static final int shape_corners_solid_blue = 0x7f02005f;
        public static final int sp_waiting_dialog_bg = 0x7f020060;
        public static final int to_buy_immediately = 0x7f020061;
        public static final int top_but_bg = 0x7f020062;
        public static final int top_img_loadings = 0x7f020063;
        public static final int trading_ico = 0x7f020064;
        public static final int trading_record = 0x7f020065;
        public static final int trust = 0x7f020066;
        public static final int used_ico = 0x7f020067;
        public static final int useddate_bg = 0x7f020068;
        public static final int user_icon = 0x7f020069;
        public static final int user_logo = 0x7f02006a;
        public static final int version = 0x7f02006b;
        public static final int vertical_lin = 0x7f02006c;
        public static final int vertical_line = 0x7f02006d;
        public static final int welcomepage = 0x7f02006e;
        public static final int write = 0x7f02006f;
        public static final int ydt_project = 0x7f020070;
        public static final int yidingtou_sy = 0x7f020071;
    }
    public static final class id {
        public static final int account = 0x7f0600ca;
        public static final int account_balance = 0x7f0600c1;
        public static final int account_balance_value = 0x7f0600c2;
        public static final int accountmessage = 0x7f06007a;
        public static final int alert_pwd_style = 0x7f060053;
        public static final int all_trade = 0x7f0600f5;
        public static final int amount_frozen = 0x7f060070;
        public static final int annual_return = 0x7f0600b8;
        public static final int approve = 0x7f06000d;
        public static final int approve_bt = 0x7f060036;
        public static final int auth_code = 0x7f060039;
        public static final int available_balance = 0x7f06006c;
        public static final int backtv = 0x7f060063;
        public static final int both = 0x7f060003;
        public static final int button1 = 0x7f060065;
        public static final int buy = 0x7f0600f7;
        public static final int buy_now = 0x7f0600bf;
        public static final int callable_bonds = 0x7f06005f;
        public static final int cancel = 0x7f06009b;
        public static final int canuse_money = 0x7f0600cb;
        public static final int center_bt = 0x7f060028;
        public static final int change = 0x7f060011;
        public static final int closed = 0x7f06005c;
        public static final int commit = 0x7f0600e2;
        public static final int compound_annual_return_today = 0x7f0600b7;
        public static final int confirm = 0x7f06004a;
        public static final int confirm_new_pwd = 0x7f060051;
        public static final int contact_type = 0x7f0600e1;
        public static final int content_layout = 0x7f060025;
        public static final int contentlayout_coupon = 0x7f060033;
        public static final int contentlayout_trade = 0x7f0600fd;
        public static final int coupon_data_list = 0x7f06003e;
        public static final int coupon_icon = 0x7f06007f;
        public static final int coupon_share = 0x7f0600c9;
        public static final int coupon_shares = 0x7f06008f;
        public static final int coupon_shares_val = 0x7f060090;
        public static final int current_allincome = 0x7f06005e;
        public static final int current_bonds_shares = 0x7f060046;
        public static final int current_share = 0x7f060045;
        public static final int deal_history = 0x7f06007b;
        public static final int di_one = 0x7f0600a8;
        public static final int di_two = 0x7f0600ab;
        public static final int dialogContent = 0x7f0600da;
        public static final int dialogContentTxt = 0x7f0600d9;
        public static final int dialogImage = 0x7f0600d8;
        public static final int dialogTitleTxt = 0x7f0600d7;
        public static final int dialog_cancel = 0x7f06009e;
        public static final int dialog_content = 0x7f06009c;
        public static final int dialog_line = 0x7f06005a;
        public static final int dialog_sure = 0x7f0600a0;
        public static final int dialog_view = 0x7f060100;
        public static final int disabled = 0x7f060004;
        public static final int ed = 0x7f0600ea;
        public static final int et_choose = 0x7f06003c;
        public static final int et_login_name = 0x7f060021;
        public static final int et_login_passw = 0x7f060022;
        public static final int et_login_psw = 0x7f06003b;
        public static final int et_regist_name = 0x7f060037;
        public static final int expAnnual_earnings = 0x7f060061;
        public static final int expected_return = 0x7f0600bb;
        public static final int expected_return_value = 0x7f0600bc;
        public static final int fee = 0x7f0600f4;
        public static final int final_data = 0x7f06008e;
        public static final int final_tv = 0x7f0600de;
        public static final int fl_inner = 0x7f0600c4;
        public static final int flashview = 0x7f060082;
        public static final int flip = 0x7f06000a;
        public static final int forget = 0x7f060023;
        public static final int freeze_share = 0x7f060047;
        public static final int funds_trusteeship = 0x7f060012;
        public static final int gesture_container = 0x7f06001c;
        public static final int gesture_tip_layout = 0x7f060019;
        public static final int gestures_password = 0x7f060014;
        public static final int get_auth_code = 0x7f06003a;
        public static final int get_phone_vertifycode = 0x7f060056;
        public static final int gridview = 0x7f060000;
        public static final int hide_phone_num = 0x7f060010;
        public static final int home_page_bt = 0x7f060027;
        public static final int id_fot_id = 0x7f060026;
        public static final int image = 0x7f0600a7;
        public static final int imageView1 = 0x7f06006b;
        public static final int imageView2 = 0x7f06006f;
        public static final int imageView3 = 0x7f060071;
        public static final int income = 0x7f060077;
        public static final int income_account = 0x7f0600ad;
        public static final int income_list = 0x7f0600b2;
        public static final int income_time = 0x7f0600a1;
        public static final int income_value = 0x7f0600a2;
        public static final int index_promotion_btn = 0x7f060078;
        public static final int input_redeem_shares = 0x7f060048;
        public static final int inputidcard_et = 0x7f060035;
        public static final int inputname_et = 0x7f060034;
        public static final int invest = 0x7f060084;
        public static final int iv1 = 0x7f0600f6;
        public static final int iv2 = 0x7f0600f8;
        public static final int iv3 = 0x7f0600f9;
        public static final int iv4 = 0x7f0600fa;
        public static final int iv5 = 0x7f0600fc;
        public static final int iv_devider = 0x7f0600b1;
        public static final int iv_first = 0x7f06002e;
        public static final int iv_rule1 = 0x7f06004b;
        public static final int iv_rule2 = 0x7f06004d;
        public static final int iv_rule3 = 0x7f060050;
        public static final int iv_rule4 = 0x7f060052;
        public static final int iv_rule5 = 0x7f060067;
        public static final int iv_second = 0x7f060030;
        public static final int iv_third = 0x7f060032;
        public static final int jiaxi_date = 0x7f06008c;
        public static final int kiting = 0x7f060107;
        public static final int left_bar = 0x7f0600ec;
        public static final int line = 0x7f06009d;
        public static final int line_chart = 0x7f060062;
        public static final int linearlayout = 0x7f0600a4;
        public static final int ll_left = 0x7f060038;
        public static final int ll_opinionbody = 0x7f0600df;
        public static final int ll_vertifycode = 0x7f06004e;
        public static final int ll_yesterday = 0x7f0600ae;
        public static final int login = 0x7f060064;
        public static final int login_bt = 0x7f060024;
        public static final int login_pwd = 0x7f06000e;
        public static final int logout = 0x7f060015;
        public static final int manualOnly = 0x7f060005;
        public static final int menu_ch = 0x7f060109;
        public static final int menu_ch2 = 0x7f06010a;
        public static final int menu_settings = 0x7f060108;
        public static final int menulist = 0x7f0600a6;
        public static final int middleBtn = 0x7f0600dc;
        public static final int middle_bar = 0x7f0600ed;
        public static final int mustjiaxi = 0x7f06008d;
        public static final int my_bt = 0x7f060029;
        public static final int my_more = 0x7f06002a;
        public static final int new_phonenum = 0x7f060058;
        public static final int new_pwd = 0x7f06004f;
        public static final int newpwd = 0x7f060066;
        public static final int next = 0x7f060057;
        public static final int nextBtn = 0x7f0600dd;
        public static final int no_buy = 0x7f0600c0;
        public static final int no_coupon_data = 0x7f06003f;
        public static final int no_data_iv = 0x7f060080;
        public static final int no_data_tv = 0x7f060081;
        public static final int no_income_record = 0x7f0600b3;
        public static final int no_raise_coupon = 0x7f060040;
        public static final int no_record_alert = 0x7f0600b5;
        public static final int no_record_icon = 0x7f0600b4;
        public static final int no_redeem_record = 0x7f0600ce;
        public static final int no_trade_record = 0x7f0600ff;
        public static final int old_phonenum = 0x7f060054;
        public static final int old_pwd = 0x7f06004c;
        public static final int open_account = 0x7f060013;
        public static final int opinionbody = 0x7f0600e0;
        public static final int owl_shares = 0x7f060044;
        public static final int past_coupon = 0x7f060031;
        public static final int pay_time = 0x7f060043;
        public static final int payment_amount = 0x7f0600bd;
        public static final int payment_amount_value = 0x7f0600be;
        public static final int phone_vertifycode = 0x7f060055;
        public static final int phonenum = 0x7f06000f;
        public static final int previousBtn = 0x7f0600db;
        public static final int procedure_fee = 0x7f0600d5;
        public static final int procedure_fee_value = 0x7f0600d6;
        public static final int project = 0x7f060079;
        public static final int prompt = 0x7f060098;
        public static final int pullDownFromTop = 0x7f060006;
        public static final int pullFromEnd = 0x7f060007;
        public static final int pullFromStart = 0x7f060008;
        public static final int pullUpFromBottom = 0x7f060009;
        public static final int pull_to_refresh_image = 0x7f0600c5;
        public static final int pull_to_refresh_progress = 0x7f0600c6;
        public static final int pull_to_refresh_sub_text = 0x7f0600c8;
        public static final int pull_to_refresh_text = 0x7f0600c7;
        public static final int purchased_bond = 0x7f060060;
        public static final int raise_coupon_icon = 0x7f06007e;
        public static final int rate_coupon = 0x7f06007d;
        public static final int rate_coupon_type = 0x7f06002b;
        public static final int real_name = 0x7f06000c;
        public static final int recharge = 0x7f0600c3;
        public static final int recharge_money = 0x7f0600cc;
        public static final int redeem = 0x7f060083;
        public static final int redeem_message = 0x7f06009a;
        public static final int redeem_select = 0x7f06007c;
        public static final int redeem_share = 0x7f0600d1;
        public static final int redeem_share_value = 0x7f0600d2;
        public static final int redemption_list = 0x7f0600cd;
        public static final int redemption_state = 0x7f0600d0;
        public static final int redemption_time = 0x7f0600cf;
        public static final int regist_but = 0x7f06003d;
        public static final int rela = 0x7f0600a5;
        public static final int relativeLayout1 = 0x7f06006a;
        public static final int relativeLayout2 = 0x7f06006e;
        public static final int relayout_jiaxi = 0x7f060041;
        public static final int residual_share = 0x7f0600b6;
        public static final int right_bar = 0x7f0600ee;
        public static final int rl_current = 0x7f06005d;
        public static final int rl_one = 0x7f060096;
        public static final int rl_service_tel = 0x7f0600e5;
        public static final int rl_title = 0x7f06002c;
        public static final int rotate = 0x7f06000b;
        public static final int scrollview = 0x7f060002;
        public static final int service_tel = 0x7f0600e6;
        public static final int service_tel_value = 0x7f0600e7;
        public static final int service_time = 0x7f0600e8;
        public static final int service_time_value = 0x7f0600e9;
        public static final int share_to_buy_bonds = 0x7f0600b9;
        public static final int share_to_buy_bonds_value = 0x7f0600ba;
        public static final int suggestion_feedback = 0x7f0600ac;
        public static final int sum_account = 0x7f060073;
        public static final int textView1 = 0x7f060072;
        public static final int textView2 = 0x7f060095;
        public static final int textView3 = 0x7f060088;
        public static final int text_cancel = 0x7f060018;
        public static final int text_forget_gesture = 0x7f06001f;
        public static final int text_other_account = 0x7f060020;
        public static final int text_phone_number = 0x7f06001e;
        public static final int text_reset = 0x7f06001d;
        public static final int text_tip = 0x7f06001b;
        public static final int text_title = 0x7f060017;
        public static final int title = 0x7f060059;
        public static final int title_bar = 0x7f0600eb;
        public static final int to_book_money = 0x7f0600d3;
        public static final int to_book_money_value = 0x7f0600d4;
        public static final int to_buy = 0x7f060097;
        public static final int today_bonds = 0x7f060099;
        public static final int today_income = 0x7f0600b0;
        public static final int top_but = 0x7f060074;
        public static final int top_layout = 0x7f060016;
        public static final int top_money = 0x7f0600ef;
        public static final int trade_record_list = 0x7f0600fe;
        public static final int trade_state = 0x7f0600f3;
        public static final int trade_time = 0x7f0600f0;
        public static final int trade_type = 0x7f0600f1;
        public static final int trade_value = 0x7f0600f2;
        public static final int trust = 0x7f060085;
        public static final int tv = 0x7f060068;
        public static final int tv_date = 0x7f06008b;
        public static final int tv_desc = 0x7f060106;
        public static final int tv_jiaxi = 0x7f06008a;
        public static final int tv_rate = 0x7f060042;
        public static final int unlock_date = 0x7f060093;
        public static final int usable_coupon = 0x7f06002d;
        public static final int used_coupon = 0x7f06002f;
        public static final int used_date = 0x7f060091;
        public static final int used_date_val = 0x7f060092;
        public static final int user_logo = 0x7f06001a;
        public static final int username = 0x7f060069;
        public static final int ver_line = 0x7f06006d;
        public static final int ver_linee = 0x7f060075;
        public static final int version = 0x7f0600a9;
        public static final int vertical_line = 0x7f06009f;
        public static final int viewPager = 0x7f0600a3;
        public static final int view_details = 0x7f060089;
        public static final int wait_progerss = 0x7f060101;
        public static final int waiting_text = 0x7f060102;
        public static final int want_to_redeem = 0x7f060049;
        public static final int webcontent = 0x7f06005b;
        public static final int webview = 0x7f060001;
        public static final int withdraw = 0x7f0600fb;
        public static final int withdraw_but = 0x7f060076;
        public static final int withdrawal_amount = 0x7f060105;
        public static final int withdrawal_amount_alert = 0x7f060103;
        public static final int withdrawal_amount_all = 0x7f060104;
        public static final int wx = 0x7f0600e3;
        public static final int wx_value = 0x7f0600e4;
        public static final int ydtversion = 0x7f0600aa;
        public static final int yesterday_income = 0x7f0600af;
        public static final int yield = 0x7f060087;
        public static final int yield_rate = 0x7f060094;
        public static final int yuan = 0x7f060086;
    }
    public static final class layout {
        public static final int account_management = 0x7f030000;
        public static final int activity_base = 0x7f030001;
        public static final int activity_gesture_edit = 0x7f030002;
        public static final int activity_gesture_verify = 0x7f030003;
        public static final int activity_login = 0x7f030004;
        public static final int activity_main = 0x7f030005;
        public static final int activity_nojiaxi_item = 0x7f030006;
        public static final int activity_rate_coupontype_view = 0x7f030007;
        public static final int activity_realname = 0x7f030008;
        public static final int activity_regist = 0x7f030009;
        public static final int activity_usable_couponlist_view = 0x7f03000a;
        public static final int activity_usablejiax_list_item_view = 0x7f03000b;
        public static final int call_bond = 0x7f03000c;
        public static final int call_bond_alert = 0x7f03000d;
        public static final int change_login_password = 0x7f03000e;
        public static final int change_phone_number_first = 0x7f03000f;
        public static final int change_phone_number_second = 0x7f030010;
        public static final int coupon_rule_dialog = 0x7f030011;
        public static final int edingtou = 0x7f030012;
        public static final int fengfu_top_activity = 0x7f030013;
        public static final int fengfupay = 0x7f030014;
        public static final int findpwd = 0x7f030015;
        public static final int fragment_account_fragment_view = 0x7f030016;
        public static final int fragment_coupon_view = 0x7f030017;
        public static final int fragment_home_fragment_view = 0x7f030018;
        public static final int fragment_main = 0x7f030019;
        public static final int fragment_more_fragment_view = 0x7f03001a;
        public static final int fragment_pastjiax_item_view = 0x7f03001b;
        public static final int fragment_usablejiax_item_view = 0x7f03001c;
        public static final int fragment_usedjiax_item_view = 0x7f03001d;
        public static final int fragment_yidingtou_view = 0x7f03001e;
        public static final int if_call_bond_dialog = 0x7f03001f;
        public static final int if_change_gesturepwd_dialog = 0x7f030020;
        public static final int income_item = 0x7f030021;
        public static final int layout_slideshow = 0x7f030022;
        public static final int line_chart_item = 0x7f030023;
        public static final int line_chart_main = 0x7f030024;
        public static final int logo_activity = 0x7f030025;
        public static final int more = 0x7f030026;
        public static final int myincome = 0x7f030027;
        public static final int no_record = 0x7f030028;
        public static final int product_details = 0x7f030029;
        public static final int pull_to_refresh_header_horizontal = 0x7f03002a;
        public static final int pull_to_refresh_header_vertical = 0x7f03002b;
        public static final int raise_rate_success = 0x7f03002c;
        public static final int recharge = 0x7f03002d;
        public static final int redemption_query = 0x7f03002e;
        public static final int redemption_query_item = 0x7f03002f;
        public static final int show_dialog = 0x7f030030;
        public static final int showdialog = 0x7f030031;
        public static final int suggestion_feedback = 0x7f030032;
        public static final int text = 0x7f030033;
        public static final int titlebar = 0x7f030034;
        public static final int top_activity = 0x7f030035;
        public static final int trade_item = 0x7f030036;
        public static final int trade_record = 0x7f030037;
        public static final int trade_record_fragment = 0x7f030038;
        public static final int wait_progress_dialog = 0x7f030039;
        public static final int withdraw_activity = 0x7f03003a;
    }
    public static final class menu {
        public static final int activity_main = 0x7f0a0000;
    }
    public static final class string {
        public static final int account_balance = 0x7f070080;
        public static final int acount = 0x7f070022;
        public static final int all_trade = 0x7f070031;
        public static final int app_name = 0x7f070006;
        public static final int buy = 0x7f07001e;
        public static final int callable_bonds = 0x7f070047;
        public static final int cancle = 0x7f070018;
        public static final int change_account = 0x7f07008e;
        public static final int change_gesture_pwd = 0x7f070021;
        public static final int change_success_of_login_pwd = 0x7f07006e;
        public static final int change_success_of_phone_pwd = 0x7f070072;
        public static final int commit_success = 0x7f07007a;
        public static final int compound_annual_return_today = 0x7f07007d;
        public static final int compound_annual_yield = 0x7f070049;
        public static final int confirm = 0x7f070017;
        public static final int confirm_change = 0x7f07006b;
        public static final int confirm_change_wrong = 0x7f07006c;
        public static final int confirm_new_pwd = 0x7f07006a;
        public static final int contact_type = 0x7f070074;
        public static final int coupon_rules = 0x7f07005d;
        public static final int coupon_rules_content = 0x7f07005f;
        public static final int current_allincome = 0x7f070046;
        public static final int current_bonds_shares = 0x7f070045;
        public static final int debt_limit = 0x7f070059;
        public static final int draw = 0x7f070025;
        public static final int exceed_inputpwd = 0x7f07001a;
        public static final int expected_return = 0x7f07007e;
        public static final int feedback_information = 0x7f070073;
        public static final int findpwd_newpwd = 0x7f070014;
        public static final int findpwd_phone = 0x7f070012;
        public static final int findpwd_phone_verfycode = 0x7f070013;
        public static final int forget_gesture_code = 0x7f070089;
        public static final int freeze_share = 0x7f070063;
        public static final int funds_trusteeship = 0x7f07003f;
        public static final int gain_auth_code = 0x7f07000f;
        public static final int gestures_password = 0x7f070040;
        public static final int have_get_phone_autocode = 0x7f07001b;
        public static final int hello_world = 0x7f070091;
        public static final int if_change_gesture_pwd_dialog = 0x7f070044;
        public static final int income_count = 0x7f070037;
        public static final int income_record = 0x7f07003a;
        public static final int input_auth_code = 0x7f07000e;
        public static final int input_buy_bonds = 0x7f070082;
        public static final int input_chose_phone = 0x7f07001d;
        public static final int input_contact_type = 0x7f070079;
        public static final int input_login_psw = 0x7f070010;
        public static final int input_new_phone = 0x7f070070;
        public static final int input_new_pwd = 0x7f070068;
        public static final int input_new_pwd_wrong_type = 0x7f070069;
        public static final int input_old_pwd = 0x7f070066;
        public static final int input_old_pwd_wrong = 0x7f070067;
        public static final int input_opinion = 0x7f070078;
        public static final int input_pwd_again = 0x7f07006d;
        public static final int input_recharge_amount = 0x7f070085;
        public static final int input_redeem_shares = 0x7f070029;
        public static final int input_right_phone = 0x7f070016;
        public static final int inputidcard = 0x7f070090;
        public static final int inputname = 0x7f07008f;
        public static final int inputpwd_wrong = 0x7f070019;
        public static final int invite_friends = 0x7f07002c;
        public static final int leave = 0x7f07000a;
        public static final int login_password = 0x7f07000d;
        public static final int login_pwd = 0x7f07003d;
        public static final int login_username = 0x7f07000c;
        public static final int logout = 0x7f070041;
        public static final int menu_ch = 0x7f070093;
        public static final int menu_settings = 0x7f070092;
        public static final int modify_phone = 0x7f070028;
        public static final int network_is_futility = 0x7f070008;
        public static final int new_pwd_set_access = 0x7f07001c;
        public static final int next = 0x7f07006f;
        public static final int no_coupon_data = 0x7f07005e;
        public static final int no_income_record = 0x7f07003b;
        public static final int no_leave = 0x7f07000b;
        public static final int no_redeem_record = 0x7f070030;
        public static final int no_trade_record = 0x7f070036;
        public static final int no_use_coupon = 0x7f070064;
        public static final int not_open_account = 0x7f070043;
        public static final int open_account = 0x7f070042;
        public static final int past_coupon = 0x7f07005c;
        public static final int pay = 0x7f070032;
        public static final int payment_amount = 0x7f07007f;
        public static final int phone_num = 0x7f07003e;
        public static final int procedure_fee = 0x7f07002f;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070003;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070005;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f070004;
        public static final int pull_to_refresh_pull_label = 0x7f070000;
        public static final int pull_to_refresh_refreshing_label = 0x7f070002;
        public static final int pull_to_refresh_release_label = 0x7f070001;
        public static final int purchased_bond = 0x7f070048;
        public static final int raise_success = 0x7f070060;
        public static final int raised_coupon = 0x7f070061;
        public static final int raised_coupon_share = 0x7f070062;
        public static final int re_get_phone_vertifycode = 0x7f070015;
        public static final int real_name = 0x7f07003c;
        public static final int recharge = 0x7f070033;
        public static final int recharge_amount = 0x7f070084;
        public static final int redeem = 0x7f070034;
        public static final int redeem_shares = 0x7f07002d;
        public static final int redemption_of_auditing = 0x7f07004c;
        public static final int redemption_of_auditing_info = 0x7f07004d;
        public static final int refreshing = 0x7f070065;
        public static final int regist = 0x7f070020;
        public static final int regist_psw_hit = 0x7f070011;
        public static final int remaining_undrawn = 0x7f07007c;
        public static final int reset_gesture_code = 0x7f07008d;
        public static final int residual_share = 0x7f07007b;
        public static final int send_success_of_phone_verifycode = 0x7f070071;
        public static final int service_tel = 0x7f070076;
        public static final int service_time = 0x7f070077;
        public static final int set_gesture_pattern = 0x7f07008b;
        public static final int set_gesture_pattern_reason = 0x7f07008c;
        public static final int setup_gesture_code = 0x7f070086;
        public static final int setup_gesture_pattern = 0x7f070087;
        public static final int setup_gesture_pattern_again = 0x7f070088;
        public static final int sevendays_compound_annual_yield = 0x7f07004a;
        public static final int share_to_buy_bonds = 0x7f070081;
        public static final int success_registe = 0x7f070027;
        public static final int suggestion_feedback = 0x7f07002b;
        public static final int the_network_is_dead = 0x7f070009;
        public static final int to_book_value = 0x7f07002e;
        public static final int to_buy_immediately = 0x7f070083;
        public static final int today_expect_income = 0x7f070039;
        public static final int top = 0x7f070024;
        public static final int tv_alert_dot = 0x7f07004f;
        public static final int tv_alert_eight = 0x7f070056;
        public static final int tv_alert_five = 0x7f070053;
        public static final int tv_alert_four = 0x7f070052;
        public static final int tv_alert_nine = 0x7f070057;
        public static final int tv_alert_one = 0x7f07004e;
        public static final int tv_alert_seven = 0x7f070055;
        public static final int tv_alert_six = 0x7f070054;
        public static final int tv_alert_ten = 0x7f070058;
        public static final int tv_alert_three = 0x7f070051;
        public static final int tv_alert_two = 0x7f070050;
        public static final int usable_coupon = 0x7f07005b;
        public static final int use_other_account_login = 0x7f07008a;
        public static final int used_coupon = 0x7f07005a;
        public static final int username = 0x7f070023;
        public static final int version = 0x7f07002a;
        public static final int view_details = 0x7f070026;
        public static final int wait_dialog_hint = 0x7f070007;
        public static final int want_to_redeem = 0x7f07004b;
        public static final int withdraw = 0x7f070035;
        public static final int wx = 0x7f070075;
        public static final int yesterday_income = 0x7f070038;
        public static final int yidingtou_hit = 0x7f07001f;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f090000;
        public static final int AppTheme = 0x7f090001;
        public static final int customDialogTheme = 0x7f090002;
        public static final int myDialogTheme = 0x7f090003;
        public static final int Custom_Progress = 0x7f090004;
    }
    public static final class styleable {
        /**  Attributes that can be used with a PullToRefresh.
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrAnimationStyle
           @see #PullToRefresh_ptrDrawable
           @see #PullToRefresh_ptrDrawableBottom
           @see #PullToRefresh_ptrDrawableEnd
           @see #PullToRefresh_ptrDrawableStart
           @see #PullToRefresh_ptrDrawableTop
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderSubTextColor
           @see #PullToRefresh_ptrHeaderTextAppearance
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrListViewExtrasEnabled
           @see #PullToRefresh_ptrMode
           @see #PullToRefresh_ptrOverScroll
           @see #PullToRefresh_ptrRefreshableViewBackground
           @see #PullToRefresh_ptrRotateDrawableWhilePulling
           @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
           @see #PullToRefresh_ptrShowIndicator
           @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrAdapterViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrAdapterViewBackground
        */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrAnimationStyle}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrAnimationStyle
        */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrDrawable}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrDrawable
        */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrDrawableBottom}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrDrawableBottom
        */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrDrawableEnd}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrDrawableEnd
        */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrDrawableStart}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrDrawableStart
        */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrDrawableTop}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrDrawableTop
        */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrHeaderBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrHeaderBackground
        */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrHeaderSubTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrHeaderSubTextColor
        */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrHeaderTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrHeaderTextColor
        */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrListViewExtrasEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrListViewExtrasEnabled
        */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrMode}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrMode
        */
        public static final int PullToRefresh_ptrMode = 4;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrOverScroll}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrOverScroll
        */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrRefreshableViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrRefreshableViewBackground
        */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrRotateDrawableWhilePulling}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrRotateDrawableWhilePulling
        */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrScrollingWhileRefreshingEnabled}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrScrollingWhileRefreshingEnabled
        */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrShowIndicator}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrShowIndicator
        */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
          <p>This symbol is the offset where the {@link com.renrovik.p2p.edingtou.R.attr#ptrSubHeaderTextAppearance}
          attribute's value can be found in the {@link #PullToRefresh} array.
          @attr name com.renrovik.p2p.edingtou:ptrSubHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    }
}
