/*
 * A single-method contract for drawing into a G1.c_2 scope.
 */
package app.ui.selection;

public interface MagnifierNode {
    void draw(G1.c_2 scope);
}
