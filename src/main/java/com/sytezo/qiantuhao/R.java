package com.sytezo.qiantuhao;

public final class R {
    /** 资源id内部类 */
    public static final class styleable {
        /**
         * TabPageIndicator 中条目指示器的颜色。
         *
         * @attr ref com.sytezo.qiantuhao.R.styleable#AdvancedPagerSlidingTabStrip_apTabIndicatorColor
         */
        public static final int AdvancedPagerSlidingTabStrip_apTabIndicatorColor = 0;
        /**
         *  TabPageIndicator底部线的高度。
         *
         * @attr ref com.sytezo.qiantuhao.R.styleable#AdvancedPagerSlidingTabStrip_apTabUnderlineHeight
         */
        public static final int AdvancedPagerSlidingTabStrip_apTabUnderlineHeight = 5;
        /**
         *  TabPageIndicator分隔线的颜色。
         *
         * @attr ref com.sytezo.qiantuhao.R.styleable#AdvancedPagerSlidingTabStrip_apTabDividerColor
         */
        public static final int AdvancedPagerSlidingTabStrip_apTabDividerColor = 2;
        /**
         *  指示线的高度
         * @attr ref com.sytezo.qiantuhao.R.styleable#AdvancedPagerSlidingTabStrip_apTabIndicatorHeight
         */
        public static final int AdvancedPagerSlidingTabStrip_apTabIndicatorHeight = 4;
        /**
         *  分隔线的上下内边距。
         * @attr ref com.sytezo.qiantuhao.R.styleable#AdvancedPagerSlidingTabStrip_apTabDividerPadding
         */
        public static final int AdvancedPagerSlidingTabStrip_apTabDividerPadding = 6;
        /**
         * 选中条目的文字颜色。
         * @attr ref com.sytezo.qiantuhao.R.styleable#AdvancedPagerSlidingTabStrip_apTabTextSelectColor
         */
        public static final int AdvancedPagerSlidingTabStrip_apTabTextSelectColor = 3;
        /**
         *  每个条目左右内边距
         * @attr ref com.sytezo.qiantuhao.R.styleable#AdvancedPagerSlidingTabStrip_apTabPaddingLeftRight
         */
        public static final int AdvancedPagerSlidingTabStrip_apTabPaddingLeftRight = 7;
        /**
         *  每个条目上下内边距
         * @attr ref com.sytezo.qiantuhao.R.styleable#AdvancedPagerSlidingTabStrip_apTabPaddingTopBottom
         */
        public static final int AdvancedPagerSlidingTabStrip_apTabPaddingTopBottom = 8;
        /**
         *  TabPageIndicator滚动时的偏移量。
         * @attr ref com.sytezo.qiantuhao.R.styleable#AdvancedPagerSlidingTabStrip_apTabScrollOffset
         */
        public static final int AdvancedPagerSlidingTabStrip_apTabScrollOffset = 9;
        /**
         * 选项卡背景资源
         * @attr ref com.sytezo.qiantuhao.R.styleable#AdvancedPagerSlidingTabStrip_apTabBackground
         */
        public static final int AdvancedPagerSlidingTabStrip_apTabBackground = 10;
        /**
         *  选项卡是否扩展填充。
         * @attr ref com.sytezo.qiantuhao.R.styleable#AdvancedPagerSlidingTabStrip_apTabShouldExpand
         */
        public static final int AdvancedPagerSlidingTabStrip_apTabShouldExpand = 11;
        /**
         * 条目文字是否全部大写。
         * @attr ref com.sytezo.qiantuhao.R.styleable#AdvancedPagerSlidingTabStrip_apTabTextAllCaps
         */
        public static final int AdvancedPagerSlidingTabStrip_apTabTextAllCaps = 12;
        /**
         * 条目指示器的绘制方式。
         *
         * @attr ref com.sytezo.qiantuhao.R.styleable#AdvancedPagerSlidingTabStrip_apTabDrawMode
         */
        public static final int AdvancedPagerSlidingTabStrip_apTabDrawMode = 13;
        public static final int CircleImageView_border_width = 0;
        public static final int CircleImageView_border_color = 1;
        public static final int DoubleRangeSeekBar_absoluteMin = 0;
        public static final int DoubleRangeSeekBar_absoluteMax = 1;
        /**
         * 此属性表示锁屏左右宽度（width）对于上下长度（height ）的比例
         * @attr ref
         *       com.sytezo.qiantuhao.R.styleable#LockPatternView_aspect
         */
        public static final int LockPatternView_aspect = 0;
        public static final int ProgressWheel_text = 0;
        public static final int ProgressWheel_textColor = 1;
        public static final int ProgressWheel_textSize = 2;
        public static final int ProgressWheel_barColor = 3;
        public static final int ProgressWheel_rimColor = 4;
        public static final int ProgressWheel_rimWidth = 5;
        public static final int ProgressWheel_spinSpeed = 6;
        public static final int ProgressWheel_delayMillis = 7;
        public static final int ProgressWheel_circleColor = 8;
        public static final int ProgressWheel_radius = 9;
        public static final int ProgressWheel_barWidth = 10;
        public static final int ProgressWheel_barLength = 11;
        public static final int ProgressWheel_contourColor = 12;
        public static final int ProgressWheel_contourSize = 13;
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        public static final int PullToRefresh_ptrMode = 4;
        public static final int PullToRefresh_ptrShowIndicator = 5;
        public static final int PullToRefresh_ptrDrawable = 6;
        public static final int PullToRefresh_ptrDrawableStart = 7;
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        public static final int PullToRefresh_ptrOverScroll = 9;
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        public static final int PullToRefresh_ptrDrawableTop = 17;
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        public static final int SimpleAlertDialogStyle_sadTitleTextStyle = 0;
        public static final int SimpleAlertDialogStyle_sadMessageTextStyle = 1;
        public static final int SimpleAlertDialogStyle_sadButtonTextStyle = 2;
        public static final int SimpleAlertDialogStyle_sadListItemTextStyle = 3;
        public static final int SimpleAlertDialogStyle_sadListSelectorBackground = 4;
        public static final int SimpleAlertDialogStyle_sadTitleSeparatorBackground = 5;
        public static final int SimpleAlertDialogStyle_sadTitleSeparatorHeight = 6;
        public static final int SimpleAlertDialogStyle_sadListChoiceIndicatorSingle = 7;
        public static final int SimpleAlertDialogStyle_sadButtonTopDividerBackground = 8;
        public static final int SimpleAlertDialogStyle_sadButtonVerticalDividerBackground = 9;
        public static final int SimpleAlertDialogStyle_sadBackgroundFull = 10;
        public static final int SimpleAlertDialogStyle_sadBackgroundTop = 11;
        public static final int SimpleAlertDialogStyle_sadBackgroundMiddle = 12;
        public static final int SimpleAlertDialogStyle_sadBackgroundBottom = 13;
        public static final int SimpleAlertDialog_simpleAlertDialogStyle = 0;
        public static final int SlideDetailsLayout_percent = 0;
        public static final int SlideDetailsLayout_duration = 1;
        public static final int SlideDetailsLayout_default_panel = 2;

        public static final int[] AdvancedPagerSlidingTabStrip = {
                0x7f010000, 0x7f010001, 0x7f010002,
                0x7f010003, 0x7f010004, 0x7f010005,
                0x7f010006, 0x7f010007, 0x7f010008,
                0x7f010009, 0x7f01000a, 0x7f01000b,
                0x7f01000c, 0x7f01000d
        };
        public static final int[] CircleImageView = {
                0x7f01000e, 0x7f01000f
        };
        public static final int[] DoubleRangeSeekBar = {
                0x7f010010, 0x7f010011
        };
        public static final int[] LockPatternView = {
                0x7f010012
        };
        public static final int[] ProgressWheel = {
                0x7f010013, 0x7f010014, 0x7f010015,
                0x7f010016, 0x7f010017, 0x7f010018,
                0x7f010019, 0x7f01001a, 0x7f01001b,
                0x7f01001c, 0x7f01001d, 0x7f01001e,
                0x7f01001f, 0x7f010020
        };
        public static final int[] PullToRefresh = {
                0x7f010021, 0x7f010022, 0x7f010023,
                0x7f010024, 0x7f010025, 0x7f010026,
                0x7f010027, 0x7f010028, 0x7f010029,
                0x7f01002a, 0x7f01002b, 0x7f01002c,
                0x7f01002d, 0x7f01002e, 0x7f01002f,
                0x7f010030, 0x7f010031, 0x7f010032,
                0x7f010033
        };
        public static final int[] SimpleAlertDialog = {
                0x7f010034
        };
        public static final int[] SimpleAlertDialogStyle = {
                0x7f010035, 0x7f010036, 0x7f010037,
                0x7f010038, 0x7f010039, 0x7f01003a,
                0x7f01003b, 0x7f01003c, 0x7f01003d,
                0x7f01003e, 0x7f01003f, 0x7f010040,
                0x7f010041, 0x7f010042
        };
        public static final int[] SlideDetailsLayout = {
                0x7f010043, 0x7f010044, 0x7f010045
        };
    }

    /** 各种样式 */
    public static final class style {

        /** basic theme for the main Dialog */
        public static final int Theme_SimpleAlertDialog = 0x7f060000;
        /** basic theme for the main Dialog */
        public static final int Theme_SimpleAlertDialog_Light = 0x7f060001;
        public static final int AddressAnimation = 0x7f060002;
        public static final int AddressDialogStyle = 0x7f060003;
        public static final int CustomTabPageIndicator_Text = 0x7f060004;
        public static final int EditTextStyle = 0x7f060005;
        public static final int HomeBuyStyle = 0x7f060006;
        public static final int HomeBuyStyle2 = 0x7f060007;
        public static final int MyProgressbar = 0x7f060008;
        public static final int PopAnimation = 0x7f060009;
        public static final int PswDialog = 0x7f06000a;
        public static final int ShareStyle = 0x7f06000b;
        public static final int SimpleAlertDialogCustomAnimation = 0x7f06000c;
        public static final int SimpleAlertDialogCustomTheme = 0x7f06000d;
        public static final int StyleProgressBarMini = 0x7f06000e;
        public static final int TextAppearance = 0x7f06000f;
        /** base TextAppearance for the main Dialog */
        public static final int TextAppearance_SimpleAlertDialog = 0x7f060010;
        /** base TextAppearance for the main Dialog */
        public static final int TextAppearance_SimpleAlertDialog_Light = 0x7f060011;
        public static final int TextAppearance_SimpleAlertDialog_Light_Widget = 0x7f060012;
        public static final int TextAppearance_SimpleAlertDialog_Light_Widget_Button = 0x7f060013;
        public static final int TextAppearance_SimpleAlertDialog_Light_Widget_ListItem = 0x7f060014;
        public static final int TextAppearance_SimpleAlertDialog_Light_Widget_Message = 0x7f060015;
        public static final int TextAppearance_SimpleAlertDialog_Light_Widget_Title = 0x7f060016;
        public static final int TextAppearance_SimpleAlertDialog_Widget = 0x7f060017;
        public static final int TextAppearance_SimpleAlertDialog_Widget_Button = 0x7f060018;
        public static final int TextAppearance_SimpleAlertDialog_Widget_ListItem = 0x7f060019;
        public static final int TextAppearance_SimpleAlertDialog_Widget_Message = 0x7f06001a;
        public static final int TextAppearance_SimpleAlertDialog_Widget_Title = 0x7f06001b;
        public static final int Theme = 0x7f06001c;
        /** basic theme for the SimpleAlertDialog Dialog */
        public static final int Theme_SimpleAlertDialogBase = 0x7f06001d;
        /** basic theme for the SimpleAlertDialog Dialog */
        public static final int Theme_SimpleAlertDialogBase_Light = 0x7f06001e;
        public static final int base_textStyle = 0x7f06001f;
        public static final int black_big_textStyle = 0x7f060020;
        public static final int black_default_textStyle = 0x7f060021;
        public static final int black_mid_textStyle = 0x7f060022;
        public static final int black_small_text = 0x7f060023;
        public static final int dialogTitle = 0x7f060024;
        public static final int dialog_bottom_button_style = 0x7f060025;
        public static final int dialog_linearlayout_style = 0x7f060026;
        public static final int dialog_top_linearlayout_style = 0x7f060027;
        public static final int dialog_top_msg_style = 0x7f060028;
        public static final int gray_default_textStyle = 0x7f060029;
        public static final int gray_mid_textStyle = 0x7f06002a;
        public static final int input_edit_bg = 0x7f06002b;
        public static final int input_edit_bg_style = 0x7f06002c;
        public static final int input_edit_bg_style2 = 0x7f06002d;
        public static final int main_tab_bottom = 0x7f06002e;
        public static final int main_tab_style = 0x7f06002f;
        public static final int pagertab_style = 0x7f060030;
        public static final int pic_choose_dialog_progress = 0x7f060031;
        /** 弹出消失的动画 */
        public static final int popup_anim_style = 0x7f060032;
        public static final int progress_dialog = 0x7f060033;
        public static final int style0 = 0x7f060034;
        public static final int style1 = 0x7f060035;
        public static final int title_bar_font_style1 = 0x7f060036;
        public static final int title_bar_font_style2 = 0x7f060037;
        public static final int title_bar_left_img_style = 0x7f060038;
        public static final int title_bar_style = 0x7f060039;
    }

    /** 字符串资源定义类 */
    public static final class string {
        public static final int Service = 0x7f050054;
        public static final int aboute_title = 0x7f050055;
        public static final int app_name = 0x7f050056;
        public static final int bank_manager_tip = 0x7f050057;
        public static final int banner = 0x7f050058;
        public static final int baozhang = 0x7f050059;
        public static final int bid_apr = 0x7f05005a;
        public static final int bid_deadline = 0x7f05005b;
        public static final int bid_purchase_amount_money = 0x7f05005c;
        public static final int buy = 0x7f05005d;
        public static final int catid = 0x7f05005e;
        public static final int complete_regist = 0x7f05005f;
        public static final int confirm = 0x7f050060;
        public static final int confirm_login_password = 0x7f050061;
        public static final int confirm_new_pwd = 0x7f050062;
        public static final int control_title = 0x7f050063;
        public static final int dialogOKBotton = 0x7f050064;
        public static final int drawcash1_drawcash_enable_money = 0x7f050065;
        public static final int drawcash1_drawcash_money = 0x7f050066;
        public static final int drawcash1_tip = 0x7f050067;
        public static final int drawcash_tip = 0x7f050068;
        public static final int fenxianjin = 0x7f050069;
        public static final int forget_gesture_code = 0x7f05006a;
        public static final int gesture_password_guide_creat_btn = 0x7f05006b;
        public static final int gesture_password_guide_text = 0x7f05006c;
        public static final int goon = 0x7f05006d;
        public static final int help_title = 0x7f05006e;
        public static final int hp_addsum1 = 0x7f05006f;
        public static final int hp_addsum2 = 0x7f050070;
        public static final int hp_addsum3 = 0x7f050071;
        public static final int hp_addsum4 = 0x7f050072;
        public static final int hp_chengbao = 0x7f050073;
        public static final int hp_deadline = 0x7f050074;
        public static final int hp_guoqizhongdian = 0x7f050075;
        public static final int hp_limit = 0x7f050076;
        public static final int hp_start = 0x7f050077;
        public static final int hp_yihe = 0x7f050078;
        public static final int hp_zhuotou = 0x7f050079;
        public static final int id_card = 0x7f05007a;
        public static final int img = 0x7f05007b;
        public static final int jxq_item = 0x7f05007c;
        public static final int loan_list_item_income = 0x7f05007d;
        public static final int loan_list_item_investment = 0x7f05007e;
        public static final int loan_list_item_limit = 0x7f05007f;
        public static final int loan_list_tab_platinum = 0x7f050080;
        public static final int loan_list_tab_transfer = 0x7f050081;
        public static final int lockpattern_confirm_button_text = 0x7f050082;
        public static final int lockpattern_continue_button_text = 0x7f050083;
        public static final int lockpattern_error = 0x7f050084;
        public static final int lockpattern_need_to_confirm = 0x7f050085;
        public static final int lockpattern_need_to_unlock_wrong = 0x7f050086;
        public static final int lockpattern_pattern_confirmed_header = 0x7f050087;
        public static final int lockpattern_pattern_entered_header = 0x7f050088;
        public static final int lockpattern_recording_incorrect_too_short = 0x7f050089;
        public static final int lockpattern_recording_inprogress = 0x7f05008a;
        public static final int lockpattern_recording_intro = 0x7f05008b;
        public static final int lockpattern_recording_intro_change = 0x7f05008c;
        public static final int lockpattern_recording_intro_header = 0x7f05008d;
        public static final int lockpattern_recording_intro_header_change = 0x7f05008e;
        public static final int lockpattern_retry_button_text = 0x7f05008f;
        public static final int lockpattern_settings_help_how_to_record = 0x7f050090;
        public static final int lockscreen_access_pattern_cell_added = 0x7f050091;
        public static final int lockscreen_access_pattern_cleared = 0x7f050092;
        public static final int lockscreen_access_pattern_detected = 0x7f050093;
        public static final int lockscreen_access_pattern_start = 0x7f050094;
        public static final int login_pw = 0x7f050095;
        public static final int main_home = 0x7f050096;
        public static final int main_loan_list = 0x7f050097;
        public static final int main_more = 0x7f050098;
        public static final int main_my_prof = 0x7f050099;
        public static final int max = 0x7f05009a;
        public static final int money_invest_hb = 0x7f05009b;
        public static final int money_invest_jxq = 0x7f05009c;
        public static final int more_aqbz = 0x7f05009d;
        public static final int more_bbgx = 0x7f05009e;
        public static final int more_bzzx = 0x7f05009f;
        public static final int more_hdpt = 0x7f0500a0;
        public static final int more_hhrjh = 0x7f0500a1;
        public static final int more_lxkf = 0x7f0500a2;
        public static final int more_mtbd = 0x7f0500a3;
        public static final int more_ptgg = 0x7f0500a4;
        public static final int my_interest_rate_overdue = 0x7f0500a5;
        public static final int my_interest_rate_usable = 0x7f0500a6;
        public static final int my_interest_rate_used = 0x7f0500a7;
        public static final int my_transaction_expend = 0x7f0500a8;
        public static final int my_transaction_income = 0x7f0500a9;
        public static final int myredpacket_overdue = 0x7f0500aa;
        public static final int myredpacket_usable = 0x7f0500ab;
        public static final int myredpacket_used = 0x7f0500ac;
        public static final int next_step = 0x7f0500ad;
        public static final int password = 0x7f0500ae;
        public static final int phone_num = 0x7f0500af;
        public static final int plat_title = 0x7f0500b0;
        public static final int problem_feedback_hint = 0x7f0500b1;
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0500b2;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0500b3;
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f0500b4;
        public static final int pull_to_refresh_pull_label = 0x7f0500b5;
        public static final int pull_to_refresh_pull_label_up = 0x7f0500b6;
        public static final int pull_to_refresh_refreshing_label = 0x7f0500b7;
        public static final int pull_to_refresh_release_label = 0x7f0500b8;
        public static final int pull_to_refresh_release_label_up = 0x7f0500b9;
        public static final int real_name = 0x7f0500ba;
        public static final int real_title = 0x7f0500bb;
        public static final int recharge_money = 0x7f0500bc;
        public static final int recharge_next_step = 0x7f0500bd;
        public static final int recharge_recharged_money = 0x7f0500be;
        public static final int recharge_title = 0x7f0500bf;
        public static final int recharge_useable_money = 0x7f0500c0;
        public static final int red_item = 0x7f0500c1;
        public static final int regist_recommend = 0x7f0500c2;
        public static final int register_step2_send_sms_tip = 0x7f0500c3;
        public static final int register_step2_send_sms_tip2 = 0x7f0500c4;
        public static final int register_tip0 = 0x7f0500c5;
        public static final int register_tip1 = 0x7f0500c6;
        public static final int register_tip2 = 0x7f0500c7;
        public static final int register_tip3 = 0x7f0500c8;
        public static final int reset_gesture_code = 0x7f0500c9;
        /** SimpleAlertDialog 对话框中图标内容描述 */
        public static final int sad__icon_description = 0x7f0500ca;
        public static final int set_gesture_pattern = 0x7f0500cb;
        public static final int set_gesture_pattern_reason = 0x7f0500cc;
        public static final int set_login_password = 0x7f0500cd;
        public static final int setup_gesture_code = 0x7f0500ce;
        public static final int setup_gesture_pattern = 0x7f0500cf;
        public static final int setup_gesture_pattern_again = 0x7f0500d0;
        public static final int shequ = 0x7f0500d1;
        public static final int soft_update_cancel = 0x7f0500d2;
        public static final int soft_update_info = 0x7f0500d3;
        public static final int soft_update_later = 0x7f0500d4;
        public static final int soft_update_no = 0x7f0500d5;
        public static final int soft_update_title = 0x7f0500d6;
        public static final int soft_update_updatebtn = 0x7f0500d7;
        public static final int soft_updating = 0x7f0500d8;

        public static final int ssdk_alipay = 0x7f050000;
        public static final int ssdk_alipay_client_inavailable = 0x7f050001;
        public static final int ssdk_baidutieba = 0x7f0500d9;
        public static final int ssdk_baidutieba_client_inavailable = 0x7f0500da;
        public static final int ssdk_bluetooth = 0x7f050002;
        public static final int ssdk_douban = 0x7f050003;
        public static final int ssdk_dropbox = 0x7f050004;
        public static final int ssdk_email = 0x7f050005;
        public static final int ssdk_evernote = 0x7f050006;
        public static final int ssdk_facebook = 0x7f050007;
        public static final int ssdk_facebookmessenger = 0x7f050008;
        public static final int ssdk_flickr = 0x7f050009;
        public static final int ssdk_foursquare = 0x7f05000a;
        public static final int ssdk_google_plus_client_inavailable = 0x7f05000b;
        public static final int ssdk_googleplus = 0x7f05000c;
        public static final int ssdk_instagram = 0x7f05000d;
        public static final int ssdk_instagram_client_inavailable = 0x7f05000e;
        public static final int ssdk_instapager_email_or_password_incorrect = 0x7f05000f;
        public static final int ssdk_instapager_login_html = 0x7f0500db;
        public static final int ssdk_instapaper = 0x7f050010;
        public static final int ssdk_instapaper_email = 0x7f050011;
        public static final int ssdk_instapaper_login = 0x7f050012;
        public static final int ssdk_instapaper_logining = 0x7f050013;
        public static final int ssdk_instapaper_pwd = 0x7f050014;
        public static final int ssdk_kaixin = 0x7f050015;
        public static final int ssdk_kakaostory = 0x7f050016;
        public static final int ssdk_kakaostory_client_inavailable = 0x7f050017;
        public static final int ssdk_kakaotalk = 0x7f050018;
        public static final int ssdk_kakaotalk_client_inavailable = 0x7f050019;
        public static final int ssdk_laiwang = 0x7f05001a;
        public static final int ssdk_laiwang_client_inavailable = 0x7f05001b;
        public static final int ssdk_laiwangmoments = 0x7f05001c;
        public static final int ssdk_line = 0x7f05001d;
        public static final int ssdk_line_client_inavailable = 0x7f05001e;
        public static final int ssdk_linkedin = 0x7f05001f;
        public static final int ssdk_mingdao = 0x7f050020;
        public static final int ssdk_mingdao_share_content = 0x7f050021;
        public static final int ssdk_neteasemicroblog = 0x7f050022;
        public static final int ssdk_oks_cancel = 0x7f050023;
        public static final int ssdk_oks_finish = 0x7f050024;
        public static final int ssdk_oks_list_friends = 0x7f050025;
        public static final int ssdk_oks_multi_share = 0x7f050026;
        public static final int ssdk_oks_pull_to_refresh = 0x7f050027;
        public static final int ssdk_oks_refreshing = 0x7f050028;
        public static final int ssdk_oks_release_to_refresh = 0x7f050029;
        public static final int ssdk_oks_select_a_friend = 0x7f05002a;
        public static final int ssdk_oks_select_one_plat_at_least = 0x7f05002b;
        public static final int ssdk_oks_shake2share = 0x7f05002c;
        public static final int ssdk_oks_share = 0x7f05002d;
        public static final int ssdk_oks_share_canceled = 0x7f05002e;
        public static final int ssdk_oks_share_completed = 0x7f05002f;
        public static final int ssdk_oks_share_failed = 0x7f050030;
        public static final int ssdk_oks_share_to = 0x7f050031;
        public static final int ssdk_oks_sharing = 0x7f050032;
        public static final int ssdk_pinterest = 0x7f050033;
        public static final int ssdk_pinterest_client_inavailable = 0x7f050034;
        public static final int ssdk_pocket = 0x7f050035;
        public static final int ssdk_qq = 0x7f050036;
        public static final int ssdk_qq_client_inavailable = 0x7f050037;
        public static final int ssdk_qzone = 0x7f050038;
        public static final int ssdk_renren = 0x7f050039;
        public static final int ssdk_share_to_baidutieba = 0x7f0500dc;
        public static final int ssdk_share_to_mingdao = 0x7f05003a;
        public static final int ssdk_share_to_qq = 0x7f05003b;
        public static final int ssdk_share_to_qzone = 0x7f05003c;
        public static final int ssdk_share_to_qzone_default = 0x7f05003d;
        public static final int ssdk_shortmessage = 0x7f05003e;
        public static final int ssdk_sinaweibo = 0x7f05003f;
        public static final int ssdk_sohumicroblog = 0x7f050040;
        public static final int ssdk_sohusuishenkan = 0x7f050041;
        public static final int ssdk_tencentweibo = 0x7f050042;
        public static final int ssdk_tumblr = 0x7f050043;
        public static final int ssdk_twitter = 0x7f050044;
        public static final int ssdk_use_login_button = 0x7f050045;
        public static final int ssdk_vkontakte = 0x7f050046;
        public static final int ssdk_website = 0x7f050047;
        public static final int ssdk_wechat = 0x7f050048;
        public static final int ssdk_wechat_client_inavailable = 0x7f050049;
        public static final int ssdk_wechatfavorite = 0x7f05004a;
        public static final int ssdk_wechatmoments = 0x7f05004b;
        public static final int ssdk_weibo_oauth_regiseter = 0x7f05004c;
        public static final int ssdk_weibo_upload_content = 0x7f05004d;
        public static final int ssdk_whatsapp = 0x7f05004e;
        public static final int ssdk_whatsapp_client_inavailable = 0x7f05004f;
        public static final int ssdk_yixin = 0x7f050050;
        public static final int ssdk_yixin_client_inavailable = 0x7f050051;
        public static final int ssdk_yixinmoments = 0x7f050052;
        public static final int ssdk_youdao = 0x7f050053;
        public static final int try_again = 0x7f0500dd;
        public static final int use_other_account_login = 0x7f0500de;
        public static final int withdraw_title = 0x7f0500df;
    }
}
