/*
 * Builds the help-desk section style inside a composer group, taking its end icon from
 * ColorConstants.endIcon. The shown code creates a fresh instance on every call.
 */
package app.helpdesk;

import app.resources2.ColorConstants;
import o1.l_2;

public abstract class HelpDeskSectionStyleKt {
   public static final HelpDeskSectionScreenStyle rememberHelpDeskSectionScreenStyle(l_2 $composer, int $changed) {
      $composer.A(492527539);
      HelpDeskSectionScreenStyle helpDeskSectionScreenStyle = new HelpDeskSectionScreenStyle(ColorConstants.endIcon);
      $composer.S();
      return helpDeskSectionScreenStyle;
   }
}
