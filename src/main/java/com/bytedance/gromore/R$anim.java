/*
 * Holds integer resource IDs for animation and interpolator resources as public static final
 * fields, so other code can name each animation instead of using its number. Most fields get their
 * value inline as a hex literal. Nine fields are blank finals that the static initializer sets
 * once, when the class is initialized. Every ID shares the 0x7f01 upper half and differs only in
 * the lower half.
 */
package com.bytedance.gromore;

public final class R$anim
{
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int bullet_bottom_dialog_enter = 0x7f01001a;
    public static final int bullet_bottom_dialog_exit = 0x7f01001b;
    /**
     * Declared without an initializer, so Java does not treat this as a compile-time constant:
     * other classes read the value at run time instead of copying it in when they compile. Each
     * such field must be assigned exactly once in the static block, or the class will not compile.
     */
    public static final int cj_pay_activity_add_in_animation;
    public static final int cj_pay_activity_fade_in_animation;
    public static final int cj_pay_activity_fade_out_animation;
    public static final int cj_pay_activity_remove_out_animation;
    public static final int cj_pay_expo_easeout_interpolator = 0x7f010027;
    public static final int cj_pay_fragment_down_out_animation;
    public static final int cj_pay_fragment_up_in_animation;
    public static final int cj_pay_quadratic_easein_interpolator = 0x7f01002a;
    public static final int cj_pay_slide_in_from_bottom_with_bezier;
    public static final int cj_pay_slide_out_to_bottom_with_bezier;
    public static final int cj_pay_slide_right_in;
    public static final int ec_alpha_in = 0x7f01003d;
    public static final int ec_alpha_out = 0x7f01003e;
    public static final int ec_base_enter = 0x7f01003f;
    public static final int ec_base_exit = 0x7f010040;
    public static final int ec_bottom_in = 0x7f010041;
    public static final int ec_bottom_out = 0x7f010042;
    public static final int ec_commerce_activity_in = 0x7f010043;
    public static final int ec_commerce_activity_out = 0x7f010044;
    public static final int ec_commerce_pre_out = 0x7f010045;
    public static final int ec_pop_bottom_in = 0x7f010046;
    public static final int ec_pop_bottom_out = 0x7f010047;
    public static final int ec_pop_slide_in = 0x7f010048;
    public static final int ec_pop_slide_out = 0x7f010049;
    public static final int ec_slide_in = 0x7f01004a;
    public static final int ec_slide_out = 0x7f01004b;
    public static final int ec_zoom_in = 0x7f01004c;
    public static final int ec_zoom_out = 0x7f01004d;
    public static final int shopping_popup_fade_in = 0x7f010073;
    public static final int shopping_popup_fade_out = 0x7f010074;
    public static final int tt_text_animation_x_in = 0x7f01007d;
    public static final int tt_text_animation_y_in = 0x7f01007e;
    public static final int tt_text_animation_y_out = 0x7f01007f;
    
    static {
        // These decimal values are the same kind of ID as the hex literals: 2130772004 minus
        // 0x7f010000 (2130771968) is 36, so this is 0x7f010024. The nine values run from
        // 0x7f010023 to 0x7f01002d, around 0x7f010027 and 0x7f01002a.
        cj_pay_activity_fade_in_animation = 2130772004;
        cj_pay_activity_fade_out_animation = 2130772005;
        cj_pay_activity_remove_out_animation = 2130772006;
        cj_pay_activity_add_in_animation = 2130772003;
        cj_pay_fragment_up_in_animation = 2130772009;
        cj_pay_fragment_down_out_animation = 2130772008;
        cj_pay_slide_in_from_bottom_with_bezier = 2130772011;
        cj_pay_slide_out_to_bottom_with_bezier = 2130772012;
        cj_pay_slide_right_in = 2130772013;
    }
    
    /**
     * Private and empty, so the class cannot be instantiated and only holds the static IDs.
     */
    private R$anim() {
    }
}
