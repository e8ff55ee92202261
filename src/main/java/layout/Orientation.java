/*
 * Two constants that name the horizontal and vertical orientations.
 */
package layout;

public enum Orientation {
   Horizontal,
   Vertical
}
