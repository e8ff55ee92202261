/*
 * A classifier that also exposes its type parameters as an ordered list.
 */
package app.kotlin.descriptors;

import java.util.List;

public interface ClassifierWithParameters extends Classifier {
    List getTypeParameters();
}
