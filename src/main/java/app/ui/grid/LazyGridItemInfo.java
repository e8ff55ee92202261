/*
 * Position data for one laid-out grid item: its index, row, column, offset and size.
 */
package app.ui.grid;

public interface LazyGridItemInfo {
   long getOffset();

   int getColumn();

   int getRow();

   long getSize();

   int getIndex();
}
