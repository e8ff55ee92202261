/*
 * Six button functions (textButton, iconButton, labeledButton, filledButton, outlinedTextButton,
 * toggleButton) each turn their arguments into a finished button and hand the drawing to
 * LoadingButtons: the first three call buttonWithBadge, the last three buttonWithLabels. Each one
 * follows the same order. It builds a per-argument bitmask from changed and defaults, and may take
 * a skip path when every slot reads as unchanged. Otherwise it fills defaulted arguments from
 * ThemeProvider colours and ComponentStyles, then derives the modifier, text style and colours
 * from the style objects. It forwards a rearranged copy of its change bits, and finally registers,
 * through comp.m(), a lambda that calls the same function again with the values it resolved.
 */
package app.ui.button

import E1.o0_2
import androidx.compose.ui.Modifier
import app.button.BadgeContent
import app.button.LoadingButtons
import app.checkbox.LoaderStyle
import app.checkbox.StyledLoader
import app.ui.theme2.ThemeProvider
import o1.I0_2
import o1.l_2
import v1.c_2

// In every button below, the bits of dirty/dirty1 record which arguments changed since the last
// composition, and the bits of defaults mark arguments the caller left at their default value.

fun textButton(
    modifier: Modifier?,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean,
    loading: Boolean,
    w: Int?,
    h: Int?,
    bg: Long,
    fg: Long,
    disabled: o0_2?,
    desc: String?,
    style: ButtonCompactStyle?,
    loaderStyle: ButtonLoadingStyle?,
    composer: l_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // textButton resolves a text button with an optional loading state and forwards it to
    // buttonWithBadge. By default bg is the theme's primary colour and fg its surface colour. Its
    // 13 value arguments need 13 three-bit slots, and one Int holds ten of them in bits 1–30. So
    // modifier through disabled sit in changed/dirty, while desc, style and loaderStyle take the
    // first three slots of changed1/dirty1. The defaults bits follow argument order, from modifier
    // (1) through loaderStyle (0x1000).
    val comp = composer.j(-2011645957)
    // These copies are mutable because default resolution may overwrite them, and the restart
    // lambda at the end captures the copies rather than the raw parameters.
    var enabled1 = enabled
    var loading1 = loading
    var bg1 = bg
    var fg1 = fg
    // Kept in a variable because the same bit is read again when the modifier's default value is
    // chosen.
    val modifierDefault = defaults and 1
    var dirty: Int
    // A defaulted argument gets the pattern 6 in its slot without any comparison. When the caller
    // left the slot at zero, comp.T picks 4 or 2. When the caller already filled the slot, its
    // bits are kept as they are.
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (comp.T(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        // onClick is checked through comp.D, the Booleans through comp.b, the colour Longs through
        // comp.f and the other objects through comp.T. Each slot takes the higher value (here 32)
        // when the check returns true.
        dirty = dirty or (if (comp.D(onClick)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.T(text)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.b(enabled)) 2048 else 1024)
    }
    val loadingDefault = defaults and 0x10
    if (loadingDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.b(loading)) 16384 else 8192)
    }
    val wDefault = defaults and 0x20
    if (wDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (comp.T(w)) 131072 else 65536)
    }
    val hDefault = defaults and 0x40
    // h1 starts as h on both branches and becomes null only later, in the fresh-resolution branch,
    // when h was defaulted.
    var h1: Int?
    if (hDefault != 0) {
        dirty = dirty or 0x180000
        h1 = h
    } else {
        h1 = h
        if ((changed and 0x380000) == 0) {
            dirty = dirty or (if (comp.T(h)) 1048576 else 524288)
        }
    }
    // bg and fg never get the pattern 6, because their default comes from the theme and is only
    // computed further down. When defaulted, comp.f is not called and the slot gets the lower
    // value. For example, defaults containing 0x80 puts 4194304 (0x400000) into bg's slot mask
    // 0x1c00000.
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if ((defaults and 0x80) == 0 && comp.f(bg)) 8388608 else 4194304)
    }
    if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if ((defaults and 0x100) == 0 && comp.f(fg)) 67108864 else 33554432)
    }
    val disabledDefault = defaults and 0x200
    var disabled1: o0_2?
    if (disabledDefault != 0) {
        dirty = dirty or 0x30000000
        disabled1 = disabled
    } else {
        disabled1 = disabled
        if ((changed and 0x70000000) == 0) {
            dirty = dirty or (if (comp.T(disabled)) 536870912 else 268435456)
        }
    }
    val descDefault = defaults and 0x400
    var dirty1: Int
    // desc is argument index 10, so its slot restarts at bits 1–3 of dirty1 and is handled exactly
    // like modifier was in dirty.
    if (descDefault != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        dirty1 = changed1 or (if (comp.T(desc)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    // style and loaderStyle follow the bg/fg rule: when defaulted, their slot reads as unchanged
    // without calling comp.T, because the real default is built from ComponentStyles later.
    if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if ((defaults and 0x800) == 0 && comp.T(style)) 32 else 16)
    }
    if ((changed1 and 0x380) == 0) {
        dirty1 = dirty1 or (if ((defaults and 0x1000) == 0 && comp.T(loaderStyle)) 256 else 128)
    }
    var mod: Modifier?
    var w1: Int?
    var desc1: String?
    var style1: ButtonCompactStyle?
    var loaderStyle1: ButtonLoadingStyle?
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x2db) == 146 && comp.k()) {
        // On the skip path the incoming arguments are kept unchanged. enabled1, loading1, h1, bg1,
        // fg1 and disabled1 already hold the raw values, so the restart lambda re-sends exactly
        // what arrived.
        comp.K()
        mod = modifier
        w1 = w
        desc1 = desc
        style1 = style
        loaderStyle1 = loaderStyle
    } else {
        comp.E()
        // Bit 0 of changed is set only by the restart lambda below (changed or 1). When it is set
        // and comp.O() returns false, no defaults are recomputed. The arguments are then already
        // the values resolved in an earlier pass, because the lambda passes mod, bg1, style1 and
        // the others back in.
        if ((changed and 1) != 0 && !comp.O()) {
            comp.K()
            // For arguments whose default is derived from the theme or ComponentStyles, the slot
            // is zeroed. The forwarded masks then carry neither an unchanged nor a changed marking
            // for them.
            if ((defaults and 0x80) != 0) {
                dirty = dirty and 0x1c00000.inv()
            }
            if ((defaults and 0x100) != 0) {
                dirty = dirty and 0xe000000.inv()
            }
            if ((defaults and 0x800) != 0) {
                dirty1 = dirty1 and 0x70.inv()
            }
            if ((defaults and 0x1000) != 0) {
                dirty1 = dirty1 and 0x380.inv()
            }
            w1 = w
            desc1 = desc
            style1 = style
            loaderStyle1 = loaderStyle
            mod = modifier
        } else {
            // Fresh resolution: each argument whose defaults bit is set is replaced with the
            // function's own default. Arguments the caller supplied pass through untouched.
            mod = if (modifierDefault != 0) Modifier else modifier
            if (enabledDefault != 0) {
                enabled1 = true
            }
            if (loadingDefault != 0) {
                loading1 = false
            }
            // desc1 is first cleared and then restored when desc was not defaulted, which leaves
            // the same result as choosing between null and desc directly.
            desc1 = null
            w1 = if (wDefault != 0) null else w
            if (hDefault != 0) {
                h1 = null
            }
            if ((defaults and 0x80) != 0) {
                // The default background and foreground are read from the current theme on every
                // fresh resolution, and their slots are zeroed so the forwarded bits make no claim
                // about them.
                bg1 = ThemeProvider.currentColors(comp, 6).primary()
                dirty = dirty and 0x1c00000.inv()
            }
            if ((defaults and 0x100) != 0) {
                fg1 = ThemeProvider.currentColors(comp, 6).surface()
                dirty = dirty and 0xe000000.inv()
            }
            if (disabledDefault != 0) {
                disabled1 = null
            }
            if (descDefault == 0) {
                desc1 = desc
            }
            if ((defaults and 0x800) != 0) {
                // Defaults: the style comes from ComponentStyles.createTextStyle and the loading
                // style from ComponentStyles.createSmallShape.
                style1 = ComponentStyles.createTextStyle(comp, 0)
                dirty1 = dirty1 and 0x70.inv()
            } else {
                style1 = style
            }
            if ((defaults and 0x1000) != 0) {
                loaderStyle1 = ComponentStyles.createSmallShape(comp, 0)
                dirty1 = dirty1 and 0x380.inv()
            } else {
                loaderStyle1 = loaderStyle
            }
        }
        // After resolution, style1 and loaderStyle1 must be non-null. A caller that passes null
        // for either without setting its defaults bit (0x800 or 0x1000) gets a
        // NullPointerException from the !! below.
        comp.v()
        val clipped = B1.e_2.a(mod, style1!!.shape())
        val textStyle = style1.textStyle()
        // The background only reaches the renderer through this value: loaderStyle1 derives the
        // content colour from the loading flag and bg1.
        val contentColor = loaderStyle1!!.contentColor(loading1, bg1)
        // Without a disabled colour object, the disabled colour falls back to the foreground fg1.
        val disabledColor = disabled1?.z() ?: fg1
        val content = ButtonContentSlots.textButtonContent()
        val height = ButtonSizes.minHeight()
        val allCaps = style1.allCaps()
        // The forwarded mask moves each slot to the position the matching argument takes in
        // buttonWithBadge. onClick and text keep their places, while enabled, loading, w, h and fg
        // move up one slot through the shift by 3. For example, a changed enabled (2048 in 0x1c00)
        // becomes 16384 in 0xe000. modifier and bg are not forwarded, since the renderer receives
        // values derived from them.
        val shifted = dirty shl 3
        // In the second mask, desc's dirty1 slot is shifted by 18 into 0x380000, the slot of the
        // desc1 argument. Example: 4 becomes 0x100000. 0x1b0 fills the content and height slots
        // with the same pattern 6 this file uses for defaulted arguments.
        LoadingButtons.buttonWithBadge(
            clipped, onClick, text, textStyle, enabled1, loading1, w1, h1, contentColor, fg1, disabledColor,
            content, height, null, 0.0f, null, desc1, 0.0f, 0.0f, allCaps, comp,
            (dirty and 0x70) or (dirty and 0x380) or (shifted and 0xe000) or (shifted and 0x70000) or
                (shifted and 0x380000) or (shifted and 0x1c00000) or (shifted and 0x70000000),
            ((dirty1 shl 18) and 0x380000) or 0x1b0,
            450560
        )
    }
    // comp.m() may return null, and then no restart is registered. Otherwise the lambda calls
    // textButton again with the resolved values and the same defaults. Because the defaults bits
    // stay set, a later pass in which comp.O() returns true recomputes those defaults instead of
    // keeping the passed values.
    val scope = comp.m()
    if (scope != null) {
        scope.a { restartComposer: l_2, _: Int ->
            textButton(
                mod, onClick, text, enabled1, loading1, w1, h1, bg1, fg1, disabled1, desc1, style1,
                loaderStyle1, restartComposer, I0_2.a(changed or 1), I0_2.a(changed1), defaults
            )
        }
    }
}

/**
 * iconButton draws a bordered button whose content slot shows a StyledLoader with the dark loader
 * style, and forwards it to buttonWithBadge. The enabled argument is always true, h is null and
 * the disabled colour is 0L. Defaults are the surface background, primary foreground,
 * createTextStyle and createLargeShape. Its ten value arguments fit entirely in one dirty Int.
 */
fun iconButton(
    modifier: Modifier?,
    onClick: () -> Unit,
    text: String,
    loading: Boolean,
    w: Int?,
    label: String?,
    bg: Long,
    fg: Long,
    style: ButtonCompactStyle?,
    loaderStyle: ButtonLoadingStyle?,
    composer: l_2,
    changed: Int,
    defaults: Int
) {
    val comp = composer.j(440395451)
    var loading1 = loading
    var bg1 = bg
    var fg1 = fg
    val modifierDefault = defaults and 1
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (comp.T(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.D(onClick)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.T(text)) 256 else 128)
    }
    val loadingDefault = defaults and 8
    if (loadingDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.b(loading)) 2048 else 1024)
    }
    val wDefault = defaults and 0x10
    if (wDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.T(w)) 16384 else 8192)
    }
    val labelDefault = defaults and 0x20
    if (labelDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (comp.T(label)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or (if ((defaults and 0x40) == 0 && comp.f(bg)) 1048576 else 524288)
    }
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if ((defaults and 0x80) == 0 && comp.f(fg)) 8388608 else 4194304)
    }
    // style1 starts as style because the skip and restart branches never assign it, and those
    // paths still need a value for the restart lambda.
    var style1 = style
    if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if ((defaults and 0x100) == 0 && comp.T(style)) 67108864 else 33554432)
    }
    if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if ((defaults and 0x200) == 0 && comp.T(loaderStyle)) 536870912 else 268435456)
    }
    var mod: Modifier?
    var w1: Int?
    var label1: String?
    var loaderStyle1: ButtonLoadingStyle?
    if ((dirty and 0x5b6db6db) == 306783378 && comp.k()) {
        comp.K()
        mod = modifier
        w1 = w
        label1 = label
        loaderStyle1 = loaderStyle
    } else {
        comp.E()
        // Restart pass with comp.O() false: the theme- and style-derived slots (bg, fg, style,
        // loaderStyle) are zeroed, and the values passed back by the restart lambda are kept.
        if ((changed and 1) != 0 && !comp.O()) {
            comp.K()
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
            if ((defaults and 0x80) != 0) {
                dirty = dirty and 0x1c00000.inv()
            }
            if ((defaults and 0x100) != 0) {
                dirty = dirty and 0xe000000.inv()
            }
            w1 = w
            label1 = label
            loaderStyle1 = loaderStyle
            if ((defaults and 0x200) != 0) {
                dirty = dirty and 0x70000000.inv()
            }
            mod = modifier
        } else {
            mod = if (modifierDefault != 0) Modifier else modifier
            if (loadingDefault != 0) {
                loading1 = false
            }
            // label1 is cleared and then restored unless label was defaulted, so a defaulted label
            // ends as null.
            label1 = null
            w1 = if (wDefault != 0) null else w
            if (labelDefault == 0) {
                label1 = label
            }
            if ((defaults and 0x40) != 0) {
                bg1 = ThemeProvider.currentColors(comp, 6).surface()
                dirty = dirty and 0x380000.inv()
            }
            if ((defaults and 0x80) != 0) {
                fg1 = ThemeProvider.currentColors(comp, 6).primary()
                dirty = dirty and 0x1c00000.inv()
            }
            if ((defaults and 0x100) != 0) {
                style1 = ComponentStyles.createTextStyle(comp, 0)
                dirty = dirty and 0xe000000.inv()
            }
            if ((defaults and 0x200) != 0) {
                loaderStyle1 = ComponentStyles.createLargeShape(comp, 0)
                dirty = dirty and 0x70000000.inv()
            } else {
                loaderStyle1 = loaderStyle
            }
        }
        comp.v()
        val clipped = B1.e_2.a(mod, style1!!.shape())
        // The border colour comes from loaderStyle1, given the loading flag and the style's own
        // border colour. It is then applied together with the style's border width and shape
        // through W0.e_2.f on the modifier that already carries the shape.
        val borderColor = loaderStyle1!!.borderColor(loading1, style1.borderColor())
        val bordered = W0.e_2.f(clipped, style1.borderWidth(), borderColor, style1.shape())
        val textStyle = style1.textStyle()
        val contentColor = loaderStyle1.contentColor(loading1, bg1)
        // Copied into vals so the content lambda captures the loading flag and loader style as
        // they were resolved in this pass.
        val loaderColors = loaderStyle1
        val showLoader = loading1
        // The content slot skips when its own bits read as unchanged and slotComposer.k() returns
        // true. Otherwise it draws the loader that loaderColors.getLoader chooses from the loading
        // flag, using the dark loader style.
        val content = c_2.b(comp, -360171789, true) { slotComposer: l_2, slotChanged: Int ->
            if ((slotChanged and 0xb) == 2 && slotComposer.k()) {
                slotComposer.K()
            } else {
                StyledLoader(
                    loaderColors.getLoader(showLoader, LoaderStyle.DarkLoaderStyle), null, slotComposer, 0, 2
                )
            }
        }
        val height = ButtonSizes.minHeight()
        val allCaps = style1.allCaps()
        // The shift by 6 moves loading (0x1c00), w (0xe000) and fg (0x1c00000) into renderer slots
        // 5, 6 and 9. For example, a changed loading of 2048 becomes 131072 in 0x70000. 0x6000
        // marks the constant enabled=true slot. In the second mask, label moves from 0x70000 to
        // 0x380000 by a shift of 3.
        val shifted = dirty shl 6
        LoadingButtons.buttonWithBadge(
            bordered, onClick, text, textStyle, true, loading1, w1, null, contentColor, fg1, 0L, content,
            height, null, 0.0f, null, label1, 0.0f, 0.0f, allCaps, comp,
            (dirty and 0x70) or 0x6000 or (dirty and 0x380) or (shifted and 0x70000) or (shifted and 0x380000) or
                (shifted and 0x70000000),
            ((dirty shl 3) and 0x380000) or 0x1b0,
            451712
        )
    }
    val scope = comp.m()
    if (scope != null) {
        scope.a { restartComposer: l_2, _: Int ->
            iconButton(
                mod, onClick, text, loading1, w1, label1, bg1, fg1, style1, loaderStyle1, restartComposer,
                I0_2.a(changed or 1), defaults
            )
        }
    }
}

/**
 * labeledButton draws a button that can carry a BadgeContent and forwards it to buttonWithBadge
 * with enabled fixed true and loading fixed false. bg1 goes straight into the content-colour
 * position, because no loading style is involved. Defaults are the surface background, primary
 * foreground and createTextStyle. Its nine value arguments fill nine slots of one Int.
 */
fun labeledButton(
    modifier: Modifier?,
    onClick: () -> Unit,
    text: String,
    w: Int?,
    badge: BadgeContent?,
    label: String?,
    bg: Long,
    fg: Long,
    style: ButtonCompactStyle?,
    composer: l_2,
    changed: Int,
    defaults: Int
) {
    // dirty starts as changed, so the modifier branch needs no else: a slot the caller already
    // filled is simply kept.
    var dirty = changed
    val comp = composer.j(1815343310)
    var bg1 = bg
    var fg1 = fg
    val modifierDefault = defaults and 1
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (comp.T(modifier)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.D(onClick)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.T(text)) 256 else 128)
    }
    val wDefault = defaults and 8
    if (wDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.T(w)) 2048 else 1024)
    }
    val badgeDefault = defaults and 0x10
    // badge1 and label1 start as the raw values and are replaced with null only in fresh
    // resolution, when their defaults bits are set.
    var badge1 = badge
    if (badgeDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.T(badge)) 16384 else 8192)
    }
    val labelDefault = defaults and 0x20
    var label1 = label
    if (labelDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (comp.T(label)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or (if ((defaults and 0x40) == 0 && comp.f(bg)) 1048576 else 524288)
    }
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if ((defaults and 0x80) == 0 && comp.f(fg)) 8388608 else 4194304)
    }
    if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if ((defaults and 0x100) == 0 && comp.T(style)) 67108864 else 33554432)
    }
    var mod: Modifier?
    var w1: Int?
    var style1: ButtonCompactStyle?
    if ((dirty and 0xb6db6db) == 38347922 && comp.k()) {
        comp.K()
        mod = modifier
        w1 = w
        style1 = style
    } else {
        comp.E()
        if ((changed and 1) != 0 && !comp.O()) {
            comp.K()
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
            if ((defaults and 0x80) != 0) {
                dirty = dirty and 0x1c00000.inv()
            }
            if ((defaults and 0x100) != 0) {
                dirty = dirty and 0xe000000.inv()
            }
            w1 = w
            style1 = style
            mod = modifier
        } else {
            // Fresh resolution: modifier, w, badge and label fall back to Modifier or null, and
            // the colours and style fall back to the theme and createTextStyle.
            mod = if (modifierDefault != 0) Modifier else modifier
            w1 = if (wDefault != 0) null else w
            if (badgeDefault != 0) {
                badge1 = null
            }
            if (labelDefault != 0) {
                label1 = null
            }
            if ((defaults and 0x40) != 0) {
                bg1 = ThemeProvider.currentColors(comp, 6).surface()
                dirty = dirty and 0x380000.inv()
            }
            if ((defaults and 0x80) != 0) {
                fg1 = ThemeProvider.currentColors(comp, 6).primary()
                dirty = dirty and 0x1c00000.inv()
            }
            if ((defaults and 0x100) != 0) {
                style1 = ComponentStyles.createTextStyle(comp, 0)
                dirty = dirty and 0xe000000.inv()
            } else {
                style1 = style
            }
        }
        comp.v()
        val clipped = B1.e_2.a(mod, style1!!.shape())
        val textStyle = style1.textStyle()
        val content = ButtonContentSlots.labeledButtonContent()
        val height = ButtonSizes.minHeight()
        val allCaps = style1.allCaps()
        val shifted = dirty shl 6
        // 0x36000 marks the constant enabled and loading slots. w moves from 0x1c00 to 0x380000 by
        // a shift of 9, for example 1024 becomes 0x80000. bg and fg move by 6 into slots 8 and 9.
        // In the second mask, badge moves down by 3 into 0x1c00, label moves up by 3 into
        // 0x380000, and BadgeContent.stable shifted by 9 is added to it.
        LoadingButtons.buttonWithBadge(
            clipped, onClick, text, textStyle, true, false, w1, null, bg1, fg1, 0L, content, height, badge1,
            0.0f, null, label1, 0.0f, 0.0f, allCaps, comp,
            0x36000 or (dirty and 0x70) or (dirty and 0x380) or ((dirty shl 9) and 0x380000) or
                (0xe000000 and shifted) or (shifted and 0x70000000),
            (BadgeContent.stable shl 9) or 0x1b0 or ((dirty shr 3) and 0x1c00) or ((dirty shl 3) and 0x380000),
            443520
        )
    }
    val scope = comp.m()
    if (scope != null) {
        scope.a { restartComposer: l_2, _: Int ->
            labeledButton(
                mod, onClick, text, w1, badge1, label1, bg1, fg1, style1, restartComposer,
                I0_2.a(changed or 1), defaults
            )
        }
    }
}

/**
 * filledButton draws a filled button with an optional loader (light style), description and label,
 * and forwards it to buttonWithLabels. Defaults are the primary background, surface foreground,
 * createTextStyle and createSmallShape. Its 14 value arguments put modifier through bg in dirty
 * and fg, disabled, style and loaderStyle in the four slots of dirty1.
 */
fun filledButton(
    modifier: Modifier?,
    onClick: () -> Unit,
    text: String,
    w: Int?,
    h: Int?,
    loading: Boolean,
    enabled: Boolean,
    desc: String?,
    label: String?,
    bg: Long,
    fg: Long,
    disabled: o0_2?,
    style: ButtonCompactStyle?,
    loaderStyle: ButtonLoadingStyle?,
    composer: l_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    val comp = composer.j(-1004626856)
    var loading1 = loading
    var enabled1 = enabled
    var bg1 = bg
    var fg1 = fg
    val modifierDefault = defaults and 1
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (comp.T(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.D(onClick)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.T(text)) 256 else 128)
    }
    val wDefault = defaults and 8
    if (wDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.T(w)) 2048 else 1024)
    }
    val hDefault = defaults and 0x10
    if (hDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.T(h)) 16384 else 8192)
    }
    val loadingDefault = defaults and 0x20
    if (loadingDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (comp.b(loading)) 131072 else 65536)
    }
    val enabledDefault = defaults and 0x40
    if (enabledDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.b(enabled)) 1048576 else 524288)
    }
    // desc1 starts as desc on both branches and is set to null only in fresh resolution, when its
    // defaults bit 0x80 is set.
    val descDefault = defaults and 0x80
    var desc1: String?
    if (descDefault != 0) {
        dirty = dirty or 0xc00000
        desc1 = desc
    } else {
        desc1 = desc
        if ((changed and 0x1c00000) == 0) {
            dirty = dirty or (if (comp.T(desc)) 8388608 else 4194304)
        }
    }
    val labelDefault = defaults and 0x100
    if (labelDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if (comp.T(label)) 67108864 else 33554432)
    }
    if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if ((defaults and 0x200) == 0 && comp.f(bg)) 536870912 else 268435456)
    }
    var dirty1: Int
    // fg is argument index 10, so it opens dirty1. Like bg, it never gets the pattern 6, because
    // its default is read from the theme later.
    if ((changed1 and 0xe) == 0) {
        dirty1 = changed1 or (if ((defaults and 0x400) == 0 && comp.f(fg)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    val disabledDefault = defaults and 0x800
    if (disabledDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (comp.T(disabled)) 32 else 16)
    }
    if ((changed1 and 0x380) == 0) {
        dirty1 = dirty1 or (if ((defaults and 0x1000) == 0 && comp.T(style)) 256 else 128)
    }
    if ((changed1 and 0x1c00) == 0) {
        dirty1 = dirty1 or (if ((defaults and 0x2000) == 0 && comp.T(loaderStyle)) 2048 else 1024)
    }
    var mod: Modifier?
    var w1: Int?
    var h1: Int?
    var disabled1: o0_2?
    var loaderStyle1: ButtonLoadingStyle?
    var label1: String?
    var style1: ButtonCompactStyle?
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x16db) == 1170 && comp.k()) {
        comp.K()
        mod = modifier
        w1 = w
        h1 = h
        disabled1 = disabled
        loaderStyle1 = loaderStyle
        label1 = label
        style1 = style
    } else {
        comp.E()
        // Restart pass with comp.O() false: the bg, fg, style and loaderStyle slots are zeroed
        // when those were defaulted, and every other value passed back by the restart lambda is
        // kept.
        if ((changed and 1) != 0 && !comp.O()) {
            comp.K()
            if ((defaults and 0x200) != 0) {
                dirty = dirty and 0x70000000.inv()
            }
            if ((defaults and 0x400) != 0) {
                dirty1 = dirty1 and 0xe.inv()
            }
            if ((defaults and 0x1000) != 0) {
                dirty1 = dirty1 and 0x380.inv()
            }
            mod = modifier
            w1 = w
            h1 = h
            label1 = label
            disabled1 = disabled
            style1 = style
            if ((defaults and 0x2000) != 0) {
                dirty1 = dirty1 and 0x1c00.inv()
            }
            loaderStyle1 = loaderStyle
        } else {
            // Fresh resolution: the Boolean defaults are loading=false and enabled=true; w, h,
            // desc, label and disabled fall back to null.
            mod = if (modifierDefault != 0) Modifier else modifier
            w1 = if (wDefault != 0) null else w
            h1 = if (hDefault != 0) null else h
            if (loadingDefault != 0) {
                loading1 = false
            }
            if (enabledDefault != 0) {
                enabled1 = true
            }
            if (descDefault != 0) {
                desc1 = null
            }
            label1 = if (labelDefault != 0) null else label
            if ((defaults and 0x200) != 0) {
                bg1 = ThemeProvider.currentColors(comp, 6).primary()
                dirty = dirty and 0x70000000.inv()
            }
            if ((defaults and 0x400) != 0) {
                fg1 = ThemeProvider.currentColors(comp, 6).surface()
                dirty1 = dirty1 and 0xe.inv()
            }
            disabled1 = if (disabledDefault != 0) null else disabled
            if ((defaults and 0x1000) != 0) {
                style1 = ComponentStyles.createTextStyle(comp, 0)
                dirty1 = dirty1 and 0x380.inv()
            } else {
                style1 = style
            }
            if ((defaults and 0x2000) != 0) {
                loaderStyle1 = ComponentStyles.createSmallShape(comp, 0)
                dirty1 = dirty1 and 0x1c00.inv()
            } else {
                loaderStyle1 = loaderStyle
            }
        }
        comp.v()
        val clipped = B1.e_2.a(mod, style1!!.shape())
        val textStyle = style1.textStyle()
        val contentColor = loaderStyle1!!.contentColor(loading1, bg1)
        // Without a disabled colour object, the disabled colour is fg1.
        val disabledColor = disabled1?.z() ?: fg1
        val loaderColors = loaderStyle1
        val showLoader = loading1
        // The same loader slot as iconButton, but with the light loader style.
        val content = c_2.b(comp, 1343341736, true) { slotComposer: l_2, slotChanged: Int ->
            if ((slotChanged and 0xb) == 2 && slotComposer.k()) {
                slotComposer.K()
            } else {
                StyledLoader(
                    loaderColors.getLoader(showLoader, LoaderStyle.LightLoaderStyle), null, slotComposer, 0, 2
                )
            }
        }
        val height = ButtonSizes.minHeight()
        val allCaps = style1.allCaps()
        // The shifts line each slot up with buttonWithLabels. enabled moves down by 6 into 0xe000,
        // w and h move up by 9 into 0x380000 and 0x1c00000, and fg moves from dirty1's first slot
        // by 27 into 0x70000000. In the second mask, the shift by 12 brings desc and label into
        // 0x1c00 and 0xe000. For example, a changed desc of 8388608 becomes 2048.
        val shifted = dirty shl 9
        val shiftedRight = dirty shr 12
        LoadingButtons.buttonWithLabels(
            clipped, onClick, text, textStyle, enabled1, loading1, w1, h1, contentColor, fg1, disabledColor,
            content, height, desc1, label1, 0.0f, 0.0f, allCaps, comp,
            (dirty and 0x70) or (dirty and 0x380) or ((dirty shr 6) and 0xe000) or (dirty and 0x70000) or
                (0x380000 and shifted) or (shifted and 0x1c00000) or ((dirty1 shl 27) and 0x70000000),
            (shiftedRight and 0x1c00) or 0x1b0 or (shiftedRight and 0xe000),
            98304
        )
    }
    // Restart with changed bit 0 set, changed1 as received and the same defaults, so the next pass
    // can keep these resolved values.
    val scope = comp.m()
    if (scope != null) {
        scope.a { restartComposer: l_2, _: Int ->
            filledButton(
                mod, onClick, text, w1, h1, loading1, enabled1, desc1, label1, bg1, fg1, disabled1, style1,
                loaderStyle1, restartComposer, I0_2.a(changed or 1), I0_2.a(changed1), defaults
            )
        }
    }
}

/**
 * outlinedTextButton draws a button with a border coloured by stroke and forwards it to
 * buttonWithLabels without an h value and with a disabled colour of 0L. Defaults are the surface
 * background, primary foreground, createTextStyle, createLargeShape and a stroke taken from the
 * style's border colour. Its 13 value arguments place style, stroke and loaderStyle in dirty1.
 */
fun outlinedTextButton(
    modifier: Modifier?,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean,
    w: Int?,
    loading: Boolean,
    desc: String?,
    label: String?,
    bg: Long,
    fg: Long,
    style: ButtonCompactStyle?,
    stroke: Long,
    loaderStyle: ButtonLoadingStyle?,
    composer: l_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    val comp = composer.j(1967859993)
    var enabled1 = enabled
    var loading1 = loading
    var bg1 = bg
    var fg1 = fg
    var stroke1 = stroke
    val modifierDefault = defaults and 1
    // mod is initialised here rather than per branch. The skip and restart paths never reassign
    // it, so they pass the caller's modifier through.
    var mod: Modifier? = modifier
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (comp.T(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.D(onClick)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.T(text)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.b(enabled)) 2048 else 1024)
    }
    val wDefault = defaults and 0x10
    if (wDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.T(w)) 16384 else 8192)
    }
    val loadingDefault = defaults and 0x20
    if (loadingDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (comp.b(loading)) 131072 else 65536)
    }
    val descDefault = defaults and 0x40
    var desc1: String?
    if (descDefault != 0) {
        dirty = dirty or 0x180000
        desc1 = desc
    } else {
        desc1 = desc
        if ((changed and 0x380000) == 0) {
            dirty = dirty or (if (comp.T(desc)) 1048576 else 524288)
        }
    }
    val labelDefault = defaults and 0x80
    var label1: String?
    if (labelDefault != 0) {
        dirty = dirty or 0xc00000
        label1 = label
    } else {
        label1 = label
        if ((changed and 0x1c00000) == 0) {
            dirty = dirty or (if (comp.T(label)) 8388608 else 4194304)
        }
    }
    if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if ((defaults and 0x100) == 0 && comp.f(bg)) 67108864 else 33554432)
    }
    if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if ((defaults and 0x200) == 0 && comp.f(fg)) 536870912 else 268435456)
    }
    var dirty1: Int
    if ((changed1 and 0xe) == 0) {
        dirty1 = changed1 or (if ((defaults and 0x400) == 0 && comp.T(style)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if ((defaults and 0x800) == 0 && comp.f(stroke)) 32 else 16)
    }
    if ((changed1 and 0x380) == 0) {
        dirty1 = dirty1 or (if ((defaults and 0x1000) == 0 && comp.T(loaderStyle)) 256 else 128)
    }
    var w1: Int?
    var loaderStyle1: ButtonLoadingStyle?
    var style1: ButtonCompactStyle?
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x2db) == 146 && comp.k()) {
        comp.K()
        w1 = w
        loaderStyle1 = loaderStyle
        style1 = style
    } else {
        comp.E()
        // Only the bg and fg slots are cleared here, and the style, stroke and loaderStyle slots
        // in dirty1 are left as they are. Neither forwarded mask reads dirty1.
        if ((changed and 1) != 0 && !comp.O()) {
            comp.K()
            if ((defaults and 0x100) != 0) {
                dirty = dirty and 0xe000000.inv()
            }
            w1 = w
            style1 = style
            loaderStyle1 = loaderStyle
            if ((defaults and 0x200) != 0) {
                dirty = dirty and 0x70000000.inv()
            }
        } else {
            if (modifierDefault != 0) {
                mod = Modifier
            }
            if (enabledDefault != 0) {
                enabled1 = true
            }
            w1 = if (wDefault != 0) null else w
            if (loadingDefault != 0) {
                loading1 = false
            }
            if (descDefault != 0) {
                desc1 = null
            }
            if (labelDefault != 0) {
                label1 = null
            }
            if ((defaults and 0x100) != 0) {
                bg1 = ThemeProvider.currentColors(comp, 6).surface()
                dirty = dirty and 0xe000000.inv()
            }
            if ((defaults and 0x200) != 0) {
                fg1 = ThemeProvider.currentColors(comp, 6).primary()
                dirty = dirty and 0x70000000.inv()
            }
            if ((defaults and 0x400) != 0) {
                style1 = ComponentStyles.createTextStyle(comp, 0)
            } else {
                style1 = style
            }
            // The default stroke is taken from style1, so it must be resolved after style1. A null
            // style passed without its defaults bit throws here, through the !!.
            if ((defaults and 0x800) != 0) {
                stroke1 = style1!!.borderColor()
            }
            if ((defaults and 0x1000) != 0) {
                loaderStyle1 = ComponentStyles.createLargeShape(comp, 0)
            } else {
                loaderStyle1 = loaderStyle
            }
        }
        comp.v()
        // A disabled button draws its border at half opacity.
        val strokeColor = if (enabled1) stroke1 else o0_2.p(stroke1, 0.5f, 0.0f, 0.0f, 0.0f, 14, null)
        val clipped = B1.e_2.a(mod, style1!!.shape())
        // loaderStyle1 chooses the border colour from the loading flag and the possibly faded
        // stroke colour. W0.e_2.f then applies it with the style's border width and shape.
        val borderColor = loaderStyle1!!.borderColor(loading1, strokeColor)
        val bordered = W0.e_2.f(clipped, style1.borderWidth(), borderColor, style1.shape())
        val textStyle = style1.textStyle()
        val contentColor = loaderStyle1.contentColor(loading1, bg1)
        val loaderColors = loaderStyle1
        val showLoader = loading1
        val content = c_2.b(comp, 227288425, true) { slotComposer: l_2, slotChanged: Int ->
            if ((slotChanged and 0xb) == 2 && slotComposer.k()) {
                slotComposer.K()
            } else {
                StyledLoader(
                    loaderColors.getLoader(showLoader, LoaderStyle.DarkLoaderStyle), null, slotComposer, 0, 2
                )
            }
        }
        val height = ButtonSizes.minHeight()
        val allCaps = style1.allCaps()
        // enabled moves up by 3 into 0xe000, w moves up by 6 into 0x380000, and loading, onClick,
        // text and fg keep their positions. The shift right by 9 brings desc (0x380000) and label
        // (0x1c00000) into 0x1c00 and 0xe000. For example, a changed desc of 1048576 becomes 2048.
        val shiftedRight = dirty shr 9
        LoadingButtons.buttonWithLabels(
            bordered, onClick, text, textStyle, enabled1, loading1, w1, null, contentColor, fg1, 0L, content,
            height, desc1, label1, 0.0f, 0.0f, allCaps, comp,
            (dirty and 0x380) or (dirty and 0x70) or ((dirty shl 3) and 0xe000) or (dirty and 0x70000) or
                ((dirty shl 6) and 0x380000) or (0x70000000 and dirty),
            (shiftedRight and 0x1c00) or 0x1b0 or (shiftedRight and 0xe000),
            99456
        )
    }
    val scope = comp.m()
    if (scope != null) {
        scope.a { restartComposer: l_2, _: Int ->
            outlinedTextButton(
                mod, onClick, text, enabled1, w1, loading1, desc1, label1, bg1, fg1, style1, stroke1,
                loaderStyle1, restartComposer, I0_2.a(changed or 1), I0_2.a(changed1), defaults
            )
        }
    }
}

/**
 * toggleButton draws a two-state button through buttonWithLabels. checked1 is passed in the
 * argument position the other buttons use for the loading flag, and enabled is always true. Its
 * colours are not parameters: the content colour is always the theme's surface colour and the
 * container colour its primary colour. Its eight value arguments fill eight slots of one Int.
 */
fun toggleButton(
    modifier: Modifier?,
    onClick: () -> Unit,
    text: String,
    w: Int?,
    checked: Boolean,
    desc: String?,
    label: String?,
    style: ButtonCompactStyle?,
    composer: l_2,
    changed: Int,
    defaults: Int
) {
    var dirty = changed
    val comp = composer.j(-1238948061)
    var checked1 = checked
    val modifierDefault = defaults and 1
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (comp.T(modifier)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (comp.D(onClick)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (comp.T(text)) 256 else 128)
    }
    val wDefault = defaults and 8
    // w1, desc1 and label1 start as the raw values and become null only in fresh resolution, when
    // defaulted; checked falls back to false.
    var w1 = w
    if (wDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (comp.T(w)) 2048 else 1024)
    }
    val checkedDefault = defaults and 0x10
    if (checkedDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (comp.b(checked)) 16384 else 8192)
    }
    val descDefault = defaults and 0x20
    var desc1 = desc
    if (descDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (comp.T(desc)) 131072 else 65536)
    }
    val labelDefault = defaults and 0x40
    var label1 = label
    if (labelDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (comp.T(label)) 1048576 else 524288)
    }
    if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if ((defaults and 0x80) == 0 && comp.T(style)) 8388608 else 4194304)
    }
    var mod: Modifier?
    var style1: ButtonCompactStyle?
    if ((dirty and 0x16db6db) == 4793490 && comp.k()) {
        comp.K()
        mod = modifier
        style1 = style
    } else {
        comp.E()
        if ((changed and 1) != 0 && !comp.O()) {
            comp.K()
            if ((defaults and 0x80) != 0) {
                dirty = dirty and 0x1c00000.inv()
            }
            mod = modifier
            style1 = style
        } else {
            mod = if (modifierDefault != 0) Modifier else modifier
            if (wDefault != 0) {
                w1 = null
            }
            if (checkedDefault != 0) {
                checked1 = false
            }
            if (descDefault != 0) {
                desc1 = null
            }
            if (labelDefault != 0) {
                label1 = null
            }
            if ((defaults and 0x80) != 0) {
                style1 = ComponentStyles.createTextStyle(comp, 0)
                dirty = dirty and 0x1c00000.inv()
            } else {
                style1 = style
            }
        }
        comp.v()
        val clipped = B1.e_2.a(mod, style1!!.shape())
        val textStyle = style1.textStyle()
        // Both colours are read from the theme on every pass that reaches this point, whatever the
        // state of checked.
        val theme = ThemeProvider
        val contentColor = theme.currentColors(comp, 6).surface()
        val containerColor = theme.currentColors(comp, 6).primary()
        val content = ButtonContentSlots.toggleButtonContent()
        val height = ButtonSizes.minHeight()
        val allCaps = style1.allCaps()
        // checked moves up by 3 from 0xe000 to 0x70000, w moves up by 9 into 0x380000, and 0x6000
        // marks the constant enabled slot. The shift right by 6 brings desc (0x70000) and label
        // (0x380000) into 0x1c00 and 0xe000.
        val shiftedRight = dirty shr 6
        LoadingButtons.buttonWithLabels(
            clipped, onClick, text, textStyle, true, checked1, w1, null, contentColor, containerColor, 0L,
            content, height, desc1, label1, 0.0f, 0.0f, allCaps, comp,
            (dirty and 0x70) or 0x6000 or (dirty and 0x380) or ((dirty shl 3) and 0x70000) or
                ((dirty shl 9) and 0x380000),
            (shiftedRight and 0x1c00) or 0x1b0 or (shiftedRight and 0xe000),
            99456
        )
    }
    // Registers the restart with the resolved modifier, style and nullable values, changed with
    // bit 0 set, and the unchanged defaults.
    val scope = comp.m()
    if (scope != null) {
        scope.a { restartComposer: l_2, _: Int ->
            toggleButton(
                mod, onClick, text, w1, checked1, desc1, label1, style1, restartComposer,
                I0_2.a(changed or 1), defaults
            )
        }
    }
}
