/*
 * Maps dimension resource names to int ids through public static final fields of a final class
 * that has no methods and no instance state. Most fields get their value from a constant
 * initializer, so javac copies that value into every class that reads it, and those reads never
 * load this class. The other twelve fields are blank finals that the static block at the end
 * assigns. The first read of any of them makes the JVM run that block, so readers in other classes
 * see the assigned value. Every id starts with 0x7f07, and the values rise from top to bottom in
 * declaration order.
 */
package app.resources;

/**
 * Resource ids of the dimension resources.
 */
// @formatter:off
public final class DimenIds {
  /**
   * Because it is initialized by a constant expression, this field, like each other field here
   * with an initializer, is a constant variable. It may serve as a switch case label. A changed
   * value reaches a reading class only once that class is recompiled, since the old number stays
   * copied there.
   */
  public final static int abc_action_bar_content_inset_material = 0x7f07001a;
  public final static int abc_action_bar_content_inset_with_nav = 0x7f07001b;
  public final static int abc_action_bar_default_height_material = 0x7f07001c;
  public final static int abc_action_bar_default_padding_end_material = 0x7f07001d;
  public final static int abc_action_bar_default_padding_start_material = 0x7f07001e;
  public final static int abc_action_bar_elevation_material = 0x7f07001f;
  public final static int abc_action_bar_icon_vertical_padding_material = 0x7f070020;
  public final static int abc_action_bar_overflow_padding_end_material = 0x7f070021;
  public final static int abc_action_bar_overflow_padding_start_material = 0x7f070022;
  /**
   * Blank final: Java requires the static block to assign it exactly once, so removing its
   * assignment there or adding a second one stops compilation. Its value, 0x7f070023, and
   * 0x7f070024 for the next field fill the slot between 0x7f070022 above and 0x7f070025 below.
   */
  public final static int abc_action_bar_stacked_max_height;
  public final static int abc_action_bar_stacked_tab_max_width;
  public final static int abc_action_bar_subtitle_bottom_margin_material = 0x7f070025;
  public final static int abc_action_bar_subtitle_top_margin_material = 0x7f070026;
  public final static int abc_action_button_min_height_material = 0x7f070027;
  public final static int abc_action_button_min_width_material = 0x7f070028;
  public final static int abc_action_button_min_width_overflow_material = 0x7f070029;
  public final static int abc_alert_dialog_button_bar_height = 0x7f07002a;
  public final static int abc_alert_dialog_button_dimen = 0x7f07002b;
  public final static int abc_button_inset_horizontal_material = 0x7f07002c;
  public final static int abc_button_inset_vertical_material = 0x7f07002d;
  public final static int abc_button_padding_horizontal_material = 0x7f07002e;
  public final static int abc_button_padding_vertical_material = 0x7f07002f;
  /**
   * Blank-final pair set to 0x7f070030 and 0x7f070031, between 0x7f07002f above and 0x7f070032
   * below. Neither is a constant variable, so neither can be a switch case label.
   */
  public final static int abc_cascading_menus_min_smallest_width;
  public final static int abc_config_prefDialogWidth;
  public final static int abc_control_corner_material = 0x7f070032;
  public final static int abc_control_inset_material = 0x7f070033;
  public final static int abc_control_padding_material = 0x7f070034;
  public final static int abc_dialog_corner_radius_material = 0x7f070035;
  public final static int abc_dialog_fixed_height_major = 0x7f070036;
  public final static int abc_dialog_fixed_height_minor = 0x7f070037;
  public final static int abc_dialog_fixed_width_major = 0x7f070038;
  public final static int abc_dialog_fixed_width_minor = 0x7f070039;
  public final static int abc_dialog_list_padding_bottom_no_buttons = 0x7f07003a;
  public final static int abc_dialog_list_padding_top_no_title = 0x7f07003b;
  public final static int abc_dialog_min_width_major = 0x7f07003c;
  public final static int abc_dialog_min_width_minor = 0x7f07003d;
  public final static int abc_dialog_padding_material = 0x7f07003e;
  public final static int abc_dialog_padding_top_material = 0x7f07003f;
  public final static int abc_dialog_title_divider_material = 0x7f070040;
  public final static int abc_disabled_alpha_material_dark = 0x7f070041;
  public final static int abc_disabled_alpha_material_light = 0x7f070042;
  /**
   * Blank-final pair set to 0x7f070043 and 0x7f070044, continuing the count from 0x7f070042 above
   * to 0x7f070045 below.
   */
  public final static int abc_dropdownitem_icon_width;
  public final static int abc_dropdownitem_text_padding_left;
  public final static int abc_dropdownitem_text_padding_right = 0x7f070045;
  public final static int abc_edit_text_inset_bottom_material = 0x7f070046;
  public final static int abc_edit_text_inset_horizontal_material = 0x7f070047;
  public final static int abc_edit_text_inset_top_material = 0x7f070048;
  public final static int abc_floating_window_z = 0x7f070049;
  public final static int abc_list_item_height_large_material = 0x7f07004a;
  public final static int abc_list_item_height_material = 0x7f07004b;
  public final static int abc_list_item_height_small_material = 0x7f07004c;
  public final static int abc_list_item_padding_horizontal_material = 0x7f07004d;
  public final static int abc_panel_menu_list_width = 0x7f07004e;
  public final static int abc_progress_bar_height_material = 0x7f07004f;
  /**
   * Blank-final pair set to 0x7f070050 and 0x7f070051. A read of either from another class is a
   * field access at run time rather than a copied number.
   */
  public final static int abc_search_view_preferred_height;
  public final static int abc_search_view_preferred_width;
  public final static int abc_seekbar_track_background_height_material = 0x7f070052;
  public final static int abc_seekbar_track_progress_height_material = 0x7f070053;
  public final static int abc_select_dialog_padding_start_material = 0x7f070054;
  public final static int abc_switch_padding = 0x7f070055;
  public final static int abc_text_size_body_1_material = 0x7f070056;
  public final static int abc_text_size_body_2_material = 0x7f070057;
  public final static int abc_text_size_button_material = 0x7f070058;
  public final static int abc_text_size_caption_material = 0x7f070059;
  public final static int abc_text_size_display_1_material = 0x7f07005a;
  public final static int abc_text_size_display_2_material = 0x7f07005b;
  public final static int abc_text_size_display_3_material = 0x7f07005c;
  public final static int abc_text_size_display_4_material = 0x7f07005d;
  public final static int abc_text_size_headline_material = 0x7f07005e;
  public final static int abc_text_size_large_material = 0x7f07005f;
  public final static int abc_text_size_medium_material = 0x7f070060;
  public final static int abc_text_size_menu_header_material = 0x7f070061;
  public final static int abc_text_size_menu_material = 0x7f070062;
  public final static int abc_text_size_small_material = 0x7f070063;
  public final static int abc_text_size_subhead_material = 0x7f070064;
  public final static int abc_text_size_subtitle_material_toolbar = 0x7f070065;
  public final static int abc_text_size_title_material = 0x7f070066;
  public final static int abc_text_size_title_material_toolbar = 0x7f070067;
  /**
   * The values jump here from 0x7f070067 to 0x7f07007d, so the ids are not dense. The numbers in
   * between belong to no field of this class, and code cannot assume the next field is one
   * greater.
   */
  public final static int compat_button_inset_horizontal_material = 0x7f07007d;
  public final static int compat_button_inset_vertical_material = 0x7f07007e;
  public final static int compat_button_padding_horizontal_material = 0x7f07007f;
  public final static int compat_button_padding_vertical_material = 0x7f070080;
  public final static int compat_control_corner_material = 0x7f070081;
  public final static int compat_notification_large_icon_max_height = 0x7f070082;
  public final static int compat_notification_large_icon_max_width = 0x7f070083;
  /**
   * Another jump, from 0x7f070083 to 0x7f0700b5; the same happens two fields below at 0x7f0700c7.
   */
  public final static int disabled_alpha_material_dark = 0x7f0700b5;
  public final static int disabled_alpha_material_light = 0x7f0700b6;
  public final static int highlight_alpha_material_colored = 0x7f0700c7;
  public final static int highlight_alpha_material_dark = 0x7f0700c8;
  public final static int highlight_alpha_material_light = 0x7f0700c9;
  public final static int hint_alpha_material_dark = 0x7f0700ca;
  public final static int hint_alpha_material_light = 0x7f0700cb;
  public final static int hint_pressed_alpha_material_dark = 0x7f0700cc;
  public final static int hint_pressed_alpha_material_light = 0x7f0700cd;
  /**
   * Jump from 0x7f0700cd to 0x7f070185; the notification fields then run without gaps up to
   * 0x7f070193.
   */
  public final static int notification_action_icon_size = 0x7f070185;
  public final static int notification_action_text_size = 0x7f070186;
  public final static int notification_big_circle_margin = 0x7f070187;
  public final static int notification_content_margin_start = 0x7f070188;
  public final static int notification_large_icon_height = 0x7f070189;
  public final static int notification_large_icon_width = 0x7f07018a;
  public final static int notification_main_column_padding_top = 0x7f07018b;
  public final static int notification_media_narrow_margin = 0x7f07018c;
  public final static int notification_right_icon_size = 0x7f07018d;
  public final static int notification_right_side_padding_top = 0x7f07018e;
  public final static int notification_small_icon_background_padding = 0x7f07018f;
  public final static int notification_small_icon_size_as_large = 0x7f070190;
  public final static int notification_subtext_size = 0x7f070191;
  public final static int notification_top_pad = 0x7f070192;
  public final static int notification_top_pad_large_text = 0x7f070193;
  /**
   * Jump from 0x7f070193 to 0x7f0701aa, where the tooltip ids begin.
   */
  public final static int tooltip_corner_radius = 0x7f0701aa;
  public final static int tooltip_horizontal_padding = 0x7f0701ab;
  public final static int tooltip_margin = 0x7f0701ac;
  /**
   * Blank finals set to 0x7f0701ad and 0x7f0701ae, between the constants 0x7f0701ac and
   * 0x7f0701af.
   */
  public final static int tooltip_precise_anchor_extra_offset;
  public final static int tooltip_precise_anchor_threshold;
  public final static int tooltip_vertical_padding = 0x7f0701af;
  /**
   * The last two fields are both blank finals, set to 0x7f0701b0 and 0x7f0701b1, the highest ids
   * in the class.
   */
  public final static int tooltip_y_offset_non_touch;
  public final static int tooltip_y_offset_touch;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Runs once, during class initialization, which a first read of any blank final above
    // triggers; reads of the constant fields do not trigger it. Each assignment targets a
    // different blank final, and the lines follow the fields' declaration order.
    abc_action_bar_stacked_max_height = 0x7f070023;
    abc_action_bar_stacked_tab_max_width = 0x7f070024;
    abc_cascading_menus_min_smallest_width = 0x7f070030;
    abc_config_prefDialogWidth = 0x7f070031;
    abc_dropdownitem_icon_width = 0x7f070043;
    abc_dropdownitem_text_padding_left = 0x7f070044;
    abc_search_view_preferred_height = 0x7f070050;
    abc_search_view_preferred_width = 0x7f070051;
    tooltip_precise_anchor_extra_offset = 0x7f0701ad;
    tooltip_precise_anchor_threshold = 0x7f0701ae;
    tooltip_y_offset_non_touch = 0x7f0701b0;
    tooltip_y_offset_touch = 0x7f0701b1;
  }
}
// @formatter:on
