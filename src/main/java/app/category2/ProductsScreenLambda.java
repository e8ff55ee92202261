/*
 * Captures navigation, category, state receiver, snackbar, view-model and width values. When
 * invoked, it forwards them in the same order to CategoryScreen.CategoryScreenEntry, together with
 * the composer and change mask it receives. Nothing is computed here, and each field is set once
 * by the constructor.
 */
package app.category2;

import app.cart.product.WishlistViewModel;

import com.prirovan.app.presentation.common.FeatureFlagsCommonViewModel;
import com.prirovan.app.presentation.dashboard.shop.subcategories.products.CategoriesSource;

import app.ui.theme2.SnackbarManager;

import navigation.NavController;

import kotlin.jvm.functions.Function2;

import runtime.Composer;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import results.EmailResultReceiver;

public final class ProductsScreenLambda implements Function2 {
    public final NavController navController;
    public final CategoriesSource categorySource;
    public final String categoryId;
    public final String categoryName;
    public final DestinationsNavigator productsFlow;
    /**
     * The four EmailResultReceiver fields are passed in the order filtersState, sortState,
     * productsState, loadingState; since they share a type, reordering them compiles silently.
     */
    public final EmailResultReceiver filtersState;
    public final EmailResultReceiver sortState;
    public final EmailResultReceiver productsState;
    public final EmailResultReceiver loadingState;
    public final SnackbarManager scope;
    /**
     * actions is the SubcategoryProductsViewModel and listState is the WishlistViewModel passed to
     * the entry.
     */
    public final SubcategoryProductsViewModel actions;
    public final WishlistViewModel listState;
    public final FeatureFlagsCommonViewModel featureFlags;
    /**
     * minWidth, maxWidth and padding are plain ints passed last before the composer; no range is
     * checked here.
     */
    public final int minWidth;
    public final int maxWidth;
    public final int padding;

    public ProductsScreenLambda(NavController navController, CategoriesSource categorySource, String categoryId, String categoryName, DestinationsNavigator productsFlow, EmailResultReceiver filtersState, EmailResultReceiver sortState, EmailResultReceiver productsState, EmailResultReceiver loadingState, SnackbarManager scope, SubcategoryProductsViewModel actions, WishlistViewModel listState, FeatureFlagsCommonViewModel featureFlags, int minWidth, int maxWidth, int padding) {
        this.navController = navController;
        this.categorySource = categorySource;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.productsFlow = productsFlow;
        this.filtersState = filtersState;
        this.sortState = sortState;
        this.productsState = productsState;
        this.loadingState = loadingState;
        this.scope = scope;
        this.actions = actions;
        this.listState = listState;
        this.featureFlags = featureFlags;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Casts the composer argument to Composer and the change mask to Integer; other types
        // throw ClassCastException. Returns whatever CategoryScreenEntry returns.
        return CategoryScreen.CategoryScreenEntry(navController, categorySource, categoryId, categoryName, productsFlow, filtersState, sortState, productsState, loadingState, scope, actions, listState, featureFlags, minWidth, maxWidth, padding, ((Composer) $composer), ((Integer) $changed));
    }
}
