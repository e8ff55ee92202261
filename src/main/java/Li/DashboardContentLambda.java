/*
 * Packages every input the dashboard entry needs into one two-argument callback, so the whole set
 * can be passed around as one value and rendered later. The constructor captures twenty-two values
 * into final fields. invoke takes a Composer and a boxed Integer. It forwards every captured
 * value, plus those two, unchanged to DashboardScreenKt.renderDashboardEntry and returns that
 * call's result.
 */
package Li;

import Gf.EventBus;
import Gf.StateHolder;

import Il.ComposableContent;

import androidx.compose.ui.Modifier;

import com.prirovan.app.presentation.dashboard.start.DashboardScreenKt;
import com.prirovan.app.presentation.dashboard.start.DashboardViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o1.Composer;

public final class DashboardContentLambda implements Function2 {

    /**
     * The fields are public and final and are assigned only in the constructor, so every call to
     * invoke renders the same captured values; only the composer and the integer differ between
     * calls.
     */
    public final Modifier modifier;
    public final DashboardViewModel.ViewState state;
    public final DashboardViewModel.CustomerState events;
    public final StateHolder colors;
    public final EventBus layout;
    public final Function0 onRetry;
    public final Function1 onItemClick;
    public final Function1 onSearch;
    public final Function2 header;
    public final Function2 footer;
    public final Function1 onDismiss;
    public final ComposableContent banner;
    public final Function1 onLinkClick;
    public final Function2 content;
    public final Function2 bottomBar;
    public final Function1 onCardClick;
    public final Function1 onClose;
    public final boolean isExpanded;
    public final Function1 onRefresh;
    public final int columnCount;
    public final int rowCount;
    public final int spacing;

    public DashboardContentLambda(Modifier modifier, DashboardViewModel.ViewState state, DashboardViewModel.CustomerState events, StateHolder colors, EventBus layout, Function0 onRetry, Function1 onItemClick, Function1 onSearch, Function2 header, Function2 footer, Function1 onDismiss, ComposableContent banner, Function1 onLinkClick, Function2 content, Function2 bottomBar, Function1 onCardClick, Function1 onClose, boolean isExpanded, Function1 onRefresh, int columnCount, int rowCount, int spacing) {
        this.modifier = modifier;
        this.state = state;
        this.events = events;
        this.colors = colors;
        this.layout = layout;
        this.onRetry = onRetry;
        this.onItemClick = onItemClick;
        this.onSearch = onSearch;
        this.header = header;
        this.footer = footer;
        this.onDismiss = onDismiss;
        this.banner = banner;
        this.onLinkClick = onLinkClick;
        this.content = content;
        this.bottomBar = bottomBar;
        this.onCardClick = onCardClick;
        this.onClose = onClose;
        this.isExpanded = isExpanded;
        this.onRefresh = onRefresh;
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Arguments are positional and must match renderDashboardEntry's parameter order exactly.
        // Swapping two values of the same type, such as columnCount and rowCount or two Function1
        // callbacks, would still compile but pass the wrong data. The casts throw
        // ClassCastException unless the first argument is a Composer and the second an Integer. A
        // null second argument throws NullPointerException when it is unboxed.
        return DashboardScreenKt.renderDashboardEntry(
            this.modifier,
            this.state,
            this.events,
            this.colors,
            this.layout,
            this.onRetry,
            this.onItemClick,
            this.onSearch,
            this.header,
            this.footer,
            this.onDismiss,
            this.banner,
            this.onLinkClick,
            this.content,
            this.bottomBar,
            this.onCardClick,
            this.onClose,
            this.isExpanded,
            this.onRefresh,
            this.columnCount,
            this.rowCount,
            this.spacing,
            (Composer) $composer,
            ((Integer) $changed).intValue()
        );
    }
}
