/*
 * Parses hex color strings into packed color longs, using a fallback for missing or bad input.
 * Also remembers the parsed color in Compose for the string that matches the current theme.
 */
package app.ui.util;

import E1.Color2;
import E1.ColorKt;

import app.ui.selection.DarkThemeUtils;

import android.graphics.Color;

import kotlin.text.StringsKt;

import o1.Composer;

public abstract class ColorParser {
    public static long parseColorOrDefault(String hex, long d, int mask, Object handler) {
        // Bit 2 marks d as omitted and swaps in Color2's default.
        if ((mask & 2) != 0) {
            d = Color2.Companion.defaultColor();
        }
        return parseColorOr(hex, d);
    }

    public static final long parseColorOr(String hex, long d) {
        // Null or blank input skips parsing. Otherwise the trimmed, normalized string is parsed,
        // and any exception is printed and leaves d unchanged.
        if (!(hex == null || StringsKt.isBlank(hex))) {
            try {
                d = ColorKt.argbToLong(Color.parseColor(HtmlUtils.normalizeHexColor(StringsKt.trim(hex).toString())));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return d;
    }

    public static final long rememberColor(String mainHex, String darkHex, long defaultColor, Composer $composer, int $changed) {
        $composer.startGroup(-2093863835);
        if (mainHex == null && darkHex == null) {
            $composer.endGroup();
            return defaultColor;
        }
        String hex = DarkThemeUtils.isSystemInDarkTheme($composer, 0) ? darkHex : mainHex;
        // In dark theme with only mainHex set, this returns defaultColor rather than mainHex.
        if (hex == null) {
            $composer.endGroup();
            return defaultColor;
        }
        $composer.startGroup(699241509);
        boolean invalid = $composer.changed(hex);
        Object remembered = $composer.rememberedValue();
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            // Mask 2 overrides the 0L, so a bad string caches Color2's default rather than the
            // defaultColor parameter.
            remembered = Color2.fromLong(parseColorOrDefault(hex, 0L, 2, null));
            $composer.updateRememberedValue(remembered);
        }
        long color = ((Color2) remembered).value();
        $composer.endGroup();
        $composer.endGroup();
        return color;
    }
}
