/*
 * Layout modifier that reports whether its size is fixed and computes measurement constraints as a
 * long.
 */
package layout;

interface SizeMeasureNode extends androidx.compose.ui.layout.LayoutModifier {
   boolean isFixedSize();

   long measureConstraints(androidx.compose.ui.layout.MeasureScope scope, androidx.compose.ui.layout.Measurable measurable, long constraints);
}
