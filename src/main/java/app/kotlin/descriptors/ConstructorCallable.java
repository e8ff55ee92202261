/*
 * A constructor view exposing value parameters, a vararg flag, the return classifier, and
 * description and signature strings.
 */
package app.kotlin.descriptors;

import java.util.List;

public interface ConstructorCallable extends KotlinType {
    List getValueParameters();

    String getDescription();

    boolean isVararg();

    ClassifierDescriptor getReturnType();

    String getSignature();
}
