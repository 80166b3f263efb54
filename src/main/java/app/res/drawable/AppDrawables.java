/*
 * Holds int constants fixed by hex literals; every one also appears with the same name and value
 * in SupportDrawables, so the two classes agree only as long as both are edited together.
 */
package app.res.drawable;

public final class AppDrawables {

    public static final int notification_action_background = 0x7f0701ec;

    public static final int notification_bg = 0x7f0701ed;

    public static final int notification_bg_low = 0x7f0701ee;

    public static final int notification_bg_low_normal = 0x7f0701ef;

    public static final int notification_bg_low_pressed = 0x7f0701f0;

    public static final int notification_bg_normal = 0x7f0701f1;

    public static final int notification_bg_normal_pressed = 0x7f0701f2;

    public static final int notification_icon_background = 0x7f0701f3;

    public static final int notification_template_icon_bg = 0x7f0701f4;

    public static final int notification_template_icon_low_bg = 0x7f0701f5;

    public static final int notification_tile_bg = 0x7f0701f6;

    public static final int notify_panel_notification_icon_bg = 0x7f0701f7;

    /**
     * Declared last though its value is the lowest here, so field order is not numeric order.
     */
    public static final int abc_vector_test = 0x7f070067;
}
