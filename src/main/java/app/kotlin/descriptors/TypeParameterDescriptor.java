/*
 * A type-parameter classifier exposing the collection of its upper bounds.
 */
package app.kotlin.descriptors;

import java.util.Collection;

public interface TypeParameterDescriptor extends ClassifierDescriptor {
    Collection getUpperBounds();
}
