/*
 * Singleton whose static initializer builds one k_2 value by passing four q_2.b results to m_2.a,
 * in the order large, semiBold, medium, regular, each paired with a different B_2.b member;
 * getColors returns that same value every call.
 */
package app.ui.theme2;

import app.resources2.FontSizes;

import e2.B_2;
import e2.k_2;
import e2.m_2;
import e2.q_2;

public final class StatusBarColors {
    public static final StatusBarColors instance;

    private static final k_2 colors;

    private StatusBarColors() {
    }

    public final k_2 getColors() {
        return colors;
    }

    static {
        StatusBarColors statusBarColors = new StatusBarColors();
        instance = statusBarColors;
        int i = FontSizes.large;
        B_2.a_2 companion = B_2.b;
        // Each font is built with default style and loading strategy (mask 12).
        colors = m_2.a(q_2.b(i, companion.d(), 0, 0, 12, null), q_2.b(FontSizes.semiBold, companion.c(), 0, 0, 12, null), q_2.b(FontSizes.medium, companion.e(), 0, 0, 12, null), q_2.b(FontSizes.regular, companion.a(), 0, 0, 12, null));
    }
}
