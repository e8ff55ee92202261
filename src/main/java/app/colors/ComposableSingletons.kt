/*
 * Holds prebuilt composable lambdas as fields of one singleton. Each field is made by c_2.c from
 * an integer key, the flag false and a function body. Most bodies take a payment.input state
 * object, a composer and an Int of change flags. They test bits of that Int and call composer.K()
 * when the test and composer.k() both pass; otherwise they emit content by passing state fields
 * into g1_2.b, m_2.c, r_2.a, c1_2.a or P_2.a. Three bodies first lay out a box through the same
 * run of composer calls, and buttonGroupContent reads refreshButtonContent from inside its body.
 */
package app.colors

import androidx.compose.ui.graphics.Color
import Il.n_2
import layout.M_2
import layout.P_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.Modifier
import l1.c1_2
import l1.g1_2
import l1.m_2
import l1.r_2
import o1.R0_2
import o1.l_2
import o1.x1_2
import payment.input.ButtonConfig
import payment.input.ConditionalContent
import payment.input.LinkConfig
import payment.input.PaymentCheckboxState
import payment.input.PaymentMethodResolution
import payment.input.PaymentTextInputState
import payment.input.RefreshAction
import payment.input.SpacingValues
import payment.input.StyledText
import payment.input.ToastConfig
import v1.c_2
import z1.b_2

/**
 * Fields are initialized once, in declaration order, when the object is first used.
 * buttonGroupContent can name refreshButtonContent, declared later, because that reference sits
 * inside a body and is read only when the body runs.
 */
object ComposableSingletons {

    /**
     * Places state.content inside a box whose modifier is Modifier.Companion passed through
     * BackgroundKt.d with Color.b.g(). Unlike buttonGroupContent and errorContent, no SizeKt call
     * is added, and the alignment b_2.a.o() is passed inline to BoxKt.h with flags 0.
     */
    val screenContent: n_2<Any?, l_2, Int, Any?> =
        c_2.c(
            45995299,
            false,
            fun(
                state: ConditionalContent,
                composer: l_2,
                changed: Int
            ) {
                // If the caller left the state bits (mask 0xe) at zero, they become 4 when
                // composer.T(state) is true and 2 otherwise. The result masked by 0x5b must equal
                // 18: bits 1 and 4 set, bits 0, 3 and 6 clear. Example: changed = 0 with T false
                // gives 2, and 2 and 0x5b = 2, so the box is built. With changed = 18 the state
                // bits are kept (18 and 0xe = 2), 18 and 0x5b = 18, and composer.k() decides.
                if (((if ((changed and 0xe) == 0) changed or (if (composer.T(state)) 4 else 2) else changed) and 0x5b) == 18 &&
                    composer.k()
                ) {
                    // Reached only when the flag test and composer.k() both pass; nothing below is
                    // emitted on this path.
                    composer.K()
                } else {
                    // Box layout written out: measure policy, layout node creation, then the content
                    val modifier = BackgroundKt.d(Modifier.Companion, Color.b.g(), null, 2, null)
                    // This composer.A, the one after it and A(2058660585) are closed by the three
                    // composer.S calls at the end, and composer.G by composer.u. Keep that pairing
                    // when inserting steps between them.
                    composer.A(733328855)
                    val measurePolicy = BoxKt.h(b_2.a.o(), false, composer, 0)
                    composer.A(-1323940314)
                    // compositeKeyHash and localMap are read before the node is created, then
                    // written into it through the updater further down.
                    val compositeKeyHash = o1.j_2.a(composer, 0)
                    val localMap = composer.r()
                    val node = T1.g_2.B2
                    val nodeConstructor = node.a()
                    val materializer = R1.w_2.b(modifier)
                    // This check runs before composer.G(), so whatever o1.j_2.c() does happens
                    // before any node work starts.
                    if (composer.l() !is o1.f_2<*>) {
                        o1.j_2.c()
                    }
                    composer.G()
                    // nodeConstructor from node.a() is used only when composer.h() is true; on the
                    // other branch composer.s() is called and the constructor is not passed.
                    if (composer.h()) {
                        composer.J(nodeConstructor)
                    } else {
                        composer.s()
                    }
                    // measurePolicy and localMap are written through the setters node.e() and
                    // node.g() on both branches, whether or not the node was just constructed.
                    val updater = x1_2.a(composer)
                    x1_2.b(updater, measurePolicy, node.e())
                    x1_2.b(updater, localMap, node.g())
                    val keyHashSetter = node.b()
                    // The key hash is written only when updater.h() is true or the stored
                    // updater.B() differs. With h() false and an equal stored hash, both writes
                    // are skipped.
                    if (updater.h() || updater.B() != compositeKeyHash) {
                        updater.t(compositeKeyHash)
                        updater.o(compositeKeyHash, keyHashSetter)
                    }
                    // materializer was built from modifier before the node existed. It runs here,
                    // after the updater writes and before the innermost composer.A, with flags 0.
                    materializer.invoke(R0_2.a(R0_2.b(composer)), composer, 0)
                    composer.A(2058660585)
                    // The caller's content runs with this same composer and flags 0, so it lands
                    // inside the box's innermost group.
                    state.content.invoke(composer, 0)
                    // Closes innermost first: A(2058660585), then G through u, then A(-1323940314)
                    // and A(733328855).
                    composer.S()
                    composer.u()
                    composer.S()
                    composer.S()
                }
            }
        )

    /**
     * Builds the box as screenContent does, but with Modifier.Companion first passed through
     * SizeKt.f. The box holds one m_2.c call that uses state.onClick and draws
     * refreshButtonContent.
     */
    val buttonGroupContent: n_2<Any?, l_2, Int, Any?> =
        c_2.c(
            214758306,
            false,
            fun(
                state: RefreshAction,
                composer: l_2,
                changed: Int
            ) {
                // Same state-bit fill and 0x5b == 18 test as in screenContent, applied to the
                // RefreshAction.
                if (((if ((changed and 0xe) == 0) changed or (if (composer.T(state)) 4 else 2) else changed) and 0x5b) == 18 &&
                    composer.k()
                ) {
                    composer.K()
                } else {
                    // Box layout written out: measure policy, layout node creation, then the content
                    val modifier =
                        BackgroundKt.d(
                            SizeKt.f(Modifier.Companion, 0.0f, 1, null),
                            Color.b.g(),
                            null,
                            2,
                            null
                        )
                    // The alignment is b_2.a.e(), where screenContent uses b_2.a.o(); it is passed
                    // to BoxKt.h with flags 6 rather than 0.
                    val alignment = b_2.a.e()
                    composer.A(733328855)
                    val measurePolicy = BoxKt.h(alignment, false, composer, 6)
                    composer.A(-1323940314)
                    val compositeKeyHash = o1.j_2.a(composer, 0)
                    val localMap = composer.r()
                    val node = T1.g_2.B2
                    val nodeConstructor = node.a()
                    val materializer = R1.w_2.b(modifier)
                    if (composer.l() !is o1.f_2<*>) {
                        o1.j_2.c()
                    }
                    composer.G()
                    if (composer.h()) {
                        composer.J(nodeConstructor)
                    } else {
                        composer.s()
                    }
                    val updater = x1_2.a(composer)
                    x1_2.b(updater, measurePolicy, node.e())
                    x1_2.b(updater, localMap, node.g())
                    val keyHashSetter = node.b()
                    if (updater.h() || updater.B() != compositeKeyHash) {
                        updater.t(compositeKeyHash)
                        updater.o(compositeKeyHash, keyHashSetter)
                    }
                    materializer.invoke(R0_2.a(R0_2.b(composer)), composer, 0)
                    composer.A(2058660585)
                    // Mask 508 sets bits 2 to 8 and clears bits 0, 1 and 9. So onClick, the
                    // BackgroundKt.d modifier with Color.b.a() and refreshButtonContent are used,
                    // while the false and the six nulls in between give way to defaults.
                    m_2.c(
                        state.onClick,
                        BackgroundKt.d(
                            Modifier.Companion,
                            Color.b.a(),
                            null,
                            2,
                            null
                        ),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ComposableSingletons.refreshButtonContent,
                        composer,
                        805306368,
                        508
                    )
                    composer.S()
                    composer.u()
                    composer.S()
                    composer.S()
                }
            }
        )

    /**
     * Shows the fixed message "Something went wrong..." in a box built with the same modifier
     * chain and alignment as buttonGroupContent.
     */
    val errorContent: n_2<Any?, l_2, Int, Any?> =
        c_2.c(
            -396278327,
            false,
            fun(
                it: PaymentMethodResolution,
                composer: l_2,
                changed: Int
            ) {
                // Here composer.T is never called: only the caller's flags are tested. 0x51 == 16
                // needs bit 4 set with bits 0 and 6 clear. Example: changed = 16 gives 16, so
                // composer.k() decides; changed = 17 gives 17 and the box is built.
                if ((changed and 0x51) == 16 && composer.k()) {
                    composer.K()
                } else {
                    // Box layout written out: measure policy, layout node creation, then the content
                    val modifier =
                        BackgroundKt.d(
                            SizeKt.f(Modifier.Companion, 0.0f, 1, null),
                            Color.b.g(),
                            null,
                            2,
                            null
                        )
                    val alignment = b_2.a.e()
                    composer.A(733328855)
                    val measurePolicy = BoxKt.h(alignment, false, composer, 6)
                    composer.A(-1323940314)
                    val compositeKeyHash = o1.j_2.a(composer, 0)
                    val localMap = composer.r()
                    val node = T1.g_2.B2
                    val nodeConstructor = node.a()
                    val materializer = R1.w_2.b(modifier)
                    if (composer.l() !is o1.f_2<*>) {
                        o1.j_2.c()
                    }
                    composer.G()
                    if (composer.h()) {
                        composer.J(nodeConstructor)
                    } else {
                        composer.s()
                    }
                    val updater = x1_2.a(composer)
                    x1_2.b(updater, measurePolicy, node.e())
                    x1_2.b(updater, localMap, node.g())
                    val keyHashSetter = node.b()
                    if (updater.h() || updater.B() != compositeKeyHash) {
                        updater.t(compositeKeyHash)
                        updater.o(compositeKeyHash, keyHashSetter)
                    }
                    materializer.invoke(R0_2.a(R0_2.b(composer)), composer, 0)
                    composer.A(2058660585)
                    // Mask 131066 clears bits 0 and 2, so the message and Color.b.a() are passed
                    // and every other slot uses its default.
                    g1_2.b(
                        "Something went wrong...",
                        null,
                        Color.b.a(),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        390,
                        0,
                        131066
                    )
                    composer.S()
                    composer.u()
                    composer.S()
                    composer.S()
                }
            }
        )

    /**
     * Renders r_2.a from the checked and enabled values in state.fields, and sends changes to
     * state.onCheckedChange through a lambda held by the composer.
     */
    val toggleContent: n_2<Any?, l_2, Int, Any?> =
        c_2.c(
            74739578,
            false,
            fun(
                state: PaymentCheckboxState,
                composer: l_2,
                changed: Int
            ) {
                // dirty gains 4 or 2 in the state bits only when the caller left them zero. It is
                // kept in a variable because stateChanged reads it again below.
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = dirty or (if (composer.T(state)) 4 else 2)
                }
                if ((dirty and 0x5b) == 18 && composer.k()) {
                    composer.K()
                } else {
                    // getValue_2() results are cast to Boolean; a stored value of another type
                    // makes the cast throw ClassCastException.
                    val checked = state.fields.checked.getValue_2() as Boolean
                    // This A(-1713747889) and the composer.S() below bracket only the lookup and
                    // storing of the lambda, which finish before r_2.a runs.
                    composer.A(-1713747889)
                    // True only when the state bits equal 4. For example, dirty = 4 after
                    // composer.T(state) returned true gives true, and dirty = 2 gives false.
                    val stateChanged = (dirty and 0xe) == 4
                    // composer.B() returns the stored slot. A new lambda capturing the current
                    // state is made and stored with composer.t only when stateChanged is true or
                    // the slot equals l_2.a.a(); otherwise the stored lambda is reused.
                    var remembered = composer.B()
                    if (stateChanged || remembered == l_2.a.a()) {
                        remembered = { z: Boolean -> state.onCheckedChange(z) }
                        composer.t(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val function = remembered as (Boolean) -> Unit
                    composer.S()
                    // Mask 52 is 0b110100. Its clear bits 0, 1 and 3 pass checked, the lambda and
                    // enabled, and its set bits 2, 4 and 5 leave the nulls as defaults.
                    r_2.a(
                        checked,
                        function,
                        null,
                        state.fields.enabled.getValue_2() as Boolean,
                        null,
                        null,
                        composer,
                        0,
                        52
                    )
                }
            }
        )

    /**
     * Has no flag test and no composer.K() path, so every run reads the state and calls c1_2.a.
     * Its onValueChange lambda is created anew on each run rather than stored in the composer as
     * toggleContent does.
     */
    val textFieldContent: n_2<Any?, l_2, Int, Any?> =
        c_2.c(
            111986488,
            false,
            fun(
                state: PaymentTextInputState,
                composer: l_2,
                changed: Int
            ) {
                // Modifier.Companion goes through BackgroundKt.d with Color.b.g(), then SizeKt.h;
                // outlinedButtonContent builds the same chain.
                val modifier =
                    SizeKt.h(
                        BackgroundKt.d(
                            Modifier.Companion,
                            Color.b.g(),
                            null,
                            2,
                            null
                        ),
                        0.0f,
                        1,
                        null
                    )
                // text, isError and enabled come from state.fields through casts that throw
                // ClassCastException on a wrong type. The keyboard and visual settings are read
                // straight from state.
                val text = state.fields.text.getValue_2() as String
                val isError = state.fields.isError.getValue_2() as Boolean
                val keyboardOptions = state.keyboardOptions
                val keyboardActions = state.keyboardActions
                val visualTransformation = state.visualTransformation
                val enabled = state.fields.enabled.getValue_2() as Boolean
                // Mask 1033136 is 0xFC3B0. Its clear bits 0 to 3, 6 and 10 to 13 match the passed
                // text, onValueChange lambda, modifier, enabled, label, isError,
                // visualTransformation, keyboardOptions and keyboardActions; its set bits leave
                // the false, nulls and zeros as defaults.
                c1_2.a(
                    text,
                    { s: String -> state.onValueChange(s) },
                    modifier,
                    enabled,
                    false,
                    null,
                    c_2.b(
                        composer,
                        1797205724,
                        true,
                        fun(
                            labelComposer: l_2,
                            labelChanged: Int
                        ) {
                            // The label body tests only its own flags: 0xb == 2 needs bit 1 set
                            // and bits 0 and 3 clear. labelChanged = 2 defers to
                            // labelComposer.k(), while 3 always draws the label.
                            if ((labelChanged and 0xb) == 2 && labelComposer.k()) {
                                labelComposer.K()
                            } else {
                                // Mask 131070 clears only bit 0, so state.label is the one value
                                // passed.
                                g1_2.b(
                                    state.label,
                                    null,
                                    0L,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    null,
                                    null,
                                    labelComposer,
                                    0,
                                    0,
                                    131070
                                )
                            }
                        }
                    ),
                    null,
                    null,
                    null,
                    isError,
                    visualTransformation,
                    keyboardOptions,
                    keyboardActions,
                    false,
                    0,
                    0,
                    null,
                    null,
                    null,
                    composer,
                    1572864,
                    0,
                    1033136
                )
            }
        )

    /**
     * Draws an m_2.c button with state.onClick and state.enabled whose nested content shows
     * state.text in state.textColor.
     */
    val textButtonContent: n_2<Any?, l_2, Int, Any?> =
        c_2.c(
            -1838919330,
            false,
            fun(
                state: ToastConfig,
                composer: l_2,
                changed: Int
            ) {
                if (((if ((changed and 0xe) == 0) changed or (if (composer.T(state)) 4 else 2) else changed) and 0x5b) == 18 &&
                    composer.k()
                ) {
                    composer.K()
                } else {
                    val modifier =
                        BackgroundKt.d(
                            Modifier.Companion,
                            Color.b.g(),
                            null,
                            2,
                            null
                        )
                    // Mask 504 sets bits 3 to 8 but, unlike the 508 in the other buttons, clears
                    // bit 2. So state.enabled is passed instead of giving way to the default.
                    m_2.c(
                        state.onClick,
                        modifier,
                        state.enabled,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        c_2.b(
                            composer,
                            1725502171,
                            true,
                            fun(
                                scope: M_2,
                                contentComposer: l_2,
                                contentChanged: Int
                            ) {
                                // The nested content has its own composer and flags. 0x51 == 16
                                // needs bit 4 set with bits 0 and 6 clear, and only then can
                                // contentComposer.K() take the place of the text.
                                if ((contentChanged and 0x51) == 16 && contentComposer.k()) {
                                    contentComposer.K()
                                } else {
                                    // Mask 131066 leaves bit 2 clear, so state.textColor is used
                                    // together with state.text.
                                    g1_2.b(
                                        state.text,
                                        null,
                                        state.textColor,
                                        0L,
                                        null,
                                        null,
                                        null,
                                        0L,
                                        null,
                                        null,
                                        0L,
                                        0,
                                        false,
                                        0,
                                        0,
                                        null,
                                        null,
                                        contentComposer,
                                        0,
                                        0,
                                        131066
                                    )
                                }
                            }
                        ),
                        composer,
                        805306368,
                        504
                    )
                }
            }
        )

    /**
     * Emits only P_2.a, with a modifier built from state.width and state.height.
     */
    val progressContent: n_2<Any?, l_2, Int, Any?> =
        c_2.c(
            -474185345,
            false,
            fun(
                state: SpacingValues,
                composer: l_2,
                changed: Int
            ) {
                if (((if ((changed and 0xe) == 0) changed or (if (composer.T(state)) 4 else 2) else changed) and 0x5b) == 18 &&
                    composer.k()
                ) {
                    composer.K()
                } else {
                    // SizeKt.u with state.width is applied first and SizeKt.i with state.height
                    // wraps its result; P_2.a then gets flags 0.
                    P_2.a(
                        SizeKt.i(
                            SizeKt.u(
                                Modifier.Companion,
                                state.width
                            ),
                            state.height
                        ),
                        composer,
                        0
                    )
                }
            }
        )

    /**
     * Draws state.text through g1_2.b with the colour, alignment and style taken from the
     * StyledText.
     */
    val labelContent: n_2<Any?, l_2, Int, Any?> =
        c_2.c(
            -1717668671,
            false,
            fun(
                state: StyledText,
                composer: l_2,
                changed: Int
            ) {
                if (((if ((changed and 0xe) == 0) changed or (if (composer.T(state)) 4 else 2) else changed) and 0x5b) == 18 &&
                    composer.k()
                ) {
                    composer.K()
                } else {
                    val text = state.text
                    val style = state.style
                    val textAlign = state.textAlign
                    // Mask 65018 leaves bits 0, 2, 9 and 16 of the 17 slots clear (131071 − 65018
                    // = 66053 = 65536 + 512 + 4 + 1). So text, state.color, k2.j_2.g(textAlign)
                    // and style are passed.
                    g1_2.b(
                        text,
                        null,
                        state.color,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        k2.j_2.g(textAlign),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        0,
                        0,
                        65018
                    )
                }
            }
        )

    /**
     * Draws an m_2.c button with state.onClick and the modifier chain also used in
     * textFieldContent. Its nested body shows state.text with every other text setting left at its
     * default.
     */
    val outlinedButtonContent: n_2<Any?, l_2, Int, Any?> =
        c_2.c(
            255367342,
            false,
            fun(
                state: ButtonConfig,
                composer: l_2,
                changed: Int
            ) {
                if (((if ((changed and 0xe) == 0) changed or (if (composer.T(state)) 4 else 2) else changed) and 0x5b) == 18 &&
                    composer.k()
                ) {
                    composer.K()
                } else {
                    // Mask 508 has bit 2 set, so the false in that slot gives way to the default,
                    // unlike the state.enabled passed in textButtonContent.
                    m_2.c(
                        state.onClick,
                        SizeKt.h(
                            BackgroundKt.d(
                                Modifier.Companion,
                                Color.b.g(),
                                null,
                                2,
                                null
                            ),
                            0.0f,
                            1,
                            null
                        ),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        c_2.b(
                            composer,
                            751209771,
                            true,
                            fun(
                                scope: M_2,
                                contentComposer: l_2,
                                contentChanged: Int
                            ) {
                                if ((contentChanged and 0x51) == 16 && contentComposer.k()) {
                                    contentComposer.K()
                                } else {
                                    // Mask 131070 clears only bit 0, so no colour is passed here,
                                    // unlike filledButtonContent.
                                    g1_2.b(
                                        state.text,
                                        null,
                                        0L,
                                        0L,
                                        null,
                                        null,
                                        null,
                                        0L,
                                        null,
                                        null,
                                        0L,
                                        0,
                                        false,
                                        0,
                                        0,
                                        null,
                                        null,
                                        contentComposer,
                                        0,
                                        0,
                                        131070
                                    )
                                }
                            }
                        ),
                        composer,
                        805306368,
                        508
                    )
                }
            }
        )

    /**
     * Same shape as outlinedButtonContent, except the outer modifier uses Color.b.a() and the
     * nested text is drawn in Color.b.g().
     */
    val filledButtonContent: n_2<Any?, l_2, Int, Any?> =
        c_2.c(
            1995756001,
            false,
            fun(
                state: LinkConfig,
                composer: l_2,
                changed: Int
            ) {
                // Same state-bit fill and 0x5b == 18 test as the other button bodies, applied to
                // the LinkConfig.
                if (((if ((changed and 0xe) == 0) changed or (if (composer.T(state)) 4 else 2) else changed) and 0x5b) == 18 &&
                    composer.k()
                ) {
                    composer.K()
                } else {
                    m_2.c(
                        state.onClick,
                        SizeKt.h(
                            BackgroundKt.d(
                                Modifier.Companion,
                                Color.b.a(),
                                null,
                                2,
                                null
                            ),
                            0.0f,
                            1,
                            null
                        ),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        c_2.b(
                            composer,
                            1758960414,
                            true,
                            fun(
                                scope: M_2,
                                contentComposer: l_2,
                                contentChanged: Int
                            ) {
                                if ((contentChanged and 0x51) == 16 && contentComposer.k()) {
                                    contentComposer.K()
                                } else {
                                    // 131066 clears bits 0 and 2, so only the text and the colour
                                    // Color.b.g() override defaults.
                                    g1_2.b(
                                        state.text,
                                        null,
                                        Color.b.g(),
                                        0L,
                                        null,
                                        null,
                                        null,
                                        0L,
                                        null,
                                        null,
                                        0L,
                                        0,
                                        false,
                                        0,
                                        0,
                                        null,
                                        null,
                                        contentComposer,
                                        384,
                                        0,
                                        131066
                                    )
                                }
                            }
                        ),
                        composer,
                        805306368,
                        508
                    )
                }
            }
        )

    /**
     * Takes no state. The body only runs the 0xb == 2 test and calls composer.K() when
     * composer.k() also passes, so neither outcome emits content.
     */
    val emptyContent: (l_2, Int) -> Any? =
        c_2.c(
            122748514,
            false,
            fun(
                composer: l_2,
                changed: Int
            ) {
                if ((changed and 0xb) == 2 && composer.k()) {
                    composer.K()
                }
            }
        )

    /**
     * Supplies the content of the button in buttonGroupContent: the fixed label "Refresh".
     */
    val refreshButtonContent: n_2<Any?, l_2, Int, Any?> =
        c_2.c(
            -784983041,
            false,
            fun(
                scope: M_2,
                composer: l_2,
                changed: Int
            ) {
                // As in the other nested button bodies, bit 4 must be set with bits 0 and 6 clear
                // before composer.k() is asked.
                if ((changed and 0x51) == 16 && composer.k()) {
                    composer.K()
                } else {
                    // Same call shape as the message in errorContent, differing only in the text
                    // and in Color.b.g() instead of Color.b.a().
                    g1_2.b(
                        "Refresh",
                        null,
                        Color.b.g(),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        390,
                        0,
                        131066
                    )
                }
            }
        )
}
