/*
 * Builds a fixed set of 33 Z1.L_2 style presets once, during class initialization, and bundles
 * them into one PayableTeaser that getPresets hands out. The static block calls the same
 * 26-argument constructor for every preset and varies only a few slots, then passes the presets
 * positionally to the PayableTeaser constructor. Slot order, not the variable names, decides where
 * each preset lands. All presets share one k2.h_2 instance. Each preset reads
 * StatusBarColors.instance.getColors() at initialization, so that instance has to be usable before
 * the first call to getPresets.
 */
package app.ui.theme2;

/**
 * Declared abstract with only static members, so it can't be instantiated with new. Because the
 * field is private, callers can reach the presets only through getPresets.
 */
public abstract class ThemePresets {
    /**
     * Assigned once, at the end of the static block. If any preset constructor or getColors call
     * throws there, class initialization fails with ExceptionInInitializerError, and later uses of
     * the class fail with NoClassDefFoundError.
     */
    private static final PayableTeaser presets;

    static {
        // The locals are declared first and assigned below, and definite assignment forces each
        // one to hold a value before the PayableTeaser call reads it. Across presets only six of
        // the 26 slots change: the 2nd and 18th (m2.t_2.d values), the 3rd (an e2.B_2.b selector),
        // the 8th, the 13th and the int. In every preset the 18th value is larger than the 2nd,
        // for example 32 and 42 for primaryStyle. StatusBarColors.instance.getColors() is called
        // separately for each preset.
        Z1.L_2 primaryStyle;
        Z1.L_2 compactStyle;
        Z1.L_2 tallStyle;
        Z1.L_2 wideStyle;
        Z1.L_2 narrowStyle;
        Z1.L_2 dimStyle;
        Z1.L_2 subtleStyle;
        Z1.L_2 borderStyle;
        Z1.L_2 accentStyle;
        Z1.L_2 mutedStyle;
        Z1.L_2 highlightStyle;
        Z1.L_2 outlineStyle;
        Z1.L_2 ghostStyle;
        Z1.L_2 solidStyle;
        Z1.L_2 pillStyle;
        Z1.L_2 chipStyle;
        Z1.L_2 listStyle;
        Z1.L_2 gridStyle;
        Z1.L_2 cardStyle;
        Z1.L_2 panelStyle;
        Z1.L_2 dialogStyle;
        Z1.L_2 tooltipStyle;
        Z1.L_2 menuStyle;
        Z1.L_2 tabStyle;
        Z1.L_2 toolbarStyle;
        Z1.L_2 sidebarStyle;
        Z1.L_2 footerStyle;
        Z1.L_2 badgeStyle;
        Z1.L_2 bannerStyle;
        Z1.L_2 overlayStyle;
        Z1.L_2 inputStyle;
        Z1.L_2 checkStyle;
        Z1.L_2 fallbackStyle;
        // One shared instance is passed to every preset below
        k2.h_2 lineStyle = new k2.h_2(k2.h_2.a_2.a.a(), k2.h_2.c_2.a.b(), null);
        // The int before the trailing null marks which constructor arguments take their defaults
        primaryStyle = new Z1.L_2(
            0L,
            m2.t_2.d(32),
            e2.B_2.b.e(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.2),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(42),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // compactStyle is the only preset that passes m2.t_2.d(0) in the 8th slot, where every
        // other preset calls m2.t_2.c with a fraction. Its 2nd and 18th values are 28 and 34,
        // against 32 and 42 for primaryStyle.
        compactStyle = new Z1.L_2(
            0L,
            m2.t_2.d(28),
            e2.B_2.b.e(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.d(0),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(34),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // tallStyle keeps compactStyle's 18th value of 34 but takes 24 in the 2nd slot and c(0.2)
        // in the 8th, so the two differ in just those arguments.
        tallStyle = new Z1.L_2(
            0L,
            m2.t_2.d(24),
            e2.B_2.b.e(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.2),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(34),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // From wideStyle through subtleStyle the e() presets step down in pairs, 18/26, 16/24,
        // 14/22, 12/18. Each keeps c(0.2) and 15073113.
        wideStyle = new Z1.L_2(
            0L,
            m2.t_2.d(18),
            e2.B_2.b.e(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.2),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(26),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // narrowStyle's arguments equal panelStyle's slot for slot. They are still two separate
        // constructor calls, so editing one leaves the other as it is.
        narrowStyle = new Z1.L_2(
            0L,
            m2.t_2.d(16),
            e2.B_2.b.e(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.2),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(24),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // dimStyle has the same arguments as dialogStyle (14, e(), c(0.2), 22). Each is built by
        // its own call.
        dimStyle = new Z1.L_2(
            0L,
            m2.t_2.d(14),
            e2.B_2.b.e(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.2),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(22),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // subtleStyle matches ghostStyle and inputStyle in every argument. It is also the preset
        // passed twice to PayableTeaser, so changing it affects both of those slots.
        subtleStyle = new Z1.L_2(
            0L,
            m2.t_2.d(12),
            e2.B_2.b.e(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.2),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(18),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // borderStyle equals subtleStyle except for the 3rd slot, where it calls e2.B_2.b.a(). No
        // other preset selects a().
        borderStyle = new Z1.L_2(
            0L,
            m2.t_2.d(12),
            e2.B_2.b.a(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.2),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(18),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // accentStyle, pillStyle and sidebarStyle share identical arguments (10, e(), c(0.2), 14).
        accentStyle = new Z1.L_2(
            0L,
            m2.t_2.d(10),
            e2.B_2.b.e(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.2),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(14),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // From here most presets that select e2.B_2.b.c() pair it with c(0.1) in the 8th slot.
        // badgeStyle is the c() preset that uses 0.4, and menuStyle is the e() preset that uses
        // 0.1.
        mutedStyle = new Z1.L_2(
            0L,
            m2.t_2.d(16),
            e2.B_2.b.c(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.1),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(24),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // highlightStyle and tooltipStyle take identical arguments (14, c(), c(0.1), 22).
        highlightStyle = new Z1.L_2(
            0L,
            m2.t_2.d(14),
            e2.B_2.b.c(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.1),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(22),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // outlineStyle has the same arguments as footerStyle and bannerStyle. It differs from
        // cardStyle only in the 13th slot and the int.
        outlineStyle = new Z1.L_2(
            0L,
            m2.t_2.d(12),
            e2.B_2.b.c(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.1),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(18),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        ghostStyle = new Z1.L_2(
            0L,
            m2.t_2.d(12),
            e2.B_2.b.e(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.2),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(18),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        solidStyle = new Z1.L_2(
            0L,
            m2.t_2.d(10),
            e2.B_2.b.c(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.1),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(14),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        pillStyle = new Z1.L_2(
            0L,
            m2.t_2.d(10),
            e2.B_2.b.e(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.2),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(14),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // chipStyle differs from listStyle only in the 13th argument and the int, so the two make
        // a direct pair showing how those slots change together.
        chipStyle = new Z1.L_2(
            0L,
            m2.t_2.d(9),
            e2.B_2.b.c(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.1),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(12),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // listStyle is one of exactly five presets, with gridStyle, cardStyle, overlayStyle and
        // fallbackStyle, that pass a k2.k_2.b value in the 13th slot. Exactly these five pass
        // 15069017 instead of 15073113. So every preset here that supplies the 13th argument uses
        // 15069017, and every preset that leaves it null uses 15073113.
        listStyle = new Z1.L_2(
            0L,
            m2.t_2.d(9),
            e2.B_2.b.c(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.1),
            null, null, null,
            0L,
            k2.k_2.b.b(), null, null, null, null,
            m2.t_2.d(12),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15069017,
            null
        );

        // gridStyle and cardStyle select k2.k_2.b.d() in the 13th slot, while listStyle,
        // overlayStyle and fallbackStyle select b().
        gridStyle = new Z1.L_2(
            0L,
            m2.t_2.d(14),
            e2.B_2.b.c(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.1),
            null, null, null,
            0L,
            k2.k_2.b.d(), null, null, null, null,
            m2.t_2.d(22),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15069017,
            null
        );

        cardStyle = new Z1.L_2(
            0L,
            m2.t_2.d(12),
            e2.B_2.b.c(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.1),
            null, null, null,
            0L,
            k2.k_2.b.d(), null, null, null, null,
            m2.t_2.d(18),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15069017,
            null
        );

        // panelStyle repeats narrowStyle's arguments. It is passed to PayableTeaser in the 31st
        // slot, after fallbackStyle.
        panelStyle = new Z1.L_2(
            0L,
            m2.t_2.d(16),
            e2.B_2.b.e(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.2),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(24),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // dialogStyle repeats dimStyle's arguments, including c(0.2) in the 8th slot. That 8th
        // slot is what separates it from menuStyle below.
        dialogStyle = new Z1.L_2(
            0L,
            m2.t_2.d(14),
            e2.B_2.b.e(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.2),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(22),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        tooltipStyle = new Z1.L_2(
            0L,
            m2.t_2.d(14),
            e2.B_2.b.c(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.1),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(22),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // menuStyle is the only e() preset with c(0.1) in the 8th slot. Otherwise it equals
        // dialogStyle.
        menuStyle = new Z1.L_2(
            0L,
            m2.t_2.d(14),
            e2.B_2.b.e(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.1),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(22),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // tabStyle uses the smallest pair, 9 and 12, which it shares only with chipStyle and
        // listStyle.
        tabStyle = new Z1.L_2(
            0L,
            m2.t_2.d(9),
            e2.B_2.b.e(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.2),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(12),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        toolbarStyle = new Z1.L_2(
            0L,
            m2.t_2.d(10),
            e2.B_2.b.c(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.1),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(14),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        sidebarStyle = new Z1.L_2(
            0L,
            m2.t_2.d(10),
            e2.B_2.b.e(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.2),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(14),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        footerStyle = new Z1.L_2(
            0L,
            m2.t_2.d(12),
            e2.B_2.b.c(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.1),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(18),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // badgeStyle pairs 10 with 12, where the other presets with a 2nd value of 10 pair it with
        // 14. Its 8th slot, c(0.4), is the largest fraction here.
        badgeStyle = new Z1.L_2(
            0L,
            m2.t_2.d(10),
            e2.B_2.b.c(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.4),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(12),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        bannerStyle = new Z1.L_2(
            0L,
            m2.t_2.d(12),
            e2.B_2.b.c(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.1),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(18),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        // overlayStyle is the only preset that selects e2.B_2.b.d() and the only one with c(0.3).
        // It also passes k2.k_2.b.b() in the 13th slot, and so carries 15069017.
        overlayStyle = new Z1.L_2(
            0L,
            m2.t_2.d(12),
            e2.B_2.b.d(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.3),
            null, null, null,
            0L,
            k2.k_2.b.b(), null, null, null, null,
            m2.t_2.d(18),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15069017,
            null
        );

        // inputStyle repeats subtleStyle's and ghostStyle's arguments.
        inputStyle = new Z1.L_2(
            0L,
            m2.t_2.d(12),
            e2.B_2.b.e(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.2),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(18),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        checkStyle = new Z1.L_2(
            0L,
            m2.t_2.d(10),
            e2.B_2.b.c(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.1),
            null, null, null,
            0L,
            null, null, null, null, null,
            m2.t_2.d(14),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15073113,
            null
        );

        fallbackStyle = new Z1.L_2(
            0L,
            m2.t_2.d(10),
            e2.B_2.b.c(),
            null, null,
            StatusBarColors.instance.getColors(),
            null,
            m2.t_2.c(0.1),
            null, null, null,
            0L,
            k2.k_2.b.b(), null, null, null, null,
            m2.t_2.d(14),
            null,
            new Z1.y_2(false),
            lineStyle, null, null, null,
            15069017,
            null
        );

        presets = new PayableTeaser(
            compactStyle,
            tallStyle,
            wideStyle,
            narrowStyle,
            dimStyle,
            subtleStyle,
            subtleStyle,
            borderStyle,
            accentStyle,
            mutedStyle,
            highlightStyle,
            outlineStyle,
            ghostStyle,
            solidStyle,
            pillStyle,
            chipStyle,
            gridStyle,
            cardStyle,
            tooltipStyle,
            menuStyle,
            toolbarStyle,
            sidebarStyle,
            tabStyle,
            footerStyle,
            badgeStyle,
            bannerStyle,
            inputStyle,
            checkStyle,
            overlayStyle,
            fallbackStyle,
            panelStyle,
            dialogStyle,
            primaryStyle,
            listStyle,
            checkStyle
        );
    }

    /**
     * Returns the single PayableTeaser built by the static block, the same instance on every call.
     * If the class is not yet initialized, the first call here runs that initialization, including
     * every getColors call above.
     */
    public static final PayableTeaser getPresets() {
        return presets;
    }
}
