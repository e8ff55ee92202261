/*
 * Creates a new HelpDeskSubjectScreenStyle from h_2.r(24) and null on every call, between the
 * composer.A and composer.S calls.
 */
package app.helpdesk2;

import m2.h_2;

import o1.l_2;

public abstract class HelpDeskDefaults {
   public static final HelpDeskSubjectScreenStyle rememberHelpDeskState(l_2 composer, int changed) {
      composer.A(635379752);
      HelpDeskSubjectScreenStyle style = new HelpDeskSubjectScreenStyle(h_2.r(24), null);
      composer.S();
      return style;
   }
}
