/*
 * An annotated container offering function lookup by FqName, its annotations and an isExpect flag.
 */
package app.kotlin.descriptors;

import java.util.Collection;

import names.FqName;

public interface ContainerDescriptor extends Annotated {
    CallableDescriptor findFunction(FqName fqnClass);

    Collection getAnnotations();

    boolean isExpect();
}
