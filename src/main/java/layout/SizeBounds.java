package layout;

import m2.r_2;

public interface SizeBounds {
   float getMaxWidth();

   float getMinWidth();

   /**
    * The direction-taking widths sit alongside the plain getters.
    */
   float maxWidthFor(r_2 direction);

   float minWidthFor(r_2 direction);
}
