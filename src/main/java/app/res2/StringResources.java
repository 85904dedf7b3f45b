/*
 * Holds named int identifiers as public static final fields, with no methods, in the same shape as
 * DrawableResources in this package. Values rise strictly in the order the names sort, and every
 * one is above the largest value in DrawableResources, so the two sets do not overlap. Four fields
 * are blank finals set in the static initializer. The rest are compile-time constants copied into
 * callers when those callers compile.
 */
package app.res2;

/**
 * Final and stateless. The implicit public constructor exists, but an instance holds nothing.
 */
public final class StringResources {
    public static final int abc_action_bar_home_description = 2131755012;

    public static final int abc_action_bar_up_description = 2131755013;

    public static final int abc_action_menu_overflow_description = 2131755014;

    public static final int abc_action_mode_done = 2131755015;

    public static final int abc_activity_chooser_view_see_all = 2131755016;

    public static final int abc_activitychooserview_choose_application = 2131755017;

    public static final int abc_capital_off = 2131755018;

    public static final int abc_capital_on = 2131755019;

    public static final int abc_menu_alt_shortcut_label = 2131755020;

    public static final int abc_menu_ctrl_shortcut_label = 2131755021;

    public static final int abc_menu_delete_shortcut_label = 2131755022;

    public static final int abc_menu_enter_shortcut_label = 2131755023;

    public static final int abc_menu_function_shortcut_label = 2131755024;

    public static final int abc_menu_meta_shortcut_label = 2131755025;

    public static final int abc_menu_shift_shortcut_label = 2131755026;

    public static final int abc_menu_space_shortcut_label = 2131755027;

    public static final int abc_menu_sym_shortcut_label = 2131755028;

    public static final int abc_prepend_shortcut_label = 2131755029;

    public static final int abc_search_hint = 2131755030;

    public static final int abc_searchview_description_clear = 2131755031;

    public static final int abc_searchview_description_query = 2131755032;

    public static final int abc_searchview_description_search = 2131755033;

    public static final int abc_searchview_description_submit = 2131755034;

    public static final int abc_searchview_description_voice = 2131755035;

    public static final int abc_shareactionprovider_share_with = 2131755036;

    public static final int abc_shareactionprovider_share_with_application = 2131755037;

    /**
     * Ends the abc_ run at 2131755038. The next value is 2131755119, 81 higher.
     */
    public static final int abc_toolbar_collapse_description = 2131755038;

    public static final int mr_button_content_description = 2131755119;

    public static final int mr_cast_button_connected = 2131755120;

    public static final int mr_cast_button_connecting = 2131755121;

    public static final int mr_cast_button_disconnected = 2131755122;

    public static final int mr_cast_dialog_title_view_placeholder = 2131755123;

    public static final int mr_chooser_searching = 2131755124;

    public static final int mr_chooser_title = 2131755125;

    public static final int mr_controller_album_art = 2131755126;

    public static final int mr_controller_casting_screen = 2131755127;

    public static final int mr_controller_close_description = 2131755128;

    /**
     * Blank final, set to 2131755129 in the static block, so it is not a compile-time constant and
     * cannot be a switch label. Its neighbours 2131755128 and 2131755130 show it still fits the
     * ascending sequence.
     */
    public static final int mr_controller_collapse_group;

    public static final int mr_controller_disconnect = 2131755130;

    /**
     * Set to 2131755131 below, filling the slot between the disconnect and no-info values.
     */
    public static final int mr_controller_expand_group;

    public static final int mr_controller_no_info_available = 2131755132;

    public static final int mr_controller_no_media_selected = 2131755133;

    public static final int mr_controller_pause = 2131755134;

    public static final int mr_controller_play = 2131755135;

    public static final int mr_controller_stop = 2131755136;

    public static final int mr_controller_stop_casting = 2131755137;

    public static final int mr_controller_volume_slider = 2131755138;

    public static final int mr_dialog_device_header = 2131755139;

    public static final int mr_dialog_route_header = 2131755140;

    /**
     * This field and the next are also blank finals, given 2131755141 and 2131755142, right after
     * the route header at 2131755140.
     */
    public static final int mr_system_route_name;

    public static final int mr_user_route_category_name;

    /**
     * Jumps to 2131755169, 27 past the last blank-final value. The final field, at 2131755173,
     * holds the highest value in the class.
     */
    public static final int search_menu_title = 2131755169;

    public static final int status_bar_notification_info_overflow = 2131755173;

    static {
        // Each blank final is assigned once here. Java rejects the class if any is left unassigned
        // or assigned twice.
        mr_controller_collapse_group = 2131755129;
        mr_controller_expand_group = 2131755131;
        mr_system_route_name = 2131755141;
        mr_user_route_category_name = 2131755142;
    }
}
