/*
 * Assembles a SwipeContentStyles from a fixed color constant and four SwipeHiddenContentStyle
 * variants. Each variant comes from a private helper in its own replaceable group, nested inside
 * the outer group of createChipStyle. The variants share label typography and the trailing 0L,
 * 0.0f, 96, null arguments, and differ only in their four theme colors. The helpers read the theme
 * through the composer, and they are called only from within createChipStyle's open group.
 */
package app.checkbox;

import androidx.compose.runtime.Composer;

import app.media.SwipeHiddenContentStyle;

import app.resources2.ColorConstants;

import app.ui.theme2.ThemeProvider;

public abstract class ChipStyles {
    /**
     * Label variant: background, then primary, then background twice.
     */
    private static final SwipeHiddenContentStyle createLabelColors(Composer composer, int changed) {
        composer.startReplaceableGroup(-498049131);
        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        SwipeHiddenContentStyle chipStyle = new SwipeHiddenContentStyle(themeProvider.getColors(composer, 6).getBackground(), themeProvider.getColors(composer, 6).getPrimary(), themeProvider.getColors(composer, 6).getBackground(), themeProvider.getColors(composer, 6).getBackground(), themeProvider.getTypography(composer, 6).getLabel(), 0L, 0.0f, 96, null);
        composer.endReplaceableGroup();
        return chipStyle;
    }

    /**
     * Helpers run left to right as constructor arguments, in the order label, text, icon, then
     * selected, so their groups open and close in that order on every call.
     */
    public static final SwipeContentStyles createChipStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(610004713);
        SwipeContentStyles swipeContentStyles = new SwipeContentStyles(ColorConstants.SWIPE_CONTENT_COLOR, createLabelColors(composer, 0), createTextColors(composer, 0), createIconColors(composer, 0), createSelectedColors(composer, 0));
        composer.endReplaceableGroup();
        return swipeContentStyles;
    }

    /**
     * Selected variant: like the label one, but accent takes the second slot in place of primary.
     */
    private static final SwipeHiddenContentStyle createSelectedColors(Composer composer, int changed) {
        composer.startReplaceableGroup(902201849);
        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        SwipeHiddenContentStyle chipStyle = new SwipeHiddenContentStyle(themeProvider.getColors(composer, 6).getBackground(), themeProvider.getColors(composer, 6).getAccent(), themeProvider.getColors(composer, 6).getBackground(), themeProvider.getColors(composer, 6).getBackground(), themeProvider.getTypography(composer, 6).getLabel(), 0L, 0.0f, 96, null);
        composer.endReplaceableGroup();
        return chipStyle;
    }

    /**
     * Icon variant: primary first and last, with disabled and background between.
     */
    private static final SwipeHiddenContentStyle createIconColors(Composer composer, int changed) {
        composer.startReplaceableGroup(441286499);
        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        SwipeHiddenContentStyle chipStyle = new SwipeHiddenContentStyle(themeProvider.getColors(composer, 6).getPrimary(), themeProvider.getColors(composer, 6).getDisabled(), themeProvider.getColors(composer, 6).getBackground(), themeProvider.getColors(composer, 6).getPrimary(), themeProvider.getTypography(composer, 6).getLabel(), 0L, 0.0f, 96, null);
        composer.endReplaceableGroup();
        return chipStyle;
    }

    /**
     * Text variant: inverse background in three slots and inverse content in the second.
     */
    private static final SwipeHiddenContentStyle createTextColors(Composer composer, int changed) {
        composer.startReplaceableGroup(731631988);
        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        SwipeHiddenContentStyle chipStyle = new SwipeHiddenContentStyle(themeProvider.getColors(composer, 6).getInverseBackground(), themeProvider.getColors(composer, 6).getInverseContent(), themeProvider.getColors(composer, 6).getInverseBackground(), themeProvider.getColors(composer, 6).getInverseBackground(), themeProvider.getTypography(composer, 6).getLabel(), 0L, 0.0f, 96, null);
        composer.endReplaceableGroup();
        return chipStyle;
    }
}
