/*
 * Stores every argument of SearchBarKt.SearchBar in a final field and implements Function2.
 * Invoking it with a composer and an int reruns SearchBar with exactly those values. The fields
 * never change after construction, so every invoke passes the same arguments, and it may be
 * invoked any number of times.
 */
package app.checkbox;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.theme2.SearchInputStyle;

public final class TabItemComposable implements Function2 {
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final Function0 $onDismiss;
    public final Function0 $onLeadingClick;
    public final Function1 $onSelect;
    public final Function1 $onValueChange;
    public final Function0 $onTrailingClick;
    public final String $label;
    public final String $description;
    public final boolean $selected;
    public final boolean $enabled;
    public final SearchInputStyle $colors;
    public final int $height;
    public final int $width;
    public final int $flags;

    /**
     * Parameter order from label through flags matches both the field assignments and the
     * SearchBar call, with width before height.
     */
    public TabItemComposable(Modifier modifier, String label, String description, boolean selected, Function1 onSelect, Function0 onClick, Function1 onValueChange, Function0 onDismiss, Function0 onLeadingClick, Function0 onTrailingClick, boolean enabled, SearchInputStyle colors, int width, int height, int flags) {
        this.$modifier = modifier;
        this.$label = label;
        this.$description = description;
        this.$selected = selected;
        this.$onSelect = onSelect;
        this.$onClick = onClick;
        this.$onValueChange = onValueChange;
        this.$onDismiss = onDismiss;
        this.$onLeadingClick = onLeadingClick;
        this.$onTrailingClick = onTrailingClick;
        this.$enabled = enabled;
        this.$colors = colors;
        this.$width = width;
        this.$height = height;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // composer is cast to Composer and changed to Integer, so other types throw
        // ClassCastException; SearchBar's result is returned unchanged.
        return SearchBarKt.SearchBar(
                this.$modifier, this.$label, this.$description, this.$selected, this.$onSelect, this.$onClick, this.$onValueChange, this.$onDismiss, this.$onLeadingClick, this.$onTrailingClick, this.$enabled, this.$colors, this.$width, this.$height, this.$flags, (Composer)composer, (Integer)changed);
    }
}
