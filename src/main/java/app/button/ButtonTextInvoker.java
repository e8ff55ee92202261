/*
 * Holds the sixteen values that IconTextButtonKt.IconTextButton needs besides its last two
 * arguments, and replays that call through the Function2 interface. Fields are set once in the
 * constructor and read only by invoke, which appends the Composer and Integer it receives.
 */
package app.button;

import app.text.TextStyle2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.runtime.Composer;

public final class ButtonTextInvoker implements Function2 {

    public final Modifier modifier;
    public final Function0 onClick;
    public final String text;
    public final TextStyle2 textStyle;
    /**
     * minWidth and minHeight are boxed Integers, so null can be captured and forwarded; what null
     * means is up to IconTextButton.
     */
    public final Integer minWidth;
    public final Integer minHeight;
    public final float iconSize;
    public final long contentColor;
    public final float cornerRadius;
    public final String iconLabel;
    public final String testTag;
    public final boolean enabled;
    public final boolean loading;
    /**
     * The three changed ints are forwarded unmodified.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    public ButtonTextInvoker(Modifier modifier, Function0 onClick, String text, TextStyle2 textStyle, Integer minWidth, Integer minHeight, float iconSize, long contentColor, float cornerRadius, String iconLabel, String testTag, boolean enabled, boolean loading, int changed, int changed1, int changed2) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.text = text;
        this.textStyle = textStyle;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.iconSize = iconSize;
        this.contentColor = contentColor;
        this.cornerRadius = cornerRadius;
        this.iconLabel = iconLabel;
        this.testTag = testTag;
        this.enabled = enabled;
        this.loading = loading;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * Arguments go out in IconTextButton's parameter order. o1 is cast to Composer and o2 to
     * Integer, and any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        return IconTextButtonKt.IconTextButton(this.modifier, this.onClick, this.text, this.textStyle, this.minWidth, this.minHeight, this.iconSize, this.contentColor, this.cornerRadius, this.iconLabel, this.testTag, this.enabled, this.loading, this.changed, this.changed1, this.changed2, (Composer) o1, (Integer) o2);
    }
}
