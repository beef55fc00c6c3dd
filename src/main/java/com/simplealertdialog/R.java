package com.simplealertdialog;

/**
 * Wrapper class for all SimpleAlertDialog resources.
 */
public final class R
{
	/**
	 * Wrapper class for drawable resources.
	 */
	public static final class drawable
	{
		public static final int sad__btn_radio_holo_dark = 2130837877;
		public static final int sad__btn_radio_holo_light = 2130837878;

		public static final int sad__btn_radio_off_disabled_focused_holo_dark = 2130837879;
		public static final int sad__btn_radio_off_disabled_focused_holo_light = 2130837880;
		public static final int sad__btn_radio_off_disabled_holo_dark = 2130837881;
		public static final int sad__btn_radio_off_disabled_holo_light = 2130837882;

		public static final int sad__btn_radio_off_focused_holo_dark = 2130837883;
		public static final int sad__btn_radio_off_focused_holo_light = 2130837884;
		public static final int sad__btn_radio_off_holo_dark = 2130837885;
		public static final int sad__btn_radio_off_holo_light = 2130837886;
		public static final int sad__btn_radio_off_pressed_holo_dark = 2130837887;
		public static final int sad__btn_radio_off_pressed_holo_light = 2130837888;

		public static final int sad__btn_radio_on_disabled_focused_holo_dark = 2130837889;
		public static final int sad__btn_radio_on_disabled_focused_holo_light = 2130837890;
		public static final int sad__btn_radio_on_disabled_holo_dark = 2130837891;
		public static final int sad__btn_radio_on_disabled_holo_light = 2130837892;
		public static final int sad__btn_radio_on_focused_holo_dark = 2130837893;
		public static final int sad__btn_radio_on_focused_holo_light = 2130837894;
		public static final int sad__btn_radio_on_holo_dark = 2130837895;
		public static final int sad__btn_radio_on_holo_light = 2130837896;
		public static final int sad__btn_radio_on_pressed_holo_dark = 2130837897;
		public static final int sad__btn_radio_on_pressed_holo_light = 2130837898;

		public static final int sad__dialog_bottom_holo_dark = 2130837899;
		public static final int sad__dialog_bottom_holo_light = 2130837900;
		public static final int sad__dialog_full_holo_dark = 2130837901;
		public static final int sad__dialog_full_holo_light = 2130837902;
		public static final int sad__dialog_middle_holo_dark = 2130837903;
		public static final int sad__dialog_middle_holo_light = 2130837904;
		public static final int sad__dialog_top_holo_dark = 2130837905;
		public static final int sad__dialog_top_holo_light = 2130837906;
		
		public static final int sad__list_focused_holo = 2130837907;
		public static final int sad__list_longpressed_holo = 2130837908;
		public static final int sad__list_longpressed_holo_dark = 2130837909;
		public static final int sad__list_longpressed_holo_light = 2130837910;
		public static final int sad__list_pressed_holo_dark = 2130837911;
		public static final int sad__list_pressed_holo_light = 2130837912;
		public static final int sad__list_pressed_jb_holo = 2130837913;

		public static final int sad__list_selector_background_transition_holo_dark = 2130837914;
		public static final int sad__list_selector_background_transition_holo_light = 2130837915;
		public static final int sad__list_selector_background_transition_jb_holo_dark = 2130837916;
		public static final int sad__list_selector_background_transition_jb_holo_light = 2130837917;

		public static final int sad__list_selector_disabled_holo_dark = 2130837918;
		public static final int sad__list_selector_disabled_holo_light = 2130837919;
		public static final int sad__list_selector_focused_holo_dark = 2130837920;
		public static final int sad__list_selector_focused_holo_light = 2130837921;
		public static final int sad__list_selector_holo_dark = 2130837922;
		public static final int sad__list_selector_holo_light = 2130837923;
		public static final int sad__list_selector_jb_holo_dark = 2130837924;
		public static final int sad__list_selector_jb_holo_light = 2130837925;	

	}

	/**
	 * Wrapper class for dimension resources.
	 */
	public static final class dimen
	{
		public static final int sad__dialog_title_height = 2131296318;
		public static final int sad__dialog_title_separator_height = 2131296319;

		public static final int sad__simple_list_item_padding_left = 2131296320;
		public static final int sad__simple_list_item_padding_right = 2131296321;
	}

	/**
	 * Wrapper class for color resources.
	 */
	public static final class color
	{
		public static final int sad__black = 2131230980;
		public static final int sad__white = 2131230984;
		public static final int sad__holo_blue = 2131230981;
		public static final int sad__holo_dark_divider = 2131230982;
		public static final int sad__holo_light_divider = 2131230983;
	}		

	/**
	 * Wrapper class for string resources.
	 */
	public static final class string
	{
		public static final int sad__icon_description = 2131034314;
	}

	/**
	 * Wrapper class for ID resources.
	 */
	public static final class id
	{
		public static final int body = 2131361964;
		public static final int bar_wrapper = 2131361924;
		public static final int title = 2131362964;
		public static final int message = 2131362437;
		public static final int icon = 2131362288;
		public static final int bar = 2131361923;
		public static final int fill_parent = 2131363133;
		public static final int wrap_content = 2131363135;
		public static final int match_parent = 2131363134;
		public static final int footer = 2131362178;
		public static final int view = 2131363086;
		public static final int header = 2131362253;
		public static final int list = 2131362331;
		public static final int button_neutral_label = 2131361985;
		public static final int button_divider_neutral = 2131361980;
		public static final int button_neutral = 2131361984;
		public static final int button_divider = 2131361979;
		public static final int button_positive_label = 2131361987;
		public static final int button_positive = 2131361986;
		public static final int button_negative_label = 2131361983;
		public static final int button_negative = 2131361982;
		public static final int button_divider_top = 2131361981;
	}

	/**
	 * Wrapper class for layout resources.
	 */
	public static final class layout
	{
		public static final int sad__dialog_simple = 2130903192;
		public static final int sad__dialog_simple_footer = 2130903193;
		public static final int sad__dialog_view_editor = 2130903194;
	}		

	/**
	 * Wrapper class for style resources.
	 */
	public static final class style
	{
		public static final int Theme_SimpleAlertDialog = 2131099648;
		public static final int Theme = 2131099676;
		public static final int TextAppearance_SimpleAlertDialog_Widget_ListItem = 2131099673;
		public static final int TextAppearance_SimpleAlertDialog_Widget_Message = 2131099674;
		public static final int TextAppearance_SimpleAlertDialog_Widget_Button = 2131099672;
		public static final int TextAppearance_SimpleAlertDialog_Widget_Title = 2131099675;
		public static final int TextAppearance_SimpleAlertDialog_Light_Widget_Message = 2131099669;
		public static final int TextAppearance_SimpleAlertDialog_Light_Widget_Button = 2131099667;
		public static final int TextAppearance_SimpleAlertDialog_Light_Widget_Title = 2131099670;
		public static final int TextAppearance_SimpleAlertDialog_Widget = 2131099671;
		public static final int TextAppearance_SimpleAlertDialog_Light_Widget = 2131099666;
		public static final int Theme_SimpleAlertDialogBase_Light = 2131099678;
		public static final int TextAppearance_SimpleAlertDialog_Light = 2131099665;
		public static final int TextAppearance_SimpleAlertDialog = 2131099664;
		public static final int Theme_SimpleAlertDialog_Light = 2131099649;
		public static final int Theme_SimpleAlertDialogBase = 2131099677;
		public static final int TextAppearance = 2131099663;
		public static final int TextAppearance_SimpleAlertDialog_Light_Widget_ListItem = 2131099668;
	}		

	/**
	 * Wrapper class for attribute resources.
	 */
	public static final class attr
	{

		public static final int sadButtonTopDividerBackground = 2130772029;
		public static final int sadButtonVerticalDividerBackground = 2130772030;

		public static final int sadListChoiceIndicatorSingle = 2130772028;
		public static final int sadBackgroundBottom = 2130772034;
		public static final int sadTitleSeparatorHeight = 2130772027;

		public static final int sadTitleTextStyle = 2130772021;
		public static final int sadBackgroundTop = 2130772032;
		public static final int simpleAlertDialogStyle = 2130772020;
		public static final int sadBackgroundMiddle = 2130772033;

		public static final int sadListItemTextStyle = 2130772024;
		public static final int sadBackgroundFull = 2130772031;
		public static final int sadListSelectorBackground = 2130772025;
		public static final int sadButtonTextStyle = 2130772023;
		public static final int sadMessageTextStyle = 2130772022;
		public static final int sadTitleSeparatorBackground = 2130772026;
	}
	
	public static final class styleable
	{
		public static final int[] SimpleAlertDialog = { R.attr.simpleAlertDialogStyle }; 
		public static final int[] SimpleAlertDialogStyle = {
			R.attr.sadTitleTextStyle, R.attr.sadMessageTextStyle, R.attr.sadButtonTextStyle, R.attr.sadListItemTextStyle,
			R.attr.sadListSelectorBackground, R.attr.sadTitleSeparatorBackground, R.attr.sadTitleSeparatorHeight,
			R.attr.sadListChoiceIndicatorSingle, R.attr.sadButtonTopDividerBackground, R.attr.sadButtonVerticalDividerBackground,
			R.attr.sadBackgroundFull,
			R.attr.sadBackgroundTop, R.attr.sadBackgroundMiddle, R.attr.sadBackgroundBottom
		};

		public static final int SimpleAlertDialogStyle_sadListSelectorBackground = 4;
		public static final int SimpleAlertDialogStyle_sadTitleTextStyle = 0;
		public static final int SimpleAlertDialogStyle_sadBackgroundBottom = 13;
		public static final int SimpleAlertDialogStyle_sadBackgroundMiddle = 12;
		public static final int SimpleAlertDialogStyle_sadButtonVerticalDividerBackground = 9;
		public static final int SimpleAlertDialogStyle_sadButtonTopDividerBackground = 8;
		public static final int SimpleAlertDialogStyle_sadMessageTextStyle = 1;
		public static final int SimpleAlertDialogStyle_sadTitleSeparatorHeight = 6;
		public static final int SimpleAlertDialogStyle_sadBackgroundTop = 11;
		public static final int SimpleAlertDialogStyle_sadListItemTextStyle = 3;
		public static final int SimpleAlertDialogStyle_sadBackgroundFull = 10;
		public static final int SimpleAlertDialogStyle_sadListChoiceIndicatorSingle = 7;
		public static final int SimpleAlertDialogStyle_sadButtonTextStyle = 2;
		public static final int SimpleAlertDialogStyle_sadTitleSeparatorBackground = 5;
		public static final int SimpleAlertDialog_simpleAlertDialogStyle = 0;
	}
}
