/*
 * Singleton grid layout whose start and end are both 0. Its items, spacing and orientation are set
 * once in the static block, so every caller shares the same values. Spacing and orientation have
 * no getters here.
 */
package app.ui.grid;

import java.util.List;

final class EmptyGridLayoutInfo implements LazyGridLayoutConfig {
   private static final int end = 0;
   private static final List<LazyGridItemInfo> items;
   public static final EmptyGridLayoutInfo instance;
   private static final X0.q_2 orientation;
   private static final long spacing;
   private static final int start = 0;

   static {
      instance = new EmptyGridLayoutInfo();
      items = kotlin.collections.s_2.m();
      spacing = m2.p_2.b.a();
      orientation = X0.q_2.Vertical;
   }

   @Override
   public int getStart() {
      return start;
   }

   @Override
   public int getEnd() {
      return end;
   }

   @Override
   public List<LazyGridItemInfo> getItems() {
      return items;
   }

   private EmptyGridLayoutInfo() {
   }
}
