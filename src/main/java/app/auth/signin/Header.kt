/*
 * Builds the sign-in header: header lays out a root column holding the row from backButton, then
 * an inner column holding logoTitle's logo and title followed by the caller's content. Each
 * function packs per-parameter flags into a dirty bitmask and swaps in defaults picked by bits of
 * default. It then emits its layout node and registers a lambda that re-enters the function
 * through its recompose wrapper with the same arguments. header reshapes its dirty bits into the
 * flags it passes to backButton, logoTitle and content, so each function's slot layout must stay
 * in step with its callers.
 */
package app.auth.signin

import Il.n_2
import R1.F_2
import Z1.L_2
import layout.N_2
import layout.Y_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.ui.e_2
import app.media.Composables
import app.resources2.Drawables
import app.ui.theme2.AuthScreenHeaderStyle
import app.ui.theme2.ThemeDefaults
import app.ui.theme2.ThemeProvider
import app.ui.util.Modifiers
import l1.c0_2
import m2.h_2
import o1.I0_2
import o1.P0_2
import o1.R0_2
import o1.f_2
import o1.l_2
import o1.v_2
import o1.x1_2
import v1.c_2
import z1.b_2

/**
 * Has no fields; all state these functions use arrives through their composer parameters.
 */
object HeaderKt {
    // Centered column with the logo image and the screen title.
    private fun logoTitle(title: Int, style: AuthScreenHeaderStyle?, parentComposer: l_2, changed: Int, default: Int) {
        // dirty gives each parameter a three-bit slot: title uses 0xe and style uses 0x70. Default
        // bit 1 marks title as defaulted and bit 2 marks style.
        var dirty = changed
        val composer = parentComposer.j(1646612584)
        if (default and 1 != 0) {
            // A defaulted title gets slot value 6 without consulting composer.e.
            dirty = changed or 6
        } else if (changed and 0xe == 0) {
            // The title slot is computed only when the caller left it empty; it becomes 4 or 2
            // depending on composer.e(title).
            dirty = (if (composer.e(title)) 4 else 2) or changed
        }
        var headerStyle: AuthScreenHeaderStyle?
        if (changed and 0x70 == 0) {
            val styleFlag: Int
            // With default bit 2 clear, the slot becomes 32 or 16 from composer.T(style); with it
            // set, 16 is used with no check.
            if (default and 2 == 0) {
                headerStyle = style
                if (composer.T(style)) {
                    styleFlag = 32
                } else {
                    styleFlag = 16
                }
            } else {
                headerStyle = style
                styleFlag = 16
            }
            dirty = dirty or styleFlag
        } else {
            headerStyle = style
        }
        // 0x5b keeps bit 0 plus the lowest and highest bit of each slot, and 18 means title shows
        // 2, style shows 16 and bit 0 is clear. Example: title 2 plus style 16 gives 18, but title
        // 4 plus style 16 masks to 16, so the else branch runs.
        if (dirty and 0x5b == 18 && composer.k()) {
            composer.K()
        } else {
            composer.E()
            // On this path a defaulted style is not looked up; only its slot bits are cleared.
            if (changed and 1 != 0 && !composer.O()) {
                composer.K()
                if (default and 2 != 0) {
                    dirty = dirty and 0x70.inv()
                }
            } else if (default and 2 != 0) {
                // This is the only place a defaulted style is replaced, and header depends on it
                // because it passes a null style with default bit 2 set.
                headerStyle = ThemeDefaults.headerStyle(composer, 0)
                dirty = dirty and 0x70.inv()
            }
            composer.v()
            val centerHorizontally = b_2.a.g()
            val modifierCompanion = e_2.b_5
            val columnModifier = w_2.h(modifierCompanion, 0.0f, 1, null)
            composer.A(-483455358)
            val measurePolicy: F_2 = androidx.compose.foundation.layout.j_2.a(androidx.compose.foundation.layout.d_2.a.f(), centerHorizontally, composer, 48)
            composer.A(-1323940314)
            val compositeKeyHash = o1.j_2.a(composer, 0)
            val localMap: v_2 = composer.r()
            val nodeFactory = T1.g_2.B2
            val constructor = nodeFactory.a()
            val materializer = R1.w_2.b(columnModifier)
            if (composer.l() !is f_2<*>) {
                o1.j_2.c()
            }
            composer.G()
            if (composer.h()) {
                composer.J(constructor)
            } else {
                composer.s()
            }
            val updater = x1_2.a(composer)
            x1_2.b(updater, measurePolicy, nodeFactory.e())
            x1_2.b(updater, localMap, nodeFactory.g())
            val setCompositeKeyHash = nodeFactory.b()
            // The key hash is written only when updater.h() is true or the stored hash differs
            // from compositeKeyHash.
            if (updater.h() || updater.B() != compositeKeyHash) {
                updater.t(compositeKeyHash)
                updater.o(compositeKeyHash, setCompositeKeyHash)
            }
            materializer.invoke(R0_2.a(R0_2.b(composer)), composer, 0)
            composer.A(2058660585)
            val columnScope = a1.j_2.a
            // Vertical gaps are 14 before the logo, 20 between logo and title and 40 after the
            // title, each built with h_2.r.
            Composables.SpacerHeight(h_2.r(14), composer, 6)
            val logo = Drawables.logo
            // headerStyle must be non-null here; the logo's width and height both come from it.
            val logoModifier = w_2.r(modifierCompanion, headerStyle!!.getLogoWidth(), headerStyle.getLogoHeight())
            val theme = ThemeProvider
            // The logo is tinted with the theme foreground colour and tagged logoImage.
            Composables.IconRes(logo, logoModifier, theme.colors(composer, 6).getForeground(), null, "logoImage", composer, 24576, 8)
            Composables.SpacerHeight(h_2.r(20), composer, 6)
            val titleStyle: L_2 = theme.typography(composer, 6).getHeadline()
            val titleColor = theme.colors(composer, 6).getForeground()
            // dirty and 0xe forwards only title's three-bit slot as TextRes's flag argument; the
            // title is tagged titleLabel.
            Composables.TextRes(title, titleStyle, null, titleColor, 0, false, 0, 0, null, null, null, "titleLabel", composer, dirty and 0xe, 48, 2036)
            Composables.SpacerHeight(h_2.r(40), composer, 6)
            composer.S()
            composer.u()
            composer.S()
            composer.S()
        }
        val scope: P0_2? = composer.m()
        if (scope != null) {
            // This captures the style after defaulting, and the restart lambda passes it with the
            // original changed and default values.
            val restartStyle = headerStyle
            scope.a { restartComposer: l_2, force: Int -> recomposeLogoTitle(title, restartStyle, changed, default, restartComposer, force) }
        }
    }

    private fun recomposeLogoTitle(title: Int, style: AuthScreenHeaderStyle?, changed: Int, default: Int, composer: l_2, force: Int): Unit {
        // Sets bit 0 of changed before I0_2.a and keeps default as it was, so a restart applies
        // the same defaults again.
        logoTitle(title, style, composer, I0_2.a(changed or 1), default)
        return Unit
    }

    // Row with the icon button that triggers navClick.
    private fun backButton(icon: Int, navClick: () -> Unit, parentComposer: l_2, changed: Int, default: Int) {
        // The icon slot is 0xe (default bit 1) and the navClick slot is 0x70 (default bit 2);
        // backIcon is a var because a defaulted icon is replaced by Drawables.back.
        var backIcon = icon
        val composer = parentComposer.j(1119199850)
        var dirty: Int
        if (changed and 0xe == 0) {
            // With default bit 1 set, the icon slot is 2 whatever composer.e returns.
            dirty = (if (default and 1 == 0 && composer.e(backIcon)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if (default and 2 != 0) {
            // A defaulted navClick gets 0x30 in its slot without calling composer.D.
            dirty = dirty or 0x30
        } else if (changed and 0x70 == 0) {
            dirty = dirty or if (composer.D(navClick)) 32 else 16
        }
        // Same test as in logoTitle: icon slot 2, navClick slot 16 and bit 0 clear.
        if (dirty and 0x5b == 18 && composer.k()) {
            composer.K()
        } else {
            composer.E()
            if (changed and 1 != 0 && !composer.O()) {
                composer.K()
                if (default and 1 != 0) {
                    dirty = dirty and 0xe.inv()
                }
            } else if (default and 1 != 0) {
                // Drawables.back replaces the icon only when the branch above is not taken.
                backIcon = Drawables.back
                dirty = dirty and 0xe.inv()
            }
            composer.v()
            val modifierCompanion = e_2.b_5
            val rowModifier = Y_2.c(w_2.h(modifierCompanion, 0.0f, 1, null))
            composer.A(693286680)
            val measurePolicy: F_2 = u_2.a(androidx.compose.foundation.layout.d_2.a.e(), b_2.a.l(), composer, 0)
            composer.A(-1323940314)
            val compositeKeyHash = o1.j_2.a(composer, 0)
            val localMap: v_2 = composer.r()
            val nodeFactory = T1.g_2.B2
            val constructor = nodeFactory.a()
            val materializer = R1.w_2.b(rowModifier)
            if (composer.l() !is f_2<*>) {
                o1.j_2.c()
            }
            composer.G()
            if (composer.h()) {
                composer.J(constructor)
            } else {
                composer.s()
            }
            val updater = x1_2.a(composer)
            x1_2.b(updater, measurePolicy, nodeFactory.e())
            x1_2.b(updater, localMap, nodeFactory.g())
            val setCompositeKeyHash = nodeFactory.b()
            if (updater.h() || updater.B() != compositeKeyHash) {
                updater.t(compositeKeyHash)
                updater.o(compositeKeyHash, setCompositeKeyHash)
            }
            materializer.invoke(R0_2.a(R0_2.b(composer)), composer, 0)
            composer.A(2058660585)
            val rowScope = N_2.a
            // Copied into a val so the icon lambda reads the final, possibly defaulted, icon.
            val buttonIcon = backIcon
            // navClick goes first, with the backButton tag. (dirty shr 3) and 0xe moves navClick's
            // slot from 0x70 to 0xe (32 becomes 4), and 0x6000 fills the fifth slot, which belongs
            // to the lambda.
            c0_2.a(navClick, Modifiers.testTag(modifierCompanion, "backButton"), false, null, c_2.b(composer, -1008424854, true, { iconComposer: l_2, iconChanged: Int ->
                if (iconChanged and 0xb == 2 && iconComposer.k()) {
                    iconComposer.K()
                } else {
                    // The icon is drawn with no modifier, in the theme foreground colour.
                    Composables.IconRes(buttonIcon, null, ThemeProvider.colors(iconComposer, 6).getForeground(), null, null, iconComposer, 0, 26)
                }
            }), composer, (dirty shr 3) and 0xe or 0x6000, 12)
            composer.S()
            composer.u()
            composer.S()
            composer.S()
        }
        val scope: P0_2? = composer.m()
        if (scope != null) {
            val restartIcon = backIcon
            // The restart reuses the defaulted icon along with the caller's changed and default.
            scope.a { restartComposer: l_2, force: Int -> recomposeBackButton(restartIcon, navClick, changed, default, restartComposer, force) }
        }
    }

    private fun recomposeBackButton(icon: Int, navClick: () -> Unit, changed: Int, default: Int, composer: l_2, force: Int): Unit {
        backButton(icon, navClick, composer, I0_2.a(changed or 1), default)
        return Unit
    }

    // Screen with a back button row and a scrollable column holding the logo, the title and the content.
    fun header(
        title: Int,
        backIcon: Int,
        navClick: () -> Unit,
        rootTestTag: String?,
        content: n_2,
        parentComposer: l_2,
        changed: Int,
        default: Int,
    ) {
        // The five slots are title 0xe, icon 0x70, navClick 0x380, rootTestTag 0x1c00 and content
        // 0xe000; default bits 1, 2, 4, 8 and 0x10 mark the same parameters as defaulted.
        var icon = backIcon
        var dirty = changed
        val composer = parentComposer.j(1225672782)
        if (default and 1 != 0) {
            // A defaulted title gets 6 without calling composer.e.
            dirty = changed or 6
        } else if (changed and 0xe == 0) {
            dirty = (if (composer.e(title)) 4 else 2) or changed
        }
        if (changed and 0x70 == 0) {
            val iconFlag: Int
            // A defaulted icon or a false composer.e gives 16; otherwise the slot gets 32.
            if (default and 2 == 0 && composer.e(icon)) {
                iconFlag = 32
            } else {
                iconFlag = 16
            }
            dirty = dirty or iconFlag
        }
        if (default and 4 != 0) {
            // A defaulted navClick gets 0x180 directly.
            dirty = dirty or 0x180
        } else if (changed and 0x380 == 0) {
            dirty = dirty or if (composer.D(navClick)) 256 else 128
        }
        val tagDefault = default and 8
        var testTag: String?
        if (tagDefault != 0) {
            // A defaulted tag gets 0xc00 here; the tag value itself becomes null further down.
            dirty = dirty or 0xc00
            testTag = rootTestTag
        } else if (changed and 0x1c00 == 0) {
            testTag = rootTestTag
            dirty = dirty or if (composer.T(rootTestTag)) 2048 else 1024
        } else {
            testTag = rootTestTag
        }
        if (default and 0x10 != 0) {
            // Defaulted content gets 0x6000.
            dirty = dirty or 0x6000
        } else if (0xe000 and changed == 0) {
            dirty = dirty or if (composer.D(content)) 16384 else 8192
        }
        // 0xb6db keeps bit 0 plus the lowest and highest bit of each slot; 9362 is
        // 2+16+128+1024+8192, the low result in all five slots with bit 0 clear.
        if (0xb6db and dirty == 9362 && composer.k()) {
            composer.K()
        } else {
            composer.E()
            // On this path the icon and tag keep the values passed in; only the icon slot bits are
            // cleared.
            if (changed and 1 != 0 && !composer.O()) {
                composer.K()
                if (default and 2 != 0) {
                    dirty = dirty and 0x70.inv()
                }
            } else {
                if (default and 2 != 0) {
                    icon = Drawables.back
                    dirty = dirty and 0x70.inv()
                }
                // A defaulted tag means no tag, so Modifiers.testTag receives null.
                if (tagDefault != 0) {
                    testTag = null
                }
            }
            composer.v()
            val modifierCompanion = e_2.b_5
            val rootModifier = Y_2.a(w_2.f(Modifiers.testTag(modifierCompanion, testTag), 0.0f, 1, null))
            composer.A(-483455358)
            val arrangement = androidx.compose.foundation.layout.d_2.a
            val verticalArrangement = arrangement.f()
            val alignment = b_2.a
            val measurePolicy: F_2 = androidx.compose.foundation.layout.j_2.a(verticalArrangement, alignment.k(), composer, 0)
            composer.A(-1323940314)
            val compositeKeyHash = o1.j_2.a(composer, 0)
            val localMap: v_2 = composer.r()
            val nodeFactory = T1.g_2.B2
            val constructor = nodeFactory.a()
            val materializer = R1.w_2.b(rootModifier)
            if (composer.l() !is f_2<*>) {
                o1.j_2.c()
            }
            composer.G()
            if (composer.h()) {
                composer.J(constructor)
            } else {
                composer.s()
            }
            val updater = x1_2.a(composer)
            x1_2.b(updater, measurePolicy, nodeFactory.e())
            x1_2.b(updater, localMap, nodeFactory.g())
            val setCompositeKeyHash = nodeFactory.b()
            if (updater.h() || updater.B() != compositeKeyHash) {
                updater.t(compositeKeyHash)
                updater.o(compositeKeyHash, setCompositeKeyHash)
            }
            materializer.invoke(R0_2.a(R0_2.b(composer)), composer, 0)
            composer.A(2058660585)
            val columnScope = a1.j_2.a
            val shifted = dirty shr 3
            // shifted and 0xe moves the icon slot from 0x70 into backButton's first slot, and
            // shifted and 0x70 moves navClick's slot from 0x380 into its second. For example, icon
            // 32 becomes 4 and navClick 256 becomes 32; default 0 tells backButton every argument
            // is given.
            backButton(icon, navClick, composer, (shifted and 0x70) or (shifted and 0xe), 0)
            val scrollModifier = androidx.compose.foundation.r_2.f(w_2.f(modifierCompanion, 0.0f, 1, null),
                androidx.compose.foundation.r_2.c(0, composer, 0, 1), false, null, false, 14, null)
            composer.A(-483455358)
            val scrollMeasurePolicy: F_2 = androidx.compose.foundation.layout.j_2.a(arrangement.f(), alignment.k(), composer, 0)
            composer.A(-1323940314)
            val scrollKeyHash = o1.j_2.a(composer, 0)
            val scrollLocalMap: v_2 = composer.r()
            val scrollConstructor = nodeFactory.a()
            val scrollMaterializer = R1.w_2.b(scrollModifier)
            if (composer.l() !is f_2<*>) {
                o1.j_2.c()
            }
            composer.G()
            if (composer.h()) {
                composer.J(scrollConstructor)
            } else {
                composer.s()
            }
            val scrollUpdater = x1_2.a(composer)
            x1_2.b(scrollUpdater, scrollMeasurePolicy, nodeFactory.e())
            x1_2.b(scrollUpdater, scrollLocalMap, nodeFactory.g())
            val scrollSetKeyHash = nodeFactory.b()
            if (scrollUpdater.h() || scrollUpdater.B() != scrollKeyHash) {
                scrollUpdater.t(scrollKeyHash)
                scrollUpdater.o(scrollKeyHash, scrollSetKeyHash)
            }
            scrollMaterializer.invoke(R0_2.a(R0_2.b(composer)), composer, 0)
            composer.A(2058660585)
            // Passes a null style with default bit 2, relying on logoTitle's default branch to
            // supply ThemeDefaults.headerStyle; title's slot goes through unchanged.
            logoTitle(title, null, composer, dirty and 0xe, 2)
            // content gets the outer columnScope. dirty shr 9 and 0x70 moves content's slot from
            // 0xe000 to the second slot (16384 becomes 32), and 6 fills the scope's slot.
            content.invoke(columnScope, composer, dirty shr 9 and 0x70 or 6)
            composer.S()
            composer.u()
            composer.S()
            composer.S()
            composer.S()
            composer.u()
            composer.S()
            composer.S()
        }
        // The restart captures the defaulted icon and tag but still passes default, so the same
        // defaults are applied again.
        val restartIcon = icon
        val restartTag = testTag
        val scope: P0_2? = composer.m()
        if (scope != null) {
            scope.a { restartComposer: l_2, force: Int ->
                recomposeHeader(title, restartIcon, navClick, restartTag, content, changed, default, restartComposer, force)
            }
        }
    }

    private fun recomposeHeader(
        title: Int,
        backIcon: Int,
        navClick: () -> Unit,
        rootTestTag: String?,
        content: n_2,
        changed: Int,
        default: Int,
        composer: l_2,
        force: Int,
    ): Unit {
        // Same restart flag handling as recomposeLogoTitle, here for all five arguments.
        header(title, backIcon, navClick, rootTestTag, content, composer, I0_2.a(changed or 1), default)
        return Unit
    }
}
