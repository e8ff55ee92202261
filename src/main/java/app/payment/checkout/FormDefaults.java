/*
 * Builds the default FormStyle around a PaymentInputSectionStyle whose colors and text styles all
 * come from the current ThemeProvider theme.
 */
package app.payment.checkout;

import app.title.PaymentInputSectionStyle;
import app.ui.theme2.ThemeProvider;
import o1.l_2;

public abstract class FormDefaults {
   public static final FormStyle defaultFormStyle(l_2 composer, int changed) {
      composer.A(-88390678);
      // The primary content color fills three of the slots and the secondary content color one,
      // while body and caption text styles fill the rest.
      FormStyle style = new FormStyle(new PaymentInputSectionStyle(ThemeProvider.instance.colors(composer, 6).primaryContent(), ThemeProvider.instance.typography(composer, 6).bodyStyle(), ThemeProvider.instance.colors(composer, 6).secondaryContent(), ThemeProvider.instance.colors(composer, 6).primaryContent(), ThemeProvider.instance.typography(composer, 6).captionStyle(), ThemeProvider.instance.colors(composer, 6).primaryContent(), null));
      composer.S();
      return style;
   }
}
