/*
 * Captures every argument of CommonComposablesKt.ProductsSection as a final field. When invoked
 * with a composer and an int, it calls ProductsSection with those stored values. Implementing
 * Function2 lets the whole argument set be passed around as one object, and each invoke reruns
 * ProductsSection with the same values.
 */
package app.checkbox;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import b1.z_2;

import com.prirovan.app.common.design.composables.CommonComposablesKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CommonComposableWrapper implements Function2 {
    public final Modifier $modifier;
    public final Function2 $itemContent;
    public final Function1 $onItemClick;
    public final String $title;
    public final boolean $enabled;
    public final String $primaryText;
    public final String $secondaryText;
    public final String $tertiaryText;
    public final Function0 $onClick;
    public final boolean $selected;
    public final z_2 $textStyle;
    public final int $flags;
    public final int $minLines;
    public final List $items;
    public final int $maxLines;

    /**
     * Constructor order differs from field declaration order. invoke passes values in
     * ProductsSection's order, with maxLines ahead of minLines, so edits must keep the constructor
     * and the call in step.
     */
    public CommonComposableWrapper(Modifier modifier, List items, Function2 itemContent, Function1 onItemClick, String title, boolean enabled, String primaryText, String secondaryText, String tertiaryText, Function0 onClick, boolean selected, z_2 textStyle, int maxLines, int minLines, int flags) {
        this.$modifier = modifier;
        this.$items = items;
        this.$itemContent = itemContent;
        this.$onItemClick = onItemClick;
        this.$title = title;
        this.$enabled = enabled;
        this.$primaryText = primaryText;
        this.$secondaryText = secondaryText;
        this.$tertiaryText = tertiaryText;
        this.$onClick = onClick;
        this.$selected = selected;
        this.$textStyle = textStyle;
        this.$maxLines = maxLines;
        this.$minLines = minLines;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to Composer and p2 to Integer, so other argument types throw
        // ClassCastException; ProductsSection's result is returned as is.
        return CommonComposablesKt.ProductsSection(
                this.$modifier, this.$items, this.$itemContent, this.$onItemClick, this.$title, this.$enabled, this.$primaryText, this.$secondaryText, this.$tertiaryText, this.$onClick, this.$selected, this.$textStyle, this.$maxLines, this.$minLines, this.$flags, (Composer) p1, (Integer) p2);
    }
}
