/*
 * Emits a Box whose modifier chain is built from strokeWidth and color, using the Compose
 * convention where a Composer, a changed-flag int and a default-mask int follow the real
 * arguments. Mask value 1 swaps in the theme's fill color and mask value 2 swaps in DpUtils.dp(1).
 * A restart lambda is registered so recomposition can call the function again with the resolved
 * values.
 */
package app.ui.layout;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

import app.ui.theme2.ThemeProvider;

import kotlin.Unit;

import unit.DpUtils;

import runtime.ChangedFlags;
import runtime.RecomposeScope;
import runtime.Composer;

public abstract class FillBoxKt {
    public static final void FillBox(long color, float strokeWidth, Composer composer, int i, int i2) {
        int i7;
        Composer startRestartGroup = composer.startRestartGroup(1021168553);
        // Unless the caller already set the color's state bits (mask 14), they are marked 4 when
        // the color changed and 2 when it is unchanged or defaulted.
        if ((i & 14) == 0) {
            i7 = (((i2 & 1) == 0 && startRestartGroup.changed(color)) ? 4 : 2) | i;
        } else {
            i7 = i;
        }
        if ((i2 & 2) != 0) {
            i7 |= 48;
        } else if ((i & 112) == 0) {
            i7 |= startRestartGroup.changed(strokeWidth) ? 32 : 16;
        }
        // Mask 91 keeps the state bits of both parameters, and 18 means both are unchanged. For
        // example, i=0 and i2=3 give i7 = 2 | 48 = 50, and 50 & 91 = 18, so the body is skipped
        // when the composer allows it.
        if ((i7 & 91) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
            } else {
                // Fill in defaults for arguments the caller left out
                if ((i2 & 1) != 0) {
                    color = ThemeProvider.INSTANCE.currentColors(startRestartGroup, 6).getFillColor();
                }
                if ((i2 & 2) != 0) {
                    strokeWidth = DpUtils.dp(1);
                }
            }
            startRestartGroup.endDefaults();
            BoxKt.Box(BackgroundKt.d(SizeKt.i(SizeKt.h(Modifier.Companion, 0.0f, 1, null), strokeWidth), color, null, 2, null), startRestartGroup, 0);
        }
        long j6 = color;
        float f = strokeWidth;
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-runs this composable with the same arguments on recomposition
            endRestartGroup.updateScope((composer2, changed) -> FillBoxInternal(j6, f, i, i2, composer2, changed));
        }
    }

    private static final Unit FillBoxInternal(long j, float f, int i, int i2, Composer composer, int i7) {
        FillBox(j, f, composer, ChangedFlags.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
