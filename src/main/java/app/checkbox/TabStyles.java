/*
 * Returns the shared DefaultCheckboxStyle.INSTANCE from within a replaceable group, so every call
 * yields the same object and reads no theme values.
 */
package app.checkbox;

import androidx.compose.runtime.Composer;

public abstract class TabStyles {
    public static final CheckboxStyle.DefaultCheckboxStyle createTabColors(Composer composer, int changed) {
        composer.startReplaceableGroup(-828766966);
        CheckboxStyle.DefaultCheckboxStyle defaultCheckboxStyle = CheckboxStyle.DefaultCheckboxStyle.INSTANCE;
        composer.endReplaceableGroup();
        return defaultCheckboxStyle;
    }
}
