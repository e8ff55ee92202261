/*
 * Builds selectable pill controls from a PillConfiguration. The public entry points textPill,
 * iconTextPill and labelPill fill in defaulted arguments and pass them down. textPill and
 * labelPill go through drawTextPill, which turns a string and optional icon resource ids into
 * three content slots and paddings, while iconTextPill passes caller-built slots straight on. Both
 * paths reach drawPillLayout, which asks the configuration for border, content and background
 * colors and a border width, and then drawPillContainer emits a box holding a row of start icon,
 * text and end icon. Each function packs per-parameter bits into changed, changed1 and defaults,
 * repacks them into the callee's parameter order, and registers a lambda that calls a matching
 * Unit forwarder to run the function again with the same arguments.
 */
package app.pdp.sizes

import E1.Color
import E1.Shape
import T1.ComposeUiNode
import layout.M_2
import layout.N_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.ui.Modifier
import components.Components
import app.ui.util.Modifiers
import o1.Applier
import o1.Composer
import o1.I0_2
import o1.R0_2
import o1.Updater
import o1.j_2
import v1.c_2
import z1.Alignment

/**
 * Draws pill layout.
 */
private fun drawPillLayout(
    modifier: Modifier,
    height: Float,
    selected: Boolean,
    enabled: Boolean,
    pressed: Boolean,
    onClick: (() -> Unit)?,
    color: Color?,
    startPadding: Float,
    endPadding: Float,
    testTag: String?,
    startIconContent: (Color, Composer, Int) -> Unit,
    textContent: (Color, Composer, Int) -> Unit,
    endIconContent: (Color, Composer, Int) -> Unit,
    pillConfiguration: PillConfiguration,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    // The selector vars start as the raw arguments, and some are replaced by fallbacks in the
    // drawing branch. The lambda registered at the end reads these vars, so a rerun gets the
    // resolved values rather than the originals.
    var modifierSelector = modifier
    var heightSelector = height
    var selectedSelector = selected
    var enabledSelector = enabled
    var pressedSelector = pressed
    var onClickSelector = onClick
    var colorSelector = color
    var startPaddingSelector = startPadding
    var endPaddingSelector = endPadding
    var testTagSelector = testTag
    var slotLayoutConfiguration = pillConfiguration
    // The value returned by j(-649849490) shadows the composer parameter. Every later call here
    // uses that returned value, including the configuration lookups and the container call.
    val composer = composer.j(-649849490)
    // Each of the first ten parameters owns a three-bit group of changed, starting at 14 and
    // moving left by three bits each time (14, 112, 896, 7168, ...). A set defaults bit fills the
    // group with 6, and a group the caller already filled is kept. Otherwise the composer check
    // adds 4 or 2. Example: with defaults 0, changed 0 and T(modifier) true, mask1 is 4.
    val mask1 = if (defaults and 1 != 0) {
        changed or 6
    } else {
        var bits = changed
        if (changed and 14 == 0) {
            bits = bits or if (composer.T(modifierSelector)) 4 else 2
        }
        bits
    }
    // Height owns group 112. With changed 0 and c(height) false, 16 is added, so a mask1 of 4
    // becomes a mask2 of 20.
    val mask2 = if (defaults and 2 != 0) {
        mask1 or 48
    } else {
        var bits = mask1
        if (changed and 112 == 0) {
            bits = bits or if (composer.c(heightSelector)) 32 else 16
        }
        bits
    }
    val mask3 = if (defaults and 4 != 0) {
        mask2 or 384
    } else {
        var bits = mask2
        if (changed and 896 == 0) {
            bits = bits or if (composer.b(selectedSelector)) 256 else 128
        }
        bits
    }
    val mask4 = if (defaults and 8 != 0) {
        mask3 or 3072
    } else {
        var bits = mask3
        if (changed and 7168 == 0) {
            bits = bits or if (composer.b(enabledSelector)) 2048 else 1024
        }
        bits
    }
    val mask5 = if (defaults and 16 != 0) {
        mask4 or 24576
    } else {
        var bits = mask4
        if (changed and 57344 == 0) {
            bits = bits or if (composer.b(pressedSelector)) 16384 else 8192
        }
        bits
    }
    // onClick is checked with D, the same check used for the three slot lambdas below. Objects
    // such as modifier, color and testTag go through T, floats through c and booleans through b.
    val mask6 = if (defaults and 32 != 0) {
        mask5 or 196608
    } else {
        var bits = mask5
        if (changed and 458752 == 0) {
            bits = bits or if (composer.D(onClickSelector)) 131072 else 65536
        }
        bits
    }
    val mask7 = if (defaults and 64 != 0) {
        mask6 or 1572864
    } else {
        var bits = mask6
        if (changed and 3670016 == 0) {
            bits = bits or if (composer.T(colorSelector)) 1048576 else 524288
        }
        bits
    }
    val mask8 = if (defaults and 128 != 0) {
        mask7 or 12582912
    } else {
        var bits = mask7
        if (changed and 29360128 == 0) {
            bits = bits or if (composer.c(startPaddingSelector)) 8388608 else 4194304
        }
        bits
    }
    // endPadding owns group 234881024, which is 14 shifted left by 24. It is the ninth group of
    // changed, and testTag below is the tenth.
    val mask9 =
        if (defaults and 256 != 0) {
            mask8 or 100663296
        } else {
            var result = mask8
            if (changed and 234881024 == 0) {
                result = result or if (composer.c(endPaddingSelector)) 67108864 else 33554432
            }
            result
        }
    val mask10 =
        if (defaults and 512 != 0) {
            mask9 or 805306368
        } else {
            var result = mask9
            if (changed and 1879048192 == 0) {
                result = result or if (composer.T(testTagSelector)) 536870912 else 268435456
            }
            result
        }

    // From startIconContent on, the groups start again at 14, this time inside changed1. changed
    // already holds ten groups, which fill bits 1 through 30.
    val mask11 =
        if (defaults and 1024 != 0) {
            changed1 or 6
        } else {
            var mask = changed1
            if (changed1 and 14 == 0) {
                mask = mask or if (composer.D(startIconContent)) 4 else 2
            }
            mask
        }
    val mask12 =
        if (defaults and 2048 != 0) {
            mask11 or 48
        } else {
            var mask = mask11
            if (changed1 and 112 == 0) {
                mask = mask or if (composer.D(textContent)) 32 else 16
            }
            mask
        }
    val mask13 =
        if (defaults and 4096 != 0) {
            mask12 or 384
        } else {
            var mask = mask12
            if (changed1 and 896 == 0) {
                mask = mask or if (composer.D(endIconContent)) 256 else 128
            }
            mask
        }
    // pillConfiguration is the fourth parameter of changed1, so it owns group 7168. The
    // borderColor call below relies on this position.
    val mask14 =
        if (defaults and 8192 != 0) {
            mask13 or 3072
        } else {
            var mask = mask13
            if (changed1 and 7168 == 0) {
                mask = mask or if (composer.T(slotLayoutConfiguration)) 2048 else 1024
            }
            mask
        }
    // Skips only when no argument changed and the composer allows skipping.
    if (mask10 and 1533916891 != 306783378 || mask14 and 5851 != 1170 || !composer.k()) {
        // Only modifier, onClick, color and testTag get a fallback when their defaults bit is set.
        // modifier falls back to the Modifier companion and the other three to null. height,
        // selected, enabled, pressed, the paddings, the slots and the configuration are used as
        // passed.
        if (defaults and 1 != 0) {
            modifierSelector = Modifier
        }
        val clickableClick =
            if (defaults and 32 != 0) {
                null
            } else {
                onClickSelector
            }
        if (defaults and 64 != 0) {
            colorSelector = null
        }
        val modifierMeasure =
            if (defaults and 512 != 0) {
                null
            } else {
                testTagSelector
            }
        // The flags are repacked into the argument order enabled, selected, pressed. enabled's
        // group 7168 shifted right by 9 lands at 14, selected's 896 shifted right by 3 lands at
        // 112, and pressed's 57344 shifted right by 6 lands at 896. The configuration's group
        // keeps 7168 from mask14. Example: if only enabled had bit 2048 set, the call gets 4.
        val borderColor = slotLayoutConfiguration.borderColor(
            enabledSelector,
            selectedSelector,
            pressedSelector,
            composer,
            ((mask10 shr 9) and 14) or ((mask10 shr 3) and 112) or ((mask10 shr 6) and 896) or (mask14 and 7168),
        )
        // Here enabled and selected are repacked as for borderColor. The configuration's group
        // 7168 moves right by three bits to 896, because this call has one boolean fewer.
        val contentColor = slotLayoutConfiguration.contentColor(
            enabledSelector,
            selectedSelector,
            composer,
            ((mask10 shr 9) and 14) or ((mask10 shr 3) and 112) or ((mask14 shr 3) and 896),
        )
        // borderWidth takes neither composer nor flags, so it is recomputed from the three
        // booleans whenever this branch runs.
        val borderWidth =
            slotLayoutConfiguration.borderWidth(enabledSelector, selectedSelector, pressedSelector)
        // Icons use the explicit color when one is given, the content color otherwise.
        val iconColor = colorSelector?.z() ?: contentColor

        // The flags move each group into the container's parameter order. modifier stays at 14,
        // height moves from 112 to 896, and onClick stays at 458752. startPadding and endPadding
        // move down three bits, and testTag shifted right by 27 lands at 14 of changed1, with 48
        // filling the content group. The groups for minWidth, border width, border color,
        // background color and shape stay zero, so the container checks those itself.
        drawPillContainer(
            modifierSelector,
            slotLayoutConfiguration.minWidth(),
            heightSelector,
            borderWidth,
            borderColor,
            clickableClick,
            startPaddingSelector,
            endPaddingSelector,
            slotLayoutConfiguration.backgroundColor(
                selectedSelector,
                composer,
                ((mask10 shr 6) and 14) or ((mask14 shr 6) and 112),
            ),
            slotLayoutConfiguration.shape(),
            modifierMeasure,
            c_2.b(composer, 108951721, true) { _: M_2, rowComposer: Composer, rowChanged: Int ->
                if (!(rowChanged and 81 != 16 || !rowComposer.k())) {
                    rowComposer.K()
                } else {
                    // The slots are invoked in order: start icon, text, end icon. The text slot
                    // gets contentColor, while both icon slots get iconColor, which differs only
                    // when color was given. Each slot receives 0 as its flags.
                    startIconContent.invoke(Color.h(iconColor), rowComposer, 0)
                    textContent.invoke(Color.h(contentColor), rowComposer, 0)
                    endIconContent.invoke(Color.h(iconColor), rowComposer, 0)
                }
            },
            composer,
            (mask10 and 14) or ((mask10 shl 3) and 896) or (mask10 and 458752) or
                ((mask10 shr 3) and 3670016) or ((mask10 shr 3) and 29360128),
            ((mask10 shr 27) and 14) or 48,
            0,
        )
        // Writing the resolved onClick and testTag back lets the rerun lambda pass the defaulted
        // nulls. color was already resolved in place above.
        onClickSelector = clickableClick
        testTagSelector = modifierMeasure
    } else {
        composer.K()
    }
    // When m() returns null, no rerun lambda is registered and the function returns after drawing.
    val scopeUpdateScope = composer.m()
    if (scopeUpdateScope == null) {
        return
    }
    // The lambda calls drawPillLayoutUnit with the current selector values and the original
    // changed, changed1 and defaults. A rerun therefore starts from the caller's bits and
    // recomputes every other group.
    scopeUpdateScope
        .a { composer1, changed2 ->
            drawPillLayoutUnit(
                modifierSelector,
                heightSelector,
                selectedSelector,
                enabledSelector,
                pressedSelector,
                onClickSelector,
                colorSelector,
                startPaddingSelector,
                endPaddingSelector,
                testTagSelector,
                startIconContent,
                textContent,
                endIconContent,
                slotLayoutConfiguration,
                changed,
                changed1,
                defaults,
                composer1,
                changed2,
            )
        }
}

/**
 * Draws a pill with a text and optional start and end icons.
 */
private fun drawTextPill(
    modifier: Modifier,
    text: String,
    height: Float,
    selected: Boolean,
    enabled: Boolean,
    pressed: Boolean,
    iconResId: Int?,
    trailingIconResId: Int?,
    onClick: (() -> Unit)?,
    color: Color?,
    testTag: String?,
    textContent: ((Color, Composer, Int) -> Unit)?,
    pillConfiguration: PillConfiguration,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    var modifierSelector = modifier
    var iconResIdSelector = iconResId
    var trailingIconResIdSelector = trailingIconResId
    var onClickSelector = onClick
    var colorSelector = color
    var testTagSelector = testTag
    var textContentSelector = textContent
    // Like the other functions here, this one runs everything below on the composer returned by j
    // with its own fixed key.
    val composer = composer.j(28620171)
    // The groups follow the parameter order. In changed: modifier 14, text 112, height 896,
    // selected 7168, enabled 57344, pressed 458752, iconResId 3670016, trailingIconResId 29360128,
    // onClick 234881024, color 1879048192. In changed1: testTag 14, textContent 112,
    // pillConfiguration 896.
    val mask1 = if (defaults and 1 != 0) {
        changed or 6
    } else {
        var bits = changed
        if (changed and 14 == 0) {
            bits = bits or if (composer.T(modifierSelector)) 4 else 2
        }
        bits
    }
    val mask2 = if (defaults and 2 != 0) {
        mask1 or 48
    } else {
        var bits = mask1
        if (changed and 112 == 0) {
            // text is checked with T, like the other object arguments. An equal string therefore
            // fills the group the same way as any other unchanged object.
            bits = bits or if (composer.T(text)) 32 else 16
        }
        bits
    }
    val mask3 = if (defaults and 4 != 0) {
        mask2 or 384
    } else {
        var bits = mask2
        if (changed and 896 == 0) {
            bits = bits or if (composer.c(height)) 256 else 128
        }
        bits
    }
    val mask4 = if (defaults and 8 != 0) {
        mask3 or 3072
    } else {
        var bits = mask3
        if (changed and 7168 == 0) {
            bits = bits or if (composer.b(selected)) 2048 else 1024
        }
        bits
    }
    val mask5 = if (defaults and 16 != 0) {
        mask4 or 24576
    } else {
        var bits = mask4
        if (changed and 57344 == 0) {
            bits = bits or if (composer.b(enabled)) 16384 else 8192
        }
        bits
    }
    val mask6 = if (defaults and 32 != 0) {
        mask5 or 196608
    } else {
        var bits = mask5
        if (changed and 458752 == 0) {
            bits = bits or if (composer.b(pressed)) 131072 else 65536
        }
        bits
    }
    val mask7 = if (defaults and 64 != 0) {
        mask6 or 1572864
    } else {
        var bits = mask6
        if (changed and 3670016 == 0) {
            bits = bits or if (composer.T(iconResIdSelector)) 1048576 else 524288
        }
        bits
    }
    val mask8 = if (defaults and 128 != 0) {
        mask7 or 12582912
    } else {
        var bits = mask7
        if (changed and 29360128 == 0) {
            bits = bits or if (composer.T(trailingIconResIdSelector)) 8388608 else 4194304
        }
        bits
    }
    val mask9 =
        if (defaults and 256 != 0) {
            mask8 or 100663296
        } else {
            var result = mask8
            if (changed and 234881024 == 0) {
                result = result or if (composer.D(onClickSelector)) 67108864 else 33554432
            }
            result
        }
    val mask10 =
        if (defaults and 512 != 0) {
            mask9 or 805306368
        } else {
            var result = mask9
            if (changed and 1879048192 == 0) {
                result = result or if (composer.T(colorSelector)) 536870912 else 268435456
            }
            result
        }

    val mask11 =
        if (defaults and 1024 != 0) {
            changed1 or 6
        } else {
            var mask = changed1
            if (changed1 and 14 == 0) {
                mask = mask or if (composer.T(testTagSelector)) 4 else 2
            }
            mask
        }
    val mask12 =
        if (defaults and 2048 != 0) {
            mask11 or 48
        } else {
            var mask = mask11
            if (changed1 and 112 == 0) {
                mask = mask or if (composer.D(textContentSelector)) 32 else 16
            }
            mask
        }
    val mask13 =
        if (defaults and 4096 != 0) {
            mask12 or 384
        } else {
            var mask = mask12
            if (changed1 and 896 == 0) {
                mask = mask or if (composer.T(pillConfiguration)) 256 else 128
            }
            mask
        }
    if (mask10 and 1533916891 != 306783378 || mask13 and 731 != 146 || !composer.k()) {
        // modifier, both icon ids, onClick, color, testTag and textContent get fallbacks here.
        // text, height, selected, enabled, pressed and pillConfiguration have none and are used as
        // received.
        if (defaults and 1 != 0) {
            modifierSelector = Modifier
        }
        if (defaults and 64 != 0) {
            iconResIdSelector = null
        }
        if (defaults and 128 != 0) {
            trailingIconResIdSelector = null
        }
        if (defaults and 256 != 0) {
            onClickSelector = null
        }
        if (defaults and 512 != 0) {
            colorSelector = null
        }
        if (defaults and 1024 != 0) {
            testTagSelector = null
        }
        if (defaults and 2048 != 0) {
            textContentSelector = null
        }
        // Both paddings depend only on which icons are present. With iconResId 5 and
        // trailingIconResId null, both calls receive (true, false), whatever the ids are.
        val startPadding = pillConfiguration.startPadding(
            iconResIdSelector != null,
            trailingIconResIdSelector != null,
        )
        val endPadding = pillConfiguration.endPadding(
            iconResIdSelector != null,
            trailingIconResIdSelector != null,
        )
        // Without a custom text content the text is drawn with the configuration's style.
        val textSlot = textContentSelector ?: c_2.b(composer, 971584734, true) { contentColor: Color, textComposer: Composer, textChanged: Int ->
            var textFlags = textChanged
            // The slot fills its own color group with 4 or 2 from f(contentColor.z()) only when
            // the caller left that group empty. drawPillLayout passes 0, so the check runs on each
            // invocation.
            if (textFlags and 14 == 0) {
                textFlags = textFlags or if (textComposer.f(contentColor.z())) 4 else 2
            }
            if (textFlags and 91 == 18 && textComposer.k()) {
                textComposer.K()
            } else {
                // Style and decoration read the enabled and selected arguments that this lambda
                // captured from drawTextPill, not anything passed to the slot. Only the color
                // comes from the caller of the slot.
                val textStyle = pillConfiguration.textStyle(enabled, selected, textComposer, 0)
                val softWrap = pillConfiguration.softWrap()
                val textDecoration = pillConfiguration.textDecoration(enabled)
                // (textFlags shl 15) and 458752 moves the color group from 14 to the sixth group,
                // matching the sixth argument contentColor.z(). 12582912 fills the eighth group,
                // where 1 is passed. Example: textFlags 4 gives 131072 or 12582912.
                Components.text(
                    text,
                    textStyle,
                    null,
                    0L,
                    softWrap,
                    contentColor.z(),
                    0,
                    1,
                    0,
                    textDecoration,
                    null,
                    null,
                    null,
                    textComposer,
                    ((textFlags shl 15) and 458752) or 12582912,
                    0,
                    7500,
                )
            }
        }
        // The id is copied into a val, so the slot lambda keeps the value the id had when the slot
        // was built. With a null id, the slot draws nothing, though it still runs the flag check.
        val startIconResId = iconResIdSelector
        val startIconSlot = c_2.b(composer, -1002624388, true) { iconColor: Color, iconComposer: Composer, iconChanged: Int ->
            var iconFlags = iconChanged
            if (iconFlags and 14 == 0) {
                iconFlags = iconFlags or if (iconComposer.f(iconColor.z())) 4 else 2
            }
            if (iconFlags and 91 == 18 && iconComposer.k()) {
                iconComposer.K()
            } else if (startIconResId != null) {
                // startIconPadding goes in the third float position of r_2.m, with 11 as the
                // following Int, and the other floats are 0f. The result is combined through w_2.p
                // with m2.h_2.r(16f).
                val iconModifier = w_2.p(
                    r_2.m(Modifier, 0f, 0f, pillConfiguration.startIconPadding(), 0f, 11, null),
                    m2.h_2.r(16f),
                )
                // (iconFlags shl 6) and 896 moves the color group to the third group, matching the
                // third argument iconColor.z(). Example: iconFlags 2 yields 128.
                Components.icon(
                    startIconResId,
                    iconModifier,
                    iconColor.z(),
                    null,
                    null,
                    iconComposer,
                    (iconFlags shl 6) and 896,
                    24,
                )
            }
        }
        // The end icon mirrors the start icon. The difference is that endIconPadding goes in the
        // first float position of r_2.m, followed by 14 instead of 11.
        val endIconResId = trailingIconResIdSelector
        val endIconSlot = c_2.b(composer, -1876289990, true) { iconColor: Color, iconComposer: Composer, iconChanged: Int ->
            var iconFlags = iconChanged
            if (iconFlags and 14 == 0) {
                iconFlags = iconFlags or if (iconComposer.f(iconColor.z())) 4 else 2
            }
            if (iconFlags and 91 == 18 && iconComposer.k()) {
                iconComposer.K()
            } else if (endIconResId != null) {
                // Both icon modifiers are rebuilt on each invocation of the slot, reading
                // endIconPadding from the captured configuration.
                val iconModifier = w_2.p(
                    r_2.m(Modifier, pillConfiguration.endIconPadding(), 0f, 0f, 0f, 14, null),
                    m2.h_2.r(16f),
                )
                Components.icon(
                    endIconResId,
                    iconModifier,
                    iconColor.z(),
                    null,
                    null,
                    iconComposer,
                    (iconFlags shl 6) and 896,
                    24,
                )
            }
        }
        // The shifted copies serve the repacking below. Shifting right by 3 moves height,
        // selected, enabled and pressed into drawPillLayout's groups 112 through 57344, and
        // shifting right by 9 moves onClick and color to 458752 and 3670016.
        val flagsShift3 = mask10 shr 3
        val flagsShift9 = mask10 shr 9
        // testTag's changed1 group 14, shifted left by 27, lands in drawPillLayout's tenth group,
        // and the configuration's 896 becomes 7168. The constant 390 is 384 plus 6, filling the
        // start and end slot groups. The text slot group stays zero because textSlot may be the
        // lambda built here. The padding groups stay zero because the paddings were just computed.
        drawPillLayout(
            modifierSelector,
            height,
            selected,
            enabled,
            pressed,
            onClickSelector,
            colorSelector,
            startPadding,
            endPadding,
            testTagSelector,
            startIconSlot,
            textSlot,
            endIconSlot,
            pillConfiguration,
            composer,
            (mask10 and 14) or (flagsShift3 and 112) or (flagsShift3 and 896) or (flagsShift3 and 7168) or
                (flagsShift3 and 57344) or (flagsShift9 and 458752) or (flagsShift9 and 3670016) or
                ((mask13 shl 27) and 1879048192),
            ((mask13 shl 3) and 7168) or 390,
            0,
        )
    } else {
        composer.K()
    }
    // The rerun lambda passes text, height, selected, enabled, pressed and pillConfiguration as
    // received. For the other parameters it passes the selector values, which may hold fallbacks.
    val scope = composer.m() ?: return
    scope
        .a { composer1, changed2 ->
            drawTextPillUnit(
                modifierSelector,
                text,
                height,
                selected,
                enabled,
                pressed,
                iconResIdSelector,
                trailingIconResIdSelector,
                onClickSelector,
                colorSelector,
                testTagSelector,
                textContentSelector,
                pillConfiguration,
                changed,
                changed1,
                defaults,
                composer1,
                changed2,
            )
        }
}

/**
 * Forwards every argument to drawPillLayout, ORing 1 into changed and passing changed and changed1
 * through I0_2.a, while defaults goes through unchanged. The rerun lambda in drawPillLayout calls
 * this function with its selector values.
 */
private fun drawPillLayoutUnit(
    modifier: Modifier,
    height: Float,
    selected: Boolean,
    enabled: Boolean,
    pressed: Boolean,
    onClick: (() -> Unit)?,
    color: Color?,
    startPadding: Float,
    endPadding: Float,
    testTag: String?,
    startIconContent: (Color, Composer, Int) -> Unit,
    textContent: (Color, Composer, Int) -> Unit,
    endIconContent: (Color, Composer, Int) -> Unit,
    pillConfiguration: PillConfiguration,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = drawPillLayout(modifier,
    height,
    selected,
    enabled,
    pressed,
    onClick,
    color,
    startPadding,
    endPadding,
    testTag,
    startIconContent,
    textContent,
    endIconContent,
    pillConfiguration,
    composer,
    I0_2.a(changed or 1),
    I0_2.a(changed1),
    defaults)

/**
 * Forwards to drawTextPill the same way drawPillLayoutUnit forwards to drawPillLayout: changed
 * gains bit 1, and both flag ints pass through I0_2.a.
 */
private fun drawTextPillUnit(
    modifier: Modifier,
    text: String,
    height: Float,
    selected: Boolean,
    enabled: Boolean,
    pressed: Boolean,
    iconResId: Int?,
    trailingIconResId: Int?,
    onClick: (() -> Unit)?,
    color: Color?,
    testTag: String?,
    textContent: ((Color, Composer, Int) -> Unit)?,
    pillConfiguration: PillConfiguration,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = drawTextPill(modifier,
    text,
    height,
    selected,
    enabled,
    pressed,
    iconResId,
    trailingIconResId,
    onClick,
    color,
    testTag,
    textContent,
    pillConfiguration,
    composer,
    I0_2.a(changed or 1),
    I0_2.a(changed1),
    defaults)

/**
 * Draws a 40 dp high text pill with optional start and end icons.
 */
fun textPill(
    modifier: Modifier,
    text: String,
    selected: Boolean,
    enabled: Boolean,
    pressed: Boolean,
    iconResId: Int?,
    trailingIconResId: Int?,
    onClick: (() -> Unit)?,
    color: Color?,
    testTag: String?,
    textContent: ((Color, Composer, Int) -> Unit)?,
    pillConfiguration: PillConfiguration,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    var modifierSelector = modifier
    var pressedSelector = pressed
    var iconResIdSelector = iconResId
    var trailingIconResIdSelector = trailingIconResId
    var onClickSelector = onClick
    var colorSelector = color
    var testTagSelector = testTag
    var textContentSelector = textContent
    var pillConfigurationSelector = pillConfiguration
    // The key given to j differs for each function in this document.
    val composer = composer.j(1747599503)
    // The groups in changed are: modifier 14, text 112, selected 896, enabled 7168, pressed 57344,
    // iconResId 458752, trailingIconResId 3670016, onClick 29360128, color 234881024, testTag
    // 1879048192. changed1 holds textContent at 14 and pillConfiguration at 112.
    val mask1 = if (defaults and 1 != 0) {
        changed or 6
    } else {
        var bits = changed
        if (changed and 14 == 0) {
            bits = bits or if (composer.T(modifierSelector)) 4 else 2
        }
        bits
    }
    val mask2 = if (defaults and 2 != 0) {
        mask1 or 48
    } else {
        var bits = mask1
        if (changed and 112 == 0) {
            bits = bits or if (composer.T(text)) 32 else 16
        }
        bits
    }
    val mask3 = if (defaults and 4 != 0) {
        mask2 or 384
    } else {
        var bits = mask2
        if (changed and 896 == 0) {
            bits = bits or if (composer.b(selected)) 256 else 128
        }
        bits
    }
    val mask4 = if (defaults and 8 != 0) {
        mask3 or 3072
    } else {
        var bits = mask3
        if (changed and 7168 == 0) {
            bits = bits or if (composer.b(enabled)) 2048 else 1024
        }
        bits
    }
    val mask5 = if (defaults and 16 != 0) {
        mask4 or 24576
    } else {
        var bits = mask4
        if (changed and 57344 == 0) {
            bits = bits or if (composer.b(pressedSelector)) 16384 else 8192
        }
        bits
    }
    val mask6 = if (defaults and 32 != 0) {
        mask5 or 196608
    } else {
        var bits = mask5
        if (changed and 458752 == 0) {
            bits = bits or if (composer.T(iconResIdSelector)) 131072 else 65536
        }
        bits
    }
    val mask7 = if (defaults and 64 != 0) {
        mask6 or 1572864
    } else {
        var bits = mask6
        if (changed and 3670016 == 0) {
            bits = bits or if (composer.T(trailingIconResIdSelector)) 1048576 else 524288
        }
        bits
    }
    val mask8 = if (defaults and 128 != 0) {
        mask7 or 12582912
    } else {
        var bits = mask7
        if (changed and 29360128 == 0) {
            bits = bits or if (composer.D(onClickSelector)) 8388608 else 4194304
        }
        bits
    }
    val mask9 =
        if (defaults and 256 != 0) {
            mask8 or 100663296
        } else {
            var result = mask8
            if (changed and 234881024 == 0) {
                result = result or if (composer.T(colorSelector)) 67108864 else 33554432
            }
            result
        }
    val mask10 =
        if (defaults and 512 != 0) {
            mask9 or 805306368
        } else {
            var result = mask9
            if (changed and 1879048192 == 0) {
                result = result or if (composer.T(testTagSelector)) 536870912 else 268435456
            }
            result
        }

    val mask11 =
        if (defaults and 1024 != 0) {
            changed1 or 6
        } else {
            var mask = changed1
            if (changed1 and 14 == 0) {
                mask = mask or if (composer.D(textContentSelector)) 4 else 2
            }
            mask
        }
    val mask12 =
        if (defaults and 2048 != 0) {
            mask11 or 48
        } else {
            var mask = mask11
            if (changed1 and 112 == 0) {
                mask = mask or if (composer.T(pillConfigurationSelector)) 32 else 16
            }
            mask
        }
    if (mask10 and 1533916891 != 306783378 || mask12 and 91 != 18 || !composer.k()) {
        // Here pressed defaults to false and pillConfiguration to DefaultPillConfiguration, along
        // with the nullable fallbacks. text, selected and enabled are always taken from the
        // caller.
        if (defaults and 1 != 0) {
            modifierSelector = Modifier
        }
        if (defaults and 16 != 0) {
            pressedSelector = false
        }
        if (defaults and 32 != 0) {
            iconResIdSelector = null
        }
        if (defaults and 64 != 0) {
            trailingIconResIdSelector = null
        }
        if (defaults and 128 != 0) {
            onClickSelector = null
        }
        if (defaults and 256 != 0) {
            colorSelector = null
        }
        if (defaults and 512 != 0) {
            testTagSelector = null
        }
        if (defaults and 1024 != 0) {
            textContentSelector = null
        }
        if (defaults and 2048 != 0) {
            pillConfigurationSelector = DefaultPillConfiguration
        }
        // The height is m2.h_2.r(40f), with no parameter for it. A different height needs
        // drawTextPill directly or labelPill.
        val pillHeight = m2.h_2.r(40f)
        val flagsShift = mask10 shl 3
        val flags1Shift = mask12 shl 3
        // Shifting left by 3 moves each group from selected to testTag one slot up, because
        // drawTextPill has height in third place. The constant 384 fills that height group, and
        // modifier and text keep 14 and 112. testTag shifted right by 27 lands at 14 of changed1,
        // and textContent and the configuration move from 14 and 112 to 112 and 896.
        drawTextPill(
            modifierSelector,
            text,
            pillHeight,
            selected,
            enabled,
            pressedSelector,
            iconResIdSelector,
            trailingIconResIdSelector,
            onClickSelector,
            colorSelector,
            testTagSelector,
            textContentSelector,
            pillConfigurationSelector,
            composer,
            (mask10 and 14) or 384 or (mask10 and 112) or (flagsShift and 7168) or (flagsShift and 57344) or
                (flagsShift and 458752) or (flagsShift and 3670016) or (flagsShift and 29360128) or
                (flagsShift and 234881024) or (flagsShift and 1879048192),
            ((mask10 shr 27) and 14) or (flags1Shift and 112) or (flags1Shift and 896),
            0,
        )
    } else {
        composer.K()
    }
    // The lambda reruns through textPillUnit with the selector values, so defaulted fields such as
    // pressed = false and the default configuration are carried into the rerun.
    val scope = composer.m() ?: return
    scope
        .a { composer1, changed2 ->
            textPillUnit(
                modifierSelector,
                text,
                selected,
                enabled,
                pressedSelector,
                iconResIdSelector,
                trailingIconResIdSelector,
                onClickSelector,
                colorSelector,
                testTagSelector,
                textContentSelector,
                pillConfigurationSelector,
                changed,
                changed1,
                defaults,
                composer1,
                changed2,
            )
        }
}

/**
 * Draws a 40 dp high pill from the given start icon, text and end icon contents.
 */
fun iconTextPill(
    modifier: Modifier,
    selected: Boolean,
    enabled: Boolean,
    pressed: Boolean,
    startPadding: Float,
    endPadding: Float,
    onClick: (() -> Unit)?,
    color: Color?,
    testTag: String?,
    startIconContent: (Color, Composer, Int) -> Unit,
    textContent: (Color, Composer, Int) -> Unit,
    endIconContent: (Color, Composer, Int) -> Unit,
    pillConfiguration: PillConfiguration,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    var modifierSelector = modifier
    var pressedSelector = pressed
    var onClickSelector = onClick
    var colorSelector = color
    var testTagSelector = testTag
    var pillConfigurationSelector = pillConfiguration
    val composer = composer.j(1380972544)
    // The groups in changed are: modifier 14, selected 112, enabled 896, pressed 7168,
    // startPadding 57344, endPadding 458752, onClick 3670016, color 29360128, testTag 234881024,
    // startIconContent 1879048192. changed1 holds textContent at 14, endIconContent at 112 and
    // pillConfiguration at 896.
    val mask1 = if (defaults and 1 != 0) {
        changed or 6
    } else {
        var bits = changed
        if (changed and 14 == 0) {
            bits = bits or if (composer.T(modifierSelector)) 4 else 2
        }
        bits
    }
    val mask2 = if (defaults and 2 != 0) {
        mask1 or 48
    } else {
        var bits = mask1
        if (changed and 112 == 0) {
            bits = bits or if (composer.b(selected)) 32 else 16
        }
        bits
    }
    val mask3 = if (defaults and 4 != 0) {
        mask2 or 384
    } else {
        var bits = mask2
        if (changed and 896 == 0) {
            bits = bits or if (composer.b(enabled)) 256 else 128
        }
        bits
    }
    val mask4 = if (defaults and 8 != 0) {
        mask3 or 3072
    } else {
        var bits = mask3
        if (changed and 7168 == 0) {
            bits = bits or if (composer.b(pressedSelector)) 2048 else 1024
        }
        bits
    }
    val mask5 = if (defaults and 16 != 0) {
        mask4 or 24576
    } else {
        var bits = mask4
        if (changed and 57344 == 0) {
            bits = bits or if (composer.c(startPadding)) 16384 else 8192
        }
        bits
    }
    val mask6 = if (defaults and 32 != 0) {
        mask5 or 196608
    } else {
        var bits = mask5
        if (changed and 458752 == 0) {
            bits = bits or if (composer.c(endPadding)) 131072 else 65536
        }
        bits
    }
    val mask7 = if (defaults and 64 != 0) {
        mask6 or 1572864
    } else {
        var bits = mask6
        if (changed and 3670016 == 0) {
            bits = bits or if (composer.D(onClickSelector)) 1048576 else 524288
        }
        bits
    }
    val mask8 = if (defaults and 128 != 0) {
        mask7 or 12582912
    } else {
        var bits = mask7
        if (changed and 29360128 == 0) {
            bits = bits or if (composer.T(colorSelector)) 8388608 else 4194304
        }
        bits
    }
    val mask9 =
        if (defaults and 256 != 0) {
            mask8 or 100663296
        } else {
            var result = mask8
            if (changed and 234881024 == 0) {
                result = result or if (composer.T(testTagSelector)) 67108864 else 33554432
            }
            result
        }
    val mask10 =
        if (defaults and 512 != 0) {
            mask9 or 805306368
        } else {
            var result = mask9
            if (changed and 1879048192 == 0) {
                result = result or if (composer.D(startIconContent)) 536870912 else 268435456
            }
            result
        }

    val mask11 =
        if (defaults and 1024 != 0) {
            changed1 or 6
        } else {
            var mask = changed1
            if (changed1 and 14 == 0) {
                mask = mask or if (composer.D(textContent)) 4 else 2
            }
            mask
        }
    val mask12 =
        if (defaults and 2048 != 0) {
            mask11 or 48
        } else {
            var mask = mask11
            if (changed1 and 112 == 0) {
                mask = mask or if (composer.D(endIconContent)) 32 else 16
            }
            mask
        }
    val mask13 =
        if (defaults and 4096 != 0) {
            mask12 or 384
        } else {
            var mask = mask12
            if (changed1 and 896 == 0) {
                mask = mask or if (composer.T(pillConfigurationSelector)) 256 else 128
            }
            mask
        }
    if (mask10 and 1533916891 != 306783378 || mask13 and 731 != 146 || !composer.k()) {
        // Fallbacks cover modifier, pressed (false), onClick, color, testTag and pillConfiguration
        // (DefaultPillConfiguration). The paddings and the three slots are always taken from the
        // caller.
        if (defaults and 1 != 0) {
            modifierSelector = Modifier
        }
        if (defaults and 8 != 0) {
            pressedSelector = false
        }
        if (defaults and 64 != 0) {
            onClickSelector = null
        }
        if (defaults and 128 != 0) {
            colorSelector = null
        }
        if (defaults and 256 != 0) {
            testTagSelector = null
        }
        if (defaults and 4096 != 0) {
            pillConfigurationSelector = DefaultPillConfiguration
        }
        // As in textPill, the height is fixed at m2.h_2.r(40f). Here it goes straight into
        // drawPillLayout with no drawTextPill in between.
        val pillHeight = m2.h_2.r(40f)
        // Shifting left by 3 lifts selected, enabled, pressed and testTag one slot, shifting right
        // by 3 lowers onClick and color, and shifting left by 9 moves startPadding and endPadding
        // three slots up. Example: startPadding's 16384 becomes 8388608, inside drawPillLayout's
        // group 29360128.
        val flagsLeft3 = mask10 shl 3
        val flagsRight3 = mask10 shr 3
        val flagsLeft9 = mask10 shl 9
        val flags1Left3 = mask13 shl 3
        // The constant 48 fills drawPillLayout's height group. startIconContent's group, shifted
        // right by 27, lands at 14 of changed1. textContent, endIconContent and the configuration
        // each move three bits left, into groups 112, 896 and 7168.
        drawPillLayout(
            modifierSelector,
            pillHeight,
            selected,
            enabled,
            pressedSelector,
            onClickSelector,
            colorSelector,
            startPadding,
            endPadding,
            testTagSelector,
            startIconContent,
            textContent,
            endIconContent,
            pillConfigurationSelector,
            composer,
            (mask10 and 14) or 48 or (flagsLeft3 and 896) or (flagsLeft3 and 7168) or (flagsLeft3 and 57344) or
                (flagsRight3 and 458752) or (flagsRight3 and 3670016) or (flagsLeft9 and 29360128) or
                (flagsLeft9 and 234881024) or (flagsLeft3 and 1879048192),
            ((mask10 shr 27) and 14) or (flags1Left3 and 112) or (flags1Left3 and 896) or (flags1Left3 and 7168),
            0,
        )
    } else {
        composer.K()
    }
    val scope = composer.m() ?: return
    scope
        .a { composer1, changed2 ->
            iconTextPillUnit(
                modifierSelector,
                selected,
                enabled,
                pressedSelector,
                startPadding,
                endPadding,
                onClickSelector,
                colorSelector,
                testTagSelector,
                startIconContent,
                textContent,
                endIconContent,
                pillConfigurationSelector,
                changed,
                changed1,
                defaults,
                composer1,
                changed2,
            )
        }
}

/**
 * Forwards to textPill with bit 1 ORed into changed and both flag ints passed through I0_2.a.
 */
private fun textPillUnit(
    modifier: Modifier,
    text: String,
    selected: Boolean,
    enabled: Boolean,
    pressed: Boolean,
    iconResId: Int?,
    trailingIconResId: Int?,
    onClick: (() -> Unit)?,
    color: Color?,
    testTag: String?,
    textContent: ((Color, Composer, Int) -> Unit)?,
    pillConfiguration: PillConfiguration,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = textPill(modifier,
    text,
    selected,
    enabled,
    pressed,
    iconResId,
    trailingIconResId,
    onClick,
    color,
    testTag,
    textContent,
    pillConfiguration,
    composer,
    I0_2.a(changed or 1),
    I0_2.a(changed1),
    defaults)

/**
 * Forwards to iconTextPill the same way, leaving defaults as received.
 */
private fun iconTextPillUnit(
    modifier: Modifier,
    selected: Boolean,
    enabled: Boolean,
    pressed: Boolean,
    startPadding: Float,
    endPadding: Float,
    onClick: (() -> Unit)?,
    color: Color?,
    testTag: String?,
    startIconContent: (Color, Composer, Int) -> Unit,
    textContent: (Color, Composer, Int) -> Unit,
    endIconContent: (Color, Composer, Int) -> Unit,
    pillConfiguration: PillConfiguration,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = iconTextPill(modifier,
    selected,
    enabled,
    pressed,
    startPadding,
    endPadding,
    onClick,
    color,
    testTag,
    startIconContent,
    textContent,
    endIconContent,
    pillConfiguration,
    composer,
    I0_2.a(changed or 1),
    I0_2.a(changed1),
    defaults)

/**
 * Draws shaped pill.
 */
private fun drawPillContainer(
    modifier: Modifier,
    minWidth: Float,
    height: Float,
    borderWidth: Float,
    borderColor: Long,
    onClick: (() -> Unit)?,
    startPadding: Float,
    endPadding: Float,
    backgroundColor: Long,
    shape: Shape,
    shapedPillTag: String?,
    content: (M_2, Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    var modifierSelector = modifier
    var shapedPillTagSelector = shapedPillTag
    val composer = composer.j(-91942574)
    // The groups in changed are: modifier 14, minWidth 112, height 896, borderWidth 7168,
    // borderColor 57344, onClick 458752, startPadding 3670016, endPadding 29360128,
    // backgroundColor 234881024, shape 1879048192. changed1 holds shapedPillTag at 14 and content
    // at 112.
    val mask1 = if (defaults and 1 != 0) {
        changed or 6
    } else {
        var bits = changed
        if (changed and 14 == 0) {
            bits = bits or if (composer.T(modifierSelector)) 4 else 2
        }
        bits
    }
    val mask2 = if (defaults and 2 != 0) {
        mask1 or 48
    } else {
        var bits = mask1
        if (changed and 112 == 0) {
            bits = bits or if (composer.c(minWidth)) 32 else 16
        }
        bits
    }
    val mask3 = if (defaults and 4 != 0) {
        mask2 or 384
    } else {
        var bits = mask2
        if (changed and 896 == 0) {
            bits = bits or if (composer.c(height)) 256 else 128
        }
        bits
    }
    val mask4 = if (defaults and 8 != 0) {
        mask3 or 3072
    } else {
        var bits = mask3
        if (changed and 7168 == 0) {
            bits = bits or if (composer.c(borderWidth)) 2048 else 1024
        }
        bits
    }
    val mask5 = if (defaults and 16 != 0) {
        mask4 or 24576
    } else {
        var bits = mask4
        if (changed and 57344 == 0) {
            // Both colors are Long values, checked with f rather than T.
            bits = bits or if (composer.f(borderColor)) 16384 else 8192
        }
        bits
    }
    val mask6 =
        if (defaults and 32 != 0) {
            mask5 or 196608
        } else {
            var result = mask5
            if (changed and 458752 == 0) {
                result = result or if (composer.D(onClick)) 131072 else 65536
            }
            result
        }
    val mask7 =
        if (defaults and 64 != 0) {
            mask6 or 1572864
        } else {
            var result = mask6
            if (changed and 3670016 == 0) {
                result = result or if (composer.c(startPadding)) 1048576 else 524288
            }
            result
        }
    val mask8 =
        if (defaults and 128 != 0) {
            mask7 or 12582912
        } else {
            var result = mask7
            if (changed and 29360128 == 0) {
                result = result or if (composer.c(endPadding)) 8388608 else 4194304
            }
            result
        }
    val mask9 =
        if (defaults and 256 != 0) {
            mask8 or 100663296
        } else {
            var result = mask8
            if (changed and 234881024 == 0) {
                result = result or if (composer.f(backgroundColor)) 67108864 else 33554432
            }
            result
        }
    val mask10 =
        if (defaults and 512 != 0) {
            mask9 or 805306368
        } else {
            var result = mask9
            if (changed and 1879048192 == 0) {
                result = result or if (composer.T(shape)) 536870912 else 268435456
            }
            result
        }

    val mask11 =
        if (defaults and 1024 != 0) {
            changed1 or 6
        } else {
            var mask = changed1
            if (changed1 and 14 == 0) {
                mask = mask or if (composer.T(shapedPillTagSelector)) 4 else 2
            }
            mask
        }
    val mask12 =
        if (defaults and 2048 != 0) {
            mask11 or 48
        } else {
            var mask = mask11
            if (changed1 and 112 == 0) {
                mask = mask or if (composer.D(content)) 32 else 16
            }
            mask
        }
    if (mask10 and 1533916891 != 306783378 || mask12 and 91 != 18 || !composer.k()) {
        // Only modifier and shapedPillTag get fallbacks here, falling back to the Modifier
        // companion and null. Every other parameter is required from drawPillLayout.
        if (defaults and 1 != 0) {
            modifierSelector = Modifier
        }
        val modifierMeasure =
            if (defaults and 1024 != 0) {
                null
            } else {
                shapedPillTagSelector
            }
        val modifierCompanion = Modifier
        // The chain starts from the Modifier companion. w_2.b receives minWidth, w_2.i receives
        // height, foundation c_2.c receives backgroundColor with shape, and W0.e_2.f receives
        // borderWidth and borderColor with the same shape.
        val borderedModifier = W0.e_2.f(
            androidx.compose.foundation.c_2.c(
                w_2.i(w_2.b(modifierCompanion, minWidth, 0f, 2, null), height),
                backgroundColor,
                shape,
            ),
            borderWidth,
            borderColor,
            shape,
        )
        // With a null onClick, the companion takes the place of the click modifier, so the then
        // call below adds nothing to the chain.
        val clickableModifier = onClick?.let {
            Modifiers.clickable(modifierCompanion, it, false, false, false, 0L, 30, null)
        } ?: modifierCompanion
        // The caller's modifier is chained after the sizing, background, border and click parts.
        // The start and end paddings are then applied to the whole chain through r_2.m, in its
        // first and third float positions, and modifierMeasure is handed to Modifiers.testTag.
        val pillModifier = Modifiers.testTag(
            r_2.m(
                borderedModifier.then(clickableModifier).then(modifierSelector),
                startPadding,
                0f,
                endPadding,
                0f,
                10,
                null,
            ),
            modifierMeasure,
        )

        // Box holding the pill, with the content laid out in a centered row.
        composer.A(733328855)
        val alignment = Alignment.a
        // The box's measure policy is built from alignment.o() with false. The row inside is
        // placed through boxScope.d with alignment.e().
        val boxMeasurePolicy = androidx.compose.foundation.layout.h_2.h(alignment.o(), false, composer, 0)
        composer.A(-1323940314)
        val boxCompositeKeyHash = j_2.a(composer, 0)
        val boxCurrentCompositeLocalMap = composer.r()
        val uiNode = ComposeUiNode.B2
        val boxComposeUiNodeFactory = uiNode.a()
        val boxUpdatedModifier = R1.w_2.b(pillModifier)
        // When l() is not an Applier, j_2.c() is called before the node is started. The same check
        // repeats for the row.
        if (composer.l() !is Applier<*>) {
            j_2.c()
        }
        composer.G()
        if (composer.h()) {
            composer.J(boxComposeUiNodeFactory)
        } else {
            composer.s()
        }
        val boxUpdateBlock = Updater.a(composer)
        Updater.b(boxUpdateBlock, boxMeasurePolicy, uiNode.e())
        Updater.b(boxUpdateBlock, boxCurrentCompositeLocalMap, uiNode.g())
        val boxCreateNodeBlock = uiNode.b()
        // The composite key hash is written through t and then o with the create-node block. This
        // happens when h() is true or when the stored value from B() differs from the hash.
        if (boxUpdateBlock.h() || boxUpdateBlock.B() != boxCompositeKeyHash) {
            boxUpdateBlock.t(boxCompositeKeyHash)
            boxUpdateBlock.o(boxCompositeKeyHash, boxCreateNodeBlock)
        }
        boxUpdatedModifier.invoke(R0_2.a(R0_2.b(composer)), composer, 0)
        composer.A(2058660585)
        val boxScope = i_2.a
        val rowArrangement = androidx.compose.foundation.layout.d_2.a.b()
        val rowAlignment = alignment.i()
        val rowModifier = boxScope.d(modifierCompanion, alignment.e())
        // The content group of mask12 moves from 112 to 7168, and the invoke below shifts it back
        // right by 6 to 112. The 432 bits all fall outside 112 after that shift. Example: content
        // marked 32 reaches the row content as 32 or 6, which is 38.
        val contentFlags = ((mask12 shl 6) and 7168) or 432
        composer.A(693286680)
        val rowMeasurePolicy = u_2.a(rowArrangement, rowAlignment, composer, 54)
        composer.A(-1323940314)
        val rowCompositeKeyHash = j_2.a(composer, 0)
        val rowCurrentCompositeLocalMap = composer.r()
        val rowComposeUiNodeFactory = uiNode.a()
        val rowUpdatedModifier = R1.w_2.b(rowModifier)
        if (composer.l() !is Applier<*>) {
            j_2.c()
        }
        composer.G()
        if (composer.h()) {
            composer.J(rowComposeUiNodeFactory)
        } else {
            composer.s()
        }
        val rowUpdateBlock = Updater.a(composer)
        Updater.b(rowUpdateBlock, rowMeasurePolicy, uiNode.e())
        Updater.b(rowUpdateBlock, rowCurrentCompositeLocalMap, uiNode.g())
        val rowCreateNodeBlock = uiNode.b()
        if (rowUpdateBlock.h() || rowUpdateBlock.B() != rowCompositeKeyHash) {
            rowUpdateBlock.t(rowCompositeKeyHash)
            rowUpdateBlock.o(rowCompositeKeyHash, rowCreateNodeBlock)
        }
        rowUpdatedModifier.invoke(R0_2.a(R0_2.b(composer)), composer, 0)
        composer.A(2058660585)
        // Content runs inside the row. drawPillLayout's lambda then draws the three slots here,
        // after both nodes are set up.
        content.invoke(N_2.a, composer, ((contentFlags shr 6) and 112) or 6)
        // These six S and two u calls close the six A calls and two G calls opened above,
        // innermost first: the row's three groups and node, then the box's. Any group added or
        // removed above needs its matching close here in reverse order.
        composer.S()
        composer.u()
        composer.S()
        composer.S()
        composer.S()
        composer.u()
        composer.S()
        composer.S()

        // Writing the resolved tag back lets the rerun lambda pass the fallback null rather than
        // the original argument.
        shapedPillTagSelector = modifierMeasure
    } else {
        composer.K()
    }
    val scope = composer.m()
    if (scope == null) {
        return
    }
    // When m() returns a scope, the lambda reruns through shapedPillUnit with the same border,
    // padding, color and content values and the original flag ints.
    scope
        .a { composer1, changed2 ->
            shapedPillUnit(
                modifierSelector,
                minWidth,
                height,
                borderWidth,
                borderColor,
                onClick,
                startPadding,
                endPadding,
                backgroundColor,
                shape,
                shapedPillTagSelector,
                content,
                changed,
                changed1,
                defaults,
                composer1,
                changed2,
            )
        }
}

/**
 * Forwards to drawPillContainer with bit 1 ORed into changed and both flag ints passed through
 * I0_2.a.
 */
private fun shapedPillUnit(
    modifier: Modifier,
    minWidth: Float,
    height: Float,
    borderWidth: Float,
    borderColor: Long,
    onClick: (() -> Unit)?,
    startPadding: Float,
    endPadding: Float,
    backgroundColor: Long,
    shape: Shape,
    shapedPillTag: String?,
    content: (M_2, Composer, Int) -> Unit,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = drawPillContainer(modifier,
    minWidth,
    height,
    borderWidth,
    borderColor,
    onClick,
    startPadding,
    endPadding,
    backgroundColor,
    shape,
    shapedPillTag,
    content,
    composer,
    I0_2.a(changed or 1),
    I0_2.a(changed1),
    defaults)

/**
 * Draws label pill.
 */
fun labelPill(
    text: String,
    selected: Boolean,
    enabled: Boolean,
    pressed: Boolean,
    height: Float,
    onClick: (() -> Unit)?,
    testTag: String?,
    pillConfiguration: PillConfiguration,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    // labelPill has no modifier parameter, so its groups start with text. It has only one changed
    // int because its eight parameters fit in one.
    var pressedSelector = pressed
    var heightSelector = height
    var onClickSelector = onClick
    var testTagSelector = testTag
    var pillConfigurationSelector = pillConfiguration
    val composer = composer.j(-1021613049)
    // The groups in changed are: text 14, selected 112, enabled 896, pressed 7168, height 57344,
    // onClick 458752, testTag 3670016, pillConfiguration 29360128.
    val mask1 = if (defaults and 1 != 0) {
        changed or 6
    } else {
        var bits = changed
        if (changed and 14 == 0) {
            bits = bits or if (composer.T(text)) 4 else 2
        }
        bits
    }
    val mask2 = if (defaults and 2 != 0) {
        mask1 or 48
    } else {
        var bits = mask1
        if (changed and 112 == 0) {
            bits = bits or if (composer.b(selected)) 32 else 16
        }
        bits
    }
    val mask3 = if (defaults and 4 != 0) {
        mask2 or 384
    } else {
        var bits = mask2
        if (changed and 896 == 0) {
            bits = bits or if (composer.b(enabled)) 256 else 128
        }
        bits
    }
    val mask4 =
        if (defaults and 8 != 0) {
            mask3 or 3072
        } else {
            var result = mask3
            if (changed and 7168 == 0) {
                result = result or if (composer.b(pressedSelector)) 2048 else 1024
            }
            result
        }
    val mask5 =
        if (defaults and 16 != 0) {
            mask4 or 24576
        } else {
            var result = mask4
            if (changed and 57344 == 0) {
                result = result or if (composer.c(heightSelector)) 16384 else 8192
            }
            result
        }
    val mask6 =
        if (defaults and 32 != 0) {
            mask5 or 196608
        } else {
            var result = mask5
            if (changed and 458752 == 0) {
                result = result or if (composer.D(onClickSelector)) 131072 else 65536
            }
            result
        }
    val mask7 =
        if (defaults and 64 != 0) {
            mask6 or 1572864
        } else {
            var result = mask6
            if (changed and 3670016 == 0) {
                result = result or if (composer.T(testTagSelector)) 1048576 else 524288
            }
            result
        }
    val mask8 =
        if (defaults and 128 != 0) {
            mask7 or 12582912
        } else {
            var result = mask7
            if (changed and 29360128 == 0) {
                result = result or if (composer.T(pillConfigurationSelector)) 8388608 else 4194304
            }
            result
        }
    // All eight groups are tested against the single mask8, so no second comparison is needed as
    // in the other functions.
    if (mask8 and 23967451 != 4793490 || !composer.k()) {
        // pressed defaults to false, height to m2.h_2.r(32f), onClick and testTag to null, and the
        // configuration to LabelPillConfiguration. text, selected and enabled must be supplied.
        if (defaults and 8 != 0) {
            pressedSelector = false
        }
        if (defaults and 16 != 0) {
            heightSelector = m2.h_2.r(32f)
        }
        if (defaults and 32 != 0) {
            onClickSelector = null
        }
        if (defaults and 64 != 0) {
            testTagSelector = null
        }
        if (defaults and 128 != 0) {
            pillConfigurationSelector = LabelPillConfiguration
        }
        // Shifting left by 6 moves selected, enabled and pressed two slots up, into drawTextPill's
        // groups 7168, 57344 and 458752, because drawTextPill has modifier and height ahead of
        // them.
        val flagsShift = mask8 shl 6

        // text moves from 14 to 112 and height from 57344 to 896, and onClick is shifted left by 9
        // to 234881024. In changed1, testTag shifted right by 18 lands at 14 and the configuration
        // shifted right by 15 lands at 896. The defaults 2753 is 2048 + 512 + 128 + 64 + 1:
        // textContent, color, trailingIconResId, iconResId and modifier, which are exactly the
        // arguments passed as Modifier or null.
        drawTextPill(
            Modifier,
            text,
            heightSelector,
            selected,
            enabled,
            pressedSelector,
            null,
            null,
            onClickSelector,
            null,
            testTagSelector,
            null,
            pillConfigurationSelector,
            composer,
            ((mask8 shl 3) and 112) or ((mask8 shr 6) and 896) or (flagsShift and 7168) or (flagsShift and 57344) or
                (flagsShift and 458752) or ((mask8 shl 9) and 234881024),
            ((mask8 shr 18) and 14) or ((mask8 shr 15) and 896),
            2753,
        )
    } else {
        composer.K()
    }
    // The rerun lambda passes the resolved pressed, height, onClick, testTag and configuration
    // together with the original changed and defaults.
    val scope = composer.m() ?: return
    scope
        .a { composer1, changed2 ->
            labelPillUnit(
                text,
                selected,
                enabled,
                pressedSelector,
                heightSelector,
                onClickSelector,
                testTagSelector,
                pillConfigurationSelector,
                changed,
                defaults,
                composer1,
                changed2,
            )
        }
}

/**
 * labelPill has a single flag int, so there is no changed1 to pass through.
 */
private fun labelPillUnit(
    text: String,
    selected: Boolean,
    enabled: Boolean,
    pressed: Boolean,
    height: Float,
    onClick: (() -> Unit)?,
    testTag: String?,
    pillConfiguration: PillConfiguration,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit {
    // Bit 1 is ORed into changed before it goes through I0_2.a, the same as in the other
    // forwarders.
    labelPill(text, selected, enabled, pressed, height, onClick, testTag, pillConfiguration, composer, I0_2.a(changed or 1), defaults)
    return Unit
}
