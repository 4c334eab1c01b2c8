/*
 * Holds a fixed table of named int constants and no behaviour, so other code reads a value by
 * naming its field. Most fields get their value where they are declared. Eight of them are blank
 * finals that are set once in the static initializer when the class is first initialized. Across
 * both groups every value is positive, and no two fields share a value: read in declaration order,
 * with the eight static-block values slotted into the holes they fill, the numbers climb strictly.
 * Callers must not depend on any order or arithmetic between values beyond that.
 */
package app.resources;

/**
 * Being abstract stops `new DrawableResources()` from compiling. Since every member is static,
 * nothing is gained by subclassing it, and callers read the fields through the class name.
 */
public abstract class DrawableResources {
   /**
    * Each field initialized here with a literal is a constant variable, so javac copies its value
    * into every class that reads it. If a number here changes, each reader must be recompiled, or
    * it keeps the old value. From this field through avd_show_password the values run without a
    * hole, 2131165463 up to 2131165543, one per field in order (81 fields for 81 numbers).
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131165463;
   public static final int abc_action_bar_item_background_material = 2131165464;
   public static final int abc_btn_borderless_material = 2131165465;
   public static final int abc_btn_check_material = 2131165466;
   public static final int abc_btn_check_material_anim = 2131165467;
   public static final int abc_btn_check_to_on_mtrl_000 = 2131165468;
   public static final int abc_btn_check_to_on_mtrl_015 = 2131165469;
   public static final int abc_btn_colored_material = 2131165470;
   public static final int abc_btn_default_mtrl_shape = 2131165471;
   public static final int abc_btn_radio_material = 2131165472;
   public static final int abc_btn_radio_material_anim = 2131165473;
   public static final int abc_btn_radio_to_on_mtrl_000 = 2131165474;
   public static final int abc_btn_radio_to_on_mtrl_015 = 2131165475;
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165476;
   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165477;
   public static final int abc_cab_background_internal_bg = 2131165478;
   public static final int abc_cab_background_top_material = 2131165479;
   public static final int abc_cab_background_top_mtrl_alpha = 2131165480;
   public static final int abc_control_background_material = 2131165481;
   public static final int abc_dialog_material_background = 2131165482;
   public static final int abc_edit_text_material = 2131165483;
   public static final int abc_ic_ab_back_material = 2131165484;
   public static final int abc_ic_arrow_drop_right_black_24dp = 2131165485;
   public static final int abc_ic_clear_material = 2131165486;
   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165487;
   public static final int abc_ic_go_search_api_material = 2131165488;
   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165489;
   public static final int abc_ic_menu_cut_mtrl_alpha = 2131165490;
   public static final int abc_ic_menu_overflow_material = 2131165491;
   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165492;
   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165493;
   public static final int abc_ic_menu_share_mtrl_alpha = 2131165494;
   public static final int abc_ic_search_api_material = 2131165495;
   public static final int abc_ic_voice_search_api_material = 2131165496;
   public static final int abc_item_background_holo_dark = 2131165497;
   public static final int abc_item_background_holo_light = 2131165498;
   public static final int abc_list_divider_material = 2131165499;
   public static final int abc_list_divider_mtrl_alpha = 2131165500;
   public static final int abc_list_focused_holo = 2131165501;
   public static final int abc_list_longpressed_holo = 2131165502;
   public static final int abc_list_pressed_holo_dark = 2131165503;
   public static final int abc_list_pressed_holo_light = 2131165504;
   public static final int abc_list_selector_background_transition_holo_dark = 2131165505;
   public static final int abc_list_selector_background_transition_holo_light = 2131165506;
   public static final int abc_list_selector_disabled_holo_dark = 2131165507;
   public static final int abc_list_selector_disabled_holo_light = 2131165508;
   public static final int abc_list_selector_holo_dark = 2131165509;
   public static final int abc_list_selector_holo_light = 2131165510;
   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165511;
   public static final int abc_popup_background_mtrl_mult = 2131165512;
   public static final int abc_ratingbar_indicator_material = 2131165513;
   public static final int abc_ratingbar_material = 2131165514;
   public static final int abc_ratingbar_small_material = 2131165515;
   public static final int abc_scrubber_control_off_mtrl_alpha = 2131165516;
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165517;
   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165518;
   public static final int abc_scrubber_primary_mtrl_alpha = 2131165519;
   public static final int abc_scrubber_track_mtrl_alpha = 2131165520;
   public static final int abc_seekbar_thumb_material = 2131165521;
   public static final int abc_seekbar_tick_mark_material = 2131165522;
   public static final int abc_seekbar_track_material = 2131165523;
   public static final int abc_spinner_mtrl_am_alpha = 2131165524;
   public static final int abc_spinner_textfield_background_material = 2131165525;
   public static final int abc_star_black_48dp = 2131165526;
   public static final int abc_star_half_black_48dp = 2131165527;
   public static final int abc_switch_thumb_material = 2131165528;
   public static final int abc_switch_track_mtrl_alpha = 2131165529;
   public static final int abc_tab_indicator_material = 2131165530;
   public static final int abc_tab_indicator_mtrl_alpha = 2131165531;
   public static final int abc_text_cursor_material = 2131165532;
   public static final int abc_text_select_handle_left_mtrl = 2131165533;
   public static final int abc_text_select_handle_middle_mtrl = 2131165534;
   public static final int abc_text_select_handle_right_mtrl = 2131165535;
   public static final int abc_textfield_activated_mtrl_alpha = 2131165536;
   public static final int abc_textfield_default_mtrl_alpha = 2131165537;
   public static final int abc_textfield_search_activated_mtrl_alpha = 2131165538;
   public static final int abc_textfield_search_default_mtrl_alpha = 2131165539;
   public static final int abc_textfield_search_material = 2131165540;
   public static final int abc_vector_test = 2131165541;
   public static final int avd_hide_password = 2131165542;
   public static final int avd_show_password = 2131165543;
   /**
    * The value jumps from avd_show_password's 2131165543 to 2131165587. No field in this class
    * holds the numbers in between, so a reverse lookup by value over these fields finds nothing
    * there.
    */
   public static final int btn_checkbox_checked_mtrl = 2131165587;
   public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165588;
   public static final int btn_checkbox_unchecked_mtrl = 2131165589;
   public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165590;
   public static final int btn_radio_off_mtrl = 2131165591;
   public static final int btn_radio_off_to_on_mtrl_animation = 2131165592;
   public static final int btn_radio_on_mtrl = 2131165593;
   public static final int btn_radio_on_to_off_mtrl_animation = 2131165594;
   /**
    * Another jump, 2131165594 to 2131165646, again with no field here holding the numbers between.
    */
   public static final int design_fab_background = 2131165646;
   public static final int design_ic_visibility = 2131165647;
   public static final int design_ic_visibility_off = 2131165648;
   public static final int design_password_eye = 2131165649;
   public static final int design_snackbar_background = 2131165650;
   public static final int expand_icon = 2131165651;
   /**
    * The value steps from expand_icon's 2131165651 to 2131165656. Several holes in the following
    * gph_ run are taken by the blank finals assigned in the static block below, not by fields
    * declared in this list.
    */
   public static final int gph_action_background = 2131165656;
   public static final int gph_avatar_default = 2131165657;
   public static final int gph_drag_spot = 2131165658;
   /**
    * Here 2131165658 is followed by 2131165660. The missing 2131165659 is gph_gif_branding's
    * value, given in the static block.
    */
   public static final int gph_grid_view_selector_pressed = 2131165660;
   public static final int gph_ic_back = 2131165661;
   public static final int gph_ic_back_white = 2131165662;
   /**
    * Here 2131165662 is followed by 2131165665. The two values between go to gph_ic_caption_off
    * (2131165663) and gph_ic_caption_on (2131165664) in the static block.
    */
   public static final int gph_ic_clips = 2131165665;
   public static final int gph_ic_close = 2131165666;
   public static final int gph_ic_emoji = 2131165667;
   public static final int gph_ic_gif = 2131165668;
   public static final int gph_ic_info_toolbar = 2131165669;
   /**
    * The hole at 2131165670, between gph_ic_info_toolbar and gph_ic_loader_1a, is filled by
    * gph_ic_loader in the static block. The nine loader fields that follow then run contiguously
    * from 2131165671 to 2131165679.
    */
   public static final int gph_ic_loader_1a = 2131165671;
   public static final int gph_ic_loader_1b = 2131165672;
   public static final int gph_ic_loader_1c = 2131165673;
   public static final int gph_ic_loader_2a = 2131165674;
   public static final int gph_ic_loader_2b = 2131165675;
   public static final int gph_ic_loader_2c = 2131165676;
   public static final int gph_ic_loader_3a = 2131165677;
   public static final int gph_ic_loader_3b = 2131165678;
   public static final int gph_ic_loader_3c = 2131165679;
   /**
    * 2131165680, skipped here, belongs to gph_ic_locked_red, assigned in the static block.
    */
   public static final int gph_ic_no_sound = 2131165681;
   public static final int gph_ic_recent = 2131165682;
   public static final int gph_ic_search_black = 2131165683;
   public static final int gph_ic_search_pink = 2131165684;
   public static final int gph_ic_search_white = 2131165685;
   public static final int gph_ic_sound = 2131165686;
   public static final int gph_ic_sticker = 2131165687;
   public static final int gph_ic_text = 2131165688;
   public static final int gph_ic_text_pink = 2131165689;
   public static final int gph_ic_text_white = 2131165690;
   public static final int gph_ic_trending_line = 2131165691;
   public static final int gph_ic_verified_user = 2131165692;
   public static final int gph_player_progress = 2131165693;
   public static final int gph_purple_btn_selector = 2131165694;
   public static final int gph_search_btn_bg = 2131165695;
   public static final int gph_sticker_bg = 2131165696;
   /**
    * The value jumps from 2131165696 to 2131165699. gph_sticker_bg_drawable takes 2131165697 and
    * gph_sticker_bg_drawable_light takes 2131165698, both in the static block.
    */
   public static final int gph_sticker_bg_light = 2131165699;
   public static final int gph_suggestion_item_shape = 2131165700;
   public static final int gph_user_profile_info_dialog_shape = 2131165701;
   public static final int gph_video_player_controls_background = 2131165702;
   /**
    * 2131165703, between the previous field and this one, is grid_view_selector's value from the
    * static block.
    */
   public static final int ic_arrow_back_black_24 = 2131165704;
   /**
    * From 2131165704 the value jumps to 2131165711, and no field here takes the numbers between.
    */
   public static final int ic_channel_facebook = 2131165711;
   public static final int ic_channel_insta = 2131165712;
   public static final int ic_channel_tumblr = 2131165713;
   public static final int ic_channel_twitter = 2131165714;
   public static final int ic_clear_black_24 = 2131165715;
   public static final int ic_clock_black_24dp = 2131165716;
   public static final int ic_keyboard_black_24dp = 2131165717;
   /**
    * Here 2131165717 is followed by 2131165719, with nothing in this class at 2131165718.
    */
   public static final int ic_m3_chip_check = 2131165719;
   public static final int ic_m3_chip_checked_circle = 2131165720;
   public static final int ic_m3_chip_close = 2131165721;
   public static final int ic_mtrl_checked_circle = 2131165722;
   public static final int ic_mtrl_chip_checked_black = 2131165723;
   public static final int ic_mtrl_chip_checked_circle = 2131165724;
   public static final int ic_mtrl_chip_close_circle = 2131165725;
   /**
    * The value steps from 2131165725 to 2131165730.
    */
   public static final int ic_search_black_24 = 2131165730;
   public static final int ic_verified_badge = 2131165731;
   /**
    * The largest jump in the table, from 2131165731 to 2131165823. None of these fields holds the
    * numbers between.
    */
   public static final int m3_appbar_background = 2131165823;
   public static final int m3_avd_hide_password = 2131165824;
   public static final int m3_avd_show_password = 2131165825;
   /**
    * 2131165826 is skipped between m3_avd_show_password and this field.
    */
   public static final int m3_password_eye = 2131165827;
   public static final int m3_popupmenu_background_overlay = 2131165828;
   public static final int m3_radiobutton_ripple = 2131165829;
   public static final int m3_selection_control_ripple = 2131165830;
   public static final int m3_tabs_background = 2131165831;
   public static final int m3_tabs_line_indicator = 2131165832;
   public static final int m3_tabs_rounded_line_indicator = 2131165833;
   public static final int m3_tabs_transparent_background = 2131165834;
   /**
    * The value jumps from 2131165834 to 2131165838. The fields from here through
    * mtrl_tabs_default_indicator then run without a hole.
    */
   public static final int material_cursor_drawable = 2131165838;
   public static final int material_ic_calendar_black_24dp = 2131165839;
   public static final int material_ic_clear_black_24dp = 2131165840;
   public static final int material_ic_edit_black_24dp = 2131165841;
   public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165842;
   public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165843;
   public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165844;
   public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165845;
   public static final int material_ic_menu_arrow_down_black_24dp = 2131165846;
   public static final int material_ic_menu_arrow_up_black_24dp = 2131165847;
   public static final int mtrl_bottomsheet_drag_handle = 2131165848;
   public static final int mtrl_checkbox_button = 2131165849;
   public static final int mtrl_checkbox_button_checked_unchecked = 2131165850;
   public static final int mtrl_checkbox_button_icon = 2131165851;
   public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131165852;
   public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131165853;
   public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131165854;
   public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131165855;
   public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131165856;
   public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131165857;
   public static final int mtrl_checkbox_button_unchecked_checked = 2131165858;
   public static final int mtrl_dialog_background = 2131165859;
   public static final int mtrl_dropdown_arrow = 2131165860;
   public static final int mtrl_ic_arrow_drop_down = 2131165861;
   public static final int mtrl_ic_arrow_drop_up = 2131165862;
   public static final int mtrl_ic_cancel = 2131165863;
   public static final int mtrl_ic_check_mark = 2131165864;
   public static final int mtrl_ic_checkbox_checked = 2131165865;
   public static final int mtrl_ic_checkbox_unchecked = 2131165866;
   public static final int mtrl_ic_error = 2131165867;
   public static final int mtrl_ic_indeterminate = 2131165868;
   public static final int mtrl_navigation_bar_item_background = 2131165869;
   public static final int mtrl_popupmenu_background = 2131165870;
   public static final int mtrl_popupmenu_background_overlay = 2131165871;
   public static final int mtrl_switch_thumb = 2131165872;
   public static final int mtrl_switch_thumb_checked = 2131165873;
   public static final int mtrl_switch_thumb_checked_pressed = 2131165874;
   public static final int mtrl_switch_thumb_checked_unchecked = 2131165875;
   public static final int mtrl_switch_thumb_pressed = 2131165876;
   public static final int mtrl_switch_thumb_pressed_checked = 2131165877;
   public static final int mtrl_switch_thumb_pressed_unchecked = 2131165878;
   public static final int mtrl_switch_thumb_unchecked = 2131165879;
   public static final int mtrl_switch_thumb_unchecked_checked = 2131165880;
   public static final int mtrl_switch_thumb_unchecked_pressed = 2131165881;
   public static final int mtrl_switch_track = 2131165882;
   public static final int mtrl_switch_track_decoration = 2131165883;
   public static final int mtrl_tabs_default_indicator = 2131165884;
   public static final int navigation_empty_icon = 2131165885;
   public static final int notification_action_background = 2131165886;
   public static final int notification_bg = 2131165887;
   public static final int notification_bg_low = 2131165888;
   public static final int notification_bg_low_normal = 2131165889;
   public static final int notification_bg_low_pressed = 2131165890;
   public static final int notification_bg_normal = 2131165891;
   public static final int notification_bg_normal_pressed = 2131165892;
   public static final int notification_icon_background = 2131165893;
   /**
    * 2131165894 is skipped between notification_icon_background and this field.
    */
   public static final int notification_template_icon_bg = 2131165895;
   public static final int notification_template_icon_low_bg = 2131165896;
   public static final int notification_tile_bg = 2131165897;
   public static final int notify_panel_notification_icon_bg = 2131165898;
   /**
    * The value jumps from 2131165898 to 2131165909. The last three declared values are contiguous.
    */
   public static final int test_level_drawable = 2131165909;
   public static final int tooltip_frame_dark = 2131165910;
   public static final int tooltip_frame_light = 2131165911;
   /**
    * The fields from here on are blank finals, not constant variables. Their values are read at
    * run time rather than copied into callers, and reading one triggers class initialization,
    * which runs the static block first. Because they are not constant expressions, none of them
    * can appear as a switch case label or an annotation element value, unlike the fields above.
    */
   public static final int gph_gif_branding;
   public static final int gph_ic_caption_off;
   public static final int gph_ic_caption_on;
   public static final int gph_ic_loader;
   public static final int gph_ic_locked_red;
   public static final int gph_sticker_bg_drawable;
   public static final int gph_sticker_bg_drawable_light;
   /**
    * Definite-assignment rules require each of these eight blank finals to be assigned exactly
    * once before the static block ends. A missing or repeated assignment stops the class from
    * compiling.
    */
   public static final int grid_view_selector;

   static {
      // The eight assignments are independent and could run in any order. Each number fills a hole
      // in the declared sequence. For example, 2131165659 sits between gph_drag_spot's 2131165658
      // and gph_grid_view_selector_pressed's 2131165660, so it clashes with no other field.
      gph_gif_branding = 2131165659;
      gph_ic_caption_off = 2131165663;
      gph_ic_caption_on = 2131165664;
      // 2131165670 fills the single hole between gph_ic_info_toolbar (2131165669) and
      // gph_ic_loader_1a (2131165671).
      gph_ic_loader = 2131165670;
      gph_ic_locked_red = 2131165680;
      // These two numbers, 2131165697 and 2131165698, fill the hole left between gph_sticker_bg
      // (2131165696) and gph_sticker_bg_light (2131165699).
      gph_sticker_bg_drawable = 2131165697;
      gph_sticker_bg_drawable_light = 2131165698;
      // 2131165703 falls between gph_video_player_controls_background (2131165702) and
      // ic_arrow_back_black_24 (2131165704), so once the block has run every field still holds a
      // value of its own.
      grid_view_selector = 2131165703;
   }
}
