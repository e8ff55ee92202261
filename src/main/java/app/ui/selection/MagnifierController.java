/*
 * Declares one method that creates a MagnifierNode from a Z0.k_2 source and a composer.
 */
package app.ui.selection;

import o1.l_2;

public interface MagnifierController {
    MagnifierNode createNode(Z0.k_2 source, l_2 composer, int i);

}
