/*
 * The start and end bounds plus the item infos of a laid-out grid.
 */
package app.ui.grid;

import java.util.List;

public interface LazyGridLayoutConfig {
   int getStart();

   int getEnd();

   List<LazyGridItemInfo> getItems();
}
