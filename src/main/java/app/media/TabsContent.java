/*
 * Binds fifteen arguments for PhotoCarouselKt.photoCarousel so the call can run later as a
 * two-argument function. They include a list, two Function2 values, a PhotoCarouselState and a
 * Function0. invoke appends the Composer and Integer it receives and returns the result unchanged.
 */
package app.media;

import Il.n_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import o1.s1_2;

public final class TabsContent
implements Function2 {
    public final Modifier modifier;
    /**
     * The list is held by reference, so changes made to it after construction are seen when invoke
     * runs.
     */
    public final List tabs;
    public final s1_2 colors;
    public final Function2 tabContent;
    public final long containerColor;
    public final int selectedIndex;
    public final long indicatorColor;
    public final long dividerColor;
    public final Function2 indicator;
    public final PhotoCarouselState tabTransition;
    public final Function0 onSelect;
    public final n_2 insets;
    public final int start;
    public final int end;
    public final int flags;

    /**
     * Parameters fill the fields one-to-one in order, and invoke reads them back in that order, so
     * the order must match the signature of photoCarousel.
     */
    public TabsContent(Modifier modifier2, List list, s1_2 colorScheme, Function2 function2, long l, int n, long l2, long l3, Function2 function22, PhotoCarouselState photoCarouselState, Function0 function0, n_2 composableContent, int n2, int n3, int n4) {
        this.modifier = modifier2;
        this.tabs = list;
        this.colors = colorScheme;
        this.tabContent = function2;
        this.containerColor = l;
        this.selectedIndex = n;
        this.indicatorColor = l2;
        this.dividerColor = l3;
        this.indicator = function22;
        this.tabTransition = photoCarouselState;
        this.onSelect = function0;
        this.insets = composableContent;
        this.start = n2;
        this.end = n3;
        this.flags = n4;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A first argument that is not a Composer, or a second that is not an Integer, throws
        // ClassCastException at these casts.
        return PhotoCarouselKt.photoCarousel(this.modifier, this.tabs, this.colors, this.tabContent, this.containerColor, this.selectedIndex, this.indicatorColor, this.dividerColor, this.indicator, this.tabTransition, this.onSelect, this.insets, this.start, this.end, this.flags, (Composer)object, (Integer)object2);
    }
}
