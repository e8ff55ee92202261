/*
 * Builds a TopCategoryBannerStyle inside one replaceable group from the current theme's content
 * color, container color and label style, with the icon placed at the end.
 */
package app.category2;

import com.prirovan.app.common.design.ButtonIconPosition;

import app.ui.theme2.TopCategoryBannerStyle;
import app.ui.theme2.ThemeProvider;

import runtime.Composer;

public abstract class ButtonStyleDefaults {
  public static final TopCategoryBannerStyle defaultButtonStyle(Composer composer, int i) {
    composer.startReplaceableGroup(-1179112904);
    // The two colors come from two separate currentColors calls with the same arguments.
    TopCategoryBannerStyle style = new TopCategoryBannerStyle(ThemeProvider.instance.currentColors(composer, 0x6).getContentColor(), ThemeProvider.instance.currentColors(composer, 0x6).getContainerColor(), ThemeProvider.instance.currentExtras(composer, 0x6).getLabelStyle(), ButtonIconPosition.END, null);
    composer.endReplaceableGroup();
    return style;
  }
}
