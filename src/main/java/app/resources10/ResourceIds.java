/*
 * Gives readable names to fixed integer ids in three groups: the ic_call answer and decline icons,
 * five lookup_ names, and the notification background and icon entries. They are compile-time
 * constants, so code that uses them copies the numbers in rather than reading this class.
 */
package app.resources10;

public abstract class ResourceIds {
    /**
     * Ids run consecutively within a group, from 2131231709 for ic_call_answer to 2131231714 for
     * ic_call_decline_low.
     */
    public static final int ic_call_answer = 2131231709;
    public static final int ic_call_answer_low = 2131231710;
    public static final int ic_call_answer_video = 2131231711;
    public static final int ic_call_answer_video_low = 2131231712;
    public static final int ic_call_decline = 2131231713;
    public static final int ic_call_decline_low = 2131231714;
    /**
     * The lookup ids follow the same pattern, 2131231959 through 2131231963, one for each name.
     */
    public static final int lookup_bluetable = 2131231959;
    public static final int lookup_darkfan = 2131231960;
    public static final int lookup_greenshrimp = 2131231961;
    public static final int lookup_greycheerzou = 2131231962;
    public static final int lookup_redmug = 2131231963;
    public static final int notification_action_background = 2131232046;
    public static final int notification_bg = 2131232047;
    public static final int notification_bg_low = 2131232048;
    public static final int notification_bg_low_normal = 2131232049;
    public static final int notification_bg_low_pressed = 2131232050;
    public static final int notification_bg_normal = 2131232051;
    public static final int notification_bg_normal_pressed = 2131232052;
    public static final int notification_icon_background = 2131232053;
    public static final int notification_oversize_large_icon_bg = 2131232054;
    public static final int notification_template_icon_bg = 2131232055;
    public static final int notification_template_icon_low_bg = 2131232056;
    public static final int notification_tile_bg = 2131232057;
    public static final int notify_panel_notification_icon_bg = 2131232058;
}
