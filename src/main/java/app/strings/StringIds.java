/*
 * Defines named int identifiers as public static final constants in an abstract class with only
 * static members. Unlike the layout table, these are declared in strictly ascending numeric order,
 * from 2132017156 to 2132019505, so a new entry keeps that order only if placed by value.
 */
package app.strings;

public abstract class StringIds {
  /**
   * The 27 abc_ constants are consecutive, 2132017156 through 2132017182; as compile-time
   * constants, a changed value reaches callers only after they recompile.
   */
  public static final int abc_action_bar_home_description = 2132017156;
  
  public static final int abc_action_bar_up_description = 2132017157;
  
  public static final int abc_action_menu_overflow_description = 2132017158;
  
  public static final int abc_action_mode_done = 2132017159;
  
  public static final int abc_activity_chooser_view_see_all = 2132017160;
  
  public static final int abc_activitychooserview_choose_application = 2132017161;
  
  public static final int abc_capital_off = 2132017162;
  
  public static final int abc_capital_on = 2132017163;
  
  public static final int abc_menu_alt_shortcut_label = 2132017164;
  
  public static final int abc_menu_ctrl_shortcut_label = 2132017165;
  
  public static final int abc_menu_delete_shortcut_label = 2132017166;
  
  public static final int abc_menu_enter_shortcut_label = 2132017167;
  
  public static final int abc_menu_function_shortcut_label = 2132017168;
  
  public static final int abc_menu_meta_shortcut_label = 2132017169;
  
  public static final int abc_menu_shift_shortcut_label = 2132017170;
  
  public static final int abc_menu_space_shortcut_label = 2132017171;
  
  public static final int abc_menu_sym_shortcut_label = 2132017172;
  
  public static final int abc_prepend_shortcut_label = 2132017173;
  
  public static final int abc_search_hint = 2132017174;
  
  public static final int abc_searchview_description_clear = 2132017175;
  
  public static final int abc_searchview_description_query = 2132017176;
  
  public static final int abc_searchview_description_search = 2132017177;
  
  public static final int abc_searchview_description_submit = 2132017178;
  
  public static final int abc_searchview_description_voice = 2132017179;
  
  public static final int abc_shareactionprovider_share_with = 2132017180;
  
  public static final int abc_shareactionprovider_share_with_application = 2132017181;
  
  public static final int abc_toolbar_collapse_description = 2132017182;
  
  /**
   * The seven call_notification_ constants run 2132017480 to 2132017486 without a break.
   */
  public static final int call_notification_answer_action = 2132017480;
  
  public static final int call_notification_answer_video_action = 2132017481;
  
  public static final int call_notification_decline_action = 2132017482;
  
  public static final int call_notification_hang_up_action = 2132017483;
  
  public static final int call_notification_incoming_text = 2132017484;
  
  public static final int call_notification_ongoing_text = 2132017485;
  
  public static final int call_notification_screening_text = 2132017486;
  
  /**
   * From here on each constant stands alone, with gaps such as 2132017486 to 2132017691.
   */
  public static final int common_google_play_services_unknown_issue = 2132017691;
  
  /**
   * The error_ constants are 2132018062, then 2132018066 to 2132018068 consecutively, then
   * 2132018074 for error_product_init.
   */
  public static final int error_msg_default = 2132018062;
  
  public static final int error_msg_login_failed = 2132018066;
  
  public static final int error_msg_network = 2132018067;
  
  public static final int error_msg_server_under_maintenance = 2132018068;
  
  public static final int error_product_init = 2132018074;
  
  /**
   * The last four values rise to 2132019505, still 15464142 below Integer.MAX_VALUE (2147483647).
   */
  public static final int remove_button = 2132019289;
  
  public static final int retry_button = 2132019334;
  
  public static final int search_menu_title = 2132019361;
  
  public static final int status_bar_notification_info_overflow = 2132019505;
}
