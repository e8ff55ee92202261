/*
 * Read-only accessors for a callable declaration's arguments, class id, owning class, suspend flag
 * and synthesized-parameter flag.
 */
package app.kotlin.descriptors;

import java.util.Collection;

import names.ClassId;

public interface CallableDescriptor extends Annotated {
    Collection getArguments();

    ClassId getClassId();

    ClassDescriptor getOwner();

    boolean hasSynthesizedParameters();

    boolean isSuspend();
}
