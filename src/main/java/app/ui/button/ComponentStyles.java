/*
 * Factory methods that build default style objects. Most take text styles and colors from
 * ThemeProvider.instance, read through the Composer passed in. Every method follows the same
 * sequence: open a replaceable group under its own fixed key, read the theme and build the object,
 * close the group, and return. Each key is different from the others. The start and end calls must
 * stay paired around the theme reads.
 */
package app.ui.button;

import app.ui.theme2.ThemeProvider;
import h1.CornerShapes;
import m2.DpUtils;
import o1.Composer;
import Z1.TextStyle2;

// Default component styles, built from the current theme's text styles and colors.
public abstract class ComponentStyles {
    /**
     * Builds a compact style from the compact text style and the border color, with 1 dp and a
     * rounded 4 dp corner shape. It matches createHintTextStyle except for the text style it
     * reads.
     */
    public static final ButtonCompactStyle createTextStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(2063873692);
        ThemeProvider themeProvider = ThemeProvider.instance;
        // Each theme read passes the composer through, which keeps the read inside the group
        // opened just above.
        ButtonCompactStyle buttonCompactStyle = new ButtonCompactStyle(themeProvider.currentExtras(composer, 6).compactTextStyle(), DpUtils.dp(1), themeProvider.currentColors(composer, 6).borderColor(), false, CornerShapes.rounded(DpUtils.dp(4)), null);
        composer.endReplaceableGroup();
        return buttonCompactStyle;
    }

    /**
     * Reads nothing from the theme, so the result does not depend on the composer. It is made only
     * from 2 dp and a rounded 8 dp corner shape.
     */
    public static final ButtonLargeSecondaryStyle createIconStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(367081918);
        ButtonLargeSecondaryStyle buttonLargeSecondaryStyle = new ButtonLargeSecondaryStyle(DpUtils.dp(2), CornerShapes.rounded(DpUtils.dp(8)), null);
        composer.endReplaceableGroup();
        return buttonLargeSecondaryStyle;
    }

    /**
     * Pairs the theme's large text style with 12 dp, 16 dp and a rounded 8 dp corner shape.
     */
    public static final ButtonLargeStyle createButtonStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(643801228);
        ButtonLargeStyle buttonLargeStyle = new ButtonLargeStyle(ThemeProvider.instance.currentExtras(composer, 6).largeTextStyle(), DpUtils.dp(12), DpUtils.dp(16), false, CornerShapes.rounded(DpUtils.dp(8)), null);
        composer.endReplaceableGroup();
        return buttonLargeStyle;
    }

    /**
     * Combines the theme's link text style with its link color.
     */
    public static final ButtonLinkStyle createBorderStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(-1729393250);
        ThemeProvider themeProvider = ThemeProvider.instance;
        ButtonLinkStyle buttonLinkStyle = new ButtonLinkStyle(themeProvider.currentExtras(composer, 6).linkTextStyle(), themeProvider.currentColors(composer, 6).linkColor(), false, null);
        composer.endReplaceableGroup();
        return buttonLinkStyle;
    }

    /**
     * Returns the theme's label text style directly, without building a new object around it.
     */
    public static final TextStyle2 createLabelFont(Composer composer, int changed) {
        composer.startReplaceableGroup(-24820607);
        TextStyle2 textStyle = ThemeProvider.instance.currentExtras(composer, 6).labelTextStyle();
        composer.endReplaceableGroup();
        return textStyle;
    }

    /**
     * Gives the same result as createLargeShape, ButtonLoadingStyle.colorOrDefault.defaultStyle(),
     * but under a different group key.
     */
    public static final ButtonLoadingStyle createSmallShape(Composer composer, int changed) {
        composer.startReplaceableGroup(1644018604);
        ButtonLoadingStyle loadingStyle = ButtonLoadingStyle.colorOrDefault.defaultStyle();
        composer.endReplaceableGroup();
        return loadingStyle;
    }

    public static final ButtonLoadingStyle createLargeShape(Composer composer, int changed) {
        composer.startReplaceableGroup(-594354822);
        ButtonLoadingStyle loadingStyle = ButtonLoadingStyle.colorOrDefault.defaultStyle();
        composer.endReplaceableGroup();
        return loadingStyle;
    }

    /**
     * Uses 24, 8 and 1 dp and two RadioButtonColors sets. The second set puts disabledColor in the
     * second and fourth slots, where the first has selectedColor and outlineColor. It also puts
     * outlineColor in the last slot, where the first has indicatorColor.
     */
    public static final RadioButtonStyle createInputStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(-596609708);
        ThemeProvider themeProvider = ThemeProvider.instance;
        RadioButtonStyle radioButtonStyle = new RadioButtonStyle(DpUtils.dp(24), DpUtils.dp(8), DpUtils.dp(1), new RadioButtonColors(themeProvider.currentColors(composer, 6).backgroundColor(), themeProvider.currentColors(composer, 6).selectedColor(), themeProvider.currentColors(composer, 6).backgroundColor(), themeProvider.currentColors(composer, 6).outlineColor(), themeProvider.currentColors(composer, 6).indicatorColor(), null), new RadioButtonColors(themeProvider.currentColors(composer, 6).backgroundColor(), themeProvider.currentColors(composer, 6).disabledColor(), themeProvider.currentColors(composer, 6).backgroundColor(), themeProvider.currentColors(composer, 6).disabledColor(), themeProvider.currentColors(composer, 6).outlineColor(), null), null);
        composer.endReplaceableGroup();
        return radioButtonStyle;
    }

    /**
     * Same as createTextStyle, but uses the label text style in place of the compact one.
     */
    public static final ButtonCompactStyle createHintTextStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(1362374428);
        ThemeProvider themeProvider = ThemeProvider.instance;
        ButtonCompactStyle buttonCompactStyle = new ButtonCompactStyle(themeProvider.currentExtras(composer, 6).labelTextStyle(), DpUtils.dp(1), themeProvider.currentColors(composer, 6).borderColor(), false, CornerShapes.rounded(DpUtils.dp(4)), null);
        composer.endReplaceableGroup();
        return buttonCompactStyle;
    }
}
