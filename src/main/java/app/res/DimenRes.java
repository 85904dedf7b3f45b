/*
 * Holds a flat table of named int identifiers, one per dimension entry, with no methods or logic.
 * Other code passes these values to whatever lookup turns an identifier into a size, so the names
 * are the contract and the numbers are opaque. Most fields get their value in the declaration,
 * while a smaller set is declared blank and assigned in the static initializer at the bottom. Read
 * in declaration order, each value is larger than the one before it, so all identifiers in this
 * class are distinct.
 */
package app.res;

/**
 * The class is final, has only static members and declares no constructor, so Java gives it a
 * default public no-argument constructor, but an instance would carry no state; the fields are
 * meant to be read through the class name.
 */
public final class DimenRes {

	/**
	 * A field with a literal initializer like this one is a constant variable, so javac copies the
	 * number into each class that reads it. After changing a value here, those readers must be
	 * recompiled or they keep the old number. Such fields may also serve as switch case labels.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165212;
	public static final int abc_action_bar_content_inset_with_nav = 2131165213;
	public static final int abc_action_bar_default_height_material = 2131165214;
	public static final int abc_action_bar_default_padding_end_material = 2131165215;
	public static final int abc_action_bar_default_padding_start_material = 2131165216;
	public static final int abc_action_bar_elevation_material = 2131165217;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165218;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165219;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165220;
	/**
	 * Declared without a value, so this is not a compile-time constant: readers load it from the
	 * field at run time, which first triggers the static initializer. Its value, 2131165221, is
	 * set below and fits the ascending run between 2131165220 above and 2131165223 on the next
	 * initialised line.
	 */
	public static final int abc_action_bar_stacked_max_height;
	public static final int abc_action_bar_stacked_tab_max_width;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165223;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165224;
	public static final int abc_action_button_min_height_material = 2131165225;
	public static final int abc_action_button_min_width_material = 2131165226;
	public static final int abc_action_button_min_width_overflow_material = 2131165227;
	public static final int abc_alert_dialog_button_bar_height = 2131165228;
	public static final int abc_alert_dialog_button_dimen = 2131165229;
	public static final int abc_button_inset_horizontal_material = 2131165230;
	public static final int abc_button_inset_vertical_material = 2131165231;
	public static final int abc_button_padding_horizontal_material = 2131165232;
	public static final int abc_button_padding_vertical_material = 2131165233;
	/**
	 * Another blank final. Because it is not a constant expression it cannot be used as a switch
	 * case label, unlike its inline neighbours, so turning an inline field into one of these can
	 * break callers that switch on it.
	 */
	public static final int abc_cascading_menus_min_smallest_width;
	public static final int abc_config_prefDialogWidth;
	public static final int abc_control_corner_material = 2131165236;
	public static final int abc_control_inset_material = 2131165237;
	public static final int abc_control_padding_material = 2131165238;
	public static final int abc_dialog_corner_radius_material = 2131165239;
	public static final int abc_dialog_fixed_height_major = 2131165240;
	public static final int abc_dialog_fixed_height_minor = 2131165241;
	public static final int abc_dialog_fixed_width_major = 2131165242;
	public static final int abc_dialog_fixed_width_minor = 2131165243;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165244;
	public static final int abc_dialog_list_padding_top_no_title = 2131165245;
	public static final int abc_dialog_min_width_major = 2131165246;
	public static final int abc_dialog_min_width_minor = 2131165247;
	public static final int abc_dialog_padding_material = 2131165248;
	public static final int abc_dialog_padding_top_material = 2131165249;
	public static final int abc_dialog_title_divider_material = 2131165250;
	public static final int abc_disabled_alpha_material_dark = 2131165251;
	public static final int abc_disabled_alpha_material_light = 2131165252;
	/**
	 * This pair takes 2131165253 and 2131165254, closing the gap between 2131165252 above and
	 * 2131165255 below.
	 */
	public static final int abc_dropdownitem_icon_width;
	public static final int abc_dropdownitem_text_padding_left;
	public static final int abc_dropdownitem_text_padding_right = 2131165255;
	public static final int abc_edit_text_inset_bottom_material = 2131165256;
	public static final int abc_edit_text_inset_horizontal_material = 2131165257;
	public static final int abc_edit_text_inset_top_material = 2131165258;
	public static final int abc_floating_window_z = 2131165259;
	public static final int abc_list_item_height_large_material = 2131165260;
	public static final int abc_list_item_height_material = 2131165261;
	public static final int abc_list_item_height_small_material = 2131165262;
	public static final int abc_list_item_padding_horizontal_material = 2131165263;
	public static final int abc_panel_menu_list_width = 2131165264;
	public static final int abc_progress_bar_height_material = 2131165265;
	public static final int abc_search_view_preferred_height;
	public static final int abc_search_view_preferred_width;
	public static final int abc_seekbar_track_background_height_material = 2131165268;
	public static final int abc_seekbar_track_progress_height_material = 2131165269;
	public static final int abc_select_dialog_padding_start_material = 2131165270;
	public static final int abc_switch_padding = 2131165271;
	public static final int abc_text_size_body_1_material = 2131165272;
	public static final int abc_text_size_body_2_material = 2131165273;
	public static final int abc_text_size_button_material = 2131165274;
	public static final int abc_text_size_caption_material = 2131165275;
	public static final int abc_text_size_display_1_material = 2131165276;
	public static final int abc_text_size_display_2_material = 2131165277;
	public static final int abc_text_size_display_3_material = 2131165278;
	public static final int abc_text_size_display_4_material = 2131165279;
	public static final int abc_text_size_headline_material = 2131165280;
	public static final int abc_text_size_large_material = 2131165281;
	public static final int abc_text_size_medium_material = 2131165282;
	public static final int abc_text_size_menu_header_material = 2131165283;
	public static final int abc_text_size_menu_material = 2131165284;
	public static final int abc_text_size_small_material = 2131165285;
	public static final int abc_text_size_subhead_material = 2131165286;
	public static final int abc_text_size_subtitle_material_toolbar = 2131165287;
	public static final int abc_text_size_title_material = 2131165288;
	public static final int abc_text_size_title_material_toolbar = 2131165289;
	/**
	 * The ascending values are not contiguous: this jumps from 2131165289 on the previous line to
	 * 2131165322, so code must not derive one identifier by adding an offset to another.
	 */
	public static final int compat_button_inset_horizontal_material = 2131165322;
	public static final int compat_button_inset_vertical_material = 2131165323;
	public static final int compat_button_padding_horizontal_material = 2131165324;
	public static final int compat_button_padding_vertical_material = 2131165325;
	public static final int compat_control_corner_material = 2131165326;
	public static final int compat_notification_large_icon_max_height = 2131165327;
	public static final int compat_notification_large_icon_max_width = 2131165328;
	public static final int disabled_alpha_material_dark = 2131165373;
	public static final int disabled_alpha_material_light = 2131165374;
	public static final int highlight_alpha_material_colored = 2131165379;
	public static final int highlight_alpha_material_dark = 2131165380;
	public static final int highlight_alpha_material_light = 2131165381;
	public static final int hint_alpha_material_dark = 2131165382;
	public static final int hint_alpha_material_light = 2131165383;
	public static final int hint_pressed_alpha_material_dark = 2131165384;
	public static final int hint_pressed_alpha_material_light = 2131165385;
	/**
	 * Values continue rising, here from 2131165385 to 2131165443, keeping the order but again with
	 * a gap.
	 */
	public static final int notification_action_icon_size = 2131165443;
	public static final int notification_action_text_size = 2131165444;
	public static final int notification_big_circle_margin = 2131165445;
	public static final int notification_content_margin_start = 2131165446;
	public static final int notification_large_icon_height = 2131165447;
	public static final int notification_large_icon_width = 2131165448;
	public static final int notification_main_column_padding_top = 2131165449;
	public static final int notification_media_narrow_margin = 2131165450;
	public static final int notification_right_icon_size = 2131165451;
	public static final int notification_right_side_padding_top = 2131165452;
	public static final int notification_small_icon_background_padding = 2131165453;
	public static final int notification_small_icon_size_as_large = 2131165454;
	public static final int notification_subtext_size = 2131165455;
	public static final int notification_top_pad = 2131165456;
	public static final int notification_top_pad_large_text = 2131165457;
	public static final int tooltip_corner_radius = 2131165473;
	public static final int tooltip_horizontal_padding = 2131165474;
	public static final int tooltip_margin = 2131165475;
	/**
	 * These two are set in the static block to 2131165476 and 2131165477, so they sit between
	 * tooltip_margin and tooltip_vertical_padding in numeric order.
	 */
	public static final int tooltip_precise_anchor_extra_offset;
	public static final int tooltip_precise_anchor_threshold;
	public static final int tooltip_vertical_padding = 2131165478;
	public static final int tooltip_y_offset_non_touch;
	public static final int tooltip_y_offset_touch;

	static {
		// Runs once, when the class is first initialised, and assigns each blank final exactly
		// once. The compiler rejects the class if any of them is left unassigned or assigned
		// twice, so adding a blank field above requires a matching line here.
		abc_action_bar_stacked_max_height = 2131165221;
		abc_action_bar_stacked_tab_max_width = 2131165222;
		abc_cascading_menus_min_smallest_width = 2131165234;
		abc_config_prefDialogWidth = 2131165235;
		abc_dropdownitem_icon_width = 2131165253;
		abc_dropdownitem_text_padding_left = 2131165254;
		abc_search_view_preferred_height = 2131165266;
		abc_search_view_preferred_width = 2131165267;
		tooltip_precise_anchor_extra_offset = 2131165476;
		tooltip_precise_anchor_threshold = 2131165477;
		// These last two take 2131165479 and 2131165480, the highest values in the class,
		// following tooltip_vertical_padding at 2131165478.
		tooltip_y_offset_non_touch = 2131165479;
		tooltip_y_offset_touch = 2131165480;
	}

}
