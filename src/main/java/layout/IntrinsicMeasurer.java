package layout;

import m2.e_2;
import m2.r_2;

public interface IntrinsicMeasurer {
   /**
    * Points to the single Companion, which is set when the interface initialises.
    */
   Companion Companion = IntrinsicMeasurer.Companion.instance;

   int maxIntrinsicHeight(e_2 density, r_2 direction);

   int maxIntrinsicWidth(e_2 density, r_2 direction);

   /**
    * The min getters take no direction, unlike the max ones.
    */
   int minIntrinsicHeight(e_2 density);

   int minIntrinsicWidth(e_2 density);

   final class Companion {
      static final Companion instance = new Companion();

      private Companion() {
      }
   }
}
