/*
 * Holds two fixed ImageBarSliderResponse values, a light and a dark one, built once in the static
 * initializer; the two getters hand back those same shared objects. Fifty-three long fields are
 * each filled from q0_2.c applied to a literal and then passed positionally to the
 * ImageBarSliderResponse constructor. Both schemes draw on one pool of fields, so some slots in
 * the two schemes hold the very same field.
 */
package app.ui.theme2;

import E1.q0_2;

public abstract class ColorSchemes {
    /**
     * Field numbers do not match constructor positions: color9 is passed 29th in the light scheme,
     * and color18 fills both the 15th and 24th slots, so check both argument lists before editing
     * a field.
     */
    private static final long color;
    private static final long color2;
    private static final long color3;
    private static final long color4;
    private static final long color5;
    private static final long color6;
    private static final long color7;
    private static final long color8;
    private static final long color9;
    private static final long color10;
    private static final long color11;
    private static final long color12;
    private static final long color13;
    private static final long color14;
    private static final long color15;
    private static final long color16;
    private static final long color17;
    private static final long color18;
    private static final long color19;
    private static final long color20;
    private static final long color21;
    private static final long color22;
    private static final long color23;
    private static final long color24;
    private static final long color25;
    private static final long color26;
    private static final long color27;
    private static final long color28;
    private static final long color29;
    private static final long color30;
    private static final long color31;
    private static final long color32;
    private static final long color33;
    private static final long color34;
    private static final long color35;
    private static final long color36;
    private static final long color37;
    private static final long color38;
    private static final long color39;
    private static final long color40;
    private static final long color41;
    private static final long color42;
    private static final long color43;
    private static final long color44;
    private static final long color45;
    private static final long color46;
    private static final long color47;
    private static final long color48;
    private static final long color49;
    private static final long color50;
    private static final long color51;
    private static final long color52;
    private static final long color53;
    /**
     * Built from color through color23 plus color47 to color53; color3, color18 and color19 each
     * fill two slots.
     */
    private static final ImageBarSliderResponse lightScheme;
    /**
     * Built from color24 through color46 plus the fields it shares with the light scheme.
     */
    private static final ImageBarSliderResponse darkScheme;

    static {
        // Several literals repeat: color, color30, color32 and color48 get one value, as do
        // color7, color9 and color47, and color6, color23 and color24, among others. Each is a
        // separate field, so editing one changes only the slots that field fills.
        color = q0_2.c(4279242769L);
        color2 = q0_2.c(4284835174L);
        color3 = q0_2.c(4289835441L);
        color4 = q0_2.c(4293190885L);
        color5 = q0_2.c(4293980402L);
        color6 = q0_2.c(4294638330L);
        color7 = q0_2.c(4294769916L);
        color8 = q0_2.c(2147483648L);
        color9 = q0_2.c(4294769916L);
        color10 = q0_2.c(4292345873L);
        color11 = q0_2.c(4278210750L);
        color12 = q0_2.c(4293259519L);
        color13 = q0_2.c(4292537561L);
        color14 = q0_2.c(4294767070L);
        color15 = q0_2.c(4286610035L);
        color16 = q0_2.c(4288190617L);
        color17 = q0_2.c(4282156087L);
        color18 = q0_2.c(4281545523L);
        color19 = q0_2.c(4283190349L);
        color20 = q0_2.c(4294961637L);
        color21 = q0_2.c(4290859571L);
        color22 = q0_2.c(4292993505L);
        color23 = q0_2.c(4294638330L);
        color24 = q0_2.c(4294638330L);
        color25 = q0_2.c(4288453789L);
        color26 = q0_2.c(4285624689L);
        color27 = q0_2.c(4282927953L);
        color28 = q0_2.c(4281479737L);
        color29 = q0_2.c(4279834906L);
        color30 = q0_2.c(4279242769L);
        color31 = q0_2.c(3425907507L);
        color32 = q0_2.c(4279242769L);
        color33 = q0_2.c(4294320691L);
        color34 = q0_2.c(4288266744L);
        color35 = q0_2.c(4278205583L);
        color36 = q0_2.c(4283001159L);
        color37 = q0_2.c(4292898639L);
        color38 = q0_2.c(4287268481L);
        color39 = q0_2.c(4284900967L);
        color40 = q0_2.c(4292213712L);
        color41 = q0_2.c(4292993505L);
        color42 = q0_2.c(4289901235L);
        color43 = q0_2.c(4281472016L);
        color44 = q0_2.c(4292898639L);
        color45 = q0_2.c(4282466625L);
        color46 = q0_2.c(4279834906L);
        color47 = q0_2.c(4294769916L);
        color48 = q0_2.c(4279242769L);
        color49 = q0_2.c(4292345873L);
        color50 = q0_2.c(4282156087L);
        color51 = q0_2.c(4290859571L);
        color52 = q0_2.c(4294954349L);
        color53 = q0_2.c(4294306634L);
        // The trailing ints are default-argument masks: only the 0L argument takes its default.
        lightScheme = new ImageBarSliderResponse(color, color2, color3, color4, color5, color6, color7, color8, color10, color11, color12, color13, color14, color15, color18, color16, color17, color47, color48, color49, color50, color51, 0L, color18, color19, color20, color21, color22, color9, color53, color52, color3, color23, color19, 4194304, 0, null);
        // Matches the light call in positions 18 to 22, 30 and 31 (color47 to color53), 24
        // (color18), 34 (color19), the 0L slot and the three trailing arguments; color30 fills
        // both the 7th and the 32nd slot.
        darkScheme = new ImageBarSliderResponse(color24, color25, color26, color27, color28, color29, color30, color31, color33, color34, color35, color36, color37, color38, color41, color39, color40, color47, color48, color49, color50, color51, 0L, color18, color42, color43, color44, color45, color32, color53, color52, color30, color46, color19, 4194304, 0, null);
    }

    /**
     * Returns the instance built at class load, the same object on every call.
     */
    public static final ImageBarSliderResponse getDarkScheme() {
        return darkScheme;
    }

    /**
     * Returns the instance built at class load, the same object on every call.
     */
    public static final ImageBarSliderResponse getLightScheme() {
        return lightScheme;
    }
}
