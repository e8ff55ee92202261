/*
 * Renders a button that can show a loader while it is loading, reached through three public entry
 * points. Each entry point forwards to a private Update helper, which sets bit 0 of the first
 * changed int and calls LoadingButton, loadingButtonContent or loadingButtonWithModifier.
 * LoadingButton and loadingButtonWithModifier fill in defaulted arguments from ThemeProvider and
 * ComponentStyles. They derive the background color and the loader style from ButtonColors, then
 * call loadingButtonContent, which resolves a ButtonLargeStyle and calls LoaderButton. Every
 * composable here records per-argument state in three-bit slots of dirty ints and uses them to
 * decide whether to skip its body and which bits to pass down.
 */
package app.ui.button

import androidx.compose.ui.Modifier
import app.button.LoaderButton
import app.checkbox.LoaderStyle
import app.checkbox.StyledLoader
import app.ui.theme2.ThemeProvider
import o1.I0_2
import o1.l_2
import v1.c_2

/**
 * Forwards every argument unchanged to loadingButtonUpdate, which calls LoadingButton with bit 0
 * of changed set; changed2 is not read on that path.
 */
public fun loadingButton(modifier: Modifier, onClick: () -> Unit, text: String, icon: Int?, enabled: Boolean, loading: Boolean, testTag: String?, color: Long, borderColor: Long, colors: ButtonColors, changed: Int, changed1: Int, composer: l_2, changed2: Int): Unit {
    return loadingButtonUpdate(
        modifier,
        onClick,
        text,
        icon,
        enabled,
        loading,
        testTag,
        color,
        borderColor,
        colors,
        changed,
        changed1,
        composer,
        changed2
    )
}

/**
 * Entry point for callers that already hold a LoaderStyle. changed2 reaches loadingButtonContent
 * as its defaults mask, so bit 1024 there makes a null style resolve from ComponentStyles.
 */
public fun loadingButtonWithLoaderStyle(modifier: Modifier, onClick: () -> Unit, text: String, icon: Int?, enabled: Boolean, loading: Boolean, testTag: String?, color: Long, borderColor: Long, loaderStyle: LoaderStyle, style: ButtonLargeStyle?, changed: Int, changed1: Int, changed2: Int, composer: l_2, changed3: Int): Unit {
    return loadingButtonContentUpdate(
        modifier,
        onClick,
        text,
        icon,
        enabled,
        loading,
        testTag,
        color,
        borderColor,
        loaderStyle,
        style,
        changed,
        changed1,
        changed2,
        composer,
        changed3
    )
}

/**
 * Entry point for the bordered variant; changed2 reaches loadingButtonWithModifier as its defaults
 * mask, selecting which of color, borderColor, style and colors come from the theme.
 */
public fun loadingButtonWithShape(modifier: Modifier, onClick: () -> Unit, text: String, icon: Int?, enabled: Boolean, loading: Boolean, testTag: String?, color: Long, borderColor: Long, style: ButtonLargeSecondaryStyle, colors: ButtonColors, changed: Int, changed1: Int, changed2: Int, composer: l_2, changed3: Int): Unit {
    return loadingButtonWithModifierUpdate(
        modifier,
        onClick,
        text,
        icon,
        enabled,
        loading,
        testTag,
        color,
        borderColor,
        style,
        colors,
        changed,
        changed1,
        changed2,
        composer,
        changed3
    )
}

// Draws the button with the given loader style; a null style falls back to the default when its default bit is set.
private fun loadingButtonContent(modifier: Modifier, onClick: () -> Unit, text: String, icon: Int?, enabled: Boolean, loading: Boolean, testTag: String?, color: Long, borderColor: Long, loaderStyle: LoaderStyle, style: ButtonLargeStyle?, composer: l_2, changed: Int, changed1: Int, defaults: Int): Unit {
    // Each argument owns a three-bit slot in dirty: slot n is masked by 14 shifted left 3n, so
    // modifier uses 14, onClick 112, text 896, and loaderStyle 1879048192. A defaulted argument
    // gets both low bits of its slot (6, 48, 384 and so on). An argument whose slot the caller
    // left at 0 gets the high bit (4, 32…) or the low bit (2, 16…) from the composer1 call result.
    val composer1: l_2 = composer.j(-852276553)
    val modifierDefault: Int = defaults and 1
    // Collect which parameters changed since the last composition
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = changed or (if (composer1.T(modifier)) 4 else 2)
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (composer1.D(onClick)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (composer1.T(text)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 3072
    } else if ((changed and 7168) == 0) {
        dirty = dirty or (if (composer1.T(icon)) 2048 else 1024)
    }
    if ((defaults and 16) != 0) {
        dirty = dirty or 24576
    } else if ((57344 and changed) == 0) {
        dirty = dirty or (if (composer1.b(enabled)) 16384 else 8192)
    }
    if ((defaults and 32) != 0) {
        dirty = dirty or 196608
    } else if ((458752 and changed) == 0) {
        dirty = dirty or (if (composer1.b(loading)) 131072 else 65536)
    }
    if ((defaults and 64) != 0) {
        dirty = dirty or 1572864
    } else if ((3670016 and changed) == 0) {
        dirty = dirty or (if (composer1.T(testTag)) 1048576 else 524288)
    }
    if ((defaults and 128) != 0) {
        dirty = dirty or 12582912
    } else if ((29360128 and changed) == 0) {
        dirty = dirty or (if (composer1.f(color)) 8388608 else 4194304)
    }
    if ((defaults and 256) != 0) {
        dirty = dirty or 100663296
    } else if ((234881024 and changed) == 0) {
        dirty = dirty or (if (composer1.f(borderColor)) 67108864 else 33554432)
    }
    if ((defaults and 512) != 0) {
        dirty = dirty or 805306368
    } else if ((1879048192 and changed) == 0) {
        dirty = dirty or (if (composer1.T(loaderStyle)) 536870912 else 268435456)
    }
    val dirty1: Int
    // style is the eleventh argument, so it overflows into slot 0 of dirty1. When bit 1024 of
    // defaults is set, the composer1 call is skipped and the slot is set to 2.
    if ((changed1 and 14) == 0) {
        dirty1 = changed1 or (if ((defaults and 1024) == 0 && composer1.T(style)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    val modifier_1: Modifier
    var style_1: ButtonLargeStyle?
    if ((dirty and 1533916891) == 306783378 && (dirty1 and 11) == 2 && composer1.k()) {
        // Taken when the masked dirty equals 306783378: the mask keeps bit 0 and the low and high
        // bit of each of the ten slots. The target sets only each slot's low bit, so every slot
        // must hold 2 or 6, and bit 0 must be clear. dirty1 and 11 == 2 applies the same test to
        // the style slot. The incoming modifier and style are then reused as they are.
        composer1.K()
        modifier_1 = modifier
        style_1 = style
    } else {
        composer1.E()
        // Bit 0 of changed is set by the Update helpers; when composer1.O() is also false, the
        // values passed in are kept instead of applying defaults.
        if ((changed and 1) != 0 && !composer1.O()) {
            composer1.K()
            modifier_1 = modifier
            style_1 = style
        } else {
            modifier_1 = if (modifierDefault != 0) Modifier else modifier
            // LoadingButton and loadingButtonWithModifier both pass null with defaults 1024, so on
            // their path style_1 always comes from createButtonStyle. A caller passing null
            // without bit 1024 reaches style_1!! below with null.
            if ((defaults and 1024) != 0) {
                style_1 = ComponentStyles.createButtonStyle(composer1, 0)
            } else {
                style_1 = style
            }
        }
        composer1.v()
        // The modifier is combined with the style's shape, and the text style, padding, icon size
        // and caps flag are read from style_1. The first mask forwards the onClick, text, enabled,
        // loading, color and borderColor slots where they sit. It moves icon's slot left by 9
        // (bits 10–12 to 19–21), the position of icon in this argument list. The second mask moves
        // testTag's slot right by 9 into bits 10–12 and sets 6 in its first two slots for the two
        // lambdas (6 or 48 = 54).
        LoaderButton(
            B1.e_2.a(modifier_1, style_1!!.getShape()),
            onClick,
            text,
            style_1.getTextStyle(),
            enabled,
            loading,
            icon,
            color,
            borderColor,
            0L,
            c_2.b(composer1, -332676307, true) { loaderComposer: l_2, loaderChanged: Int ->
                if ((loaderChanged and 11) == 2 && loaderComposer.k()) {
                    loaderComposer.K()
                } else {
                    // The loader lambda reads loaderStyle from the enclosing call, so a new
                    // loaderStyle only reaches it when this body runs again.
                    StyledLoader(loaderStyle, null, loaderComposer, 0, 2)
                }
            },
            AccountScreenKt.getLambda(),
            null,
            testTag,
            style_1.getHorizontalContentPadding(),
            style_1.getIconSize(),
            style_1.getTextAllCaps(),
            composer1,
            (dirty and 112) or (dirty and 896) or (dirty and 57344) or (dirty and 458752) or (((dirty shl 9)) and 3670016) or (dirty and 29360128) or (dirty and 234881024),
            (((dirty shr 9)) and 7168) or 54,
            4608
        )
    }
    // The object handed to composer1.m() carries the resolved modifier and style plus the original
    // changed, changed1 and defaults ints, not the computed dirty.
    composer1.m()?.a(SwitchLambda(
        modifier_1,
        onClick,
        text,
        icon,
        enabled,
        loading,
        testTag,
        color,
        borderColor,
        loaderStyle,
        style_1,
        changed,
        changed1,
        defaults
    ))
}

/**
 * Here changed1 doubles as the defaults mask: bits 1 through 512 flag modifier, onClick, text,
 * icon, enabled, loading, testTag, color, borderColor and colors in that order.
 */
public fun LoadingButton(modifier: Modifier, onClick: () -> Unit, text: String, icon: Int?, enabled: Boolean, loading: Boolean, testTag: String?, color: Long, borderColor: Long, colors: ButtonColors, composer: l_2, changed: Int, changed1: Int): Unit {
    val composer1: l_2 = composer.j(675310132)
    val modifierDefault: Int = changed1 and 1
    // Collect which parameters changed since the last composition
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = changed or (if (composer1.T(modifier)) 4 else 2)
    } else {
        dirty = changed
    }
    if ((changed1 and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (composer1.D(onClick)) 32 else 16)
    }
    if ((changed1 and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (composer1.T(text)) 256 else 128)
    }
    val iconDefault: Int = changed1 and 8
    if (iconDefault != 0) {
        dirty = dirty or 3072
    } else if ((changed and 7168) == 0) {
        dirty = dirty or (if (composer1.T(icon)) 2048 else 1024)
    }
    val enabledDefault: Int = changed1 and 16
    if (enabledDefault != 0) {
        dirty = dirty or 24576
    } else if ((changed and 57344) == 0) {
        dirty = dirty or (if (composer1.b(enabled)) 16384 else 8192)
    }
    val loadingDefault: Int = changed1 and 32
    if (loadingDefault != 0) {
        dirty = dirty or 196608
    } else if ((changed and 458752) == 0) {
        dirty = dirty or (if (composer1.b(loading)) 131072 else 65536)
    }
    val testTagDefault: Int = changed1 and 64
    if (testTagDefault != 0) {
        dirty = dirty or 1572864
    } else if ((changed and 3670016) == 0) {
        dirty = dirty or (if (composer1.T(testTag)) 1048576 else 524288)
    }
    // color, borderColor and colors skip the defaulted-slot marker: when their default bit is set
    // the slot gets 4194304-style low bits (value 2), so they never block the skip test below.
    if ((changed and 29360128) == 0) {
        dirty = dirty or (if ((changed1 and 128) == 0 && composer1.f(color)) 8388608 else 4194304)
    }
    if ((changed and 234881024) == 0) {
        dirty = dirty or (if ((changed1 and 256) == 0 && composer1.f(borderColor)) 67108864 else 33554432)
    }
    if ((changed and 1879048192) == 0) {
        dirty = dirty or (if ((changed1 and 512) == 0 && composer1.T(colors)) 536870912 else 268435456)
    }
    var modifier_1: Modifier = modifier
    var icon_1: Int? = icon
    var enabled_1: Boolean = enabled
    var loading_1: Boolean = loading
    var testTag_1: String? = testTag
    var color_1: Long = color
    var borderColor_1: Long = borderColor
    var colors_1: ButtonColors = colors
    // Same skip test as loadingButtonContent: every one of the ten slots must hold 2 or 6 and bit
    // 0 must be clear.
    if ((dirty and 1533916891) == 306783378 && composer1.k()) {
        composer1.K()
    } else {
        composer1.E()
        // Even when the incoming values are kept, the slots of theme-derived arguments are cleared
        // to 0, so the mask passed down does not claim a known state for them.
        if ((changed and 1) != 0 && !composer1.O()) {
            composer1.K()
            if ((changed1 and 128) != 0) {
                dirty = dirty and 29360128.inv()
            }
            if ((changed1 and 256) != 0) {
                dirty = dirty and 234881024.inv()
            }
            if ((changed1 and 512) != 0) {
                dirty = dirty and 1879048192.inv()
            }
        } else {
            // Fill in the parameters left to their defaults
            if (modifierDefault != 0) {
                modifier_1 = Modifier
            }
            if (iconDefault != 0) {
                icon_1 = null
            }
            if (enabledDefault != 0) {
                enabled_1 = true
            }
            if (loadingDefault != 0) {
                loading_1 = false
            }
            if (testTagDefault != 0) {
                testTag_1 = null
            }
            // Example: changed1 = 128 makes color_1 the theme primary and clears bits 23–25 of
            // dirty, leaving the color slot at 0.
            if ((changed1 and 128) != 0) {
                color_1 = ThemeProvider.getColors(composer1, 6).getPrimary()
                dirty = dirty and 29360128.inv()
            }
            if ((changed1 and 256) != 0) {
                borderColor_1 = ThemeProvider.getColors(composer1, 6).getSurface()
                dirty = dirty and 234881024.inv()
            }
            if ((changed1 and 512) != 0) {
                colors_1 = ComponentStyles.createSmallShape(composer1, 0)
                dirty = dirty and 1879048192.inv()
            }
        }
        composer1.v()
        // The color passed down is derived by colors_1 from loading_1, so the color slot
        // (29360128) and the colors slot are left out of the forwarded mask. Only borderColor
        // keeps its slot. With defaults 1024 and style null, loadingButtonContent builds its style
        // from ComponentStyles, and LightLoaderStyle is the fallback handed to getLoader.
        loadingButtonContent(
            modifier_1,
            onClick,
            text,
            icon_1,
            enabled_1,
            loading_1,
            testTag_1,
            colors_1.getBackgroundColor(loading_1, color_1),
            borderColor_1,
            colors_1.getLoader(loading_1, LoaderStyle.LightLoaderStyle),
            null,
            composer1,
            (dirty and 14) or (dirty and 112) or (dirty and 896) or (dirty and 7168) or (57344 and dirty) or (458752 and dirty) or (dirty and 3670016) or (dirty and 234881024),
            0,
            1024
        )
    }
    // Receives the resolved values together with the original changed and changed1 ints, so
    // defaulted arguments appear here already filled in.
    composer1.m()?.a(CheckboxLambda(
        modifier_1,
        onClick,
        text,
        icon_1,
        enabled_1,
        loading_1,
        testTag_1,
        color_1,
        borderColor_1,
        colors_1,
        changed,
        changed1
    ))
}

// Draws the button with a border taken from the style and the colors.
private fun loadingButtonWithModifier(modifier: Modifier, onClick: () -> Unit, text: String, icon: Int?, enabled: Boolean, loading: Boolean, testTag: String?, color: Long, borderColor: Long, style: ButtonLargeSecondaryStyle, colors: ButtonColors, composer: l_2, changed: Int, changed1: Int, defaults: Int): Unit {
    val composer1: l_2 = composer.j(-2132027892)
    val modifierDefault: Int = defaults and 1
    // Collect which parameters changed since the last composition
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = changed or (if (composer1.T(modifier)) 4 else 2)
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or (if (composer1.D(onClick)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or (if (composer1.T(text)) 256 else 128)
    }
    val iconDefault: Int = defaults and 8
    if (iconDefault != 0) {
        dirty = dirty or 3072
    } else if ((changed and 7168) == 0) {
        dirty = dirty or (if (composer1.T(icon)) 2048 else 1024)
    }
    val enabledDefault: Int = defaults and 16
    if (enabledDefault != 0) {
        dirty = dirty or 24576
    } else if ((57344 and changed) == 0) {
        dirty = dirty or (if (composer1.b(enabled)) 16384 else 8192)
    }
    val loadingDefault: Int = defaults and 32
    if (loadingDefault != 0) {
        dirty = dirty or 196608
    } else if ((458752 and changed) == 0) {
        dirty = dirty or (if (composer1.b(loading)) 131072 else 65536)
    }
    val testTagDefault: Int = defaults and 64
    if (testTagDefault != 0) {
        dirty = dirty or 1572864
    } else if ((3670016 and changed) == 0) {
        dirty = dirty or (if (composer1.T(testTag)) 1048576 else 524288)
    }
    // As in LoadingButton, theme-backed arguments (color, borderColor, style) are given slot value
    // 2 when defaulted instead of 6, and colors takes slot 0 of dirty1.
    if ((changed and 29360128) == 0) {
        dirty = dirty or (if ((defaults and 128) == 0 && composer1.f(color)) 8388608 else 4194304)
    }
    if ((changed and 234881024) == 0) {
        dirty = dirty or (if ((defaults and 256) == 0 && composer1.f(borderColor)) 67108864 else 33554432)
    }
    if ((changed and 1879048192) == 0) {
        dirty = dirty or (if ((defaults and 512) == 0 && composer1.T(style)) 536870912 else 268435456)
    }
    val dirty1: Int
    if ((changed1 and 14) == 0) {
        dirty1 = changed1 or (if ((defaults and 1024) == 0 && composer1.T(colors)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    var modifier_1: Modifier = modifier
    var icon_1: Int? = icon
    var enabled_1: Boolean = enabled
    var loading_1: Boolean = loading
    var testTag_1: String? = testTag
    var color_1: Long = color
    var borderColor_1: Long = borderColor
    var style_1: ButtonLargeSecondaryStyle = style
    var colors_1: ButtonColors = colors
    // Skips only when all ten slots of dirty and the colors slot of dirty1 hold 2 or 6, with bit 0
    // of both clear.
    if ((dirty and 1533916891) == 306783378 && (dirty1 and 11) == 2 && composer1.k()) {
        composer1.K()
    } else {
        composer1.E()
        if ((changed and 1) != 0 && !composer1.O()) {
            composer1.K()
            if ((defaults and 128) != 0) {
                dirty = dirty and 29360128.inv()
            }
            if ((defaults and 256) != 0) {
                dirty = dirty and 234881024.inv()
            }
            if ((defaults and 512) != 0) {
                dirty = dirty and 1879048192.inv()
            }
        } else {
            // Fill in the parameters left to their defaults
            if (modifierDefault != 0) {
                modifier_1 = Modifier
            }
            if (iconDefault != 0) {
                icon_1 = null
            }
            if (enabledDefault != 0) {
                enabled_1 = true
            }
            if (loadingDefault != 0) {
                loading_1 = false
            }
            if (testTagDefault != 0) {
                testTag_1 = null
            }
            // The defaults are the reverse of LoadingButton's: the background falls back to the
            // theme surface and the border to the theme primary.
            if ((defaults and 128) != 0) {
                color_1 = ThemeProvider.getColors(composer1, 6).getSurface()
                dirty = dirty and 29360128.inv()
            }
            if ((defaults and 256) != 0) {
                borderColor_1 = ThemeProvider.getColors(composer1, 6).getPrimary()
                dirty = dirty and 234881024.inv()
            }
            if ((defaults and 512) != 0) {
                style_1 = ComponentStyles.createIconStyle(composer1, 0)
                dirty = dirty and 1879048192.inv()
            }
            // colors has no slot in dirty, so unlike the three arguments above nothing is cleared
            // when it is defaulted.
            if ((defaults and 1024) != 0) {
                colors_1 = ComponentStyles.createLargeShape(composer1, 0)
            }
        }
        composer1.v()
        // The border color comes from colors_1 and depends on loading_1; borderColor_1 alone is
        // what gets passed on as the borderColor argument below.
        val resolvedBorderColor: Long = colors_1.getBorderColor(loading_1, borderColor_1)
        // modifier_1 goes through W0.e_2.f with the style's border width and shape and the
        // resolved border color before reaching loadingButtonContent. The modifier and color slots
        // are therefore not forwarded, and DarkLoaderStyle is the loader fallback on this path.
        loadingButtonContent(
            W0.e_2.f(modifier_1, style_1.getBorderWidth(), resolvedBorderColor, style_1.getBorderShape()),
            onClick,
            text,
            icon_1,
            enabled_1,
            loading_1,
            testTag_1,
            colors_1.getBackgroundColor(loading_1, color_1),
            borderColor_1,
            colors_1.getLoader(loading_1, LoaderStyle.DarkLoaderStyle),
            null,
            composer1,
            (dirty and 234881024) or ((dirty and 112) or (dirty and 896) or (dirty and 7168) or (57344 and dirty) or (dirty and 458752) or (dirty and 3670016)),
            0,
            1024
        )
    }
    // Hands over the resolved arguments with the original changed, changed1 and defaults ints,
    // matching what loadingButtonWithModifierUpdate later passes back in.
    composer1.m()?.a(RadioLambda(
        modifier_1,
        onClick,
        text,
        icon_1,
        enabled_1,
        loading_1,
        testTag_1,
        color_1,
        borderColor_1,
        style_1,
        colors_1,
        changed,
        changed1,
        defaults
    ))
}

private fun loadingButtonUpdate(modifier: Modifier, onClick: () -> Unit, text: String, icon: Int?, enabled: Boolean, loading: Boolean, testTag: String?, color: Long, borderColor: Long, colors: ButtonColors, changed: Int, changed1: Int, composer: l_2, changed2: Int): Unit {
    // changed or 1 sets bit 0 before I0_2.a; in LoadingButton that bit, with composer1.O() false,
    // keeps these values instead of applying defaults. changed1 passes through untouched as the
    // defaults mask.
    LoadingButton(
        modifier,
        onClick,
        text,
        icon,
        enabled,
        loading,
        testTag,
        color,
        borderColor,
        colors,
        composer,
        I0_2.a(changed or 1),
        changed1
    )
    return Unit
}

private fun loadingButtonWithModifierUpdate(modifier: Modifier, onClick: () -> Unit, text: String, icon: Int?, enabled: Boolean, loading: Boolean, testTag: String?, color: Long, borderColor: Long, style: ButtonLargeSecondaryStyle, colors: ButtonColors, changed: Int, changed1: Int, changed2: Int, composer: l_2, changed3: Int): Unit {
    // Bit 0 is set only on the first changed int; changed2 is passed through as the defaults mask
    // without going through I0_2.a.
    loadingButtonWithModifier(
        modifier,
        onClick,
        text,
        icon,
        enabled,
        loading,
        testTag,
        color,
        borderColor,
        style,
        colors,
        composer,
        I0_2.a(changed or 1),
        I0_2.a(changed1),
        changed2
    )
    return Unit
}

private fun loadingButtonContentUpdate(modifier: Modifier, onClick: () -> Unit, text: String, icon: Int?, enabled: Boolean, loading: Boolean, testTag: String?, color: Long, borderColor: Long, loaderStyle: LoaderStyle, style: ButtonLargeStyle?, changed: Int, changed1: Int, changed2: Int, composer: l_2, changed3: Int): Unit {
    // Same pattern: changed gets bit 0, changed1 goes through I0_2.a unchanged, and changed2
    // becomes the defaults mask that decides whether a null style is filled from ComponentStyles.
    loadingButtonContent(
        modifier,
        onClick,
        text,
        icon,
        enabled,
        loading,
        testTag,
        color,
        borderColor,
        loaderStyle,
        style,
        composer,
        I0_2.a(changed or 1),
        I0_2.a(changed1),
        changed2
    )
    return Unit
}
