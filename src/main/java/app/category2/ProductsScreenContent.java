/*
 * Captures every argument of a category products screen and replays them into
 * CategoryScreen.CategoryScreenContent when invoked with a composer and a change mask. The
 * constructor only stores values into final fields, so each instance is a fixed snapshot. The
 * field order must match the forwarding call. Many fields share a type, such as Function0, int or
 * ClickAction, so a swap would still compile.
 */
package app.category2;

import lambdas.ComposableLambda4;

import grid.GridState;

import com.prirovan.core.data.CoreCategoryProductsFilters;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

/**
 * Implements Function2 so that invoke receives the composer and the change mask as untyped
 * Objects.
 */
public final class ProductsScreenContent implements Function2 {
    public final androidx.compose.ui.e_2 modifier;
    public final String title;
    public final String subtitle;
    public final int pageIndex;
    /**
     * sortOption holds a ProductsState and filterOption holds a ProductsEvent; both are passed
     * through unchanged in these positions.
     */
    public final ProductsState sortOption;
    public final ProductsEvent filterOption;
    public final List products;
    public final CoreCategoryProductsFilters filters;
    public final boolean hasMore;
    public final ClickAction primaryAction;
    public final ClickAction secondaryAction;
    public final GridState gridState;
    public final Function1 onProductClick;
    public final Function1 onFilterChange;
    public final Function0 onBackClick;
    public final Function0 onRetry;
    public final boolean isRefreshing;
    public final Function0 onCartClick;
    public final Function0 onSearchClick;
    public final Function0 onLoadMore;
    public final Function0 onRefresh;
    public final Function2 itemContent;
    public final Function1 onItemVisible;
    public final boolean showBanner;
    public final ComposableLambda4 banner;
    /**
     * columns, spacing, contentPadding and bottomPadding are raw ints, forwarded as the last four
     * values before the composer.
     */
    public final int columns;
    public final int spacing;
    public final int contentPadding;
    public final int bottomPadding;

    /**
     * Stores all twenty-nine values without any checks, so null callbacks or lists reach
     * CategoryScreenContent exactly as given.
     */
    public ProductsScreenContent(androidx.compose.ui.e_2 modifier, String title, String subtitle, int pageIndex, ProductsState sortOption, ProductsEvent filterOption, List products, CoreCategoryProductsFilters filters, boolean hasMore, ClickAction primaryAction, ClickAction secondaryAction, GridState gridState, Function1 onProductClick, Function1 onFilterChange, Function0 onBackClick, Function0 onRetry, boolean isRefreshing, Function0 onCartClick, Function0 onSearchClick, Function0 onLoadMore, Function0 onRefresh, Function2 itemContent, Function1 onItemVisible, boolean showBanner, ComposableLambda4 banner, int columns, int spacing, int contentPadding, int bottomPadding) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.pageIndex = pageIndex;
        this.sortOption = sortOption;
        this.filterOption = filterOption;
        this.products = products;
        this.filters = filters;
        this.hasMore = hasMore;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.gridState = gridState;
        this.onProductClick = onProductClick;
        this.onFilterChange = onFilterChange;
        this.onBackClick = onBackClick;
        this.onRetry = onRetry;
        this.isRefreshing = isRefreshing;
        this.onCartClick = onCartClick;
        this.onSearchClick = onSearchClick;
        this.onLoadMore = onLoadMore;
        this.onRefresh = onRefresh;
        this.itemContent = itemContent;
        this.onItemVisible = onItemVisible;
        this.showBanner = showBanner;
        this.banner = banner;
        this.columns = columns;
        this.spacing = spacing;
        this.contentPadding = contentPadding;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Casts the first argument to Composer and the second to Integer; any other type throws
        // ClassCastException. Whatever CategoryScreenContent returns is returned as is.
        return CategoryScreen.CategoryScreenContent(modifier, title, subtitle, pageIndex, sortOption, filterOption, products, filters, hasMore, primaryAction, secondaryAction, gridState, onProductClick, onFilterChange, onBackClick, onRetry, isRefreshing, onCartClick, onSearchClick, onLoadMore, onRefresh, itemContent, onItemVisible, showBanner, banner, columns, spacing, contentPadding, bottomPadding, ((Composer) $composer), ((Integer) $changed));
    }
}
