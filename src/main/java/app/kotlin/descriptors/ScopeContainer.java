/*
 * A named scope listing all its classes and the contributed functions for a given Function1
 * argument.
 */
package app.kotlin.descriptors;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

import names.FqName;

public interface ScopeContainer extends ContainerDescriptor {
    Collection getAllClasses();

    Collection getContributedFunctions(Function1 arg);

    FqName getFqName();
}
