/*
 * A grid source that exposes its layout info and its LazyGridPrefetchState items provider.
 */
package app.ui.grid;

public interface LazyGridLayoutProvider extends d1.t_2 {
   d1.w_2 getLayoutInfo();

   LazyGridPrefetchState getItemsProvider();
}
