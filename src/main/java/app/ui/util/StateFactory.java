/*
 * Gives composables one StateHolder, built by createState on first composition and kept by
 * rememberSaveable afterwards. The empty inputs array means it is never rebuilt because of input
 * changes.
 */
package app.ui.util;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.saveable.RememberSaveableKt;

public abstract class StateFactory {
    public static final StateHolder rememberState(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1016279610);
        StateHolder stateHolder = (StateHolder) RememberSaveableKt.rememberSaveable(new Object[0], null, null, () -> createState(), $composer, 3080, 6);
        $composer.endReplaceGroup();
        return stateHolder;
    }

    private static final StateHolder createState() {
        return new StateHolder();
    }
}
