package layout;

interface SizeMeasureNode extends R1.y_2 {
   boolean isFixedSize();

   /**
    * Constraints come in and go out as long values.
    */
   long measureConstraints(R1.I_2 scope, R1.D_2 measurable, long constraints);
}
