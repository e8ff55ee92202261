package app.ui.util;

import o1.Composer;

import w1.SaveableKt;

public abstract class StateFactory {
    public static final StateHolder rememberState(Composer $composer, int $changed) {
        $composer.startGroup(-1016279610);
        // No keys are passed, so createState runs once and the same StateHolder is kept across
        // recompositions.
        StateHolder stateHolder = (StateHolder) SaveableKt.rememberSaveable(new Object[0], null, null, () -> createState(), $composer, 3080, 6);
        $composer.endGroup();
        return stateHolder;
    }

    private static final StateHolder createState() {
        return new StateHolder();
    }
}
