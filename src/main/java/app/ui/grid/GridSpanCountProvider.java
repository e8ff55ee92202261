/*
 * Supplies the grid's span count as an int.
 */
package app.ui.grid;

public interface GridSpanCountProvider {
   int getSpanCount();
}
