/*
 * Returns the default RateAppSheetStyle from the theme's title text style, h_2.r(32) and
 * h_2.r(24), read between the composer's A and S calls.
 */
package zenlabex;

import app.ui.theme2.ThemeProvider;
import m2.h_2;
import o1.l_2;

public abstract class ThemeDefaults {
   public static final RateAppSheetStyle defaultConfig(l_2 composer, int changed) {
      composer.A(1932286492);
      RateAppSheetStyle style = new RateAppSheetStyle(ThemeProvider.instance.typography(composer, 6).titleStyle(), h_2.r(32), h_2.r(24), null);
      composer.S();
      return style;
   }
}
