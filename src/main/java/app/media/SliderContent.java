/*
 * Binds fifteen arguments for PriceDisplay.priceTextSection so the call can run later as a
 * two-argument function. invoke adds the Composer and Integer it receives and returns the result
 * unchanged.
 */
package app.media;

import Z1.L_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class SliderContent
implements Function2 {
    public final Modifier modifier;
    public final double min;
    public final double max;
    /**
     * Unlike min and max, this is a boxed Double, so it can hold null and is passed on as it is.
     */
    public final Double step;
    public final String label;
    public final L_2 style;
    public final long color;
    public final long track;
    public final String prefix;
    public final String suffix;
    public final boolean enabled;
    public final String description;
    public final int steps;
    public final int ticks;
    public final int precision;

    /**
     * Parameters map in order onto the fields, and invoke passes the fields in that order, so any
     * change here must match the parameter order of priceTextSection.
     */
    public SliderContent(Modifier modifier2, double d, double d2, Double d3, String string, L_2 textStyle2, long l, long l2, String string2, String string3, boolean bl, String string4, int n, int n2, int n3) {
        this.modifier = modifier2;
        this.min = d;
        this.max = d2;
        this.step = d3;
        this.label = string;
        this.style = textStyle2;
        this.color = l;
        this.track = l2;
        this.prefix = string2;
        this.suffix = string3;
        this.enabled = bl;
        this.description = string4;
        this.steps = n;
        this.ticks = n2;
        this.precision = n3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The second argument must be an Integer, since any other type throws ClassCastException.
        return PriceDisplay.priceTextSection(this.modifier, this.min, this.max, this.step, this.label, this.style, this.color, this.track, this.prefix, this.suffix, this.enabled, this.description, this.steps, this.ticks, this.precision, (Composer)object, (Integer)object2);
    }
}
