/*
 * Holds integer identifiers for drawable resources as public static final fields of an abstract
 * class, so callers read them as DrawableRes.name without an instance. The values rise in
 * hexadecimal order as the names go alphabetically, with gaps where the sequence skips numbers.
 * Most fields are initialized where they are declared. Nine are blank finals that the static block
 * at the end fills in, and those nine still fall into the same ascending sequence. Because the
 * values strictly increase from top to bottom, no value repeats.
 */
package app.drawable;

/**
 * Every member is static. Reading a field that is not a constant expression, such as one of the
 * nine blank finals, runs the static block first.
 */
public abstract class  DrawableRes{
    /**
     * This is the lowest value, 0x7f070117. Each following field adds one while the names stay in
     * one alphabetical run, and keeping values unique and ordered depends on a new entry not
     * reusing a neighbour's number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f070117;

    public static final int abc_action_bar_item_background_material=0x7f070118;

    public static final int abc_btn_borderless_material=0x7f070119;

    public static final int abc_btn_check_material=0x7f07011a;

    public static final int abc_btn_check_material_anim=0x7f07011b;

    public static final int abc_btn_check_to_on_mtrl_000=0x7f07011c;

    public static final int abc_btn_check_to_on_mtrl_015=0x7f07011d;

    public static final int abc_btn_colored_material=0x7f07011e;

    public static final int abc_btn_default_mtrl_shape=0x7f07011f;

    public static final int abc_btn_radio_material=0x7f070120;

    public static final int abc_btn_radio_material_anim=0x7f070121;

    public static final int abc_btn_radio_to_on_mtrl_000=0x7f070122;

    public static final int abc_btn_radio_to_on_mtrl_015=0x7f070123;

    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f070124;

    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f070125;

    public static final int abc_cab_background_internal_bg=0x7f070126;

    public static final int abc_cab_background_top_material=0x7f070127;

    public static final int abc_cab_background_top_mtrl_alpha=0x7f070128;

    public static final int abc_control_background_material=0x7f070129;

    public static final int abc_dialog_material_background=0x7f07012a;

    public static final int abc_edit_text_material=0x7f07012b;

    public static final int abc_ic_ab_back_material=0x7f07012c;

    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f07012d;

    public static final int abc_ic_clear_material=0x7f07012e;

    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f07012f;

    public static final int abc_ic_go_search_api_material=0x7f070130;

    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f070131;

    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f070132;

    public static final int abc_ic_menu_overflow_material=0x7f070133;

    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f070134;

    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f070135;

    public static final int abc_ic_menu_share_mtrl_alpha=0x7f070136;

    public static final int abc_ic_search_api_material=0x7f070137;

    public static final int abc_ic_voice_search_api_material=0x7f070138;

    public static final int abc_item_background_holo_dark=0x7f070139;

    public static final int abc_item_background_holo_light=0x7f07013a;

    public static final int abc_list_divider_material=0x7f07013b;

    public static final int abc_list_divider_mtrl_alpha=0x7f07013c;

    public static final int abc_list_focused_holo=0x7f07013d;

    public static final int abc_list_longpressed_holo=0x7f07013e;

    public static final int abc_list_pressed_holo_dark=0x7f07013f;

    public static final int abc_list_pressed_holo_light=0x7f070140;

    public static final int abc_list_selector_background_transition_holo_dark=0x7f070141;

    public static final int abc_list_selector_background_transition_holo_light=0x7f070142;

    public static final int abc_list_selector_disabled_holo_dark=0x7f070143;

    public static final int abc_list_selector_disabled_holo_light=0x7f070144;

    public static final int abc_list_selector_holo_dark=0x7f070145;

    public static final int abc_list_selector_holo_light=0x7f070146;

    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f070147;

    public static final int abc_popup_background_mtrl_mult=0x7f070148;

    public static final int abc_ratingbar_indicator_material=0x7f070149;

    public static final int abc_ratingbar_material=0x7f07014a;

    public static final int abc_ratingbar_small_material=0x7f07014b;

    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f07014c;

    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f07014d;

    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f07014e;

    public static final int abc_scrubber_primary_mtrl_alpha=0x7f07014f;

    public static final int abc_scrubber_track_mtrl_alpha=0x7f070150;

    public static final int abc_seekbar_thumb_material=0x7f070151;

    public static final int abc_seekbar_tick_mark_material=0x7f070152;

    public static final int abc_seekbar_track_material=0x7f070153;

    public static final int abc_spinner_mtrl_am_alpha=0x7f070154;

    public static final int abc_spinner_textfield_background_material=0x7f070155;

    public static final int abc_star_black_48dp=0x7f070156;

    public static final int abc_star_half_black_48dp=0x7f070157;

    public static final int abc_switch_thumb_material=0x7f070158;

    public static final int abc_switch_track_mtrl_alpha=0x7f070159;

    public static final int abc_tab_indicator_material=0x7f07015a;

    public static final int abc_tab_indicator_mtrl_alpha=0x7f07015b;

    public static final int abc_text_cursor_material=0x7f07015c;

    public static final int abc_text_select_handle_left_mtrl=0x7f07015d;

    public static final int abc_text_select_handle_middle_mtrl=0x7f07015e;

    public static final int abc_text_select_handle_right_mtrl=0x7f07015f;

    public static final int abc_textfield_activated_mtrl_alpha=0x7f070160;

    public static final int abc_textfield_default_mtrl_alpha=0x7f070161;

    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f070162;

    public static final int abc_textfield_search_default_mtrl_alpha=0x7f070163;

    public static final int abc_textfield_search_material=0x7f070164;

    public static final int abc_vector_test=0x7f070165;

    public static final int avd_hide_password=0x7f070166;

    /**
     * This ends the first contiguous run. 0x7f070117 through 0x7f070167 spans 0x50 + 1, or 81,
     * consecutive values, one for each field from here back to the top.
     */
    public static final int avd_show_password=0x7f070167;

    /**
     * The sequence jumps from 0x7f070167 to 0x7f070193, so the 43 numbers in between belong to no
     * field in this class.
     */
    public static final int btn_checkbox_checked_mtrl=0x7f070193;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f070194;

    public static final int btn_checkbox_unchecked_mtrl=0x7f070195;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f070196;

    public static final int btn_radio_off_mtrl=0x7f070197;

    public static final int btn_radio_off_to_on_mtrl_animation=0x7f070198;

    public static final int btn_radio_on_mtrl=0x7f070199;

    public static final int btn_radio_on_to_off_mtrl_animation=0x7f07019a;

    public static final int design_fab_background=0x7f0701ce;

    public static final int design_ic_visibility=0x7f0701cf;

    public static final int design_ic_visibility_off=0x7f0701d0;

    /**
     * This blank final has no initializer here. The static block gives it 0x7f0701d1, exactly the
     * hole between design_ic_visibility_off at 0x7f0701d0 and design_snackbar_background at
     * 0x7f0701d2, so the ordering holds even though the value is set elsewhere.
     */
    public static final int design_password_eye;

    public static final int design_snackbar_background=0x7f0701d2;

    public static final int ic_arrow_back_black_24=0x7f070208;

    public static final int ic_clear_black_24=0x7f070213;

    public static final int ic_clock_black_24dp=0x7f070214;

    public static final int ic_keyboard_black_24dp=0x7f070215;

    /**
     * 0x7f070216 is skipped between ic_keyboard_black_24dp and this field, so values are not
     * consecutive even within one run of similar names.
     */
    public static final int ic_m3_chip_check=0x7f070217;

    public static final int ic_m3_chip_checked_circle=0x7f070218;

    public static final int ic_m3_chip_close=0x7f070219;

    public static final int ic_mtrl_checked_circle=0x7f07021a;

    public static final int ic_mtrl_chip_checked_black=0x7f07021b;

    public static final int ic_mtrl_chip_checked_circle=0x7f07021c;

    public static final int ic_mtrl_chip_close_circle=0x7f07021d;

    public static final int ic_search_black_24=0x7f070222;

    /**
     * Values jump here from 0x7f070222 to 0x7f07027f. Arithmetic that assumes a fixed offset
     * between two fields gives wrong results across gaps like this one.
     */
    public static final int m3_appbar_background=0x7f07027f;

    public static final int m3_avd_hide_password=0x7f070280;

    public static final int m3_avd_show_password=0x7f070281;

    public static final int m3_bottom_sheet_drag_handle=0x7f070282;

    public static final int m3_password_eye=0x7f070283;

    public static final int m3_popupmenu_background_overlay=0x7f070284;

    public static final int m3_radiobutton_ripple=0x7f070285;

    public static final int m3_selection_control_ripple=0x7f070286;

    public static final int m3_tabs_background=0x7f070287;

    public static final int m3_tabs_line_indicator=0x7f070288;

    public static final int m3_tabs_rounded_line_indicator=0x7f070289;

    public static final int m3_tabs_transparent_background=0x7f07028a;

    public static final int material_cursor_drawable=0x7f07028e;

    /**
     * The static block fills this with 0x7f07028f, one above material_cursor_drawable. Because it
     * is not a compile-time constant, it cannot be used as a switch case label or as an annotation
     * element value.
     */
    public static final int material_ic_calendar_black_24dp;

    public static final int material_ic_clear_black_24dp=0x7f070290;

    /**
     * This is another blank final, set to 0x7f070291 in the static block, between
     * material_ic_clear_black_24dp at 0x7f070290 and the arrow icon at 0x7f070292.
     */
    public static final int material_ic_edit_black_24dp;

    public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f070292;

    public static final int material_ic_keyboard_arrow_next_black_24dp=0x7f070293;

    public static final int material_ic_keyboard_arrow_previous_black_24dp=0x7f070294;

    public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f070295;

    public static final int material_ic_menu_arrow_down_black_24dp=0x7f070296;

    public static final int material_ic_menu_arrow_up_black_24dp=0x7f070297;

    public static final int mtrl_bottomsheet_drag_handle=0x7f070298;

    /**
     * This is the first of three blank finals in a row, which receive 0x7f070299, 0x7f07029a and
     * 0x7f07029b. Each must be assigned exactly once before the static block ends, or the class
     * does not compile.
     */
    public static final int mtrl_checkbox_button;

    public static final int mtrl_checkbox_button_checked_unchecked;

    public static final int mtrl_checkbox_button_icon;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate=0x7f07029c;

    public static final int mtrl_checkbox_button_icon_checked_unchecked=0x7f07029d;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked=0x7f07029e;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked=0x7f07029f;

    public static final int mtrl_checkbox_button_icon_unchecked_checked=0x7f0702a0;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate=0x7f0702a1;

    public static final int mtrl_checkbox_button_unchecked_checked=0x7f0702a2;

    public static final int mtrl_dialog_background=0x7f0702a3;

    /**
     * The static block sets this to 0x7f0702a4, directly below mtrl_ic_arrow_drop_down at
     * 0x7f0702a5.
     */
    public static final int mtrl_dropdown_arrow;

    public static final int mtrl_ic_arrow_drop_down=0x7f0702a5;

    public static final int mtrl_ic_arrow_drop_up=0x7f0702a6;

    /**
     * The static block sets this to 0x7f0702a7, between mtrl_ic_arrow_drop_up at 0x7f0702a6 and
     * mtrl_ic_check_mark at 0x7f0702a8.
     */
    public static final int mtrl_ic_cancel;

    public static final int mtrl_ic_check_mark=0x7f0702a8;

    public static final int mtrl_ic_checkbox_checked=0x7f0702a9;

    public static final int mtrl_ic_checkbox_unchecked=0x7f0702aa;

    public static final int mtrl_ic_error=0x7f0702ab;

    public static final int mtrl_ic_indeterminate=0x7f0702ac;

    public static final int mtrl_navigation_bar_item_background=0x7f0702ad;

    public static final int mtrl_popupmenu_background=0x7f0702ae;

    public static final int mtrl_popupmenu_background_overlay=0x7f0702af;

    public static final int mtrl_switch_thumb=0x7f0702b0;

    public static final int mtrl_switch_thumb_checked=0x7f0702b1;

    public static final int mtrl_switch_thumb_checked_pressed=0x7f0702b2;

    public static final int mtrl_switch_thumb_checked_unchecked=0x7f0702b3;

    public static final int mtrl_switch_thumb_pressed=0x7f0702b4;

    public static final int mtrl_switch_thumb_pressed_checked=0x7f0702b5;

    public static final int mtrl_switch_thumb_pressed_unchecked=0x7f0702b6;

    public static final int mtrl_switch_thumb_unchecked=0x7f0702b7;

    public static final int mtrl_switch_thumb_unchecked_checked=0x7f0702b8;

    public static final int mtrl_switch_thumb_unchecked_pressed=0x7f0702b9;

    public static final int mtrl_switch_track=0x7f0702ba;

    public static final int mtrl_switch_track_decoration=0x7f0702bb;

    public static final int mtrl_tabs_default_indicator=0x7f0702bc;

    /**
     * This receives 0x7f0702bd in the static block, fitting between mtrl_tabs_default_indicator at
     * 0x7f0702bc and notification_action_background at 0x7f0702be.
     */
    public static final int navigation_empty_icon;

    public static final int notification_action_background=0x7f0702be;

    public static final int notification_bg=0x7f0702bf;

    public static final int notification_bg_low=0x7f0702c0;

    public static final int notification_bg_low_normal=0x7f0702c1;

    public static final int notification_bg_low_pressed=0x7f0702c2;

    public static final int notification_bg_normal=0x7f0702c3;

    public static final int notification_bg_normal_pressed=0x7f0702c4;

    public static final int notification_icon_background=0x7f0702c5;

    /**
     * 0x7f0702c6 is unused. notification_icon_background stops at 0x7f0702c5, and this field
     * resumes at 0x7f0702c7.
     */
    public static final int notification_template_icon_bg=0x7f0702c7;

    public static final int notification_template_icon_low_bg=0x7f0702c8;

    public static final int notification_tile_bg=0x7f0702c9;

    public static final int notify_panel_notification_icon_bg=0x7f0702ca;

    /**
     * After notify_panel_notification_icon_bg at 0x7f0702ca the values jump to 0x7f0702d5. The
     * last three fields then run consecutively to 0x7f0702d7, the highest value here.
     */
    public static final int test_level_drawable=0x7f0702d5;

    public static final int tooltip_frame_dark=0x7f0702d6;

    public static final int tooltip_frame_light=0x7f0702d7;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // This runs once, when the class is initialized. Other classes read these nine fields at
        // run time instead of copying their values in when compiled, so a change here reaches them
        // without recompiling them, unlike the fields initialized above.
        design_password_eye=0x7f0701d1;
        material_ic_calendar_black_24dp=0x7f07028f;
        material_ic_edit_black_24dp=0x7f070291;
        mtrl_checkbox_button=0x7f070299;
        mtrl_checkbox_button_checked_unchecked=0x7f07029a;
        mtrl_checkbox_button_icon=0x7f07029b;
        mtrl_dropdown_arrow=0x7f0702a4;
        mtrl_ic_cancel=0x7f0702a7;
        // This is the last of the nine assignments. None of the statements reads another field, so
        // their order here does not change any result.
        navigation_empty_icon=0x7f0702bd;
    }
}
