/*
 * Builds the default contact form panel style from two current theme colors, passing null as the
 * third argument.
 */
package app.ui.theme;

import app.ui.theme2.ThemeProvider;

import o1.Composer;

public abstract class DefaultPanelStyles {
    public static final ContactFormStyle defaultPanelStyle(Composer composer, int i) {
        composer.A(-1811915076);
        ThemeProvider themeProvider = ThemeProvider.instance;
        ContactFormStyle contactFormStyle = new ContactFormStyle(themeProvider.currentColors(composer, 6).m(), themeProvider.currentColors(composer, 6).i(), null);
        composer.S();
        return contactFormStyle;
    }
}
