/*
 * Bundles the inputs of the department pager entry into one two-argument callback that can be
 * stored and invoked later. The constructor keeps twenty values, including two lists, in final
 * fields. invoke forwards them, with the given Composer and the unboxed Integer, to
 * DashboardScreenKt.renderDepartmentPagerEntry and returns its result.
 */
package Li;

import Gf.StateHolder;

import Il.ComposableContent;
import Il.Teaser;

import androidx.compose.ui.Modifier;

import com.prirovan.app.presentation.dashboard.start.DashboardScreenKt;

import e1.y_2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o1.Composer;

public final class DashboardSectionLambda implements Function2 {

    /**
     * Each field is set once in the constructor. The two lists are kept by reference, so later
     * changes to them by their owner show up on the next invoke.
     */
    public final Modifier modifier;
    public final List items;
    public final List sections;
    public final y_2 style;
    public final Function1 onItemSelect;
    public final Function1 onHeaderClick;
    public final StateHolder actions;
    public final Function2 onAction;
    public final Function1 onSearch;
    public final Function1 onDismiss;
    public final ComposableContent banner;
    public final boolean isLoading;
    public final Teaser placeholder;
    public final Function2 footer;
    public final Function1 onPageChange;
    public final Function1 onSelect;
    public final Function1 onClose;
    public final int visibleCount;
    public final int maxLines;
    public final int spacing;

    public DashboardSectionLambda(Modifier modifier, List items, List sections, y_2 style, Function1 onItemSelect, Function1 onHeaderClick, StateHolder actions, Function2 onAction, Function1 onSearch, Function1 onDismiss, ComposableContent banner, boolean isLoading, Teaser placeholder, Function2 footer, Function1 onPageChange, Function1 onSelect, Function1 onClose, int visibleCount, int maxLines, int spacing) {
        this.modifier = modifier;
        this.items = items;
        this.sections = sections;
        this.style = style;
        this.onItemSelect = onItemSelect;
        this.onHeaderClick = onHeaderClick;
        this.actions = actions;
        this.onAction = onAction;
        this.onSearch = onSearch;
        this.onDismiss = onDismiss;
        this.banner = banner;
        this.isLoading = isLoading;
        this.placeholder = placeholder;
        this.footer = footer;
        this.onPageChange = onPageChange;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.visibleCount = visibleCount;
        this.maxLines = maxLines;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Order is positional and must match renderDepartmentPagerEntry exactly. The many
        // Function1 callbacks and the three trailing ints could be swapped without a compile
        // error. A non-Composer first argument or a non-Integer second argument throws
        // ClassCastException, and a null second argument throws on unboxing.
        return DashboardScreenKt.renderDepartmentPagerEntry(
            this.modifier,
            this.items,
            this.sections,
            this.style,
            this.onItemSelect,
            this.onHeaderClick,
            this.actions,
            this.onAction,
            this.onSearch,
            this.onDismiss,
            this.banner,
            this.isLoading,
            this.placeholder,
            this.footer,
            this.onPageChange,
            this.onSelect,
            this.onClose,
            this.visibleCount,
            this.maxLines,
            this.spacing,
            (Composer) $composer,
            ((Integer) $changed).intValue()
        );
    }
}
