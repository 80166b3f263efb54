/*
 * Declares int constants, each a compile-time constant that Java copies into any class that reads
 * it, so a changed value here reaches callers only after they are recompiled.
 */
package app.signin.drawable;

public final class SigninDrawables {

    /**
     * Values from common_full_open_on_phone through
     * common_google_signin_btn_text_light_normal_background run without gaps from 0x7f0700b6 to
     * 0x7f0700c8, nineteen consecutive numbers.
     */
    public static final int common_full_open_on_phone = 0x7f0700b6;

    public static final int common_google_signin_btn_icon_dark = 0x7f0700b7;

    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0700b8;

    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0700b9;

    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0700ba;

    public static final int common_google_signin_btn_icon_disabled = 0x7f0700bb;

    public static final int common_google_signin_btn_icon_light = 0x7f0700bc;

    public static final int common_google_signin_btn_icon_light_focused = 0x7f0700bd;

    public static final int common_google_signin_btn_icon_light_normal = 0x7f0700be;

    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0700bf;

    public static final int common_google_signin_btn_text_dark = 0x7f0700c0;

    public static final int common_google_signin_btn_text_dark_focused = 0x7f0700c1;

    public static final int common_google_signin_btn_text_dark_normal = 0x7f0700c2;

    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0700c3;

    public static final int common_google_signin_btn_text_disabled = 0x7f0700c4;

    public static final int common_google_signin_btn_text_light = 0x7f0700c5;

    public static final int common_google_signin_btn_text_light_focused = 0x7f0700c6;

    public static final int common_google_signin_btn_text_light_normal = 0x7f0700c7;

    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0700c8;

    /**
     * The last two values jump to 0x7f07013f and 0x7f070140, so no constant in this class can be
     * found by adding a fixed offset to another.
     */
    public static final int googleg_disabled_color_18 = 0x7f07013f;

    public static final int googleg_standard_color_18 = 0x7f070140;
}
