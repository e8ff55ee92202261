/*
 * Enum of three constants: the vertical axis, the horizontal axis, or both.
 */
package layout;

public enum Direction {
   Vertical,
   Horizontal,
   Both
}
