/*
 * Mutable pair of a row and a column, and the constructor takes the row first. Without an equals
 * override, two cells are equal only if they are the same object.
 */
package app.ui.grid;

final class GridCell {
   private int column;
   private int row;

   public GridCell(int row, int column) {
      this.row = row;
      this.column = column;
   }

   public final int getColumn() {
      return this.column;
   }

   public final int getRow() {
      return this.row;
   }

   public final void setColumn(int column) {
      this.column = column;
   }

   public final void setRow(int row) {
      this.row = row;
   }
}
