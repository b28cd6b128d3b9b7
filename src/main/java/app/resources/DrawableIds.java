/*
 * Maps drawable resource names to int ids through public static final fields of a final class that
 * has no methods and no instance state. Fields with an initializer are constant variables, and
 * javac copies their values into reading classes. The forty-five blank finals get their values
 * only when the static block runs at class initialization, which a first read of one of them
 * triggers. Every id starts with 0x7f08. Across both groups the values rise in declaration order,
 * so the static block fills the gaps that the initialized fields leave.
 */
package app.resources;

/**
 * Resource ids of the drawable resources.
 */
// @formatter:off
public final class DrawableIds {
  /**
   * The first field is a blank final set to 0x7f080006, one below the constant 0x7f080007 on the
   * next line. Like every blank final here, it cannot be a switch case label, and a second
   * assignment to it would not compile.
   */
  public final static int abc_ab_share_pack_mtrl_alpha;
  public final static int abc_action_bar_item_background_material = 0x7f080007;
  /**
   * Three blank finals, 0x7f080008 to 0x7f08000a, followed by the constants 0x7f08000b and
   * 0x7f08000c.
   */
  public final static int abc_btn_borderless_material;
  public final static int abc_btn_check_material;
  public final static int abc_btn_check_material_anim;
  public final static int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
  public final static int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
  /**
   * Four blank finals, 0x7f08000d to 0x7f080010; the four constants after them continue at
   * 0x7f080011.
   */
  public final static int abc_btn_colored_material;
  public final static int abc_btn_default_mtrl_shape;
  public final static int abc_btn_radio_material;
  public final static int abc_btn_radio_material_anim;
  public final static int abc_btn_radio_to_on_mtrl_000 = 0x7f080011;
  public final static int abc_btn_radio_to_on_mtrl_015 = 0x7f080012;
  public final static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080013;
  public final static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080014;
  /**
   * Blank finals 0x7f080015 to 0x7f080017, before the constant 0x7f080018.
   */
  public final static int abc_cab_background_internal_bg;
  public final static int abc_cab_background_top_material;
  public final static int abc_cab_background_top_mtrl_alpha;
  public final static int abc_control_background_material = 0x7f080018;
  public final static int abc_dialog_material_background;
  public final static int abc_edit_text_material;
  public final static int abc_ic_ab_back_material = 0x7f08001b;
  public final static int abc_ic_arrow_drop_right_black_24dp = 0x7f08001c;
  public final static int abc_ic_clear_material = 0x7f08001d;
  /**
   * A single blank final, 0x7f08001e, between the constants 0x7f08001d and 0x7f08001f.
   */
  public final static int abc_ic_commit_search_api_mtrl_alpha;
  public final static int abc_ic_go_search_api_material = 0x7f08001f;
  /**
   * Blank finals 0x7f080020 and 0x7f080021. After the constant 0x7f080022, the next three blank
   * finals take 0x7f080023 to 0x7f080025.
   */
  public final static int abc_ic_menu_copy_mtrl_am_alpha;
  public final static int abc_ic_menu_cut_mtrl_alpha;
  public final static int abc_ic_menu_overflow_material = 0x7f080022;
  public final static int abc_ic_menu_paste_mtrl_am_alpha;
  public final static int abc_ic_menu_selectall_mtrl_alpha;
  public final static int abc_ic_menu_share_mtrl_alpha;
  public final static int abc_ic_search_api_material = 0x7f080026;
  public final static int abc_ic_star_black_16dp = 0x7f080027;
  public final static int abc_ic_star_black_36dp = 0x7f080028;
  public final static int abc_ic_star_black_48dp = 0x7f080029;
  public final static int abc_ic_star_half_black_16dp = 0x7f08002a;
  public final static int abc_ic_star_half_black_36dp = 0x7f08002b;
  public final static int abc_ic_star_half_black_48dp = 0x7f08002c;
  public final static int abc_ic_voice_search_api_material = 0x7f08002d;
  public final static int abc_item_background_holo_dark = 0x7f08002e;
  public final static int abc_item_background_holo_light = 0x7f08002f;
  public final static int abc_list_divider_material = 0x7f080030;
  /**
   * Blank final 0x7f080031, between the constants 0x7f080030 and 0x7f080032.
   */
  public final static int abc_list_divider_mtrl_alpha;
  public final static int abc_list_focused_holo = 0x7f080032;
  public final static int abc_list_longpressed_holo = 0x7f080033;
  public final static int abc_list_pressed_holo_dark = 0x7f080034;
  public final static int abc_list_pressed_holo_light = 0x7f080035;
  public final static int abc_list_selector_background_transition_holo_dark = 0x7f080036;
  public final static int abc_list_selector_background_transition_holo_light = 0x7f080037;
  public final static int abc_list_selector_disabled_holo_dark = 0x7f080038;
  public final static int abc_list_selector_disabled_holo_light = 0x7f080039;
  public final static int abc_list_selector_holo_dark = 0x7f08003a;
  public final static int abc_list_selector_holo_light = 0x7f08003b;
  /**
   * Five blank finals, 0x7f08003c to 0x7f080040. Another class reads any of them as a run-time
   * field access, not a copied number, so changing one of their ids in the static block needs no
   * recompiling of readers.
   */
  public final static int abc_menu_hardkey_panel_mtrl_mult;
  public final static int abc_popup_background_mtrl_mult;
  public final static int abc_ratingbar_indicator_material;
  public final static int abc_ratingbar_material;
  public final static int abc_ratingbar_small_material;
  public final static int abc_scrubber_control_off_mtrl_alpha = 0x7f080041;
  public final static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080042;
  public final static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080043;
  public final static int abc_scrubber_primary_mtrl_alpha = 0x7f080044;
  public final static int abc_scrubber_track_mtrl_alpha = 0x7f080045;
  /**
   * Eight blank finals, 0x7f080046 to 0x7f08004d.
   */
  public final static int abc_seekbar_thumb_material;
  public final static int abc_seekbar_tick_mark_material;
  public final static int abc_seekbar_track_material;
  public final static int abc_spinner_mtrl_am_alpha;
  public final static int abc_spinner_textfield_background_material;
  public final static int abc_switch_thumb_material;
  public final static int abc_switch_track_mtrl_alpha;
  public final static int abc_tab_indicator_material;
  /**
   * This is the only constant between two runs of blank finals, holding 0x7f08004e. Changing it
   * means recompiling every class that reads it, since its number is copied there.
   */
  public final static int abc_tab_indicator_mtrl_alpha = 0x7f08004e;
  /**
   * Twelve blank finals, 0x7f08004f to 0x7f08005a, the longest such run in the class.
   */
  public final static int abc_text_cursor_material;
  public final static int abc_text_select_handle_left_mtrl_dark;
  public final static int abc_text_select_handle_left_mtrl_light;
  public final static int abc_text_select_handle_middle_mtrl_dark;
  public final static int abc_text_select_handle_middle_mtrl_light;
  public final static int abc_text_select_handle_right_mtrl_dark;
  public final static int abc_text_select_handle_right_mtrl_light;
  public final static int abc_textfield_activated_mtrl_alpha;
  public final static int abc_textfield_default_mtrl_alpha;
  public final static int abc_textfield_search_activated_mtrl_alpha;
  public final static int abc_textfield_search_default_mtrl_alpha;
  public final static int abc_textfield_search_material;
  /**
   * Last value of the unbroken run that began at 0x7f080006; the next field jumps to 0x7f08006f.
   */
  public final static int abc_vector_test = 0x7f08005b;
  public final static int btn_checkbox_checked_mtrl = 0x7f08006f;
  public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080070;
  public final static int btn_checkbox_unchecked_mtrl = 0x7f080071;
  public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080072;
  /**
   * Jump from 0x7f080072 to 0x7f080077; the skipped numbers belong to no field of this class.
   */
  public final static int btn_radio_off_mtrl = 0x7f080077;
  public final static int btn_radio_off_to_on_mtrl_animation = 0x7f080078;
  public final static int btn_radio_on_mtrl = 0x7f080079;
  public final static int btn_radio_on_to_off_mtrl_animation = 0x7f08007a;
  /**
   * Jump from 0x7f08007a to 0x7f080181; the notification ids then run without gaps to 0x7f08018c.
   */
  public final static int notification_action_background = 0x7f080181;
  public final static int notification_bg = 0x7f080182;
  public final static int notification_bg_low = 0x7f080183;
  public final static int notification_bg_low_normal = 0x7f080184;
  public final static int notification_bg_low_pressed = 0x7f080185;
  public final static int notification_bg_normal = 0x7f080186;
  public final static int notification_bg_normal_pressed = 0x7f080187;
  public final static int notification_icon_background = 0x7f080188;
  public final static int notification_template_icon_bg = 0x7f080189;
  public final static int notification_template_icon_low_bg = 0x7f08018a;
  public final static int notification_tile_bg = 0x7f08018b;
  public final static int notify_panel_notification_icon_bg = 0x7f08018c;
  /**
   * Final jump, to 0x7f0801a6; these two constants are the highest ids in the class.
   */
  public final static int tooltip_frame_dark = 0x7f0801a6;
  public final static int tooltip_frame_light = 0x7f0801a7;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Runs once, when the class is first initialized, and assigns each blank final above exactly
    // once, in declaration order. No field with an initializer appears here, and every value lies
    // between 0x7f080006 and 0x7f08005a.
    abc_ab_share_pack_mtrl_alpha = 0x7f080006;
    abc_btn_borderless_material = 0x7f080008;
    abc_btn_check_material = 0x7f080009;
    abc_btn_check_material_anim = 0x7f08000a;
    abc_btn_colored_material = 0x7f08000d;
    abc_btn_default_mtrl_shape = 0x7f08000e;
    abc_btn_radio_material = 0x7f08000f;
    abc_btn_radio_material_anim = 0x7f080010;
    abc_cab_background_internal_bg = 0x7f080015;
    abc_cab_background_top_material = 0x7f080016;
    abc_cab_background_top_mtrl_alpha = 0x7f080017;
    abc_dialog_material_background = 0x7f080019;
    abc_edit_text_material = 0x7f08001a;
    abc_ic_commit_search_api_mtrl_alpha = 0x7f08001e;
    abc_ic_menu_copy_mtrl_am_alpha = 0x7f080020;
    abc_ic_menu_cut_mtrl_alpha = 0x7f080021;
    abc_ic_menu_paste_mtrl_am_alpha = 0x7f080023;
    abc_ic_menu_selectall_mtrl_alpha = 0x7f080024;
    abc_ic_menu_share_mtrl_alpha = 0x7f080025;
    abc_list_divider_mtrl_alpha = 0x7f080031;
    abc_menu_hardkey_panel_mtrl_mult = 0x7f08003c;
    abc_popup_background_mtrl_mult = 0x7f08003d;
    abc_ratingbar_indicator_material = 0x7f08003e;
    abc_ratingbar_material = 0x7f08003f;
    abc_ratingbar_small_material = 0x7f080040;
    abc_seekbar_thumb_material = 0x7f080046;
    abc_seekbar_tick_mark_material = 0x7f080047;
    abc_seekbar_track_material = 0x7f080048;
    abc_spinner_mtrl_am_alpha = 0x7f080049;
    abc_spinner_textfield_background_material = 0x7f08004a;
    abc_switch_thumb_material = 0x7f08004b;
    abc_switch_track_mtrl_alpha = 0x7f08004c;
    abc_tab_indicator_material = 0x7f08004d;
    abc_text_cursor_material = 0x7f08004f;
    abc_text_select_handle_left_mtrl_dark = 0x7f080050;
    abc_text_select_handle_left_mtrl_light = 0x7f080051;
    abc_text_select_handle_middle_mtrl_dark = 0x7f080052;
    abc_text_select_handle_middle_mtrl_light = 0x7f080053;
    abc_text_select_handle_right_mtrl_dark = 0x7f080054;
    abc_text_select_handle_right_mtrl_light = 0x7f080055;
    abc_textfield_activated_mtrl_alpha = 0x7f080056;
    abc_textfield_default_mtrl_alpha = 0x7f080057;
    abc_textfield_search_activated_mtrl_alpha = 0x7f080058;
    abc_textfield_search_default_mtrl_alpha = 0x7f080059;
    // Last assignment, 0x7f08005a, one below the constant 0x7f08005b that follows this run in the
    // declarations.
    abc_textfield_search_material = 0x7f08005a;
  }
}
// @formatter:on
