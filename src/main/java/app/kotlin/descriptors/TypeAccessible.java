/*
 * An annotated element that exposes an ordered list of parameters.
 */
package app.kotlin.descriptors;

import java.util.List;

public interface TypeAccessible extends Annotated {
    List getParameters();
}
